/*
 * Holds one user's rank row: the Employee plus planned and finished times as ints. A finish rate
 * is timesFinish / timesPlan, for example 4 of 5 gives 80%. A timesPlan of 0 must be caught before
 * dividing.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

/**
 * One user row of the BBO rank: planned and finished times.
 */
public class BboRankUserBean implements Serializable {
    private Employee user;
    private int timesPlan;
    private int timesFinish;

    public Employee getUser() {
        return user;
    }

    public void setUser(Employee user) {
        this.user = user;
    }

    public int getTimesPlan() {
        return timesPlan;
    }

    public void setTimesPlan(int timesPlan) {
        this.timesPlan = timesPlan;
    }

    public int getTimesFinish() {
        return timesFinish;
    }

    public void setTimesFinish(int timesFinish) {
        this.timesFinish = timesFinish;
    }
}
