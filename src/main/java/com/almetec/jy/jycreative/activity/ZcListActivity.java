/*
 * Shows a single ZcStartFragment under a title bar whose texts come from the launching intent, and
 * passes the whole extras bundle to that fragment as its arguments. The right-hand title action is
 * shown only when a non-blank right text is given. Tapping it starts the report flow only when
 * createType is 7.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.fragment.ZcStartFragment;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.TitleBar;

public class ZcListActivity extends BaseActivity implements View.OnClickListener {
    TitleBar titleBar;

    private String titleValue;
    private String titleRightValue;
    private int createType;
    private long zcAndonProcessId;
    private long exceptionTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zc_work_order_list);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        // Missing string extras read as null and missing numbers as 0. The null checks below cover
        // the two strings.
        titleValue = getIntent().getExtras().getString("titleValue");
        titleRightValue = getIntent().getExtras().getString("titleRightValue");
        createType = getIntent().getExtras().getInt("createType");
        zcAndonProcessId = getIntent().getExtras().getLong("zcAndonProcessId");
        exceptionTypeId = getIntent().getExtras().getLong("exceptionTypeId");

        //标题
        titleBar.getTvTitleCh().setText(titleValue == null ? "" : titleValue);

        // Whitespace-only text also hides the right action, because " " trims to empty.
        if (titleRightValue == null || titleRightValue.trim().isEmpty()) {
            titleBar.getLlRight().setVisibility(View.GONE);
        } else {
            titleBar.getLlRight().setVisibility(View.VISIBLE);
            titleBar.getTvRightCh().setText(titleRightValue);
        }
        // The colour is set whether or not the right action is visible.
        titleBar.getTvRightCh().setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));

        // Marked visible because it is the only fragment on this screen.
        ZcStartFragment fragment = new ZcStartFragment();
        fragment.setUserVisibleHint(true);

        // The intent extras, including createType and both ids, become the fragment's arguments.
        transFragment(R.id.frame_layout, fragment, false, "ZcStartFragment", getIntent().getExtras());

        initListener();
    }

    private void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_right_title:
                // For createType 7, the report screen gets the exception type and process ids read
                // in initView. Any other value makes the tap do nothing.
                if (createType == 7) {
                    //去上报
                    toCompanyModelEMeetingActivity(LanguageV2Util.getText("上报异常"), exceptionTypeId, zcAndonProcessId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadDate() {

    }
}
