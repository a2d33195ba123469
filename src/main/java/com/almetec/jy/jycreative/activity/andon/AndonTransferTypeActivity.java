/*
 * Lets the user transfer an andon exception to a new exception type instead of an employee,
 * reusing the parent transfer screen and its tvEmp and tvEmpLeft fields. When a transfer target is
 * requested, getCremerTypes loads the type list over the network. On success it posts message 1 to
 * mHandler, which calls chooseType to open the inherited type picker. The picked type comes back
 * through onEventMainThread and is kept in typeSelected. onSubmit then sends that type's id, so a
 * type must be chosen before submitting.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.util.List;

public class AndonTransferTypeActivity extends AndonTransferEmpActivity {
    private OnNetRequest onNetRequestTypes;
    private List<AdviseTypesBean> adviseTypesBeans;
    private AdviseTypesBean typeSelected;
    /**
     * Bound to the looper of the thread that builds the activity. Message 1 is posted only after
     * adviseTypesBeans has been parsed, so chooseType sees the new list.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    chooseType();
                    break;
                default:
                    break;
            }

        }

        ;
    };

    /**
     * An empty or unparsed list gets a "no data" toast instead of an empty picker.
     */
    private void chooseType() {
        if (adviseTypesBeans == null || adviseTypesBeans.size() == 0) {
            showShortToast(getText("暂无数据"));
        } else {
            chooseAdviseTypeList(adviseTypesBeans);
        }
    }

    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);
        // Events with no advise type are left to the superclass alone, so an earlier selection
        // stays in place.
        if (eventFilterBean == null
                || eventFilterBean.categoryBeanEvent == null
                || eventFilterBean.categoryBeanEvent.adviseTypesBean == null)
            return;
        typeSelected = eventFilterBean.categoryBeanEvent.adviseTypesBean;
        tvEmp.setText(LanguageUtil.getValueByString(typeSelected.name, typeSelected.englishName));

    }
    @Override
    public void updateView() {
        super.updateView();
        // Replaces the inherited left-hand label with the exception-type label, resolved against
        // exceptionBean.
        tvEmpLeft.setText(getText("异常类型",exceptionBean));
    }


    @Override
    public void onTransferObjectChoose() {
        getCremerTypes();
    }

    private void getCremerTypes() {
        // Kept in a field so onDestroy can close its progress dialog.
        onNetRequestTypes = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                try {
                    // A parse failure is routed to onFailure with a localized error, so the picker
                    // is never opened on a bad response.
                    adviseTypesBeans = JSON.parseArray(result,
                            AdviseTypesBean.class);

                    android.os.Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    onFailure(AndonTransferTypeActivity.this.getText("Oops,出错了"));
                }
            }
        };
         new Api(this, onNetRequestTypes).getCremerAndonTypes();
    }

    @Override
    public void onSubmit() {
        // Without a loaded exception, submit does nothing. Without a chosen type, it reports that
        // the exception type is required instead of calling onSubmitApi.
        if (exceptionBean == null) return;

        if (typeSelected == null) {
            showValueNotEmpty(LanguageV2Util.getText("异常类型"));
        } else {
            onSubmitApi(-1L, typeSelected.id);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog that may still be showing when the activity is destroyed.
        if (onNetRequestTypes != null && onNetRequestTypes.dialog != null) {
            onNetRequestTypes.dialog.dismiss();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
