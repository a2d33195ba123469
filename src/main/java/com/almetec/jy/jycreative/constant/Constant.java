/*
 * Collects app-wide integer codes and static helpers. The helpers map a module type, status or
 * record type to a label (via LanguageV2Util.getText), a color, an icon resource or a yes/no
 * config flag. Lookups over LoginBean walk its pointConfigs list or ask it for a CompanyModelBean,
 * and return null when nothing matches; the int wrappers turn that null into 0. Most label lookups
 * return an empty string for unknown codes, while meetStatusName returns null instead. Every
 * member is static, and no method keeps state between calls.
 */
package com.almetec.jy.jycreative.constant;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.CompanyModelBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.PointConfigBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

/**
 * 常量及按模块类型、状态取名称/颜色/配置的方法
 */
public class Constant {

    /**
     * 阿里云OSS
     */
    public static class OSS {
        public static final String BUCKET_NAME = "oss-bucket";
    }

    /**
     * 微信分享令牌的对象类型：会议（与评论对象类型一致，5为会议）
     */
    public static final int SHARE_MEETING = 5;

    /**
     * 任务跟踪记录类型 MeetingTaskReviewBean.type
     */
    public static final int REVIEW_TYPE_NEW = 1;//新建任务
    public static final int REVIEW_TYPE_PROCESS = 2;//更新进度
    public static final int REVIEW_TYPE_HANDLE = 3;//处理（完成/转移/处理中）
    public static final int REVIEW_TYPE_COMPLETE = 4;//完成任务
    public static final int REVIEW_TYPE_CHECK = 5;//验收
    public static final int REVIEW_TYPE_AUDIT = 6;//审核
    public static final int REVIEW_TYPE_INFO = 7;//完成协助任务
    public static final int REVIEW_TYPE_MODIFY = 8;//待重新提交
    public static final int REVIEW_TYPE_EDIT = 9;//编辑
    public static final int REVIEW_TYPE_CLOSE = 10;//关闭
    public static final int REVIEW_TYPE_DROP = 11;//撤销
    public static final int REVIEW_TYPE_DECOMPOSE = 12;//分解
    public static final int REVIEW_TYPE_DELETE = 13;//删除

    /**
     * 任务跟踪记录状态 MeetingTaskReviewBean.status
     */
    public static final int REVIEW_STATUS_DOING = 1;//进行中
    /**
     * Status codes reuse the numbers 1 to 4 that the review types also use, so a stored value can
     * only be read together with the field it came from.
     */
    public static final int REVIEW_STATUS_DONE = 2;//完成/通过
    public static final int REVIEW_STATUS_REFUSE = 3;//拒绝/驳回
    public static final int REVIEW_STATUS_TRANSFER = 4;//转移

    /**
     * LPA计划进度类型
     */
    public static final int TYPE_PROCESS_CHECK = 1;//检查
    public static final int TYPE_PROCESS_AUDIT = 2;//审核
    public static final int TYPE_PROCESS_DROP = 3;//申请撤销

    /**
     * LPA计划状态（与TaskBean的状态值一致）
     */
    public static final int STATUS_PUSHED = 1;//已推送，待检查
    public static final int STATUS_COMPLETE = 3;//已完成
    public static final int STATUS_DROP = 8;//已撤销
    public static final int STATUS_NO_PUSH = 12;//未推送（待启动）
    public static final int STATUS_DROP_PENDING = 14;//撤销待审核

    /**
     * 排班颜色，按班次顺序取
     */
    public static final String[] SCHEDULE_COLOR = {"#1E90FF", "#32CD32", "#FF8C00", "#9370DB", "#20B2AA",
            "#FF6347", "#DAA520", "#4682B4", "#C71585", "#2E8B57"};

