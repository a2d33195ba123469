/*
 * Shows one meeting time rule row with a title, a value with a hint, and edit and delete actions.
 * The listeners are attached in bindData so that each one captures the bean currently bound.
 * Delete sends a rule deletion request by the bean's id, and on success removes the bean from the
 * owning adapter's list and refreshes it. Edit opens NewRuleActivity with the rule's subject id,
 * create type and rule configuration.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.emeeting.NewRuleActivity;
import com.almetec.jy.jycreative.adapter.MeetingCreateAdapter;
import com.almetec.jy.jycreative.api.MeetingApi;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;

//Meeting time rule holder
public class MeetingTimeRuleHolder extends BaseViewHolder {
    private TextView titleTV;//标题
    private TextView valueTV;//内容
    private TextView editTV;
    private TextView deleteTV;

    public MeetingTimeRuleHolder(View itemView, Context context) {
        super(itemView, context);
        titleTV = itemView.findViewById(R.id.tv_title);
        valueTV = itemView.findViewById(R.id.tv_value);
        editTV = itemView.findViewById(R.id.tv_edit);
        deleteTV = itemView.findViewById(R.id.tv_delete);
    }

    public void bindData(final MeetingCreateBean bean) {
        titleTV.setText(bean.getTitleValue(context));
        valueTV.setText(bean.getValue());
        valueTV.setHint(bean.getHintValue());
        // The listener is set again on every bind, replacing the one from an earlier bind, so a
        // recycled holder deletes the rule it now shows.
        deleteTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request callback is built with the activity's main handler, taken by casting
                // context to BaseActivity.
                new MeetingApi(context, new OnNetRequest(context, true, ((BaseActivity) context).handlerMain) {
                    @Override
                    public void onSuccess(String msg) {
                        super.onSuccess(msg);
                        // Removal happens only when the owner is a MeetingCreateAdapter; removal
                        // is by the bean object itself, and notifyDataSetChanged then redraws
                        // every row because no position is tracked.
                        RecyclerView.Adapter adapter = getOwnerAdapter();
                        if (adapter instanceof MeetingCreateAdapter) {
                            ((MeetingCreateAdapter) adapter).getList().remove(bean);
                            getOwnerAdapter().notifyDataSetChanged();
                        }
                    }
                }).deleteRule(bean.getId());
            }
        });
        editTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject id comes from the bean's subject bean, and it is passed with the
                // create type, true and the rule configuration.
                NewRuleActivity.launch(context,bean.getSubjectBean().getId(),bean.getCreateType(),true,bean.getEmeetingSubjectConfigRule());
            }
        });
    }
}
