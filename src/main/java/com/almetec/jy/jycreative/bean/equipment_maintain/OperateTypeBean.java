/*
 * Serializable set of operation options: four independent boolean flags for finishing maintenance,
 * rejecting, agreeing and transferring, plus a free-form work type string.
 */
package com.almetec.jy.jycreative.bean.equipment_maintain;

import java.io.Serializable;

public class OperateTypeBean implements Serializable {
  /**
   * All flags default to false and nothing here makes them exclusive, so several can be true at
   * once; workType stays null until set.
   */
  private boolean isFinishMaintain;
  private boolean isReject;
  private boolean isAgree;
  private boolean isTransfer;
  private String workType;

  public boolean isFinishMaintain() {
    return isFinishMaintain;
  }

  public void setFinishMaintain(boolean finishMaintain) {
    isFinishMaintain = finishMaintain;
  }

  public boolean isReject() {
    return isReject;
  }

  public void setReject(boolean reject) {
    isReject = reject;
  }

  public boolean isAgree() {
    return isAgree;
  }

  public void setAgree(boolean agree) {
    isAgree = agree;
  }

  public boolean isTransfer() {
    return isTransfer;
  }

  public void setTransfer(boolean transfer) {
    isTransfer = transfer;
  }

  public String getWorkType() {
    return workType;
  }

  public void setWorkType(String workType) {
    this.workType = workType;
  }
}