    /**
     * 引导页图片，第1到12页
     */
    private static final int[] INDICATOR_IMAGES = {R.mipmap.indicator_1, R.mipmap.indicator_2, R.mipmap.indicator_3,
            R.mipmap.indicator_4, R.mipmap.indicator_5, R.mipmap.indicator_6, R.mipmap.indicator_7,
            R.mipmap.indicator_8, R.mipmap.indicator_9, R.mipmap.indicator_10, R.mipmap.indicator_11,
            R.mipmap.indicator_12};

    /**
     * LPA审核模块 17-26
     */
    public static boolean isLpaModel(int modelType) {
        // Inclusive range: 17 and 26 count, 16 and 27 do not. mainActivityIcon runs this test
        // before its switch.
        return modelType >= 17 && modelType <= 26;
    }

    /**
     * 提案模块 27-31
     */
    public static boolean isProposalModel(int modelType) {
        // Inclusive 27 to 31; mainActivityIcon maps these same five types to the 3i icon.
        return modelType >= 27 && modelType <= 31;
    }

    /**
     * 系统语言转语言码：中文1，其他2（英文）
     */
    public static int languageSwitchToIngeter(String language) {
        // Only the prefix is tested, so "zh", "zh-CN" and "zh_TW" all give 1, while null or "en"
        // give 2.
        if (language != null && language.startsWith("zh")) {
            return 1;
        }
        return 2;
    }

    /**
     * 快捷行动等模块的字段配置，config的第index位为1时显示该项
     */
    public static boolean fastConfig(int index, int config) {
        // Shifts the chosen bit down to position 0 and masks it. For index 2 and config 5 (binary
        // 101), (5>>2)&1 = 1, so the result is true; index 1 gives (5>>1)&1 = 0, false. Java int
        // shifts use only the low five bits of the distance, so index 32 tests the same bit as
        // index 0.
        return ((config >> index) & 1) == 1;
    }

    /**
     * LPA必填项配置，needFields的第index位为1时该项显示/必填
     */
    public static boolean lpaShow(int index, int needFields) {
        // Same bit test as fastConfig, applied to the LPA mask. For example, needFields 6 (binary
        // 110) is true for items 1 and 2 and false for item 0.
        return ((needFields >> index) & 1) == 1;
    }

