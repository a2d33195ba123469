package com.almetec.jy.jycreative.activity.detailadvise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ChooseDeptOrEmployeeActivity;
import com.almetec.jy.jycreative.activity.examineadvise.ImplementQualityActivity;
import com.almetec.jy.jycreative.activity.examineadvise.QualityCheckActivity;
import com.almetec.jy.jycreative.activity.examineadvise.TechnicianCloseActivity;
import com.almetec.jy.jycreative.activity.examineadvise.TechnicianSubmitActivity;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.DeptAndEmployeeBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventRedCountBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.bean.StepAndCommentBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.viewholder.BaseDetailViewHolder;
import com.almetec.jy.jycreative.viewholder.DetailQualityViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DetailQualityActivity extends BaseSuggestionDetailActivity {
    RecyclerArrayAdapter adapter;
    View headerView;
    DetailQualityViewHolder viewHolder;
    private OnNetRequest onNetRequest1;
    private OnNetRequest onNetRequestGetQualityTechnician;

    TextView tvProject, tvDefectMode;
    TextView tvProjectLeft, tvDefectModelLeft;

    private Context context;

    private List<Employee> technicians;

    /**
     * Message codes: 1 rebuilds the list from a loaded detail, 2 reloads, 3 notifies the lists,
     * returns RESULT_OK and closes, 4 reloads after a technician assignment and notifies the
     * lists, 5 opens the technician chooser.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (adviseBean != null) {
                        initTitle(adviseBean.getModelType());
                    }
                    // The list is cleared and the header removed before re-adding, so repeated
                    // loads never stack duplicate rows or headers.
                    adapter.clear();
                    if (adviseBean != null) {
                        formatDetailList();
                        adapter.removeAllHeader();
                        addHeader();
                        adapter.addAll(stepAndCommentBeanList);
                        initNAvBottom();
                        EventBus.getDefault().post(new EventFilterBean(new EventRedCountBean(null)));
                    }
                    break;
                case 2:
                    loadDate();
                    break;
                case 3:
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 4:
                    loadDate();
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    break;
                case 5:
                    formatTechnician(technicians);
                    break;
            }
        }
    };

    /**
     * A null or empty list shows a "no data" toast and opens no chooser. Each employee is wrapped
     * as a non-department entry for the ONLY_EMPLOYEE chooser mode.
     */
    private void formatTechnician(List<Employee> technicians) {
        if (technicians != null && technicians.size() != 0) {
            List<DeptAndEmployeeBean> list = new ArrayList<>();
            for (Employee e : technicians) {
                DeptAndEmployeeBean dEmp = new DeptAndEmployeeBean();
                dEmp.isDept = false;
                dEmp.type = 2;
                dEmp.employee = e;
                list.add(dEmp);
            }
            Bundle b = new Bundle();
            b.putString("mode", "ONLY_EMPLOYEE");
            // Type 5 must match the check in onEventMainThread. The chooser's selection comes back
            // as an EventFilterBean with this type, which triggers assignEmp.
            b.putInt("type", 5);
            b.putString("title", LanguageUtil.getValueByRedId(this, R.string.choose_quality_technician_ch, R.string.choose_quality_technician_en));
            Intent intent = new Intent();
            intent.putExtras(b);
            intent.putParcelableArrayListExtra("DeptAndEmployeeBeans", (ArrayList<? extends Parcelable>) list);
            intent.putParcelableArrayListExtra("Technicians", (ArrayList<? extends Parcelable>) technicians);
            intent.setClass(this, ChooseDeptOrEmployeeActivity.class);
            startActivity(intent);
        } else {
            showShortToast(LanguageUtil.getValueByRedId(this, R.string.no_data_ch, R.string.no_data_en));
        }

    }

    /**
     * 选中质保技术员（类型 5）后进行分配
     */
    @Override
    @Subscribe
    public void onEventMainThread(EventFilterBean event) {
        // Every event goes through updateView, but only a type-5 selection with a non-null
        // employee starts an assignment.
        super.onEventMainThread(event);
        if (mHandler != null) {
            updateView(event, mHandler);
        }
        if (event != null && event.eventEmployeeBeanEvent != null && event.eventEmployeeBeanEvent.employee != null && event.type == 5) {
            assignEmp(event.eventEmployeeBeanEvent.employee.id);
        }
    }

    /**
     * Submits the chosen technician for this advise. Success posts code 4, so the detail reloads
     * and the list screens refresh while this screen stays open.
     */
    public void assignEmp(long qualityTechnicianId) {
        Api api = new Api(onNetRequest1 = new OnNetRequest(this, false, handlerMain) {
            @Override
            public void onSuccess(String response) {
                Message msg = mHandler.obtainMessage();
                msg.what = 4;
                mHandler.sendMessage(msg);
            }
        });
        api.monitorSubmit(qualityTechnicianId, adviseId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView runs before ViewUtils.inject because injection looks up views in the
        // inflated layout. initView runs before loadDate so the adapter exists when message 1
        // arrives.
        super.onCreate(savedInstanceState);
        context = this.getContext();
        setContentView(R.layout.activity_suggestion_detail);
        ViewUtils.inject(this);
        initView();
        loadDate();
    }

    @Override
    public void initView() {
        super.initView();
        getView();
        // initAdapter must run before initRecyclerView, which receives the adapter field and would
        // otherwise get null.
        initAdapter();
        initRecyclerView(adapter);
        isShowNav(false);
        initListener();
    }

    public void addHeader() {
        // The header is inflated without a parent, and onCreateView hands back this same instance.
        // A new header is built on each reload after the old one is removed.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_detail_quality, null, false);
        initHeader(headerView, adviseBean);
        tvProject = (TextView) headerView.findViewById(R.id.tv_project);
        tvDefectMode = (TextView) headerView.findViewById(R.id.tv_defect_mode);
        tvProjectLeft = (TextView) headerView.findViewById(R.id.tv_project_left);
        tvDefectModelLeft = (TextView) headerView.findViewById(R.id.tv_defect_mode_left);
        tvProjectLeft.setText(LanguageUtil.getValueByRedId(context, R.string.Advise_Detail_Header_Project_ch, R.string.Advise_Detail_Header_Project_en) + ":");
        tvDefectModelLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_DefectMode)) + "：");
        tvProject.setText(LanguageUtil.getValueByString(adviseBean.getProjectName(), adviseBean.getProjectEngName()));
        tvDefectMode.setText(LanguageUtil.getValueByString(adviseBean.getDefectModeName(), adviseBean.getDefectModeEngName()));
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    @Override
    public void initNAvBottom() {
        super.initNAvBottom();
        showNavByStatus(adviseBean.getStatus());
    }

    @Override
    public void showNavByStatus(int status) {
        super.showNavByStatus(status);
        switch (status) {
            case 31:
                // When the proposer is not the current handler, the proposer sees modify and
                // revoke. Everyone else sees only a confirm button, which assigns a technician in
                // onPass.
                if (adviseBean.getProposerId() == MyApplication.getMyApplication().getUserId_2() && adviseBean.getProposerId() != adviseBean.getCurrentId()) {
                    isShowNav(true);
                    tvPass.setText(LanguageUtil.getValueByRedId(this, R.string.modify_ch, R.string.modify_en));
                    tvRefused.setText(LanguageUtil.getValueByRedId(this, R.string.revoke_ch, R.string.revoke_en));
                    llPass.setVisibility(View.VISIBLE);
                    llRefused.setVisibility(View.VISIBLE);
                    llTransfer.setVisibility(View.GONE);
                } else {
                    tvPass.setText(LanguageUtil.getValueByRedId(this, R.string.Confirm_ch, R.string.Confirm_en));
                    tvRefused.setText(LanguageUtil.getValueByRedId(this, R.string.Refuse_ch, R.string.Refuse_en));
                    tvTransfer.setText(LanguageUtil.getValueByRedId(this, R.string.transfer_ch, R.string.transfer_en));
                    llPass.setVisibility(View.VISIBLE);
                    llRefused.setVisibility(View.GONE);
                    llTransfer.setVisibility(View.GONE);
                }

                break;
            case 32:
                tvPass.setText(LanguageUtil.getValueByRedId(this, R.string.Confirm_ch, R.string.Confirm_en));
                tvRefused.setText(LanguageUtil.getValueByRedId(this, R.string.Refuse_ch, R.string.Refuse_en));
                // In 32 to 34 the transfer slot is labelled Close and goes to closeAdvise for 32
                // and 33. It is hidden for 34.
                tvTransfer.setText(LanguageUtil.getValueByRedId(this, R.string.Close_ch, R.string.Close_en));
                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.VISIBLE);
                break;
            case 33:
                tvPass.setText(LanguageUtil.getValueByRedId(this, R.string.Confirm_ch, R.string.Confirm_en));
                tvRefused.setText(LanguageUtil.getValueByRedId(this, R.string.Refuse_ch, R.string.Refuse_en));
                tvTransfer.setText(LanguageUtil.getValueByRedId(this, R.string.Close_ch, R.string.Close_en));
                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.VISIBLE);
                break;
            case 34:
                tvPass.setText(LanguageUtil.getValueByRedId(this, R.string.Confirm_ch, R.string.Confirm_en));
                tvRefused.setText(LanguageUtil.getValueByRedId(this, R.string.Refuse_ch, R.string.Refuse_en));
                tvTransfer.setText(LanguageUtil.getValueByRedId(this, R.string.Close_ch, R.string.Close_en));
                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.GONE);
                break;
            case 35:
                tvPass.setText(LanguageUtil.getValueByRedId(this, R.string.finish_ch, R.string.finish_en));
                tvRefused.setText(LanguageUtil.getValueByRedId(this, R.string.Refuse_ch, R.string.Refuse_en));
                tvTransfer.setText(LanguageUtil.getValueByRedId(this, R.string.transfer_ch, R.string.transfer_en));
                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.VISIBLE);
                break;
            case 38:
                tvPass.setText(LanguageUtil.getValueByRedId(this, R.string.modify_ch, R.string.modify_en));
                tvRefused.setText(LanguageUtil.getValueByRedId(this, R.string.revoke_ch, R.string.revoke_en));
                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.GONE);
                break;
            case 40:
                tvPass.setText(LanguageUtil.getValueByRedId(this, R.string.check_ch, R.string.check_en));
                tvRefused.setText(LanguageUtil.getValueByRedId(this, R.string.Refuse_ch, R.string.Refuse_en));
                tvTransfer.setText(LanguageUtil.getValueByRedId(this, R.string.transfer_ch, R.string.transfer_en));
                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.GONE);
                break;
            case 42:
                tvPass.setText(LanguageUtil.getValueByRedId(this, R.string.Confirm_ch, R.string.Confirm_en));
                tvRefused.setText(LanguageUtil.getValueByRedId(this, R.string.Refuse_ch, R.string.Refuse_en));
                tvTransfer.setText(LanguageUtil.getValueByRedId(this, R.string.transfer_ch, R.string.transfer_en));
                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.GONE);
                break;
            default:
                isShowNav(false);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void loadDate() {
        super.loadDate();
        onDateLoad(onNetRequest, mHandler, adviseId);
    }

    @Override
    public void updateView() {

    }

    @Override
    public void initListener() {
        initDealListener();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        adapter = new RecyclerArrayAdapter(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                viewHolder = new DetailQualityViewHolder(parent, DetailQualityActivity.this);
                viewHolder.setOnCheckLargePicListener(new BaseDetailViewHolder.OnCheckLargePicListener() {
                    @Override
                    public void onClick(List<String> list, int position) {
                        checkLargePic(list, position);
                    }
                });
                viewHolder.setOnDianzanClickListener(new BaseDetailViewHolder.OnDianzanClickListener() {
                    @Override
                    public void onClick(StepAndCommentBean data) {
                        dianzan(mHandler);
                    }
                });
                viewHolder.setOnCommentClickListener(new BaseDetailViewHolder.OnCommentClickListener() {
                    @Override
                    public void onClick(StepAndCommentBean data) {
                        commentSuggestion();
                    }
                });
                return viewHolder;
            }
        };
    }

    @Override
    public void onPass() {
        super.onPass();
        switch (adviseBean.getStatus()) {
            case 31:
                // This must be the same condition as in showNavByStatus for status 31. Otherwise
                // the button label and its action disagree.
                if (adviseBean.getProposerId() == MyApplication.getMyApplication().getUserId_2() && adviseBean.getProposerId() != adviseBean.getCurrentId()) {
                    passModify();
                } else {
                    assignEmployee();
                }
                break;
            case 32:
                onTechnicianSubmit();
                break;
            case 33:
                openChoosePopup();
                break;
            case 34:
                supportDeptPass();
                break;
            case 35:
                onImplement();
                break;
            case 38:
                passModify();
                break;
            case 40:
                onCheck();
                break;
            case 42:
                grantIntegral();
                break;
        }
    }

    /**
     * 分配质保技术员
     */
    @Override
    public void assignEmployee() {
        // Fetches the technicians who can be picked. The result goes through message 5 so the
        // chooser is started from the handler.
        Api api = new Api(onNetRequestGetQualityTechnician = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // A response that fails to parse is reported through onFailure with the generic
                // error text, and the chooser is not opened.
                try {
                    technicians = JSON.parseArray(response, Employee.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 5;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(getString(R.string.oops));
                }
            }
        });
        api.setGetQualityTechnician();
    }

    public void onTechnicianSubmit() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("adviseDetailBean", adviseBean);
        // Request code 202 is handled in onActivityResult. A RESULT_OK return reloads the detail.
        onStartActivityForResult(TechnicianSubmitActivity.class, bundle, 202);
    }

    public void supportDeptPass() {
        // For status 34, confirming opens the employee chooser from the base class.
        chooseEmployee();
    }

    public void onImplement() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("adviseDetailBean", adviseBean);
        // Request code 207 reloads the detail on a RESULT_OK return.
        onStartActivityForResult(ImplementQualityActivity.class, bundle, 207);
    }

    public void onCheck() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("adviseDetailBean", adviseBean);
        // Request code 208 reloads the detail on a RESULT_OK return.
        onStartActivityForResult(QualityCheckActivity.class, bundle, 208);
    }

    @Override
    public void onRefused() {
        super.onRefused();
        // Statuses 31 and 38 show the revoke dialog, matching the revoke label. The other listed
        // statuses refuse the advise. Other statuses do nothing.
        switch (adviseBean.getStatus()) {
            case 31:
            case 38:
                cancelDialogShow(5);
                break;
            case 32:
            case 33:
            case 34:
            case 35:
            case 40:
            case 42:
                refuseAdvise();
                break;
        }
    }

    @Override
    public void onTransfer() {
        super.onTransfer();
        // Only 32, 33 and 35 react here. 32 and 33 show the button as Close, and 35 shows it as
        // transfer. In the other statuses the button is hidden.
        switch (adviseBean.getStatus()) {
            case 32:
            case 33:
                closeAdvise();
                break;
            case 35:
                transferQualityAdvise();
                break;
        }
    }

    public void closeAdvise() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("adviseDetailBean", adviseBean);
        // Request code 203 reloads the detail on a RESULT_OK return.
        onStartActivityForResult(TechnicianCloseActivity.class, bundle, 203);
    }

    public void transferQualityAdvise() {
        transferEmp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any listed request code returning RESULT_OK reloads the detail. A cancelled or unlisted
        // result leaves the screen unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 201:
                case 202:
                case 203:
                case 204:
                case 205:
                case 206:
                case 207:
                case 208:
                case 209:
                case 211:
                case 213: {
                    loadDate();
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Progress dialogs of requests still running are dismissed so they do not outlive the
        // activity window.
        super.onDestroy();
        if (onNetRequest1 != null && onNetRequest1.dialog != null) {
            onNetRequest1.dialog.dismiss();
        }
        if (onNetRequestGetQualityTechnician != null && onNetRequestGetQualityTechnician.dialog != null) {
            onNetRequestGetQualityTechnician.dialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one in onResume so analytics can pair the start and end of
        // the page.
        MobclickAgent.onPageEnd("DetailQualityActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DetailQualityActivity");
    }
}
