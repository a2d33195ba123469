/*
 * Binds one AdviseIntegralsBean into an item_check row with avatar, name, optional content and a
 * NumberAddSubView holding its points. When the bean is editable, every add, subtract or edit-text
 * event is forwarded to numberClick with the new value and the row's data position. Otherwise the
 * add and subtract buttons are hidden and their click listeners removed. setOnNumberClick must be
 * called before an editable row is used, since the forwarding calls that field directly.
 */
package com.almetec.jy.jycreative.viewholder;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AdviseIntegralsBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.NumberAddSubView;
import com.facebook.drawee.view.SimpleDraweeView;

public class CheckViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<AdviseIntegralsBean> {
    LinearLayout llRoot;
    SimpleDraweeView mHeader;
    TextView tvName;
    TextView tvContent;
    NumberAddSubView numberAddSubView;
    /**
     * Public, and also assignable through setOnNumberClick.
     */
    public NumberClick numberClick;


    public CheckViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_check);
        llRoot = $(R.id.ll_root);
        mHeader = $(R.id.cim_header);
        tvName = $(R.id.tv_name);
        tvContent = $(R.id.tv_content);
        numberAddSubView = $(R.id.num_control);
    }

    @Override
    public void setData(final AdviseIntegralsBean data) {
        // isShowNull hides the whole row content, while the holder itself stays in the list.
        if (data.isShowNull) {
            llRoot.setVisibility(View.GONE);
        } else {
            llRoot.setVisibility(View.VISIBLE);
        }
        // A null or empty userHeadUrl falls back to the bundled default_head image. Otherwise the
        // thumbnail address is userHeadUrl with the "-thumbnail.jpg" suffix.
        if (data.userHeadUrl == null || data.userHeadUrl.isEmpty()) {

            Uri uri = Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head);
            mHeader.setImageURI(uri);
        } else {

            Uri uri = Uri.parse("https://oss.example/" + data.userHeadUrl + "-thumbnail.jpg");
            mHeader.setImageURI(uri);
        }
        tvName.setText(LanguageUtil.getValueByString(data.userName, data.userEngName));
        // Only null hides the content; an empty string still makes the view visible with no text.
        tvContent.setVisibility(View.GONE);
        if (data.content == null) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(data.content);

        }
        // The points value is set on every bind, before editability and listeners, so the control
        // always starts from the bean's value.
        numberAddSubView.setValue(data.points);
        numberAddSubView.setEditable(data.isEdit);
        // The listener is recreated on each bind, and getDataPosition is read at click time, so
        // the reported position is the current one.
        if (data.isEdit) {
            numberAddSubView.setOnButtonClickListener(new NumberAddSubView.OnButtonClickListener() {

                @Override
                public void onButtonAddClick(View view, int value) {
                    // All three events report the same way, passing the value the control hands
                    // over and the row's data position.
                    numberClick.click(value, getDataPosition());
                }

                @Override
                public void onButtonSubClick(View view, int value) {
                    numberClick.click(value, getDataPosition());
                }

                @Override
                public void onEditTextClick(int value) {
                    numberClick.click(value, getDataPosition());
                }
            });
        } else {
            // Hiding the buttons and removing their listeners together means a read-only row
            // cannot change points through them.
            numberAddSubView.getmBtnAdd().setVisibility(View.GONE);
            numberAddSubView.getmBtnSub().setVisibility(View.GONE);
            numberAddSubView.getmBtnAdd().setOnClickListener(null);
            numberAddSubView.getmBtnSub().setOnClickListener(null);

        }
    }

    /**
     * 积分回调
     */
    public interface NumberClick {
        /**
         * value is the number reported by the control after the change; position is the row's data
         * index.
         */
        void click(int value, int position);
    }

    public void setOnNumberClick(NumberClick li) {
        this.numberClick = li;
    }
}
