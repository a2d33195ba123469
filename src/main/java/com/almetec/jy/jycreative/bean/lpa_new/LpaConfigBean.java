/*
 * Observable, serializable configuration for an LPA module, used with Android data binding. Every
 * property has a @Bindable getter and a setter that stores the value and then calls
 * notifyPropertyChanged with a fixed integer id, so bound views re-read that property. checkType
 * can hold a bit set of the CHECK_TYPE_* powers of two, which isOpenFunc tests, and it reads as
 * CHECK_TYPE_CREATE_FREE when unset.
 */
package com.almetec.jy.jycreative.bean.lpa_new;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;

public class LpaConfigBean extends BaseObservable implements Serializable {

  /**
   * 静态二维码
   */
  public static final int CHECK_TYPE_STATIC_QR_CODE = 1;
  /**
   * 动态二维码
   */
  public static final int CHECK_TYPE_DYNAMIC_QR_CODE = 2;
  /**
   * NFC
   */
  public static final int CHECK_TYPE_NFC = 4;
  /**
   * 动态创建
   */
  public static final int CHECK_TYPE_CREATE_FREE = 8;
  /**
   * 否
   */
  public static final int NO_PLAN_CHECK_0 = 0;
  /**
   * 是
   */
  public static final int NO_PLAN_CHECK_1 = 1;

  public static final int STATUS_POINT_0 = 0;
  public static final int STATUS_POINT_1 = 1;

  private long id;
  private long createAt;
  private long updateAt;
  private Integer status;
  private long companyId;
  private long companyModelsId;
  private int modelType;
  /**
   * Nullable; nothing restricts it to NO_PLAN_CHECK_0 or NO_PLAN_CHECK_1.
   */
  private Integer noPlanCheck;
  private Integer checkType;
  private Integer pointStatus;
  private Integer projectStatus;
  private Integer qualifiedStatus;
  private Integer qualityCheckStatus;
  private Integer planRevokeStatus;

  @Bindable
  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
    // Notify after assigning, so listeners that re-read the getter see the new value.
    notifyPropertyChanged(21);
  }

  @Bindable
  public long getCreateAt() {
    return createAt;
  }

  public void setCreateAt(long createAt) {
    this.createAt = createAt;
    notifyPropertyChanged(13);
  }

  @Bindable
  public long getUpdateAt() {
    return updateAt;
  }

  public void setUpdateAt(long updateAt) {
    this.updateAt = updateAt;
    notifyPropertyChanged(84);
  }

  @Bindable
  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
    notifyPropertyChanged(70);
  }

  @Bindable
  public long getCompanyId() {
    return companyId;
  }

  public void setCompanyId(long companyId) {
    this.companyId = companyId;
    notifyPropertyChanged(9);
  }

  @Bindable
  public long getCompanyModelsId() {
    return companyModelsId;
  }

  public void setCompanyModelsId(long companyModelsId) {
    this.companyModelsId = companyModelsId;
    notifyPropertyChanged(10);
  }

  @Bindable
  public int getModelType() {
    return modelType;
  }

  public void setModelType(int modelType) {
    this.modelType = modelType;
    notifyPropertyChanged(48);
  }

  @Bindable
  public Integer getCheckType() {
    // An unset check type falls back to CHECK_TYPE_CREATE_FREE (8), so bit tests against this
    // getter find only that flag when nothing was configured.
    if (checkType != null) {
      return checkType;
    }
    return CHECK_TYPE_CREATE_FREE;
  }

  public void setCheckType(Integer checkType) {
    this.checkType = checkType;
    notifyPropertyChanged(6);
  }


  @Bindable
  public Integer getNoPlanCheck() {
    return noPlanCheck;
  }

  public void setNoPlanCheck(Integer noPlanCheck) {
    this.noPlanCheck = noPlanCheck;
    notifyPropertyChanged(50);
  }


  @Bindable
  public Integer getPointStatus() {
    return pointStatus;
  }

  public void setPointStatus(Integer pointStatus) {
    this.pointStatus = pointStatus;
    notifyPropertyChanged(61);
  }

  @Bindable
  public Integer getQualifiedStatus() {
    return qualifiedStatus;
  }

  public void setQualifiedStatus(Integer qualifiedStatus) {
    this.qualifiedStatus = qualifiedStatus;
    notifyPropertyChanged(63);
  }

  @Bindable
  public Integer getProjectStatus() {
    return projectStatus;
  }

  public void setProjectStatus(Integer projectStatus) {
    this.projectStatus = projectStatus;
    notifyPropertyChanged(62);
  }

  @Bindable
  public Integer getQualityCheckStatus() {
    return qualityCheckStatus;
  }

  public void setQualityCheckStatus(Integer qualityCheckStatus) {
    this.qualityCheckStatus = qualityCheckStatus;
    notifyPropertyChanged(64);
  }

  @Bindable
  public Integer getPlanRevokeStatus() {
    return planRevokeStatus;
  }

  public void setPlanRevokeStatus(Integer planRevokeStatus) {
    this.planRevokeStatus = planRevokeStatus;
    notifyPropertyChanged(60);
  }

  /**
   * 判断value中是否包含id对应的位
   */
  public static boolean isOpenFunc(int value, int id) {
    // Masks value with id and compares the result with id. Value 5 (NFC 4 plus static QR 1) with
    // id 4 gives 5 & 4 = 4, so true; with id 2 it gives 0, so false. An id with several bits, such
    // as 3, is true only if all of its bits are set, and id 0 is always true.
    return id == (value & id);
  }
}
