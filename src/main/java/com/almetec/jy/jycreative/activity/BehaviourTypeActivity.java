/*
 * Lets the user pick behaviour-type labels in a tag flow layout and posts the choice on the
 * default EventBus. onCreate reads the ids chosen earlier from the extra ids, binds the views,
 * connects the title bar's right side to onSubmit and requests the label list for the current
 * companyModelsId. The network callback parses the JSON into BehaviourTypeBean objects and posts
 * message 1 to mHandler, which then builds the adapter and selects the earlier ids again.
 * Submitting posts the selected beans together with their ids and closes the screen.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.BehaviourTypeAdapter;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.BehaviourTypeBean;
import com.almetec.jy.jycreative.bean.EventBusBehaviourTypeBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class BehaviourTypeActivity extends BaseActivity implements View.OnClickListener {
    TitleBar titleBar;
    TagFlowLayout tagFlowLayout;
    /**
     * Ids chosen before this screen opened; used only to preselect tags once the labels have
     * loaded.
     */
    private long[] selectedBehaviourTypeIds;
    private BehaviourTypeAdapter adapter;
    private List<BehaviourTypeBean> behaviourTypeBeans;
    private OnNetRequest onNetRequestLabel;
    /**
     * Created with the activity, so restoreLabel runs on that thread's looper when the callback
     * posts message 1; any other message code is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                restoreLabel();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_behaviour_type);
        ButterKnife.inject(this);
        // Read before initView and loadDate so the ids are already in place when the labels
        // arrive; the intent must carry extras here.
        selectedBehaviourTypeIds= getIntent().getExtras().getLongArray("ids");
        initView();
        loadDate();
    }

    @Override
    public void initView() {
        initListener();
        updateView();
    }

    /**
     * Builds the adapter only when labels were loaded, then marks as selected every position whose
     * bean id appears in selectedBehaviourTypeIds, refreshing after each match. For example, beans
     * with ids [5, 9, 12] and selected ids [12, 5] end with positions {0, 2} selected.
     */
    public void restoreLabel(){
        Set<Integer> selectedSet = new HashSet<>();
        if (behaviourTypeBeans != null && behaviourTypeBeans.size() > 0 ) {
            adapter = new BehaviourTypeAdapter(this,behaviourTypeBeans);
            tagFlowLayout.setAdapter(adapter);
          if(selectedBehaviourTypeIds!=null&&selectedBehaviourTypeIds.length>0){
              for(int i =0; i< behaviourTypeBeans.size();i++){
                  for(long id:selectedBehaviourTypeIds){
                      if(behaviourTypeBeans.get(i).getId()==id){
                          selectedSet.add(i);
                          adapter.setSelectedList(selectedSet);
                          adapter.notifyDataChanged();
                      }
                  }
              }
          }
        }
    }

    @Override
    public void updateView() {
        super.updateView();
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        titleBar.getTvTitleCh().setText(getText("选择标签"));
    }

    public void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
    }

    @Override
    public void loadDate() {
        // If parsing throws, onFailure is called with an error text and no message is posted, so
        // no adapter is built and no tags appear.
        onNetRequestLabel = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    behaviourTypeBeans = JSON.parseArray(response, BehaviourTypeBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(BehaviourTypeActivity.this.getText("Oops,出错了"));
                }
            }
        };
        new Api(this, onNetRequestLabel).getBehaviourTypeLabel(MyApplication.getMyApplication().getCompanyModelsId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_right_title:
                onSubmit();
                break;
            default:
                break;
        }
    }
    /**
     * The selected positions are indexes into behaviourTypeBeans. When no labels were loaded or
     * nothing is selected, an event with an empty bean list and an empty id list is still posted
     * before the screen finishes.
     */
    public void onSubmit() {
        Set<Integer> filterIndex = tagFlowLayout.getSelectedList();
        List<BehaviourTypeBean> filterExceptLabel = new ArrayList<>();
        if (behaviourTypeBeans == null||behaviourTypeBeans.size()==0||filterIndex==null
                ||filterIndex.size()==0) {
            EventBus.getDefault().post(new EventFilterBean(new EventBusBehaviourTypeBean(filterExceptLabel,new ArrayList<Long>())));
            finish();
            return;
        }

        List<Long> behaviourIds = new ArrayList<>();
        // Each selected position adds its bean and that bean's id in the same pass, so the i-th id
        // always belongs to the i-th bean. For example, positions {0, 2} over ids [5, 9, 12] give
        // ids 5 and 12.
        for (Integer index : filterIndex) {
            behaviourIds.add(behaviourTypeBeans.get(index).getId());
            filterExceptLabel.add(behaviourTypeBeans.get(index));
        }
        EventBus.getDefault().post(new EventFilterBean(new EventBusBehaviourTypeBean(filterExceptLabel,behaviourIds)));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the request's dialog if one exists, so it does not stay open after the
        // activity is gone.
        if (onNetRequestLabel != null && onNetRequestLabel.dialog != null) {
            onNetRequestLabel.dialog.dismiss();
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
