package com.almetec.jy.jycreative.utils;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;

/**
 * Status text and colour of a form or task row in the LPA and equipment lists. Open states are
 * blue, a finished one green and closed ones grey. A status not listed here leaves the view as it
 * is.
 */
public class SetFormStatusUtil {

    public static void setStatus(Context context, int status, TextView textView) {
        switch (status) {
            case 1:
                textView.setText(LanguageV2Util.getText("进行中"));
                textView.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                break;
            case 2:
                textView.setText(LanguageV2Util.getText("待验收"));
                textView.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                break;
            case 3:
                textView.setText(LanguageV2Util.getText("已完成"));
                textView.setTextColor(ContextCompat.getColor(context, R.color.green8));
                break;
            case 4:
                textView.setText(LanguageV2Util.getText("新建"));
                textView.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                break;
            case 6:
                textView.setText(LanguageV2Util.getText("待重新提交"));
                textView.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                break;
            case 7:
                textView.setText(LanguageV2Util.getText("已关闭"));
                textView.setTextColor(ContextCompat.getColor(context, R.color.grey_color2));
                break;
            case 8:
                textView.setText(LanguageV2Util.getText("已撤销"));
                textView.setTextColor(ContextCompat.getColor(context, R.color.grey_color2));
                break;
            case 10:
                textView.setText(LanguageV2Util.getText("未提交"));
                textView.setTextColor(ContextCompat.getColor(context, R.color.grey_color2));
                break;
            case 11:
                // A plan that has not started yet.
                textView.setText(LanguageV2Util.getText("未开始"));
                textView.setTextColor(ContextCompat.getColor(context, R.color.grey_color2));
                break;
            case 12:
                // A plan waiting for its checker.
                textView.setText(LanguageV2Util.getText("待检查"));
                textView.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                break;
            case 14:
                // A revoke request waiting for the auditor.
                textView.setText(LanguageV2Util.getText("撤销中"));
                textView.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                break;
            default:
                break;
        }
    }
}
