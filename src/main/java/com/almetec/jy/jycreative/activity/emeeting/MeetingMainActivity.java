/*
 * Hosts a meeting screen: a two-page pager of MeetingContainerFragment instances, switched by a
 * tab bar, under a title bar whose text and buttons follow the selected page. onCreate clears
 * stored filter selections that are not flagged to be kept, sets the layout, binds views and reads
 * the meeting type from the intent. It then builds the pages, loads the subject list and calls
 * getAllModelRedCount. currentIndex, changed only when a page is selected, decides the title, the
 * filter parameters sent by onClick and which screen the second title button opens. The left tab's
 * red badge is refreshed from EventFilterBean events.
 */
package com.almetec.jy.jycreative.activity.emeeting;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.filter.FilterMeetingActivity;
import com.almetec.jy.jycreative.activity.provider.manage.ProviderManageActivity;
import com.almetec.jy.jycreative.adapter.HierarchicalBottomSheetAdapter;
import com.almetec.jy.jycreative.api.MeetingApi;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.FilterSelectedBean;
import com.almetec.jy.jycreative.bean.MeetingSubjectBean;
import com.almetec.jy.jycreative.bean.RedCountBean;
import com.almetec.jy.jycreative.fragment.emeeting.MeetingContainerFragment;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.OutputUtil;
import com.almetec.jy.jycreative.widget.CustomViewPager;
import com.almetec.jy.jycreative.widget.MeetingTabBar;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.zalritra.common.base.AppManager;

import java.util.ArrayList;
import java.util.List;

/*
 * 新会议界面
 */
