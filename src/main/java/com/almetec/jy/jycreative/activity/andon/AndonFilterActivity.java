/*
 * Lets the user pick Andon exception filters (types, stations, date range and statuses) and hands
 * the result back over EventBus. loadDate fires two independent requests. Their callbacks parse
 * the JSON and post messages 1 and 2 to mHandler, which fills the type and station adapters and
 * reapplies the selections kept in the inherited filterSelectedBean. onSubmit turns the selected
 * list positions into ids for the EventBus event and saves the positions themselves to local
 * storage under a key chosen by isQkCombine; clearData writes null under that key. initView must
 * run before loadDate because the handler updates adapterType without a null check.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.filter.FilterCommonActivity;
import com.almetec.jy.jycreative.adapter.AndonFilterTypeAdapter;
import com.almetec.jy.jycreative.adapter.AndonMyTagAdapter;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AndonEventBusUpdateExceptions;
import com.almetec.jy.jycreative.bean.AndonExceptionStationBean;
import com.almetec.jy.jycreative.bean.AndonExceptionTypeBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.FilterSelectedBean;
import com.almetec.jy.jycreative.widget.MyFilterGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AndonFilterActivity extends FilterCommonActivity {


    /**
     * Parsed server lists. Their order defines the positions that the adapters select and that
     * onSubmit maps back to ids.
     */
    private List<AndonExceptionStationBean> stations;
    private List<AndonExceptionTypeBean> types;


    private TextView tvExceptionType, tvExceptionTime, tvExceptionStation;
    private MyFilterGridView gridViewStatus;

    private View viewBlank;
    private AndonFilterTypeAdapter adapterType;
    private AndonMyTagAdapter tagAdapter;

    private OnNetRequest onNetRequestType, onNetRequestStation;

    /**
     * Created during field setup on the main thread, so its messages run there. A what of 1 means
     * the types list arrived and 2 means the stations list arrived; other values are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    updateTypes();
                    break;
                case 2:
                    updateStations();
                    break;
            }
        }

    };

    //更新岗位
    private void updateStations() {
        // A null or empty station list leaves any previous adapter in place. Otherwise a fresh
        // adapter is built on every arrival, so the saved station positions must be reapplied to
        // it.
        if (stations != null && stations.size() > 0) {
            tagAdapter = new AndonMyTagAdapter(this, stations);
            areaGridView.setAdapter(tagAdapter);
            if (filterSelectedBean != null && filterSelectedBean.stationsIndexes != null && filterSelectedBean.stationsIndexes.size() > 0) {
                tagAdapter.setSelectedIndexList(filterSelectedBean.stationsIndexes);
                tagAdapter.notifyDataSetChanged();
            }

            // Reached only with a non-empty list, which checkSelectedStations relies on when it
            // indexes stations.
            checkSelectedStations();
        }

    }

    //更新类型
    private void updateTypes() {
        // Unlike updateStations, a null or empty list replaces the adapter contents with an empty
        // list, so stale types disappear.
        if (types != null && types.size() != 0) {
            adapterType.setTypes(types);
            if (filterSelectedBean != null && filterSelectedBean.typeIndexes != null && filterSelectedBean.typeIndexes.size() > 0) {
                if (adapterType != null)
                    adapterType.setSelectedIndexList(filterSelectedBean.typeIndexes);
            }
        } else {
            adapterType.setTypes(new ArrayList<AndonExceptionTypeBean>());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the findViewById calls in initView, and initView must
        // create adapterType before the callbacks from loadDate reach updateTypes.
        setContentView(R.layout.andon_activity_filter);
        initView();
        loadDate();
    }

    @Override
    public void initView() {
        super.initView();
        viewBlank = findViewById(R.id.view_blank);
        tvExceptionType = (TextView) findViewById(R.id.tv_exception_type);
        tvExceptionTime = (TextView) findViewById(R.id.tv_exception_time);
        tvExceptionStation = (TextView) findViewById(R.id.tv_station);
        gridViewStatus = (MyFilterGridView) findViewById(R.id.gridview_status);
        tvStateLeft = (TextView) findViewById(R.id.tv_state_left);

        //显示类型的gridview
        adapterType = new AndonFilterTypeAdapter(this, new ArrayList<AndonExceptionTypeBean>());

        // The type adapter starts empty and is filled later by updateTypes.
        gridView.setAdapter(adapterType);

        //获取到异常状态，设置到gridstatus里面
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                // The statuses to offer come only from the launching intent; with no extras, the
                // inherited statuses value is passed on unchanged.
                statuses = getIntent().getExtras().getIntegerArrayList("statuses");
            }
        }

        setGridView(gridViewStatus, statuses);


        // Saved dates can be reapplied only when a previously saved filter is present.
        if (filterSelectedBean != null) {
            restoreDefault();
        }

        initListener();
        updateView();
        initSearchView();

    }

    //查看选中的工位是哪个
    public void checkSelectedStations() {
        if (filterSelectedBean != null) {
            List<Integer> tileStationIndexes = filterSelectedBean.tagIndexSet;
            if (tileStationIndexes != null && tileStationIndexes.size() > 0) {
                for (int i = 0; i < tileStationIndexes.size() && i < stations.size(); i++) {
                    stations.get(i).getId();
                }
            }
        } else {
            // With no saved filter, the station whose id equals combineStationId is preselected.
            // The loop has no break, so the last match wins: ids [5, 7, 7] with combineStationId 7
            // give position 2, and no match leaves -1 and selects nothing.
            filterSelectedBean = new FilterSelectedBean();
            //选中的位置
            int position = -1;
            for (int i = 0; i < stations.size(); i++) {
                if (stations.get(i).getId() == combineStationId) {
                    position = i;
                }
            }
            if (position > -1) {
                // An existing areaIndexSet is extended in place. A newly created one is also
                // stored as the new bean's tagIndexSet.
                if (areaIndexSet != null) {
                    areaIndexSet.add(position);
                } else {
                    areaIndexSet = new ArrayList<>();
                    areaIndexSet.add(position);
                    filterSelectedBean.tagIndexSet = areaIndexSet;
                }

                tagAdapter.setSelectedIndexList(areaIndexSet);

            }
        }
    }


    @Override
    public void updateView() {
        super.updateView();
        tvExceptionType.setText(getText("异常类型"));
        tvExceptionTime.setText(getText("异常日期"));
        tvExceptionStation.setText(getText("工位"));

    }

    @Override
    public void initListener() {
        super.initListener();
        // onClick passes every one of these clicks to super.onClick first, and the blank area also
        // closes the screen.
        tvYearStart.setOnClickListener(this);
        tvYearEnd.setOnClickListener(this);
        viewBlank.setOnClickListener(this);
        tvAMonth.setOnClickListener(this);
        tvThreeMonth.setOnClickListener(this);
        tvHalfYear.setOnClickListener(this);
        titleBar.getLlRight().setOnClickListener(this);
        titleBar.getLlLeft().setOnClickListener(this);

    }

    @Override
    public void restoreDefault() {
        super.restoreDefault();

        // Only the saved date range is reapplied here; type and station selections are reapplied
        // later, when their lists arrive.
        restoreDefaultTime(filterSelectedBean);


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.view_blank:
                // Tapping the blank area closes the filter without submitting, so nothing is saved
                // or posted.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSubmit() {
        super.onSubmit();
        // These arrays stay null when nothing is selected, so the event then carries null rather
        // than an empty array.
        Long[] eventScopeIds = null;
        Long[] eventTypeIds = null;
        //异常类型id
        List<Integer> typeIndexes = new ArrayList<>();
        if (adapterType != null) {
            typeIndexes = adapterType.getSelectedIndexList();
            if (typeIndexes != null && typeIndexes.size() > 0) {
                eventTypeIds = new Long[typeIndexes.size()];
                for (int i = 0; i < typeIndexes.size(); i++) {
                    Log.i("选中的位置有", i + "**");
                    // Positions map to ids through types: selected positions [2, 0] give the ids
                    // of types.get(2) and types.get(0), in that order.
                    eventTypeIds[i] = types.get(typeIndexes.get(i)).getId();
                }
            }
        }

        //工位id
        List<Integer> seletedStations = new ArrayList<>();
        if (tagAdapter != null) {
            seletedStations = tagAdapter.getSelectedIndexList();
            if (seletedStations != null && seletedStations.size() > 0) {
                List<Integer> seletedStationsCopy = new ArrayList<>(seletedStations);
                eventScopeIds = new Long[seletedStationsCopy.size()];
                for (int i = 0; i < seletedStationsCopy.size(); i++) {
                    eventScopeIds[i] = stations.get(seletedStationsCopy.get(i)).getId();
                }
            }
        }

        // -1 marks a missing start or end date in the posted event.
        long startTime = -1;
        long endTime = -1;
        if (startDate != null) {
            startTime = startDate.getTime();
        }
        if (endDate != null) {
            endTime = endDate.getTime();
        }


        // The bean keeps list positions, not ids, so a saved filter reapplies correctly only if
        // the server returns the lists in the same order next time.
        filterSelectedBean = new FilterSelectedBean(keyValue, startDate, endDate, seletedStations, typeIndexes, timePeriodIndex, statusList2);

        // 把整个对象传入本地
        outputUtil.writeObjectIntoLocal(this, isQkCombine ? "local.filter.bean.combine" : "local.filter.bean.common", filterSelectedBean);

        // Listeners receive ids and timestamps, plus statusArr and isQkCombine from the superclass
        // state. finish follows, so the screen closes only after posting.
        EventBus.getDefault().post(new EventFilterBean(new AndonEventBusUpdateExceptions(
                keyValue,
                startTime,
                endTime,
                eventScopeIds,
                eventTypeIds,
                statusArr,
                isQkCombine)));

        finish();

    }

    @Override
    public void clearData() {
        super.clearData();

        if (adapterType != null) {
            // Selections are reset to empty lists, and only the station adapter is told to redraw
            // here.
            adapterType.setSelectedIndexList(new ArrayList<Integer>());
        }

        clearTime();


        // -1 means no quick period is selected.
        timePeriodIndex = -1;

        if (tagAdapter != null) {
            tagAdapter.setSelectedIndexList(new ArrayList<Integer>());
            tagAdapter.notifyDataSetChanged();
        }

        // Writing null under the same key that onSubmit uses discards the saved filter.
        outputUtil.writeObjectIntoLocal(this, isQkCombine ? "local.filter.bean.combine" : "local.filter.bean.common", null);

    }

    @Override
    public void loadDate() {
        // Both requests are kept in fields so onDestroy can dismiss their dialogs. A parse failure
        // is only printed and no message is sent, so the current list stays on screen.
        Api api = new Api(this, onNetRequestType = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    types = JSON.parseArray(result, AndonExceptionTypeBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The source of the type list depends on the company model type: 13 uses
        // getAndonExceptionTypes, 16 calls getQkEwoType with 2, and any other value calls it with
        // 1.
        if (MyApplication.getMyApplication().getCompanyModelType() == 13) {
            api.getAndonExceptionTypes();//异常类型
        } else if (MyApplication.getMyApplication().getCompanyModelType() == 16) {
            api.getQkEwoType(2);
        } else { //其他
            api.getQkEwoType(1);
        }

        // Stations come from one endpoint whatever the model type. The two responses may arrive in
        // either order, since each one updates only its own list.
        new Api(this, onNetRequestStation = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    stations = JSON.parseArray(result, AndonExceptionStationBean.class);

                    Message message = mHandler.obtainMessage();
                    message.what = 2;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).getAndonStations();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing when the activity is destroyed avoids a leaked
        // window error on Android.
        if (onNetRequestType != null && onNetRequestType.dialog != null) {
            onNetRequestType.dialog.dismiss();
        }

        if (onNetRequestStation != null && onNetRequestStation.dialog != null) {
            onNetRequestStation.dialog.dismiss();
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
}
