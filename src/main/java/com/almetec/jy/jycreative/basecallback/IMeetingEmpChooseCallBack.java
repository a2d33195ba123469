/*
 * Callbacks for choosing meeting participants: path, department, selected-item and delete clicks
 * by position, a group's title and int check state by group position, a group click, and a search
 * trigger.
 */
package com.almetec.jy.jycreative.basecallback;

import com.almetec.jy.jycreative.bean.EMeetingEmpChooseBean;

public interface IMeetingEmpChooseCallBack {
    void onPathClick(int position);

    void onDeptClick(int position);

    void onGroupTitle(int groupPosition, EMeetingEmpChooseBean groupItem, String classTitle);

    void onGroupChoose(int groupPosition, int isChecked);

    void onSelectedClick(int position);

    void onDeptDelete(int position);

    void onEmpDelete(int position);

    void onGroupClick(int groupPosition);

    void onSearch();
}
