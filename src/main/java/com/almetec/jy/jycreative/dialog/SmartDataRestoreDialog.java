/*
 * Dialog that summarises a saved check record and lets the user choose whether to restore it. The
 * constructor applies the MyDialog style, sets the layout, wires the two buttons to the listener,
 * and then fills five info rows from the CheckEHSDataBean. Each row is hidden when its value is
 * absent and is otherwise shown with a localized label in front. setClickListener can swap the
 * listener later, and the button handlers read it at click time.
 */
package com.almetec.jy.jycreative.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.tf4.CheckEHSDataBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class SmartDataRestoreDialog extends Dialog {

    private Context mContext;
    private ClickListener clickListener;

    public SmartDataRestoreDialog(Context mContext, CheckEHSDataBean checkEHSDataBean, ClickListener listener) {
        super(mContext, R.style.MyDialog);
        setContentView(R.layout.dialog_smart_data_restore);
        this.mContext = mContext;
        this.clickListener = listener;

        // Each button calls the listener before dismissing. With no listener set, a tap does
        // nothing and the dialog stays open.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onCancel();
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onConfirm();
                dismiss();
            }
        });

        // 检查时间
        TextView tvCheckTime = findViewById(R.id.tv_check_time);
        // A null or non-positive time hides the row. For example, 0 hides it, while a positive
        // value is passed to DateUtil and the formatted result is shown after the label.
        if (checkEHSDataBean.getCheckTime() == null || checkEHSDataBean.getCheckTime() <= 0) {
            tvCheckTime.setVisibility(View.GONE);
        } else {
            tvCheckTime.setVisibility(View.VISIBLE);
            tvCheckTime.setText(LanguageV2Util.getText("时间") + DateUtil.changeYearMonthDayHourMinute(checkEHSDataBean.getCheckTime()));
        }

        TextView tvSmartType = findViewById(R.id.tv_smart_type);
        // TextUtils.isEmpty treats both null and an empty string as absent, so either one hides
        // the row.
        if (TextUtils.isEmpty(checkEHSDataBean.getSmartTypeName())) {
            tvSmartType.setVisibility(View.GONE);
        } else {
            tvSmartType.setVisibility(View.VISIBLE);
            // Only this row and the task-type row put a full-width colon between label and value.
            // The class-run and area rows append the value directly after the label.
            tvSmartType.setText(LanguageV2Util.getText("SMAT类型", checkEHSDataBean) + "：" + checkEHSDataBean.getSmartTypeName());
        }

        TextView tvClassRun = findViewById(R.id.tv_class_run);
        if (TextUtils.isEmpty(checkEHSDataBean.getClassRunName())) {
            tvClassRun.setVisibility(View.GONE);
        } else {
            tvClassRun.setVisibility(View.VISIBLE);
            tvClassRun.setText(LanguageV2Util.getText("班次", checkEHSDataBean) + checkEHSDataBean.getClassRunName());
        }

        TextView tvArea = findViewById(R.id.tv_area);
        if (TextUtils.isEmpty(checkEHSDataBean.getAreaName())) {
            tvArea.setVisibility(View.GONE);
        } else {
            tvArea.setVisibility(View.VISIBLE);
            tvArea.setText(LanguageV2Util.getText("区域", checkEHSDataBean) + checkEHSDataBean.getAreaName());
        }

        TextView tvEhsType = findViewById(R.id.tv_ehsType);
        if (TextUtils.isEmpty(checkEHSDataBean.getEhsTypeName())) {
            tvEhsType.setVisibility(View.GONE);
        } else {
            tvEhsType.setVisibility(View.VISIBLE);
            tvEhsType.setText(LanguageV2Util.getText("任务类型", checkEHSDataBean) + "：" + checkEHSDataBean.getEhsTypeName());
        }

    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onCancel();

        void onConfirm();
    }

}
