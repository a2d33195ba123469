package com.almetec.jy.jycreative.repository

/**
 * Subscriber of the paged check list (LpaRepository.getCheckFormList with a page): one page of
 * "records" with "pages", handled as LpaCheckFormListSubscriber handles the plan list page.
 */
typealias CheckFormListPageSubscriber = LpaCheckFormListSubscriber
