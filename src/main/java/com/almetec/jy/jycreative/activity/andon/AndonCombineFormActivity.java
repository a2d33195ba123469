/*
 * Screen for merging the current QK form with another form the user picks. initView takes the form
 * from the "bean" extra and passes the same extras, plus a combine flag and type 1, to an
 * AndonCombineFromFragment shown in frame_layout. Submitting sends both form ids to qkCombine. A
 * successful response posts message 1, which closes the screen and broadcasts a list refresh.
 * onDestroy overwrites the locally stored combine filter with null.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AndonEventBusAllListBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EwoBean;
import com.almetec.jy.jycreative.fragment.andon.AndonCombineFromFragment;
import com.almetec.jy.jycreative.utils.OutputUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Class:安灯合并表单界面
 */
public class AndonCombineFormActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by ButterKnife.inject in onCreate, so it must not be used before that call.
     */
    Button btnSubmit;

    private AndonCombineFromFragment fragment;
    private EwoBean ewoBean;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    finish();
                    EventBus.getDefault().post(new EventFilterBean(new AndonEventBusAllListBean()));
                    break;
            }
        }
    };

    private OnNetRequest onNetRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.andon_activity_combine_form);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            ewoBean = (EwoBean) bundle.getSerializable("bean");
            // The intent's extras bundle is changed here and then passed on as the fragment's
            // arguments.
            bundle.putBoolean("qk_combine_key", true);
            bundle.putInt("andon_qk_ewo_type_key", 1);
            fragment = new AndonCombineFromFragment();
            fragment.setArguments(bundle);
            transFragment(R.id.frame_layout, fragment, false, "AndonQkEwoFragment", null);
        }
        // These calls run even without extras. In that case fragment stays null, but onSubmit
        // returns early because ewoBean is also null.
        updateView();
        initListener();
    }

    @Override
    public void updateView() {
        super.updateView();
        btnSubmit.setText(getText("确定"));
    }

    @Override
    public void loadDate() {

    }

    public void initListener() {
        btnSubmit.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                onSubmit();
                break;

            default:
                break;
        }
    }

    public void onSubmit() {
        // Without a source form there is nothing to merge, so the selection is never read.
        if (ewoBean == null){
            return;
        }
        EwoBean ewo = fragment.getSelectedEwos();
        // If nothing is selected, a toast is shown and no request is made.
        if (ewo == null) {
            showShortToast(getText("请选择关联的表单"));
        } else {
            Api api = new Api(this, onNetRequest = new OnNetRequest(this, true, handlerMain) {
                @Override
                public void onSuccess(String responseData) {
                    super.onSuccess(responseData);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            });
            // The current form's id goes first and the selected form's id second.
            api.qkCombine(ewoBean.getId(), ewo.getId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Writes null under the combine filter key, clearing whatever filter this screen's
        // fragment saved.
        new OutputUtil<>().writeObjectIntoLocal(this, "local.filter.bean.combine", null);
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
