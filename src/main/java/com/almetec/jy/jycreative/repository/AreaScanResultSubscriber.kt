package com.almetec.jy.jycreative.repository

/**
 * Subscriber of LpaRepository.getScanResultList(area): LpaRepositoryScanResultParseSubscriber
 * posts the area's scan results.
 */
typealias AreaScanResultSubscriber = LpaRepositoryScanResultParseSubscriber
