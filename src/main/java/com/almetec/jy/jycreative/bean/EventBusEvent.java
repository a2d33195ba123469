/*
 * Wraps one message string given at construction, read through getMessage and with no setter.
 */
package com.almetec.jy.jycreative.bean;

public class EventBusEvent {

    String message;

    public EventBusEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
