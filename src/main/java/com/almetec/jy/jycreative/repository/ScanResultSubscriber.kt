package com.almetec.jy.jycreative.repository

/**
 * Subscriber of LpaRepository.getScanResultList(code): the qrData answer is the scanned area, and
 * LpaRepositoryScanResultAreaSubscriber asks for that area's plans next.
 * (activity.equipment_maintain.ScanResultSubscriber is a different class: it opens the equipment
 * detail screen.)
 */
typealias ScanResultSubscriber = LpaRepositoryScanResultAreaSubscriber
