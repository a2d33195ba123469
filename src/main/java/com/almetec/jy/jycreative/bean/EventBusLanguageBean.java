/*
 * Wraps one int language code; the no-argument constructor leaves it at 0.
 */
package com.almetec.jy.jycreative.bean;

public class EventBusLanguageBean {
    public int languageCode;

    public EventBusLanguageBean() {
    }

    public EventBusLanguageBean(int languageCode) {
        this.languageCode = languageCode;
    }
}
