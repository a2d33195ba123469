/*
 * Guide screen with two choices: enter the app through BaseActivity's onLogin, or open
 * IndicatorActivity's walkthrough. onCreate sets the layout, injects the two text views, then
 * fills their labels and attaches the click listener. This order matters because both later steps
 * use the injected views. Showing the screen marks the guide as seen in the application object.
 */
package com.almetec.jy.jycreative.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BaseActivity;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

    TextView tvIntoApp;
    TextView tvCheckCourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.inject(this);
        initView();
        initListener();
    }

    @Override
    public void initView() {
        // Set when the screen is shown, not on a click, so the guide counts as seen even if the
        // user leaves without choosing.
        MyApplication.getMyApplication().setIsNotShowGuide(true);
        tvCheckCourse.setText(getText("教您使用"));
        tvIntoApp.setText(getText("进入app"));
    }

    private void initListener() {
        tvIntoApp.setOnClickListener(this);
        tvCheckCourse.setOnClickListener(this);
    }

    @Override
    public void loadDate() {

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        // The activity is the only listener for both views, so the view id decides the action.
        switch (v.getId()) {
            case R.id.tv_into:
                onLogin();
                break;
            case R.id.tv_course:
                Intent intent = new Intent(this, IndicatorActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // All key handling is passed to BaseActivity's onMyKeyDown, and its result is returned.
        return onMyKeyDown(keyCode, event);
    }

}
