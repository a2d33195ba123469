/*
 * Shows one checklist in detail: a header built from the CheckItemBean passed in the intent, and a
 * list of detail rows fetched by that item's id. loadDate parses the response into
 * checkItemBeanDetail and posts 1, or 2 on any failure, to mHandler. The handler then pushes the
 * detail rows, or null, into the adapter. The adapter reports picture taps and advice taps through
 * the two nested interfaces, which open a large picture view or the suggestion detail screen.
 */
package com.almetec.jy.jycreative.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.ChecklistDetailAdapter;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.CheckItemBean;
import com.almetec.jy.jycreative.bean.CheckItemDetailBean;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChecklistDetailActivity extends BaseActivity {
    TitleBar titleBar;
    LinearLayout llRot;
    RecyclerView recyclerView;

    ChecklistDetailAdapter adapter;
    /**
     * Header views, filled once from checkItemBean in getHeader.
     */
    SimpleDraweeView mHeaderImage;
    TextView tvHeaderName;
    TextView tvHeaderClassRun;
    TextView tvHeaderTime;
    TextView tvHeaderArea;

    OnNetRequest onNetRequest;
    /**
     * Summary item received from the list screen; its id keys the detail request and its fields
     * fill the header.
     */
    CheckItemBean checkItemBean;
    List<CheckItemDetailBean> list = new ArrayList<>();
    /**
     * Parsed detail response; stays null until a request succeeds.
     */
    CheckItemBean checkItemBeanDetail;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Success and failure both refresh the list, so a failure before any success passes
            // null to the adapter.
            switch (msg.what) {
                case 1:
                case 2:
                    updateDate();
                    break;
            }
        }
    };

    public void updateDate() {
        // Falls back to null when the response or its checkListDetails is missing, so the adapter
        // is always updated.
        if (checkItemBeanDetail != null && checkItemBeanDetail.checkListDetails != null) {
            adapter.updateItems(checkItemBeanDetail.checkListDetails);
        } else {
            adapter.updateItems(null);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checklist_detail);
        ButterKnife.inject(this);
        // Requires the extra set by ChecklistActivity.goToDetail; with no extras at all, getExtras
        // returns null and this line throws.
        checkItemBean = (CheckItemBean) getIntent().getExtras().getSerializable("checkItemBean");
        // Must follow the line above, since the request reads checkItemBean.id; the result reaches
        // the adapter through mHandler, after onCreate has built it.
        loadDate();
        initView();
    }

    @Override
    public void initView() {
        initRecyclerView();
        updateView();
    }


    @Override
    public void updateView() {
        super.updateView();
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        titleBar.getTvTitleCh().setText(getText("检查单详情"));
    }


    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.transparent), DensityUtils.dp2px(this, 10.0F), 0, 0);
        itemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(itemDecoration);
        // Starts empty; rows arrive through updateDate.
        adapter = new ChecklistDetailAdapter(new ArrayList<>(), this, new OnMyGridViewClickListener() {
            @Override
            public void onCheckLargePic(int p, List<String> url) {
                checkPictureLargeActivity(url, p);
            }
        }, new OnToAdviseDetail() {
            @Override
            public void onClick(CheckItemDetailBean checkItemDetailBean) {
                // Opens the advice attached to the tapped row, by its model type and id.
                ActivitySkipUtil.toSuggestionDetailActivity(ChecklistDetailActivity.this, checkItemDetailBean.getAdvise().getModelType(),
                        checkItemDetailBean.getAdvise().getId(), 0);
            }
        });
        recyclerView.setAdapter(adapter);
        // getHeader reads checkItemBean, so it relies on onCreate having loaded it first.
        adapter.addHeaderView(getHeader());
    }

    @Override
    public void loadDate() {
        new Api(this, new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    checkItemBeanDetail = JSON.parseObject(result, CheckItemBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure reuses onFailure, which posts 2.
                    onFailure(ChecklistDetailActivity.this.getText("Oops,出错了"));
                }
            }

            @Override
            public void onFailure(String result) {
                super.onFailure(result);
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(String result, boolean logout) {
                super.onFailure(result, logout);
                // A logout failure also posts 2, so the list is still updated.
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        }).getChecklistDetail(checkItemBean.id);
    }

    public View getHeader() {
        // llRot only supplies layout params; attachToRoot is false because the adapter places the
        // header itself.
        View headerLayout = LayoutInflater.from(this).inflate(R.layout.header_checklist_detail, llRot, false);
        mHeaderImage = headerLayout.findViewById(R.id.iv_head_image);
        tvHeaderName = headerLayout.findViewById(R.id.tv_name);
        tvHeaderClassRun = headerLayout.findViewById(R.id.tv_class_run);
        tvHeaderTime = headerLayout.findViewById(R.id.tv_time);
        tvHeaderArea = headerLayout.findViewById(R.id.tv_area);
        tvHeaderName.setText(getText("检查人", checkItemBean) + "：" + LanguageUtil.getValueByString(checkItemBean.userName, checkItemBean.userEngName));
        // The thumbnail address is built by putting headUrl between a fixed prefix and suffix.
        mHeaderImage.setImageURI(Uri.parse("https://images.example/" + checkItemBean.headUrl + "-thumbnail.jpg"));
        // A null shift name leaves the line blank instead of showing a label with no value.
        tvHeaderClassRun.setText(checkItemBean.classRunName == null ? "" : LanguageV2Util.getText("班次") + "：" + checkItemBean.classRunName);
        tvHeaderTime.setText(DateUtil.changeYearMonthDate(checkItemBean.checkTime));
        tvHeaderArea.setText(LanguageUtil.getValueByString(checkItemBean.areaName, checkItemBean.areaEngName));
        return headerLayout;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the request's dialog if one is held, so it does not outlive the activity's
        // window.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
    }

    /**
     * Implemented in initRecyclerView; the adapter calls it with the tapped picture's index and
     * the list of picture URLs.
     */
    public interface OnMyGridViewClickListener {
        void onCheckLargePic(int pstion, List<String> url);
    }

    /**
     * Called by the adapter with the tapped row, whose advise data picks the suggestion to open.
     */
    public interface OnToAdviseDetail {
        void onClick(CheckItemDetailBean checkItemDetailBean);
    }
}
