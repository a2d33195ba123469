/*
 * Lets a user mark an andon EWO ticket as implemented, with a description and uploaded photos.
 * initView reads the ticket from the "bean" extra, sets up the inherited photo grid through
 * initGridViewNew, registers the title-bar listener and fills in the labels. Submitting sends the
 * ticket id, the description and the grid adapter's object key. On success a Handler message
 * closes the screen with RESULT_OK and posts an event so the andon list refreshes.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.examineadvise.BaseExamineActivity;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AndonEventBusAllListBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EwoBean;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AndonQeImplementActivity extends BaseExamineActivity {
    TitleBar titleBar;
    TextView tvDesc;
    EditText etDesc;
    TextView tvPicLeft;        //上传照片

    private EwoBean ewoBean;
    private OnNetRequest onNetRequest;
    private List<EditText> editTexts;

    /**
     * Handles only what == 1 from the submit callback: it returns RESULT_OK, finishes and asks
     * list listeners to refresh through EventBus.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    setResult(Activity.RESULT_OK);
                    finish();
                    EventBus.getDefault().post(new EventFilterBean(new AndonEventBusAllListBean()));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.andon_activity_qe_implement);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        ewoBean = (EwoBean) getIntent().getExtras().getSerializable("bean");

        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        // etDesc is the only entry, and the list is passed to initGridViewNew together with the
        // title bar.
        editTexts.add(etDesc);

        // The inherited grid and gray-layout fields are filled from this layout before
        // initGridViewNew is called.
        noScrollgridview = (GridView) findViewById(R.id.gd_change_before);
        mGrayLayout = findViewById(R.id.gray_layout);
        initGridViewNew(editTexts, titleBar);
        initListener();
        updateView();
    }

    @Override
    public void updateView() {
        titleBar.getTvTitleCh().setText(getText("实施完成", ewoBean));
        tvDesc.setText(getText("描述", ewoBean));
        tvPicLeft.setText(getText("上传照片", ewoBean));
        etDesc.setHint(getText("请输入", ewoBean));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
    }

    @Override
    public void initListener() {
        // Only the title bar's right area gets a listener, because this screen has no picker rows.
        titleBar.getLlRight().setOnClickListener(this);
    }

    @Override
    public void onSubmit() {
        String desc = (etDesc != null && etDesc.getText() != null) ? etDesc.getText().toString() : null;

        // A new request replaces the old one on each submit, so onDestroy dismisses only the
        // latest request's dialog.
        onNetRequest = new OnNetRequest(AndonQeImplementActivity.this, true, handlerMain) {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                Message message = mHandler.obtainMessage();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        };
        // The photo grid contributes its object key; desc may be an empty string.
        new Api(AndonQeImplementActivity.this, onNetRequest).qeSubmit(ewoBean.getId(), desc, gridAdapterNew.getObjectKey());
    }

    @Override
    public void onCheckElement() {
        // No field is required, so the check submits directly, even with an empty description and
        // no photos.
        onSubmit();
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
