package com.almetec.jy.jycreative.repository

/**
 * Subscriber of LpaRepository.getLpaFormDetailByPlanId: the form rows of a plan are built by
 * LpaFormDetailSubscriber, which takes the same live list, plan bean and error handler.
 */
typealias LpaFormDetailByPlanIdSubscriber = LpaFormDetailSubscriber
