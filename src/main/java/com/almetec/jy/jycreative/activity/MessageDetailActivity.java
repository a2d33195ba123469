/*
 * Loads one message by the id passed in the intent and shows its title in the title bar and its
 * body in the content view. onCreate reads the extras; initView then optionally enables a
 * right-hand button leading to MessageActivity; loadDate then fetches the detail through Api. The
 * parsed bean is stored in a field and message 1 is sent to mHandler, which fills the views only
 * when the bean is set. The request is kept in a field so that onDestroy can dismiss its dialog.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.MessageDetailBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.title_bar)
    TitleBar titleBar;
    @ViewInject(R.id.content)
    TextView tvContent;

    private OnNetRequest onNetRequestMessageDetail;
    private MessageDetailBean messageDetailBean;
    /**
     * This is -1 when the intent carries no messageId, and that value is still passed to
     * getMessageDetail.
     */
    private long messageId;
    /**
     * True only when the caller marks the screen as opened from the home page; in that case the
     * title bar offers a link to the message list.
     */
    private boolean isHomePageMessage;

    /**
     * Built as a field initializer while the activity is constructed on the main thread, so
     * handleMessage and the view updates run there whatever thread onSuccess uses.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (messageDetailBean != null) {
                        showMessageDetail();
                    }
                    break;
            }
        }
    };

    public void showMessageDetail() {
        // A null title or content is shown as empty text.
        titleBar.getTvTitleCh().setText(messageDetailBean.title == null?"":messageDetailBean.title);
        tvContent.setText(messageDetailBean.content == null?"":messageDetailBean.content);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ViewUtils.inject(this);
        // getExtras is used directly, so the intent must carry a Bundle; the defaults apply only
        // to keys missing from it.
        isHomePageMessage = getIntent().getExtras().getBoolean("isHomePageMessage",false);
        messageId = getIntent().getExtras().getLong("messageId",-1);
        initView();
        // initView runs first, so the right button is wired before the request starts.
        loadDate();
    }

    @Override
    public void initView() {
        if (isHomePageMessage){
            titleBar.getTvRightCh().setVisibility(View.VISIBLE);
            titleBar.getLlRight().setOnClickListener(this);
        }
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        titleBar.getTvRightCh().setText(LanguageUtil.getValueByRedId(this, R.string.Message_List_ch, R.string.Message_List_en));
    }

    @Override
    public void loadDate() {
        Api api = new Api(onNetRequestMessageDetail = new OnNetRequest(MessageDetailActivity.this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    // The bean is assigned before message 1 is sent because the handler reads the
                    // field; if parsing throws, the catch reports the oops text through onFailure.
                    messageDetailBean = JSON.parseObject(response, MessageDetailBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(getString(R.string.oops));
                }
            }
        });
        api.getMessageDetail(messageId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_right:
                startActivity(MessageActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onNetRequestMessageDetail != null && onNetRequestMessageDetail.dialog != null) {
            onNetRequestMessageDetail.dialog.dismiss();
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MessageDetailActivity");
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MessageDetailActivity"); // 统计页面
    }
}