    /**
     * 按模块类型取积分配置
     */
    public static PointConfigBean getPointConfigBean(LoginBean loginBean, int modelType) {
        // A null login or a null list both mean no configuration, so callers get null instead of
        // an exception.
        if (loginBean == null || loginBean.pointConfigs == null) {
            return null;
        }
        // Linear scan that returns the first match; if two configs share a modelType, the later
        // one is never returned.
        for (PointConfigBean bean : loginBean.pointConfigs) {
            if (bean.modelType == modelType) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 按模块id取积分配置
     */
    public static PointConfigBean getPointConfigBean(LoginBean loginBean, long companyModelsId) {
        // The overload is chosen by argument type: an int argument such as 5 binds to the
        // modelType version above, and only a long argument reaches this lookup by module id.
        if (loginBean == null || loginBean.pointConfigs == null) {
            return null;
        }
        for (PointConfigBean bean : loginBean.pointConfigs) {
            if (bean.companyModelsId == companyModelsId) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 完成积分，没有配置时为0
     */
    public static int getPointConfigFinishPoints(LoginBean loginBean, Context context, int modelType) {
        // Goes through the int overload of getPointConfigBean, so it matches on modelType, not on
        // module id.
        PointConfigBean bean = getPointConfigBean(loginBean, modelType);
        return bean == null ? 0 : bean.finishPoint;
    }

    /**
     * 积分配置类型，没有配置时为0
     */
    public static int getPointConfigType(LoginBean loginBean, Context context, int modelType) {
        // Uses the same modelType lookup, so a result of 0 cannot be told apart from a config
        // whose type is 0.
        PointConfigBean bean = getPointConfigBean(loginBean, modelType);
        return bean == null ? 0 : bean.type;
    }

    /**
     * 模块的字段配置
     */
    public static CompanyModelBean.CompanyModelConfigBean getColumnConfigByModelType(LoginBean loginBean, long companyModelsId) {
        // Checks indexModels before asking LoginBean for the module, so a null list returns null
        // without calling getCompanyModelBean.
        if (loginBean == null || loginBean.indexModels == null) {
            return null;
        }
        CompanyModelBean companyModelBean = loginBean.getCompanyModelBean(companyModelsId);
        // A module that is found but has no companyModelConfig also yields null.
        return companyModelBean == null ? null : companyModelBean.companyModelConfig;
    }

    /**
     * 模块的分配类型，没有配置时为0
     */
    public static int getAssignType(LoginBean loginBean, long companyModelsId) {
        // Reuses getColumnConfigByModelType, so a null login, a missing module and a missing
        // config all collapse to 0.
        CompanyModelBean.CompanyModelConfigBean config = getColumnConfigByModelType(loginBean, companyModelsId);
        return config == null ? 0 : config.getAssignType();
    }

    /**
     * 模块图标，按模块类型
     */
    public static int mainActivityIcon(int type) {
        // Tested before the switch, so types 17 to 26 never reach it, and the switch holds no LPA
        // cases.
        if (isLpaModel(type)) {
            return R.mipmap.icon_model_lpa;
        }
        // Codes without a case (0, 36, 38 and above, negatives) fall to the default logo. The
        // proposal range 27 to 31 shares the 3i icon with types 1 and 2.
        switch (type) {
            case 1:
            case 2:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
                return R.mipmap.icon_model_3i;
            case 3:
            case 12:
                return R.mipmap.icon_model_behaviour;
            case 4:
            case 7:
            case 8:
            case 9:
            case 11:
                return R.mipmap.icon_model_audit;
            case 5:
                return R.mipmap.icon_model_quality;
            case 6:
            case 10:
                return R.mipmap.icon_model_quick;
            case 13:
            case 14:
            case 15:
            case 16:
            case 33:
            case 37:
                return R.mipmap.icon_model_andon;
            case 32:
            case 34:
            case 35:
                return R.mipmap.icon_model_meeting;
            default:
                return R.mipmap.icon_3i_logo;
        }
    }

    /**
     * 引导页图片，index从1开始
     */
    public static int indicatorImage(int index) {
        // index must be 1 to 12: 0 or 13 throws ArrayIndexOutOfBoundsException, because the array
        // holds twelve entries starting at position 0.
        return INDICATOR_IMAGES[index - 1];
    }

    /**
     * bbo 安全行为为绿色，不安全行为转三票为橙色，否则为黄色
     */
    public static int bboIsSafeColor(Context context, boolean isOk, boolean isTo3i) {
        // isOk is tested first, so a safe record is green even when isTo3i is true.
        if (isOk) {
            return ContextCompat.getColor(context, R.color.line_green);
        }
        if (isTo3i) {
            return ContextCompat.getColor(context, R.color.orange);
        }
        return ContextCompat.getColor(context, R.color.yellow2);
    }

    /**
     * 会议状态名称：1准备中 2进行中 3已完成 4已关闭，其他返回null
     */
    public static String meetStatusName(Context context, int status) {
        // Unknown codes return null here, unlike the other label lookups in this class, which
        // return an empty string.
        switch (status) {
            case 1:
                return LanguageV2Util.getText("准备中");
            case 2:
                return LanguageV2Util.getText("进行中");
            case 3:
                return LanguageV2Util.getText("已完成");
            case 4:
                return LanguageV2Util.getText("已关闭");
            default:
                return null;
        }
    }

    /**
     * Only codes 1 to 3 have their own color; status 4 (closed) shares the grey default with
     * unknown codes.
     */
    public static int meetStatusColor(Context context, int status) {
        switch (status) {
            case 1:
                return ContextCompat.getColor(context, R.color.jyy_light_blue);
            case 2:
                return ContextCompat.getColor(context, R.color.line_green);
            case 3:
                return ContextCompat.getColor(context, R.color.orange);
            default:
                return ContextCompat.getColor(context, R.color.grey_color3);
        }
    }

    /**
     * 会议状态背景：状态颜色的4dp圆角边框
     */
    public static Drawable meetStatusBg(Context context, int status) {
        // Converts dp to pixels with the screen density. At density 3.0 the corner radius is 12px
        // and the stroke is (int)(3.0 + 0.5) = 3px.
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(4 * density);
        // White fill, so only the border carries the status color.
        drawable.setColor(ContextCompat.getColor(context, R.color.white));
        // Math.max keeps the border at least 1px. At density 0.4, for example, (int)(0.4 + 0.5) =
        // 0 would otherwise give no visible border.
        drawable.setStroke(Math.max(1, (int) (density + 0.5f)), meetStatusColor(context, status));
        return drawable;
    }

    /**
     * 会议任务状态：1进行中 2已完成 3待验收
     */
    public static String taskStatusName(Context context, int status) {
        // The same numbers mean different states than in meetStatusName: 2 here is completed,
        // while there it is in progress.
        switch (status) {
            case 1:
                return LanguageV2Util.getText("进行中");
            case 2:
                return LanguageV2Util.getText("已完成");
            case 3:
                return LanguageV2Util.getText("待验收");
            default:
                return "";
        }
    }

    /**
     * 参会人员状态：1已确认 2已拒绝 3未确认
     */
    public static String editUserStatusValue(Context context, int status) {
        // Codes other than 1 to 3 give an empty string, which shows as a blank label.
        switch (status) {
            case 1:
                return LanguageV2Util.getText("已确认");
            case 2:
                return LanguageV2Util.getText("已拒绝");
            case 3:
                return LanguageV2Util.getText("未确认");
            default:
                return "";
        }
    }

    /**
     * 会议附件类型：1word 2pdf 3txt 4ppt 5excel 6图片
     */
    public static int EMeetingFileType(String title) {
        // The title is lowercased first, so "REPORT.PDF" matches "pdf". A null title becomes an
        // empty text, matches nothing and ends as 6.
        String t = title == null ? "" : title.toLowerCase();
        // The whole title is searched, not only the extension, and the first hit in this order
        // wins. "notes.docx.pdf" gives 1 because "doc" is tested first, "report.xlsx" reaches 5,
        // and "photo.png" matches nothing and gives 6.
        if (t.contains("doc") || t.contains("word")) {
            return 1;
        } else if (t.contains("pdf")) {
            return 2;
        } else if (t.contains("txt")) {
            return 3;
        } else if (t.contains("ppt")) {
            return 4;
        } else if (t.contains("xls") || t.contains("excel")) {
            return 5;
        }
        return 6;
    }

    /**
     * 积分兑换订单状态：1待发放 2已发放 3已退款
     */
    public static String getOrderStatus(Context context, int status) {
        // Codes other than 1 to 3 give an empty string.
        switch (status) {
            case 1:
                return LanguageV2Util.getText("待发放");
            case 2:
                return LanguageV2Util.getText("已发放");
            case 3:
                return LanguageV2Util.getText("已退款");
            default:
                return "";
        }
    }

    /**
     * Only codes 1 and 2 get their own color; refunded (3) shares grey with unknown codes.
     */
    public static int orderStatusColor(Context context, int status) {
        switch (status) {
            case 1:
                return ContextCompat.getColor(context, R.color.jyy_light_blue);
            case 2:
                return ContextCompat.getColor(context, R.color.line_green);
            default:
                return ContextCompat.getColor(context, R.color.grey_color3);
        }
    }

    /**
     * 安东异常状态：1等待响应 2已签到 3处理中 4已完成 5待验收 6已撤销
     */
    public static String getAndonStatusName(Context context, int status) {
        // Six codes, 1 to 6; any other value gives an empty string.
        switch (status) {
            case 1:
                return LanguageV2Util.getText("等待响应");
            case 2:
                return LanguageV2Util.getText("已签到");
            case 3:
                return LanguageV2Util.getText("处理中");
            case 4:
                return LanguageV2Util.getText("已完成");
            case 5:
                return LanguageV2Util.getText("待验收");
            case 6:
                return LanguageV2Util.getText("已撤销");
            default:
                return "";
        }
    }

    /**
     * 安东异常处理记录类型
     */
    public static String getReviewTypeName(int type) {
        // These are record types, not the status codes of getAndonStatusName, even though both use
        // 1 to 6.
        switch (type) {
            case 1:
                return LanguageV2Util.getText("上报异常");
            case 2:
                return LanguageV2Util.getText("签到");
            case 3:
                return LanguageV2Util.getText("处理完成");
            case 4:
                return LanguageV2Util.getText("验收");
            case 5:
                return LanguageV2Util.getText("转移");
            case 6:
                return LanguageV2Util.getText("撤销");
            default:
                return "";
        }
    }

    /**
     * 异常(zc/通用安东)状态：1待确认 2处理中 3待验收 4已完成 5已撤销
     */
    public static String zcAndonExceptionStatusName(Context context, int status) {
        // Codes other than 1 to 5 give an empty string.
        switch (status) {
            case 1:
                return LanguageV2Util.getText("待确认");
            case 2:
                return LanguageV2Util.getText("处理中");
            case 3:
                return LanguageV2Util.getText("待验收");
            case 4:
                return LanguageV2Util.getText("已完成");
            case 5:
                return LanguageV2Util.getText("已撤销");
            default:
                return "";
        }
    }

    /**
     * 异常处理步骤名称，状态1为当前待处理的步骤
     */
    public static String zcAndonExceptionReviewStepName(Context context, int type, int status) {
        // type picks the step and status picks its wording. For example, type 3 with status 1
        // reads as still in progress, and type 3 with any other status reads as handling finished.
        switch (type) {
            case 1:
                return LanguageV2Util.getText("上报异常");
            case 2:
                return LanguageV2Util.getText(status == 1 ? "待确认" : "确认异常");
            case 3:
                return LanguageV2Util.getText(status == 1 ? "处理中" : "完成处理");
            case 4:
                if (status == 1) {
                    return LanguageV2Util.getText("待验收");
                }
                // Any status other than 1 and 2 reads as failed acceptance, not only 3.
                return LanguageV2Util.getText(status == 2 ? "验收通过" : "验收不通过");
            case 5:
                return LanguageV2Util.getText("撤销异常");
            case 6:
                return LanguageV2Util.getText("转移异常");
            // Types 9, 10 and 11 share one label. Types 7 and 8 have no case and give an empty
            // string.
            case 9:
            case 10:
            case 11:
                return LanguageV2Util.getText(status == 1 ? "待升级处理" : "升级处理");
            default:
                return "";
        }
    }

    /**
     * zc工单(工序)状态：1进行中 2异常 3已完成 4已暂停
     */
    public static String zcWorkOrderStatus(Context context, int status) {
        // Codes other than 1 to 4 give an empty string.
        switch (status) {
            case 1:
                return LanguageV2Util.getText("进行中");
            case 2:
                return LanguageV2Util.getText("异常");
            case 3:
                return LanguageV2Util.getText("已完成");
            case 4:
                return LanguageV2Util.getText("已暂停");
            default:
                return "";
        }
    }

    /**
     * LPA撤销审核记录类型：1申请撤销 2同意撤销 3拒绝撤销
     */
    public static String getLpaDropReviewTypeName(Context context, int type) {
        // Codes other than 1 to 3 give an empty string.
        switch (type) {
            case 1:
                return LanguageV2Util.getText("申请撤销");
            case 2:
                return LanguageV2Util.getText("同意撤销");
            case 3:
                return LanguageV2Util.getText("拒绝撤销");
            default:
                return "";
        }
    }
}
