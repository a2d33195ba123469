package com.almetec.jy.jycreative.bean;

/**
 * The result of a WeChat authorisation: the state sent with the request and the code returned.
 */
public class EventBusWxState {
    private String wxState;
    private String code;

    public EventBusWxState(String wxState, String code) {
        this.wxState = wxState;
        this.code = code;
    }

    public String getWxState() {
        return wxState;
    }

    public void setWxState(String wxState) {
        this.wxState = wxState;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
