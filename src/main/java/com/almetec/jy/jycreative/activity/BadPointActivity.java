/*
 * Shows an AdviseFragment inside the frame layout under a title bar whose right-hand text opens
 * FilterBadPointActivity with a fixed list of statuses. onCreate sets the layout, binds the title
 * bar through ButterKnife and then builds the view, so titleBar is bound before initView touches
 * it. When the screen is destroyed, the filter selection stored under a shared local key is wiped
 * unless that stored selection asks to be kept.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.filter.FilterBadPointActivity;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.FilterSelectedBean;
import com.almetec.jy.jycreative.fragment.AdviseFragment;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.OutputUtil;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.util.ArrayList;

public class BadPointActivity extends BaseActivity implements View.OnClickListener {
    TitleBar titleBar;

    private AdviseFragment adviseFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bad_point);
        // Must come after setContentView so the title bar can be found in the inflated layout, and
        // before initView, which dereferences titleBar.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        titleBar.getTvTitleCh().setText(getText("不良点"));
        titleBar.getTvRightCh().setText(getText("筛选"));
        // For company model type 40 the filter text is hidden and gets no click listener; every
        // other type shows it and sends its clicks to onClick.
        if (MyApplication.getMyApplication().getCompanyModelType() == 40) {
            titleBar.getTvRightCh().setVisibility(View.GONE);
        } else {
            titleBar.getTvRightCh().setVisibility(View.VISIBLE);
            titleBar.getTvRightCh().setOnClickListener(this);
        }

        // The fragment is built only once, from the extras modelType and companyModelsId plus the
        // constant 1, and is marked as visible to the user before it is shown.
        if (adviseFragment == null) {
            adviseFragment = initAdviseFragment(getIntent().getExtras().getInt("modelType"),
                    getIntent().getExtras().getLong("companyModelsId"), 1);
            adviseFragment.setUserVisibleHint(true);
        }
        showFragment(R.id.frame_layout, adviseFragment, false);
    }

    @Override
    public void loadDate() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right_title:
                // Hands the filter screen this fixed list of status codes, in this order, under
                // the key statuses.
                ArrayList<Integer> statuses = new ArrayList<>();
                statuses.add(8);
                statuses.add(1);
                statuses.add(2);
                statuses.add(3);
                statuses.add(4);
                statuses.add(5);
                statuses.add(6);
                statuses.add(666);
                Bundle statusesBundle = new Bundle();
                statusesBundle.putIntegerArrayList("statuses", statuses);
                startActivity(FilterBadPointActivity.class, statusesBundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reads the selection stored under local.filter.bean.common; if there is none, or its
        // isSaveFilterData flag is false, null is written under the same key, so the selection
        // survives this screen only when it was marked to be saved.
        InputUtil<FilterSelectedBean> inputUtil = new InputUtil<>();
        FilterSelectedBean filterSelectedBean;
        filterSelectedBean = inputUtil.readObjectFromLocal(this, "local.filter.bean.common");
        if (filterSelectedBean==null||!filterSelectedBean.isSaveFilterData ) {
            OutputUtil<FilterSelectedBean> outputUtil = new OutputUtil<>();
            outputUtil.writeObjectIntoLocal(this, "local.filter.bean.common",
                    null);
        }
    }
}
