/*
 * Acceptance screen for an advise. The user enters an optional description, and the screen sends
 * it to the server with the advise id and the integrals of the latest review. onCreate binds
 * views, reads the advise from the intent's "adviseDetailBean" extra, then runs initView, which
 * registers the title bar click and applies labels. onCheckElement submits at once without any
 * checks. A successful request posts message 1, which broadcasts a refresh event, returns
 * RESULT_OK and finishes the screen.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

/* 验收 */
public class QualityCheckActivity extends BaseExamineActivity {

    TitleBar titleBar;

    EditText etContent;

    TextView tvDescLeft;

    OnNetRequest onNetRequest1;
    /**
     * Filled from the intent in onCreate before initView runs; onSubmit reads its id and its
     * review list.
     */
    AdviseBean adviseBean;

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://验收
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_check);
        ButterKnife.inject(this);
        // The intent must carry extras, and the advise is expected under the "adviseDetailBean"
        // key.
        adviseBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
        initView();
    }

    @Override
    public void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
    }

    @Override
    public void onSubmit() {
        Api api = new Api(this, onNetRequest1 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String info) {

                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        });
        // Takes the integrals from the last entry of the advise's review list, so that list must
        // hold at least one review. An empty description is sent as null.
        api.checkQuality(adviseBean.getId(),adviseBean.getAdviseReviews().get(adviseBean.getAdviseReviews().size() - 1).adviseIntegrals,
                etContent != null && etContent.getText() != null && !etContent.getText().toString().isEmpty() ? etContent.getText().toString() : null);
    }

    @Override
    public void onCheckElement() {
        onSubmit();
    }

    @Override
    public void initView() {
        super.initView();
        initListener();
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        tvDescLeft.setText(getText("描述"));
        etContent.setHint(getText("输入描述信息"));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        titleBar.getTvTitleCh().setText(getText("验收"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onNetRequest1 != null && onNetRequest1.dialog != null) {
            onNetRequest1.dialog.dismiss();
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
