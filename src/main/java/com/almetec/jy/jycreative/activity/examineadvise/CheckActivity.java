/*
 * Runs the review or acceptance step for an advice: the reviewer sets points for each rewarded
 * person, an expected yearly income and a description, then submits. onCreate reads the advice
 * from the intent and the login from local storage, and derives configType. initView then fills
 * the list with a placeholder row followed by the rewards of the latest review. People are added
 * through the list's more view: onMoreClick asks for the staff of the user's department, and an
 * EventFilterBean carrying an employee appends an editable row. validate drops the placeholder,
 * sends one of four API calls, and success closes the screen with RESULT_OK.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.AdviseIntegralsBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.viewholder.CheckViewHolder;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 审计验收页面
 */

public class CheckActivity extends BaseActivity implements RecyclerArrayAdapter.OnMoreListener{

    @InjectView(R.id.ll_root)
    LinearLayout llRoot;
    @InjectView(R.id.title_bar)
    TitleBar titleBar;
    @InjectView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;
    @InjectView(R.id.rl_income)
    RelativeLayout llIncome;
    @InjectView(R.id.et_income)
    EditText etIncome;
    @InjectView(R.id.tv_income_left)
    TextView tvIncomeLeft;
    @InjectView(R.id.tv_right_yuan)
    TextView tvRMB;
    @InjectView(R.id.tv_point_left)
    TextView tvPointLeft;

    TextView tvFooterDescLeft;
    EditText etFooterContent;
    AdviseBean adviseBean;
    RecyclerArrayAdapter<AdviseIntegralsBean> adapter;
    CheckViewHolder checkViewHolder;
    OnNetRequest onNetRequest;
    LoginBean loginBean;
    /**
     * A value of 3 makes rows editable in both stages and 0 in neither; 0 is also used when the
     * company model has no point config.
     */
    int configType;//积分编辑配置（按位：1 审核阶段可编辑，2 财务验收阶段可编辑）

