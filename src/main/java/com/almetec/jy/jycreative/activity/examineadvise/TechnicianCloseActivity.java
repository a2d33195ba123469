/*
 * Close screen for a technician. The user confirms a defect mode, may add a description and
 * photos, and the screen sends them to the server with the advise id. onCreate binds views, reads
 * the advise from the "adviseDetailBean" extra, runs loadDate and then initView. initView seeds
 * the defect mode from the advise, sets up the base photo grid and registers clicks. Tapping the
 * defect row opens the base class's chooser, and onCheckElement refuses to submit while
 * defectModeId is -1. Any message that reaches mHandler broadcasts a refresh event, returns
 * RESULT_OK and finishes the screen.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/* 技术员关闭 */
public class TechnicianCloseActivity extends BaseExamineActivity {

    AdviseBean adviseBean;

    RelativeLayout rlDefectMode;
    TextView tvDefectMode;
    EditText etContent;
    TextView tvDefectModeLeft;
    TextView tvDescLeft;
    TextView tvPic;

    /**
     * Holds only the description field, which is handed to both the photo grid and the defect-mode
     * chooser.
     */
    List<EditText> editTexts = new ArrayList<>();

    private OnNetRequest onNetRequest2;
    /**
     * msg.what is not checked, so any message posted here closes the screen.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
            setResult(RESULT_OK);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technician_close);
        ButterKnife.inject(this);
        adviseBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
        loadDate();
        initView();
    }

    @Override
    public void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
        rlDefectMode.setOnClickListener(this);
    }

    @Override
    public void onSubmit() {
        Api api = new Api(this, onNetRequest2 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String info) {
                super.onSuccess(info);

                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        });
        // defectModeId is the base-class field seeded from the advise in initView. An empty
        // description and an empty photo list are both sent as null.
        api.technicianClose(adviseBean.getId(), defectModeId, etContent != null && etContent.getText() != null && !etContent.getText().toString().isEmpty() ?
                etContent.getText().toString() : null, gridAdapterNew.getObjectKey().size() > 0 ? gridAdapterNew.getObjectKey() : null);

    }

    @Override
    public void onCheckElement() {
        // A value of -1 means no defect mode is set. The warning names the label shown on screen.
        if (defectModeId == -1) {
            //缺陷没有选择
            showValueNotEmpty(tvDefectModeLeft.getText().toString());
            return;
        }
        onSubmit();
    }

    @Override
    public void initView() {
        super.initView();
        // The list is cleared and refilled so that repeated initView calls keep exactly one entry.
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        editTexts.add(etContent);
        // The title bar is found by id here because the injector does not bind it.
        this.titleBar = (TitleBar) findViewById(R.id.title_bar);
        noScrollgridview = (GridView) findViewById(R.id.gd_change_before);
        mGrayLayout = findViewById(R.id.gray_layout);

        // Shows the advise's current defect mode, with LanguageUtil picking between the advise's
        // name and its English name.
        tvDefectMode.setText(LanguageUtil.getValueByString(adviseBean.getDefectModeName(), adviseBean.getDefectModeEngName()));
        // Seeding the id here lets a defect mode already set on the advise pass onCheckElement
        // without opening the chooser.
        defectModeId = adviseBean.getDefectModeId();

        initGridViewNew(editTexts, titleBar);
        initListener();
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        tvPic.setText(getText("上传照片"));
        tvDescLeft.setText(getText("描述"));
        etContent.setHint(getText("输入描述信息"));
        tvDefectModeLeft.setText(getText("缺陷模式"));
        tvDefectMode.setHint(getText("缺陷模式"));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        titleBar.getTvTitleCh().setText(getText("关闭"));
    }

    @Override
    public void loadDate() {
        super.loadDate();
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click. The defect row also opens the chooser,
        // which gets the description field and the value text to update.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_defect_mode:
                chooseDefectMode(editTexts, true, tvDefectMode);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the submit request's dialog if a request was created.
        if (onNetRequest2 != null && onNetRequest2.dialog != null) {
            onNetRequest2.dialog.dismiss();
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
