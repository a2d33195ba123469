package com.almetec.jy.jycreative.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class NewSuggestionPopup extends PopupWindow implements View.OnClickListener {
    Context context;
    @ViewInject(R.id.tv_new_suggestion)
    TextView tvNewSuggestion;
    @ViewInject(R.id.tv_fast_suggestion)
    TextView tvFastSuggestion;
    @ViewInject(R.id.tv_cancel)
    TextView tvCancel;

    public MyPopupClick myPopupClick;
    public NewSuggestionPopup(Context context) {
        super(context);
        this.context=context;
        View view=LayoutInflater.from(context).inflate(R.layout.popup_suggestion_new,null,false);
        setContentView(view);
        ViewUtils.inject(this,view);
        initView();
    }

    public void initView() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0x70000000);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        tvNewSuggestion.setOnClickListener(this);
        tvFastSuggestion.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    public void setOnMyPopupClick(MyPopupClick onMyPopupClick){
        this.myPopupClick=onMyPopupClick;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                myPopupClick.onPopupClick(0);
                break;
            case R.id.tv_new_suggestion:
                myPopupClick.onPopupClick(1);
                break;
            case R.id.tv_fast_suggestion:
                myPopupClick.onPopupClick(2);
                break;
        }
    }

    public interface MyPopupClick{
        void onPopupClick(int id);
    }
}
