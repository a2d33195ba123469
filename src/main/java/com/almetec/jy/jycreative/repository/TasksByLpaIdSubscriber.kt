package com.almetec.jy.jycreative.repository

/**
 * Subscriber of LpaRepository.getTasksByLpaId: LpaRepositoryTasksSubscriber posts the tasks of one
 * LPA.
 */
typealias TasksByLpaIdSubscriber = LpaRepositoryTasksSubscriber
