package com.almetec.jy.jycreative.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.bean.CompanyModelBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.zalritra.common.base.BaseView;

import java.util.Date;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    public Handler handlerMain;
    public Context mContext;
    public LoginBean loginBean;
    public MyApplication myApplication;
    public CompanyModelBean companyModelBean;
    public boolean isLoginActivity = false;

    public interface OnTimePickerClickListener {
        void onClick(Date date);
    }

    public interface OnPickViewClickListener {
        void onClick(int options1, int options2, int options3);
    }

    public String getText(String java) {
        return LanguageV2Util.getText(java);
    }

    public String getText(String java, Object obj) {
        return LanguageV2Util.getText(java, obj);
    }

    public String getText(String java, Long companyModelId, Integer companyModelType) {
        return LanguageV2Util.getText(java, companyModelId, companyModelType);
    }

    public void initView() {
    }

    public void loadDate() {
    }

    public void checkUpdate(boolean hasTip) {
    }

    public void onEventMainThread(EventFilterBean event) {
    }

    public boolean onMyKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onLogin() {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void showLoading(String tip) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }
}
