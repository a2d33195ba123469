/*
 * Shows one BboBean record, passed in the intent under "bboBean", as a read-only detail page.
 * onCreate sets the layout and injects views, then calls the empty loadDate and initView. initView
 * reads the bean, fills every field through setValue, wires taps on the picture grid and sets the
 * title from the bean's model id. setValue hides the communication, result and picture sections
 * when they have no content, then calls updateView for the field labels. updateLocal sets the safe
 * or unsafe behaviour text.
 */
package com.almetec.jy.jycreative.activity.detailadvise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.BboBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.photoShow.ShowPicActivity;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.MyGirView;
import com.almetec.jy.jycreative.widget.TitleBar;

public class BboDetailActivity extends BaseActivity {
    @InjectView(R.id.title_bar)
    TitleBar titleBar;

    @InjectView(R.id.tv_work_type)
    TextView tvWorkType;
    @InjectView(R.id.tv_safe_type)
    TextView tvSafeType;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_dept)
    TextView tvDept;
    @InjectView(R.id.tv_station)
    TextView tvStation;

    @InjectView(R.id.tv_behaviour_describe)
    TextView tvBehaviourDescribe;

    @InjectView(R.id.tv_communication)
    TextView tvCommunication;
    @InjectView(R.id.tv_result)
    TextView tvResult;

    @InjectView(R.id.gird_view)
    MyGirView myGirView;


    @InjectView(R.id.tv_person_left)
    TextView tvPersonLeft;
    @InjectView(R.id.tv_time_left)
    TextView tvTimLeft;
    @InjectView(R.id.tv_dept_left)
    TextView tvDeptLeft;
    @InjectView(R.id.tv_area_left)
    TextView tvAreaLeft;
    @InjectView(R.id.tv_desc_left)
    TextView tvDescLeft;
    @InjectView(R.id.tv_communication_left)
    TextView getTvCommunicationLeft;
    @InjectView(R.id.tv_result_left)
    TextView getTvResultLeft;
    @InjectView(R.id.tv_observe_pic)
    TextView tvPic;


    @InjectView(R.id.ll_pic)
    LinearLayout llPic;
    @InjectView(R.id.ll_result)
    LinearLayout llResult;
    @InjectView(R.id.ll_communication)
    LinearLayout llCommunication;


    /**
     * Stays null until initView reads it from the intent; updateView and updateLocal check for
     * that.
     */
    private BboBean bboBean;


    /**
     * Remains null when the record has no pictures, which the grid click handler checks before
     * opening the viewer.
     */
    String[] images;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbo_detail);
        // Injection follows setContentView so that the views it looks up exist.
        ButterKnife.inject(this);
        loadDate();
        initView();

    }


    @Override
    public void loadDate() {
    }

    @Override
    public void initView() {
        // The intent must carry extras; a missing bean returns early, leaving every field,
        // listener and the title unset.
        bboBean = (BboBean) getIntent().getExtras().getSerializable("bboBean");
        if (bboBean == null)
            return;
        setValue();
        initListener();
        initTitle(bboBean.companyModelsId);

    }


    public void initTitle(long modelId) {
        // The model name is found by looking up modelId in indexModels of the login data read from
        // local storage under "JYCreateL1".
        LoginBean loginBean = (LoginBean) new InputUtil().readObjectFromLocal(this, "JYCreateL1");
        titleBar.getTvTitleCh().setText(getModelNameByModelType(modelId, loginBean.indexModels));

    }

    public void initListener() {
        myGirView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Guards against taps when no image array was built.
                if(images==null||images.length==0) return;
                Intent intent = new Intent(BboDetailActivity.this,
                        ShowPicActivity.class);
                // The viewer gets the tapped position and the full URL array, and is started for
                // result with request code 2.
                intent.putExtra("position", position);
                Bundle bundle0 = new Bundle();
                bundle0.putStringArray("url", images);
                intent.putExtras(bundle0);
                BboDetailActivity.this.startActivityForResult(intent, 2);
            }
        });
    }

    public void setValue(){
        // Copies preResources into an array because the viewer's bundle takes a String array.
        if (bboBean.preResources!=null&&bboBean.preResources.size() > 0) {
            images = new String[bboBean.preResources.size()];
            for (int i = 0; i < bboBean.preResources.size(); i++) {
                images[i] = (bboBean.preResources.get(i));
            }
        }

        tvWorkType.setText(bboBean.adviseTypeName==null?"":bboBean.adviseTypeName);
        // Only the colour is set here, from isOk and isTo3i; the text itself comes from
        // updateLocal.
        tvSafeType.setTextColor(Constant.bboIsSafeColor(this, bboBean.isOk, bboBean.isTo3i));
        tvName.setText( LanguageUtil.getValueByString(bboBean.userName,bboBean.userEngName));
        tvTime.setText(DateUtil.changeYearMonthDate(bboBean.createAt));
        tvDept.setText(LanguageUtil.getValueByString(bboBean.departmentName,bboBean.departmentEngName));
        tvStation.setText(LanguageUtil.getValueByString(bboBean.areaName,bboBean.areaEngName));
        tvBehaviourDescribe.setText(bboBean.content==null?"":bboBean.content);


        // Whitespace-only content counts as empty, so "  " hides the communication section just
        // like null does.
        if (bboBean.contentPre==null||bboBean.contentPre.trim().isEmpty()) {
            llCommunication.setVisibility(View.GONE);
        } else {
            llCommunication.setVisibility(View.VISIBLE);
            tvCommunication.setText(bboBean.contentPre==null?"":bboBean.contentPre);

        }

        // The expected-result section follows the same rule, with contentAfter.
        if (bboBean.contentAfter==null||bboBean.contentAfter.trim().isEmpty()) {
            llResult.setVisibility(View.GONE);
        } else {
            llResult.setVisibility(View.VISIBLE);
            tvResult.setText(bboBean.contentAfter==null?"":bboBean.contentAfter);

        }

        // The grid adapter is built only when pictures exist; otherwise the whole picture block is
        // hidden.
        if (bboBean.preResources!=null&&bboBean.preResources.size() > 0) {
            llPic.setVisibility(View.VISIBLE);

            SuggestionListImageAdapter imageAdapter = new SuggestionListImageAdapter(bboBean.preResources, this
            );
            myGirView.setAdapter(imageAdapter);
        } else {
            llPic.setVisibility(View.GONE);
        }

        // Labels are filled after the values so that they use the loaded bean.
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        // Only these four labels need a loaded bean. The remaining labels are set even when
        // bboBean is null.
        if (bboBean != null) {
            // A full-width colon is appended to the left-hand labels; the result and photo labels
            // get none.
            tvPersonLeft.setText(getText("检查人", bboBean) + "：");
            tvTimLeft.setText(getText("观察日期", bboBean) + "：");
            tvDeptLeft.setText(getText("部门", bboBean) + "：");
            tvAreaLeft.setText(getText("区域", bboBean) + "：");
        }
        tvDescLeft.setText(getText("行为描述", bboBean) + "：");
        getTvCommunicationLeft.setText(getText("沟通观察", bboBean) + "：");
        getTvResultLeft.setText(getText("期望建议", bboBean));
        tvPic.setText(getText("上传照片", bboBean));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        if (bboBean != null) {
            // isOk chooses between the safe-behaviour and unsafe-behaviour label keys.
            tvSafeType.setText(getText(bboBean.isOk?"安全行为":"不安全行为",bboBean));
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


}
