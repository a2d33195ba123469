/*
 * Holds to-do badge counts and turns them into the text shown on a badge. All three getters follow
 * the same rule. A zero count gives null, so no number appears. A count up to 99 gives its decimal
 * string. A count above 99 gives the localized "99+" text from LanguageV2Util. None of them reads
 * its Context argument.
 */
package com.almetec.jy.jycreative.bean;

import android.content.Context;

import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.io.Serializable;

public class RedCountBean implements Serializable {

    /**
     * adviseTotalCount : 6
     * supplierCount : 0
     * message : 成功
     * companyModelsId : 2
     */

    private static final long serialVersionUID = -1643841997652649351L;
    public int adviseTotalCount;
    public int supplierCount;
    public int emeetingTaskCount;
    public String message;
    public long companyModelsId;
    public int modelType;

    //场景一   获取总代办的数量
    public String getTotalReadCount(Context mContext) {
        String count = null;
        if (adviseTotalCount == 0) {
            //当总代办为0时，即不显示数字
            count = null;
        } else if (adviseTotalCount <= 99) {
            count = adviseTotalCount + "";
        } else {
            count = LanguageV2Util.getText("99+");
        }
        return count;
    }

    //场景二   获取会议任务的代办数量
    public String getEmeetingTaskCount(Context mContext) {
        String count = null;
        if (emeetingTaskCount == 0) {
            //当总代办为0时，即不显示数字
            count = null;
        } else if (emeetingTaskCount <= 99) {
            count = emeetingTaskCount + "";
        } else {
            count = LanguageV2Util.getText("99+");
        }
        return count;
    }

    //场景三   获取供应商以及会议任务的数量之和
    public String getSupplierCount(Context mContext){
        String count = null;
        // The two counts are added before the threshold check. For example, 60 suppliers plus 50
        // meeting tasks gives 110 and shows "99+", even though neither count alone is above 99.
        int finalCount = supplierCount + emeetingTaskCount;
        if (finalCount == 0) {
            //当总代办为0时，即不显示数字
            count = null;
        } else if (finalCount <= 99) {
            count = finalCount + "";
        } else {
            count = LanguageV2Util.getText("99+");
        }
        return count;
    }
}
