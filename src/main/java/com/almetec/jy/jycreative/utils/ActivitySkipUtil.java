/*
 * Handles the app's screen navigation. Most public methods map a numeric model type or create type
 * to a target Activity, pack a Bundle of extras and start it through the shared startActivity or
 * onStartActivityForResult helpers. The meeting, task, agenda and subject flows first build an
 * ordered list of MeetingCreateBean rows in private init helpers. The target screen receives that
 * list under the "list" key, together with createType and title. Several builders read the stored
 * login under "JYCreateL1" or the application's company model type, and these change which rows
 * appear. The subject editor path may fetch rules over the network and only launches from the
 * success callback.
 */
package com.almetec.jy.jycreative.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ECommentActivity;
import com.almetec.jy.jycreative.activity.EditSubjectMeetingActivity;
import com.almetec.jy.jycreative.activity.RankDeptActivity;
import com.almetec.jy.jycreative.activity.andon.AndonEwoDetailActivity;
import com.almetec.jy.jycreative.activity.andon.AndonQeDetailActivity;
import com.almetec.jy.jycreative.activity.andon.AndonQkDetailActivity;
import com.almetec.jy.jycreative.activity.detailadvise.DetailBehaviourActivity;
import com.almetec.jy.jycreative.activity.detailadvise.DetailFastSuggestion;
import com.almetec.jy.jycreative.activity.detailadvise.DetailQualityActivity;
import com.almetec.jy.jycreative.activity.detailadvise.DetailQuickResponseActivity;
import com.almetec.jy.jycreative.activity.detailadvise.DetailSuggestionActivity;
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity;
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2;
import com.almetec.jy.jycreative.activity.emeeting.MeetingDetailActivity;
import com.almetec.jy.jycreative.activity.emeeting.MeetingOperateActivity;
import com.almetec.jy.jycreative.activity.emeeting.MeetingSwipeListChooseActivity;
import com.almetec.jy.jycreative.activity.emeeting.MeetingTransFragmentActivity;
import com.almetec.jy.jycreative.activity.emeeting.NewRuleActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModel3iActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModel3iFastActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelAuditActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelBboNewActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelBehaviourActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelLpaActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelQualityActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelQuickResponseActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelRandomReviewActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.ModifyReviewActivity;
import com.almetec.jy.jycreative.api.MeetingApi;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.bean.AgendaBean;
import com.almetec.jy.jycreative.bean.AgendaDetailBean;
import com.almetec.jy.jycreative.bean.EmeetingSubjectConfigRule;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.MeetRoomBean;
import com.almetec.jy.jycreative.bean.MeetSummaryBean;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.bean.MeetingPictureBean;
import com.almetec.jy.jycreative.bean.MeetingPrepareBean;
import com.almetec.jy.jycreative.bean.MeetingSubjectBean;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.bean.ResourceUploadBean;
import com.almetec.jy.jycreative.bean.ScanBean;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields, so calls share no state. Every launch ends in one of
 * three places: context.startActivity, startActivityForResult on a BaseActivity, or the launch
 * methods of MeetingCreateActivity2 or EditSubjectMeetingActivity.
 */
public class ActivitySkipUtil {
    /**
     * desc:跳转到具体的改善模块的详情页面 !!!!!(推送消息相关)
     */
    public static void toSuggestionDetailActivityPush(Context context, int modelType, long adviseId, int currentIndex) {
        // The Intent is created before the switch, so each case only picks the target class. A
        // model type outside the listed cases returns at the default branch before any extras are
        // packed, so nothing starts. The accepted set is narrower than in
        // toSuggestionDetailActivity: types 11, 14 to 26 and 40 open no screen from here.
        Intent intent = new Intent();
        switch (modelType) {

            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
            case 9:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
                intent.setClass(context, DetailSuggestionActivity.class);
                break;
            case 5://质量问题改善
                intent.setClass(context, DetailQualityActivity.class);
                break;
            case 6://快速响应
                intent.setClass(context, DetailQuickResponseActivity.class);
                break;
            case 12://行为改善
                intent.setClass(context, DetailBehaviourActivity.class);
                break;
            case 10://快捷行动
                intent.setClass(context, DetailFastSuggestion.class);
                break;
            default:
                return;
        }
        // Uses the same three keys as toSuggestionDetailActivity (adviseId, currentIndex,
        // modelType), so a detail screen reads its extras the same way whether it was opened from
        // a push or from inside the app.
        Bundle bundle = new Bundle();
        bundle.putLong("adviseId", adviseId);
        bundle.putInt("currentIndex", currentIndex);
        bundle.putInt("modelType", modelType);
        intent.putExtras(bundle);
        // With SINGLE_TOP, if the same detail activity is already at the top of its task, Android
        // delivers this Intent to it through onNewIntent instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The push receiver passes the application context, which needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * desc:跳转到具体的改善模块的详情页面
     */
    public static void toSuggestionDetailActivity(Context context, int modelType, long adviseId, int currentIndex) {
        // The Bundle is filled before the switch, so every branch passes identical extras. A model
        // type that matches no case, such as 13, falls out of the switch silently and nothing is
        // started.
        Bundle bundle = new Bundle();
        bundle.putLong("adviseId", adviseId);
        bundle.putInt("modelType", modelType);
        bundle.putInt("currentIndex", currentIndex);
        switch (modelType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
            case 9:
            case 11:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 40:
                // Covers the widest group of types. Any type added to the plain suggestion family
                // must be listed here, and in the push method if push messages should open it too.
                startActivity(context, DetailSuggestionActivity.class, bundle);
                break;
            case 5://质量问题改善
                startActivity(context, DetailQualityActivity.class, bundle);
                break;
            case 6://快速响应
                startActivity(context, DetailQuickResponseActivity.class, bundle);
                break;
            case 12://行为安全
                startActivity(context, DetailBehaviourActivity.class, bundle);
                break;
            case 14:
                // The andon types 14, 15 and 16 each have their own detail screen, and they are
                // reachable only from this method, not from the push variant.
                startActivity(context, AndonQkDetailActivity.class, bundle);
                break;
            case 16:
                startActivity(context, AndonQeDetailActivity.class, bundle);
                break;
            case 10://快捷行动
                startActivity(context, DetailFastSuggestion.class, bundle);
                break;
            case 15://电子工单
                startActivity(context, AndonEwoDetailActivity.class, bundle);
                break;
        }
    }

    /**
     * desc:跳转到重新提交改善模块的页面
     */
    public static void toSuggestionNewActivityResubmit(Context context, int modelType, Bundle bundle, int requestCode, long companyModelsId) {
        // A null bundle is forwarded as is, so the target then gets neither modelType nor
        // companyModelsId. Callers are expected to pass a bundle already holding the data being
        // resubmitted; these two keys are added on top and overwrite any entries with the same
        // names.
        if (bundle != null) {
            bundle.putInt("modelType", modelType);
            bundle.putLong("companyModelsId", companyModelsId);
        }
        // The routing differs from toNewSuggestionNewActivity. Resubmitting types 3, 4, 7, 8, 11,
        // 17 to 26 and 40 all goes to ModifyReviewActivity. Creating them sends 3 to
        // CompanyModelBboNewActivity, 4, 7, 8 and 11 to CompanyModelAuditActivity, 17 to 26 to
        // CompanyModelLpaActivity, and 40 to nothing. Types not listed start no screen.
        switch (modelType) {
            case 3:
            case 4:
            case 7:
            case 8:
            case 11:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 40:
                // Every branch goes through onStartActivityForResult, so the result comes back to
                // the calling activity's onActivityResult under the caller's requestCode.
                onStartActivityForResult(context, ModifyReviewActivity.class, bundle, requestCode);
                break;
            case 1:
            case 2:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
                onStartActivityForResult(context, CompanyModel3iActivity.class, bundle, requestCode);
                break;
            case 5:
                onStartActivityForResult(context, CompanyModelQualityActivity.class, bundle, requestCode);
                break;
            case 12:
                onStartActivityForResult(context, CompanyModelBehaviourActivity.class, bundle, requestCode);
                break;
            case 6:
                onStartActivityForResult(context, CompanyModelQuickResponseActivity.class, bundle, requestCode);
                break;
            case 9://随机审核
                onStartActivityForResult(context, CompanyModelRandomReviewActivity.class, bundle, requestCode);
                break;
            case 10://快捷行动
                onStartActivityForResult(context, CompanyModel3iFastActivity.class, bundle, requestCode);
                break;

        }
    }

    /**
     * desc:跳转到新建改善模块的页面
     */

    public static void toNewSuggestionNewActivity(Context context, int modelType, long companyModelsId) {
        // Always builds a fresh Bundle holding just modelType and companyModelsId. No result is
        // requested, unlike the resubmit path.
        Bundle bundle = new Bundle();
        bundle.putInt("modelType", modelType);
        bundle.putLong("companyModelsId", companyModelsId);
        // Type 40 and any other unlisted type fall through without starting anything, even though
        // the detail and resubmit paths accept 40.
        switch (modelType) {
            case 1:
            case 2:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
                startActivity(context, CompanyModel3iActivity.class, bundle);
                break;
            case 3:
                startActivity(context, CompanyModelBboNewActivity.class, bundle);
                break;
            case 5:
                startActivity(context, CompanyModelQualityActivity.class, bundle);
                break;
            case 12:
                startActivity(context, CompanyModelBehaviourActivity.class, bundle);
                break;
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26://lpa审核
                // Only the LPA family adds the "lpa_create" entry, fixed at 6. All other creation
                // screens receive only the two common keys.
                bundle.putInt("lpa_create", 6);
                startActivity(context, CompanyModelLpaActivity.class, bundle);
                break;
            case 6:
                startActivity(context, CompanyModelQuickResponseActivity.class, bundle);
                break;
            case 9://随机审核
                startActivity(context, CompanyModelRandomReviewActivity.class, bundle);
                break;
            case 4:
            case 7:
            case 8:
            case 11:
                startActivity(context, CompanyModelAuditActivity.class, bundle);
                break;
            case 10://快捷行动
                startActivity(context, CompanyModel3iFastActivity.class, bundle);
                break;
        }
    }

    /**
     * desc:1.启动模块界面
     */
    public static void startActivity(Context context,  Class<?> cls, Bundle bundle) {
        // Shared launcher used by nearly every method here. A null bundle starts the activity with
        // no extras. The context's own startActivity rules apply, so a caller outside an Activity
        // needs the new-task flag that the push method sets.
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * desc:2.启动所属模块的跳转到改善新建页面且有回调的方法
     */
    public static void onStartActivityForResult(Context context, Class<?> cls, Bundle bundle, int requestCOde) {
        // Same as startActivity, but it asks for a result. The context must actually be a
        // BaseActivity: the cast below throws ClassCastException for any other Context, such as
        // the application context.
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((BaseActivity) context).startActivityForResult(intent, requestCOde);
    }


    /**
     * desc:跳转到部门排名界面
     */
    public static void toRankDeptActivity(Context context, Bundle bundle, String name, long parentId, int rankModelType) {
        // Writes into the caller's bundle rather than a copy, overwriting any existing name,
        // parentId or rankModelType entries. A null bundle throws NullPointerException on the
        // first put.
        bundle.putString("name", name);
        bundle.putLong("parentId", parentId);
        bundle.putInt("rankModelType", rankModelType);
        startActivity(context, RankDeptActivity.class, bundle);
    }


    /**
     * desc:跳转到评论界面
     */
    public static void toECommentActivity(Context context, int commentType, long objectId, String targetUserName, long targetUserId, String titleValue, boolean isCanAt, boolean isUploadImages, boolean isUploadFile, int maxPictures) {
        // Central comment launcher; the four shorthand variants below all end here. They differ
        // only in the target user and in the four capability arguments: isCanAt, isUploadImages,
        // isUploadFile and maxPictures. The screen reads each argument under a key with the same
        // name as the parameter.
        Bundle bundle = new Bundle();
        bundle.putLong("objectId", objectId);
        bundle.putInt("commentType", commentType);
        bundle.putString("targetUserName", targetUserName);
        bundle.putLong("targetUserId", targetUserId);
        bundle.putString("titleValue", titleValue);
        bundle.putBoolean("isCanAt", isCanAt);
        bundle.putBoolean("isUploadImages", isUploadImages);
        bundle.putBoolean("isUploadFile", isUploadFile);
        bundle.putInt("maxPictures", maxPictures);
        ActivitySkipUtil.startActivity(context, ECommentActivity.class, bundle);
    }

    /**
     * desc:跳转到评论界面（ZC项目 流程审核评论）
     */
    public static void toECommentActivityZcProcess(Context context, int commentType, long objectId, String titleValue, boolean isCanAt, boolean isUploadImages, boolean isUploadFile, int maxPictures) {
        // The process-review variant passes a null target name and a target id of -1, and forwards
        // the caller's capability flags unchanged.
        toECommentActivity(context, commentType, objectId, null, -1, titleValue, isCanAt, isUploadImages, isUploadFile, maxPictures);
    }


    /**
     * desc: ZC项目使用，评论流程的审核界面跳转到评论界面
     */
    public static void toECommentActivityZcCheck(Context context, int commentType, long objectId, String titleValue) {
        // The check variant turns every capability off: isCanAt, isUploadImages and isUploadFile
        // are all false and maxPictures is 0. Like the process variant, it uses -1 as the target
        // id.
        toECommentActivity(context, commentType, objectId, null, -1, titleValue, false, false, false, 0);
    }

    /**
     * desc:跳转到评论界面（有目标接收人）
     */
    public static void toECommentActivityWithTargetUser(Context context, int commentType, long objectId, String targetUserName, long targetUserId, String titleValue) {
        // With a target user, @-mentions and image upload are on, file upload is off, and at most
        // 3 pictures are allowed.
        toECommentActivity(context, commentType, objectId, targetUserName, targetUserId, titleValue, true, true, false, 3);
    }


    /**
     * desc:跳转到评论界面（没有目标接收人）
     */
    public static void toECommentActivityWithoutTargetUser(Context context, int commentType, long objectId, String titleValue) {
        // Same capabilities as the targeted variant, but the target name is null and the id is 0,
        // not the -1 the two ZC variants pass.
        toECommentActivity(context, commentType, objectId, null, 0, titleValue, true, true, false, 3);
    }


    /**
     * desc: 跳转到上传附件界面
     */
    public static void toUploadAttachmentActivity(Context context, int createType, String title, MeetingBean meetingBean) {
        // meetingBean must not be null: its id is read for the "id" key, and a null bean throws
        // NullPointerException there.
        Bundle bundle = new Bundle();

        bundle.putInt("createType", createType);
        bundle.putLong("id", meetingBean.getId());
        bundle.putString("title", title);

        // Only createType 21 gets the prebuilt attachment row list. Any other type opens
        // MeetingCreateActivity with no "list" entry at all.
        if (createType == 21) {
            // The cast succeeds because initUploadAttachment always returns an ArrayList.
            bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) ActivitySkipUtil.initUploadAttachment(context, createType));
        }
        // Stored with putSerializable here but with putParcelable in toMeetDetailActivity, so
        // MeetingBean implements both Serializable and Parcelable.
        bundle.putSerializable("meetingBean", meetingBean);
        startActivity(context, MeetingCreateActivity.class, bundle);
    }


