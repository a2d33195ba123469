/*
 * Screen that closes an advice item with a description and grid pictures through
 * Api.technicianClose, for the AdviseBean passed in the intent extras. onCreate injects the views
 * and runs initView, which sets up the title bar, picture grid and listener, then calls
 * updateView. onCheckElement calls onSubmit. On success, message 1 on mHandler posts an
 * EventFilterBean, sets RESULT_OK and finishes the screen. onNetRequest1 keeps the request
 * callback so that onDestroy can dismiss its dialog.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImplementQualityActivity extends BaseExamineActivity {

    @InjectView(R.id.et_content)
    EditText etContent;
    @InjectView(R.id.tv_desc_left)
    TextView tvDescLeft;
    @InjectView(R.id.tv_pic)
    TextView tvPic;

    /**
     * Created eagerly, so initView only clears it; clearing keeps etContent from being added
     * twice.
     */
    List<EditText> editTexts = new ArrayList<>();

    /**
     * Read from the "adviseDetailBean" extra in onCreate; onSubmit needs its id.
     */
    AdviseBean adviseBean;

    /**
     * The most recent request callback, kept so that onDestroy can reach its dialog.
     */
    OnNetRequest onNetRequest1;

    /**
     * Acts only on what == 1 from the success callback: it notifies subscribers, returns RESULT_OK
     * and closes the screen.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null,new EventSuggestionBean())));
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_implement_quality);
        ButterKnife.inject(this);
        // Callers must pass extras containing "adviseDetailBean"; a null bundle throws on the next
        // line.
        Bundle bundle = getIntent().getExtras();
        adviseBean = (AdviseBean) bundle.getSerializable("adviseDetailBean");
        initView();

    }

    @Override
    public void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
    }

    @Override
    public void onSubmit() {
        // Assigning inside the argument stores the callback in onNetRequest1 before
        // technicianClose starts the request.
        Api api = new Api(this, onNetRequest1 = new OnNetRequest(this, true,handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message msgCategory = mHandler.obtainMessage();
                msgCategory.what = 1;
                mHandler.sendMessage(msgCategory);
            }

        });

        // Empty values are sent as null. A blank description gives null, and an empty key list
        // also gives null, so submitting with no pictures sends null rather than an empty list.
        api.technicianClose(adviseBean.getId(), (etContent != null && etContent.getText() != null
                && !etContent.getText().toString().isEmpty()) ? etContent.getText().toString() : null,
                gridAdapterNew.getObjectKey().size() > 0 ? gridAdapterNew.getObjectKey() : null);
    }

    @Override
    public void onCheckElement() {
        onSubmit();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = (TitleBar) findViewById(R.id.title_tl);
        noScrollgridview = (GridView) findViewById(R.id.gd_change_before);
        mGrayLayout = findViewById(R.id.gray_layout);
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        editTexts.add(etContent);
        // Runs after titleBar and noScrollgridview are assigned above, since both are needed for
        // the grid setup.
        initGridViewNew(editTexts, titleBar);
        initListener();
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        tvDescLeft.setText(getText("描述"));
        etContent.setHint(getText("输入描述信息"));
        tvPic.setText(getText("上传照片"));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        titleBar.getTvTitleCh().setText(getText("实施完成"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a request dialog that is still held, so that it does not stay attached to the
        // destroyed activity.
        if(onNetRequest1!=null&&onNetRequest1.dialog!=null)
            onNetRequest1.dialog.dismiss();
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
