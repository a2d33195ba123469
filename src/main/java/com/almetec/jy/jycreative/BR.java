/*
 * Gives each bindable property or layout variable name its own int key so code can name a property
 * by number instead of by string. The keys run consecutively from 0, one per name, in alphabetical
 * order of the names. Because the fields are compile-time constants, callers copy the numbers into
 * their own code, so any renumbering needs every caller rebuilt.
 */
package com.almetec.jy.jycreative;

public class BR {
  /**
   * In the Data Binding convention, _all (0) means every property at once rather than one named
   * property, so a change notice sent with 0 refreshes all bindings instead of a single one.
   */
  public static final int _all = 0;

  public static final int areaId = 1;

  /**
   * areaIds (2) is a separate key from areaId (1); ordering by name puts names this close next to
   * each other, but each still gets its own number.
   */
  public static final int areaIds = 2;

  public static final int areaName = 3;

  public static final int checkResult = 4;

  public static final int checkResultType = 5;

  public static final int checkType = 6;

  public static final int checkUser = 7;

  public static final int columnContent = 8;

  public static final int companyId = 9;

  public static final int companyModelsId = 10;

  public static final int content = 11;

  public static final int context = 12;

  public static final int createAt = 13;

  public static final int describeStatus = 14;

  public static final int describes = 15;

  public static final int employee = 16;

  public static final int enableStandardStatus = 17;

  public static final int equipmentCheckSituation = 18;

  public static final int equipmentStatus = 19;

  public static final int expectTimeStamp = 20;

  public static final int id = 21;

  /**
   * idX (22) is distinct from id (21), so code passing one of them must not expect bindings on the
   * other to update.
   */
  public static final int idX = 22;

  public static final int identity = 23;

  public static final int isMine = 24;

  public static final int isTPM = 25;

  public static final int item = 26;

  /**
   * lapCreateFormBean (27) and lpaCreateFormBean (39) are two separate keys that differ only in
   * letter order; sorting places them twelve apart.
   */
  public static final int lapCreateFormBean = 27;

  public static final int listColumnData = 28;

  public static final int listColumnGroupId = 29;

  public static final int listColumnGroups = 30;

  public static final int listColumnId = 31;

  public static final int listColumnRadioContent = 32;

  public static final int listColumnRadioId = 33;

  public static final int listColumnRadios = 34;

  public static final int listColumns = 35;

  public static final int listId = 36;

  public static final int lpaCheckListBean = 37;

  public static final int lpaConfigBean = 38;

  public static final int lpaCreateFormBean = 39;

  public static final int lpaFormBeans = 40;

  public static final int lpaListColumnBean = 41;

  public static final int lpaListColumnBeans = 42;

  public static final int lpaListColumnGroupBeans = 43;

  public static final int lpaListColumnId = 44;

  public static final int lpaListColumnStandardBean = 45;

  public static final int lpaListColumns = 46;

  public static final int lpaScanResultBean = 47;

  public static final int modelType = 48;

  public static final int needCheckUser = 49;

  public static final int noPlanCheck = 50;

  public static final int number = 51;

  /**
   * numberStandardMax (52) sorts before numberStandardMin (53) because "Max" comes before "Min"
   * alphabetically, not because of any link between the two values.
   */
  public static final int numberStandardMax = 52;

  public static final int numberStandardMin = 53;

  public static final int objectId = 54;

  public static final int picResources = 55;

  public static final int picStatus = 56;

  public static final int planBean = 57;

  public static final int planDataListBean = 58;

  public static final int planNumber = 59;

  public static final int planRevokeStatus = 60;

  public static final int pointStatus = 61;

  public static final int projectStatus = 62;

  public static final int qualifiedStatus = 63;

  public static final int qualityCheckStatus = 64;

  public static final int remark = 65;

  public static final int resources = 66;

  public static final int score = 67;

  public static final int scoreStatus = 68;

  public static final int standard = 69;

  public static final int status = 70;

  public static final int task = 71;

  public static final int taskAddParam = 72;

  public static final int taskBean = 73;

  public static final int taskCompleteCount = 74;

  public static final int taskConfigBean = 75;

  public static final int taskIdx = 76;

  public static final int taskListData = 77;

  public static final int taskTotalCount = 78;

  public static final int totalItem = 79;

  public static final int totalQualified = 80;

  public static final int totalScore = 81;

  public static final int totalUnqualified = 82;

  public static final int type = 83;

  public static final int updateAt = 84;

  public static final int user = 85;

  /**
   * userManagerId is last and highest at 86, so valid keys span 0 to 86, which is 87 values
   * including _all.
   */
  public static final int userManagerId = 86;
}
