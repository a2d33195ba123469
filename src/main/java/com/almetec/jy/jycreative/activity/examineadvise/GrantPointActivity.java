/*
 * Builds a list of employees with the points each receives for an AdviseBean, then submits it
 * together with a shared description. initRecyclerView sets up an adapter whose header, footer and
 * "more" views come from getHeader, getFooter and getMoreViewPoint. It seeds the list with a
 * placeholder row and the integrals of the latest review. Clicking the more view opens an employee
 * chooser for the login user's department, and each chosen employee comes back through
 * onEventMainThread as a new editable row with default points. Point edits write straight into the
 * adapter data. onSubmit drops the placeholder and sends the rows through grantPoint; on message
 * 1, mHandler posts a refresh event and finishes.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.AdviseIntegralsBean;
import com.almetec.jy.jycreative.bean.AdviseReviewsBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.LanguageUtil;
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

public class GrantPointActivity extends BaseExamineActivity implements RecyclerArrayAdapter.OnMoreListener {

    /**
     * Used only as the parent when inflating the header and footer layouts.
     */
    LinearLayout llRoot;
    TitleBar titleBar;
    AdviseBean adviseBean;
    EasyRecyclerView easyRecyclerView;
    /**
     * Holds the placeholder plus one AdviseIntegralsBean per employee; this data is what onSubmit
     * sends.
     */
    RecyclerArrayAdapter<AdviseIntegralsBean> adapter;
    /**
     * Overwritten each time a view holder is created, so only the latest holder is referenced.
     */
    CheckViewHolder checkViewHolder;
    AdviseIntegralsBean adviseIntegralsEmpty;
    /**
     * tvDescLeft and etContent stay null until the footer is inflated, which is why updateView
     * checks them for null.
     */
    TextView tvDescLeft;
    TextView tvHeaderPointLeft;
    EditText etContent;
    String contentValue = null;
    OnNetRequest onNetRequest1;
    AdviseIntegralsBean adviseIntegrals;

    @Subscribe
    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        // Only employee events with type -1 become rows; other events get just the base handling.
        if (event != null && event.eventEmployeeBeanEvent != null && event.eventEmployeeBeanEvent.employee != null &&
                event.type == -1) {
            Employee employee = event.eventEmployeeBeanEvent.employee;
            adviseIntegrals = new AdviseIntegralsBean();
            adviseIntegrals.userName = LanguageUtil.getValueByString(employee.name, employee.englishName);
            adviseIntegrals.userId = employee.id;
            adviseIntegrals.content = "";
            adviseIntegrals.userHeadUrl = employee.headUrl;
            // Default points come from the point configuration for this advise's company model, or
            // 0 when there is none; for example, a proposerPoint of 5 seeds the row with 5.
            adviseIntegrals.points = Constant.getPointConfigBean(loginBean, adviseBean.getCompanyModelsId()) == null ? 0
                    : Constant.getPointConfigBean(loginBean, adviseBean.getCompanyModelsId()).proposerPoint;
            adviseIntegrals.isEdit = true;
            // Inserting at size() appends after the placeholder and the existing rows; an employee
            // chosen twice gets two rows.
            adapter.insert(adviseIntegrals, adapter.getAllData().size());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grant_integral);
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        easyRecyclerView = (EasyRecyclerView) findViewById(R.id.easy_recycler_view);
        adviseBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
        initView();
    }

    @Override
    public void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
    }

    @Override
    public void onSubmit() {

        contentValue = etContent != null && etContent.getText() != null
                && !etContent.getText().toString().isEmpty() ? etContent.getText().toString() : null;
        List<AdviseIntegralsBean> list = adapter.getAllData();
        // The placeholder is removed by identity, so only employee rows reach grantPoint.
        list.remove(adviseIntegralsEmpty);
        grantPoint(mHandler, list, contentValue);
    }

    @Override
    public void onCheckElement() {
        // No validation happens here: the list may hold only restored rows, or none at all.
        onSubmit();
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter must exist before updateView and the event handler touch it.
        initRecyclerView();
        initListener();
        updateView();
    }


    @Override
    public void updateView() {
        super.updateView();
        if (tvDescLeft != null) {
            tvDescLeft.setText(getText("描述"));
        }
        if (etContent != null) {
            etContent.setHint(getText("输入描述信息"));
        }
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        titleBar.getTvTitleCh().setText(getText("积分发放"));
    }

    public void initRecyclerView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration =
                new DividerDecoration(ContextCompat.getColor(this, R.color.line_gray), 1, 0, 0);
        itemDecoration.setDrawLastItem(true);
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setRefreshing(false);
        adapter = new RecyclerArrayAdapter<AdviseIntegralsBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each holder gets a NumberClick that writes the picked number into the data row
                // at the reported position.
                checkViewHolder = new CheckViewHolder(parent);
                checkViewHolder.setOnNumberClick(new CheckViewHolder.NumberClick() {
                    @Override
                    public void click(int number, int position) {
                        // With the placeholder at index 0, a click reporting 10 at position 2 sets
                        // the second employee row's points to 10.
                        adapter.getAllData().get(position).points = number;
                    }
                });
                return checkViewHolder;
            }
        };
        easyRecyclerView.setEmptyView(getEmptyView(this));
        easyRecyclerView.setAdapter(adapter);
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return getHeader();
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        adapter.setError(getErrorView(this));
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return getFooter();
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        // Passing this as the OnMoreListener routes taps on the more view to onMoreClick.
        adapter.setMore(getMoreViewPoint(this), this);
        // Placeholder row shown ahead of the selected employees; removed again before submitting
        adviseIntegralsEmpty = new AdviseIntegralsBean();
        adviseIntegralsEmpty.isShowNull = true;
        adapter.add(adviseIntegralsEmpty);
        restoreDefaultAddPointEmp();
    }

    public void restoreDefaultAddPointEmp() {
        // Restores only the last review's integrals, so the advise must have at least one review;
        // with no integrals, only the placeholder remains.
        if (adviseBean.getAdviseReviews().get(adviseBean.getAdviseReviews().size() - 1).adviseIntegrals == null ||
                adviseBean.getAdviseReviews().get(adviseBean.getAdviseReviews().size() - 1).adviseIntegrals.size() <= 0)
            return;
        adapter.addAll(adviseBean.getAdviseReviews().get(adviseBean.getAdviseReviews().size() - 1).adviseIntegrals);
    }

    public View getFooter() {
        // Inflating with llRoot but without attaching gives the footer layout params, while the
        // adapter does the attaching.
        View view = LayoutInflater.from(this).inflate(R.layout.footer_add_point, llRoot, false);
        etContent = ((EditText) view.findViewById(R.id.et_content));
        tvDescLeft = ((TextView) view.findViewById(R.id.tv_desc_left));
        // Labels are set as soon as the footer is inflated, because updateView may have run before
        // the footer existed.
        tvDescLeft.setText(getText("描述"));
        etContent.setHint(getText("输入描述信息"));
        return view;
    }

    public View getHeader() {
        View view = LayoutInflater.from(this).inflate(R.layout.header_check, llRoot, false);
        tvHeaderPointLeft = (TextView) view.findViewById(R.id.tv_header_point_left);
        if (adviseBean != null) {
            // The header label is set only when an adviseBean is present.
            tvHeaderPointLeft.setText(getText("积分奖励"));
        }
        return view;
    }

    //完成操作后，重新通知相关页面更新
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 closes the screen with RESULT_OK after the refresh event is posted.
            switch (msg.what) {
                case 1:
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed is dismissed here.
        if (onNetRequest1 != null && onNetRequest1.dialog != null) {
            onNetRequest1.dialog.dismiss();
        }
    }

    @Override
    public void onMoreShow() {
    }

    @Override
    public void onMoreClick() {
        List<String> list = new ArrayList<>();
        // The chooser gets the department's display name as a single entry, along with the
        // department itself.
        list.add(LanguageUtil.getValueByString(loginBean.department.name, loginBean.department.englishName));
        chooseEmployee(list, loginBean.department);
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
