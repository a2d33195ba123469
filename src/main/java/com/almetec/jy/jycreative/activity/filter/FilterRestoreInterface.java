/*
 * Pairs a save call and a restore call for filter data. Neither takes arguments nor returns
 * anything.
 */
package com.almetec.jy.jycreative.activity.filter;

public interface FilterRestoreInterface {
    void saveFilterData();
    void restoreFilterData();
}
