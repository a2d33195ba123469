/*
 * Bundles an EventBusCommentBean, an EventSuggestionBean and an int type. The two-bean constructor
 * leaves type at 0, and the type-only constructor leaves both beans null, so readers must
 * null-check before use. All fields are public and can be reassigned.
 */
package com.almetec.jy.jycreative.bean;

public class EventCommonSuggestion {
    public EventBusCommentBean eventBusCommentBean;
    public EventSuggestionBean eventSuggestionBean;
    public int type;

    public EventCommonSuggestion(EventBusCommentBean eventBusCommentBean, EventSuggestionBean eventSuggestionBean) {
        this.eventBusCommentBean = eventBusCommentBean;
        this.eventSuggestionBean = eventSuggestionBean;
    }

    public EventCommonSuggestion(EventBusCommentBean eventBusCommentBean, EventSuggestionBean eventSuggestionBean, int type) {
        this.eventBusCommentBean = eventBusCommentBean;
        this.eventSuggestionBean = eventSuggestionBean;
        this.type = type;
    }

    public EventCommonSuggestion(int type) {
        this.type = type;
    }
}
