/*
 * Holds one area's rank row: id, name and two int counts. Nothing here relates the counts. A share
 * of bad ones is badBboCount divided by totalBboCount in floating point, for example 3 of 12 gives
 * 0.25. A total of 0 must be caught before dividing.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

/**
 * One area row of the BBO rank: bad and total BBO counts.
 */
public class BboRankAreaBean implements Serializable {
    private long id;
    private String name;
    private int badBboCount;
    private int totalBboCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBadBboCount() {
        return badBboCount;
    }

    public void setBadBboCount(int badBboCount) {
        this.badBboCount = badBboCount;
    }

    public int getTotalBboCount() {
        return totalBboCount;
    }

    public void setTotalBboCount(int totalBboCount) {
        this.totalBboCount = totalBboCount;
    }
}
