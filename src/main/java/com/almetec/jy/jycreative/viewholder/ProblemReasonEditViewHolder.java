/*
 * Edits a supplier problem's reason text and saves it to the server as the user types. bindData
 * fills the field and sets the editable or read-only look while canSaveProblemReason is false, so
 * its own setText sends nothing. After binding, each text change sends a PUT carrying the bound
 * problem's fields with the current text as supplierReason.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.http.RestClient;
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 问题排查-原因编辑类型Cell
 */

public class ProblemReasonEditViewHolder extends BaseViewHolder {

    private Context context;
    private EditText contentET;
    private MeetingTaskBean problemBean;
    /**
     * Lets afterTextChanged skip exactly one call, the first text change this holder ever sees,
     * and then stays false.
     */
    private boolean isFirstTimeIn = true;
    /**
     * False while bindData is running, so programmatic setText is not saved; true afterwards, so
     * user edits are saved.
     */
    private boolean canSaveProblemReason = false;

    public ProblemReasonEditViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_problem_reason_edit);
        this.context = context;
        contentET = $(R.id.et_content);
        contentET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first change is skipped even when canSaveProblemReason is already true.
                if (isFirstTimeIn) {
                    isFirstTimeIn = false;
                    return;
                }

                //避免了每次更新数据都会执行 afterTextChanged
                if (canSaveProblemReason == false) {
                    return;
                }

                // Every change sends the whole problem record with the new reason, so one request
                // goes out per keystroke; the responseUser must be non-null.
                HashMap<String, Object> params = new HashMap<>();
                params.put("content", problemBean.getContent());
                params.put("id", problemBean.getId());
                params.put("emeetingId", problemBean.getEmeetingId());
                params.put("responseUserId", problemBean.getResponseUser().id);
                params.put("supplierReason", s.toString());

                RestClient.create().url("v2/appServer/eMeeting/supplier/problem")
                        .params(params)
                        .build()
                        .putRow()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                            // The server response is ignored; failures go only to the shared error
                            // handler.
                            @Override
                            public void onNext(String meetingTaskBeanResponse) {
                            }
                        });
            }
        });
    }

    public void bindData(MeetingCreateBean bean, String values, boolean editable) {
        problemBean = bean.getMeetingTaskBean();
        // Cleared before setText and set again at the end of bindData, so the text change bindData
        // causes sends no request.
        canSaveProblemReason = false;
        contentET.setHint(bean.getHintValue());
        contentET.setText(problemBean.getSupplierReason());
        if (bean.isEdit()) {
            contentET.setEnabled(true);
            contentET.setMinLines(5);
            contentET.setMaxLines(5);
            // Editable mode fixes the field at five lines with a bordered background.
            contentET.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_border_grey_round_conner));
        } else {
            contentET.setEnabled(false);
            // Read-only mode grows to fit the whole text, shows it in grey and drops the border.
            contentET.setMaxLines(9999); //避免文本内容截断
            contentET.setMinLines(1);
            contentET.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color1));
            contentET.setBackground(null);
        }
        canSaveProblemReason = true;
    }
}
