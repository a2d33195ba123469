/*
 * Renders one agenda KPI item as a numbered title followed by one inflated row per child agenda
 * entry, each with name, target, unit and an editable actual value. Editing a value writes it into
 * the child bean, recolors the field against its target through updateColor, and sends that single
 * entry to MeetingApi.saveKpiCount. Child rows are rebuilt from scratch on each bind, so each
 * EditText carries exactly one watcher.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.MeetingApi;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AgendaDetailBean;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MeetingKpiViewHolder extends BaseViewHolder {
    private final TextView titleTV;
    private final LinearLayout secondKpiLL;

    public MeetingKpiViewHolder(ViewGroup itemView, Context context) {
        super(itemView, R.layout.item_meeting_detail_kpi);
        this.context = context;
        titleTV = (TextView) $(R.id.tv_title);
        secondKpiLL = (LinearLayout) $(R.id.ll_second_kpi);
    }

    public void bindData(final AgendaDetailBean bean, String label, boolean flag) {
        // Grouping is turned off so numbers show without thousands separators: 12345.0 prints as
        // 12345 rather than 12,345. The same formatter is shared by every child row in this bind.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        titleTV.setText(bean.getPosition() + "、" + bean.getContent());
        // Clearing first stops child rows from a previously bound item from piling up when this
        // holder is reused.
        secondKpiLL.removeAllViews();
        for (AgendaDetailBean detailBean : bean.getChildAgendaStoreDetails()) {
            View view = View.inflate(context, R.layout.item_meeting_detail_second_kpi, null);
            TextView nameTV = (TextView) view.findViewById(R.id.tv_name);
            TextView targetTV = (TextView) view.findViewById(R.id.tv_kpi_target_count);
            TextView unitTV = (TextView) view.findViewById(R.id.tv_unit);
            nameTV.setText(detailBean.getContent());
            targetTV.setText("/" + nf.format(detailBean.getKpiTargetCount()));
            unitTV.setText("（" + detailBean.getKpiUnit() + "）");
            final EditText kpiValueET = (EditText) view.findViewById(R.id.et_kpi_value);
            // Editability follows the parent item's flag, not the child's, so all child fields of
            // one item are enabled or disabled together.
            kpiValueET.setEnabled(bean.isCanEditKpi());
            // The initial text is set before the watcher is attached, so filling the field here
            // does not trigger a save.
            kpiValueET.setText(String.valueOf(nf.format(detailBean.getKpiRealCount())));
            updateColor(detailBean, kpiValueET);
            kpiValueET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text leaves the stored value unchanged, and text that Double.valueOf
                    // cannot parse, such as a lone ".", throws and is only logged. In both cases
                    // the request below still runs with the previous value.
                    if (!TextUtils.isEmpty(s.toString())) {
                        try {
                            detailBean.setKpiRealCount(Double.valueOf(s.toString()));
                            updateColor(detailBean, kpiValueET);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Each edit, down to a single keystroke, sends a one-element list for this
                    // child entry. The context must be a BaseActivity, because its handlerMain is
                    // handed to OnNetRequest.
                    List<AgendaDetailBean> list = new ArrayList<>();
                    list.add(detailBean);
                    new MeetingApi(context, new OnNetRequest(context, false, ((BaseActivity) context).handlerMain) {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                        }
                    }).saveKpiCount(list);
                }
            });
            secondKpiLL.addView(view);
        }
    }

    /**
     * 对应目标下进行判断，真实值与目标值
     */
    private void updateColor(AgendaDetailBean detailBean, EditText kpiValueET) {
        // Marks the value orange or grey by rule type: type 1 flags an actual below target, type 2
        // above, type 3 at or below, and type 4 at or above. With target 10 and actual 10, types 1
        // and 2 give grey, while types 3 and 4 give orange. Any other rule type leaves the color
        // unchanged.
        switch (detailBean.getKpiRuleType()) {
            case 1:
                if (detailBean.getKpiRealCount() < detailBean.getKpiTargetCount()) {
                    kpiValueET.setTextColor(ContextCompat.getColor(context, R.color.orange));
                } else {
                    kpiValueET.setTextColor(ContextCompat.getColor(context, R.color.grey_color1));
                }
                break;
            case 2:
                if (detailBean.getKpiRealCount() > detailBean.getKpiTargetCount()) {
                    kpiValueET.setTextColor(ContextCompat.getColor(context, R.color.orange));
                } else {
                    kpiValueET.setTextColor(ContextCompat.getColor(context, R.color.grey_color1));
                }
                break;
            case 3:
                if (detailBean.getKpiRealCount() <= detailBean.getKpiTargetCount()) {
                    kpiValueET.setTextColor(ContextCompat.getColor(context, R.color.orange));
                } else {
                    kpiValueET.setTextColor(ContextCompat.getColor(context, R.color.grey_color1));
                }
                break;
            case 4:
                if (detailBean.getKpiRealCount() >= detailBean.getKpiTargetCount()) {
                    kpiValueET.setTextColor(ContextCompat.getColor(context, R.color.orange));
                } else {
                    kpiValueET.setTextColor(ContextCompat.getColor(context, R.color.grey_color1));
                }
                break;
        }
    }
}
