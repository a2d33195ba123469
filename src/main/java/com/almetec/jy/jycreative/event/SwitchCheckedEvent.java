package com.almetec.jy.jycreative.event;

/**
 * Posted when the optional switch of a tf4 row is toggled.
 */
public class SwitchCheckedEvent {
    private boolean checked;

    public SwitchCheckedEvent(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
