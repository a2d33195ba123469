package com.almetec.jy.jycreative.repository

/**
 * Subscriber of LpaRepository.getLpaFormDetailByPlanId2: the same form rows as
 * getLpaFormDetailByPlanId, plus canSkip, as LpaFormDetailCanSkipSubscriber builds them.
 */
typealias LpaFormDetailByPlanId2Subscriber = LpaFormDetailCanSkipSubscriber
