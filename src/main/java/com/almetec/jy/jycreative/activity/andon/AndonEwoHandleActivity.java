/*
 * Lets the user enter a handling note for the EwoBean passed in the "ewo" extra and submit it as
 * an agreement. onCreate inflates the layout and injects the views. initView then reads the bean
 * and, only when it is present, fills the localized labels and wires the title bar's right area.
 * onCheckElement copies the typed text into content and calls onSubmit, which picks the endpoint
 * by model type. The success callback posts message 1 to mHandler, which sets RESULT_OK, finishes
 * and broadcasts a list-refresh event.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.examineadvise.BaseExamineActivity;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AndonEventBusAllListBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EwoBean;

import org.greenrobot.eventbus.EventBus;

public class AndonEwoHandleActivity extends BaseExamineActivity {
    public EwoBean ewoBean;
    TextView tvDescLeft;
    EditText etContent;
    private OnNetRequest onNetRequest;
    private String content;

    /**
     * Created in a field initializer, so it binds to the main looper; the request callback goes
     * through it so finishing and broadcasting run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                setResult(RESULT_OK);
                finish();
                // Posted after finish because finish only schedules the close; receivers that look
                // for a non-null andonEventBusAllListBean, such as the exception detail screen,
                // reload on it.
                EventBus.getDefault().post(new EventFilterBean(new AndonEventBusAllListBean()));
            }
        }
    };

    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.andon_activity_ewo_handle);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        ewoBean = (EwoBean) getIntent().getExtras().getSerializable("ewo");
        if (ewoBean == null) {
            // Without the bean, titleBar stays unset and no click listener is attached, so nothing
            // can be submitted.
            return;
        }
        titleBar = findViewById(R.id.title_bar);
        updateView();
        initListener();
    }

    @Override
    public void updateView() {
        super.updateView();
        titleBar.getTvTitleCh().setText(getText("处理", ewoBean));
        tvDescLeft.setText(getText("描述", ewoBean));
        etContent.setHint(getText("输入描述信息", ewoBean));
    }


    @Override
    public void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
    }

    @Override
    public void onSubmit() {
        // Kept in a field so onDestroy can dismiss its dialog if the screen closes while the
        // request is running.
        Api api = new Api(this, onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                Message message = mHandler.obtainMessage();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
        // Model type 15 goes to ewoAgree; any other value, for example 13, goes to qkAgree. Both
        // calls receive the bean id and the typed text.
        if (ewoBean.getModelType() == 15) {
            api.ewoAgree(ewoBean.getId(), content);
        } else {
            api.qkAgree(ewoBean.getId(), content);
        }
    }


    @Override
    public void onCheckElement() {
        if (ewoBean == null) {
            return;
        }

        // Null when the input or its text is missing, otherwise the raw text, which may be empty;
        // nothing is validated before submitting.
        content = etContent == null || etContent.getText() == null ? null : etContent.getText().toString();
        onSubmit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the dialog of the last request is dismissed, since onNetRequest is replaced on each
        // submit.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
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
