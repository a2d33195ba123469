/*
 * Holds no data, so every instance is alike and carries only its type.
 */
package com.almetec.jy.jycreative.bean;

public class EventBusUpdatePointList {

    public EventBusUpdatePointList() {
    }
}
