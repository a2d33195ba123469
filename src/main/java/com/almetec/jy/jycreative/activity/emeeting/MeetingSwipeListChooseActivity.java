/*
 * Shows a list with swipe menus whose content depends on the createType extra: rooms for 7,
 * subjects for 10 and agendas for 8, while 9 and 22 submit an agenda's name and steps. Each
 * network request goes through MeetingApi. Its success callback parses the JSON and sends a
 * numbered Message to mHandler, and mHandler then updates the adapter's rows. Rows are told apart
 * by item view type, and rows of types 22, 24 and 26 mark where fetched agenda rows and step rows
 * are inserted or where the name is read. A choice goes back by posting an EventFilterBean on
 * EventBus and finishing.
 */
package com.almetec.jy.jycreative.activity.emeeting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.MeetingCreateAdapter;
import com.almetec.jy.jycreative.api.MeetingApi;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.basecallback.IMeetingInputCallBack;
import com.almetec.jy.jycreative.basecallback.IMeetingProcessEditCallBack;
import com.almetec.jy.jycreative.bean.AgendaBean;
import com.almetec.jy.jycreative.bean.AgendaDetailBean;
import com.almetec.jy.jycreative.bean.EventBusEMeetingBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.MeetRoomBean;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.bean.MeetingSubjectBean;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 带左滑菜单的列表,用于会议室、专题、会议流程的选择，点击跳转页面
 */
