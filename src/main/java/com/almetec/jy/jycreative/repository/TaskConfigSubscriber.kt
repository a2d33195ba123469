package com.almetec.jy.jycreative.repository

/**
 * Subscriber of LpaRepository.getTaskConfig: LpaRepositoryTaskConfigSubscriber stores the task
 * config app-wide.
 */
typealias TaskConfigSubscriber = LpaRepositoryTaskConfigSubscriber
