/*
 * Holds one subject record (company, creator, members, meeting type, office and recorder) and
 * moves it between components as a Parcelable or Serializable object. Besides plain accessors, it
 * builds display text. getThemeValue picks a label from the application's company model type and
 * colors that label. getUserNames lists the creator and then every member, coloring only the
 * creator. getProjectLeaderName and getUserNamesDetail join members as name-department separated
 * by 、. Each label goes through LanguageV2Util.getText first, and the Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.almetec.jy.jycreative.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.io.Serializable;
import java.util.List;

/**
 * 主题模型
 */
public class MeetingSubjectBean implements Serializable,Parcelable{

    /**
     * companyId : 1
     * companyModelsId : 1
     * createAt : 1582608000000
     * departmentName : 没有部门
     * emeetingCount : 0
     * headUrl :
     * id : 1
     * name : 咋不开封
     * status : 1
     * userId : 4
     * users : []
     */

    public static final Creator<MeetingSubjectBean> CREATOR = new Creator<MeetingSubjectBean>() {
        // Creates instances from a Parcel through the protected constructor.
        @Override
        public MeetingSubjectBean createFromParcel(Parcel in) {
            return new MeetingSubjectBean(in);
        }

        @Override
        public MeetingSubjectBean[] newArray(int size) {
            return new MeetingSubjectBean[size];
        }
    };

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as this
     * value stays unchanged.
     */
    private static final long serialVersionUID = 50090918320187945L;

    private long companyId;
    private long companyModelsId;
    private long createAt;
    private String departmentName;
    private int emeetingCount;
    private String headUrl;
    private long id;
    private String name;
    private int status;
    private long userId;
    private String userName;
    /**
     * Parceled as a typed list through Employee.CREATOR, so reading rebuilds it as a new
     * ArrayList, and a null list is written and read back as null.
     */
    private List<Employee> users;
    private String emeetingTypeName;//会议类型
    private long emeetingTypeId;
    private long emeetingOfficeId;//会议地点
    private String emeetingOfficeName;//会议地点
    private long recordUserId;//会议记录人
    private String recordUserName;//会议记录人

