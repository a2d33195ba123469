/*
 * Hosts a MeetingListFragment whose list type comes from the intent's createType extra. The title
 * bar shows the "title" extra. onCreate inflates the layout and binds titleBar before initView
 * reads the extras, so the view is ready when it is first used.
 */
package com.almetec.jy.jycreative.activity.emeeting;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.fragment.emeeting.MeetingListFragment;
import com.almetec.jy.jycreative.widget.TitleBar;

/**
 * @desc trans fragment activity
 */
public class MeetingTransFragmentActivity extends BaseActivity {
    private BaseFragment fragment;

    private int createType;
    private String title;

    TitleBar titleBar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_fragment);
        ButterKnife.inject(this);

        initView();
    }

    @Override
    public void initView() {
        title = getIntent().getExtras().getString("title");
        createType = getIntent().getExtras().getInt("createType");

        // A missing title is shown as an empty string rather than null.
        titleBar.getTvTitleCh().setText(title==null?"":title);

        // A new fragment instance is created on every initView call.
        fragment = new MeetingListFragment();
        Bundle bundle = new Bundle();
        // createType 23 maps to fragmentType 30, 31 to 31, and 35 to 32 (together with the scanned
        // bean). Only 23 and 31 hide the right-hand text. Any other value passes an empty bundle.
        switch (createType){//根据不同跳转来源显示不同类型数据
            case 23:
                bundle.putInt("fragmentType", 30);
                titleBar.getTvRightCh().setVisibility(View.GONE);
                break;
            case 31:
                bundle.putInt("fragmentType", 31);
                titleBar.getTvRightCh().setVisibility(View.GONE);
                break;
            case 35:
                bundle.putInt("fragmentType", 32);
                bundle.putSerializable("scanBean", getIntent().getExtras().getSerializable("scanBean"));
                break;
        }
        transFragment(R.id.frame_layout, fragment, false, "MeetingListFragment", bundle);

    }

    @Override
    public void loadDate() {

    }

}
