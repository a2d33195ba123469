/*
 * Shows one of many list screens for the meeting feature, picked by an integer fragment type that
 * is read from the arguments into the presenter: tasks, meetings, subjects, attendees, invitees,
 * invitations or join applications. initView restores any cached filter from SharedPreferences,
 * builds a MeetingListAdapter with the click listeners for that type, and calls loadData, which
 * sends the request that matches the type to the presenter. The presenter answers through the
 * update methods, which wrap raw beans in MeetListCreateBean rows whose view-type code selects the
 * row layout. EventBus events trigger reloads, filter changes and count rows. Refresh resets the
 * page to 1 and load-more increments it.
 */
package com.almetec.jy.jycreative.fragment.emeeting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2;
import com.almetec.jy.jycreative.activity.emeeting.MeetingDetailActivity;
import com.almetec.jy.jycreative.activity.emeeting.PendingMeetingActivity;
import com.almetec.jy.jycreative.adapter.MeetingListAdapter;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.basecallback.IEDialogCallBack;
import com.almetec.jy.jycreative.bean.DialoCreateBean;
import com.almetec.jy.jycreative.bean.EventBusEMeetingBean;
import com.almetec.jy.jycreative.bean.EventBusFilterBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.MeetAttendUserBean;
import com.almetec.jy.jycreative.bean.MeetInviteUserBean;
import com.almetec.jy.jycreative.bean.MeetListCreateBean;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.bean.MeetingSubjectBean;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.bean.ScanBean;
import com.almetec.jy.jycreative.mvp.contract.MeetingListFragmentContract;
import com.almetec.jy.jycreative.mvp.model.MeetingListFragmentModel;
import com.almetec.jy.jycreative.mvp.presenter.MeetingListFragmentPresenter;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:E会议列表页
 * @PackageName:com.almetec.jy.jycreative.fragment.emeeting
 */
public class MeetingListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,MeetingListFragmentContract.View {

    /**
     * Passed to loadData and returned in the update callbacks; REFRESH clears the adapter before
     * rows are added, while any other value appends a page.
     */
    public static final int REFRESH = 0x01;
    /**
     * Used only by onMyMore, to mark an appended page.
     */
    private static final int MORE = 0x02;
    /**
     * Created in initPresenter; holds the fragment type, filter fields, paging and current meeting
     * that the rest of this class reads.
     */
    private MeetingListFragmentPresenter presenter;
    /**
     * Built in initRecyclerView and null until then, which is why each update callback returns
     * early when it is null.
     */
    private MeetingListAdapter adapter;
    /**
     * Filled from the arguments in initView; updateMeetList formats this field rather than a
     * parameter, so the rows shown are whatever it holds when that callback runs.
     */
    public List<MeetingBean> meetingList;
    private int meetingType;//会议类型，纯线上形式，集团型，还是跨公司沟通形式
    /**
     * Set in initView from the cached filter, or null when nothing usable was cached.
     */
    private EventBusFilterBean filterBean;//存储列表筛选数据
    /**
     * Read from local storage in initView; its user id is compared with the meeting's user id to
     * tell the adapter whether the viewer owns the meeting.
     */
    private LoginBean loginBean;

    /**
     * These four are assigned by the view injector in onCreateView and cleared by its reset.
     */
    EasyRecyclerView recyclerView;
    RelativeLayout rlBottom;
    CheckBox checkBox;//全选复选框
    TextView tvAlert;//通知全部人员

    /**
     * Keeps a single count row of view type 13 at the top of the data. A positive count inserts it
     * at position 0 or updates the count on the existing row; a count of zero or less removes
     * position 0 when such a row exists. Example: count 3 with no row present inserts new
     * MeetListCreateBean(13, 3) at 0.
     */
    @Override
    public void updateMeetingInviteCount(int count) {
        if(adapter == null) {
            return;
        }
        //获取邀请标题bean中的数据，如果不存在，且人员列表有数据，则插入在最上面
        MeetListCreateBean meetListCreateBean  = getMeetListCreateBeanByViewType(13);
        if(count >0 ) {
            if(meetListCreateBean == null ) {
                MeetListCreateBean listCreateBean = new MeetListCreateBean(13,count);
                adapter.insert(listCreateBean, 0);
            }else {//做修改
                meetListCreateBean.setCount(count);
                // Data position 0 comes after the headers, so this row's adapter position is the
                // header count, which is 1 with the single spacer header added in
                // initRecyclerView.
                adapter.notifyItemChanged(adapter.getHeaderCount());
            }
        }else {
            if(meetListCreateBean != null ) {
                // Removes by position, relying on the type 13 row being first in the data, where
                // the insert above places it.
                adapter.remove(0);
            }
        }
    }

    /**
     * Keeps the type 14 count row right after the type 13 row. insertIndex(13) returns the
     * position after the type 13 row, or 0 when there is none, so the new row goes to position 1
     * when an invite row exists and to 0 otherwise.
     */
    @Override
    public void updateAttendUserCount(int count) {
        if(adapter == null) {
            return;
        }
        //获取加入申请标题bean中的数据，如果不存在，且数量大于0，则插入在邀请标题之后
        MeetListCreateBean meetListCreateBean  = getMeetListCreateBeanByViewType(14);
        if(count >0 ) {
            if(meetListCreateBean == null ) {
                MeetListCreateBean listCreateBean = new MeetListCreateBean(14,count);
                adapter.insert(listCreateBean,insertIndex(13));
            }else {//做修改
                meetListCreateBean.setCount(count);
                adapter.notifyItemChanged(insertIndex(14));
            }
        }else {
            if(meetListCreateBean != null ) {
                // Removes by object, so the row's current index does not matter.
                adapter.remove(meetListCreateBean);
            }
        }
    }

