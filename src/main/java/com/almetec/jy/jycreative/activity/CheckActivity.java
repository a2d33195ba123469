/*
 * Shows a check screen for one advise record: an income field, a list of point-award rows and a
 * footer note, then submits them through one of four Api calls. onCreate reads the advise from the
 * intent extras and the login object from local storage, and derives configType from them. It then
 * builds the list through initRecyclerView before initView fills it. Employees added later arrive
 * through onEventMainThread and are appended to adviseIntegralsList and the adapter together.
 * validate picks the request by advise type and status; on success the handler sets RESULT_OK,
 * finishes and posts an EventFilterBean.
 */
package com.almetec.jy.jycreative.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.AdviseIntegralsBean;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.viewholder.CheckViewHolder;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnMoreListener so a tap on the list's "more" row (onMoreClick) opens the department
 * and employee chooser.
 */
public class CheckActivity extends BaseActivity implements RecyclerArrayAdapter.OnMoreListener {

    @ViewInject(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;

    @ViewInject(R.id.title_bar)
    TitleBar titleBar;

    @ViewInject(R.id.tv_income_left)
    TextView tvIncomeLeft;

    @ViewInject(R.id.tv_point_left)
    TextView tvPointLeft;

    @ViewInject(R.id.et_income)
    EditText etIncome;

    @ViewInject(R.id.rl_income)
    RelativeLayout llIncome;

    @ViewInject(R.id.tv_right)
    TextView tvRMB;

    @ViewInject(R.id.ll_root)
    LinearLayout llRoot;


    /**
     * Holds the same AdviseIntegralsBean objects, in the same order, as adviseIntegralsList. The
     * point callback relies on this, because it indexes that list with the adapter position.
     */
    RecyclerArrayAdapter adapter;

    //建议内容和备注
    EditText etFooterContent;

    //由于免费推荐使用加积分的页面 所以增加底部布局做区分
    TextView tvFooterDescLeft;

    /**
     * Refers only to the most recently created holder, since every OnCreateViewHolder call
     * overwrites it.
     */
    CheckViewHolder checkViewHolder;

    //选中的员工列表
    List<AdviseIntegralsBean> adviseIntegralsList = new ArrayList<>();

    //推荐意见
    AdviseBean adviseBean;

    //网络请求
    OnNetRequest onNetRequest;

    /**
     * Request code passed to startActivityForResult in onMoreClick.
     */
    public static final int ADD_PEOPLE = 0;

    Employee employee;

    //最近添加的积分用户
    AdviseIntegralsBean adviseIntegrals;

    View footer;

    /**
     * Created in initView; success callbacks post message 1 to it so that setResult and finish run
     * through handleMessage.
     */
    Handler mHandler;

    //默认列表第一条数据
    AdviseIntegralsBean adviseIntegralsBean0;

    //获取的部门列表，从根部门到最后的子部门
    List<DepartmentBean> listDeptAll = new ArrayList<>();

    LoginBean loginBean;

    /**
     * Bit flags: value 1 allows editing and adding rows for a plain check (status 4), value 2 does
     * the same for status 5.
     */
    int configType;

    //按 id 查找到的部门
    DepartmentBean departmentBean = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        ViewUtils.inject(this);
        // The intent must carry extras holding "adviseDetailBean", or this line throws and the
        // screen cannot start.
        adviseBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL2");
        // Computed before initRecyclerView and initView, because both read configType to decide
        // what can be edited or added.
        configType = Constant.getPointConfigType(loginBean, this, adviseBean.getModelType());
        // Placeholder shown as the first list row. validate removes it before every request except
        // the free-recommend one (type 2).
        adviseIntegralsBean0 = new AdviseIntegralsBean();
        adviseIntegralsBean0.isShowNull = true;
        // Must run before initView, since initView adds rows to the adapter created here.
        initRecyclerView();
        initView();
    }