    public MeetingSubjectBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; Parcel values carry no field
     * tags, so one mismatch shifts every later value into the wrong field.
     */
    protected MeetingSubjectBean(Parcel in) {
        companyId = in.readLong();
        companyModelsId = in.readLong();
        createAt = in.readLong();
        departmentName = in.readString();
        emeetingCount = in.readInt();
        headUrl = in.readString();
        id = in.readLong();
        name = in.readString();
        status = in.readInt();
        userId = in.readLong();
        userName = in.readString();
        users = in.createTypedArrayList(Employee.CREATOR);
        emeetingTypeName = in.readString();
        emeetingTypeId = in.readLong();
        emeetingOfficeId = in.readLong();
        emeetingOfficeName = in.readString();
        recordUserId = in.readLong();
        recordUserName = in.readString();
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getCompanyModelsId() {
        return companyModelsId;
    }

    public void setCompanyModelsId(long companyModelsId) {
        this.companyModelsId = companyModelsId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getEmeetingCount() {
        return emeetingCount;
    }

    public void setEmeetingCount(int emeetingCount) {
        this.emeetingCount = emeetingCount;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<Employee> getUsers() {
        return users;
    }

    public void setUsers(List<Employee> users) {
        this.users = users;
    }

    /**
     * Joins each member as name-department, putting 、 only between entries, never after the last.
     * A null name or department becomes empty text. Members Wang/Sales and Li/null give
     * "Wang-Sales、Li-", and a null or empty list gives "".
     */
    public String getProjectLeaderName(){
        String name = "";
        if (users != null && users.size()>0){
            for (int i = 0; i < users.size(); i++) {
                name += (users.get(i).name==null?"":users.get(i).name) + "-" + (users.get(i).getDepartmentName()==null?"":users.get(i).getDepartmentName()) + (i == users.size()-1?"":"、");
            }
        }
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order the Parcel constructor depends on; add new fields at
     * the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(companyId);
        dest.writeLong(companyModelsId);
        dest.writeLong(createAt);
        dest.writeString(departmentName);
        dest.writeInt(emeetingCount);
        dest.writeString(headUrl);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(status);
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeTypedList(users);
        dest.writeString(emeetingTypeName);
        dest.writeLong(emeetingTypeId);
        dest.writeLong(emeetingOfficeId);
        dest.writeString(emeetingOfficeName);
        dest.writeLong(recordUserId);
        dest.writeString(recordUserName);

    }

    /**
     * 专题
     * @param context
     * @return
     */
    public SpannableStringBuilder getThemeValue(Context context){
        // This label stays in place whenever the company model type matches no case below.
        String title = LanguageV2Util.getText("专题") + "：";

        // Only 32 and 35 change the label; 34 sets the same text as the default.
        switch (MyApplication.getMyApplication().getCompanyModelType()){
            case 32:
                title = LanguageV2Util.getText("项目") + "：";
                break;
            case 35:
                title = LanguageV2Util.getText("层级") + "：";
                break;
            case 34:
                title = LanguageV2Util.getText("专题") + "：";
                break;
        }

        // A null name leaves the label alone in the result.
        String value = name == null ? "" : name;
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(title).append(value);
        // Colors only the label, including its full-width colon, from index 0 to title length. For
        // example, a two-character label plus colon covers indices 0 to 3, while the name after it
        // keeps the default color.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue)), 0, (title).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * 项目负责人和成员
     * @param context
     * @return
     */
    public SpannableStringBuilder getUserNames(Context context){
        String title = LanguageV2Util.getText("项目负责人") + "：";
        String value = "";
        // The creator is shown as userName-departmentName with nulls replaced by empty text, so if
        // both are null the segment is just "-".
        String names = (userName==null?"":userName) + "-" + (departmentName==null?"":departmentName);

        // Each member is prefixed with 、 rather than suffixed, so the creator and members read as
        // one list with no trailing separator.
        if (users != null && users.size()>0){
            for (int i = 0; i < users.size(); i++) {
                value += "、" + (users.get(i).name==null?"":users.get(i).name) + "-" + (users.get(i).getDepartmentName()==null?"":users.get(i).getDepartmentName());
            }
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(title).append(names).append(value);
        // The span starts right after the label and ends after the creator segment. For example, a
        // label of length 6 followed by "Li-Dev" colors indices 6 to 12, leaving the label and
        // members uncolored.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue)), title.length(), (title+names).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * 成员详情
     * @param context
     * @return
     */
    public String getUserNamesDetail(Context context){
        // Joins members the same way getProjectLeaderName does, prefixed with the translated
        // member label and a full-width colon. The result is plain text with no color spans.
        String title = LanguageV2Util.getText("成员") + "：";
        String names = "";
        if (users != null && users.size()>0){
            for (int i = 0; i < users.size(); i++) {
                names += (users.get(i).name==null?"":users.get(i).name) + "-" + (users.get(i).getDepartmentName()==null?"":users.get(i).getDepartmentName()) + (i == users.size()-1?"":"、");
            }
        }
        return title + names;
    }

    public String getEmeetingTypeName() {
        return emeetingTypeName;
    }

    public void setEmeetingTypeName(String emeetingTypeName) {
        this.emeetingTypeName = emeetingTypeName;
    }

    public long getEmeetingTypeId() {
        return emeetingTypeId;
    }

    public void setEmeetingTypeId(long emeetingTypeId) {
        this.emeetingTypeId = emeetingTypeId;
    }

    public long getEmeetingOfficeId() {
        return emeetingOfficeId;
    }

    public void setEmeetingOfficeId(long emeetingOfficeId) {
        this.emeetingOfficeId = emeetingOfficeId;
    }

    public String getEmeetingOfficeName() {
        return emeetingOfficeName;
    }

    public void setEmeetingOfficeName(String emeetingOfficeName) {
        this.emeetingOfficeName = emeetingOfficeName;
    }

    public long getRecordUserId() {
        return recordUserId;
    }

    public void setRecordUserId(long recordUserId) {
        this.recordUserId = recordUserId;
    }

    public String getRecordUserName() {
        return recordUserName;
    }

    public void setRecordUserName(String recordUserName) {
        this.recordUserName = recordUserName;
    }
}
