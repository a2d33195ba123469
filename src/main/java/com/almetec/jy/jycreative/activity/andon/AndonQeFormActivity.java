/*
 * Lets the user fill in the QE problem form for an item passed in under "bean". initView reads the
 * bean, sets up the photo grid with the description box, registers click listeners and requests
 * the item's detail. The detail reply is parsed in the request callback and posted to mHandler as
 * QE_DETAIL, which fills the values and labels. Save and submit send the item id, the description
 * and the grid's image keys. On success mHandler shows a toast, sets the result and finishes, and
 * submit also posts an EventBus event. onDestroy dismisses the dialogs of both requests.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AndonEventBusAllListBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EwoBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AndonQeFormActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout rlTitle;
    TextView tvTitle;
    LinearLayout llLeft;

    private List<String> keys;

    EditText etDesc;

    List<TextView> textViewKeys;

    /**
     * ewoBean comes from the intent and supplies only the id for requests; ewoBeanDetail is the
     * server copy used for label lookups and field values.
     */
    private EwoBean ewoBean, ewoBeanDetail;

    /**
     * Kept as fields so onDestroy can dismiss their dialogs.
     */
    private OnNetRequest onNetRequest, onNetRequestDetail;

    /**
     * QE_SAVE and QE_SUBMIT serve both as the onSubmitData type and as the mHandler message code;
     * QE_DETAIL marks a parsed detail reply.
     */
    public static final int QE_SAVE = 1;
    public static final int QE_SUBMIT = 2;
    public static final int QE_DETAIL = 3;

    TextView tvSave;
    TextView tvSubmit;
    TextView tvStation;
    TextView tvEmp;
    TextView tvType;

    private List<EditText> editTexts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qe_form);
        // Injection must follow setContentView so the views exist, and come before initView, which
        // uses them at once.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        // Without a bean, loadDate and onSubmitData both return early, so nothing is fetched or
        // sent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            ewoBean = (EwoBean) getIntent().getExtras().getSerializable("bean");
        }

        // Reuses the list if initView runs again, so etDesc is not added twice.
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }

        editTexts.add(etDesc);


        noScrollgridview = (GridView) findViewById(R.id.gd_change_before);
        mGrayLayout = findViewById(R.id.gray_layout);

        initGridViewNew(editTexts, rlTitle);

        initListener();
        loadDate();
    }

    /**
     * The ewoBean parameter shadows the field and only decides how many labels are built; all
     * texts come from ewoBeanDetail. A non-null bean gives five keys, matching the five
     * textViewKeys. A null bean gives one key, so the size check fails and the row labels stay
     * unchanged.
     */
    public void initKeys(EwoBean ewoBean) {
        //根据语言初始化文字显示。
        tvTitle.setText(getText("新建", ewoBeanDetail));
        tvSave.setText(getText("保存", ewoBeanDetail));
        tvSubmit.setText(getText("确定", ewoBeanDetail));
        if (keys == null) {
            keys = new ArrayList<>();
        } else {
            keys.clear();
        }
        if (ewoBean != null) {
            keys.add(getText("工位", ewoBeanDetail));
            keys.add(getText("认领人", ewoBeanDetail));
            keys.add(getText("异常类型", ewoBeanDetail));
            keys.add(getText("问题描述", ewoBeanDetail));
        }
        keys.add(getText("上传照片", ewoBeanDetail));

        if (textViewKeys != null && textViewKeys.size() == keys.size()) {
            for (int i = 0; i < textViewKeys.size(); i++) {
                textViewKeys.get(i).setText(keys.get(i));
            }
        }
        etDesc.setHint(getText("请输入", ewoBeanDetail));
    }


    public void setValue(EwoBean ewoBean) {

        //填充数据 key 和 value 根据语言显示

        if (ewoBean != null) {
            tvStation.setText(ewoBean.getStationName() == null ? "" : ewoBean.getStationName());
            tvEmp.setText(LanguageUtil.getValueByString(ewoBean.getProposerName(), ewoBean.getProposerEnglishName()));
            tvType.setText(ewoBean.getAndonCremerTypeName() == null ? "" : ewoBean.getAndonCremerTypeName());
            etDesc.setText(ewoBean.getProblemContent() == null ? "" : ewoBean.getProblemContent());

            // Images are replaced only when the detail has some; the adapter's old key list is
            // emptied before the adapter takes the detail's list.
            if (ewoBean.getPreResources() != null && ewoBean.getPreResources().size() > 0) {
                if (gridAdapterNew.getObjectKey() != null) {
                    gridAdapterNew.getObjectKey().clear();
                }
                gridAdapterNew.setObjectKey(ewoBean.getPreResources());
                modifyAdviseImage(ewoBean.getPreResources());
            }
        }


        // Labels are refreshed after the values, even when the bean is null.
        initKeys(ewoBean);
    }

    public void initListener() {
        llLeft.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void loadDate() {
        if (ewoBean == null) {
            return;
        }

        onNetRequestDetail = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // A parse error is reported through onFailure with a localized message. On success
                // the result reaches the screen through mHandler, which was created with the
                // activity on the main looper.
                try {
                    ewoBeanDetail = JSON.parseObject(data, EwoBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = QE_DETAIL;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(AndonQeFormActivity.this.getText("Oops,出错了"));
                }
            }
        };
        Api api = new Api(this, onNetRequestDetail);
        api.getQeDetail(ewoBean.getId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //确定按钮
            case R.id.tv_submit: {
                onSubmitData(QE_SUBMIT);
            }
            break;
            case R.id.tv_save: {
                onSubmitData(QE_SAVE);
            }
            break;
            case R.id.ll_text_view: {
                finish();
            }
            break;
        }

    }

    private void onSubmitData(final int type) {
        if (ewoBean == null) {
            return;
        }

        // The description stays null when the edit text or its content is missing.
        String description = null;
        if (etDesc != null && etDesc.getText() != null) {
            description = etDesc.getText().toString();
        }

        onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                Message message = mHandler.obtainMessage();
                // The success message reuses type, so mHandler can tell whether save or submit
                // finished.
                message.what = type;
                mHandler.sendMessage(message);
            }
        };
        Api api = new Api(this, onNetRequest);
        // Any other type builds the callback but sends no request.
        switch (type) {
            case QE_SAVE: {
                api.qeSave(ewoBean.getId(), description, gridAdapterNew.getObjectKey());
            }
            break;
            case QE_SUBMIT: {
                api.qeSubmit(ewoBean.getId(), description, gridAdapterNew.getObjectKey());
            }
            break;
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case QE_SAVE: {
                    showShortToast(getText("操作成功"));
                    // -1 is Activity.RESULT_OK, which tells the calling screen the operation
                    // succeeded.
                    setResult(-1);
                    finish();
                }
                break;
                case QE_SUBMIT: {
                    showShortToast(getText("操作成功"));
                    setResult(-1);
                    // Only submit notifies EventBus subscribers, using an EventFilterBean that
                    // wraps an AndonEventBusAllListBean.
                    EventBus.getDefault().post(new EventFilterBean(new AndonEventBusAllListBean()));
                    finish();
                }
                break;
                case QE_DETAIL: {
                    setValue(ewoBeanDetail);
                }
                break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog held by either request so it does not outlive the destroyed
        // activity.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }

        if (onNetRequestDetail != null && onNetRequestDetail.dialog != null) {
            onNetRequestDetail.dialog.dismiss();
        }
    }


    @Override
    protected void onPause() {
        // Only delegates to the superclass.
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
