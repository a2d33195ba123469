/*
 * Shows a TPM inspection reminder row: who sent the reminder, which equipment has not been
 * inspected, and a button that passes the plan item on over EventBus. bindData saves the message
 * and plan entry, fills the texts and sets the button's click listener again on every bind. The
 * click writes the module id and type to the application object, then stamps the plan item with
 * the message's model type and object id before posting it.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.MessageDetailBean;
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean;
import com.almetec.jy.jycreative.utils.DateUtil;

import org.greenrobot.eventbus.EventBus;

public class TPMRemindViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {

    private Context context;
    /**
     * 绑定数据
     */
    private MessageDetailBean data;
    /**
     * Plan entry bound last; the click listener changes this object and posts it.
     */
    private ScanResultBean.PlanDataListBean planBean;


    /**
     * 任务类型/隐患类型/来宾类型/讯息通源
     */
    private TextView tvModelTypeName;


    /**
     * 时间
     */
    private TextView tvTaskTime;
    private final LinearLayout llTop;

    /**
     * 提示人
     */
    private TextView remindUserTV;

    /**
     * 巡检设备
     */
    private TextView tvEquipment;

    /**
     * 去处理
     */
    private TextView tvDeal;

    public TPMRemindViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_view_holder_tpm_remind);
        this.context = context;

        tvTaskTime = (TextView) $(R.id.tv_task_time);
        tvModelTypeName = (TextView) $(R.id.tv_model_type);

        llTop = (LinearLayout) $(R.id.ll_top);
        llTop.setVisibility(View.VISIBLE);

        //提示人
        remindUserTV = (TextView) $(R.id.tv_remind_user);

        //设备
        tvEquipment = (TextView) $(R.id.tv_equipment);

        //去处理
        tvDeal = (TextView) $(R.id.tv_deal);
    }

    public void bindData(MessageDetailBean data, ScanResultBean.PlanDataListBean removeBean, String modelTypeName) {
        // With no plan entry the method returns before touching any view, so the row keeps what it
        // showed before.
        if (removeBean == null) {
            return;
        }
        this.planBean = removeBean;
        this.data = data;
        tvModelTypeName.setText(TextUtils.isEmpty(modelTypeName) ? "" : modelTypeName);
        // The time shown comes from the message, not from the plan entry.
        tvTaskTime.setText(DateUtil.dateFormatLikeWX(context, data.getCreateAt()));
        if (planBean.getUser() != null) {
            // Without a reminder user the text is cleared, so a recycled row does not keep an
            // earlier name.
            remindUserTV.setText(String.format("提醒人：%s-%s", planBean.getUser().name, planBean.getUser().getDepartmentName()));
        } else {
            remindUserTV.setText("");
        }

        String equipmentName = String.format("设备：%s  未点检，请及时点检！", planBean.getClassRun().getName());
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(equipmentName);
        // The span starts after the 3-char equipment prefix and covers exactly the name. A 5-char
        // name colors chars 3 to 8 light blue.
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue)), 3, planBean.getClassRun().getName().length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvEquipment.setText(stringBuilder);

        // The listener is replaced on each bind, so a click always acts on the message and plan
        // entry of the latest bind.
        tvDeal.setOnClickListener(view -> {
            //保存当前企业模块id
            MyApplication.getMyApplication().setCompanyModelsId(data.getCompanyModelsId());
            //保存当前企业模块类型
            MyApplication.getMyApplication().setCompanyModelType(data.getModelType());
            //点检计划条目所属项目计划类型为同一类型
            planBean.setModelType(data.getModelType());
            // The posted plan item carries the message's model type and object id, so subscribers
            // get them together with the plan data.
            planBean.setObjectId(data.getObjectId());
            EventBus.getDefault().post(planBean);
        });

    }

}