    /**
     * desc:跳转到修改纪要内容的界面
     */
    public static void toUpdateSummaryActivity(Context context, int createType, String title, MeetingBean eMeetingBean, MeetSummaryBean meetSummaryBean, int idx) {
        Bundle bundle = new Bundle();

        // createType 19 builds rows with no summary values, even when a summary is given. Type 20
        // pre-fills the rows from meetSummaryBean. Any other type puts no "list" entry.
        if (createType == 19) {
            bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) initSummaryCreateData(context, createType, eMeetingBean, null));
        } else if (createType == 20) {
            bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) initSummaryCreateData(context, createType, eMeetingBean, meetSummaryBean));
        }

        bundle.putInt("createType", createType);
        // Falls back to id 0 when no summary is given, while the meeting id goes in separately
        // under "emeetingId".
        bundle.putLong("id", meetSummaryBean == null ? 0L : meetSummaryBean.getId());
        bundle.putString("title", title);
        // eMeetingBean is required for every createType, because its id and agenda details are
        // read unconditionally.
        bundle.putLong("emeetingId", eMeetingBean.getId());
        bundle.putInt("idx", idx);

        // The meeting's agenda detail list must be an ArrayList or null at runtime. Any other List
        // implementation fails this cast with ClassCastException.
        bundle.putParcelableArrayList("agendaDetailDatas", (ArrayList<? extends Parcelable>) eMeetingBean.getAgendaDetailDatas());
        startActivity(context, MeetingCreateActivity.class, bundle);
    }

    /**
     * desc:初始化纪要内容的数据
     */
    private static List<MeetingCreateBean> initSummaryCreateData(Context context, int createType, MeetingBean eMeetingBean, MeetSummaryBean meetSummaryBean) {
        // Rows are added in a fixed order: row kind 7 with the title, kind 8 with the content, an
        // optional kind 45 agenda row, then kind 13 with pictures. The first argument of every
        // MeetingCreateBean is the caller's createType.
        List<MeetingCreateBean> list = new ArrayList<>();

        MeetingCreateBean cb7 = new MeetingCreateBean(createType, 7);
        cb7.setTitleValue(LanguageV2Util.getText("纪要内容") + "：");
        cb7.setIsShowImageRight(false);
        list.add(cb7);

        MeetingCreateBean cb8 = new MeetingCreateBean(createType, 8);
        cb8.setHintValue(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("纪要内容"));
        // With no summary the content row keeps only its hint. With a summary it starts with the
        // saved content.
        if (meetSummaryBean != null) {
            cb8.setValue(meetSummaryBean.getContent());
        }
        list.add(cb8);

        //议程内容
        if (eMeetingBean.getNeedOffice() && MyApplication.getMyApplication().getCompanyModelType() != 35) {
            MeetingCreateBean cb26 = new MeetingCreateBean(createType, 45);
            cb26.setTitleValue(LanguageV2Util.getText("来自议程") + "：");
            cb26.setExtraValue("(" + LanguageV2Util.getText("选填") + ")");
            cb26.setHintValue(LanguageV2Util.getText("请选择") + LanguageV2Util.getText("议程"));
            cb26.setIsShowImageRight(true);
            if (meetSummaryBean != null) {
                // When editing, the agenda link is rebuilt from the id and content stored on the
                // summary, and the content is also shown as the row's value.
                AgendaDetailBean agendaDetailBean = new AgendaDetailBean(meetSummaryBean.getEmeetingAgendaDetailStoreId(), meetSummaryBean.getEmeetingAgendaDetailStoreContent());
                cb26.setAgendaDetailBean(agendaDetailBean);
                cb26.setValue(meetSummaryBean.getEmeetingAgendaDetailStoreContent());
            }
            list.add(cb26);
        }


        //图片模块
        MeetingCreateBean cb13 = new MeetingCreateBean(createType, 13);

        List<FileEntity> dataList = new ArrayList<>();
        // The "file_add" entry is appended only while fewer than 9 images exist. For example, 4
        // saved images give 5 entries and 9 saved images give exactly 9. A summary with no image
        // list, or no summary at all, gets only the "file_add" entry.
        FileEntity fileEntity1 = new FileEntity("file_add", "file_add", 5);
        cb13.setPictureBean(new MeetingPictureBean(dataList));
        if (meetSummaryBean != null && meetSummaryBean.getImages() != null) {
            dataList.addAll(FileUploadUtil.getInstance().resource2FileEntityList(meetSummaryBean.getImages()));
            if (meetSummaryBean.getImages().size() < 9) {
                dataList.add(fileEntity1);
            }
        } else {
            dataList.add(fileEntity1);
        }
        list.add(cb13);


        return list;
    }

    /**
     * desc:修改会议
     */
    public static void toUpdateMeetActivity(Context context, int createType, String title, MeetingBean eMeetingBean, MeetingSubjectBean eMeetingSubjectBean, int requestCode) {
        Bundle bundle = new Bundle();
        if (createType == 1) {
            bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) initMeetingCreateData(context, createType, null, eMeetingSubjectBean));
        } else if (createType == 2) {
            bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) initMeetingCreateData(context, createType, eMeetingBean, null));
        }
        bundle.putLong("id", eMeetingBean == null ? 0L : eMeetingBean.getId());
        bundle.putInt("createType", createType);
        bundle.putString("title", title);
        bundle.putSerializable("meetingBean", eMeetingBean);

        // createType 1 passes a null meeting, so MeetingCreateActivity2 starts from the subject
        // alone. Any other type passes the existing eMeetingBean for editing. The requestCode is
        // forwarded so the caller receives the result.
        if (1 == createType) {
            MeetingCreateActivity2.launch(context, null, requestCode, eMeetingSubjectBean);
        } else {
            MeetingCreateActivity2.launch(context, eMeetingBean, requestCode, eMeetingSubjectBean);
        }
    }


    /**
     * desc:初始化会议和内容数据
     */
    private static List<MeetingCreateBean> initMeetingCreateData(Context context, int createType, MeetingBean meetingBean, MeetingSubjectBean meetingSubjectBean) {

        // A null meetingBean builds the rows for a new meeting. Only these rows are added: topic,
        // goal title and input, participant title and list, subject, type, picture, attachment
        // header and public. The room, time, agenda, agenda-detail, attachment-file and
        // preparation rows all depend on fields of an existing meeting.
        List<MeetingCreateBean> list = new ArrayList<>();
        //********************(1)会议主题********************

        MeetingCreateBean cb2 = new MeetingCreateBean(createType, 2);
        cb2.setTitleValue(LanguageV2Util.getText("会议主题", meetingBean) + "：");
        cb2.setHintValue(LanguageV2Util.getText("请输入会议主题", meetingBean));
        cb2.setIsNotShowTopEmptyView(true);

        if (meetingBean != null) {
            cb2.setValue(meetingBean.getTitle());
        }
        list.add(cb2);

        // The room row appears only for an existing meeting whose office name is non-null and
        // non-empty, and it carries both the office id and the office name.
        if (meetingBean != null && meetingBean.getOfficeName() != null && !meetingBean.getOfficeName().isEmpty()) {
            //********************(2)会议室********************
            MeetingCreateBean cb5 = new MeetingCreateBean(createType, 5);

            cb5.setTitleValue(LanguageV2Util.getText("请选择", meetingBean) + LanguageV2Util.getText("地点", meetingBean) + "：");
            cb5.setValue(meetingBean.getOfficeName());
            cb5.setMeetRoomBean(new MeetRoomBean(meetingBean.getEmeetingOfficeId(), meetingBean.getOfficeName()));

            cb5.setIsNotShowTopEmptyView(true);
            // Room, time, agenda and preparation rows are locked whenever the meeting status is
            // anything other than 1. Topic, goal, participants, subject, type, pictures,
            // attachments and the public row stay editable.
            cb5.setIsUneditable(meetingBean.getStatus() != 1);
            list.add(cb5);
        }


        // The time row is shown if either date is positive. For example, a start of 0 with a
        // positive end still adds the row, with start time 0.
        if (meetingBean != null && (meetingBean.getStartDate() > 0 || meetingBean.getEndDate() > 0)) {
            MeetingCreateBean cb3 = new MeetingCreateBean(createType, 3);
            cb3.setStartTime(meetingBean.getStartDate());
            cb3.setEndTime(meetingBean.getEndDate());
            cb3.setIsUneditable(meetingBean.getStatus() != 1);

            list.add(cb3);
        }

        // The agenda row always has an AgendaBean attached and is added in every sub-case. A
        // positive agenda id gives a conventional agenda carrying the meeting's details. Otherwise
        // a non-empty detail list gives a temporary agenda. Otherwise the agenda is marked as no
        // process.
        if (meetingBean != null && meetingBean.getNeedOffice()) {
            //********************(3)会议议程********************
            MeetingCreateBean cb4 = new MeetingCreateBean(createType, 6);
            cb4.setTitleValue(LanguageV2Util.getText("会议议程", meetingBean) + "：");
            cb4.setValue(meetingBean.getEmeetingAgendaName());
            cb4.setIsShowImageRight(true);


            cb4.setIsUneditable(meetingBean.getStatus() != 1);
            if (meetingBean.getEmeetingAgendaId() > 0) {
                AgendaBean agendaBean = new AgendaBean(meetingBean.getEmeetingAgendaId(), meetingBean.getEmeetingAgendaName());
                // The tag strings set here and below match the tags used in
                // toMeetingListChooseActivity, so a choice made there and an agenda rebuilt here
                // carry the same tag.
                agendaBean.setAgendaTag("agenda.conventional.process");
                agendaBean.setAgendaDetailDatas(meetingBean.getAgendaDetailDatas());
                cb4.setAgendaBean(agendaBean);
                list.add(cb4);
            } else if (meetingBean.getAgendaDetailDatas() != null && meetingBean.getAgendaDetailDatas().size() > 0) {
                cb4.setValue(LanguageV2Util.getText("临时流程", meetingBean));
                AgendaBean agendaBean = new AgendaBean();
                agendaBean.setName(LanguageV2Util.getText("临时流程", meetingBean));
                agendaBean.setAgendaTag("agenda.temp.process");
                cb4.setAgendaBean(agendaBean);
                list.add(cb4);
            } else {
                cb4.setValue(LanguageV2Util.getText("无流程", meetingBean));
                AgendaBean agendaBean = new AgendaBean();
                agendaBean.setName(LanguageV2Util.getText("无流程", meetingBean));
                agendaBean.setAgendaTag("agenda.no.process");
                cb4.setAgendaBean(agendaBean);
                list.add(cb4);
            }


        }

        //********************(3-1)会议议程内容********************
        if (meetingBean != null && meetingBean.getAgendaDetailDatas() != null && meetingBean.getAgendaDetailDatas().size() > 0) {
            for (AgendaDetailBean agendaDetailBean : meetingBean.getAgendaDetailDatas()) {
                MeetingCreateBean cb22 = new MeetingCreateBean(createType, 27);
                cb22.setAgendaDetailBean(agendaDetailBean);
                list.add(cb22);
            }
        }
        //********************(4)会议目标********************
        MeetingCreateBean cb7 = new MeetingCreateBean(createType, 7);
        cb7.setTitleValue(LanguageV2Util.getText("会议目标", meetingBean) + "(" + LanguageV2Util.getText("背景", meetingBean) + ")：");
        cb7.setIsShowImageRight(false);
        list.add(cb7);

        MeetingCreateBean cb8 = new MeetingCreateBean(createType, 8);
        cb8.setHintValue(LanguageV2Util.getText("请输入会议目标或背景", meetingBean));
        if (meetingBean != null) {
            cb8.setValue(meetingBean.getContent());
        }
        list.add(cb8);

        //********************(5)参会人********************

        MeetingCreateBean cb9 = new MeetingCreateBean(createType, 9);
        cb9.setTitleValue(LanguageV2Util.getText("参会人", meetingBean) + "：");
        cb9.setImageRightResId(R.mipmap.meeting_add);
        cb9.setIsShowImageRight(true);
        list.add(cb9);

        MeetingCreateBean cb10 = new MeetingCreateBean(createType, 10);
        cb10.setHintValue(LanguageV2Util.getText("选择参会人", meetingBean));
        // When editing, the meeting's own user list is used, even if it is null. For a new meeting
        // the stored login is read and its user becomes the only participant. If no login or user
        // is stored, the row starts with no users.
        if (meetingBean != null) {
            cb10.setUsers(meetingBean.getUsers());
        } else {
            LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(context, "JYCreateL1");
            if (loginBean != null && loginBean.user != null) {
                List<Employee> list2 = new ArrayList<>();
                list2.add(loginBean.user);
                cb10.setUsers(list2);
            }
        }
        list.add(cb10);

        //********************(6)关联专题********************
        MeetingCreateBean cb11 = new MeetingCreateBean(createType, 11);
        cb11.setTitleValue(LanguageV2Util.getText("关联专题", meetingBean) + "：");
        cb11.setExtraValue("(" + LanguageV2Util.getText("选填", meetingBean) + ")");
        cb11.setHintValue(LanguageV2Util.getText("请选择", meetingBean) + LanguageV2Util.getText("关联专题", meetingBean));
        cb11.setIsShowImageRight(true);
        // A subject passed in explicitly takes priority over the meeting's own subject. In both
        // branches a null subject name is shown as an empty string.
        if (meetingSubjectBean != null) {
            cb11.setSubjectBean(meetingSubjectBean);
            cb11.setValue(meetingSubjectBean.getName() == null ? "" : meetingSubjectBean.getName());
        } else if (meetingBean != null && meetingBean.getEmeetingSubject() != null) {
            cb11.setSubjectBean(meetingBean.getEmeetingSubject());
            cb11.setValue(meetingBean.getEmeetingSubject() != null && meetingBean.getEmeetingSubject().getName() != null ? meetingBean.getEmeetingSubject().getName() : "");
        }


        list.add(cb11);

        //********************(7)会议类型********************
        MeetingCreateBean cb12 = new MeetingCreateBean(createType, 12);
        cb12.setTitleValue(LanguageV2Util.getText("会议类型", meetingBean) + "：");
        cb12.setExtraValue("(" + LanguageV2Util.getText("选填", meetingBean) + ")");
        cb12.setHintValue(LanguageV2Util.getText("请选择", meetingBean) + LanguageV2Util.getText("会议类型", meetingBean));
        cb12.setIsShowImageRight(true);
        if (meetingBean != null) {
            cb12.setMeetTypeBean(new AdviseTypesBean(meetingBean.getEmeetingTypeId(), meetingBean.getEmeetingTypeName()));
            cb12.setValue(meetingBean.getEmeetingTypeName() != null ? meetingBean.getEmeetingTypeName() : "");
        }
        list.add(cb12);

        //********************(8)图片********************
        MeetingCreateBean cb13 = new MeetingCreateBean(createType, 13);
        FileEntity fileEntity1 = new FileEntity("file_add", "file_add", 5);
        List<FileEntity> dataList = new ArrayList<>();
        // Uses the same picture rule as the summary builder: up to 8 images get a trailing
        // "file_add" entry, 9 get none. A null or empty image list leaves only the "file_add"
        // entry.
        if (meetingBean != null && meetingBean.getImages() != null && meetingBean.getImages().size() > 0) {
            dataList.addAll(FileUploadUtil.getInstance().resource2FileEntityList(meetingBean.getImages()));
            if (meetingBean.getImages().size() < 9) {
                dataList.add(fileEntity1);
            }
        } else {
            dataList.add(fileEntity1);
        }
        cb13.setPictureBean(new MeetingPictureBean(dataList));
        list.add(cb13);

        //********************(9)附件********************
        MeetingCreateBean cb14 = new MeetingCreateBean(createType, 14);
        cb14.setTitleValue(LanguageV2Util.getText("附件", meetingBean) + "：");
        cb14.setImageRightResId(R.mipmap.enclosure_add);
        cb14.setIsShowImageRight(true);
        list.add(cb14);

        // After the header row of kind 14, each existing attachment becomes its own kind 15 row,
        // in the meeting's order, converted through FileUploadUtil.
        if (meetingBean != null && meetingBean.getAttachments() != null && meetingBean.getAttachments().size() > 0) {
            for (ResourceUploadBean resourceUploadBean : meetingBean.getAttachments()) {
                MeetingCreateBean cb15 = new MeetingCreateBean(createType, 15);
                cb15.setAttachmentBean(FileUploadUtil.getInstance().resource2FileEntity(resourceUploadBean));
                list.add(cb15);
            }
        }
        //********************(10)会前准备********************
        if (meetingBean != null && meetingBean.getNeedOffice()) {
            MeetingCreateBean cb16 = new MeetingCreateBean(createType, 16);
            cb16.setTitleValue(LanguageV2Util.getText("会前准备", meetingBean) + "：");
            cb16.setImageRightResId(R.mipmap.meeting_add);
            cb16.setIsShowImageRight(true);
            cb16.setIsUneditable(meetingBean.getStatus() != 1);
            list.add(cb16);
            if (meetingBean.getMeetingPrepares() != null && meetingBean.getMeetingPrepares().size() > 0) {
                for (MeetingPrepareBean prepareBean : meetingBean.getMeetingPrepares()) {
                    MeetingCreateBean cb17 = new MeetingCreateBean(createType, 17);
                    cb17.setPrepareBean(prepareBean);
                    cb17.setIsNotShowTopEmptyView(true);
                    cb17.setIsUneditable(meetingBean.getStatus() != 1);
                    list.add(cb17);
                }
            }

        }
        //********************(11)公开********************
        MeetingCreateBean cb18 = new MeetingCreateBean(createType, 18);
        cb18.setTitleValue(LanguageV2Util.getText("公开", meetingBean));
        // The public row starts with isSecrect true. An existing meeting then replaces it with its
        // own isSecret value, so true applies only to new meetings.
        cb18.setIsSecrect(true);
        if (meetingBean != null) {
            cb18.setIsSecrect(meetingBean.getIsSecret());
        }
        list.add(cb18);

        return list;
    }

    /**
     * desc:创建任务(任务的创建 以及主任务下发子任务)
     */
    public static void toCreateTaskActivity(Context context, int createType, String title, boolean isSubTask, boolean isContentSet, long emeetingId, long parentId, String defaultContent, MeetingTaskBean taskBean, List<Employee> attendUsers, List<AgendaDetailBean> agendaDetailDatas) {
        // This shorter overload passes a null meeting. In initTaskData that makes the logged-in
        // user the only owner candidate and uses the one-meeting-free text lookups.
        toCreateTaskActivity(context, createType, title, isSubTask, isContentSet, emeetingId, parentId, defaultContent, taskBean, attendUsers, agendaDetailDatas, null);
    }

    /**
     * desc:创建任务(任务的创建 以及主任务下发子任务), 数据由initTaskData生成
     */
    public static void toCreateTaskActivity(Context context, int createType, String title, boolean isSubTask, boolean isContentSet, long emeetingId, long parentId, String defaultContent, MeetingTaskBean taskBean, List<Employee> attendUsers, List<AgendaDetailBean> agendaDetailDatas, MeetingBean meetingBean) {
        Bundle bundle = new Bundle();

        // The row list is built from the same arguments that are then stored below, so the screen
        // receives both the prepared rows and the raw values.
        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) initTaskData(context, createType, isSubTask, isContentSet, defaultContent, taskBean, agendaDetailDatas, meetingBean));
        bundle.putInt("createType", createType);
        bundle.putString("title", title);
        bundle.putLong("emeetingId", emeetingId);
        bundle.putLong("parentId", parentId);
        // isParentTask is stored as the inverse of isSubTask. The screen gets this flag instead of
        // isSubTask itself.
        bundle.putBoolean("isParentTask", !isSubTask);

        // Both caller lists must be ArrayList instances or null. Any other List implementation
        // throws ClassCastException on these casts.
        bundle.putParcelableArrayList("agendaDetailDatas", (ArrayList<? extends Parcelable>) agendaDetailDatas);
        bundle.putParcelableArrayList("attendUsers", (ArrayList<? extends Parcelable>) attendUsers);
        // A new task is sent with id 0. An existing task sends its id and also the whole bean
        // under "taskBean".
        bundle.putLong("id", taskBean == null ? 0L : taskBean.getId());
        bundle.putSerializable("taskBean", taskBean);
        bundle.putSerializable("meetingBean", meetingBean);
        startActivity(context, MeetingCreateActivity.class, bundle);
    }

    /**
     * desc:用于初始化创建任务的参数 (任务的创建 以及主任务下发子任务)
     */
    private static List<MeetingCreateBean> initTaskData(Context context, int createType, boolean isSubTask, boolean isContentSet, String defaultContent, MeetingTaskBean taskBean, List<AgendaDetailBean> agendaDetailDatas, MeetingBean meetingBean) {

        // When the application's company model type is 36, this flag removes the content title
        // row, the copy-to section, the acceptance section and the final kind 1 row. It also
        // switches the content hint to a different text.
        boolean is = MyApplication.getMyApplication().getCompanyModelType() == 36;
        List<MeetingCreateBean> list = new ArrayList<>();


        //任务内容标题
        if (!is) {
            MeetingCreateBean mcb1 = new MeetingCreateBean(createType, 53);
            mcb1.setTitleValue(LanguageV2Util.getText("任务内容", meetingBean) + "：");
            mcb1.setIsNotShowTopEmptyView(true);
            list.add(mcb1);
        }
        //任务内容
        MeetingCreateBean mcb2 = new MeetingCreateBean(createType, 54);
        if (is) {
            mcb2.setHintValue(LanguageV2Util.getText("请输入", meetingBean) + LanguageV2Util.getText("计划措施", meetingBean));
        } else {
            mcb2.setHintValue(LanguageV2Util.getText("请输入", meetingBean) + LanguageV2Util.getText("任务内容", meetingBean));
        }

        // isContentSet forces the given default content, even a null one. Otherwise the task's own
        // content is used, except for createType 39, which leaves the content empty. Type 39 also
        // ignores the task's images further down.
        if (isContentSet) {
            mcb2.setValue(defaultContent);
        } else {
            if (createType != 39) {
                mcb2.setValue((taskBean == null ? null : taskBean.getContent()));
            }
        }
        list.add(mcb2);

        //来源于议程/KPI指标  任务
        if (!isSubTask && (agendaDetailDatas != null && agendaDetailDatas.size() > 0)) {
            MeetingCreateBean mcb26 = new MeetingCreateBean(createType, 45);
            boolean isKpi = MyApplication.getMyApplication().getCompanyModelType() == 35;
            if (isKpi) {
                mcb26.setTitleValue(LanguageV2Util.getText("KPI指标", meetingBean) + "：");
            } else {
                mcb26.setTitleValue(LanguageV2Util.getText("会议议程", meetingBean) + "：");
            }
            mcb26.setHintValue(LanguageV2Util.getText("请选择", meetingBean));
            mcb26.setIsShowImageRight(true);

            // When editing, the selected detail is rebuilt from the id and content stored on the
            // task.
            if (taskBean != null) {
                AgendaDetailBean agendaDetailBean = new AgendaDetailBean(taskBean.getEmeetingAgendaDetailStoreId(), taskBean.getEmeetingAgendaDetailStoreContent());
                mcb26.setAgendaDetailBean(agendaDetailBean);
                mcb26.setValue(taskBean.getEmeetingAgendaDetailStoreContent());
            }
            list.add(mcb26);
        }
        //图片
        MeetingCreateBean mcb3 = new MeetingCreateBean(createType, 13);
        FileEntity fileEntity1 = new FileEntity("file_add", "file_add", 5);
        List<FileEntity> dataList = new ArrayList<>();
        // Same picture rule as the other builders: fewer than 9 images get the "file_add" entry
        // appended. For type 39, or a task with no images, only the "file_add" entry is kept.
        if (taskBean != null && taskBean.getImages() != null && taskBean.getImages().size() > 0 && createType != 39) {//添加图片
            dataList.addAll(FileUploadUtil.getInstance().resource2FileEntityList(taskBean.getImages()));
            if (taskBean.getImages().size() < 9) {
                dataList.add(fileEntity1);
            }

        } else {
            dataList.add(fileEntity1);
        }
        mcb3.setPictureBean(new MeetingPictureBean(dataList));
        list.add(mcb3);

        //截止时间
        MeetingCreateBean mcb4 = new MeetingCreateBean(createType, 55);
        mcb4.setTitleValue(LanguageV2Util.getText("截止时间", meetingBean) + "：");
        mcb4.setHintValue(LanguageV2Util.getText("请选择", meetingBean));
        mcb4.setIsShowImageRight(true);
        // The end time is 0 for a new task. The display text is formatted only for a positive
        // stored date, so a stored 0 shows an empty value.
        mcb4.setEndTime(taskBean == null ? 0L : taskBean.getExpectEndDate());
        String dateStr = "";
        if (taskBean != null && taskBean.getExpectEndDate() > 0) {
            dateStr = DateUtil.changeYearMonthDayHourMinute(taskBean.getExpectEndDate());
        }
        mcb4.setValue(dateStr);
        list.add(mcb4);


        //主负责人
        MeetingCreateBean mcb5 = new MeetingCreateBean(createType, 56);
        mcb5.setTitleValue(LanguageV2Util.getText("主负责人", meetingBean) + "：");
        mcb5.setHintValue(LanguageV2Util.getText("请选择", meetingBean));
        mcb5.setIsShowImageRight(true);
        mcb5.setEmployee((taskBean == null ? null : taskBean.getUser()));
        String name = "";
        if (taskBean != null && taskBean.getUser() != null && taskBean.getUser().name != null) {
            name = taskBean.getUser().name;
        }
        mcb5.setValue(name);


        LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(context, "JYCreateL1");
        List<Employee> userTemp = new ArrayList<>();
        // The candidate list is used only to pick a default owner. If the logged-in user created
        // the meeting, the candidates are the meeting's users plus the creator, appended when
        // missing and compared by userId. Otherwise the logged-in user is the sole candidate.
        if (meetingBean != null && loginBean.userId == meetingBean.getUserId()) {//登录者为会议创建者


            if (meetingBean.getUsers() != null && meetingBean.getUsers().size() > 0) {
                userTemp.addAll(meetingBean.getUsers());
            }


            //创建者不是参会人
            boolean isContainer = false;
            // The loop does not stop at the first match; any matching userId sets the flag, and
            // the result is the same.
            for (Employee employee : userTemp) {
                if (meetingBean.getUserId() == employee.userId) {
                    isContainer = true;
                }
            }
            if (!isContainer) {//新增创建者为参会人
                userTemp.add(new Employee(meetingBean.getUserId(), meetingBean.getUserName()));
            }


        } else {//否则默认是登录人
            userTemp.add(loginBean.user);
        }


        // Pre-selects the owner only when there is exactly one candidate and no owner name is set
        // yet. For example, a creator with meeting users A and B who are not the creator gets 3
        // candidates and no default. A non-creator always gets one candidate, so a new task
        // defaults to them.
        if (userTemp.size() == 1 && TextUtils.isEmpty(mcb5.getValue())) {//默认选中
            mcb5.setEmployee(userTemp.get(0));
            mcb5.setValue(userTemp.get(0).name);
        }

        list.add(mcb5);


        //协助人
        MeetingCreateBean mcb6 = new MeetingCreateBean(createType, 57);
        mcb6.setTitleValue(LanguageV2Util.getText("协助人", meetingBean) + "：");
        mcb6.setIsShowImageRight(true);
        mcb6.setImageRightResId(R.mipmap.meeting_add);
        list.add(mcb6);

        //协助人列表
        MeetingCreateBean mcb7 = new MeetingCreateBean(createType, 58);

        // Assistants come only from an existing task. A new task's list row starts with null
        // users.
        mcb7.setUsers(taskBean == null ? null : taskBean.getAssistants());
        list.add(mcb7);


        if (!is) {
            //完成以后抄送人
            MeetingCreateBean mcb8 = new MeetingCreateBean(createType, 59);
            mcb8.setTitleValue(LanguageV2Util.getText("任务完成后抄送", meetingBean) + "：");
            mcb8.setIsShowImageRight(true);
            mcb8.setImageRightResId(R.mipmap.meeting_add);
            list.add(mcb8);


            //完成以后抄送人列表
            MeetingCreateBean mcb9 = new MeetingCreateBean(createType, 60);
            mcb9.setUsers((taskBean != null ? taskBean.getCcUsers() : null));
            list.add(mcb9);
        }


        //是否需要验收人
        if (!is) {
            MeetingCreateBean mcb10 = new MeetingCreateBean(createType, 61);
            mcb10.setTitleValue(LanguageV2Util.getText("是否需要验收人", meetingBean) + "：");
            mcb10.setRbLeftValue(LanguageV2Util.getText("是", meetingBean));
            mcb10.setRbRightValue(LanguageV2Util.getText("否", meetingBean));

            list.add(mcb10);

            //验收人
            if (taskBean != null && taskBean.getCheckUser() != null) {
                mcb10.setIs(true);
                MeetingCreateBean mcb11 = new MeetingCreateBean(createType, 62);
                mcb11.setEmployee(taskBean.getCheckUser());
                String checkName = "";

                if (taskBean.getCheckUser() != null) {
                    checkName = taskBean.getCheckUser().name;
                }

                mcb11.setValue(checkName);
                mcb11.setIsNotShowTopEmptyView(true);
                list.add(mcb11);

            } else {
                mcb10.setIs(false);

            }
            // The bare kind 1 row closes the list, but only outside company model type 36.
            list.add(new MeetingCreateBean(createType, 1));

        }
        return list;
    }


    /**
     * desc:上传附件界面的数据
     */
    private static List<MeetingCreateBean> initUploadAttachment(Context context, int createType) {
        // Builds just the attachment header row, with no file rows. toUploadAttachmentActivity
        // uses this list only for createType 21.
        List<MeetingCreateBean> list = new ArrayList<>();
        //添加附件
        MeetingCreateBean mcb14 = new MeetingCreateBean(createType, 14);
        mcb14.setTitleValue(LanguageV2Util.getText("附件") + "：");
        mcb14.setImageRightResId(R.mipmap.enclosure_add);
        mcb14.setIsShowImageRight(true);
        list.add(mcb14);
        return list;
    }


    /**
     * desc:选择会议流程
     */
    public static void toMeetingListChooseActivity(Context context, int createType, String title, AgendaBean agendaBean) {
        Bundle bundle = new Bundle();


        List<MeetingCreateBean> list = new ArrayList<>();

        // Only createType 8 fills the list. Any other type opens the chooser with an empty list,
        // plus the title and the current agenda.
        if (createType == 8) {

            // mc1 is created first but added after the no-process row. The final order is: no
            // process, bare kind 1 row, new process, temporary process, add-agenda row.
            MeetingCreateBean mc1 = new MeetingCreateBean(createType, 1);

            //无流程
            MeetingCreateBean mc2 = new MeetingCreateBean(createType, 21);
            mc2.setIsShowImageLeft(true);
            mc2.setIsNotShowTopEmptyView(true);
            mc2.setTitleValue(LanguageV2Util.getText("无流程"));
            AgendaBean agendaBeanNo = new AgendaBean();
            agendaBeanNo.setName(LanguageV2Util.getText("无流程"));
            // The no-process and temporary choices carry the same tag strings that
            // initMeetingCreateData writes, so a selection can be matched against an existing
            // meeting's agenda.
            agendaBeanNo.setAgendaTag("agenda.no.process");
            mc2.setAgendaBean(agendaBeanNo);
            list.add(mc2);

            list.add(mc1);

            //新建流程
            MeetingCreateBean mc3 = new MeetingCreateBean(createType, 22);
            mc3.setIsShowImageLeft(true);
            mc3.setImageLeftResId(R.mipmap.icon_create);
            mc3.setTitleValue(LanguageV2Util.getText("新建流程"));
            list.add(mc3);


            //临时流程
            MeetingCreateBean mc4 = new MeetingCreateBean(createType, 23);
            mc4.setIsShowImageLeft(true);
            mc4.setTitleValue(LanguageV2Util.getText("临时流程"));
            AgendaBean agendaBean2 = new AgendaBean();
            agendaBean2.setName(LanguageV2Util.getText("临时流程"));
            agendaBean2.setAgendaTag("agenda.temp.process");
            mc4.setAgendaBean(agendaBean2);
            list.add(mc4);

            //添加议程
            MeetingCreateBean mc5 = new MeetingCreateBean(createType, 24);
            mc5.setIsShowImageRight(true);
            mc5.setIsNotShowTopEmptyView(true);
            mc5.setImageRightResId(R.mipmap.meeting_add);
            mc5.setItemViewBg(R.color.common_style_bg_new);
            list.add(mc5);
        }


        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
        bundle.putInt("createType", createType);
        bundle.putString("title", title);
        // agendaBean may be null. It is stored as the current selection alongside the list.
        bundle.putSerializable("agendaBean", agendaBean);

        startActivity(context, MeetingSwipeListChooseActivity.class, bundle);
    }

    /**
     * desc:选择议程内容 ，添加单个/多个
     */
    public static void toChooseAgendaInSummaryctivity(Context context, int createType, String title, List<AgendaDetailBean> agendaDetailDatas) {


        // Each agenda detail becomes a kind 50 row with its content as the title and its minutes
        // followed by the localized unit as the value; for example, 15 minutes gives "15" plus
        // that unit. A null or empty list opens the chooser with no rows.
        List<MeetingCreateBean> list = new ArrayList<>();

        if (agendaDetailDatas != null && agendaDetailDatas.size() > 0) {
            for (AgendaDetailBean agendaDetailBean1 : agendaDetailDatas) {
                MeetingCreateBean cb6 = new MeetingCreateBean(createType, 50);
                cb6.setIsNotShowTopEmptyView(true);
                cb6.setAgendaDetailBean(agendaDetailBean1);
                cb6.setTitleValue(agendaDetailBean1.getContent());
                cb6.setValue(agendaDetailBean1.getMinutes() + LanguageV2Util.getText("分"));

                list.add(cb6);
            }
        }

        Bundle bundle = new Bundle();

        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
        bundle.putInt("createType", createType);
        bundle.putString("title", title);


        startActivity(context, MeetingSwipeListChooseActivity.class, bundle);
    }

    /**
     * desc:新建/修改/编辑 会议流程
     */
    public static void toUpdateAgendaActivity(Context context, int createType, String title, AgendaBean AgendaBean) {
        // The parameter AgendaBean has the same name as the class. In expressions such as
        // AgendaBean.getName(), Java resolves it to the parameter, not to the type.
        Bundle bundle = new Bundle();


        List<MeetingCreateBean> list = new ArrayList<>();


        MeetingCreateBean mc1 = new MeetingCreateBean(createType, 26);
        mc1.setTitleValue(LanguageV2Util.getText("议程名") + "：");
        mc1.setHintValue(LanguageV2Util.getText("请输入议程名"));
        mc1.setIsNotShowTopEmptyView(true);

        if (AgendaBean != null) {
            mc1.setValue(AgendaBean.getName());
        }
        list.add(mc1);


        // When editing, each stored detail becomes a kind 25 row carrying its content, its minutes
        // as a string and its id. An agenda with no details adds no such rows. A null agenda
        // instead gets two blank kind 25 rows showing only hints.
        if (AgendaBean != null) {
            if (AgendaBean.getAgendaDetailDatas() != null && AgendaBean.getAgendaDetailDatas().size() > 0) {
                for (AgendaDetailBean agendaDetailBean1 : AgendaBean.getAgendaDetailDatas()) {
                    MeetingCreateBean mc3 = new MeetingCreateBean(createType, 25);
                    mc3.setValue(agendaDetailBean1.getContent());
                    mc3.setMinute("" + agendaDetailBean1.getMinutes());
                    mc3.setId(agendaDetailBean1.getId());
                    list.add(mc3);
                }
            }
        } else {
            //默认提示Item
            for (int i = 0; i < 2; i++) {
                MeetingCreateBean mc4 = new MeetingCreateBean(createType, 25);
                mc4.setHintValue(LanguageV2Util.getText("请输入议程内容"));
                mc4.setMinuteHint(LanguageV2Util.getText("请输入时长"));
                list.add(mc4);
            }

        }


        // The add row of kind 24 is always last, after the name row and any detail rows.
        MeetingCreateBean mc2 = new MeetingCreateBean(createType, 24);
        mc2.setIsShowImageRight(true);
        mc2.setImageRightResId(R.mipmap.meeting_add);
        mc2.setItemViewBg(R.color.common_style_bg_new);
        mc2.setIsNotShowTopEmptyView(true);
        list.add(mc2);


        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
        bundle.putInt("createType", createType);
        bundle.putString("title", title);
        bundle.putSerializable("agendaBean", AgendaBean);

        startActivity(context, MeetingSwipeListChooseActivity.class, bundle);
    }


    /**
     * desc:新建专题
     */
    public static void toUpdateSubjectActivity(Context context, int createType, String title, MeetingSubjectBean meetingSubjectBean) {


        // Only createType 6 under company model type 32 or 36 takes the network path. Every other
        // combination builds the list at once in the else branch.
        if (createType == 6 && (MyApplication.getMyApplication().getCompanyModelType() == 32
                || MyApplication.getMyApplication().getCompanyModelType() == 36)) {
            //先获取专题的会议时间规则
            new MeetingApi(context, new OnNetRequest(context, true, ((BaseActivity) context).handlerMain) {
                @Override
                public void onSuccess(String elementJSONString) {
                    super.onSuccess(elementJSONString);

                    // fastjson parses the response into rule objects. The later null checks keep a
                    // null result from breaking the header or the rule loop.
                    List<EmeetingSubjectConfigRule> emeetingSubjectConfigRuleList = JSON.parseArray(elementJSONString, EmeetingSubjectConfigRule.class);

                    long eMeetingSubjectConfigRuleId = 0L;

                    if (emeetingSubjectConfigRuleList != null && emeetingSubjectConfigRuleList.size() > 0) {
                        eMeetingSubjectConfigRuleId = emeetingSubjectConfigRuleList.get(0).getEmeetingSubjectConfigId();
                    }


                    List<MeetingCreateBean> list = new ArrayList<>();


                    //专题名称
                    MeetingCreateBean mc6 = new MeetingCreateBean(createType, 20);
                    mc6.setTitleValue(LanguageV2Util.getText("专题") + "：");
                    mc6.setHintValue(LanguageV2Util.getText("请输入专题名"));
                    list.add(mc6);


                    // The subject name row is added to the list before its value is set. The value
                    // is filled in on the same object, so the row still shows the name.
                    if (meetingSubjectBean != null) {
                        mc6.setValue(meetingSubjectBean.getName() == null ? "" : meetingSubjectBean.getName());
                    }


                    //主负责人
                    MeetingCreateBean mc7 = new MeetingCreateBean(createType, 21);
                    mc7.setTitleValue(LanguageV2Util.getText("主负责人") + "：");

                    // The owner row is always the logged-in user, even when an existing subject is
                    // being edited. With no stored login it holds a null employee and an empty
                    // name.
                    LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(context, "JYCreateL1");
                    mc7.setEmployee(loginBean == null ? null : loginBean.user);
                    String name = "";
                    if (loginBean != null && loginBean.user != null && loginBean.user.name != null) {
                        name = loginBean.user.name;
                    }
                    mc7.setValue(name);
                    list.add(mc7);


                    //会议室
                    if (MyApplication.getMyApplication().getCompanyModelType() == 32) {
                        MeetingCreateBean mc8 = new MeetingCreateBean(createType, 2);
                        mc8.setTitleValue(LanguageV2Util.getText("会议室") + "：");
                        mc8.setHintValue(LanguageV2Util.getText("请选择会议室"));
                        if (meetingSubjectBean != null) {
                            mc8.setMeetRoomBean(new MeetRoomBean(meetingSubjectBean.getEmeetingOfficeId(), meetingSubjectBean.getEmeetingOfficeName()));
                            mc8.setValue(meetingSubjectBean.getEmeetingOfficeName() == null ? "" : meetingSubjectBean.getEmeetingOfficeName());
                        }
                        list.add(mc8);

                    }

                    //会议类型
                    if (MyApplication.getMyApplication().getCompanyModelType() != 36) {
                        MeetingCreateBean mc9 = new MeetingCreateBean(createType, 6);
                        mc9.setTitleValue(LanguageV2Util.getText("会议类型") + "：");
                        mc9.setHintValue(LanguageV2Util.getText("请选择") + LanguageV2Util.getText("会议类型"));
                        mc9.setIsShowImageRight(true);
                        if (meetingSubjectBean != null) {
                            mc9.setMeetTypeBean(new AdviseTypesBean(meetingSubjectBean.getEmeetingTypeId(), meetingSubjectBean.getEmeetingTypeName()));
                            mc9.setValue(meetingSubjectBean.getEmeetingTypeName() == null ? "" : meetingSubjectBean.getEmeetingTypeName());
                        }
                        list.add(mc9);


                    }

                    MeetingCreateBean mc10 = new MeetingCreateBean(createType, 10);
                    list.add(mc10);

                    //成员
                    MeetingCreateBean mc11 = new MeetingCreateBean(createType, 4);
                    mc11.setTitleValue(LanguageV2Util.getText("成员") + "：");
                    mc11.setIsShowImageRight(true);
                    mc11.setImageRightResId(R.mipmap.meeting_add);
                    if (meetingSubjectBean != null) {
                        mc11.setUsers(meetingSubjectBean.getUsers());
                    }
                    list.add(mc11);

                    //修改成功
                    MeetingCreateBean mc12 = new MeetingCreateBean(createType, 22);
                    mc12.setTitleValue(LanguageV2Util.getText("修改成功") + "：");
                    mc12.setIsShowImageRight(true);
                    if (meetingSubjectBean != null) {
                        // The record user is rebuilt as a new Employee from the subject's stored
                        // id and name. A null name is shown as an empty string.
                        mc12.setEmployee(new Employee(meetingSubjectBean.getRecordUserId(), meetingSubjectBean.getRecordUserName()));
                        mc12.setValue(meetingSubjectBean.getRecordUserName() == null ? "" : meetingSubjectBean.getRecordUserName());

                    }
                    list.add(mc12);


                    //新建规则
                    if (MyApplication.getMyApplication().getCompanyModelType() == 32
                            || MyApplication.getMyApplication().getCompanyModelType() == 36) {
                        MeetingCreateBean mc13 = new MeetingCreateBean(createType, 23);
                        mc13.setTitleValue(LanguageV2Util.getText("会议时间规则") + "：");
                        mc13.setIsShowImageRight(true);
                        mc13.setImageRightResId(R.mipmap.meeting_add);
                        list.add(mc13);
                    }


                    //遍历规则
                    for (EmeetingSubjectConfigRule emeetingSubjectConfigRule : emeetingSubjectConfigRuleList != null ? emeetingSubjectConfigRuleList : new ArrayList<EmeetingSubjectConfigRule>()) {
                        MeetingCreateBean mc14 = new MeetingCreateBean(createType, 24);
                        String[] weeks = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
                        String weekDayStr;
                        // A weekday of 1 to 7 picks an entry of the weeks array by index weekday
                        // minus 1. A weekday of 0 or less gives an empty string.
                        if (emeetingSubjectConfigRule.getWeekday() > 0) {
                            weekDayStr = weeks[emeetingSubjectConfigRule.getWeekday() - 1];
                        } else {
                            weekDayStr = "";
                        }
                        String hourMinStr;
                        // Minutes below 10 get a leading zero and hours are not padded. For
                        // example, hour 9 and minute 5 give "9:05", and hour 14 and minute 30 give
                        // "14:30".
                        if (emeetingSubjectConfigRule.getMinute() < 10) {
                            hourMinStr = emeetingSubjectConfigRule.getHour() + ":0" + emeetingSubjectConfigRule.getMinute();
                        } else {
                            hourMinStr = emeetingSubjectConfigRule.getHour() + ":" + emeetingSubjectConfigRule.getMinute();
                        }
                        String weekStr;

                        // The daily format shows only the time. The monthly format prefixes the
                        // day, so monthday 15 gives "15日/9:05". The weekly format prefixes the
                        // weekday label.
                        if (emeetingSubjectConfigRule.getType() == NewRuleActivity.getTYPE_DAY()) {//天
                            weekStr = "每日";
                        } else if (emeetingSubjectConfigRule.getType() == NewRuleActivity.getTYPE_MONTH()) {//月
                            hourMinStr = emeetingSubjectConfigRule.getMonthday() + "日/" + hourMinStr;
                            weekStr = "每月";

                        } else if (emeetingSubjectConfigRule.getType() == NewRuleActivity.getTYPE_WEEK()) {//周
                            hourMinStr = weekDayStr + "/" + hourMinStr;
                            weekStr = "每周";

                        } else {
                            // Any type other than the day, month and week constants is formatted
                            // as a fixed week of the month. For example, week 2, weekday 3 and
                            // 9:05 give "第2周/" followed by the third weekday entry and "/9:05".
                            hourMinStr = "第" + emeetingSubjectConfigRule.getWeek() + "周/" + weekDayStr + "/" + hourMinStr;
                            weekStr = "每月固定周";
                        }


                        mc14.setTitleValue(weekStr);
                        mc14.setValue(hourMinStr);
                        mc14.setId(emeetingSubjectConfigRule.getId());
                        mc14.setSubjectBean(meetingSubjectBean);
                        mc14.setEmeetingSubjectConfigRule(emeetingSubjectConfigRule);
                        list.add(mc14);
                    }


                    // A new subject is launched with id 0. The list, id, createType and the
                    // possibly null bean all go to EditSubjectMeetingActivity.launch.
                    long meetingSubjectId = meetingSubjectBean == null ? 0 : meetingSubjectBean.getId();

                    EditSubjectMeetingActivity.launch(context, list,//传递给编辑界面的数据
                            meetingSubjectId,
                            createType,
                            meetingSubjectBean);
                }
            }).getSubjectConfig(meetingSubjectBean != null ? meetingSubjectBean.getId() : 0);
        } else {
            // The synchronous branch builds the rows with no values from meetingSubjectBean and
            // adds no rule rows. The owner row is still the logged-in user, and the bean reaches
            // the editor only through the launch arguments.
            List<MeetingCreateBean> list = new ArrayList<>();


            //专题名称
            MeetingCreateBean mc6 = new MeetingCreateBean(createType, 20);
            mc6.setHintValue(LanguageV2Util.getText("请输入专题名"));
            mc6.setIsNotShowTopEmptyView(true);

            mc6.setTitleValue(LanguageV2Util.getText("专题") + "：");
            list.add(mc6);


            //主负责人
            MeetingCreateBean mc7 = new MeetingCreateBean(createType, 21);
            mc7.setTitleValue(LanguageV2Util.getText("主负责人") + "：");

            LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(context, "JYCreateL1");
            mc7.setEmployee(loginBean == null ? null : loginBean.user);
            String name = "";
            if (loginBean != null && loginBean.user != null && loginBean.user.name != null) {
                name = loginBean.user.name;
            }
            mc7.setValue(name);
            list.add(mc7);


            //会议室
            if (MyApplication.getMyApplication().getCompanyModelType() == 32) {

                MeetingCreateBean mc8 = new MeetingCreateBean(createType, 2);
                mc8.setTitleValue(LanguageV2Util.getText("会议室") + "：");
                mc8.setHintValue(LanguageV2Util.getText("请选择会议室"));
                list.add(mc8);

            }

            if (MyApplication.getMyApplication().getCompanyModelType() != 36) {
                //会议类型
                MeetingCreateBean mc9 = new MeetingCreateBean(createType, 6);
                mc9.setTitleValue(LanguageV2Util.getText("会议类型") + "：");
                mc9.setHintValue(LanguageV2Util.getText("请选择") + LanguageV2Util.getText("会议类型"));
                mc9.setIsShowImageRight(true);
                list.add(mc9);
            }

            MeetingCreateBean mc10 = new MeetingCreateBean(createType, 10);
            list.add(mc10);

            //成员
            MeetingCreateBean mc11 = new MeetingCreateBean(createType, 4);
            mc11.setTitleValue(LanguageV2Util.getText("成员") + "：");
            mc11.setIsShowImageRight(true);
            mc11.setImageRightResId(R.mipmap.meeting_add);
            list.add(mc11);

            //修改成功
            MeetingCreateBean mc12 = new MeetingCreateBean(createType, 22);
            mc12.setTitleValue(LanguageV2Util.getText("修改成功") + "：");
            mc12.setIsShowImageRight(true);
            list.add(mc12);


            long meetingSubjectId = meetingSubjectBean == null ? 0 : meetingSubjectBean.getId();

            EditSubjectMeetingActivity.launch(context, list,//传递给编辑界面的数据
                    meetingSubjectId,
                    createType,
                    meetingSubjectBean);
        }

    }

    /**
     * desc:会议操作
     */

    public static void toMeetingOperateActivity(Context context, int createType, String title, MeetingBean meetingBean, long meetingId) {
        Bundle bundle = new Bundle();


        List<MeetingCreateBean> list = new ArrayList<>();
        // createType 24 or 25 gets a single kind 47 input row. Type 18 gets a copy-to header and a
        // kind 43 user list. Any other type sends an empty list.
        if (createType == 24 || createType == 25) {

            MeetingCreateBean c1 = new MeetingCreateBean(createType, 47);
            c1.setHintValue(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("拒绝理由"));
            list.add(c1);
        } else if (createType == 18) {

            MeetingCreateBean c2 = new MeetingCreateBean(createType, 42);
            c2.setTitleValue(LanguageV2Util.getText("抄送会议") + "：");
            c2.setImageRightResId(R.mipmap.meeting_add);
            c2.setIsShowImageRight(true);

            MeetingCreateBean c3 = new MeetingCreateBean(createType, 43);

            if (meetingBean != null) {
                // Without a meeting the copy-to list row starts with no users.
                c3.setUsers(meetingBean.getCcUsers());
            }
            list.add(c2);
            list.add(c3);
        }
        bundle.putInt("createType", createType);
        bundle.putString("title", title);

        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);

        // Only the meeting id is passed; the meetingBean argument is used only to seed the copy-to
        // users.
        bundle.putLong("meetingId", meetingId);
        startActivity(context, MeetingOperateActivity.class, bundle);

    }


    /**
     * desc: 已开始的会议，填写会议纪要
     */
    public static void toMeetingOperateActivity(Context context, int createType, String title, List<Employee> users) {
        Bundle bundle = new Bundle();


        List<MeetingCreateBean> list = new ArrayList<>();

        MeetingCreateBean cb1 = new MeetingCreateBean(createType, 29);
        cb1.setTitleValue(LanguageV2Util.getText("负责人"));
        // These two hints come from Android string resources, while the other labels here come
        // from LanguageV2Util.
        cb1.setHintValue(context.getString(R.string.tv_hint_select_recorder));
        cb1.setIsShowImageRight(true);

        MeetingCreateBean cb3 = new MeetingCreateBean(createType, 30);
        cb3.setHintValue(context.getString(R.string.please_enter_content_before_meeting));
        list.add(cb1);
        list.add(cb3);


        bundle.putInt("createType", createType);
        bundle.putString("title", title);

        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);

        // users must be an ArrayList or null for this cast to succeed.
        bundle.putParcelableArrayList("employees", (ArrayList<? extends Parcelable>) users);
        startActivity(context, MeetingOperateActivity.class, bundle);

    }


    /**
     * desc: 跳转到任务操作的界面
     */
    public static void toMeetingOperateActivity(Context context, int createType, String title, MeetingTaskBean taskBean, List<Employee> users) {
        Bundle bundle = new Bundle();
        bundle.putInt("createType", createType);
        bundle.putSerializable("taskBean", taskBean);
        bundle.putString("title", title);

        // initTaskOperateList may reorder the resources of this same taskBean in place for
        // createType 28 or 42.
        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) initTaskOperateList(context, createType, taskBean));
        bundle.putParcelableArrayList("employees", (ArrayList<? extends Parcelable>) users);
        startActivity(context, MeetingOperateActivity.class, bundle);


    }

    /**
     * desc: 初始化任务操作的数据
     */
    private static List<MeetingCreateBean> initTaskOperateList(Context context, int createType, MeetingTaskBean taskBean) {

        List<MeetingCreateBean> list = new ArrayList<MeetingCreateBean>();
        // A createType not listed in any case returns an empty list.
        switch (createType) {
            case 30:
            case 33:
            case 45: {//拒绝理由
                MeetingCreateBean mcb1 = new MeetingCreateBean(createType, 67);
                mcb1.setTitleValue(LanguageV2Util.getText("拒绝理由") + "：");
                list.add(mcb1);

                MeetingCreateBean mcb2 = new MeetingCreateBean(createType, 68);
                mcb2.setHintValue(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("拒绝理由"));
                list.add(mcb2);
                break;
            }
            case 28:
            case 42: {//更新描述及附件

                MeetingCreateBean mcb1 = new MeetingCreateBean(createType, 67);
                mcb1.setTitleValue(LanguageV2Util.getText("更新描述") + "：");
                list.add(mcb1);

                MeetingCreateBean mcb2 = new MeetingCreateBean(createType, 68);
                mcb2.setHintValue(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("更新描述"));
                list.add(mcb2);

                // A bare kind 1 row is placed between the description rows and the attachment
                // section.
                list.add(new MeetingCreateBean(createType, 1));


                //附件
                MeetingCreateBean mcb6 = new MeetingCreateBean(createType, 14);
                mcb6.setTitleValue(LanguageV2Util.getText("附件") + "：");
                mcb6.setImageRightResId(R.mipmap.enclosure_add);
                mcb6.setIsShowImageRight(true);
                mcb6.setIsNotShowTopEmptyView(true);
                list.add(mcb6);

                // The stored login supplies the current user's id, which is compared with each
                // resource's uploader id.
                LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(context, "JYCreateL1");//登录信息

                List<ResourceUploadBean> resouceOwn = new ArrayList<>();
                List<ResourceUploadBean> resouceOther = new ArrayList<>();
                // A null resource list is replaced on the task itself with an empty list, so the
                // loops below always have a list to work on.
                if (taskBean.getResources() == null) {
                    taskBean.setResources(new ArrayList<ResourceUploadBean>());
                }
                // Splits the resources into the current user's and everyone else's, keeping the
                // original order inside each group. For example, [mine1, other1, mine2] becomes
                // [mine1, mine2, other1].
                for (ResourceUploadBean resourceUploadBean : taskBean.getResources()) {//自己上传的排在前面
                    if (loginBean.user.id == resourceUploadBean.getUserId()) {
                        resouceOwn.add(resourceUploadBean);
                    } else {
                        resouceOther.add(resourceUploadBean);
                    }

                }

                // The task's own list is cleared and refilled, so the caller's taskBean keeps the
                // new order afterwards. The attachment rows below then follow that order.
                taskBean.getResources().clear();
                taskBean.getResources().addAll(resouceOwn);
                taskBean.getResources().addAll(resouceOther);


                //List
                for (ResourceUploadBean resourceUploadBean : taskBean.getResources()) {
                    MeetingCreateBean mcb7 = new MeetingCreateBean(createType, 15);
                    mcb7.setAttachmentBean(FileUploadUtil.getInstance().resource2FileEntity(resourceUploadBean));
                    list.add(mcb7);
                }
                break;
            }
            case 29:
            case 32:
            case 36:
            case 44: {//描述
                MeetingCreateBean mcb2 = new MeetingCreateBean(createType, 67);
                mcb2.setTitleValue(LanguageV2Util.getText("描述") + "：");
                list.add(mcb2);

                MeetingCreateBean mcb3 = new MeetingCreateBean(createType, 68);
                mcb3.setHintValue(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("描述"));
                list.add(mcb3);
                break;
            }
            // Types 27 and 43 build the same three rows, a transfer-person picker and a reason
            // title and input. Type 27 places the picker first and type 43 places it last.
            case 27: {//转移人在前
                MeetingCreateBean cb2 = new MeetingCreateBean(createType, 66);
                cb2.setIsNotShowTopEmptyView(true);
                cb2.setTitleValue(LanguageV2Util.getText("转移人") + "：");
                cb2.setHintValue(LanguageV2Util.getText("请选择"));
                list.add(cb2);

                MeetingCreateBean cb42 = new MeetingCreateBean(createType, 67);
                cb42.setTitleValue(LanguageV2Util.getText("转移原因") + "：");
                list.add(cb42);

                MeetingCreateBean cb42_ = new MeetingCreateBean(createType, 68);
                cb42_.setHintValue(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("转移原因"));
                list.add(cb42_);
                break;
            }
            case 43: {//转移原因在前

                MeetingCreateBean cb42 = new MeetingCreateBean(createType, 67);
                cb42.setTitleValue(LanguageV2Util.getText("转移原因") + "：");
                list.add(cb42);

                MeetingCreateBean cb42_ = new MeetingCreateBean(createType, 68);
                cb42_.setHintValue(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("转移原因"));
                list.add(cb42_);

                MeetingCreateBean cb2 = new MeetingCreateBean(createType, 66);
                cb2.setIsNotShowTopEmptyView(true);
                cb2.setTitleValue(LanguageV2Util.getText("转移人") + "：");
                cb2.setHintValue(LanguageV2Util.getText("请选择"));


                list.add(cb2);
                break;
            }
        }

        return list;
    }

    /**
     * desc:跳转到会议的详情界面
     */
    public static void toMeetDetailActivity(Context context, long id, int createType, String title) {
        // Uses no meeting bean and the project meeting type taken from MeetingCreateActivity2.
        toMeetDetailActivity(context, id, createType, title, null, MeetingCreateActivity2.getMEETING_PROJECT());
    }

    /**
     * desc:跳转到会议的详情界面
     */
    public static void toMeetDetailActivity(Context context, long id, int createType, String title, MeetingBean meetingBean,int meetingType) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putInt("createType", createType);
        bundle.putString("title", title);
        // putParcelable accepts a null bean, so this overload also works when only the id is
        // known.
        bundle.putParcelable("meetingBean", meetingBean);
        bundle.putInt("meetingType", meetingType);
        startActivity(context, MeetingDetailActivity.class, bundle);

    }


    public static void toMeetingTransFragmentActivity(Context context, int createType, String title) {
        // Passes a null scan result for callers that did not come from a scan.
        toMeetingTransFragmentActivity(context, createType, title, null);
    }

    public static void toMeetingTransFragmentActivity(Context context, int createType, String title, ScanBean scanBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("createType", createType);
        bundle.putString("title", title);
        // putSerializable stores null for a missing scan, so the target must check for null before
        // using it.
        bundle.putSerializable("scanBean", scanBean);
        startActivity(context, MeetingTransFragmentActivity.class, bundle);
    }
}
