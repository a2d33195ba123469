/*
 * Shows one text box that either posts a comment on an advice item or sends feedback, depending on
 * the isFeedback intent extra. onCreate reads the item, its list position and the mode from the
 * intent, then wires the title bar's right button to onClick. A click with non-blank text goes
 * through onSubmit to onComment or onFeedback. Each builds an OnNetRequest whose onSuccess posts a
 * message to mHandler. The handler shows a toast and finishes the activity. For a comment it also
 * increments the item's comment count, marks the item as commented, broadcasts it on EventBus and
 * sets RESULT_OK.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.EventBusCommentBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class CommentActivity extends BaseActivity implements View.OnClickListener {
    TitleBar titleBar;
    EditText etComment;
    /**
     * Kept in a field so that onDestroy can dismiss the request's dialog if the activity closes
     * while the request is pending.
     */
    private OnNetRequest onNetRequest;
    private AdviseBean adviseBean;
    /**
     * Index of the item in the caller's list, sent back inside the EventBus event so the receiver
     * can tell which entry changed; it is 0 when the extra is absent.
     */
    private int position;
    private boolean isFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.inject(this);
        // Assumes the intent carries extras. If it has none, getExtras() returns null and this
        // line throws. adviseBean is later dereferenced by onComment and by the handler.
        adviseBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseBean");
        position = getIntent().getIntExtra("position", 0);
        isFeedback=getIntent().getBooleanExtra("isFeedback", false);
        titleBar.getLlRight().setOnClickListener(this);
        initView();
    }

    @Override
    public void initView() {
        updateView();
    }

    @Override
    public void loadDate() {

    }

    @Override
    public void updateView() {
        super.updateView();

    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        // Title and hint follow the mode read from the intent in onCreate.
        if (isFeedback){
            titleBar.getTvTitleCh().setText(getText("意见反馈"));
            etComment.setHint(getText("请输入您的宝贵意见"));
        }else {
            titleBar.getTvTitleCh().setText(getText("评论"));
            etComment.setHint(getText("请输入您的评论"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_right_title:
                // Blank or whitespace-only input is refused with a toast. For example, "   " trims
                // to empty, so nothing is sent.
                if (etComment!=null&&etComment.getText()!=null&&!etComment.getText().toString().trim().isEmpty()) {
                    onSubmit();
                } else {
                    showShortToast(getText("请输入内容"));
                }
                break;
        }
    }

    private void onSubmit() {
        if (isFeedback){
            onFeedback();
        }else {
            onComment();
        }
    }

    private void onComment(){
        // Success is reported by sending message 1 to mHandler, which handles it on the thread the
        // handler was created on. onFailure only defers to the base class.
        onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                Message message = mHandler.obtainMessage();
                message.what = 1;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
            }
        };
        // The comment text is trimmed before sending, while onFeedback sends the text as typed.
        new Api(this, onNetRequest).comment(etComment.getText().toString().trim(), adviseBean.getId());
    }
    private void onFeedback(){
        onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                Message message = mHandler.obtainMessage();
                // Message 2 takes the shorter handler branch, which only shows a toast and
                // finishes.
                message.what = 2;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
            }
        };
        new Api(this, onNetRequest).feedback(etComment.getText().toString());
    }

    // 1: comment posted, 2: feedback sent
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showShortToast(getText("操作成功"));
                    // The bean is updated before the event is built, so the event carries the new
                    // count (for example, 4 becomes 5) together with the position.
                    adviseBean.setCommentCounts(adviseBean.getCommentCounts() + 1);
                    adviseBean.setIsCommented(true);
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(new EventBusCommentBean(adviseBean, position), null)));
                    // RESULT_OK tells the caller that a comment was added. The feedback branch
                    // finishes without setting a result.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 2:
                    showShortToast(getText("操作成功"));
                    finish();
                    break;
            }
        }
    };
}
