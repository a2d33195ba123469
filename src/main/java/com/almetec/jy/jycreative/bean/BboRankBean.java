/*
 * Wraps one rank-list row as an itemType plus either a user entry or an area entry.
 */
package com.almetec.jy.jycreative.bean;

/**
 * 用来处理BBoRank列表item意义定义
 */
public class BboRankBean {
    private int itemType;
    private BboRankUserBean rankUserBean;
    private BboRankAreaBean rankAreaBean;

    public BboRankBean() {
    }

    /**
     * Sets only the user entry and leaves rankAreaBean null, so readers should check itemType or
     * test for null before using either bean.
     */
    public BboRankBean(int itemType, BboRankUserBean rankUserBean) {
        this.itemType = itemType;
        this.rankUserBean = rankUserBean;
    }

    /**
     * Sets only the area entry and leaves rankUserBean null; itemType is stored as given, with no
     * check that it matches the bean supplied.
     */
    public BboRankBean(int itemType, BboRankAreaBean rankAreaBean) {
        this.itemType = itemType;
        this.rankAreaBean = rankAreaBean;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public BboRankUserBean getRankUserBean() {
        return rankUserBean;
    }

    public void setRankUserBean(BboRankUserBean rankUserBean) {
        this.rankUserBean = rankUserBean;
    }

    public BboRankAreaBean getRankAreaBean() {
        return rankAreaBean;
    }

    public void setRankAreaBean(BboRankAreaBean rankAreaBean) {
        this.rankAreaBean = rankAreaBean;
    }
}