    /**
     * Subjects arrive as one complete list, so the adapter is cleared and refilled with type 3
     * rows, and load-more is stopped whatever the paging state.
     */
    @Override
    public void updateSubjectList(List<MeetingSubjectBean> meetingSubjectList) {
        if(adapter == null) {
            return;
        }
        recyclerView.setRefreshing(false);
        adapter.clear();
        adapter.addAll(formatSubjectData(meetingSubjectList));
        adapter.stopMore();
    }

    /**
     * Paged like the meeting list: REFRESH replaces the rows, other types append them, and
     * load-more stops once the presenter reports no next page. Formatting also posts the count of
     * accepted invites for this batch.
     */
    public void updateInviteUsers(int refreshType,List<MeetInviteUserBean> userList) {
        if(adapter == null) {
            return;
        }
        recyclerView.setRefreshing(false);
        if (refreshType == REFRESH){
            adapter.clear();
        }
        adapter.addAll(formatInviteUserData(userList));
        if (!presenter.getHasNextPage()){
            adapter.stopMore();
        }
    }

    /**
     * Attendees arrive unpaged, so the rows are replaced and load-more is stopped. The posted
     * event carries flag 30, a source flag of 1 for type 25, 2 for type 26 and 0 otherwise, and
     * the list size, or 0 when the list is null.
     */
    @Override
    public void updateAttendUsers(List<MeetAttendUserBean> userList) {
        if(adapter == null) {
            return;
        }
        recyclerView.setRefreshing(false);
        adapter.clear();
        adapter.addAll(formatAttendUserData(userList));
        adapter.stopMore();
        int fromFlag = 0;
        //当查询人员成功时，按列表类型通知刷新人员数量
        switch (presenter.getFragmentType()) {
            case 25:
                fromFlag = 1;
                break;
            case 26:
                fromFlag = 2;
                break;
        }
        EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(30,fromFlag,userList==null?0:userList.size())));
    }

    /**
     * Same count-row logic as the two methods above, here for type 15 placed after the type 14
     * row. Any exception while the adapter is being changed is printed and shown as a toast
     * instead of propagating.
     */
    @Override
    public void updateStartMeetingCount(int count) {
        try {
            if (adapter == null) {
                return;
            } else {
                //获取开会签到标题bean中的数据，如果不存在，且数量大于0，则插入在加入申请标题之后
                MeetListCreateBean meetListCreateBean = getMeetListCreateBeanByViewType(15);
                if (count > 0) {
                    if (meetListCreateBean == null) {
                        MeetListCreateBean listCreateBean = new MeetListCreateBean(15, count);
                        // Example: with rows 13 and 14 at data positions 0 and 1, insertIndex(14)
                        // is 2, so this row becomes the third.
                        adapter.insert(listCreateBean, insertIndex(14));
                    } else {//更新数据
                        meetListCreateBean.setCount(count);
                        adapter.notifyItemChanged(insertIndex(15));
                    }
                } else {
                    if (meetListCreateBean != null) {
                        adapter.remove(meetListCreateBean);
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
            showShortToast(mContext, R.string.oops);
        }
    }

    @Override//更新会议列表
    public void updateMeetList(int refreshType) {
        if(adapter == null) {
            return;
        }
        // Stops the pull-to-refresh spinner before the rows change, for a refresh or for a new
        // page alike.
        recyclerView.setRefreshing(false);
        if (refreshType == REFRESH){
            adapter.clear();
        }
        // The rows come from the meetingList field as it stands at this point, not from a callback
        // argument.
        adapter.addAll(formatMeetData(meetingList));
        if (!presenter.getHasNextPage()){
            adapter.stopMore();
        }
    }

    /**
     * Wraps each meeting as row type 6 when the fragment type is 30 and as type 1 for every other
     * type; a null or empty list gives an empty list.
     */
    private List<MeetListCreateBean> formatMeetData(List<MeetingBean> meetingList) {
        List<MeetListCreateBean> createBeanList = new ArrayList<>();
        if(meetingList != null && meetingList.size() > 0) {
            for(MeetingBean meetingBean : meetingList) {
                if (presenter.getFragmentType() != 30) {
                    createBeanList.add(new MeetListCreateBean(1,meetingBean));
                }else {
                    createBeanList.add(new MeetListCreateBean(6,meetingBean));
                }
            }
        }
        return createBeanList;
    }

    //格式化添加人员数据
    private List<MeetListCreateBean> formatAttendUserData(List<MeetAttendUserBean> attendUserBeans) {
        List<MeetListCreateBean> createBeanList = new ArrayList<>();
        if(attendUserBeans != null && attendUserBeans.size() > 0) {
            for(MeetAttendUserBean attendUserBean : attendUserBeans) {
                // Stays null when the meeting is null or the fragment type is not one of 24 to 27,
                // and that null is added to the list as it is.
                MeetListCreateBean createBean = null;
                switch (presenter.getFragmentType()) {
                    case 24:
                        if (presenter.getMeetingBean() != null) {
                            if (presenter.getMeetingBean().getStatus() == 1) {
                                createBean = new MeetListCreateBean(7, attendUserBean);
                            }else {
                                createBean = new MeetListCreateBean(10, attendUserBean);
                            }
                        }
                        break;
                    case 25:
                        if (presenter.getMeetingBean() != null) {
                            if (presenter.getMeetingBean().getStatus() == 1) {
                                createBean = new MeetListCreateBean(8, attendUserBean);
                            }else {
                                createBean = new MeetListCreateBean(12, attendUserBean);
                            }
                        }
                        break;
                    case 26:
                        if (presenter.getMeetingBean() != null) {
                            if (presenter.getMeetingBean().getStatus() == 1) {
                                createBean = new MeetListCreateBean(9, attendUserBean);
                            }else {
                                createBean = new MeetListCreateBean(11, attendUserBean);
                            }
                        }
                        break;
                    case 27:
                        createBean = new MeetListCreateBean(7, attendUserBean);
                        break;
                }
                createBeanList.add(createBean);
            }
        }
        return createBeanList;
    }
    //格式化会议邀请人员数据
    private List<MeetListCreateBean> formatInviteUserData(List<MeetInviteUserBean> userBeans) {
        List<MeetListCreateBean> createBeanList = new ArrayList<>();
        int totalUserCount = 0;
        if(userBeans != null && userBeans.size() > 0) {
            for(MeetInviteUserBean userBean : userBeans) {
                createBeanList.add(new MeetListCreateBean(5, userBean));
                if(userBean.getStatus()  == 1) {
                    totalUserCount ++;
                }
            }
        }
        //通知同意邀请的人数
        EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(47,totalUserCount)));
        return createBeanList;
    }
    //格式化专题数据
    private List<MeetListCreateBean> formatSubjectData(List<MeetingSubjectBean> meetingSubjectList) {
        List<MeetListCreateBean> createBeanList = new ArrayList<>();
        if(meetingSubjectList != null && meetingSubjectList.size() > 0) {
            for(MeetingSubjectBean subjectBean : meetingSubjectList) {
                createBeanList.add(new MeetListCreateBean(3, subjectBean));
            }
        }
        return createBeanList;
    }

    //事件回调EventBus
    @Override
    public void onEventMainThread(EventFilterBean event) {
        // The base class handling runs first.
        super.onEventMainThread(event);
        if (null != event) {
            if (null != event.eventBusEMeetingBean) {
                int updateFlag=event.eventBusEMeetingBean.getFlag();
                switch (updateFlag) {
                    case 22:
                    case 27:
                        // Flags 22 and 27 reload only the meeting list types 10 to 12.
                        if (presenter.getFragmentType() == 10 || presenter.getFragmentType() == 11 || presenter.getFragmentType() == 12 ) {
                            //重新加载第一页会议数据
                            loadData(REFRESH);
                        }
                        break;
                    case 31:
                    case 33:
                        // Flags 31 and 33 reload only types 28 and 29.
                        if (presenter.getFragmentType() == 29 || presenter.getFragmentType() == 28) {
                            loadData(REFRESH);
                        }
                        break;
                    case 40:
                    case 44:
                    case 50:
                        // Flags 40, 44 and 50 reload the task types 7 to 9 and 13 to 21.
                        switch (presenter.getFragmentType()) {
                            case 7:
                            case 8:
                            case 9:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                                //重新加载一次数据
                                loadData(REFRESH);
                                break;
                        }
                        break;
                    // Flag 28 reloads type 30 and also asks the hosting activity to refresh its
                    // red counts; the cast throws unless the context is a BaseActivity.
                    case 28:
                        if (presenter.getFragmentType() == 30) {
                            loadData(REFRESH);
                            ((BaseActivity) mContext).getAllModelRedCount();
                        }
                        break;
                    case 35:
                        if (presenter.getFragmentType() == 22) {
                            loadData(REFRESH);
                        }
                        break;
                    // Flags 36 and 43 reload whatever the fragment type.
                    case 36:
                    case 43:
                        loadData(REFRESH);
                        break;
                    // Flags 42 and 52 reload tasks through the presenter directly, whatever the
                    // fragment type, bypassing loadData.
                    case 42:
                    case 52:
                        presenter.taskList(recyclerView, adapter, REFRESH);
                        break;
                    case 51:
                        if (7 == presenter.getFragmentType()  || 9 == presenter.getFragmentType() ) {
                            //重新加载任务数据
                            presenter.taskList(recyclerView, adapter, REFRESH);
                        }
                        break;
                }
            }
            if (null != event.eventBusFilterBean) {
                int updateFlag=event.eventBusFilterBean.flag;
                switch (updateFlag) {
                    case 45:
                        if (10 == presenter.getFragmentType() || 11 == presenter.getFragmentType() || 12 == presenter.getFragmentType() ) {
                            //更新查询条件字段
                            updateFilterElements(event.eventBusFilterBean.content,event.eventBusFilterBean.officeId,event.eventBusFilterBean.adviseTypeId,event.eventBusFilterBean.adviseStartDateLong,event.eventBusFilterBean.adviseEndDateLong,
                                    event.eventBusFilterBean.status==null||event.eventBusFilterBean.status.length==0?0:event.eventBusFilterBean.status[0]);
                            //加载第一页会议数据
                            loadData(REFRESH);
                            //保存过滤条件
                            if (event.eventBusFilterBean.isSaveFilterData) {
                                // The key is the filter cache key plus the fragment type, so each
                                // type keeps its own saved filter, which initView reads back.
                                mContext.getSharedPreferences(getFilterCacheKey() + presenter.getFragmentType(), Context.MODE_PRIVATE).edit().putString("filter", JSON.toJSONString(event.eventBusFilterBean)).apply();
                            } else {//清除保存数据
                                // Putting null removes the saved filter for this fragment type.
                                mContext.getSharedPreferences(getFilterCacheKey() + presenter.getFragmentType(), Context.MODE_PRIVATE).edit().putString("filter", null).apply();
                            }
                        }
                        break;
                    case 46:
                        // The container type decides which task fragment types accept the filter:
                        // 1 for 7, 8, 9, 33 and 34, 3 for 13 to 15, 4 for 16 to 18, and 5 for 19
                        // to 21.
                        switch (event.eventBusFilterBean.containerType) {
                            case 1:
                                if (7 == presenter.getFragmentType() || 8 == presenter.getFragmentType() || 9 == presenter.getFragmentType() || 33 == presenter.getFragmentType() || 34 == presenter.getFragmentType() ) {
                                    //更新查询文字
                                    updateTaskFragmentList(event.eventBusFilterBean.containerType,event.eventBusFilterBean.content,event.eventBusFilterBean.adviseStartDateLong,event.eventBusFilterBean.adviseEndDateLong,event.eventBusFilterBean.overdue==1);
                                    if (event.eventBusFilterBean.isSaveFilterData) {
                                        mContext.getSharedPreferences(getFilterCacheKey() + presenter.getFragmentType(), Context.MODE_PRIVATE).edit().putString("filter", JSON.toJSONString(event.eventBusFilterBean)).apply();
                                    } else {
                                        mContext.getSharedPreferences(getFilterCacheKey() + presenter.getFragmentType(), Context.MODE_PRIVATE).edit().putString("filter", null).apply();
                                    }
                                }
                                break;
                            case 3:
                                if (13 == presenter.getFragmentType() || 14 == presenter.getFragmentType() || 15 == presenter.getFragmentType()) {
                                    //更新查询文字
                                    updateTaskFragmentList(event.eventBusFilterBean.containerType,event.eventBusFilterBean.content,event.eventBusFilterBean.adviseStartDateLong,event.eventBusFilterBean.adviseEndDateLong,event.eventBusFilterBean.overdue==1);
                                    if (event.eventBusFilterBean.isSaveFilterData) {
                                        mContext.getSharedPreferences(getFilterCacheKey() + presenter.getFragmentType(), Context.MODE_PRIVATE).edit().putString("filter", JSON.toJSONString(event.eventBusFilterBean)).apply();
                                    } else {
                                        mContext.getSharedPreferences(getFilterCacheKey() + presenter.getFragmentType(), Context.MODE_PRIVATE).edit().putString("filter", null).apply();
                                    }
                                }
                                break;
                            case 4:
                                if (16 == presenter.getFragmentType() || 17 == presenter.getFragmentType() || 18 == presenter.getFragmentType()) {
                                    //更新查询文字
                                    updateTaskFragmentList(event.eventBusFilterBean.containerType,event.eventBusFilterBean.content,event.eventBusFilterBean.adviseStartDateLong,event.eventBusFilterBean.adviseEndDateLong,event.eventBusFilterBean.overdue==1);
                                    if (event.eventBusFilterBean.isSaveFilterData) {
                                        mContext.getSharedPreferences(getFilterCacheKey() + presenter.getFragmentType(), Context.MODE_PRIVATE).edit().putString("filter", JSON.toJSONString(event.eventBusFilterBean)).apply();
                                    } else {
                                        mContext.getSharedPreferences(getFilterCacheKey() + presenter.getFragmentType(), Context.MODE_PRIVATE).edit().putString("filter", null).apply();
                                    }
                                }
                                break;
                            case 5:
                                if (19 == presenter.getFragmentType() || 20 == presenter.getFragmentType() || 21 == presenter.getFragmentType()) {
                                    //更新查询文字
                                    updateTaskFragmentList(event.eventBusFilterBean.containerType,event.eventBusFilterBean.content,event.eventBusFilterBean.adviseStartDateLong,event.eventBusFilterBean.adviseEndDateLong,event.eventBusFilterBean.overdue==1);
                                    if (event.eventBusFilterBean.isSaveFilterData) {
                                        mContext.getSharedPreferences(getFilterCacheKey() + presenter.getFragmentType(), Context.MODE_PRIVATE).edit().putString("filter", JSON.toJSONString(event.eventBusFilterBean)).apply();
                                    } else {
                                        mContext.getSharedPreferences(getFilterCacheKey() + presenter.getFragmentType(), Context.MODE_PRIVATE).edit().putString("filter", null).apply();
                                    }
                                }
                                break;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Copies the task filter into the presenter, then refreshes only when the fragment type
     * belongs to the container type, using the same pairs as onEventMainThread. The presenter
     * fields are set before the check, so a type that does not match still keeps the new filter
     * for its next load.
     */
    private void updateTaskFragmentList(int containerType,String content,long startTime,long endTime,boolean isOverdue) {
        presenter.setContent(content);
        presenter.setStartTime(startTime);
        presenter.setEndTime(endTime);
        presenter.setOverdue(isOverdue);
        switch (containerType) {
            case 1:
                if (7 == presenter.getFragmentType()  || 8 == presenter.getFragmentType()  || 9 == presenter.getFragmentType()  || 33 == presenter.getFragmentType() || 34 == presenter.getFragmentType() ) {
                    //调用刷新数据获取数据
                    onRefresh();
                }
                break;
            case 3:
                if (13 == presenter.getFragmentType() || 14 == presenter.getFragmentType() || 15 == presenter.getFragmentType()) {
                    //调用刷新数据获取数据
                    onRefresh();
                }
                break;
            case 4:
                if (16 == presenter.getFragmentType() || 17 == presenter.getFragmentType() || 18 == presenter.getFragmentType()) {
                    //调用刷新数据获取数据
                    onRefresh();
                }
                break;
            case 5:
                if (19 == presenter.getFragmentType() || 20 == presenter.getFragmentType() || 21 == presenter.getFragmentType()) {
                    //调用刷新数据获取数据
                    onRefresh();
                }
                break;
        }
    }

    //更新面板筛选条件
    private void updateFilterElements(String content,long officeId,long typeId,long startTime,long endTime,int status) {
        presenter.setContent(content);
        presenter.setEmeetingOfficeId(officeId);
        presenter.setEmeetingTypeId(typeId);
        presenter.setStartTime(startTime);
        presenter.setEndTime(endTime);
        presenter.setStatus(status);
    }


    /**
     * ButterKnife.inject binds the view fields first, because initView uses rlBottom, the recycler
     * view and the listener views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meeting_list, container, false);
        ButterKnife.inject(this, view);
        // Clears the presenter's filter to empty values before initView applies any cached filter.
        updateFilterElements(null,0L,0L,0L,0L,0);
        isPrepared = true;
        initView();
        return view;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // The presenter is obtained from the base class by its presenter and model classes.
        presenter=(MeetingListFragmentPresenter) getPresenter(MeetingListFragmentPresenter.class, MeetingListFragmentModel.class);
    }

    /**
     * Sets the fragment type from the arguments; for types 24 to 26 it runs initView again, which
     * rebuilds the adapter and reloads.
     */
    @Override
    public void lazyLoad() {
        presenter.setFragmentType(getArguments().getInt("fragmentType"));
        if (presenter.getFragmentType() == 24 || presenter.getFragmentType() == 25 || presenter.getFragmentType() == 26) {
            //获取数据加载数据
            initView();
        }
    }

    /**
     * Arguments are read before the cache because the cache key includes the fragment type. A
     * saved flag 45 filter is applied only for types 10 to 12, while a saved flag 46 filter goes
     * through updateTaskFragmentList, which checks the type itself and may refresh. loginBean must
     * be read before initRecyclerView, which compares it with the meeting owner, and the adapter
     * must exist before initListener and loadData run.
     */
    @Override
    public void initView() {
        //添加代码获取参数和初始化工作
        if (getArguments() != null) {
            presenter.setFragmentType(getArguments().getInt("fragmentType"));
            presenter.setMeetingBean((MeetingBean) getArguments().getSerializable("meetingBean"));
            meetingList = getArguments().getParcelableArrayList("meetingList");
            meetingType = getArguments().getInt("meetingType");
        }
        //获取筛选缓存，设置筛选条件和调用数据
        EventBusFilterBean eventBusFilterBean = JSON.parseObject(mContext.getSharedPreferences(getFilterCacheKey() + presenter.getFragmentType(), Context.MODE_PRIVATE).getString("filter", ""), EventBusFilterBean.class);
        filterBean = eventBusFilterBean;
        if (null != eventBusFilterBean) {
            switch (eventBusFilterBean.flag) {
                case 45:
                    if (10 == presenter.getFragmentType() || 11 == presenter.getFragmentType() || 12 == presenter.getFragmentType()) {
                        //更新查询条件字段
                        updateFilterElements(eventBusFilterBean.content,eventBusFilterBean.officeId,eventBusFilterBean.adviseTypeId,eventBusFilterBean.adviseStartDateLong,eventBusFilterBean.adviseEndDateLong,
                                eventBusFilterBean.status==null||eventBusFilterBean.status.length==0?0:eventBusFilterBean.status[0]);
                    }
                    break;
                case 46:
                    // Unlike case 45, the fragment type check happens inside
                    // updateTaskFragmentList.
                    updateTaskFragmentList(eventBusFilterBean.containerType, eventBusFilterBean.content, eventBusFilterBean.adviseStartDateLong, eventBusFilterBean.adviseEndDateLong, eventBusFilterBean.overdue == 1);
                    break;
            }
        }
        // The bottom bar with select-all and notify-all appears only for type 25 on a meeting with
        // status 1.
        if (presenter.getMeetingBean() != null && presenter.getMeetingBean().getStatus() == 1 && presenter.getFragmentType() == 25) {
            rlBottom.setVisibility(View.VISIBLE);
        }else {
            rlBottom.setVisibility(View.GONE);
        }
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1");
        initRecyclerView();
        //初始化监听器
        initListener();
        //初始化数据
        loadData(REFRESH);
    }

    private   void initListener()    {
        tvAlert.setOnClickListener(this);
        // Checking or unchecking select-all sets every user row's selection to that state; rows
        // without a user bean are skipped.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (adapter!= null && adapter.getAllData() != null&& adapter.getAllData().size() >0) {
                for(MeetListCreateBean meetListCreateBean : adapter.getAllData()) {
                    if(meetListCreateBean.getUserBean() != null) {
                        meetListCreateBean.getUserBean().setIsSelected(isChecked);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * The adapter constructor and its listeners depend on the fragment type. Task types get
     * picture, task and invite listeners; subjects 22 and 23 get a subject listener; 31 gets only
     * the accept and refuse listeners for join applications; 24 to 27 and every other type get the
     * full meeting set. The owner flag is true only when the logged-in user id equals the
     * meeting's user id.
     */
    private void initRecyclerView() {
        switch (presenter.getFragmentType()) {
            case 7:
            case 8:
            case 9:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 33:
            case 34:
                adapter = new MeetingListAdapter(mContext,new PictureGridViewClickListener(),new TaskClickListener(),new InviteClickListener());
                break;
            case 22://会议专题
            case 23:
                adapter = new MeetingListAdapter(mContext,new SubjectClickListener());
                break;
            case 24:
            case 25:
            case 26:
            case 27:
                adapter = new MeetingListAdapter(mContext,loginBean != null && presenter.getMeetingBean() != null&& loginBean.userId== presenter.getMeetingBean().getUserId(),new MyMeetItemClickListener(),new PictureGridViewClickListener(),new AcceptMeetingClickListener(),new RefusedMeetingClickListener(),new MeetAttendUserClickListener(),new AcceptAttendInviteClickListener(),new RefusedAttendInviteClickListener());
                break;
            case 31:
                adapter = new MeetingListAdapter(mContext,true,new AcceptAttendInviteClickListener(),new RefusedAttendInviteClickListener());
                break;
            default:
                adapter = new MeetingListAdapter(mContext,loginBean != null && presenter.getMeetingBean() != null&& loginBean.userId== presenter.getMeetingBean().getUserId(),new MyMeetItemClickListener(),new PictureGridViewClickListener(),new AcceptMeetingClickListener(),new RefusedMeetingClickListener(),new MeetAttendUserClickListener(),new AcceptAttendInviteClickListener(),new RefusedAttendInviteClickListener());
                break;
        }
        // Tapping the load-more view calls onMyMore; nothing happens when the view just becomes
        // visible.
        adapter.setMore(((BaseActivity) mContext).getMoreView(mContext), new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {

            }

            @Override
            public void onMoreClick() {
                onMyMore();
            }
        });
        adapter.setNoMore(((BaseActivity) mContext).getNoMoreView(mContext));
        adapter.setError(((BaseActivity) mContext).getErrorView(mContext));
        // Adds one 5 dp spacer header, which is why data positions are offset by the header count.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup viewGroup) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 5.0F));
                View emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty, null, false);
                emptyView.setLayoutParams(layoutParams);
                return emptyView;
            }
            @Override
            public void onBindView(View headerView) {

            }
        });
        // A transparent 5 dp divider, also drawn after the last item, added only for the types
        // listed below.
        DividerDecoration divider1 = new DividerDecoration(ContextCompat.getColor(mContext,R.color.transparent), DensityUtils.dp2px(mContext, 5.0F), 0, 0);
        divider1.setDrawLastItem(true);
        switch (presenter.getFragmentType()) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22://会议专题
            case 23:
            case 28:
            case 29:
            case 30:
            case 32:
                recyclerView.addItemDecoration(divider1);
                break;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setRefreshing(false);
        recyclerView.setEmptyView(((BaseActivity) mContext).getEmptyView(mContext));
        // Pull-to-refresh calls onRefresh on this fragment.
        recyclerView.setRefreshListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_alert://通知全部
                // Notify-all hands the adapter and the current meeting to the presenter.
                presenter.onAlert(adapter,presenter.getMeetingBean());
                break;
        }
    }

    @Override
    public void getDate() {

    }

    /**
     * After an accept, the list reloads from the first page and flag 50 is posted, which makes
     * task fragments of types 7 to 9 and 13 to 21 reload.
     */
    @Override
    public void agreeMeetingInviteSuccess() {
        recyclerView.setRefreshing(false);
        loadData(REFRESH);
        EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(50)));
    }


    /**
     * Sends the request for the current fragment type to the presenter; types not listed make no
     * request.
     */
    public void loadData(int refreshType) {
        mHasLoadedOnce = true;
        switch (presenter.getFragmentType()) {
            case 7:
            case 8:
            case 9:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
                presenter.taskList(recyclerView, adapter, refreshType);
                //获取面板数据
                ((BaseActivity) mContext).getAllModelRedCount();
                break;
            case 10:
            case 11:
            case 12:
                presenter.getMeetingList(recyclerView, refreshType);
                break;
            case 22://会议专题
            case 23:
                presenter.subjectList(recyclerView);
                break;
            case 24://参会人员列表
            case 25:
            case 26:
            case 27:
                // Attendee types need a meeting; requireNonNull throws NullPointerException when
                // none came with the arguments.
                presenter.meetAttendUser(recyclerView, Objects.requireNonNull(presenter.getMeetingBean()).getId());
                break;
            case 28://会议邀请人员列表
            case 29:
                // Invitee types make no request when there is no meeting.
                if (null != presenter.getMeetingBean()) {
                    presenter.meetInviteUsers(recyclerView, presenter.getMeetingBean().getId(),refreshType);
                }
                break;
            case 30:
                presenter.getMeetingInvitationList(recyclerView,refreshType);
                break;
            case 31:
                presenter.getAllUsersApplyAttendMeeting(recyclerView,refreshType);
                break;
            case 32:
                presenter.getCastPannelMeeting(recyclerView,refreshType);
                break;
            case 33:
            case 34:
                presenter.getProviderProblems(recyclerView, adapter, refreshType);
                break;
        }
    }


    /**
     * Opens a confirm dialog; on yes, ConfirmAttendMeet sends the acceptance for this meeting.
     */
    private void meetAccept(MeetingBean meetingBean) {
        //弹出框确认是否同意参与会议
        DialoCreateBean dialoCreateBean = new DialoCreateBean(1, LanguageV2Util.getText("消息提示"), LanguageV2Util.getText("确定参加此会议"), LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"));
        List<DialoCreateBean> createBeanList = new ArrayList<>();
        createBeanList.add(dialoCreateBean);
        ((BaseActivity) mContext).openEMeetingDialog(true, createBeanList, meetingBean, new ConfirmAttendMeet());
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    //获取列表项实体类
    private MeetListCreateBean getMeetListCreateBeanByViewType(int viewType) {
        if(adapter == null || adapter.getAllData() == null || adapter.getAllData().size() <= 0) {
            return null;
        }
        for(MeetListCreateBean createBean: adapter.getAllData()) {
            if (createBean.getViewType() == viewType) {
                return createBean;
            }
        }
        return null;
    }

    //获取指定类型列表项之后的位置
    private int insertIndex(int viewType) {
        if(adapter == null || adapter.getAllData() == null || adapter.getAllData().size() <= 0) {
            return 0;
        }
        for(int i=0; i< adapter.getAllData().size(); i++) {
            if(adapter.getAllData().get(i).getViewType() == viewType) {
                return i+1;
            }
        }
        return 0;
    }

    /**
     * Resets paging to 1 before reloading, so a later load-more asks for page 2.
     */
    @Override
    public void onRefresh() {
        presenter.setPage(1);
        loadData(REFRESH);
    }

    /**
     * Increments the page before the request; MORE makes the update callbacks append instead of
     * clearing.
     */
    public void onMyMore() {
        presenter.setPage(presenter.getPage()+1);
        loadData(MORE);
    }

    //查看专题详细
    private class SubjectClickListener implements ICommonClickCallBack<MeetingSubjectBean> {
        @Override
        public void onClick(int position, MeetingSubjectBean item) {
            // Opens the detail screen for the subject with create type 14 and the meeting type
            // taken from the arguments.
            ActivitySkipUtil.toMeetDetailActivity(mContext,item.getId(), 14, LanguageV2Util.getText("专题内容"),null,meetingType);
        }
    }
   //查看图片列表大图
    private  class PictureGridViewClickListener implements ICheckLargePictureCallBack {
        @Override
        public void onClick(List<String> picList, int position) {
            ((BaseActivity) mContext).checkPictureLargeActivity(picList, position);
        }
    }
    //任务列表项点击
    private class TaskClickListener implements ICommonClickCallBack<MeetingTaskBean> {
        @Override
        public void onClick(int position, MeetingTaskBean item) {
            if (item == null) {
                return;
            }
            // When the company model type is 36 and the task is a provider problem, the detail
            // screen opens with create type 38, otherwise with 13; both pass the task id, the
            // meeting type and the current meeting.
            if(MyApplication.getMyApplication().getCompanyModelType() ==  36
                    && item.isProviderProblem()) {//供应商问题点
                Bundle bundle = new Bundle();
                bundle.putLong("id", item.getId());
                bundle.putInt("createType", 38);
                bundle.putInt("meetingType", meetingType);
                bundle.putString("title", LanguageV2Util.getText("问题点详情"));
                bundle.putParcelable("meetingBean", presenter.getMeetingBean());
                startActivity(MeetingDetailActivity.class,bundle);
            }else {
                Bundle bundle = new Bundle();
                bundle.putLong("id", item.getId());
                bundle.putInt("createType", 13);
                bundle.putInt("meetingType", meetingType);
                bundle.putString("title", LanguageV2Util.getText("任务详情"));
                bundle.putParcelable("meetingBean", presenter.getMeetingBean());
                startActivity(MeetingDetailActivity.class, bundle);
            }
        }
    }

    //未读邀请和会议流程
    private class InviteClickListener implements ICommonClickCallBack<MeetListCreateBean>{
        @Override
        public void onClick(int position, MeetListCreateBean item) {
            // Count rows respond only in fragment type 7: row 13 opens list type 23, row 14 opens
            // list type 31, and row 15 opens the pending meeting screen while an activity is
            // attached.
            if(presenter.getFragmentType() == 7) {
                switch (item.getViewType()) {
                    case 13:
                        ActivitySkipUtil.toMeetingTransFragmentActivity(mContext,23,LanguageV2Util.getText("会议邀请列表"));
                        break;
                    case 14:
                        ActivitySkipUtil.toMeetingTransFragmentActivity(mContext,31,LanguageV2Util.getText("会议加入申请"));
                        break;
                    case 15:
                        if(getActivity() != null) {
                            PendingMeetingActivity.launch(getActivity());
                        }
                        break;
                }
            }
        }
    }

    /**
     * Asks for confirmation in a dialog; on yes, ConfirmAcceptInviteToMeet sends the agreement for
     * this invitee's id.
     */
    private class  AcceptAttendInviteClickListener implements ICommonClickCallBack<MeetInviteUserBean> {
        @Override
        public void onClick(int position, MeetInviteUserBean item) {
            //弹出框确认是否同意参与会议
            DialoCreateBean dialoCreateBean = new DialoCreateBean(1, LanguageV2Util.getText("消息提示"), LanguageV2Util.getText("同意加入会议邀请？"), LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"));
            List<DialoCreateBean> createBeanList = new ArrayList<>();
            createBeanList.add(dialoCreateBean);
            ((BaseActivity)mContext).openEMeetingDialog(true,createBeanList,item,new ConfirmAcceptInviteToMeet());
        }
    }
    /**
     * Opens the refuse screen with operation 24 for a meeting or 25 here for an invitee, passing
     * the current meeting and the invitee id.
     */
    private class  RefusedAttendInviteClickListener implements ICommonClickCallBack<MeetInviteUserBean> {
        @Override
        public void onClick(int position, MeetInviteUserBean item) {
            //进入拒绝页面
            ActivitySkipUtil.toMeetingOperateActivity(mContext, 25, LanguageV2Util.getText("拒绝"), presenter.getMeetingBean(), item.getId());
        }
    }


    //会议列表项点击事件
    private class MyMeetItemClickListener implements ICommonClickCallBack<MeetingBean> {
        /**
         * Type 32 works as a picker: the tapped meeting is posted with flag 49 together with any
         * scan bean from the arguments, and the screen closes. Other types open the meeting
         * details, with meetingType overwritten from the company model type for 32, 34, 35 and 36
         * and left as passed otherwise. Nothing happens while the adapter has no rows.
         */
        @Override
        public void onClick(int position, MeetingBean item) {
            if (adapter != null && adapter.getAllData() != null && adapter.getAllData().size() != 0) {
                if (presenter.getFragmentType() == 32) {
                    //发送选中的会议并关闭页面
                    EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(49, item,getArguments()==null?null:(ScanBean)getArguments().getSerializable("scanBean"))));
                    finish();
                }else {//进入会议详情
                    if(MyApplication.getMyApplication().getCompanyModelType() ==  35) {
                        meetingType = MeetingCreateActivity2.getMEETING_HIERARCHICAL();
                    }else if(MyApplication.getMyApplication().getCompanyModelType() ==  34) {
                        meetingType = MeetingCreateActivity2.getMEETING_ONLINE();
                    }else if(MyApplication.getMyApplication().getCompanyModelType() ==  32) {
                        meetingType = MeetingCreateActivity2.getMEETING_PROJECT();
                    }else if(MyApplication.getMyApplication().getCompanyModelType() ==  36) {
                        meetingType = MeetingCreateActivity2.getMEETING_PROJECT();
                    }
                    // A null item opens the details for id 0.
                    ActivitySkipUtil.toMeetDetailActivity(mContext,item == null ? 0L : item.getId(), 12, LanguageV2Util.getText("会议详情"),null,meetingType);
                }
            }
        }
    }

    private class  AcceptMeetingClickListener implements ICommonClickCallBack<MeetingBean> {
        @Override
        public void onClick(int position, MeetingBean item) {
            meetAccept(item);
        }
    }
    /**
     * Opens the refuse screen with operation 24 for the tapped meeting.
     */
    private class  RefusedMeetingClickListener implements ICommonClickCallBack<MeetingBean> {
        @Override
        public void onClick(int position, MeetingBean item) {
            //进入拒绝页面
            ActivitySkipUtil.toMeetingOperateActivity(mContext, 24, LanguageV2Util.getText("拒绝"), item, item.getId());
        }
    }

    /**
     * Flips the selection flag of the user bean at this position in the adapter data, then redraws
     * the list.
     */
    private class  MeetAttendUserClickListener implements ICommonClickCallBack<MeetAttendUserBean> {
        @Override
        public void onClick(int position, MeetAttendUserBean item) {
            if (adapter != null && adapter.getAllData() != null && adapter.getAllData().size() > 0) {
                if(adapter.getAllData().get(position) != null && adapter.getAllData().get(position).getUserBean() != null) {
                    adapter.getAllData().get(position).getUserBean().setIsSelected(!adapter.getAllData().get(position).getUserBean().getIsSelected());//同步修改数据
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    //确认加入会议
    private class ConfirmAttendMeet implements IEDialogCallBack<MeetingBean> {
        @Override
        public void onYesClick(MeetingBean meetingBean) {
            // A null meeting sends id 0.
            presenter.acceptAttendMeeting(recyclerView, meetingBean == null ? 0L : meetingBean.getId());
        }
    }
    //确认加入会议邀请
    private class ConfirmAcceptInviteToMeet implements IEDialogCallBack<MeetInviteUserBean> {
        @Override
        public void onYesClick(MeetInviteUserBean  userBean) {
            // Sends the agreement for the confirmed invitee's id.
            presenter.agreeMeetingInvite(userBean.getId());
        }
    }
}
