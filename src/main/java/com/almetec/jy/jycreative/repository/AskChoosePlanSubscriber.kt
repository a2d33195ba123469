package com.almetec.jy.jycreative.repository

/**
 * Subscriber of LpaRepository.askChoosePlanWhenSubmit: PlanListSubscriber posts the plans that fit
 * the area.
 */
typealias AskChoosePlanSubscriber = PlanListSubscriber
