/*
 * Screen listing meeting subjects. onCreate inflates the layout, binds titleBar through
 * ButterKnife and reads meetingType from the intent extras. It then calls initView, which sets up
 * the title bar for the company model type and shows a MeetingContainerFragment. That fragment
 * gets a Bundle with fragmentType 6, the meeting type and two tab titles ("进行中" and "已关闭").
 * Tapping the right-hand create button opens the subject-update screen.
 */
package com.almetec.jy.jycreative.activity.emeeting;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.fragment.emeeting.MeetingContainerFragment;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.TitleBar;

/**
 * @desc 会议管理-专题
 */
public class MeetingSubjectActivity extends BaseActivity implements View.OnClickListener {
    private MeetingContainerFragment containerFragment;//内容部分
    private String[] mTitles;
    private int meetingType;//会议类型


    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_subject);
        // Must run after setContentView and before initView, or titleBar is still null when
        // initTitleBar uses it.
        ButterKnife.inject(this);

        // The launching intent must carry extras, since getExtras() returns null otherwise. A
        // missing "meetingType" key reads as 0.
        meetingType = getIntent().getExtras().getInt("meetingType");
        initView();

    }

    @Override
    public void initView() {
        initTitleBar();

        mTitles = new String[]{
                LanguageV2Util.getText("进行中"), LanguageV2Util.getText("已关闭")};
        Bundle bundle = new Bundle();
        bundle.putInt("fragmentType", 6);
        bundle.putInt("meetingType", meetingType);
        bundle.putStringArray("mTitles", mTitles);
        // The fragment is created only once per activity instance, so a later initView call reuses
        // it with the new bundle.
        if(containerFragment==null){
            containerFragment = new MeetingContainerFragment();
        }
        transFragment(R.id.frame_layout, containerFragment, false, "subjectContainerFragment", bundle);

        initListener();
    }


    @Override
    public void loadDate() {

    }

    private void initTitleBar() {
        // The company model type picks the title and the create-button label. Any value other than
        // 32, 34, 35 or 36 leaves both texts as they are in the layout.
        switch (MyApplication.getMyApplication().getCompanyModelType()){
            case 36:
                titleBar.getTvRightExtraTwo().setText("");
                titleBar.getTvTitleCh().setText(LanguageV2Util.getText("供应商"));
                break;
            case 34:
                titleBar.getTvRightExtraTwo().setText(LanguageV2Util.getText("新建专题"));
                titleBar.getTvTitleCh().setText(LanguageV2Util.getText("专题"));
                break;
            case 35:
                titleBar.getTvRightExtraTwo().setText("");
                titleBar.getTvTitleCh().setText(LanguageV2Util.getText("层级"));
                break;
            case 32:
                titleBar.getTvRightExtraTwo().setText(LanguageV2Util.getText("新建项目"));
                titleBar.getTvTitleCh().setText(LanguageV2Util.getText("项目"));
                break;
        }
        titleBar.getImRightExtraTwo().setImageResource(R.mipmap.icon_create);
        titleBar.getTvCheckList().setText(LanguageV2Util.getText("检查列表"));
        titleBar.getTvRightCh().setVisibility(View.GONE);
        // The create button is hidden for hierarchical meetings or model type 36 and shown
        // otherwise. For example, model type 34 with a non-hierarchical meeting shows "新建专题".
        if(meetingType==MeetingCreateActivity2.getMEETING_HIERARCHICAL()||MyApplication.getMyApplication().getCompanyModelType()==36){
            titleBar.getLlRightExtraTwo().setVisibility(View.GONE);
        }else{
            titleBar.getLlRightExtraTwo().setVisibility(View.VISIBLE);
        }

    }

    private void initListener() {
        // Both areas report to onClick, but only ll_right_extra_two triggers an action there.
        titleBar.getLlRightExtraOne().setOnClickListener(this);
        titleBar.getLlRightExtraTwo().setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_right_extra_two:
                // The button's current label, set in initTitleBar, is passed on as the text
                // argument of the subject-update screen.
                ActivitySkipUtil.toUpdateSubjectActivity(this, 5, titleBar.getTvRightExtraTwo().getText().toString(), null);
                break;
            default:
                break;

        }
    }

}
