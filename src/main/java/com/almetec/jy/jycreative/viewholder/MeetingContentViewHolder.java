/*
 * Shows an editable content field and reports every change to
 * IZcCreateExceptionClickCallBack.editTopicContent as the full current text. bindData loads the
 * bean's content and hint into the field.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IZcCreateExceptionClickCallBack;
import com.almetec.jy.jycreative.bean.ZcCreateExceptionBean;

public class MeetingContentViewHolder extends BaseViewHolder{
    private EditText etContent;
    public MeetingContentViewHolder(View view, final Context context, final IZcCreateExceptionClickCallBack callBack) {
        super(view, context);
        etContent = view.findViewById(R.id.et_content);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged also fires for the setText in bindData, so binding a bean
                // reports its content back through callBack immediately.
                callBack.editTopicContent(s==null?"":s.toString());
            }
        });
    }
    public void bindData(ZcCreateExceptionBean bean) {
        this.etContent.setText(bean.getContent()==null?"":bean.getContent());
        // The hint falls back to an empty string when the bean has none.
        this.etContent.setHint(bean.getContentHint()!=null?bean.getContentHint():"");
    }

    public EditText getEtContent() {
        return etContent;
    }

    /**
     * Replacing the field here does not move the TextWatcher, which stays attached to the EditText
     * found in the constructor.
     */
    public void setEtContent(EditText etContent) {
        this.etContent = etContent;
    }
}
