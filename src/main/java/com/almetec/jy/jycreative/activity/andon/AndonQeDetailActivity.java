/*
 * Shows one QE andon item as a list header and routes the pass and refuse actions by its status.
 * getData asks the inherited api for the QE detail of adviseId. addHeader inflates the header,
 * fills its labels and values from the inherited ewoBean, and registers that view with the
 * inherited adapter. onPass opens AndonQeFormActivity with the bean for status 121 and calls
 * inherited handlers for 122 to 124, while onRefused acts only on 122 and 123.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.MyGirView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AndonQeDetailActivity extends AndonBaseDetailActivity {
    public SimpleDraweeView headerImage;

    private MyGirView myGirView;
    private TextView tvHeaderNameDept, tvHeaderTime, tvHeaderStatus, tvHeaderStationLeft,
            tvHeaderStation, tvHeaderCodeLeft, tvHeaderCode, tvHeaderDescLeft, tvHeaderDesc,
            tvHeaderExceptionType, tvHeaderExceptionTypeLeft;


    @Override
    public void getData() {
        super.getData();
        // Adds the QE detail request for adviseId after the superclass part of getData has run.
        api.getQeDetail(adviseId);
    }

    @Override
    public View addHeader() {
        // Inflated with no parent and attachToRoot false; the view is attached only when the
        // adapter hands it to the list as the header.
        final View view = LayoutInflater.from(this).inflate(R.layout.andon_header_detail_qe, null, false);
        headerImage = (SimpleDraweeView) view.findViewById(R.id.cim_header);
        tvHeaderNameDept = (TextView) view.findViewById(R.id.tv_name_dept);
        tvHeaderTime = (TextView) view.findViewById(R.id.tv_time);
        tvHeaderStatus = (TextView) view.findViewById(R.id.tv_status);

        tvHeaderStationLeft = (TextView) view.findViewById(R.id.tv_station_left);
        tvHeaderStation = (TextView) view.findViewById(R.id.tv_station);
        tvHeaderCodeLeft = (TextView) view.findViewById(R.id.tv_code_left);
        tvHeaderCode = (TextView) view.findViewById(R.id.tv_code);
        tvHeaderExceptionTypeLeft = (TextView) view.findViewById(R.id.tv_exception_type_left);
        tvHeaderExceptionType = (TextView) view.findViewById(R.id.tv_exception_type);
        tvHeaderDescLeft = (TextView) view.findViewById(R.id.tv_desc_left);
        tvHeaderDesc = (TextView) view.findViewById(R.id.tv_desc);

        myGirView = (MyGirView) view.findViewById(R.id.mgv_image);
        // Labels are filled before values, and both read ewoBean as it is when addHeader runs.
        setKeys();
        setValues();
        // onCreateView returns the already filled view instead of inflating a new one, and
        // onBindView is empty, so nothing here refills the header on a rebind.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        return view;
    }

    private void setKeys() {
        if (ewoBean == null) {
            return;
        }
        // The avatar URI is the proposer's head URL key placed between a fixed media host and a
        // thumbnail suffix.
        headerImage.setImageURI(Uri.parse("https://media.example/" + ewoBean.getProposerHeadUrl() + "-thumbnail.jpg"));
        final String nickname = LanguageUtil.getValueByString(ewoBean.getProposerName(), ewoBean.getProposerEnglishName());
        final String adviseDepartmentName = LanguageUtil.getValueByString(ewoBean.getAdviseDepartmentName(), ewoBean.getAdviseDepartmentEnglishName());
        // LanguageUtil picks one of each pair of names; proposer P and department D give the text
        // "P-D".
        tvHeaderNameDept.setText(nickname + "-" + adviseDepartmentName);
        tvHeaderTime.setText(DateUtil.change(ewoBean.getCreateAt()));
        tvHeaderStatus.setText(LanguageV2Util.getAdviseStausText(ewoBean.getStatus(), ewoBean));

        // Each label is looked up through getText with ewoBean and followed by a full-width colon.
        tvHeaderStationLeft.setText(getText("工位", ewoBean) + "：");
        tvHeaderCodeLeft.setText(getText("编号", ewoBean) + "：");
        tvHeaderExceptionTypeLeft.setText(getText("异常类型", ewoBean) + "：");
        tvHeaderDescLeft.setText(getText("问题描述", ewoBean) + "：");
    }

    private void setValues() {
        // Null station, code, type and description are shown as empty strings.
        tvHeaderStation.setText(ewoBean.getStationName() == null ? "" : ewoBean.getStationName());
        tvHeaderCode.setText(ewoBean.getCode() == null ? "" : ewoBean.getCode());
        tvHeaderExceptionType.setText(ewoBean.getAndonCremerTypeName() == null ? "" : ewoBean.getAndonCremerTypeName());
        tvHeaderDesc.setText(ewoBean.getProblemContent() == null ? "" : ewoBean.getProblemContent());


        // The photo grid is shown only when there is at least one pre-resource; a null or empty
        // list hides it.
        if (ewoBean.getPreResources() != null && ewoBean.getPreResources().size() > 0) {
            myGirView.setVisibility(View.VISIBLE);
            myGirView.setAdapter(new SuggestionListImageAdapter(ewoBean.getPreResources(), AndonQeDetailActivity.this));
        } else {
            myGirView.setVisibility(View.GONE);
        }

        // The click position indexes the same preResources list the grid adapter shows, so the
        // large-picture screen opens at the tapped photo.
        myGirView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkPictureLargeActivity(ewoBean.getPreResources(), position);
            }
        });
    }

    /**
     * 更新headerKey
     */
    @Override
    public void initHeaderKey() {
        // Only forwards to the superclass; the QE header is filled in addHeader.
        super.initHeaderKey();
    }

    /**
     * 更新headerValue
     */
    @Override
    public void initHeaderValue() {
        super.initHeaderValue();
    }

    @Override
    public void onPass() {
        // A status outside 121 to 124 makes the pass action do nothing.
        switch (ewoBean.getStatus()) {
            case 121: {//填写问题表单
                Bundle bundle = new Bundle();
                // The key "bean" matches the one AndonQeFormActivity.initView reads back.
                bundle.putSerializable("bean", ewoBean);
                startActivity(AndonQeFormActivity.class, bundle);
            }
            break;
            case 122: {//审核
                onQeShenHe();
            }
            break;
            case 123: {//实施
                onQeImplement();
            }
            break;
            case 124: {//再次提交
                onQeResubmit();
            }
            break;
        }
    }


    @Override
    public void onRefused() {
        switch (ewoBean.getStatus()) {
            // Both statuses share one refuse call; for any other status refusing does nothing.
            case 122:
            case 123: {
                onTvRefuse();
            }
            break;
        }

    }


    @Override
    protected void onPause() {
        // These lifecycle overrides only delegate to the superclass.
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


}
