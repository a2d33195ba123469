/*
 * Turns a layout resource id plus its root view into a data binding object for each of the 62
 * layouts this mapper owns, and also maps binding-variable ids to their names. The resource id is
 * first translated through INTERNAL_LAYOUT_ID_LOOKUP into a dense internal id from 1 to 62.
 * getDataBinder then picks one of two switch methods by that id, checks the root view's tag
 * against one exact string and constructs the matching binding class. getLayoutId runs the other
 * way, from a tag string to a resource id, and convertBrIdToString turns a small integer into a
 * variable name. collectDependencies returns two further mappers for layouts and variables this
 * class does not know, and every table here is filled once in a static initializer before it is
 * read.
 */
package com.almetec.jy.jycreative;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.databinding.ActivityBaseSparePartBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityClassRunCombinationBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityClassRunRulesListBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityCreateClassRunRuleBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityCreateTempSparePartBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityEditSparePartBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityEquipmentCheckFormDetailBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityEquipmentDetailBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityEquipmentInfoBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityEquipmentRepairCreateBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityFinishRepairBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityLpaCreateFromBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityLpaDropProcessBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityLpaFormDetailBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityLpaScanResultBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityLpaSelectFormBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityLpaTaskListBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityMaintainFormDetailBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityOperatorBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityRepairRecordBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityScheduleBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityScheduleEquipmentListBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivitySelectEquipmentBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivitySelectEquipmentWithSearchBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivitySelectedEquipmentBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivitySparePartRecordDetailBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityTeamMemberBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityViewSelectBindingImpl;
import com.almetec.jy.jycreative.databinding.ActivityWaitingForRepairBindingImpl;
import com.almetec.jy.jycreative.databinding.DialogSubmitLpaBindingImpl;
import com.almetec.jy.jycreative.databinding.FragmentBreakDownTaskDatabindingBindingImpl;
import com.almetec.jy.jycreative.databinding.IncludeEquipmentRepairCreateBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemCheckDetailBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemEmptyBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemEmptyFramelayoutBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemEquipmentCheckSituationBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemLpaCheckFormBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemLpaCheckFormNewBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemLpaCreateFormBodyItemBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemLpaCreateFormBodyTitleBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemLpaCreateFormHeaderBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemLpaCreateFormSelectionBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemLpaFormDetailBodyItemBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemLpaFormDetailHeaderBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemLpaPlanSheetDialogBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemLpaScanResultBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemLpaTaskFormBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemMaintainDetailFormPreStartBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemMaintainDetailHeaderOtherBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemSimpleLpaAssignTaskBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemTeamMemberBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemTpmFormDetailBodyBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemTpmFormDetailHeaderBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemTpmFormDetailHeaderEquipmentMaintainBindingImpl;
import com.almetec.jy.jycreative.databinding.ItemTpmTaskFormBindingImpl;
import com.almetec.jy.jycreative.databinding.PopupLpaFormStandardBindingImpl;
import com.almetec.jy.jycreative.databinding.SheetAddDescribeBindingImpl;
import com.almetec.jy.jycreative.databinding.SheetDialogLpaPlanBindingImpl;
import com.almetec.jy.jycreative.databinding.SheetLpaFromSelectBindingImpl;
import com.almetec.jy.jycreative.databinding.ViewLpaFormScanResultBindingImpl;
import com.almetec.jy.jycreative.databinding.ViewLpaFormTaskSimpleBindingImpl;
import com.almetec.jy.jycreative.databinding.ViewLpaTaskSimpleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in four places that must agree: a LAYOUT_ constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in one of the two internalGetViewDataBinding methods, and a
 * tag entry in InnerLayoutIdLookup. Leaving one of these out makes getDataBinder return null or
 * throw for that layout, or makes getLayoutId return 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 and rise by one with no gaps. 0 is left free because
   * INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for an unknown layout, and getDataBinder treats any
   * value that is not above 0 as a layout it does not own.
   */
  private static final int LAYOUT_ACTIVITYBASESPAREPART = 1;

  private static final int LAYOUT_ACTIVITYCLASSRUNCOMBINATION = 2;

  private static final int LAYOUT_ACTIVITYCLASSRUNRULESLIST = 3;

  private static final int LAYOUT_ACTIVITYCREATECLASSRUNRULE = 4;

  private static final int LAYOUT_ACTIVITYCREATETEMPSPAREPART = 5;

  private static final int LAYOUT_ACTIVITYEDITSPAREPART = 6;

  private static final int LAYOUT_ACTIVITYEQUIPMENTCHECKFORMDETAIL = 7;

  private static final int LAYOUT_ACTIVITYEQUIPMENTDETAIL = 8;

  private static final int LAYOUT_ACTIVITYEQUIPMENTINFO = 9;

  private static final int LAYOUT_ACTIVITYEQUIPMENTREPAIRCREATE = 10;

  private static final int LAYOUT_ACTIVITYFINISHREPAIR = 11;

  private static final int LAYOUT_ACTIVITYLPACREATEFROM = 12;

  private static final int LAYOUT_ACTIVITYLPADROPPROCESS = 13;

  private static final int LAYOUT_ACTIVITYLPAFORMDETAIL = 14;

  private static final int LAYOUT_ACTIVITYLPASCANRESULT = 15;

  private static final int LAYOUT_ACTIVITYLPASELECTFORM = 16;

  private static final int LAYOUT_ACTIVITYLPATASKLIST = 17;

  private static final int LAYOUT_ACTIVITYMAINTAINFORMDETAIL = 18;

  private static final int LAYOUT_ACTIVITYOPERATOR = 19;

  private static final int LAYOUT_ACTIVITYREPAIRRECORD = 20;

  private static final int LAYOUT_ACTIVITYSCHEDULE = 21;

  private static final int LAYOUT_ACTIVITYSCHEDULEEQUIPMENTLIST = 22;

  private static final int LAYOUT_ACTIVITYSELECTEQUIPMENT = 23;

  private static final int LAYOUT_ACTIVITYSELECTEQUIPMENTWITHSEARCH = 24;

  private static final int LAYOUT_ACTIVITYSELECTEDEQUIPMENT = 25;

  private static final int LAYOUT_ACTIVITYSPAREPARTRECORDDETAIL = 26;

  private static final int LAYOUT_ACTIVITYTEAMMEMBER = 27;

  private static final int LAYOUT_ACTIVITYVIEWSELECT = 28;

  private static final int LAYOUT_ACTIVITYWAITINGFORREPAIR = 29;

  /**
   * The values follow the alphabetical order of the layout names, from activity_base_spare_part at
   * 1 to view_lpa_task_simple at 62. If a new layout is numbered by that order, every later value
   * shifts by one, and a layout near the boundary at 50 then moves from one switch method to the
   * other.
   */
  private static final int LAYOUT_DIALOGSUBMITLPA = 30;

  private static final int LAYOUT_FRAGMENTBREAKDOWNTASKDATABINDING = 31;

  private static final int LAYOUT_INCLUDEEQUIPMENTREPAIRCREATE = 32;

  private static final int LAYOUT_ITEMCHECKDETAIL = 33;

  private static final int LAYOUT_ITEMEMPTY = 34;

  private static final int LAYOUT_ITEMEMPTYFRAMELAYOUT = 35;

  private static final int LAYOUT_ITEMEQUIPMENTCHECKSITUATION = 36;

  private static final int LAYOUT_ITEMLPACHECKFORM = 37;

  private static final int LAYOUT_ITEMLPACHECKFORMNEW = 38;

  private static final int LAYOUT_ITEMLPACREATEFORMBODYITEM = 39;

  private static final int LAYOUT_ITEMLPACREATEFORMBODYTITLE = 40;

  private static final int LAYOUT_ITEMLPACREATEFORMHEADER = 41;

  private static final int LAYOUT_ITEMLPACREATEFORMSELECTION = 42;

  private static final int LAYOUT_ITEMLPAFORMDETAILBODYITEM = 43;

  private static final int LAYOUT_ITEMLPAFORMDETAILHEADER = 44;

  private static final int LAYOUT_ITEMLPAPLANSHEETDIALOG = 45;

  private static final int LAYOUT_ITEMLPASCANRESULT = 46;

  private static final int LAYOUT_ITEMLPATASKFORM = 47;

  private static final int LAYOUT_ITEMMAINTAINDETAILFORMPRESTART = 48;

  private static final int LAYOUT_ITEMMAINTAINDETAILHEADEROTHER = 49;

  /**
   * Value 50 is the last id routed to internalGetViewDataBinding0, because (50 - 1) / 50 = 0, so
   * its case must sit in that method.
   */
  private static final int LAYOUT_ITEMSIMPLELPAASSIGNTASK = 50;

  /**
   * (51 - 1) / 50 = 1, so from this id on the cases live in internalGetViewDataBinding1. Putting
   * this constant's case in the first method instead would make getDataBinder return null for
   * item_team_member.
   */
  private static final int LAYOUT_ITEMTEAMMEMBER = 51;

  private static final int LAYOUT_ITEMTPMFORMDETAILBODY = 52;

  private static final int LAYOUT_ITEMTPMFORMDETAILHEADER = 53;

  private static final int LAYOUT_ITEMTPMFORMDETAILHEADEREQUIPMENTMAINTAIN = 54;

  private static final int LAYOUT_ITEMTPMTASKFORM = 55;

  private static final int LAYOUT_POPUPLPAFORMSTANDARD = 56;

  private static final int LAYOUT_SHEETADDDESCRIBE = 57;

  private static final int LAYOUT_SHEETDIALOGLPAPLAN = 58;

  private static final int LAYOUT_SHEETLPAFROMSELECT = 59;

  private static final int LAYOUT_VIEWLPAFORMSCANRESULT = 60;

  private static final int LAYOUT_VIEWLPAFORMTASKSIMPLE = 61;

  /**
   * This is the highest id, and (62 - 1) / 50 = 1 still lands in the second method. An id of 101
   * or more would give method index 2, which getDataBinder has no case for, so it would return
   * null.
   */
  private static final int LAYOUT_VIEWLPATASKSIMPLE = 62;

  /**
   * Translates an R.layout resource id into the dense internal id. SparseIntArray keeps its keys
   * sorted, answers get by binary search and returns 0 for a missing key, and getDataBinder relies
   * on that 0 to recognise layouts this mapper does not own. The initial capacity equals the 62
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(62);

  static {
    // This block runs once, during class initialization, before any getDataBinder call can read
    // the table. Each put pairs a layout with the constant of the same name, and a layout missing
    // here counts as unknown even if it has a switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_spare_part, LAYOUT_ACTIVITYBASESPAREPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_class_run_combination, LAYOUT_ACTIVITYCLASSRUNCOMBINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_class_run_rules_list, LAYOUT_ACTIVITYCLASSRUNRULESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_class_run_rule, LAYOUT_ACTIVITYCREATECLASSRUNRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_temp_spare_part, LAYOUT_ACTIVITYCREATETEMPSPAREPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_spare_part, LAYOUT_ACTIVITYEDITSPAREPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_equipment_check_form_detail, LAYOUT_ACTIVITYEQUIPMENTCHECKFORMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_equipment_detail, LAYOUT_ACTIVITYEQUIPMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_equipment_info, LAYOUT_ACTIVITYEQUIPMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_equipment_repair_create, LAYOUT_ACTIVITYEQUIPMENTREPAIRCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_finish_repair, LAYOUT_ACTIVITYFINISHREPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lpa_create_from, LAYOUT_ACTIVITYLPACREATEFROM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lpa_drop_process, LAYOUT_ACTIVITYLPADROPPROCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lpa_form_detail, LAYOUT_ACTIVITYLPAFORMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lpa_scan_result, LAYOUT_ACTIVITYLPASCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lpa_select_form, LAYOUT_ACTIVITYLPASELECTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lpa_task_list, LAYOUT_ACTIVITYLPATASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maintain_form_detail, LAYOUT_ACTIVITYMAINTAINFORMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_operator, LAYOUT_ACTIVITYOPERATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_repair_record, LAYOUT_ACTIVITYREPAIRRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule, LAYOUT_ACTIVITYSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule_equipment_list, LAYOUT_ACTIVITYSCHEDULEEQUIPMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_equipment, LAYOUT_ACTIVITYSELECTEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_equipment_with_search, LAYOUT_ACTIVITYSELECTEQUIPMENTWITHSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_selected_equipment, LAYOUT_ACTIVITYSELECTEDEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_spare_part_record_detail, LAYOUT_ACTIVITYSPAREPARTRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_team_member, LAYOUT_ACTIVITYTEAMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_select, LAYOUT_ACTIVITYVIEWSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_waiting_for_repair, LAYOUT_ACTIVITYWAITINGFORREPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_submit_lpa, LAYOUT_DIALOGSUBMITLPA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_break_down_task_databinding, LAYOUT_FRAGMENTBREAKDOWNTASKDATABINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_equipment_repair_create, LAYOUT_INCLUDEEQUIPMENTREPAIRCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_check_detail, LAYOUT_ITEMCHECKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty, LAYOUT_ITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_framelayout, LAYOUT_ITEMEMPTYFRAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_equipment_check_situation, LAYOUT_ITEMEQUIPMENTCHECKSITUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lpa_check_form, LAYOUT_ITEMLPACHECKFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lpa_check_form_new, LAYOUT_ITEMLPACHECKFORMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lpa_create_form_body_item, LAYOUT_ITEMLPACREATEFORMBODYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lpa_create_form_body_title, LAYOUT_ITEMLPACREATEFORMBODYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lpa_create_form_header, LAYOUT_ITEMLPACREATEFORMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lpa_create_form_selection, LAYOUT_ITEMLPACREATEFORMSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lpa_form_detail_body_item, LAYOUT_ITEMLPAFORMDETAILBODYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lpa_form_detail_header, LAYOUT_ITEMLPAFORMDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lpa_plan_sheet_dialog, LAYOUT_ITEMLPAPLANSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lpa_scan_result, LAYOUT_ITEMLPASCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lpa_task_form, LAYOUT_ITEMLPATASKFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_maintain_detail_form_pre_start, LAYOUT_ITEMMAINTAINDETAILFORMPRESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_maintain_detail_header_other, LAYOUT_ITEMMAINTAINDETAILHEADEROTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_lpa_assign_task, LAYOUT_ITEMSIMPLELPAASSIGNTASK);
    // From this entry on, the internal ids are 51 and up, so the bindings for these layouts come
    // from internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_team_member, LAYOUT_ITEMTEAMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tpm_form_detail_body, LAYOUT_ITEMTPMFORMDETAILBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tpm_form_detail_header, LAYOUT_ITEMTPMFORMDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tpm_form_detail_header_equipment_maintain, LAYOUT_ITEMTPMFORMDETAILHEADEREQUIPMENTMAINTAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tpm_task_form, LAYOUT_ITEMTPMTASKFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_lpa_form_standard, LAYOUT_POPUPLPAFORMSTANDARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_add_describe, LAYOUT_SHEETADDDESCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_dialog_lpa_plan, LAYOUT_SHEETDIALOGLPAPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_lpa_from_select, LAYOUT_SHEETLPAFROMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lpa_form_scan_result, LAYOUT_VIEWLPAFORMSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lpa_form_task_simple, LAYOUT_VIEWLPAFORMTASKSIMPLE);
    // After this last put the table holds 62 pairs, one per constant above, and no two layouts
    // share an internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lpa_task_simple, LAYOUT_VIEWLPATASKSIMPLE);
  }

  /**
   * Builds bindings for internal ids 1 to 50. For a matching id it compares the tag with the one
   * expected string and then either returns a new binding over the given component and view, or
   * throws IllegalArgumentException with a message naming the layout and the tag received. An id
   * with no case here yields null.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every case block either returns or throws, so control never falls through from one case into
    // the next.
    switch(internalId) {
      // The case labels are LAYOUT_ constants, so internalId must already be the internal id and
      // not the R.layout id. A raw resource id passed here would match no case and return null.
      case  LAYOUT_ACTIVITYBASESPAREPART: {
        // equals is called on the string literal rather than on tag, so this comparison cannot
        // throw when tag is null. A tag of another type, or the tag of another layout, simply
        // compares unequal.
        if ("layout/activity_base_spare_part_0".equals(tag)) {
          // A new binding object is created on every call, since this method keeps no cache. Two
          // calls for the same view therefore produce two separate instances.
          return new ActivityBaseSparePartBindingImpl(component, view);
        }
        // Example: a view tagged "layout/item_empty_0" that arrives with the internal id of
        // activity_base_spare_part fails the comparison above. It ends here, and
        // "layout/item_empty_0" appears in the exception message.
        throw new IllegalArgumentException("The tag for activity_base_spare_part is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLASSRUNCOMBINATION: {
        if ("layout/activity_class_run_combination_0".equals(tag)) {
          return new ActivityClassRunCombinationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_class_run_combination is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLASSRUNRULESLIST: {
        if ("layout/activity_class_run_rules_list_0".equals(tag)) {
          return new ActivityClassRunRulesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_class_run_rules_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATECLASSRUNRULE: {
        if ("layout/activity_create_class_run_rule_0".equals(tag)) {
          return new ActivityCreateClassRunRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_class_run_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATETEMPSPAREPART: {
        if ("layout/activity_create_temp_spare_part_0".equals(tag)) {
          return new ActivityCreateTempSparePartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_temp_spare_part is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITSPAREPART: {
        if ("layout/activity_edit_spare_part_0".equals(tag)) {
          return new ActivityEditSparePartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_spare_part is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEQUIPMENTCHECKFORMDETAIL: {
        if ("layout/activity_equipment_check_form_detail_0".equals(tag)) {
          return new ActivityEquipmentCheckFormDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_equipment_check_form_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEQUIPMENTDETAIL: {
        if ("layout/activity_equipment_detail_0".equals(tag)) {
          return new ActivityEquipmentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_equipment_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEQUIPMENTINFO: {
        if ("layout/activity_equipment_info_0".equals(tag)) {
          return new ActivityEquipmentInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_equipment_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEQUIPMENTREPAIRCREATE: {
        if ("layout/activity_equipment_repair_create_0".equals(tag)) {
          return new ActivityEquipmentRepairCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_equipment_repair_create is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINISHREPAIR: {
        if ("layout/activity_finish_repair_0".equals(tag)) {
          return new ActivityFinishRepairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_finish_repair is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLPACREATEFROM: {
        if ("layout/activity_lpa_create_from_0".equals(tag)) {
          return new ActivityLpaCreateFromBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lpa_create_from is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLPADROPPROCESS: {
        if ("layout/activity_lpa_drop_process_0".equals(tag)) {
          return new ActivityLpaDropProcessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lpa_drop_process is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLPAFORMDETAIL: {
        if ("layout/activity_lpa_form_detail_0".equals(tag)) {
          return new ActivityLpaFormDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lpa_form_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLPASCANRESULT: {
        if ("layout/activity_lpa_scan_result_0".equals(tag)) {
          return new ActivityLpaScanResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lpa_scan_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLPASELECTFORM: {
        if ("layout/activity_lpa_select_form_0".equals(tag)) {
          return new ActivityLpaSelectFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lpa_select_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLPATASKLIST: {
        if ("layout/activity_lpa_task_list_0".equals(tag)) {
          return new ActivityLpaTaskListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lpa_task_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINTAINFORMDETAIL: {
        if ("layout/activity_maintain_form_detail_0".equals(tag)) {
          return new ActivityMaintainFormDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_maintain_form_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPERATOR: {
        if ("layout/activity_operator_0".equals(tag)) {
          return new ActivityOperatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_operator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPAIRRECORD: {
        if ("layout/activity_repair_record_0".equals(tag)) {
          return new ActivityRepairRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_repair_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCHEDULE: {
        if ("layout/activity_schedule_0".equals(tag)) {
          return new ActivityScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCHEDULEEQUIPMENTLIST: {
        if ("layout/activity_schedule_equipment_list_0".equals(tag)) {
          return new ActivityScheduleEquipmentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_schedule_equipment_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTEQUIPMENT: {
        if ("layout/activity_select_equipment_0".equals(tag)) {
          return new ActivitySelectEquipmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_equipment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTEQUIPMENTWITHSEARCH: {
        if ("layout/activity_select_equipment_with_search_0".equals(tag)) {
          return new ActivitySelectEquipmentWithSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_equipment_with_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTEDEQUIPMENT: {
        if ("layout/activity_selected_equipment_0".equals(tag)) {
          return new ActivitySelectedEquipmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_selected_equipment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPAREPARTRECORDDETAIL: {
        if ("layout/activity_spare_part_record_detail_0".equals(tag)) {
          return new ActivitySparePartRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_spare_part_record_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEAMMEMBER: {
        if ("layout/activity_team_member_0".equals(tag)) {
          return new ActivityTeamMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_team_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIEWSELECT: {
        if ("layout/activity_view_select_0".equals(tag)) {
          return new ActivityViewSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWAITINGFORREPAIR: {
        if ("layout/activity_waiting_for_repair_0".equals(tag)) {
          return new ActivityWaitingForRepairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_waiting_for_repair is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSUBMITLPA: {
        if ("layout/dialog_submit_lpa_0".equals(tag)) {
          return new DialogSubmitLpaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_submit_lpa is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBREAKDOWNTASKDATABINDING: {
        if ("layout/fragment_break_down_task_databinding_0".equals(tag)) {
          return new FragmentBreakDownTaskDatabindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_break_down_task_databinding is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEEQUIPMENTREPAIRCREATE: {
        if ("layout/include_equipment_repair_create_0".equals(tag)) {
          return new IncludeEquipmentRepairCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_equipment_repair_create is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHECKDETAIL: {
        if ("layout/item_check_detail_0".equals(tag)) {
          return new ItemCheckDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_check_detail is invalid. Received: " + tag);
      }
      // The comparison uses the full string, so item_empty and item_empty_framelayout cannot be
      // confused even though one name is a prefix of the other. A view carrying either tag passes
      // only in its own case.
      case  LAYOUT_ITEMEMPTY: {
        if ("layout/item_empty_0".equals(tag)) {
          return new ItemEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMPTYFRAMELAYOUT: {
        if ("layout/item_empty_framelayout_0".equals(tag)) {
          return new ItemEmptyFramelayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_framelayout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEQUIPMENTCHECKSITUATION: {
        if ("layout/item_equipment_check_situation_0".equals(tag)) {
          return new ItemEquipmentCheckSituationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_equipment_check_situation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLPACHECKFORM: {
        if ("layout/item_lpa_check_form_0".equals(tag)) {
          return new ItemLpaCheckFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lpa_check_form is invalid. Received: " + tag);
      }
      // The same exact-match rule separates item_lpa_check_form from item_lpa_check_form_new, and
      // likewise activity_select_equipment from activity_select_equipment_with_search.
      case  LAYOUT_ITEMLPACHECKFORMNEW: {
        if ("layout/item_lpa_check_form_new_0".equals(tag)) {
          return new ItemLpaCheckFormNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lpa_check_form_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLPACREATEFORMBODYITEM: {
        if ("layout/item_lpa_create_form_body_item_0".equals(tag)) {
          return new ItemLpaCreateFormBodyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lpa_create_form_body_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLPACREATEFORMBODYTITLE: {
        if ("layout/item_lpa_create_form_body_title_0".equals(tag)) {
          return new ItemLpaCreateFormBodyTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lpa_create_form_body_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLPACREATEFORMHEADER: {
        if ("layout/item_lpa_create_form_header_0".equals(tag)) {
          return new ItemLpaCreateFormHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lpa_create_form_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLPACREATEFORMSELECTION: {
        if ("layout/item_lpa_create_form_selection_0".equals(tag)) {
          return new ItemLpaCreateFormSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lpa_create_form_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLPAFORMDETAILBODYITEM: {
        if ("layout/item_lpa_form_detail_body_item_0".equals(tag)) {
          return new ItemLpaFormDetailBodyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lpa_form_detail_body_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLPAFORMDETAILHEADER: {
        if ("layout/item_lpa_form_detail_header_0".equals(tag)) {
          return new ItemLpaFormDetailHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lpa_form_detail_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLPAPLANSHEETDIALOG: {
        if ("layout/item_lpa_plan_sheet_dialog_0".equals(tag)) {
          return new ItemLpaPlanSheetDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lpa_plan_sheet_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLPASCANRESULT: {
        if ("layout/item_lpa_scan_result_0".equals(tag)) {
          return new ItemLpaScanResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lpa_scan_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLPATASKFORM: {
        if ("layout/item_lpa_task_form_0".equals(tag)) {
          return new ItemLpaTaskFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lpa_task_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINTAINDETAILFORMPRESTART: {
        if ("layout/item_maintain_detail_form_pre_start_0".equals(tag)) {
          return new ItemMaintainDetailFormPreStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_maintain_detail_form_pre_start is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINTAINDETAILHEADEROTHER: {
        if ("layout/item_maintain_detail_header_other_0".equals(tag)) {
          return new ItemMaintainDetailHeaderOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_maintain_detail_header_other is invalid. Received: " + tag);
      }
      // This is the last case of the first method, id 50. A case for id 51 or above placed in this
      // switch would never be reached, because getDataBinder sends those ids to
      // internalGetViewDataBinding1.
      case  LAYOUT_ITEMSIMPLELPAASSIGNTASK: {
        if ("layout/item_simple_lpa_assign_task_0".equals(tag)) {
          return new ItemSimpleLpaAssignTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_simple_lpa_assign_task is invalid. Received: " + tag);
      }
    }
    // getDataBinder passes only ids from 1 to 50 to this method. A null from this line therefore
    // means an id in that range has an entry in INTERNAL_LAYOUT_ID_LOOKUP but no case in this
    // switch.
    return null;
  }

  /**
   * Follows the same scheme as internalGetViewDataBinding0, for internal ids 51 to 62.
   * getDataBinder calls it when (id - 1) / 50 equals 1; for example, id 56 gives 55 / 50 = 1.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // getDataBinder can route any id from 51 to 100 to this switch, but the cases present cover
    // only 51 to 62.
    switch(internalId) {
      case  LAYOUT_ITEMTEAMMEMBER: {
        if ("layout/item_team_member_0".equals(tag)) {
          // The binding is constructed only after the tag matches, so no binding object is ever
          // built over a wrongly tagged view.
          return new ItemTeamMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_team_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTPMFORMDETAILBODY: {
        if ("layout/item_tpm_form_detail_body_0".equals(tag)) {
          return new ItemTpmFormDetailBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tpm_form_detail_body is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTPMFORMDETAILHEADER: {
        if ("layout/item_tpm_form_detail_header_0".equals(tag)) {
          return new ItemTpmFormDetailHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tpm_form_detail_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTPMFORMDETAILHEADEREQUIPMENTMAINTAIN: {
        // item_tpm_form_detail_header's own tag does not pass here, even though its name is a
        // prefix of this layout's name. Only this exact string is accepted.
        if ("layout/item_tpm_form_detail_header_equipment_maintain_0".equals(tag)) {
          return new ItemTpmFormDetailHeaderEquipmentMaintainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tpm_form_detail_header_equipment_maintain is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTPMTASKFORM: {
        if ("layout/item_tpm_task_form_0".equals(tag)) {
          return new ItemTpmTaskFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tpm_task_form is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPLPAFORMSTANDARD: {
        if ("layout/popup_lpa_form_standard_0".equals(tag)) {
          return new PopupLpaFormStandardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_lpa_form_standard is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETADDDESCRIBE: {
        if ("layout/sheet_add_describe_0".equals(tag)) {
          return new SheetAddDescribeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_add_describe is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETDIALOGLPAPLAN: {
        if ("layout/sheet_dialog_lpa_plan_0".equals(tag)) {
          return new SheetDialogLpaPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_dialog_lpa_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETLPAFROMSELECT: {
        if ("layout/sheet_lpa_from_select_0".equals(tag)) {
          return new SheetLpaFromSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_lpa_from_select is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLPAFORMSCANRESULT: {
        if ("layout/view_lpa_form_scan_result_0".equals(tag)) {
          return new ViewLpaFormScanResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_lpa_form_scan_result is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLPAFORMTASKSIMPLE: {
        if ("layout/view_lpa_form_task_simple_0".equals(tag)) {
          return new ViewLpaFormTaskSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_lpa_form_task_simple is invalid. Received: " + tag);
      }
      // This last case, id 62, is also the highest value that INTERNAL_LAYOUT_ID_LOOKUP stores.
      case  LAYOUT_VIEWLPATASKSIMPLE: {
        if ("layout/view_lpa_task_simple_0".equals(tag)) {
          return new ViewLpaTaskSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_lpa_task_simple is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends an id here only when (id - 1) / 50 is 1, so this null is reached only
    // for an id from 51 to 100 that has no case above.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. The resource id is translated first, and a
   * layout this mapper does not own returns null without the view being touched, so layouts
   * handled by other mappers are not rejected here with an exception. For an owned layout, a
   * missing tag throws here and a wrong tag throws in the switch method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_team_member translates to 51, while an R.layout id that is not in the
    // table translates to the default 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Testing for a value above 0 rather than for non-zero also excludes negative values, although
    // every stored value lies between 1 and 62.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the switch methods compare the same object that
      // was null-checked just below.
      final Object tag = view.getTag();
      // A missing tag is reported before any layout-specific check, with a plain RuntimeException
      // whose message does not name the layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per lookup method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked values: id 1 gives 0 / 50 = 0 and id 50 gives 49 / 50 = 0, so both go to the first
      // method; id 51 gives 50 / 50 = 1 and id 62 gives 61 / 50 = 1, so both go to the second. For
      // positive ids, integer division rounds down.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null is returned both for layouts unknown to INTERNAL_LAYOUT_ID_LOOKUP and for any method
    // index other than 0 or 1.
    return null;
  }

  /**
   * Variant for a layout whose root is an array of views. It checks for a null or empty array
   * before looking up the layout, and it reads the tag from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the layout id is translated, so this input never
    // leads to an exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // The translation is the same as in the single-view getDataBinder, so an unknown layout
    // reaches the final return without any tag being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked; the other views in the array are not
      // examined here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Null is returned here for a null or empty array and for a layout id not in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Maps a tag string such as "layout/item_empty_0" back to its R.layout id through
   * InnerLayoutIdLookup. Null and any string not in that table both give 0, the same value
   * INTERNAL_LAYOUT_ID_LOOKUP uses for unknown layouts. InnerLayoutIdLookup's static initializer
   * runs on its first access, so its HashMap is built on first use and not when this class loads.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so the lookup below would also miss and give 0 for null.
    // Returning early keeps that case from loading InnerLayoutIdLookup at all.
    if (tag == null) {
      return 0;
    }
    // The value is read as a boxed Integer so a miss, which comes back as null, can be told apart
    // from a hit. The conditional unboxes only a non-null value, which avoids a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup; for example, 21 gives "id"
   * and 0 gives "_all". An id with no entry, such as 87 or a negative number, returns null,
   * because SparseArray.get returns null for a missing key and no default is applied here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of two libraries, the androidx base adapters and com.chad.library, in that
   * fixed order. A new list and new mapper instances are created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of binding variables keyed by id. As a nested static class it is initialized
   * only when convertBrIdToString first reads sKeys, so the 87 strings are not created if no
   * caller ever asks for a name.
   */
  private static class InnerBrLookup {
    /**
     * Keys run from 0 to 86 with no gaps, so the capacity of 87 fits every entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(87);

    static {
      // Id 0 is "_all", the library's name for all properties at once. The names after it follow
      // case-sensitive alphabetical order, which is why "idX" at 22 sorts before "identity" at 23:
      // uppercase 'X' sorts before lowercase 'e'.
      sKeys.put(0, "_all");
      sKeys.put(1, "areaId");
      sKeys.put(2, "areaIds");
      sKeys.put(3, "areaName");
      sKeys.put(4, "checkResult");
      sKeys.put(5, "checkResultType");
      sKeys.put(6, "checkType");
      sKeys.put(7, "checkUser");
      sKeys.put(8, "columnContent");
      sKeys.put(9, "companyId");
      sKeys.put(10, "companyModelsId");
      sKeys.put(11, "content");
      sKeys.put(12, "context");
      sKeys.put(13, "createAt");
      sKeys.put(14, "describeStatus");
      sKeys.put(15, "describes");
      sKeys.put(16, "employee");
      sKeys.put(17, "enableStandardStatus");
      sKeys.put(18, "equipmentCheckSituation");
      sKeys.put(19, "equipmentStatus");
      sKeys.put(20, "expectTimeStamp");
      sKeys.put(21, "id");
      sKeys.put(22, "idX");
      sKeys.put(23, "identity");
      sKeys.put(24, "isMine");
      sKeys.put(25, "isTPM");
      sKeys.put(26, "item");
      sKeys.put(27, "lapCreateFormBean");
      sKeys.put(28, "listColumnData");
      sKeys.put(29, "listColumnGroupId");
      sKeys.put(30, "listColumnGroups");
      sKeys.put(31, "listColumnId");
      sKeys.put(32, "listColumnRadioContent");
      sKeys.put(33, "listColumnRadioId");
      sKeys.put(34, "listColumnRadios");
      sKeys.put(35, "listColumns");
      sKeys.put(36, "listId");
      sKeys.put(37, "lpaCheckListBean");
      sKeys.put(38, "lpaConfigBean");
      sKeys.put(39, "lpaCreateFormBean");
      sKeys.put(40, "lpaFormBeans");
      sKeys.put(41, "lpaListColumnBean");
      sKeys.put(42, "lpaListColumnBeans");
      sKeys.put(43, "lpaListColumnGroupBeans");
      sKeys.put(44, "lpaListColumnId");
      sKeys.put(45, "lpaListColumnStandardBean");
      sKeys.put(46, "lpaListColumns");
      sKeys.put(47, "lpaScanResultBean");
      sKeys.put(48, "modelType");
      sKeys.put(49, "needCheckUser");
      sKeys.put(50, "noPlanCheck");
      sKeys.put(51, "number");
      sKeys.put(52, "numberStandardMax");
      sKeys.put(53, "numberStandardMin");
      sKeys.put(54, "objectId");
      sKeys.put(55, "picResources");
      sKeys.put(56, "picStatus");
      sKeys.put(57, "planBean");
      sKeys.put(58, "planDataListBean");
      sKeys.put(59, "planNumber");
      sKeys.put(60, "planRevokeStatus");
      sKeys.put(61, "pointStatus");
      sKeys.put(62, "projectStatus");
      sKeys.put(63, "qualifiedStatus");
      sKeys.put(64, "qualityCheckStatus");
      sKeys.put(65, "remark");
      sKeys.put(66, "resources");
      sKeys.put(67, "score");
      sKeys.put(68, "scoreStatus");
      sKeys.put(69, "standard");
      sKeys.put(70, "status");
      sKeys.put(71, "task");
      sKeys.put(72, "taskAddParam");
      sKeys.put(73, "taskBean");
      sKeys.put(74, "taskCompleteCount");
      sKeys.put(75, "taskConfigBean");
      sKeys.put(76, "taskIdx");
      sKeys.put(77, "taskListData");
      sKeys.put(78, "taskTotalCount");
      sKeys.put(79, "totalItem");
      sKeys.put(80, "totalQualified");
      sKeys.put(81, "totalScore");
      sKeys.put(82, "totalUnqualified");
      sKeys.put(83, "type");
      sKeys.put(84, "updateAt");
      sKeys.put(85, "user");
      sKeys.put(86, "userManagerId");
    }
  }

  /**
   * Reverse table for getLayoutId, from the exact root-view tag string to the R.layout id. Its 62
   * keys are the same strings the switch methods compare against, so changing a tag in one place
   * but not the other makes getLayoutId and getDataBinder disagree about that layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The whole tag string is hashed and compared, so "layout/item_empty_0" and
     * "layout/item_empty_framelayout_0" are separate keys that never collide into one entry.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(62);

    static {
      // Every key has the form "layout/", then the layout name, then "_0". Each value is the same
      // R.layout id that INTERNAL_LAYOUT_ID_LOOKUP uses as a key, so an id resolved here can be
      // passed straight to getDataBinder.
      sKeys.put("layout/activity_base_spare_part_0", R.layout.activity_base_spare_part);
      sKeys.put("layout/activity_class_run_combination_0", R.layout.activity_class_run_combination);
      sKeys.put("layout/activity_class_run_rules_list_0", R.layout.activity_class_run_rules_list);
      sKeys.put("layout/activity_create_class_run_rule_0", R.layout.activity_create_class_run_rule);
      sKeys.put("layout/activity_create_temp_spare_part_0", R.layout.activity_create_temp_spare_part);
      sKeys.put("layout/activity_edit_spare_part_0", R.layout.activity_edit_spare_part);
      sKeys.put("layout/activity_equipment_check_form_detail_0", R.layout.activity_equipment_check_form_detail);
      sKeys.put("layout/activity_equipment_detail_0", R.layout.activity_equipment_detail);
      sKeys.put("layout/activity_equipment_info_0", R.layout.activity_equipment_info);
      sKeys.put("layout/activity_equipment_repair_create_0", R.layout.activity_equipment_repair_create);
      sKeys.put("layout/activity_finish_repair_0", R.layout.activity_finish_repair);
      sKeys.put("layout/activity_lpa_create_from_0", R.layout.activity_lpa_create_from);
      sKeys.put("layout/activity_lpa_drop_process_0", R.layout.activity_lpa_drop_process);
      sKeys.put("layout/activity_lpa_form_detail_0", R.layout.activity_lpa_form_detail);
      sKeys.put("layout/activity_lpa_scan_result_0", R.layout.activity_lpa_scan_result);
      sKeys.put("layout/activity_lpa_select_form_0", R.layout.activity_lpa_select_form);
      sKeys.put("layout/activity_lpa_task_list_0", R.layout.activity_lpa_task_list);
      sKeys.put("layout/activity_maintain_form_detail_0", R.layout.activity_maintain_form_detail);
      sKeys.put("layout/activity_operator_0", R.layout.activity_operator);
      sKeys.put("layout/activity_repair_record_0", R.layout.activity_repair_record);
      sKeys.put("layout/activity_schedule_0", R.layout.activity_schedule);
      sKeys.put("layout/activity_schedule_equipment_list_0", R.layout.activity_schedule_equipment_list);
      sKeys.put("layout/activity_select_equipment_0", R.layout.activity_select_equipment);
      sKeys.put("layout/activity_select_equipment_with_search_0", R.layout.activity_select_equipment_with_search);
      sKeys.put("layout/activity_selected_equipment_0", R.layout.activity_selected_equipment);
      sKeys.put("layout/activity_spare_part_record_detail_0", R.layout.activity_spare_part_record_detail);
      sKeys.put("layout/activity_team_member_0", R.layout.activity_team_member);
      sKeys.put("layout/activity_view_select_0", R.layout.activity_view_select);
      sKeys.put("layout/activity_waiting_for_repair_0", R.layout.activity_waiting_for_repair);
      sKeys.put("layout/dialog_submit_lpa_0", R.layout.dialog_submit_lpa);
      sKeys.put("layout/fragment_break_down_task_databinding_0", R.layout.fragment_break_down_task_databinding);
      sKeys.put("layout/include_equipment_repair_create_0", R.layout.include_equipment_repair_create);
      sKeys.put("layout/item_check_detail_0", R.layout.item_check_detail);
      sKeys.put("layout/item_empty_0", R.layout.item_empty);
      sKeys.put("layout/item_empty_framelayout_0", R.layout.item_empty_framelayout);
      sKeys.put("layout/item_equipment_check_situation_0", R.layout.item_equipment_check_situation);
      sKeys.put("layout/item_lpa_check_form_0", R.layout.item_lpa_check_form);
      sKeys.put("layout/item_lpa_check_form_new_0", R.layout.item_lpa_check_form_new);
      sKeys.put("layout/item_lpa_create_form_body_item_0", R.layout.item_lpa_create_form_body_item);
      sKeys.put("layout/item_lpa_create_form_body_title_0", R.layout.item_lpa_create_form_body_title);
      sKeys.put("layout/item_lpa_create_form_header_0", R.layout.item_lpa_create_form_header);
      sKeys.put("layout/item_lpa_create_form_selection_0", R.layout.item_lpa_create_form_selection);
      sKeys.put("layout/item_lpa_form_detail_body_item_0", R.layout.item_lpa_form_detail_body_item);
      sKeys.put("layout/item_lpa_form_detail_header_0", R.layout.item_lpa_form_detail_header);
      sKeys.put("layout/item_lpa_plan_sheet_dialog_0", R.layout.item_lpa_plan_sheet_dialog);
      sKeys.put("layout/item_lpa_scan_result_0", R.layout.item_lpa_scan_result);
      sKeys.put("layout/item_lpa_task_form_0", R.layout.item_lpa_task_form);
      sKeys.put("layout/item_maintain_detail_form_pre_start_0", R.layout.item_maintain_detail_form_pre_start);
      sKeys.put("layout/item_maintain_detail_header_other_0", R.layout.item_maintain_detail_header_other);
      sKeys.put("layout/item_simple_lpa_assign_task_0", R.layout.item_simple_lpa_assign_task);
      // From this entry on, the layouts are those whose internal ids run from 51 to 62 and whose
      // bindings come from internalGetViewDataBinding1.
      sKeys.put("layout/item_team_member_0", R.layout.item_team_member);
      sKeys.put("layout/item_tpm_form_detail_body_0", R.layout.item_tpm_form_detail_body);
      sKeys.put("layout/item_tpm_form_detail_header_0", R.layout.item_tpm_form_detail_header);
      sKeys.put("layout/item_tpm_form_detail_header_equipment_maintain_0", R.layout.item_tpm_form_detail_header_equipment_maintain);
      sKeys.put("layout/item_tpm_task_form_0", R.layout.item_tpm_task_form);
      sKeys.put("layout/popup_lpa_form_standard_0", R.layout.popup_lpa_form_standard);
      sKeys.put("layout/sheet_add_describe_0", R.layout.sheet_add_describe);
      sKeys.put("layout/sheet_dialog_lpa_plan_0", R.layout.sheet_dialog_lpa_plan);
      sKeys.put("layout/sheet_lpa_from_select_0", R.layout.sheet_lpa_from_select);
      sKeys.put("layout/view_lpa_form_scan_result_0", R.layout.view_lpa_form_scan_result);
      sKeys.put("layout/view_lpa_form_task_simple_0", R.layout.view_lpa_form_task_simple);
      sKeys.put("layout/view_lpa_task_simple_0", R.layout.view_lpa_task_simple);
    }
  }
}