public class MeetingMainActivity extends BaseActivity implements View.OnClickListener {
    protected TitleBar titleBar;
    protected CustomViewPager viewPager;
    protected MeetingTabBar tabBar;
    /**
     * Serves the entries of fragments in order: index 0 is taskFragment and index 1 is
     * meetingFragment.
     */
    protected MyAdapter adapter;
    protected List<BaseFragment> fragments;
    protected MeetingContainerFragment taskFragment;
    protected MeetingContainerFragment meetingFragment;
    /**
     * Read from the intent in onCreate, defaulting to the project type; passed to the first page,
     * to the create screen and to the subject screen.
     */
    protected int meetingType;
    /**
     * Index of the selected pager page; starts at 0 and changes only in onPageSelected, so the
     * title, onClick and the pages stay in step.
     */
    protected int currentIndex = 0;
    BottomSheetLayout bottomSheet;
    /**
     * Last bean whose companyModelsId matched the current module; it persists across events, so an
     * event with no match redraws the badge from an earlier match.
     */
    private RedCountBean redCountBean;
    /**
     * Starts empty and is replaced when loadDate succeeds; tab 2 uses its size to choose direct
     * creation or a picker sheet.
     */
    private List<MeetingSubjectBean> meetingSubjectList = new ArrayList<>();

    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        // Two independent parts of the event are checked: a meeting event with flag 51 reloads all
        // red counts, and a red-count payload updates the badge, or reloads counts when its list
        // is null or empty.
        super.onEventMainThread(eventFilterBean);
        if (eventFilterBean != null && eventFilterBean.eventBusEMeetingBean != null && eventFilterBean.eventBusEMeetingBean.getFlag() == 51) {
            getAllModelRedCount();
        }
        if (eventFilterBean != null && eventFilterBean.eventRedCountBean != null) {
            List<RedCountBean> redCountBeans = eventFilterBean.eventRedCountBean.redCountBeans;
            if (redCountBeans != null && redCountBeans.size() > 0) {
                // The loop does not break, so when several beans share the current
                // companyModelsId, the last one wins.
                for (RedCountBean bean : eventFilterBean.eventRedCountBean.redCountBeans) {
                    if (bean.companyModelsId == MyApplication.getMyApplication().getCompanyModelsId()) {
                        redCountBean = bean;
                    }
                }
                if (redCountBean != null)
                    updateRedCount(redCountBean);
            } else
                getAllModelRedCount();
        }
    }

    /**
     * Company model type 36 shows the supplier count on the left tab's badge, and every other type
     * shows the e-meeting task count. A null count hides the badge instead of showing empty text.
     * The parameter shadows the field of the same name.
     */
    private void updateRedCount(RedCountBean redCountBean) {
        if (MyApplication.getMyApplication().getCompanyModelType() == 36) {
            if (redCountBean.getSupplierCount(this) != null) {
                tabBar.getTvRedLeft().setVisibility(View.VISIBLE);
                tabBar.getTvRedLeft().setText(redCountBean.getSupplierCount(this));
            } else
                tabBar.getTvRedLeft().setVisibility(View.GONE);
        } else {
            if (redCountBean.getEmeetingTaskCount(this) != null) {
                tabBar.getTvRedLeft().setVisibility(View.VISIBLE);
                tabBar.getTvRedLeft().setText(redCountBean.getEmeetingTaskCount(this));
            } else {
                tabBar.getTvRedLeft().setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One writer serves all six filter keys checked below.
        final OutputUtil<FilterSelectedBean> outputUtil = new OutputUtil<>();//用来写入序列化
        FilterSelectedBean objectMeetView = new InputUtil<FilterSelectedBean>().readObjectFromLocal(MeetingMainActivity.this, "local.filter.bean.meeting");//模块-会议
        FilterSelectedBean objectMeetSubject = new InputUtil<FilterSelectedBean>().readObjectFromLocal(MeetingMainActivity.this, "local.filter.bean.meeting.subject");//模块-专题
        FilterSelectedBean objectMine = new InputUtil<FilterSelectedBean>().readObjectFromLocal(MeetingMainActivity.this, "local.filter.bean.mine");//我发起的
        FilterSelectedBean objectAssign = new InputUtil<FilterSelectedBean>().readObjectFromLocal(MeetingMainActivity.this, "local.filter.bean.assign");//我负责的
        FilterSelectedBean objectCc = new InputUtil<FilterSelectedBean>().readObjectFromLocal(MeetingMainActivity.this, "local.filter.bean.cc");//抄送我的
        FilterSelectedBean objectAssist = new InputUtil<FilterSelectedBean>().readObjectFromLocal(MeetingMainActivity.this, "local.filter.bean.assist");//我参与的
        // A stored filter is kept only when it exists and its isSaveFilterData flag is set;
        // otherwise null is written under that key. The same rule is applied to each of the six
        // keys.
        if (objectMeetView == null || !objectMeetView.isSaveFilterData)//模块-会议
            outputUtil.writeObjectIntoLocal(MeetingMainActivity.this, "local.filter.bean.meeting", null);
        if (objectMeetSubject == null || !objectMeetSubject.isSaveFilterData)//模块-专题
            outputUtil.writeObjectIntoLocal(MeetingMainActivity.this, "local.filter.bean.meeting.subject", null);
        if (objectMine == null || !objectMine.isSaveFilterData)//我发起的
            outputUtil.writeObjectIntoLocal(MeetingMainActivity.this, "local.filter.bean.mine", null);
        if (objectAssign == null || !objectAssign.isSaveFilterData)//我负责的
            outputUtil.writeObjectIntoLocal(MeetingMainActivity.this, "local.filter.bean.assign", null);
        if (objectCc == null || !objectCc.isSaveFilterData)//抄送我的
            outputUtil.writeObjectIntoLocal(MeetingMainActivity.this, "local.filter.bean.cc", null);
        if (objectAssist == null || !objectAssist.isSaveFilterData)//我参与的
            outputUtil.writeObjectIntoLocal(MeetingMainActivity.this, "local.filter.bean.assist", null);
        // setContentView must come before ButterKnife.inject, which finds the bound views in this
        // layout; every later step uses those fields.
        setContentView(R.layout.activity_new_meeting_main);
        ButterKnife.inject(this);
        // Without a meetingType extra the project type is used. Online meetings hide the tab bar,
        // leaving page changes to swiping.
        meetingType = getIntent().getIntExtra("meetingType", MeetingCreateActivity2.getMEETING_PROJECT());
        if (meetingType == MeetingCreateActivity2.getMEETING_ONLINE()) {
            tabBar.setVisibility(View.GONE);
        }
        // initView passes meetingType to the first page, so it runs after the extra is read.
        initView();
        getAllModelRedCount();
    }

    @Override
    public void initView() {
        updateTitleMeeting(currentIndex);
        // These arrays reach each container fragment as its mTitles argument.
        String[] ss = new String[]{LanguageV2Util.getText("\u8fdb\u884c\u4e2d"), LanguageV2Util.getText("\u5df2\u5ef6\u671f"), LanguageV2Util.getText("\u5df2\u5b8c\u6210")};
        String[] s1 = new String[]{LanguageV2Util.getText("\u5168 \u90e8"), LanguageV2Util.getText("\u6284\u9001\u6211\u7684"), LanguageV2Util.getText("\u6211\u53d1\u8d77\u7684")};
        fragments = new ArrayList<>();
        taskFragment = new MeetingContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray("mTitles", ss);
        bundle.putInt("fragmentType", 1);
        bundle.putInt("meetingType", meetingType);
        taskFragment.setArguments(bundle);
        taskFragment.setUserVisibleHint(true);
        meetingFragment = new MeetingContainerFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putStringArray("mTitles", s1);
        bundle1.putInt("fragmentType", 2);
        meetingFragment.setArguments(bundle1);
        meetingFragment.setUserVisibleHint(false);
        fragments.add(taskFragment);
        fragments.add(meetingFragment);
        // Created only after fragments is filled, because the adapter reads that list for its
        // count and its pages.
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Only the tab highlight is set here; the pager is already on item 0, matching
        // currentIndex.
        tabBar.setCurrentIndex(0);
        initListener();
        // Loads the subject list that the create tab needs for hierarchical meetings.
        loadDate();
    }

    protected void updateTitleMeeting(int currentIndex) {
        // Index 0 gets the task title, the other-task label and its icon; every other index gets
        // the meeting title, a module label and the subject icon.
        titleBar.getTvTitleCh().setText(currentIndex == 0 ? LanguageV2Util.getText("\u6211\u7684\u4efb\u52a1") : LanguageV2Util.getText("\u6211\u7684\u4f1a\u8bae"));
        titleBar.getImLeft().setImageResource(R.mipmap.icon_home_blue);//home_blue
        titleBar.getTvRightExtraOne().setText(LanguageV2Util.getText("\u7b5b\u9009"));//筛选
        String titleExtra = "";
        // The module label depends on the company model type: 32, 34 and 35 each pick a text, and
        // any other type leaves the label empty.
        switch (MyApplication.getMyApplication().getCompanyModelType()) {
            case 32:
                titleExtra = LanguageV2Util.getText("\u9879\u76ee");
                break;
            case 34:
                titleExtra = LanguageV2Util.getText("\u4e13\u9898");
                break;
            case 35:
                titleExtra = LanguageV2Util.getText("\u5c42\u7ea7");
        }
        titleBar.getTvRightExtraTwo().setText(currentIndex == 0 ? LanguageV2Util.getText("\u5176\u5b83\u4efb\u52a1") : titleExtra);//其它任务 或者 专题类型
        titleBar.getImRightExtraOne().setImageResource(R.drawable.icon_filter);//筛选
        titleBar.getImRightExtraTwo().setImageResource(currentIndex == 0 ? R.mipmap.icon_task_other : R.mipmap.e_subject);
        titleBar.getTvCheckList().setText(LanguageV2Util.getText("\u68c0\u67e5\u5217\u8868"));//检查列表
        // Both extra buttons are shown and the plain right text is hidden on every call, so the
        // result never depends on the previous page.
        titleBar.getLlRightExtraOne().setVisibility(View.VISIBLE);
        titleBar.getLlRightExtraTwo().setVisibility(View.VISIBLE);
        titleBar.getTvRightCh().setVisibility(View.GONE);
    }

    protected void initListener() {
        // All three title buttons go to onClick, which acts only on the two extra-button ids.
        titleBar.getLlRightExtraOne().setOnClickListener(this);
        titleBar.getLlRightExtraTwo().setOnClickListener(this);
        titleBar.getLlRight().setOnClickListener(this);
        // Tabs 0 and 1 select pages. Tab 2 leaves the page unchanged and starts meeting creation
        // instead.
        tabBar.setOnTabClickListener((index, tabTextView) -> {
            switch (index) {
                case 0:
                    // The check looks at the activity AppManager reports as current, not this one;
                    // when that is ProviderManageActivity, its task-tab state picks the page
                    // index.
                    Activity activity = AppManager.getAppManager().currentActivity();
                    if (activity instanceof ProviderManageActivity) {
                        boolean tabAtTask = ((ProviderManageActivity) activity).isTabAtTask();
                        if (tabAtTask)
                            viewPager.setCurrentItem(2);
                        else
                            viewPager.setCurrentItem(0);
                    } else viewPager.setCurrentItem(0);
                    break;
                case 1:
                    viewPager.setCurrentItem(1);
                    break;
                case 2:
                    //跳转时候由会议的类型来确定
                    if (meetingType != MeetingCreateActivity2.getMEETING_HIERARCHICAL()) {
                        // 模块-会议 新建
                        ActivitySkipUtil.toUpdateMeetActivity(MeetingMainActivity.this, 1, LanguageV2Util.getText("\u65b0\u5efa\u4f1a\u8bae"), null, null, meetingType);
                    } else {
                        if (meetingSubjectList != null && meetingSubjectList.size() == 1) {
                            ActivitySkipUtil.toUpdateMeetActivity(MeetingMainActivity.this, 1, LanguageV2Util.getText("\u65b0\u5efa\u4f1a\u8bae"), null, meetingSubjectList.get(0), meetingType);
                        } else {
                            // Inflated against bottomSheet without attaching, because
                            // showWithSheetView adds the view itself.
                            View sheetView = LayoutInflater.from(MeetingMainActivity.this).inflate(R.layout.sheet_hierarchical_meeting, bottomSheet, false);
                            RecyclerView recyclerView = sheetView.findViewById(R.id.bottomSheet_recyclerView);
                            recyclerView.setLayoutManager(new LinearLayoutManager(MeetingMainActivity.this, LinearLayoutManager.VERTICAL, false));
                            HierarchicalBottomSheetAdapter adapter = new HierarchicalBottomSheetAdapter(meetingSubjectList);
                            recyclerView.setAdapter(adapter);
                            // Only taps on a row's iv_select child start creation; taps elsewhere
                            // on a row do nothing.
                            adapter.addChildClickViewIds(R.id.iv_select);
                            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                                // The chosen subject is taken from the adapter's own data at the
                                // tapped position, and the sheet is dismissed after the create
                                // screen is started.
                                ActivitySkipUtil.toUpdateMeetActivity(MeetingMainActivity.this, 1, LanguageV2Util.getText("\u65b0\u5efa\u4f1a\u8bae"), null,  (MeetingSubjectBean) adapter1.getData().get(position), meetingType);
                                bottomSheet.dismissSheet();
                            });
                            bottomSheet.showWithSheetView(sheetView);
                        }
                    }
                    break;
            }
        });

        //指定监听器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateFragment(position);
                updateTitleMeeting(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Marks the selected page visible and the other hidden, then calls lazyLoad on the selected
     * page only; indexes other than 0 and 1 change nothing.
     */
    private void updateFragment(int index) {
        switch (index) {
            case 0:
                taskFragment.setUserVisibleHint(true);
                meetingFragment.setUserVisibleHint(false);
                taskFragment.lazyLoad();
                break;
            case 1:
                taskFragment.setUserVisibleHint(false);
                meetingFragment.setUserVisibleHint(true);
                meetingFragment.lazyLoad();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadDate() {
        new MeetingApi(this, new OnNetRequest(this, false, handlerMain) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                meetingSubjectList = JSON.parseArray(s, MeetingSubjectBean.class);
            }
        }).subjectList(1, MyApplication.getMyApplication().getCompanyModelsId());
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle is filled on each click. Ids other than the two extra buttons fall
        // through to default and start nothing.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_right_extra_one://筛选
                // Each filter request sends modelType 32 to FilterMeetingActivity. The task
                // variant sends the single marker status 666 with createType 33 and containerType
                // 1. The meeting variant sends statuses 1 to 4 with createType 32 and
                // containerType 2. For example, currentIndex 1 outside ProviderManageActivity
                // sends [1, 2, 3, 4].
                ArrayList<Integer> stateList = new ArrayList<>();
                Activity currentActivity = AppManager.getAppManager().currentActivity();
                // Under ProviderManageActivity only index 1 gets the meeting variant; elsewhere
                // every index except 0 gets it.
                if (currentActivity instanceof ProviderManageActivity) {
                    if (currentIndex == 0) {
                        stateList.add(666);//666 自定义标识
                        bundle.putInt("containerType", 1);
                        bundle.putInt("createType", 33);
                    } else if (currentIndex == 1) {
                        stateList.add(1);
                        stateList.add(2);
                        stateList.add(3);
                        stateList.add(4);
                        bundle.putInt("createType", 32);
                        bundle.putInt("containerType", 2);
                    } else {
                        stateList.add(666);//666 自定义标识
                        bundle.putInt("containerType", 1);
                        bundle.putInt("createType", 33);
                    }
                } else {
                    if (currentIndex == 0) {
                        stateList.add(666);
                        bundle.putInt("containerType", 1);
                        bundle.putInt("createType", 33);
                    } else {
                        stateList.add(1);
                        stateList.add(2);
                        stateList.add(3);
                        stateList.add(4);
                        bundle.putInt("createType", 32);
                        bundle.putInt("containerType", 2);
                    }
                }
                bundle.putIntegerArrayList("statuses", stateList);
                bundle.putInt("modelType", 32);
                startActivity(FilterMeetingActivity.class, bundle);
                break;
            case R.id.ll_right_extra_two://其他会议  模块 为会议 按钮为 专题 >> 跳转到专题列表
                // The task case opens MeetingDoubleContainerActivity with createType 15; otherwise
                // MeetingSubjectActivity opens with meetingType. Under ProviderManageActivity the
                // task case is currentIndex 2, and elsewhere it is currentIndex 0.
                Activity activity = AppManager.getAppManager().currentActivity();
                if (activity instanceof ProviderManageActivity) {
                    if (currentIndex == 2) {
                        bundle.putInt("createType", 15);
                        startActivity(MeetingDoubleContainerActivity.class, bundle);
                    } else {
                        bundle.putInt("meetingType", meetingType);
                        startActivity(MeetingSubjectActivity.class, bundle);
                    }
                } else {
                    if (currentIndex == 0) {
                        bundle.putInt("createType", 15);
                        startActivity(MeetingDoubleContainerActivity.class, bundle);
                    } else {
                        bundle.putInt("meetingType", meetingType);
                        startActivity(MeetingSubjectActivity.class, bundle);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Pages come straight from fragments, so that list must exist before setAdapter; a null or
     * empty list gives a count of 0 and getItem returns null.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            if (fragments == null || fragments.size() == 0) {
                return null;
            }
            // The pager asks only for positions below getCount, so this lookup stays within the
            // list.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // 指定fragment数量
            return fragments == null ? 0 : fragments.size();
        }
    }
}
