/*
 * Popup with three choices for getting an image: camera, album or cancel. The constructor inflates
 * and binds the layout before calling initView, which needs the bound labels to size the window,
 * attach the shared click handler and set localized text. Each tap is forwarded as a number to
 * OnMyClickLister. No branch dismisses the popup, so the listener decides what happens next.
 */
package com.almetec.jy.jycreative.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BasePopupWindow;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class UploadImageMethodPopup extends BasePopupWindow implements View.OnClickListener {

    TextView tvTakePhoto;
    TextView tvFromAlbum;
    TextView tvCancle;

    private Context context;

    /**
     * Read on every tap without a null check, so it has to be set before the popup is shown.
     */
    public OnMyClickLister onMyClickLister;
    public UploadImageMethodPopup(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_load_image_method, null, false);
        setContentView(view);
        ButterKnife.inject(this, view);
        initView(context);
    }

    public void setOnMyClickLister(OnMyClickLister onMyClickLister){
        this.onMyClickLister = onMyClickLister;
    }

    public void initView(Context context) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x70000000));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
        tvTakePhoto.setOnClickListener(this);
        tvFromAlbum.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        updateView();
    }

    @Override
    public void updateView() {
        tvTakePhoto.setText(LanguageV2Util.getText("相机"));
        tvFromAlbum.setText(LanguageV2Util.getText("相册"));
        tvCancle.setText(LanguageV2Util.getText("取消"));
    }


    /**
     * position is 0 for camera, 1 for album and 2 for cancel.
     */
    public interface OnMyClickLister {
        void click(int position);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_take_photo:
                onMyClickLister.click(0);
                break;
            case R.id.tv_from_album:
                onMyClickLister.click(1);
                break;
            // Cancel is only reported here; this class takes no other action on it.
            case R.id.tv_cancel:
                onMyClickLister.click(2);
                break;
        }
    }
}