public class MeetingSwipeListChooseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as Message.arg1 from agendaDetail to agendaDetailSuccess. SELECTED sends the agenda
     * with its steps back through EventBus, and EDIT opens the agenda editor.
     */
    private static final int AGENDA_LOAD_TYPE_SELECTED = 1;
    private static final int AGENDA_LOAD_TYPE_EDIT = 2;

    TitleBar titleBar;
    SwipeMenuRecyclerView recyclerView;

    /**
     * Set by the caller through the "createType" extra. It decides which list loadDate fetches,
     * how row clicks are routed and what the title-bar button submits.
     */
    private int createType;
    /**
     * Rows handed in through the "list" extra and given to the adapter when it is built.
     * restoreChooseAgenda searches this list for the row to pre-check.
     */
    private List<MeetingCreateBean> list;//适配器数据源
    private String title;//标题
    /**
     * Agenda preset by the caller. Its tag and id decide which row restoreChooseAgenda pre-checks,
     * its steps seed the step rows, and its id is sent when an agenda is updated.
     */
    private AgendaBean agendaBean;//用于在上个页面选中了这个流程

    /**
     * Holds the view type 25 step rows while they are hidden. hideTemporaryProcess and
     * showTemporaryProcess remove and reinsert the same row objects, so any typed text is kept.
     */
    private List<MeetingCreateBean> tempList = new ArrayList<>();//用于在创建流程中的临时存储，把已经编辑的数据缓存在这里

    private MeetingCreateAdapter adapter;//适配器
    private LoginBean loginBean;//登录信息


    /**
     * Each field keeps only the latest request of its kind, so that onDestroy can dismiss that
     * request's dialog.
     */
    private OnNetRequest onNetRequestCreateAgenda;
    private OnNetRequest onNetRequestDelAgenda;
    private OnNetRequest onNetRequestAgendaDetails;
    private OnNetRequest onNetRequestAgendas;
    private OnNetRequest onNetRequestRooms;
    private OnNetRequest onNetRequestSubjectList;

    /**
     * Network callbacks send numbered messages here, so list changes run on the thread that built
     * the activity. what 1 follows a saved agenda, 2 a delete, 3 the agenda list, 4 agenda
     * details, 6 rooms and 7 subjects.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Posts flag 17, the same flag onEventMainThread treats as a reload request,
                    // and then closes the screen.
                    EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(17)));
                    finish();
                    break;
                case 2:
                    loadDate();
                    break;
                case 3:
                    agendaSuccess(msg.getData().<AgendaBean>getParcelableArrayList("list"));
                    break;
                case 4:
                    // arg1 carries the load type chosen in agendaDetail, and the bundle carries
                    // the agenda with its steps already attached.
                    agendaDetailSuccess(msg.arg1, (AgendaBean) msg.getData().getSerializable("agendaBean"));
                    break;
                case 6:
                    meetRoomsListSuccess(msg.getData().<MeetRoomBean>getParcelableArrayList("list"));
                    break;
                case 7:
                    updateSubjectList(msg.getData().<MeetingSubjectBean>getParcelableArrayList("list"));
                    break;
            }
        }
    };

    /**
     * 更新专题列表
     */
    private void updateSubjectList(List<MeetingSubjectBean> list) {
        List<MeetingCreateBean> list1 = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (MeetingSubjectBean bean : list) {
                // Each subject becomes a view type 28 row that carries its bean, and a null name
                // shows as empty. MyItemClickListener posts that bean back when createType is 10.
                MeetingCreateBean bean1 = new MeetingCreateBean(createType, 28);
                bean1.setTitleValue(bean.getName() == null ? "" : bean.getName());
                bean1.setSubjectBean(bean);
                bean1.setIsShowImageLeft(false);//不显示勾选，直接点击返回
                list1.add(bean1);
            }
        }
        // Runs even for a null or empty response, so an empty result clears the earlier rows,
        // which meetRoomsListSuccess does not do.
        adapter.setList(list1);
    }

    /**
     * 设置会议室列表
     */
    private void meetRoomsListSuccess(List<MeetRoomBean> list) {

        // A null or empty room list leaves the current rows as they are.
        if (list != null && list.size() > 0) {

            List<MeetingCreateBean> list1 = new ArrayList<>();
            for (MeetRoomBean bean : list) {
                // Each room becomes a view type 19 row, and MyItemClickListener reads its
                // MeetRoomBean when createType is 7.
                MeetingCreateBean bean1 = new MeetingCreateBean(createType, 19);
                bean1.setIsShowImageLeft(false);
                bean1.setTitleValue(bean.getName());
                bean1.setMeetRoomBean(bean);
                list1.add(bean1);
            }
            adapter.setList(list1);
        }
    }

    /**
     * 流程详情成功
     */
    private void agendaDetailSuccess(int type, AgendaBean agendaBean) {
        switch (type) {
            case AGENDA_LOAD_TYPE_SELECTED:

                // The steps are rebuilt as new AgendaDetailBean objects from six fields (content,
                // idx, minutes, planned end, planned start and id) before the agenda is sent on.
                if (agendaBean.getAgendaDetailDatas() != null && agendaBean.getAgendaDetailDatas().size() > 0) {
                    List<AgendaDetailBean> list = new ArrayList<>();
                    for (AgendaDetailBean bean : agendaBean.getAgendaDetailDatas()) {
                        list.add(new AgendaDetailBean(bean.getContent(), bean.getIdx(), bean.getMinutes(), bean.getPlanEndTime(), bean.getPlanStartTime(), bean.getId()));
                    }
                    agendaBean.setAgendaDetailDatas(list);
                }
                // Flag 16 is the same event that onChooseMeetSubmit posts directly for the other
                // selectable row types.
                EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(16, agendaBean)));
                finish();
                break;

            case AGENDA_LOAD_TYPE_EDIT:
                // Hands the agenda with its loaded steps to the editor under code 22, and this
                // screen stays open.
                ActivitySkipUtil.toUpdateAgendaActivity(this, 22, LanguageV2Util.getText("编辑议程"), agendaBean);
                break;
        }
    }

    /**
     * 更新议程流程列表
     */
    private void agendaSuccess(List<AgendaBean> list) {
        // A result that arrives with no adapter is dropped.
        if (adapter == null) {
            return;
        }
        // Old view type 20 rows are removed first. A reload, such as the one after a delete, then
        // replaces the agenda rows and does not append duplicates.
        if (adapter.getList() != null) {
            List<MeetingCreateBean> list1 = new ArrayList<>();
            for (MeetingCreateBean bean : adapter.getList()) {
                if (bean.getItemViewType() == 20) {
                    list1.add(bean);
                }
            }
            adapter.getList().removeAll(list1);
        }

        List<MeetingCreateBean> list1 = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                AgendaBean bean = list.get(i);
                // Each fetched agenda gets this tag. restoreChooseAgenda treats any preset tag
                // other than the no-process and temp-process tags as a match by id against these
                // rows.
                bean.setAgendaTag("agenda.conventional.process");
                MeetingCreateBean bean1 = new MeetingCreateBean(createType, 20);
                bean1.setAgendaBean(bean);
                bean1.setTitleValue(bean.getName());
                bean1.setIsShowImageLeft(true);
                bean1.setIsNotShowTopEmptyView(true);
                list1.add(bean1);
            }

            // New rows go just before the first view type 22 row. For example, with that row at
            // index 2 and two agendas fetched, the agendas land at 2 and 3 and the type 22 row
            // moves to 4. When there is no type 22 row, the fetched rows are not added.
            int position = getCreateBeanPositionByViewType(22);
            MeetingCreateBean bean = getCreateBeanByViewType(22);
            if (bean != null) {
                bean.setIsNotShowTopEmptyView(true);
            }
            if (position > -1) {
                adapter.getList().addAll(position, list1);
            }
        }
        /**
         * 恢复所有选中状态
         */
        restoreChooseAgenda();

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        if (event == null || event.eventBusEMeetingBean == null) {
            return;
        }
        // Flags 17 and 35 reload whatever list createType selects, and all other flags are ignored
        // here.
        switch (event.eventBusEMeetingBean.getFlag()) {
            case 17:
            case 35:
                loadDate();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_list);
        // Views must be injected before initView, because initView uses titleBar and recyclerView
        // at once.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        // The caller must supply the extras bundle. A missing createType reads as 0, and loadDate
        // fetches nothing for 0.
        createType = getIntent().getExtras().getInt("createType");
        list = getIntent().getExtras().getParcelableArrayList("list");
        title = getIntent().getExtras().getString("title");
        agendaBean = (AgendaBean) getIntent().getExtras().getSerializable("agendaBean");
        // Login info is read from local storage under this key. When it is absent, an agenda
        // update sends user id 0.
        loginBean = (LoginBean) new InputUtil().readObjectFromLocal(this, "JYCreateL1");


        titleBar.getTvTitleCh().setText(title == null ? "" : title);
        if (10 == createType) {
            titleBar.getTvRightCh().setText(LanguageV2Util.getText("新建专题"));
        }

        // Hiding the right area also removes the only control that calls onSubmit.
        if (MyApplication.getMyApplication().getCompanyModelType() == 36) {
            titleBar.getLlRight().setVisibility(View.GONE);
        } else {
            titleBar.getLlRight().setVisibility(View.VISIBLE);
        }

        // The adapter is built before loadDate runs, so results that arrive through mHandler have
        // an adapter to update.
        initRecyclerView();
        initListener();
        loadDate();
    }

    /**
     * 恢复选择项
     */
    private void restoreChooseAgenda() {
        // Only agenda selection (createType 8) is restored, and only when there are caller rows
        // and a preset agenda.
        if (list == null || list.size() <= 0 || agendaBean == null || createType != 8) {
            return;
        }
        // Stops at the first row that matches, and skips rows that carry no AgendaBean.
        for (MeetingCreateBean bean : list) {
            if (bean != null && bean.getAgendaBean() != null) {

                // "agenda.no.process" checks the first view type 21 row, and "agenda.temp.process"
                // checks the first view type 23 row and adds its step rows. Any other tag checks
                // the view type 20 row whose agenda id matches.
                if (agendaBean.getAgendaTag().equals("agenda.no.process")) {
                    if (bean.getItemViewType() == 21) {
                        bean.setIsChecked(true);
                        adapter.notifyDataSetChanged();
                        return;
                    }

                } else if (agendaBean.getAgendaTag().equals("agenda.temp.process")) {
                    if (bean.getItemViewType() == 23) {
                        bean.setIsChecked(true);
                        // The temp row also needs its step rows, which are seeded from the preset
                        // agenda's steps.
                        initNoAgendetailDetail();
                        adapter.notifyDataSetChanged();
                        return;
                    }
                } else {
                    if (bean.getItemViewType() == 20 && bean.getAgendaBean().getId() == agendaBean.getId()) {
                        bean.setIsChecked(true);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }

            }
        }
    }

    /**
     * 初始化项目流程临时项
     */
    private void initNoAgendetailDetail() {
        // On a reload the step rows already in the list are kept as typed, not added again.
        if (getCreateBeanPositionByViewType(25) >= 0) {
            return;
        }
        // tempList is rebuilt from the preset agenda here, and any rows it held before are
        // dropped.
        tempList.clear();

        if (agendaBean != null && agendaBean.getAgendaDetailDatas() != null && agendaBean.getAgendaDetailDatas().size() > 0) {
            for (AgendaDetailBean bean : agendaBean.getAgendaDetailDatas()) {
                MeetingCreateBean bean1 = new MeetingCreateBean(createType, 25);
                bean1.setValue(bean.getContent() == null ? "" : bean.getContent());
                // A minute count of zero or less shows as an empty field, not as 0.
                bean1.setMinute(bean.getMinutes() <= 0 ? "" : String.valueOf(bean.getMinutes()));
                bean1.setHintValue(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("议程内容"));
                bean1.setMinuteHint(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("时长"));
                tempList.add(bean1);
            }

            // 不足 3 项时补足空白项
            if (agendaBean.getAgendaDetailDatas().size() < 3) {
                // For example, one stored step gives one filled row and two blank rows, while five
                // stored steps give five rows and no blanks.
                for (int i = agendaBean.getAgendaDetailDatas().size(); i < 3; i++) {
                    MeetingCreateBean bean1 = new MeetingCreateBean(createType, 25);
                    bean1.setHintValue(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("议程内容"));
                    bean1.setMinuteHint(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("时长"));
                    tempList.add(bean1);
                }
            }

        } else {
            for (int i = 0; i < 3; i++) {
                MeetingCreateBean bean1 = new MeetingCreateBean(createType, 25);
                bean1.setHintValue(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("议程内容"));
                bean1.setMinuteHint(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("时长"));
                tempList.add(bean1);
            }
        }

        int position = getCreateBeanPositionByViewType(24);
        // The rows go in just before the first view type 24 row, and tempList still holds the same
        // objects.
        adapter.getList().addAll(position, tempList);
    }

    private void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The callbacks for row clicks, name input and step edits all write into
        // adapter.getList(), and the rest of this class reads from that list.
        adapter = new MeetingCreateAdapter(this, list, new MyItemClickListener(), new MyProcessNameInputClickListener(), new MyMeetProcessStepEditClickListener());
        // swipeMenuCreator builds a swipe menu for each row, and mMenuItemClickListener handles
        // its button.
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 列表点击事件
     *
     * @param viewType 类型
     * @param position 对应的索引
     */
    private void agendaClick(int viewType, int position) {

        // Types 20 and 21 select the row and hide the step rows. Type 22 opens agenda creation, 23
        // selects the row and shows the step rows, and 24 adds one blank step row.
        switch (viewType) {
            case 20:
            case 21:

                updateAgendaCircle(position);
                hideTemporaryProcess();
                adapter.notifyDataSetChanged();

                break;

            case 22:

                ActivitySkipUtil.toUpdateAgendaActivity(MeetingSwipeListChooseActivity.this, 9, LanguageV2Util.getText("新建会议流程"), null);
                break;

            case 23:
                updateAgendaCircle(position);
                showTemporaryProcess();
                adapter.notifyDataSetChanged();

                break;

            case 24:
                createAgendaStep();
                break;

        }
    }

    /**
     * Keeps a single selection: every row is unchecked and then only the clicked one is checked.
     * getCheckedCreateBean later finds that row.
     */
    private void updateAgendaCircle(int position) {
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            for (MeetingCreateBean bean : adapter.getList()) {
                bean.setIsChecked(false);
            }
            adapter.getList().get(position).setIsChecked(true);
        }
    }

    /**
     * 关掉临时议程项目列表
     */
    private void hideTemporaryProcess() {
        // The step rows now in the list are moved into tempList and removed, so their typed text
        // stays until showTemporaryProcess puts them back.
        tempList.clear();
        if (adapter != null & adapter.getList() != null && adapter.getList().size() > 0) {
            for (MeetingCreateBean bean : adapter.getList()) {
                if (bean.getItemViewType() == 25) {
                    tempList.add(bean);
                }
            }
            adapter.getList().removeAll(tempList);
        }
    }

    /**
     * 展示临时议程项目列表
     */
    private void showTemporaryProcess() {
        // Nothing is shown when there is no view type 24 row.
        int position = getCreateBeanPositionByViewType(24);
        if (position >= 0) {
            // Tops the held rows up to three. For example, if a user deletes two of three rows,
            // hides them and shows them again, one row comes back plus two blanks.
            if (tempList.size() < 3) {
                int num = 3 - tempList.size();
                for (int i = 0; i < num; i++) {
                    MeetingCreateBean bean1 = new MeetingCreateBean(createType, 25);
                    bean1.setHintValue(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("议程内容"));
                    bean1.setMinuteHint(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("时长"));
                    tempList.add(bean1);
                }
            }
            adapter.getList().addAll(position, tempList);
        }

    }

    /**
     * 创建议程项目
     */
    private void createAgendaStep() {
        MeetingCreateBean bean1 = new MeetingCreateBean(createType, 25);
        bean1.setHintValue(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("议程内容"));
        bean1.setMinuteHint(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("时长"));
        // The blank row is placed just above the view type 24 row, so that row moves down by one
        // and new steps gather above it.
        int position = getCreateBeanPositionByViewType(24);
        if (position >= 0) {
            adapter.getList().add(position, bean1);
            // Only the inserted position is refreshed, not the whole list.
            adapter.notifyItemInserted(position);
        }
    }

    private void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
    }

    /**
     * 按类型加载会议室、会议流程或专题列表
     */
    @Override
    public void loadDate() {
        // Other createType values, such as 9, 22 and 26, fetch nothing, so their rows come only
        // from the "list" extra.
        switch (createType) {
            case 7:
                getRoomList();
                break;

            case 10:
                getSubjectList();
                break;

            case 8:
                getAgendas();
                break;
        }
    }

    /**
     * 获取同一类型的 createBean
     */
    private MeetingCreateBean getCreateBeanByViewType(int viewType) {
        // Returns the first row of that type, or null when there is none or the adapter has no
        // rows.
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            for (MeetingCreateBean bean : adapter.getList()) {
                if (bean.getItemViewType() == viewType) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * 获取同一类型 createBean 的位置
     */
    private int getCreateBeanPositionByViewType(int viewType) {
        // Returns -1 when no row has that type.
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            for (int i = 0; i < adapter.getList().size(); i++) {
                if (adapter.getList().get(i).getItemViewType() == viewType) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        // The only click handled here is the title bar's right area, which initListener wires up.
        switch (v.getId()) {
            case R.id.ll_right_title:
                onSubmit();
                break;

        }
    }

    /**
     * 提交操作
     */
    private void onSubmit() {

        // Agenda selection confirms the choice, subject mode opens subject creation with code 5,
        // and 9 and 22 both save an agenda. createType 7 and 26 do nothing here.
        switch (createType) {
            case 8:
                onChooseMeetSubmit();
                break;

            case 10:
                ActivitySkipUtil.toUpdateSubjectActivity(this, 5, LanguageV2Util.getText("新建专题"), null);
                break;

            case 9:
            case 22://两者一样的，利用接口用不同的地址
                onCreateAgendaSubmit();
                break;
        }
    }

    /**
     * 选择会议流程提交
     */
    private void onChooseMeetSubmit() {
        // The first checked row in adapter order is used.
        MeetingCreateBean checkedCreateBean = getCheckedCreateBean();
        if (checkedCreateBean == null) {
            showShortToast(LanguageV2Util.getText("请选择") + LanguageV2Util.getText("会议流程"));
            return;
        }
        AgendaBean agendaBean = checkedCreateBean.getAgendaBean();
        int viewType = checkedCreateBean.getItemViewType();

        switch (viewType) {
            case 20://议程流程列表
                // Agenda rows have no steps yet, so the details are fetched first, and the choice
                // goes out later through agendaDetailSuccess.
                agendaDetail(agendaBean, AGENDA_LOAD_TYPE_SELECTED);
                break;

            case 21://无议程流程
                EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(16, agendaBean)));
                finish();
                break;

            case 23://临时添加的议程流程
                // When the row carries no agenda, the event is posted with null and no steps are
                // collected.
                if (agendaBean != null) {
                    // Only rows with both text and minutes count, so an empty result means nothing
                    // usable was entered.
                    List<AgendaDetailBean> agendaList = getAgendaDetailList();
                    if (agendaList.size() == 0) {
                        showShortToast(LanguageV2Util.getText("议程内容不能为空"));
                        return;
                    }
                    agendaBean.setAgendaDetailDatas(agendaList);
                }
                EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(16, agendaBean)));
                finish();
                break;
        }
    }

    /**
     * 创建会议流程提交
     */
    private void onCreateAgendaSubmit() {
        // The name comes from the first view type 26 row, and a missing row counts as an empty
        // name.
        MeetingCreateBean bean = getCreateBeanByViewType(26);
        String agendaName = bean == null ? null : bean.getValue();
        // The length is not trimmed, so a 21-character name is rejected even if it has spaces
        // around it.
        if (agendaName == null || agendaName.isEmpty()) {
            showShortToast(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("议程名"));
            return;
        } else if (agendaName.length() > 20) {
            showShortToast(LanguageV2Util.getText("议程名") + String.format(LanguageV2Util.getText("不超过%1$d"), 20));
            return;
        }
        List<AgendaDetailBean> agendaList = getAgendaDetailList();
        // getAgendaDetailList has already dropped rows with blank text or minutes, so this loop
        // catches over-long text and zero minutes among the kept rows. An empty step list passes.
        if (agendaList != null && agendaList.size() > 0) {
            for (AgendaDetailBean bean1 : agendaList) {
                if (bean1.getContent() == null || bean1.getContent().trim().isEmpty()) {
                    showShortToast(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("议程内容"));
                    return;
                } else if (bean1.getContent().trim().length() > 20) {
                    showShortToast(LanguageV2Util.getText("议程内容") + String.format(LanguageV2Util.getText("不超过%1$d"), 20));
                    return;
                } else if (bean1.getMinutes() == 0) {
                    showShortToast(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("时长"));
                    return;
                }
            }
        }

        // The request is kept in its field for onDestroy. On success it sends what 1, which posts
        // flag 17 and closes the screen.
        MeetingApi api = new MeetingApi(this, onNetRequestCreateAgenda = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String methodName) {
                super.onSuccess(methodName);

                Message m = mHandler.obtainMessage();
                m.what = 1;
                mHandler.sendMessage(m);

            }
        });
        // createType 9 creates a new agenda, and any other value (22 when reached from onSubmit)
        // updates the preset one. The update sends id 0 when no agenda was given and user id 0
        // when no login is stored.
        if (createType == 9) {
            api.meetCreateAgenda(MyApplication.getMyApplication().getCompanyModelsId(), agendaName, agendaList);
        } else {
            long id = agendaBean == null ? 0 : agendaBean.getId();
            api.meetUpdateAgenda(id, MyApplication.getMyApplication().getCompanyModelsId(), MyApplication.getMyApplication().getCompanyId(), loginBean == null ? 0 : loginBean.userId, agendaName, agendaList);
        }
    }

    /**
     * 删除会议流程
     */
    private void onDeleteAgenda(long agendaID) {
        MeetingApi api = new MeetingApi(this, onNetRequestDelAgenda = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String methodName) {
                super.onSuccess(methodName);

                Message m = mHandler.obtainMessage();
                // A successful delete sends what 2, which reloads the list so agendaSuccess
                // rebuilds the agenda rows.
                m.what = 2;
                mHandler.sendMessage(m);

            }
        });
        api.meetDeleteAgenda(agendaID);
    }

    /**
     * 获取会议流程
     */
    private void getAgendas() {
        MeetingApi api = new MeetingApi(this, onNetRequestAgendas = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String methodName) {
                super.onSuccess(methodName);

                try {
                    // The response string is parsed as a JSON array of AgendaBean, and a parse
                    // failure is reported through onFailure and not thrown.
                    List<AgendaBean> list = JSON.parseArray(methodName, AgendaBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
                    Message m = mHandler.obtainMessage();
                    m.what = 3;
                    m.setData(bundle);
                    mHandler.sendMessage(m);

                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }

            }
        });
        api.meetAgendas(MyApplication.getMyApplication().getCompanyModelsId());
    }

    /**
     * 获取议程详情
     */
    private void agendaDetail(AgendaBean agendaBean, int loadType) {
        MeetingApi api = new MeetingApi(this, onNetRequestAgendaDetails = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String methodName) {
                super.onSuccess(methodName);

                try {
                    List<AgendaDetailBean> list = JSON.parseArray(methodName, AgendaDetailBean.class);
                    Bundle bundle = new Bundle();
                    // The captured agenda is filled with its steps and sent to mHandler with the
                    // captured loadType in arg1, so one request serves both selecting and editing.
                    agendaBean.setAgendaDetailDatas(list);
                    bundle.putSerializable("agendaBean", agendaBean);
                    Message m = mHandler.obtainMessage();
                    m.what = 4;
                    m.arg1 = loadType;
                    m.setData(bundle);
                    mHandler.sendMessage(m);

                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }

            }
        });
        // A null agenda sends id 0.
        api.meetAgendaDetail(agendaBean == null ? 0 : agendaBean.getId());
    }

    /**
     * 获取会议室列表
     */
    private void getRoomList() {
        // Follows the same pattern as getAgendas, but the parsed rooms go out as what 6 to
        // meetRoomsListSuccess.
        MeetingApi api = new MeetingApi(this, onNetRequestRooms = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String methodName) {
                super.onSuccess(methodName);

                try {
                    List<MeetRoomBean> list = JSON.parseArray(methodName, MeetRoomBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
                    Message m = mHandler.obtainMessage();
                    m.what = 6;
                    m.setData(bundle);
                    mHandler.sendMessage(m);

                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }

            }
        });
        //会议室
        api.meetRooms();
    }

    /**
     * 获取专题列表
     */
    private void getSubjectList() {
        // Follows the same pattern as getAgendas, but the parsed subjects go out as what 7 to
        // updateSubjectList.
        MeetingApi api = new MeetingApi(this, onNetRequestSubjectList = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String methodName) {
                super.onSuccess(methodName);

                try {
                    List<MeetingSubjectBean> list = JSON.parseArray(methodName, MeetingSubjectBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
                    Message m = mHandler.obtainMessage();
                    m.what = 7;
                    m.setData(bundle);
                    mHandler.sendMessage(m);

                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }

            }
        });
        api.subjectList(1, MyApplication.getMyApplication().getCompanyModelsId());
    }

    /**
     * 获取 临时议程处的项目列表
     */
    private List<AgendaDetailBean> getAgendaDetailList() {

        List<AgendaDetailBean> agendaList = new ArrayList<>();
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            // Every row is scanned, not only view type 25 rows, and any row with non-blank value
            // and minute becomes a step.
            for (int i = 0; i < adapter.getList().size(); i++) {
                MeetingCreateBean bean = adapter.getList().get(i);
                if (bean.getValue() == null || bean.getValue().trim().isEmpty() || bean.getMinute() == null || bean.getMinute().trim().isEmpty()) {
                    continue;
                }
                // An id of 0 is sent as null.
                Long id = bean.getId() == 0 ? null : bean.getId();
                // The row's index in the adapter list becomes the step order, so gaps remain. For
                // example, steps at rows 3 and 5 get orders 3 and 5.
                agendaList.add(new AgendaDetailBean(bean.getValue(), bean.getMinute() == null || bean.getMinute().isEmpty() ? 0 : Integer.parseInt(bean.getMinute()), i, id));
            }
        }
        return agendaList;
    }

    /**
     * 获取选取的对象
     */
    private MeetingCreateBean getCheckedCreateBean() {
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            for (MeetingCreateBean bean : adapter.getList()) {
                if (bean.getIsChecked()) {
                    return bean;
                }
            }
        }
        return null;
    }

    //单击事件
    private class MyItemClickListener implements ICommonClickCallBack {
        @Override
        public void onClick(final int position, Object result) {
            if (adapter == null || adapter.getList() == null || adapter.getList().size() <= 0) {
                return;
            }

            // Rooms (7), subjects (10) and steps (26) send the clicked bean back with EventBus
            // flags 15, 18 and 34 and then close. The agenda modes (8, 9, 22) go to agendaClick by
            // the row's view type.
            switch (createType) {
                case 7:
                    MeetRoomBean bean = adapter.getList().get(position).getMeetRoomBean();
                    EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(15, bean)));
                    finish();
                    break;

                case 10:
                    MeetingSubjectBean subjectBean = adapter.getList().get(position).getSubjectBean();
                    EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(18, subjectBean)));
                    finish();
                    break;

                case 26:
                    AgendaDetailBean agendaDetailBean = adapter.getList().get(position).getAgendaDetailBean();
                    // A row with no step bean still closes the screen, only without posting.
                    if (agendaDetailBean != null) {
                        EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(34, agendaDetailBean)));
                    }
                    finish();
                    break;

                case 9: //新建会议流程和更新会议流程一样
                case 8:
                case 22:
                    agendaClick(adapter.getList().get(position).getItemViewType(), position);
                    break;


            }
        }
    }


    /**
     * 项目流程名称 输入
     */
    private class MyProcessNameInputClickListener implements IMeetingInputCallBack {
        @Override
        public void onEditTextChange(int position, final String text) {
            if (adapter != null) {
                // Stores the typed text on the row, so later reads of getValue, such as in
                // onCreateAgendaSubmit and getAgendaDetailList, see the latest text.
                adapter.getList().get(position).setValue(text);
            }
        }
    }


    /**
     * 议程步骤编辑
     */
    private class MyMeetProcessStepEditClickListener implements IMeetingProcessEditCallBack {

        @Override
        public void onDelete(int position) {

            if (adapter != null) {
                // Removing a row shifts the later rows up by one, and then the whole list is
                // refreshed.
                adapter.getList().remove(position);
                adapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onMeetProcessNameChanged(int position, String name) {
            if (adapter != null) {
                adapter.getList().get(position).setValue(name);
            }
        }

        @Override
        public void onMeetMinuteChanged(int position, String minute) {
            if (adapter != null) {
                // Minutes are kept as text here and are turned into a number only in
                // getAgendaDetailList.
                adapter.getList().get(position).setMinute(minute);
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses each stored request's dialog, so none stays attached to the destroyed
        // activity.
        if (onNetRequestCreateAgenda != null && onNetRequestCreateAgenda.dialog != null) {
            onNetRequestCreateAgenda.dialog.dismiss();
        }
        if (onNetRequestDelAgenda != null && onNetRequestDelAgenda.dialog != null) {
            onNetRequestDelAgenda.dialog.dismiss();
        }
        if (onNetRequestAgendas != null && onNetRequestAgendas.dialog != null) {
            onNetRequestAgendas.dialog.dismiss();
        }
        if (onNetRequestAgendaDetails != null && onNetRequestAgendaDetails.dialog != null) {
            onNetRequestAgendaDetails.dialog.dismiss();
        }
        if (onNetRequestRooms != null && onNetRequestRooms.dialog != null) {
            onNetRequestRooms.dialog.dismiss();
        }
        if (onNetRequestSubjectList != null && onNetRequestSubjectList.dialog != null) {
            onNetRequestSubjectList.dialog.dismiss();
        }
    }

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {

        @Override
        public void onItemClick(int closeable, SwipeMenuBridge swipeMenuBridge, int position) {
            if (swipeMenuBridge != null) {
                // The swipe menu is closed before anything else, even when the list turns out to
                // be empty.
                swipeMenuBridge.closeMenu();
            }
            if (adapter == null || adapter.getList() == null || adapter.getList().size() == 0) {
                return;
            }

            // A value of 1 deletes the row's agenda by id, or id 0 when the row has none. Any
            // other value loads the agenda's details in edit mode, and agendaDetailSuccess then
            // opens the editor.
            switch (closeable) {
                case 1:
                    onDeleteAgenda(adapter.getList().get(position) == null || adapter.getList().get(position).getAgendaBean() == null ? 0 : adapter.getList().get(position).getAgendaBean().getId());
                    break;

                default:
                    agendaDetail(adapter.getList().get(position) == null ? null : adapter.getList().get(position).getAgendaBean(), AGENDA_LOAD_TYPE_EDIT);
                    break;
            }
        }
    };

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            // Menu items are added only in agenda selection (createType 8), and only when the row
            // at index viewType carries an agenda.
            if (adapter == null || adapter.getList() == null || adapter.getList().size() <= 0 || adapter.getList().get(viewType).getAgendaBean() == null || createType != 8) {
                return;
            }
            if (0 == adapter.getList().get(viewType).getAgendaBean().getId()) {
                return;//默认的几项是不能够删除或者编辑的
            }
            // getDimensionPixelSize turns the dimension resource into whole pixels for the current
            // screen.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            // 在Item右侧添加一个菜单，高度 -1 (MATCH_PARENT) 保持和Item一样高。
            SwipeMenuItem deleteItem = new SwipeMenuItem(MeetingSwipeListChooseActivity.this);
            deleteItem.setBackground(R.color.white);
            deleteItem.setWidth(width);
            deleteItem.setHeight(-1);
            deleteItem.setItemType(2);
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧。
        }
    };
}
