/*
 * Searches work orders by the text in the search field and lists the results. Picking a result
 * posts it on the EventBus and closes the screen. Pressing Enter runs the search, and its network
 * callback parses the JSON reply into workOrders and sends message 1 to mHandler, which replaces
 * the adapter's contents. The close icon clears both the field and the list, and the cancel text
 * finishes the activity. onDestroy dismisses the progress dialog of the last request.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.EventBusZcBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.ZcWorkOrderBean;
import com.almetec.jy.jycreative.viewholder.ZcSearchWorkOrderViewHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZcSearchWorkOrderActivity extends BaseActivity implements View.OnClickListener {
    EditText etSearch;

    TextView tvCancel;

    ImageView imageClose;

    EasyRecyclerView easyRecyclerView;

    /**
     * Holds only the search field, in the list form that closeSoftKeyBoard takes.
     */
    private List<EditText> editTexts;
    /**
     * Callback of the most recent request, kept so that onDestroy can reach its dialog.
     */
    private OnNetRequest onNetRequest;

    private RecyclerArrayAdapter<ZcWorkOrderBean> adapter;
    /**
     * Written by the network callback and read by mHandler. Message 1 is how a new result list
     * reaches the adapter.
     */
    private List<ZcWorkOrderBean> workOrders;

    /**
     * For message 1 the adapter is cleared and then refilled, so each search replaces the results
     * of the previous one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (adapter != null) {
                        adapter.clear();
                        adapter.addAll(workOrders);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zc_search_work_order);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        editTexts = new ArrayList<>();
        editTexts.add(etSearch);

        initRecyclerView();
        initListener();
    }

    private void initRecyclerView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new RecyclerArrayAdapter<ZcWorkOrderBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Every row gets its own MyClickListener, which looks up the tapped item in the
                // adapter by position.
                return new ZcSearchWorkOrderViewHolder(parent, new MyClickListener());
            }
        };
        easyRecyclerView.setAdapter(adapter);
        easyRecyclerView.setEmptyView(R.layout.view_empty);
    }

    private void initListener() {
        imageClose.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void loadDate() {

    }

    /**
     * 工单查询
     *
     * @param hth
     */
    private void onSearchWorkOrder(String hth) {
        // The new callback replaces onNetRequest before the request starts. If parsing fails,
        // onFailure gets a localised message and the list is left unchanged.
        new Api(this, onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    workOrders = JSON.parseArray(result, ZcWorkOrderBean.class);
                    // The list reaches the adapter through mHandler instead of being added here.
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(ZcSearchWorkOrderActivity.this.getText("Oops,出错了"));
                }
            }
        }).zcSearchWorkOrder(hth);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.im_close:
                // Clears the text and the shown list. workOrders keeps the last results until the
                // next search.
                etSearch.setText("");
                adapter.clear();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter is consumed on both key down and key up, so it never reaches the field. Only the
        // down event runs the search, so each press searches once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                closeSoftKeyBoard(editTexts);
                // A null text becomes an empty query, and that query is still sent.
                onSearchWorkOrder(etSearch.getText() == null ? "" : etSearch.getText().toString());
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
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
    protected void onDestroy() {
        super.onDestroy();
        // Only the dialog of the last request is dismissed. If no search has run, onNetRequest is
        // null and nothing happens.
        if (onNetRequest != null) {
            if (onNetRequest.dialog != null) {
                onNetRequest.dialog.dismiss();
            }
        }
    }


    /**
     * On a row tap, posts an EventFilterBean wrapping an EventBusZcBean built from 8 and the
     * tapped order's hth, then closes the screen. Nothing happens while the adapter is empty.
     */
    private class MyClickListener implements ICommonClickCallBack {

        @Override
        public void onClick(int position, Object data) {
            if (adapter != null && adapter.getAllData() != null && adapter.getAllData().size() > 0) {
                EventBusZcBean eventBusZcBean = new EventBusZcBean(8, adapter.getAllData().get(position).getHth());
                EventBus.getDefault().post(new EventFilterBean(eventBusZcBean));
                finish();
            }
        }
    }

}
