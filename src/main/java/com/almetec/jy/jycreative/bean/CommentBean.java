/*
 * Holds one comment on some object, either top-level or a reply to another person, and turns it
 * into styled text for display. getCommentName builds the clickable author label, plus a clickable
 * target label for a reply. getCommentContent colors and links each mentioned person inside the
 * body. Both methods send taps to the caller's ICommentCallBack with a name and a user id. The
 * private getValue helpers supply those names, preferring the flat fields and falling back to the
 * nested Employee objects. The object can travel by Java serialization or as a Parcelable, whose
 * reader and writer use the same field order.
 */
package com.almetec.jy.jycreative.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommentCallBack;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentBean implements Serializable, Parcelable {

    private static final long serialVersionUID = -267935329137189361L;

    public long id;

    public int status;

    public long createAt;

    public long updateAt;

    public int userId;
    public String headUrl;
    public boolean isTopOne = false;

    public int adviseId;

    public String content;

    public String userName;

    public String departmentName;

    public long targetUserId;

    public String targetUserName;

    public String targetDepartmentName;

    public List<ResourceUploadBean> resources;

    public boolean isFirstComment;

    public Employee targetUser;

    public Employee user;

    public List<Employee> commentReminders;

    public int totalCount;
    public int unReadCount;
    public List<Employee> readUsers;
    public List<Employee> unReadUsers;

    public long objectId;//对象id
    public int objectType;//对象类型 1-合理化建议 2-三定类一般缺陷 3-三定类缺陷 4-培训问题 5-改善方案 6-改善数据 7-会议 8-会议任务 9-现场审核 10-现场审核数据分析 11-计划管理
// 12-学习会议 13-学习会议标准 14-学习地图 15-考试管理

    public CommentBean() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. Booleans come back from one
     * byte each, with nonzero meaning true, and the nested Employee and resource lists are rebuilt
     * through their CREATORs.
     */
    protected CommentBean(Parcel in) {
        id = in.readLong();
        status = in.readInt();
        createAt = in.readLong();
        updateAt = in.readLong();
        userId = in.readInt();
        adviseId = in.readInt();
        content = in.readString();
        headUrl = in.readString();
        userName = in.readString();
        departmentName = in.readString();
        targetUserId = in.readLong();
        targetUserName = in.readString();
        targetDepartmentName = in.readString();
        isTopOne = in.readByte() != 0;
        resources = in.createTypedArrayList(ResourceUploadBean.CREATOR);
        isFirstComment = in.readByte() != 0;
        targetUser = in.readParcelable(Employee.class.getClassLoader());
        commentReminders = in.createTypedArrayList(Employee.CREATOR);

        totalCount = in.readInt();
        unReadCount = in.readInt();
        user = in.readParcelable(Employee.class.getClassLoader());
        readUsers = in.createTypedArrayList(Employee.CREATOR);
        unReadUsers = in.createTypedArrayList(Employee.CREATOR);

        objectId = in.readLong();
        objectType = in.readInt();
    }

    /**
     * Required by Parcelable for rebuilding instances and arrays from a Parcel.
     */
    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel in) {
            return new CommentBean(in);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };

    /**
     * Resolves the author name: the flat userName if non-null, else user.name if both exist, else
     * an empty string, so the concatenated label never shows the text null. An empty flat string
     * is kept as it is, not replaced.
     */
    private String getValueUserName() {
        String userNameValue = this.userName;
        if (userNameValue == null) {
            if (null != this.user && null != this.user.name) {
                userNameValue = this.user.name;
            } else {
                userNameValue = "";
            }
        }
        return userNameValue;
    }

    /**
     * Same fallback for the department: the flat field, then user.getDepartmentName(), then an
     * empty string.
     */
    private String getValueDepartmentName() {
        String departmentNameValue = this.departmentName;
        if (departmentNameValue == null) {
            if (null != this.user && null != this.user.getDepartmentName()) {
                departmentNameValue = this.user.getDepartmentName();
            } else {
                departmentNameValue = "";
            }
        }
        return departmentNameValue;
    }

    /**
     * Falls back to targetUser only when targetUser.name is non-null. It then uses
     * targetUser.userName if that is set, otherwise name. With no usable targetUser it returns an
     * empty string.
     */
    private String getValueTargetUserName() {
        String targetUserNameValue = this.targetUserName;
        if (targetUserNameValue == null) {
            if (null != this.targetUser && null != this.targetUser.name) {
                if (null == this.targetUser.userName) {
                    targetUserNameValue = this.targetUser.name;
                } else {
                    targetUserNameValue = this.targetUser.userName;
                }
            } else {
                targetUserNameValue = "";
            }
        }
        return targetUserNameValue;
    }

    /**
     * Department fallback for the reply target, mirroring getValueDepartmentName but reading
     * targetUser.
     */
    private String getValueTargetDepartmentName() {
        String targetDepartmentNameValue = this.targetDepartmentName;
        if (targetDepartmentNameValue == null) {
            if (null != this.targetUser && null != this.targetUser.getDepartmentName()) {
                targetDepartmentNameValue = this.targetUser.getDepartmentName();
            } else {
                targetDepartmentNameValue = "";
            }
        }
        return targetDepartmentNameValue;
    }

    /**
     * Builds the author label as name-department, e.g. "Kim-QA". For a reply the text is author,
     * the localized reply word, then target, and each name gets its own color and click span.
     * Otherwise the text is "Kim-QA：" and one span covers all seven characters, including the
     * colon. The objectId handed to the callback is this parameter, not the field of the same
     * name.
     */
    public SpannableStringBuilder getCommentName(int commentType, Context context, long objectId, ICommentCallBack iCommentCallBack) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String userInfo = getValueUserName() + "-" + getValueDepartmentName();

        if (isCommentAt()) {
            String userTarget = getValueTargetUserName() + "-" + getValueTargetDepartmentName();
            builder.append(userInfo + LanguageV2Util.getText("回复") + userTarget);

            ForegroundColorSpan foregroundUser = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue));
            // Reports userId when it is positive, else user.id, else 0; e.g. userId 0 with user.id
            // 42 reports 42.
            ClickableSpan clickUser = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    iCommentCallBack.onClick(commentType, objectId, getValueUserName(), userId > 0 ? userId : user == null ? 0 : user.id, LanguageV2Util.getText("评论"));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            //添加点击事件
            builder.setSpan(foregroundUser, 0, userInfo.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(clickUser, 0, userInfo.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // The target span is measured back from the end of the text, so the reply word from
            // LanguageV2Util may be of any length.
            int startTarget = builder.length() - userTarget.length();
            int endTarget = startTarget + userTarget.length();

            ForegroundColorSpan foregroundTarget = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue));
            ClickableSpan clickTarget = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Same id fallback for the target: targetUserId when positive, else
                    // targetUser.id, else 0.
                    iCommentCallBack.onClick(commentType, objectId, getValueTargetUserName(), targetUserId > 0 ? targetUserId : targetUser == null ? 0 : targetUser.id, LanguageV2Util.getText("评论"));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right at a span's end join that span.
            builder.setSpan(foregroundTarget, startTarget, endTarget, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(clickTarget, startTarget, endTarget, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            builder.append(userInfo + "：");
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue))
                    , 0, userInfo.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    iCommentCallBack.onClick(commentType, objectId, getValueUserName(), userId > 0 ? userId : user == null ? 0 : user.id, LanguageV2Util.getText("评论"));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, userInfo.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    //是否为回复一个人
    public boolean isCommentAt() {
        // True when any of the three target fields is non-null, even an empty string; the
        // displayed target names may still come out empty from the fallbacks.
        return this.targetUserName != null || this.targetDepartmentName != null || this.targetUser != null;
    }

    public SpannableStringBuilder getCommentContent(int commentType, Context context, long objectId, ICommentCallBack iCommentCallBack) {
        SpannableStringBuilder builder = null;
        if (null != content && !content.trim().isEmpty()) {
            builder = new SpannableStringBuilder();

            String comment = "";
            if (content != null) {
                comment = content;
            }

            builder.append(comment);

            if (null != this.commentReminders && this.commentReminders.size() > 0) {
                for (int i = 0; i < this.commentReminders.size(); i++) {
                    if (this.commentReminders.get(i).idx >= 0) {
                        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue))
                                , commentReminders.get(i).idx, commentReminders.get(i).idx + commentReminders.get(i).length
                                , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Copied into an effectively final local so the anonymous span can capture
                        // the index.
                        int finalI = i;
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // Reports that reminder's userName and userId, or empty text and 0
                                // if the list entry is null when tapped.
                                iCommentCallBack.onClick(commentType, objectId, commentReminders.get(finalI) == null ? "" : commentReminders.get(finalI).userName, (commentReminders.get(finalI) == null ? 0 : commentReminders.get(finalI).userId), LanguageV2Util.getText("评论"));
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        }, commentReminders.get(i).idx, commentReminders.get(i).idx + commentReminders.get(i).length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
            }
        }
        return builder;
    }

    /**
     * Returns one entry per resource, with a null URL mapped to an empty string so positions stay
     * aligned. A null or empty resource list gives a new empty list, never null.
     */
    public List<String> getPicturePathList() {
        List<String> pictures = new ArrayList<>();
        if (null != resources && resources.size() > 0) {
            for (ResourceUploadBean info : resources) {
                pictures.add(info.getUrl() == null ? "" : info.getUrl());
            }
        }
        return pictures;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(status);
        dest.writeLong(createAt);
        dest.writeLong(updateAt);
        dest.writeInt(userId);
        dest.writeInt(adviseId);
        dest.writeString(content);
        dest.writeString(headUrl);
        dest.writeString(userName);
        dest.writeString(departmentName);
        dest.writeLong(targetUserId);
        dest.writeString(targetUserName);
        dest.writeString(targetDepartmentName);
        dest.writeByte((byte) (isTopOne ? 1 : 0));
        dest.writeTypedList(resources);
        dest.writeByte((byte) (isFirstComment ? 1 : 0));
        dest.writeParcelable(targetUser, flags);
        dest.writeTypedList(commentReminders);

        dest.writeInt(totalCount);
        dest.writeInt(unReadCount);
        dest.writeParcelable(user, flags);
        dest.writeTypedList(readUsers);
        dest.writeTypedList(unReadUsers);

        dest.writeLong(objectId);
        dest.writeInt(objectType);
    }
}
