/*
 * Holds two boolean flags, bind and follow, behind plain getters and setters; both read false
 * until set.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class DetectionCauseBean implements Serializable {

    private boolean bind;//是否绑定
    private boolean follow;//是否关注

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