    @Override
    @Subscribe
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);
        Employee employee = eventFilterBean.eventEmployeeBeanEvent.employee;
        adviseIntegrals = new AdviseIntegralsBean();
        adviseIntegrals.userName = LanguageUtil.getValueByString(employee.name, employee.englishName);
        adviseIntegrals.userId = employee.id;
        adviseIntegrals.content = "";
        adviseIntegrals.userHeadUrl = employee.headUrl;
        // New rows start with the configured finish points and are editable regardless of
        // configType.
        adviseIntegrals.points = Constant.getPointConfigFinishPoints(loginBean, CheckActivity.this, adviseBean.getModelType());
        adviseIntegrals.isEdit = true;
        // Added to both collections so the adapter position keeps matching the list index used by
        // the point callback.
        adviseIntegralsList.add(adviseIntegrals);
        adapter.add(adviseIntegrals);
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initView() {
        // success handling: message 1 sets RESULT_OK, closes the screen and posts an
        // EventFilterBean carrying an empty suggestion event.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    CheckActivity.this.setResult(RESULT_OK);
                    CheckActivity.this.finish();
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                }
            }
        };

        // Free recommend (type 2) shows the income row only when prospective earnings are above 0.
        // Otherwise status 11 hides the row and every other status shows it.
        if (adviseBean.getAdviseType() == 2) {
            if (adviseBean.getProspectiveEarnings()>0)
                llIncome.setVisibility(View.VISIBLE);
        } else {
            if (adviseBean.getStatus() == 5) {
                //在财务页面的审批
                llIncome.setVisibility(View.VISIBLE);
            } else if (adviseBean.getStatus() == 11) {
                //公司制度 选加分 只有加分方案
                llIncome.setVisibility(View.GONE);
            } else {
                llIncome.setVisibility(View.VISIBLE);
            }
        }
        // Prefilled even when the row is hidden. validate still reads this text, but the status 11
        // and type 2 requests do not send it.
        etIncome.setText(adviseBean.getProspectiveEarnings() + "");

        // The title bar's right button (Confirm) is the only trigger for submission.
        titleBar.getLlRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });

        //默认添加"加积分内容"的提示条例
        if (adviseIntegralsList == null) {
            adviseIntegralsList = new ArrayList<>();
        } else {
            // Cleared so a repeated initView does not duplicate rows before the placeholder is
            // re-added.
            adviseIntegralsList.clear();
        }
        adviseIntegralsList.add(adviseIntegralsBean0);
        // Copies the award rows of the last review. adviseReviews must be non-empty, or get(size -
        // 1) throws.
        adviseIntegralsList.addAll(adviseBean.getAdviseReviews().get(adviseBean.getAdviseReviews().size() - 1).adviseIntegrals);
        // Editability rules apply to every row, placeholder included: type 2 makes all rows
        // editable; status 5 needs bit 2; any other status needs bit 1. For example, configType 1
        // with status 5 leaves isEdit unchanged.
        for (AdviseIntegralsBean a : adviseIntegralsList){
            if (adviseBean.getAdviseType()==2){//免费推荐予以加分
                a.isEdit = true;
            }else{
                if (adviseBean.getStatus() == 5) {
                    //管理员发放预估奖金 默认加分权限控制
                    if ((configType&2)==2){
                        a.isEdit = true;
                    }
                }else {
                    if ((configType&1)==1)
                        a.isEdit = true;
                }
            }
        }
        adapter.addAll(adviseIntegralsList);
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        tvIncomeLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Savings)));
        tvPointLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Point)));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        // Picks the Chinese or English resource for the title, confirm button and currency label.
        titleBar.getTvTitleCh().setText(LanguageUtil.getValueByRedId(this, R.string.Check_ch, R.string.Check_en));
        titleBar.getTvRightCh().setText(LanguageUtil.getValueByRedId(this, R.string.Confirm_ch, R.string.Confirm_en));
        tvRMB.setText(LanguageUtil.getValueByRedId(this, R.string.RMB_ch, R.string.RMB_en));
    }

    @Override
    public void loadDate() {

    }

    /**
     * 提交积分记录
     */
    public void validate() {
        // The footer is created only when the adapter builds it, so etFooterContent may still be
        // null here; the note then falls back to "".
        String content = "";
        if (etFooterContent != null && etFooterContent.getText() != null && !etFooterContent.getText().toString().isEmpty()) {
            content = etFooterContent.getText().toString();
        }
        // An empty or missing field counts as "0", so only non-numeric text fails parsing.
        String income = "0";
        if (etIncome != null && etIncome.getText() != null && !etIncome.getText().toString().isEmpty()) {
            income = etIncome.getText().toString();
        }
        Double incomeValue = null;
        try {
            // For example, "12.5" gives 12.5, while "abc" throws and leaves incomeValue null.
            incomeValue = Double.parseDouble(income);
        } catch (NumberFormatException e) {
            incomeValue = null;
        }
        // Only the status-5 and plain check requests send the income, so only they refuse
        // unreadable text, before the request's loading dialog is shown.
        if (incomeValue == null && adviseBean.getAdviseType() != 2 && adviseBean.getStatus() != 11) {
            // Shows the income label's text as the field error and sends nothing.
            etIncome.setError(tvIncomeLeft.getText());
            return;
        }
        // A new OnNetRequest replaces the previous one each time, so onDestroy dismisses only the
        // latest dialog.
        onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String strMsg) {
                super.onSuccess(strMsg);
                Message message = mHandler.obtainMessage();
                message.what = 1;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailure(String strMsg) {
                super.onFailure(strMsg);
            }
        };
        Api api = new Api(this, onNetRequest);
        // Only the free-recommend call sends the list with the placeholder row still in it.
        if (adviseBean.getAdviseType() == 2) {
            api.fastShenhe(content, adviseBean.getId(), adviseIntegralsList);
        } else if (adviseBean.getStatus() == 5) {
            //预估奖金
            List<AdviseIntegralsBean> temp = new ArrayList<>();
            temp.addAll(adviseIntegralsList);
            // Works on a copy, so the placeholder stays in adviseIntegralsList and on screen if
            // the request fails.
            temp.remove(adviseIntegralsBean0);
            api.momeyCheckAdvise(adviseBean.getId(), incomeValue, temp, content);
        } else if (adviseBean.getStatus() == 11) {
            //公司制度 选加分
            List<AdviseIntegralsBean> temp = new ArrayList<>();
            temp.addAll(adviseIntegralsList);
            temp.remove(adviseIntegralsBean0);
            api.grantPoint(adviseBean.getId(), temp, content);
        } else {
            List<AdviseIntegralsBean> temp = new ArrayList<>();
            temp.addAll(adviseIntegralsList);
            temp.remove(adviseIntegralsBean0);
            api.checkAdvise(adviseBean.getId(), temp, content, incomeValue);
        }
    }

    public void initRecyclerView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a 1dp line_gray divider with no side padding, including below the last item.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_gray), DensityUtils.dp2px(getContext(), 1f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        easyRecyclerView.addItemDecoration(itemDecoration);
        // Turns the refresh indicator off; the list is filled locally, not by pulling.
        easyRecyclerView.setRefreshing(false);
        adapter = new RecyclerArrayAdapter<AdviseIntegralsBean>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                checkViewHolder = new CheckViewHolder(parent);
                checkViewHolder.setOnNumberClick(new CheckViewHolder.NumberClick() {
                    @Override
                    public void click(int value, int position) {
                        // Writes the chosen value into the list entry at the adapter position; the
                        // adapter holds the same objects, so validate sends the new points.
                        adviseIntegralsList.get(position).points = value;
                    }
                });
                return checkViewHolder;
            }
        };
        easyRecyclerView.setAdapter(adapter);
        // Tapping or showing the error view resumes the "more" row.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // footer() creates the note editor once; onBindView does nothing, so the typed text stays
        // in that view.
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return footer();
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        // The add-people "more" row appears for type 2 and status 11, for status 4 with bit 1, and
        // for status 5 with bit 2. Other configured cases pass null, and statuses not listed set
        // nothing. For example, configType 1 with status 5 passes null.
        if (adviseBean.getAdviseType() == 2) {
            adapter.setMore(R.layout.view_more_point, this);
        } else {
            switch (adviseBean.getStatus()) {
                case 4:
                    if ((configType&1)==1){
                        adapter.setMore(R.layout.view_more_point, this);
                    }else {
                        adapter.setMore(null, this);
                    }
                    break;
                case 5:
                    if ((configType&2)==2){
                        adapter.setMore(R.layout.view_more_point, this);
                    }else {
                        adapter.setMore(null, this);
                    }
                    break;
                case 11:
                    adapter.setMore(R.layout.view_more_point, this);
                    break;
            }
        }
    }

    public View footer() {
        // Inflated with attachToRoot false, because the adapter places the returned view itself.
        footer = LayoutInflater.from(this).inflate(R.layout.footer_add_point, easyRecyclerView, false);
        // Keeps both views in fields so that validate can read the note text later.
        tvFooterDescLeft = (TextView) footer.findViewById(R.id.tv_desc_left);
        etFooterContent = (EditText) footer.findViewById(R.id.et_content);
        etFooterContent.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Content_Placehold)));
        tvFooterDescLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Content)));
        return footer;
    }

    @Override
    public void onMoreShow() {

    }

    @Override
    public void onMoreClick() {
        // Reads the stored login again and starts the chooser at the user's own department.
        LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL2");
        Intent intent = new Intent(this, ChooseDeptOrEmployeeActivity.class);
        Bundle bundle = new Bundle();
        DepartmentBean dp = loginBean.department;
        bundle.putSerializable("departmentBean", dp);
        // Passes an empty mode and an empty department-name list to the chooser.
        bundle.putString("mode", "");
        bundle.putStringArrayList("deptName", new ArrayList<String>());
        intent.putExtras(bundle);
        startActivityForResult(intent, ADD_PEOPLE);
    }

    /**
     * 查询部门根部门到最后始部门
     *
     * @param departmentBean
     * @return
     */
    @Override
    public List<DepartmentBean> findAllDept(DepartmentBean departmentBean) {
        // Walks the tree depth-first, adding each department before its children. listDeptAll is
        // never cleared here, so repeated calls keep adding to the same list.
        if (departmentBean != null) {
            listDeptAll.add(departmentBean);
            if (departmentBean.departments != null && departmentBean.departments.size() > 0) {
                for (DepartmentBean d : departmentBean.departments) {
                    findAllDept(d);
                }
            }
        }
        return listDeptAll;
    }

    /**
     * 获取相应 deptId 的部门
     *
     * @param departmentBeen
     * @param deptId
     * @return
     */
    @Override
    public DepartmentBean findDeptById(List<DepartmentBean> departmentBeen, long deptId) {
        // Scans the whole list, so the last matching id wins. With no match, the method returns
        // whatever departmentBean already held, which starts as null.
        for (int i = 0; i < departmentBeen.size(); i++) {
            if (departmentBeen.get(i).id == deptId) {
                departmentBean = departmentBeen.get(i);
            }
        }

        return departmentBean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog of the latest request so it does not outlive the activity.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
    }
}
