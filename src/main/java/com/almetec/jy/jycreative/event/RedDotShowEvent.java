/*
 * Carries one boolean, isShowDot, fixed by the constructor and changeable through setShowDot.
 */
package com.almetec.jy.jycreative.event;

public class RedDotShowEvent {

    private boolean isShowDot;

    public RedDotShowEvent(boolean isShowDot) {
        this.isShowDot = isShowDot;
    }

    public boolean isShowDot() {
        return isShowDot;
    }

    public void setShowDot(boolean showDot) {
        isShowDot = showDot;
    }
}
