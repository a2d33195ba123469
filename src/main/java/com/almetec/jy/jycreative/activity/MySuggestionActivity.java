/*
 * Shows one list fragment in R.id.ll_layout, chosen by the application's authority flag: a
 * TaskFragment when it is true, otherwise a SuggestionHaveDealFragment. Both fragments get an
 * isShowTitle=true argument. onCreate sets the layout, injects views and fetches the application
 * before calling initView. loadDate does nothing.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.fragment.SuggestionHaveDealFragment;
import com.almetec.jy.jycreative.fragment.TaskFragment;
import com.lidroid.xutils.ViewUtils;

public class MySuggestionActivity  extends BaseActivity{
    MyApplication myApplication;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_suggestion);
        ViewUtils.inject(this);
        // This must be assigned before initView runs, because initView reads its authority flag
        // straight away.
        myApplication = MyApplication.getMyApplication();
        initView();
    }

    @Override
    public void initView() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowTitle", true);
        //有权限的话显示任务列表
        if (myApplication.getIsAuthority()) {
            TaskFragment fragment = new TaskFragment();
            fragment.setArguments(bundle);
            transFragment(R.id.ll_layout, fragment, false, "");
        } else {//没有的话显示已处理列表
            SuggestionHaveDealFragment fragment = new SuggestionHaveDealFragment();
            fragment.setArguments(bundle);
            transFragment(R.id.ll_layout, fragment, false, "");
        }

    }

    @Override
    public void loadDate() {

    }
}
