package com.almetec.jy.jycreative.event

/**
 * 刷新view状态
 */
class UpdateEvent {
}
