/*
 * Meeting filter screen that adds a meeting-room choice and a meeting-type picker to the fields
 * inherited from FilterCommonActivity. Tapping the room row opens a room chooser, and a room is
 * taken from any incoming event whose meeting bean has flag 15. Picking a type fetches the meeting
 * types, passes them through mHandler to the main thread and opens CategoryActivity with them. On
 * submit, createType decides which bean is saved locally and which event flag is posted, and then
 * the screen closes.
 */
package com.almetec.jy.jycreative.activity.filter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.CategoryActivity;
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2;
import com.almetec.jy.jycreative.api.MeetingApi;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.bean.EventBusFilterBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.FilterSelectedBean;
import com.almetec.jy.jycreative.bean.MeetRoomBean;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterMeetingActivity extends FilterCommonActivity {


    RelativeLayout rlOffice;
    TextView tvOffice;
    RelativeLayout rlType;

    private OnNetRequest onNetRequestTypes;

    private MeetRoomBean roomBean;

    CheckBox filterSaveCB;

    /**
     * Runs the base handling first; a meeting bean with flag 15 replaces the chosen room, and any
     * other flag leaves the room unchanged.
     */
    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        if (null != event) {
            if (null != event.eventBusEMeetingBean) {
                if (event.eventBusEMeetingBean.getFlag() == 15) {
                    updateOffice(event.eventBusEMeetingBean.getMeetRoomBean());
                }
            }
        }
    }


    private void updateOffice(MeetRoomBean bean) {
        this.roomBean = bean;
        // Shows an empty label when the bean or its name is null.
        tvOffice.setText(null != bean ? bean.getName() != null ? bean.getName() : "" : "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_meeting);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // For createType 33 the room and type rows are hidden, and sendEventBusPost for 33 also
        // leaves the room out of both the saved bean and the event.
        if (createType == 33) {
            rlOffice.setVisibility(View.GONE);
            rlType.setVisibility(View.GONE);
        }

        initSearchView();

        tvStateLeft.setVisibility(View.GONE);
        if (null != filterSelectedBean) {
            restoreDefault();
        }
        initListener();
        updateView();
        // These hides run after restoreDefault and updateView, so the final visibility is settled
        // here: the room row is hidden for online meetings, and both rows are hidden for company
        // model type 36.
        if (meetingType == MeetingCreateActivity2.getMEETING_ONLINE()) {
            rlOffice.setVisibility(View.GONE);
        }
        if (MyApplication.getMyApplication().getCompanyModelType() == 36) {
            rlOffice.setVisibility(View.GONE);
            rlType.setVisibility(View.GONE);
        }
        filterSaveCB.setText(getText("保存筛选条件"));
    }

    @Override
    public void initListener() {
        super.initListener();
        rlOffice.setOnClickListener(this);
    }

    @Override
    public void restoreDefault() {
        super.restoreDefault();
        // The restored room may be null, in which case the label shows empty.
        roomBean = null == filterSelectedBean ? null : filterSelectedBean.meetRoomBean;
        tvOffice.setText(null != roomBean ? roomBean.getName() != null ? roomBean.getName() : "" : "");
        filterSaveCB.setChecked(null != filterSelectedBean && filterSelectedBean.isSaveFilterData);
    }

    @Override
    public void clearData() {
        super.clearData();
        roomBean = null;
        // Also blanks the label so that the cleared room is no longer shown.
        tvOffice.setText("");
    }

    @Override
    public void onSubmit() {
        super.onSubmit();
        sendEventBusPost();
    }

    @Override
    public void sendEventBusPost() {
        switch (createType) {
            case 32:
                // Case 32 saves the room with the other criteria and posts flag 45 with the room
                // id, or 0L when no room is chosen; the bean is written under the common key and,
                // for containerType 2 or 14, under a second key as well.
                FilterSelectedBean filterSelectedBean = new FilterSelectedBean(keyValue, adviseType, startDate, endDate, timePeriodIndex, statusList2, roomBean);
                filterSelectedBean.isSaveFilterData = filterSaveCB.isChecked();
                EventBusFilterBean eventBean = new EventBusFilterBean(45, starTime, endTime, statusArr, adviseTypeId, keyValue, null != roomBean ? roomBean.getId() : 0L);
                eventBean.isSaveFilterData = filterSaveCB.isChecked();
                eventBean.containerType = containerType;
                EventBus.getDefault().post(new EventFilterBean(eventBean));
                outputUtil.writeObjectIntoLocal(this, "local.filter.bean.common", filterSelectedBean);
                switch (containerType) {
                    case 2:
                        outputUtil.writeObjectIntoLocal(this, "local.filter.bean.meeting", filterSelectedBean);
                        break;
                    case 14:
                        outputUtil.writeObjectIntoLocal(this, "local.filter.bean.meeting.subject", filterSelectedBean);
                        break;
                    default:
                        break;
                }
                break;
            case 33:
                // Case 33 saves the overdue value instead of a room and posts flag 46. It writes
                // only a per-container key, for containerType 1, 3, 4 or 5; other containers are
                // posted but not saved.
                filterSelectedBean = new FilterSelectedBean(containerType, keyValue, startDate, endDate, timePeriodIndex, statusList2, overdue);
                filterSelectedBean.isSaveFilterData = filterSaveCB.isChecked();
                eventBean = new EventBusFilterBean(46, starTime, endTime, keyValue, statusArr, containerType);
                eventBean.isSaveFilterData = filterSaveCB.isChecked();
                eventBean.containerType = containerType;
                EventBus.getDefault().post(new EventFilterBean(eventBean));
                switch (containerType) {
                    case 1:
                        outputUtil.writeObjectIntoLocal(this, "local.filter.bean.mine", filterSelectedBean);
                        break;
                    case 3:
                        outputUtil.writeObjectIntoLocal(this, "local.filter.bean.assign", filterSelectedBean);
                        break;
                    case 4: // 抄送
                        outputUtil.writeObjectIntoLocal(this, "local.filter.bean.cc", filterSelectedBean);
                        break;
                    case 5: // 协办
                        outputUtil.writeObjectIntoLocal(this, "local.filter.bean.assist", filterSelectedBean);
                        break;
                    default:
                        break;
                }
                break;
            // Any other createType posts and saves nothing, but the screen still closes.
            default:
                break;
        }
        finish();



    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_office: // 会议室
                // Opens the room chooser with code 7 and a title built from two translated words.
                ActivitySkipUtil.toMeetingListChooseActivity(this, 7, getText("选择") + getText("地点"), null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onChooseType() {
        // Only onSuccess is overridden, so network failures go to the base OnNetRequest handling;
        // a parse or cast error here is caught and passed to onFailure.
        OnNetRequest onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    List list = JSON.parseArray(result,
                            AdviseTypesBean.class);
                    Bundle bundle = new Bundle();
                    // The list is cast to an ArrayList of Parcelable so that it can travel in the
                    // message bundle.
                    bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(FilterMeetingActivity.this.getText("Oops,出错了"));
                }
            }
        };
        this.onNetRequestTypes = onNetRequest;
        new MeetingApi(this, onNetRequest).meetTypes(MyApplication.getMyApplication().getCompanyModelsId());
    }

    /**
     * Created as a field on the main thread, so the type chooser is started from there; code 1 is
     * the only code handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 会议类型
                    toChooseTypeActivity(msg.getData().getParcelableArrayList("list"));
                    break;
                default:
                    break;
            }
        }
    };

    private void toChooseTypeActivity(List<AdviseTypesBean> adviseTypes) {
        Intent intent = new Intent(this, CategoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("adviseTypes", (ArrayList<? extends Parcelable>) adviseTypes);
        intent.putExtras(bundle);
        // Sends index -1 along with the types; the activity is started with startActivity, so no
        // result returns to this screen.
        intent.putExtra("index", -1);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the type request's dialog if one is still held when the screen is destroyed.
        if (null != onNetRequestTypes) {
            if (null != onNetRequestTypes.dialog) {
                onNetRequestTypes.dialog.dismiss();
            }
        }
    }



}
