/*
 * Shows one audit checklist record: a header with inspector, time, form, area, tags, score and
 * project above a list of its check items. onCreate injects views, then initView reads the
 * checklist id, builds the RecyclerView and its header, and requests the record through Api. A
 * successful reply is parsed into detailBean and signalled to mHandler, which fills the header and
 * flattens the item groups into the adapter's list. The adapter callbacks toggle row expansion in
 * that list and open picture or suggestion screens.
 */
package com.almetec.jy.jycreative.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.LpaCheckOrderDetailAdapter;
import com.almetec.jy.jycreative.adapter.LpaTagAdapter;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.ILpaCheckOrderDetailQualifiedCallBack;
import com.almetec.jy.jycreative.basecallback.ILpaCheckOrderDetailUnqualifiedCallBack;
import com.almetec.jy.jycreative.bean.CheckAllBean;
import com.almetec.jy.jycreative.bean.CheckListDetailBean;
import com.almetec.jy.jycreative.bean.CheckListParentBean;
import com.almetec.jy.jycreative.bean.LpaCheckOrderDetailBean;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class LpaDetailActivity extends BaseActivity {
    TitleBar titleBar;
    RecyclerView recyclerView;
    private LpaCheckOrderDetailAdapter adapter;
    private OnNetRequest onNetRequest;
    /**
     * Id taken from the launch extras; a negative value stops initView before the list is built or
     * data is requested.
     */
    private long checklistId;
    TextView tvHeaderName, tvHeaderTime, tvHeaderType, tvHeaderScore, tvHeaderScoreLeft, tvHeaderFormName, tvHeaderFormNameLeft, tvProject;
    TextView tvHeaderAreaLeft, tvHeaderArea;
    SimpleDraweeView mHeader;
    TagFlowLayout tagFlowLayout;
    private LpaTagAdapter typeAdapter;
    /**
     * Parsed server reply, null until loadDate succeeds; the header and list updates run only from
     * updateShowValue, after its null check.
     */
    private LpaCheckOrderDetailBean detailBean;
    /**
     * Flattened rows also handed to the adapter; the toggle callbacks index into it by position,
     * and it stays null while the record has no item groups.
     */
    private List<CheckAllBean> datas;
    /**
     * Created while the activity is built on the main thread, so what == 1 messages sent from the
     * network callback run the view updates on the UI thread; other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    updateShowValue();
                    break;
            }
        }
    };
    private RelativeLayout rlProject;

    private void updateShowValue() {
        if (null != detailBean) {
            titleBar.getTvTitleCh().setText(getText("检查单详情", detailBean));
            updateHeaderShowValue();
            updateListShowValue();
        }
    }

    private void updateHeaderShowValue() {
        // Labels come from getText with the record, while values choose between the plain and
        // English-named fields through LanguageUtil.getValueByString; a null area name shows as an
        // empty string.
        tvHeaderFormNameLeft.setText(String.format("%s%s", getText("表单名", detailBean), "："));
        tvHeaderFormName.setText(LanguageUtil.getValueByString(detailBean.getLpaListName(), detailBean.getLpaListEnglishName()));
        tvHeaderAreaLeft.setText(String.format("%s%s", getText("区域", detailBean), "："));
        tvHeaderArea.setText((detailBean.getAreaName() == null ? "" : detailBean.getAreaName()));
        tvHeaderScoreLeft.setText(getText("得分") + "：");
        if (null != detailBean.getHeadUrl() && !detailBean.getHeadUrl().isEmpty()) {
            Uri uri = Uri.parse("https://files.example/" + detailBean.getHeadUrl() + "-thumbnail.jpg");
            mHeader.setImageURI(uri);
        } else {
            Uri uri = Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head);
            mHeader.setImageURI(uri);
        }
        // Produces label, full-width colon, department, hyphen and user name, for example
        // label：Dept-User.
        tvHeaderName.setText(String.format("%s%s%s%s%s",
                getText("检查人", detailBean),
                "：",
                LanguageUtil.getValueByString(detailBean.getUserDepartmentName(), detailBean.getUserDepartmentEnglishName()),
                "-",
                LanguageUtil.getValueByString(detailBean.getUserName(), detailBean.getUserEnglishName())));

        // A check time of zero or less counts as unset and leaves the time blank.
        tvHeaderTime.setText((detailBean.getCheckTime() > 0 ?
                DateUtil.change(detailBean.getCheckTime()) : ""));
        List<String> tagStr = new ArrayList<>();
        // Up to two tags are collected, department first, then class run name, each only when
        // non-empty; a new adapter replaces the old one even when the list is empty.
        if (!LanguageUtil.getValueByString(detailBean.getDepartmentName(), detailBean.getUserDepartmentEnglishName()).isEmpty()) {
            tagStr.add(LanguageUtil.getValueByString(detailBean.getDepartmentName(), detailBean.getUserDepartmentEnglishName()));
        }
        if (null != detailBean.getClassRunName() && !detailBean.getClassRunName().isEmpty()) {
            tagStr.add(detailBean.getClassRunName());
        }
        typeAdapter = new LpaTagAdapter(tagStr, this);
        tagFlowLayout.setAdapter(typeAdapter);
        // The type label is hidden and its text cleared when the chosen type name is empty, so no
        // stale text stays behind.
        if (!LanguageUtil.getValueByString(detailBean.getLpaTypeName(), detailBean.getLpaTypeEnglishName()).isEmpty()) {
            tvHeaderType.setVisibility(View.VISIBLE);
            tvHeaderType.setText(LanguageUtil.getValueByString(detailBean.getLpaTypeName(), detailBean.getLpaTypeEnglishName()));
        } else {
            tvHeaderType.setVisibility(View.GONE);
            tvHeaderType.setText("");
        }
        tvHeaderScore.setText(detailBean.getTotalPoint() + "");
        // A null project hides the whole row; otherwise the label is shown alone when the project
        // has no name.
        if (detailBean.getProject() == null) {
            rlProject.setVisibility(View.GONE);
            tvProject.setText("");
        } else {
            rlProject.setVisibility(View.VISIBLE);
            tvProject.setText((detailBean.getProject() == null || detailBean.getProject().name == null ?
                    getText("项目") + "：" :
                    getText("项目") + "：" + detailBean.getProject().name));
        }
    }


    private void updateListShowValue() {
        // With a null or empty group list the adapter keeps its previous rows and datas is left
        // unchanged.
        if (detailBean.getAdviseParentTypes() != null && detailBean.getAdviseParentTypes().size() > 0) {
            datas = formatCheckOrderDetail(detailBean.getAdviseParentTypes());
            adapter.setCheckAllBeans(datas);
        }
    }

    // Item types: 1 parent, 2 qualified, 3 unqualified, 5 not applicable
    private List<CheckAllBean> formatCheckOrderDetail(List<CheckListParentBean> datas) {
        // First pass: each group becomes one row followed by one row per check item, in server
        // order. Example: group A with 2 items and group B with none give [A, a1, a2, B].
        List<CheckAllBean> datasAfterForMat = new ArrayList<>();
        for (CheckListParentBean checkListParentBean : datas) {
            CheckAllBean adviseParentType = new CheckAllBean();//大项数据
            adviseParentType.setItemType(1);
            adviseParentType.setId(checkListParentBean.getId());
            adviseParentType.setName(checkListParentBean.getName());
            adviseParentType.setType(checkListParentBean.getType());
            datasAfterForMat.add(adviseParentType);
            if (checkListParentBean.getCheckListDetails() != null && checkListParentBean.getCheckListDetails().size() > 0) {//小项数据
                for (int i = 0; i < checkListParentBean.getCheckListDetails().size(); i++) {
                    CheckListDetailBean checkTypeDetail = checkListParentBean.getCheckListDetails().get(i);
                    CheckAllBean checkAllBean = new CheckAllBean();
                    // Not-applicable takes precedence over the result; otherwise only isOk == true
                    // gives type 2, while false or null gives type 3.
                    if (checkTypeDetail.getIsNa()) {
                        checkAllBean.setItemType(5);
                    } else {
                        checkAllBean.setItemType(checkTypeDetail.getIsOk() != null && checkTypeDetail.getIsOk() ?
                                2 : 3);
                    }
                    checkAllBean.setName(checkTypeDetail.getCheckTitle());
                    checkAllBean.setExpectReason(checkTypeDetail.getExpectReason());
                    checkAllBean.setContentPre(checkTypeDetail.getContentPre());
                    checkAllBean.setIsTo3i(checkTypeDetail.getIsTo3i());
                    checkAllBean.setIsOk(checkTypeDetail.getIsOk());
                    checkAllBean.setPics(checkTypeDetail.getPics());
                    checkAllBean.setStatus(checkTypeDetail.getStatus());
                    checkAllBean.setAdvise(checkTypeDetail.getAdvise());
                    checkAllBean.setAdviseTypeId(checkTypeDetail.getAdviseTypeId());
                    checkAllBean.setAdviseId(checkTypeDetail.getAdviseId());
                    checkAllBean.setCheckPoint(checkTypeDetail.getCheckPoint());
                    checkAllBean.setType(checkTypeDetail.getType());
                    // The extra blank view is set only on a group's last item, and only when that
                    // item has type 2; for a group of three type 2 items, just the third gets it.
                    if (checkTypeDetail.getType() == 2) {
                        if (i == checkListParentBean.getCheckListDetails().size() - 1) {
                            checkAllBean.setIsShowExtraBlankView(true);
                        } else {
                            checkAllBean.setIsShowExtraBlankView(false);
                        }
                    } else {
                        checkAllBean.setIsShowExtraBlankView(false);
                    }
                    datasAfterForMat.add(checkAllBean);
                }
            }
        }

        // Second pass marks rows with nothing to expand: a qualified row needs no content text and
        // no pictures, an unqualified row also needs no expected reason and no 3i transfer; parent
        // and not-applicable rows are left unset.
        for (CheckAllBean checkAllBean : datasAfterForMat) {
            if (checkAllBean.getItemType() == 2) {
                if ((checkAllBean.getContentPre() == null || checkAllBean.getContentPre().isEmpty()) && (checkAllBean.getPics() == null || checkAllBean.getPics().size() == 0)) {
                    checkAllBean.setIsQualifiedContentEmpty(true);
                } else {
                    checkAllBean.setIsQualifiedContentEmpty(false);
                }
            } else if (checkAllBean.getItemType() == 3) {
                if ((checkAllBean.getContentPre() == null || checkAllBean.getContentPre().isEmpty()) &&
                        (checkAllBean.getExpectReason() == null || checkAllBean.getExpectReason().isEmpty()) &&
                        (checkAllBean.getPics() == null || checkAllBean.getPics().size() == 0) &&
                        !checkAllBean.getIsTo3i()) {
                    checkAllBean.setIsUnqualifiedContentEmpty(true);
                } else {
                    checkAllBean.setIsUnqualifiedContentEmpty(false);
                }
            }
        }
        return datasAfterForMat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lpa_activity_detail);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        // getLong returns 0 when the key is absent, which passes the negative check and requests
        // id 0.
        checklistId = getIntent().getExtras().getLong("lpa_check_list_id");
        if (checklistId < 0) {
            return;
        }
        initRecyclerView();
        loadDate();
    }

    public void initRecyclerView() {
        // The header is attached after the adapter exists and before loadDate runs, because
        // updateHeaderShowValue writes to the TextViews that initHeader looks up.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LpaCheckOrderDetailAdapter(this, new ArrayList<>(), new MyLpaCheckOrderDetailQualifiedCallBack(), new MyLpaCheckOrderDetailUnqualifiedCallBack());
        recyclerView.setAdapter(adapter);
        adapter.setmHeader(initHeader());
    }

    public View initHeader() {
        // Inflated against recyclerView without attaching, so it gets RecyclerView layout params
        // while the adapter decides where to place it.
        View header = LayoutInflater.from(this).inflate(R.layout.lpa_header_chech_order_detail, recyclerView, false);
        tvHeaderName = (TextView) header.findViewById(R.id.tv_header_name);
        tvHeaderTime = (TextView) header.findViewById(R.id.tv_header_time);
        mHeader = (SimpleDraweeView) header.findViewById(R.id.im_header);
        tagFlowLayout = (TagFlowLayout) header.findViewById(R.id.tag_flow);
        tvHeaderScoreLeft = (TextView) header.findViewById(R.id.tv_header_score_left);
        tvHeaderScore = (TextView) header.findViewById(R.id.tv_header_score);
        tvHeaderType = (TextView) header.findViewById(R.id.tv_header_check_type);
        tvHeaderFormNameLeft = (TextView) header.findViewById(R.id.tv_form_name_left);
        tvHeaderFormName = (TextView) header.findViewById(R.id.tv_form_name);
        tvHeaderAreaLeft = (TextView) header.findViewById(R.id.tv_area_left);
        tvHeaderArea = (TextView) header.findViewById(R.id.tv_header_area);
        rlProject = (RelativeLayout) header.findViewById(R.id.rl_project);
        tvProject = (TextView) header.findViewById(R.id.tv_project);
        // A company model type of 40 hides the area row; any other type shows it.
        if (MyApplication.getMyApplication().getCompanyModelType() == 40) {
            header.findViewById(R.id.ll_area).setVisibility(View.GONE);
        } else {
            header.findViewById(R.id.ll_area).setVisibility(View.VISIBLE);
        }
        return header;
    }

    @Override
    public void loadDate() {
        // The parsed result reaches the views only through mHandler; a parse exception is reported
        // through onFailure with a localized message, and a null parse result is stopped by
        // updateShowValue's check.
        onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                try {
                    detailBean = JSON.parseObject(data, LpaCheckOrderDetailBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LpaDetailActivity.this.getText("Oops,出错了"));
                }
            }
        };
        new Api(this, onNetRequest).getLpaDetail(checklistId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request's progress dialog is dismissed so it does not outlive the destroyed
        // activity's window.
        if (null != onNetRequest && null != onNetRequest.dialog) {
            onNetRequest.dialog.dismiss();
        }
    }

    private class MyLpaCheckOrderDetailQualifiedCallBack implements ILpaCheckOrderDetailQualifiedCallBack {

        @Override
        public void onToggle(int position) {
            // Flips the expanded flag of the row at this position and rebinds every row with
            // notifyDataSetChanged.
            datas.get(position).setIsExpand(!datas.get(position).getIsExpand());
            adapter.notifyDataSetChanged();
        }

        @Override
        public void checkPic(int position, List<String> pics) {
            checkPictureLargeActivity(pics, position);
        }
    }

    private class MyLpaCheckOrderDetailUnqualifiedCallBack implements ILpaCheckOrderDetailUnqualifiedCallBack {

        @Override
        public void onToggle(int position) {
            datas.get(position).setIsExpand(!datas.get(position).getIsExpand());
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onCheckProcess(CheckAllBean checkAllBean) {
            // Opens the suggestion detail for the item's advise id, passing the current company
            // model type and 0.
            ActivitySkipUtil.toSuggestionDetailActivity(LpaDetailActivity.this, MyApplication.getMyApplication().getCompanyModelType(),
                    checkAllBean.getAdviseId(), 0);
        }
 @Override
        public void checkPic(int position, List<String> pics) {
            // Unlike the qualified callback, this one ignores null or empty picture lists before
            // opening the large-picture viewer.
            if(null == pics || pics.size() <= 0) return;
            checkPictureLargeActivity(pics, position);
        }
    }
}