    /**
     * Appends the chosen employee as an editable row after the placeholder and the existing rows.
     * Its default is the company model's proposer points, or 0 when no point config exists. The
     * adviseIntegrals field is overwritten on each event, so it only refers to the latest added
     * row.
     */
    @Subscribe
    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);
        Employee employee = eventFilterBean.eventEmployeeBeanEvent.employee;
        adviseIntegrals = new AdviseIntegralsBean();
        adviseIntegrals.userName = LanguageUtil.getValueByString(employee.name, employee.englishName);
        adviseIntegrals.userId = employee.id;
        adviseIntegrals.content = "";
        adviseIntegrals.userHeadUrl = employee.headUrl;
        adviseIntegrals.points = Constant.getPointConfigBean(loginBean, adviseBean.getCompanyModelsId()) == null ? 0 : Constant.getPointConfigBean(loginBean, adviseBean.getCompanyModelsId()).proposerPoint;
        adviseIntegrals.isEdit = true;
        // Inserting at size() puts the row last; with the placeholder and two rewards already
        // listed, it lands at index 3.
        adapter.insert(adviseIntegrals, adapter.getAllData().size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        ButterKnife.inject(this);
        // Requires the "adviseDetailBean" extra holding an AdviseBean; with no extras at all,
        // getExtras() returns null and this line throws.
        adviseBean = (AdviseBean)getIntent().getExtras().getSerializable("adviseDetailBean");
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1");
        configType = Constant.getPointConfigBean(loginBean, adviseBean.getCompanyModelsId()) == null ? 0 : Constant.getPointConfigBean(loginBean, adviseBean.getCompanyModelsId()).type;
        // The placeholder row is kept in a field so that validate can remove exactly this object
        // before submitting.
        adviseIntegralsBean0 = new AdviseIntegralsBean();
        adviseIntegralsBean0.isShowNull = true;
        initView();
    }

    AdviseIntegralsBean adviseIntegralsBean0;
    AdviseIntegralsBean adviseIntegrals;
    public final static int ADD_PEOPLE = 0;
    @Override
    public void initView(){
        initRecyclerView();
        // Only the most recent review's rewards are loaded, so adviseReviews must hold at least
        // one entry; otherwise the index is -1 and the call fails.
        List<AdviseIntegralsBean> adviseIntegralses = adviseBean.getAdviseReviews().get(adviseBean.getAdviseReviews().size() - 1).adviseIntegrals;
        //是否显示预计年收益
        if (adviseBean.getModelType() == 10 || adviseBean.getModelType() == 12){
            if (Constant.fastConfig(7, getCompanyModelConfigColumns(loginBean, adviseBean.getCompanyModelsId())))
                llIncome.setVisibility(View.VISIBLE);
        }else{
            llIncome.setVisibility(View.VISIBLE);
        }
        if (adviseIntegralses != null)
        for (AdviseIntegralsBean adviseIntegral : adviseIntegralses){
            // Status 5 uses bit 2 and any other status uses bit 1; with configType 2, a status 5
            // row is editable but a status 4 row is not.
            if (adviseBean.getStatus() == 5){
                adviseIntegral.isEdit = (configType & 2) == 2;
            }else {
                adviseIntegral.isEdit = (configType & 1) == 1;
            }
        }
        etIncome.setText(adviseBean.getProspectiveEarnings() + "");
        titleBar.getLlRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });
        // The placeholder goes in first, at position 0, so the loaded rewards follow it and every
        // person row's position is offset by one.
        adapter.add(adviseIntegralsBean0);
        if (adviseIntegralses != null && adviseIntegralses.size() > 0)
            adapter.addAll(adviseIntegralses);
        updateView();
    }

    @Override
    public void loadDate() {

    }

    @Override
    public void updateView() {
        super.updateView();
        if (adviseBean != null){
            tvIncomeLeft.setText(getText("预计年收益"));
            tvPointLeft.setText(getText("积分奖励"));
        }
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        // Types 10 and 12 get the supervisor review title whatever their status; other types show
        // finance acceptance for status 5 and problem-department acceptance otherwise.
        if (adviseBean.getModelType() == 10 || adviseBean.getModelType() == 12){
            titleBar.getTvTitleCh().setText(getText("主管审核"));
        }else{
            if (adviseBean.getStatus() == 5){
                titleBar.getTvTitleCh().setText(getText("财务验收"));
            }else{
                titleBar.getTvTitleCh().setText(getText("问题部门验收"));
            }
        }
        tvRMB.setText(getText("元"));
    }

    /**
     * Empty description is sent as "" and empty income as 0; income that is not a number stops the
     * submit. Model type is checked before status,
     * so types 10 and 12 never reach the status 5 branch.
     */
    public void validate(){
        String content = "";
        // etFooterContent exists only once the footer view has been created, hence the null check.
        if (etFooterContent != null && etFooterContent.getText() != null && !etFooterContent.getText().toString().isEmpty()){
            content = etFooterContent.getText().toString();
        }
        String income = "0";
        if (etIncome != null && etIncome.getText() != null && !etIncome.getText().toString().isEmpty()){
            income = etIncome.getText().toString();
        }
        try {
            // This parse only validates the text; each branch below parses it again for the
            // request. So "12.5" is sent as 12.5, while "12a" sets the error and sends nothing.
            Double.parseDouble(income);
        } catch (NumberFormatException e) {
            etIncome.setError(getText("请输入预计年收益"));
            return;
        }
        // Keeping the request in onNetRequest lets onDestroy dismiss its dialog; on success, a
        // what of 1 goes to mHandler, which closes the screen.
        Api api = new Api(this, onNetRequest = new OnNetRequest(this, true, handlerMain){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message message = mHandler.obtainMessage();
                message.what = 1;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
            }
        });
        if (adviseBean.getModelType() == 10){
            // Each branch strips the placeholder from the list it sends, so only person rows reach
            // the server; a list holding just the placeholder is sent empty.
            List<AdviseIntegralsBean> adviseIntegralsBeen = adapter.getAllData();
            adviseIntegralsBeen.remove(adviseIntegralsBean0);
            api.fastShenhe(content, adviseBean.getId(), adviseIntegralsBeen, Double.parseDouble(income));
        }else if (adviseBean.getModelType() == 12){
            List<AdviseIntegralsBean> adviseIntegralsBeen = adapter.getAllData();
            adviseIntegralsBeen.remove(adviseIntegralsBean0);
            api.actionAudit(adviseBean.getId(), content, Double.parseDouble(income), adviseIntegralsBeen, adviseBean.getCompanyModelsId());
        }else if (adviseBean.getStatus() == 5){
            List<AdviseIntegralsBean> adviseIntegralsBeen = adapter.getAllData();
            adviseIntegralsBeen.remove(adviseIntegralsBean0);
            api.momeyCheckAdvise(adviseBean.getId(),Double.parseDouble(income), adviseIntegralsBeen, content);
        }else{
            List<AdviseIntegralsBean> adviseIntegralsBeen = adapter.getAllData();
            adviseIntegralsBeen.remove(adviseIntegralsBean0);
            api.checkAdvise(adviseBean.getId(),  adviseIntegralsBeen, content, Double.parseDouble(income));
        }
    }

    public void initRecyclerView(){
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.line_gray), 1, 0, 0);
        itemDecoration.setDrawLastItem(true);
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setRefreshing(false);
        adapter = new RecyclerArrayAdapter<AdviseIntegralsBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Every created holder gets the same callback, and checkViewHolder keeps only the
                // most recently created one.
                checkViewHolder = new CheckViewHolder(parent);
                checkViewHolder.setOnNumberClick(new CheckViewHolder.NumberClick() {
                    @Override
                    public void click(int points, int position) {
                        // The position is used as an index into getAllData, which holds the
                        // placeholder at 0 and the people after it.
                        adapter.getAllData().get(position).points = points;
                    }
                });
                return checkViewHolder;
            }
        };
        easyRecyclerView.setEmptyView(getEmptyView(this));
        easyRecyclerView.setAdapter(adapter);
        adapter.setError(getErrorView(this));
        // The footer holds the description box; footer() sets etFooterContent each time this view
        // is created, and validate reads from it.
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup viewGroup) {
                return footer();
            }

            @Override
            public void onBindView(View view) {

            }
        });
        // The more view for adding people appears for statuses 1 and 4 when bit 1 is set, and for
        // status 5 when bit 2 is set. setMore is given null in the other cases of these statuses,
        // and any other status makes no setMore call at all.
        switch (adviseBean.getStatus()){
            case 1:
            case 4:
                if ((configType & 1) == 1)
                    adapter.setMore(getMoreViewPoint(this), this);
                else
                    adapter.setMore(null, this);
                break;
            case 5:
                if ((configType & 2) == 2)
                    adapter.setMore(getMoreViewPoint(this), this);
                else
                    adapter.setMore(null, this);
                break;
            default:
                break;
        }
    }

    View footer;
    public View footer(){
        // Inflated against the list for its layout params but not attached; the adapter places it
        // as the footer.
        footer = LayoutInflater.from(this).inflate(R.layout.footer_add_point, easyRecyclerView, false);
        tvFooterDescLeft = (TextView) footer.findViewById(R.id.tv_advise_content_left);
        etFooterContent = (EditText) footer.findViewById(R.id.et_content);
        etFooterContent.setHint(LanguageV2Util.getText("输入描述信息"));
        tvFooterDescLeft.setText(LanguageV2Util.getText("描述"));
        return footer;
    }

    @Override
    public void onMoreShow() {

    }

    @Override
    public void onMoreClick() {
        // Reads the login from local storage again instead of using the loginBean field.
        LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(CheckActivity.this, "JYCreateL1");
        List<String> names = new ArrayList<>();
        names.add(LanguageUtil.getValueByString(loginBean.department.name, loginBean.department.englishName));
        // Results come back through mHandler, whose case 2 hands the message's bundle to
        // formatEmpToDeptAndEmp.
        getEmpListByDeptId(names, loginBean.department, -1, 2, mHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the request's dialog if it is still open when the screen is destroyed.
        if (onNetRequest != null && onNetRequest.dialog != null)
            onNetRequest.dialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // setResult comes before finish so that the caller receives RESULT_OK; the
                    // refresh event is posted afterwards.
                    setResult(Activity.RESULT_OK);
                    finish();
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    break;
                case 2:
                    if (msg.getData() != null) {
                        formatEmpToDeptAndEmp(msg.getData());
                    }
                    break;
            }
        }
    };
}
