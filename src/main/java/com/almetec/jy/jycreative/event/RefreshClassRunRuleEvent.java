package com.almetec.jy.jycreative.event;

/**
 * 刷新班次运转设置页面
 */
public class RefreshClassRunRuleEvent {
}
