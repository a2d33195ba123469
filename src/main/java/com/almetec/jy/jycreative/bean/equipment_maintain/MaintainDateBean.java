/*
 * Serializable list item pairing a maintenance date with the maintenance list's id and name and
 * its MaintainPlan, tagged with an Item type code.
 */
package com.almetec.jy.jycreative.bean.equipment_maintain;

import com.almetec.jy.jycreative.bean.Item;

import java.io.Serializable;

public class MaintainDateBean implements Serializable, Item {
  private Long date;
  private Long mainTainListId;
  private String mainTainListName;
  private MaintainPlan plan;
  /**
   * Public and mutable, defaulting to 9 (the same value as
   * LpaCheckListBean.ITEM_TYPE_FORM_COMPLETE); it can be changed through setItemType or by direct
   * field access.
   */
  public int itemType = 9;
  public Long getDate() {
    return date;
  }

  public void setDate(Long date) {
    this.date = date;
  }

  public Long getMainTainListId() {
    return mainTainListId;
  }

  public void setMainTainListId(Long mainTainListId) {
    this.mainTainListId = mainTainListId;
  }

  public String getMainTainListName() {
    return mainTainListName;
  }

  public void setMainTainListName(String mainTainListName) {
    this.mainTainListName = mainTainListName;
  }

  public MaintainPlan getPlan() {
    return plan;
  }

  public void setPlan(MaintainPlan plan) {
    this.plan = plan;
  }

  public int getItemType() {
    return itemType;
  }

  public void setItemType(int type) {
    itemType = type;
  }
}
