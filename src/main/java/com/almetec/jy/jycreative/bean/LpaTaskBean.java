package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

/**
 * One LPA task: either an advise (lpaType 3) or a plan (4 the user's own, 5 someone else's).
 * lpaType and readTag are set by the client.
 */
public class LpaTaskBean implements Serializable {
    private AdviseBean advise;
    private LpaTaskPlanBean lpaPlan;
    private int lpaType;
    private boolean readTag;

    public AdviseBean getAdvise() {
        return advise;
    }

    public void setAdvise(AdviseBean advise) {
        this.advise = advise;
    }

    public LpaTaskPlanBean getLpaPlan() {
        return lpaPlan;
    }

    public void setLpaPlan(LpaTaskPlanBean lpaPlan) {
        this.lpaPlan = lpaPlan;
    }

    public int getLpaType() {
        return lpaType;
    }

    public void setLpaType(int lpaType) {
        this.lpaType = lpaType;
    }

    public boolean getReadTag() {
        return readTag;
    }

    public void setReadTag(boolean readTag) {
        this.readTag = readTag;
    }
}
