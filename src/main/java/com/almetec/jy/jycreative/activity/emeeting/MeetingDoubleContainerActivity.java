/*
 * Shows meeting data as a tab strip over a pager, with the tab set chosen by the createType extra.
 * Type 15 gives three container tabs plus a filter button, and types 16 and 17 give an attendee
 * tab and an applicant tab plus an add-people sheet. initView reads the intent and the stored
 * login, builds the titles and then the fragments, and keeps tabs and pager in step so that both
 * call updateFragment to flip visibility hints and lazy-load the chosen page. EventBus events
 * trigger the invite dialog and the applicant badge, and a confirmed invite calls the meeting API
 * and re-posts flag 33 on success. onDestroy dismisses request dialogs and clears saved filters
 * not marked to keep.
 */
package com.almetec.jy.jycreative.activity.emeeting;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.filter.FilterMeetingActivity;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.MeetingApi;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.basecallback.IEDialogCallBack;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.DialoCreateBean;
import com.almetec.jy.jycreative.bean.EMeetingEmpEditBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventBusEMeetingBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.FilterSelectedBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.fragment.emeeting.MeetingContainerFragment;
import com.almetec.jy.jycreative.fragment.emeeting.MeetingListFragment;
import com.almetec.jy.jycreative.utils.DeepCopyObject;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.OutputUtil;
import com.almetec.jy.jycreative.utils.WxShareAndLoginUtils;
import com.almetec.jy.jycreative.widget.CustomViewPager;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeetingDoubleContainerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These seven views are written directly by the generated injector during onCreate and are
     * only valid after ButterKnife.inject has run.
     */
    LinearLayout llTitleLeft;
    CustomViewPager viewPager;
    LinearLayout llTitleRight;
    ImageView imageTitleRight;
    TextView tvTitleRight;
    SegmentTabLayout tabLayout;
    BottomSheetLayout bottomSheet;
    //当前用户信息
    private LoginBean loginBean;
    //title
    private String[] mTitles;
    //二级fragment的title
    private String[] mTitlesChildFragment;
    //fragments集合
    private List<BaseFragment> fragments;


    //创建类型
    private int createType;
    //会议实体类
    private MeetingBean meetingBean;
    //Fragment
    private MeetingContainerFragment fragmentLeft, fragmentCenter, fragmentRight;
    /**
     * Type 16 uses both list fragments, one per tab, while type 17 uses only the apply fragment as
     * its second tab, beside fragmentLeft.
     */
    private MeetingListFragment meetOnlineApplyFragment,meetOnlineAttendFragment;
    //当前所在位置
    private int currentIndex = 0;

    /**
     * Only flags 32 and 47 are handled, and any other flag is ignored.
     */
    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        if (eventFilterBean != null && eventFilterBean.eventBusEMeetingBean != null) {
            switch (eventFilterBean.eventBusEMeetingBean.getFlag()) {
                case 32://确认邀请
                    // The event is expected to carry at least one employee, and only the first one
                    // is offered for invitation.
                    List employees = eventFilterBean.eventBusEMeetingBean.getEmployees();
                    onConfirmInviteDialog((Employee) employees.get(0));
                    break;
                case 47://申请人数变化
                    // The badge on tab 1, the applicant tab, is shown only on the two-tab screens
                    // and only to the meeting's creator. meetingBean and loginBean must be set
                    // here.
                    if ((createType == 17 || createType == 16) && meetingBean.getUserId() == loginBean.userId) {
                        if (eventFilterBean.eventBusEMeetingBean.getCount() > 0) {
                            tabLayout.showMsg(1, eventFilterBean.eventBusEMeetingBean.getCount());
                        } else {
                            // A count of zero or below is sent as -1, matching how initView maps
                            // an invite count of 0.
                            tabLayout.showMsg(1, -1);
                        }
                    }
                    break;
            }
        }
    }

    //邀请参会人的网络请求回调
    private OnNetRequest onNetRequest;
    //微信分享的网络请求回调
    private OnNetRequest shareRequest;

    //邀请人
    private void onConfirmInviteDialog(Employee employee) {
        // The message reads as the confirm text, then the employee's name (empty when null), then
        // the join-meeting text, and it is wrapped in a one-item list for the dialog helper.
        DialoCreateBean dialoCreateBean = new DialoCreateBean(1, LanguageV2Util.getText("消息提示"), LanguageV2Util.getText("确定邀请") + (employee.name == null ? "" : employee.name) + LanguageV2Util.getText("加入会议"), LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"));
        List<DialoCreateBean> dialoCreateBeans = new ArrayList<>();
        dialoCreateBeans.add(dialoCreateBean);
        // The employee goes to the dialog alongside a listener typed on Employee, so onYesClick
        // gets it back when the user confirms.
        openEMeetingDialog(true, dialoCreateBeans, employee, new OnConfirmInviteClickListener());
    }

    private class OnConfirmInviteClickListener implements IEDialogCallBack<Employee> {

        @Override
        public void onYesClick(Employee employee) {
            // Without a meetingBean, meeting id 0 is sent.
            inviteToMeet(meetingBean == null ? 0 : meetingBean.getId(), employee.id);
        }
    }


    /**
     * The handler is created as a field, so it is bound to the thread that builds the activity.
     * Message 1 comes from inviteToMeet's success callback and is re-broadcast to EventBus
     * subscribers as flag 33.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(33)));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before injection finds its views, and initView uses
        // the injected views.
        setContentView(R.layout.activity_meeting_assign);
        ButterKnife.inject(this);
        initView();
    }

    //初始化布局
    @Override
    public void initView() {
        //接收参数
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Without extras nothing below runs and no tabs are built. A missing createType reads
            // as 0, which matches no case in the switches.
            createType = getIntent().getExtras().getInt("createType");
            meetingBean = (MeetingBean) getIntent().getExtras().getSerializable("meetingBean");
            loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1");
            // Titles are built before fragments because the fragment bundles carry
            // mTitlesChildFragment.
            initTitleValue();
            initFragmentList();
            viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
            // There are at most three pages, so a limit of 2 keeps every page alive once created.
            // That keeps the fragment fields used by updateFragment attached to the pager.
            viewPager.setOffscreenPageLimit(2);
            tabLayout.setTabData(mTitles);
            // Both listeners set currentIndex and call updateFragment. A tab tap also changes the
            // pager item, which fires onPageSelected, so updateFragment can run twice for one tap.
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    currentIndex = position;
                    viewPager.setCurrentItem(position);
                    updateFragment(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    currentIndex = position;
                    tabLayout.setCurrentTab(position);
                    updateFragment(position);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
            initListener();
            // Shows the stored invite count on the applicant tab for the creator, and a count of 0
            // is passed as -1.
            if ((createType == 16 || createType == 17) && meetingBean.getUserId() == loginBean.userId) {
                tabLayout.showMsg(1, meetingBean == null || meetingBean.getEmeetingInviteCount() == 0 ? -1 : meetingBean.getEmeetingInviteCount());
            }
        }
    }

    //初始化头部title
    private void initTitleValue() {
        // Sets the right-hand title button and the top titles, plus for types 15 and 17 the
        // sub-titles handed to each container fragment. Type 16 has list tabs only, so it leaves
        // mTitlesChildFragment null.
        switch (createType) {
            case 15:
                //初始化标题
                imageTitleRight.setVisibility(View.VISIBLE);
                imageTitleRight.setImageResource(R.mipmap.icon_filter);
                tvTitleRight.setText(LanguageV2Util.getText("筛选"));
                mTitles = new String[]{LanguageV2Util.getText("我派发的"), LanguageV2Util.getText("抄送我的"), LanguageV2Util.getText("我协助的")};
                mTitlesChildFragment = new String[]{LanguageV2Util.getText("进行中"), LanguageV2Util.getText("已延期"), LanguageV2Util.getText("已完成")};
                break;
            case 16:
                imageTitleRight.setVisibility(View.GONE);
                // When this is false, the right title keeps whatever text the layout gives it. The
                // click handler then opens no sheet.
                if (canAddUserToMeeting()) {
                    tvTitleRight.setText(LanguageV2Util.getText("添加人员"));
                }
                mTitles = new String[]{LanguageV2Util.getText("参会人情况"), LanguageV2Util.getText("人员申请加入")};
                break;
            case 17:
                imageTitleRight.setVisibility(View.GONE);
                if (canAddUserToMeeting()) {
                    tvTitleRight.setText(LanguageV2Util.getText("添加人员"));
                }
                mTitles = new String[]{LanguageV2Util.getText("参会人情况"), LanguageV2Util.getText("人员申请加入")};
                // The sub-titles start at a count of "0". Status 1 selects the confirmed,
                // unconfirmed and declined labels, and any other status selects on-time, late and
                // absent. With no meetingBean the sub-titles stay null.
                if (meetingBean != null) {
                    if (meetingBean.getStatus() != 1) {
                        mTitlesChildFragment = new String[]{"0" + LanguageV2Util.getText("人准时"), "0" + LanguageV2Util.getText("人迟到"), "0" + LanguageV2Util.getText("缺勤")};
                    } else {
                        mTitlesChildFragment = new String[]{"0" + LanguageV2Util.getText("人已确认"), "0" + LanguageV2Util.getText("人未确认"), "0" + LanguageV2Util.getText("人已拒绝")};
                    }
                }
                break;
            default:
                break;
        }
    }

    //判断当前用户是否可以邀请
    private boolean canAddUserToMeeting() {
        // Adding people needs both beans, and a meeting status of 4 or 9 forbids it. The creator
        // is always allowed, and otherwise the user must appear in the meeting's users. For
        // example, user 7 on a meeting created by 3 with users [2, 7] is allowed at the second
        // entry.
        if (loginBean == null || meetingBean == null || meetingBean.getStatus() == 4 || meetingBean.getStatus() == 9)
            return false;
        if (loginBean.userId == meetingBean.getUserId()) {
            return true;
        }
        if (meetingBean.getUsers() != null && meetingBean.getUsers().size() > 0) {
            for (Employee p : meetingBean.getUsers()) {
                if (loginBean.userId == p.id) {
                    return true;
                }
            }
        }
        return false;
    }

    //初始化fragment集合
    private void initFragmentList() {
        // The existing list is cleared rather than appended to, so calling this again does not
        // duplicate pages.
        if (fragments == null) {
            fragments = new ArrayList();
        } else {
            fragments.clear();
        }
        switch (createType) {
            case 15:
                // Only the first page gets a true visibility hint, because page 0 is shown first.
                initFirstFragment(true);
                initTwoFragment(false);
                initThreeFragment(false);
                break;
            // Type 16 falls through to 17 on purpose: the same two init calls run, and each one
            // branches on createType itself.
            case 16:

            case 17:
                initFirstFragment(true);
                initTwoFragment(false);
                break;
            default:
                break;
        }
    }

    //初始化第一个fragment
    private void initFirstFragment(boolean flag) {
        // The fragmentType passed to the first page depends on createType: 15 gives 3, 16 gives 27
        // and 17 gives 7. The type-16 list fragment gets no sub-titles.
        Bundle bundle = new Bundle();
        bundle.putSerializable("meetingBean", meetingBean);
        if (createType == 15) {
            fragmentLeft = new MeetingContainerFragment();
            bundle.putInt("fragmentType", 3);
            bundle.putStringArray("mTitles", mTitlesChildFragment);
            fragmentLeft.setArguments(bundle);
            fragmentLeft.setUserVisibleHint(flag);
            fragments.add(fragmentLeft);
        } else if (createType == 16) {
            bundle.putInt("fragmentType", 27);
            meetOnlineAttendFragment = new MeetingListFragment();
            meetOnlineAttendFragment.setArguments(bundle);
            meetOnlineAttendFragment.setUserVisibleHint(flag);
            fragments.add(meetOnlineAttendFragment);
        } else if (createType == 17) {
            fragmentLeft = new MeetingContainerFragment();
            bundle.putInt("fragmentType", 7);
            bundle.putStringArray("mTitles", mTitlesChildFragment);
            fragmentLeft.setArguments(bundle);
            fragmentLeft.setUserVisibleHint(flag);
            fragments.add(fragmentLeft);
        }
    }

    //初始化第二个fragment
    private void initTwoFragment(boolean lazy) {
        // The second page gets fragmentType 4 for type 15, 28 for type 16 and 29 for type 17.
        Bundle bundle = new Bundle();
        bundle.putSerializable("meetingBean", meetingBean);
        if (createType == 15) {
            fragmentCenter = new MeetingContainerFragment();
            bundle.putInt("fragmentType", 4);
            bundle.putStringArray("mTitles", mTitlesChildFragment);
            fragmentCenter.setArguments(bundle);
            fragmentCenter.setUserVisibleHint(lazy);
            fragments.add(fragmentCenter);
        } else if (createType == 16) {
            bundle.putInt("fragmentType", 28);
            meetOnlineApplyFragment = new MeetingListFragment();
            meetOnlineApplyFragment.setArguments(bundle);
            meetOnlineApplyFragment.setUserVisibleHint(lazy);
            fragments.add(meetOnlineApplyFragment);
        } else if (createType == 17) {
            bundle.putInt("fragmentType", 29);
            meetOnlineApplyFragment = new MeetingListFragment();
            meetOnlineApplyFragment.setArguments(bundle);
            meetOnlineApplyFragment.setUserVisibleHint(lazy);
            fragments.add(meetOnlineApplyFragment);
        }
    }

    //初始化第三个fragment
    private void initThreeFragment(boolean flag) {
        // This page is built only for type 15 and always gets fragmentType 5.
        fragmentRight = new MeetingContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragmentType", 5);
        bundle.putStringArray("mTitles", mTitlesChildFragment);
        bundle.putSerializable("meetingBean", meetingBean);
        fragmentRight.setArguments(bundle);
        fragmentRight.setUserVisibleHint(flag);
        fragments.add(fragmentRight);
    }

    /**
     * Serves pages from the prebuilt fragments list. getPageTitle indexes mTitles, which has
     * exactly as many entries as fragments for types 15, 16 and 17.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    //设置监听事件
    private void initListener() {
        llTitleLeft.setOnClickListener(this);
        llTitleRight.setOnClickListener(this);
    }

    //切换fragment的时候更新数据
    private void updateFragment(int position) {
        // The chosen page's hint is set true and the others false before lazyLoad runs on it.
        // Position 2 exists only for type 15, so the branches for 16 and 17 do nothing there.
        switch (position) {
            case 0:
                if (createType == 15) {
                    fragmentLeft.setUserVisibleHint(true);
                    fragmentCenter.setUserVisibleHint(false);
                    fragmentRight.setUserVisibleHint(false);
                    fragmentLeft.lazyLoad();
                } else if (createType == 16) {
                    meetOnlineAttendFragment.setUserVisibleHint(true);
                    meetOnlineApplyFragment.setUserVisibleHint(false);
                    meetOnlineAttendFragment.lazyLoad();
                } else if (createType == 17) {
                    fragmentLeft.setUserVisibleHint(true);
                    meetOnlineApplyFragment.setUserVisibleHint(false);
                    fragmentLeft.lazyLoad();
                }
                break;
            case 1:
                if (createType == 15) {
                    fragmentLeft.setUserVisibleHint(false);
                    fragmentCenter.setUserVisibleHint(true);
                    fragmentRight.setUserVisibleHint(false);
                    fragmentCenter.lazyLoad();
                } else if (createType == 16) {
                    meetOnlineAttendFragment.setUserVisibleHint(false);
                    meetOnlineApplyFragment.setUserVisibleHint(true);
                    meetOnlineApplyFragment.lazyLoad();
                } else if (createType == 17) {
                    fragmentLeft.setUserVisibleHint(false);
                    meetOnlineApplyFragment.setUserVisibleHint(true);
                    meetOnlineApplyFragment.lazyLoad();
                }
                break;
            case 2:
                if (createType == 15) {
                    fragmentLeft.setUserVisibleHint(false);
                    fragmentCenter.setUserVisibleHint(false);
                    fragmentRight.setUserVisibleHint(true);
                    fragmentRight.lazyLoad();
                } else if (createType == 16) {
                } else if (createType == 17) {
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                // The containerType sent to the filter screen mirrors the current tab's
                // fragmentType. For example, on tab 1 (currentIndex 1) it sends 4, the type of
                // fragmentCenter.
                if (createType == 15) {
                    Bundle bundle = new Bundle();
                    ArrayList<Integer> statuses = new ArrayList<>();
                    statuses.add(666);
                    switch (currentIndex) {
                        case 0:
                            bundle.putInt("containerType", 3);
                            break;
                        case 1:
                            bundle.putInt("containerType", 4);
                            break;
                        case 2:
                            bundle.putInt("containerType", 5);
                            break;
                        default:
                            break;
                    }
                    bundle.putInt("createType", 33);
                    bundle.putIntegerArrayList("statuses", statuses);
                    bundle.putInt("modelType", 32);
                    startActivity(FilterMeetingActivity.class, bundle);
                } else if (canAddUserToMeeting()) {
                    // The sheet is inflated anew on each tap. bottomSheet is given as parent only
                    // for layout parameters, and showWithSheetView attaches it.
                    View sheetView = LayoutInflater.from(this).inflate(R.layout.sheet_add_person, bottomSheet, false);
                    FrameLayout flAddPerson = (FrameLayout) sheetView.findViewById(R.id.fl_add_person);
                    FrameLayout flWechatInvite = (FrameLayout) sheetView.findViewById(R.id.fl_wechat_invite);
                    flAddPerson.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each tap replaces both cached edit beans with empty maps and stores
                            // a copy of the user's department before opening the picker. The
                            // picker is opened with 32, the same flag onEventMainThread handles as
                            // an invite confirmation.
                            MyApplication.getMyApplication().setCacheMeetingEmpEdit(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
                            MyApplication.getMyApplication().setCacheMeetingEmpGroup(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
                            DepartmentBean departmentBean = new DeepCopyObject<DepartmentBean>().deepCopyObjrct(loginBean.department);
                            MyApplication.getMyApplication().setCleanDepartment(departmentBean);
                            toEMeetingEmpEdit(32, 1, LanguageV2Util.getText("参会人"), LanguageV2Util.getText("确定"), new ArrayList(), loginBean.department, null, 50, true, -1, -1, true, null);
                            bottomSheet.dismissSheet();
                        }
                    });
                    flWechatInvite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The request is kept in a field so onDestroy can dismiss its dialog.
                            // On success the returned string goes to the mini-program share, with
                            // a title built as the user's name, the invite text and the meeting
                            // title.
                            shareRequest = new OnNetRequest(MeetingDoubleContainerActivity.this, true, handlerMain) {
                                @Override
                                public void onSuccess(String result) {
                                    super.onSuccess(result);
                                    String title = loginBean.user.name + "邀请您参加" + meetingBean.getTitle();
                                    WxShareAndLoginUtils.WxMiniProgramShare(MeetingDoubleContainerActivity.this, result, title, "内容", BitmapFactory.decodeResource(MeetingDoubleContainerActivity.this.getResources(), R.mipmap.icon_miniprograme));
                                }
                            };
                            Api mApi = new Api(MeetingDoubleContainerActivity.this, shareRequest);
                            mApi.getWxShareToken(meetingBean.getId());
                        }
                    });

                    bottomSheet.showWithSheetView(sheetView);
                }
                break;
        }
    }

    //邀请与会人
    private void inviteToMeet(long meetId, long userId) {
        // The request is kept in a field so onDestroy can dismiss its dialog. Success is routed
        // through mHandler message 1, not posted to EventBus directly.
        onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        };
        MeetingApi mApi = new MeetingApi(this, onNetRequest);
        mApi.meetInviteUser(meetId, userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any request dialog still showing is dismissed so it is not left over the finished
        // activity.
        if (onNetRequest != null) {
            if (onNetRequest.dialog != null) {
                onNetRequest.dialog.dismiss();
            }
        }
        if (shareRequest != null && shareRequest.dialog != null) {
            shareRequest.dialog.dismiss();
        }
        // Each of the six filter keys is overwritten with null unless its stored bean exists and
        // has isSaveFilterData set. For example, a saved assign filter with the flag false is
        // cleared, and a key with nothing stored is written null as well.
        OutputUtil<FilterSelectedBean> outPut = new OutputUtil<FilterSelectedBean>();
        FilterSelectedBean meeting = new InputUtil<FilterSelectedBean>().readObjectFromLocal(this, "local.filter.bean.meeting");
        FilterSelectedBean meetingSubject = new InputUtil<FilterSelectedBean>().readObjectFromLocal(this, "local.filter.bean.meeting.subject");
        FilterSelectedBean mine = new InputUtil<FilterSelectedBean>().readObjectFromLocal(this, "local.filter.bean.mine");
        FilterSelectedBean assign = new InputUtil<FilterSelectedBean>().readObjectFromLocal(this, "local.filter.bean.assign");
        FilterSelectedBean cc = new InputUtil<FilterSelectedBean>().readObjectFromLocal(this, "local.filter.bean.cc");
        FilterSelectedBean assist = new InputUtil<FilterSelectedBean>().readObjectFromLocal(this, "local.filter.bean.assist");
        if (meeting == null || !meeting.isSaveFilterData) {
            outPut.writeObjectIntoLocal(this, "local.filter.bean.meeting", null);
        }
        if (meetingSubject == null || !meetingSubject.isSaveFilterData) {
            outPut.writeObjectIntoLocal(this, "local.filter.bean.meeting.subject", null);
        }
        if (mine == null || !mine.isSaveFilterData) {
            outPut.writeObjectIntoLocal(this, "local.filter.bean.mine", null);
        }
        if (assign == null || !assign.isSaveFilterData) {
            outPut.writeObjectIntoLocal(this, "local.filter.bean.assign", null);
        }
        if (cc == null || !cc.isSaveFilterData) {
            outPut.writeObjectIntoLocal(this, "local.filter.bean.cc", null);
        }
        if (assist == null || !assist.isSaveFilterData) {
            outPut.writeObjectIntoLocal(this, "local.filter.bean.assist", null);
        }
    }

    /**
     * Overrides BaseActivity's hook without doing anything, because loading is driven per tab
     * through lazyLoad in updateFragment.
     */
    @Override
    public void loadDate() {

    }

    /**
     * Only defers to BaseActivity, and onResume below does the same.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
