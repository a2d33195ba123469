/*
 * Binds one editable work-order row: a left label and an EditText filled from a
 * ZcCreateExceptionBean, with every edit written back into that bean. Tapping the right-hand icon
 * posts a ToScanEvent on the default EventBus for any subscriber to react to. A recycled holder is
 * rebound to other beans, so bindData detaches the previous watcher, fills the views, then
 * attaches a fresh watcher tied to the new bean.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IZcCreateExceptionClickCallBack;
import com.almetec.jy.jycreative.bean.ZcCreateExceptionBean;
import com.almetec.jy.jycreative.event.ToScanEvent;

import org.greenrobot.eventbus.EventBus;

public class AndonWorkOrderViewHolder extends BaseViewHolder {


    private TextView tvTimeLeft;
    private ZcCreateExceptionBean bean;
    private ImageView imageViewRight;
    private EditText etWorkOrderNo;
    /**
     * Kept so the next bindData can remove it; without that, old watchers would pile up on the
     * same EditText.
     */
    private TextWatcher workOrderWatcher;


    public AndonWorkOrderViewHolder(View itemView, Context mContext, final IZcCreateExceptionClickCallBack iZcCreateExceptionClickCallBack) {
        super(itemView, mContext);
        tvTimeLeft = (TextView) itemView.findViewById(R.id.tv_end_time_left);
        imageViewRight = (ImageView) itemView.findViewById(R.id.icon_right);
        etWorkOrderNo = (EditText) itemView.findViewById(R.id.tv_work_order_no);
    }

    public void bindData(final ZcCreateExceptionBean bean) {
        this.bean = bean;
        if (workOrderWatcher != null) {
            // Must run before setText below, or the old watcher would copy the new row's content
            // into the previously bound bean.
            etWorkOrderNo.removeTextChangedListener(workOrderWatcher);
        }
        tvTimeLeft.setText(bean.getLeftValue() == null ? "" : bean.getLeftValue());
        etWorkOrderNo.setText(bean.getContent() == null ? "" : bean.getContent());
        imageViewRight.setVisibility(View.VISIBLE);
        imageViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ToScanEvent());
            }
        });
        workOrderWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean.setContent(editable.toString());
            }
        };
        // Attached only after the text is filled, so the initial fill is not echoed back into the
        // bean.
        etWorkOrderNo.addTextChangedListener(workOrderWatcher);
    }
}
