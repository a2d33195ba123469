/*
 * Shows one announcement in the inherited web view, loading its detail by the id passed in the
 * intent. initView reads announcementId and isHomePageMessage from the extras. loadDate asks Api
 * for the detail, stores the parsed bean and sends message 1, and mHandler then sets the title and
 * loads the page whose path is the bean's content. When the screen is opened from the home page,
 * the title bar's right button leads to AnnouncementActivity.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AnnouncementBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.umeng.analytics.MobclickAgent;

public class WebAnnouncementActivity extends WebCommonActivity implements View.OnClickListener {
    private OnNetRequest onNetRequestDetail;
    /**
     * This is -1 when the intent carries no announcementId.
     */
    private long announcementId;
    private AnnouncementBean announcementBean;

    boolean isHomePageMessage = false;

    @Override
    public void initView() {
        super.initView();
        // loadDate sends whatever id is held here, so the id it uses comes from this read in
        // initView.
        announcementId = getIntent().getExtras().getLong("announcementId", -1);
        isHomePageMessage = getIntent().getExtras().getBoolean("isHomePageMessage");

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (announcementBean != null) {
                        initTitleBar(announcementBean);
                        // The page address is the asset host followed by the bean's content, so
                        // content is used as a path on that host.
                        webView.loadUrl(announcementBean.content == null ? "" : "https://assets.example/" + announcementBean.content);
                    }
                    break;
            }
        }
    };

    public void initTitleBar(AnnouncementBean announcementBean) {
        titleBar.getTvTitleCh().setText(announcementBean.title == null ? "" : announcementBean.title);
        // The list link is set up only after the detail arrives, and only for screens opened from
        // the home page.
        if (isHomePageMessage) {
            titleBar.getTvRightCh().setText(LanguageUtil.getValueByRedId(this, R.string.AnnounceList_ch, R.string.AnnounceList_en));
            titleBar.getTvRightCh().setVisibility(View.VISIBLE);
            titleBar.getLlRight().setOnClickListener(this);
        }
    }

    @Override
    public void loadDate() {
        // The inherited loading runs first, then the detail request.
        super.loadDate();
        Api api = new Api(onNetRequestDetail = new OnNetRequest(WebAnnouncementActivity.this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    // The bean is assigned before message 1 is sent because the handler reads the
                    // field; if parsing throws, the catch reports the oops text through onFailure.
                    announcementBean = JSON.parseObject(response, AnnouncementBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(getString(R.string.oops));
                }
            }
        });
        api.setGetAnnouncementDetail(announcementId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_right:
                startActivity(AnnouncementActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onNetRequestDetail != null && onNetRequestDetail.dialog != null) {
            onNetRequestDetail.dialog.dismiss();
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WebAnnouncementActivity");
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WebAnnouncementActivity"); // 统计页面
    }
}
