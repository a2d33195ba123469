/*
 * Downloads a PDF from the URL passed in the intent and displays it in a PDFView. onCreate reads
 * the title, URL, source and source id, sets up the title bar and calls loadDate, which also
 * requests announcement detail when source is 1. On success the download listener posts message 1
 * to mHandler, which renders the file held by the DownloadUtil singleton on the main thread; on
 * failure it hides the dialog and shows a toast. The permission callbacks for action 9 call
 * loadDate again.
 */
package com.almetec.jy.jycreative.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.DownloadUtil;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.EventBusModelRedCountsBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.github.barteksc.pdfviewer.PDFView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WebViewPdfActivity extends BaseActivity implements View.OnClickListener {

    private String title;
    private String url;
    private int source;
    private long sourceId;
    private OnNetRequest onNetRequestDetail;

    PDFView pdfView;
    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_pdf);
        ButterKnife.inject(this);
        // getExtras is dereferenced directly, so this screen expects to be launched with extras.
        source = getIntent().getExtras().getInt("web_pdf_source");
        this.title = getIntent().getExtras().getString("web_title");
        this.url = getIntent().getExtras().getString("web_url");
        this.sourceId = getIntent().getExtras().getLong("web_source_id");
        initView();
        loadDate();
    }

    @Override
    public void initView() {
        titleBar.getTvTitleCh().setText(title == null ? "" : title);
        // Only source 1 gets the announcement-list button and its click listener.
        if (source == 1) {
            titleBar.getTvRightCh().setText(getText("公告列表"));
            titleBar.getTvRightCh().setVisibility(View.VISIBLE);
            titleBar.getLlRight().setOnClickListener(this);
        }
    }

    @Override
    public void loadDate() {
        if (source == 1) {
            Api api = new Api(this, onNetRequestDetail = new OnNetRequest(this, false, handlerMain) {
            });
            api.announcementDetail(sourceId);
        }
        // Runs on every call, so each permission callback that reaches loadDate downloads the file
        // again.
        DownloadUtil.getInstance().download(url, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                // Passing the work through mHandler moves the PDF rendering onto the main thread.
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                // Called on the download thread; the toast needs the main thread.
                runOnUiThread(() -> {
                if (dialog != null) dialog.hide();
                showShortToast(getText("下载失败"));
                });
            }
        });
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
        // Dismisses the announcement request's dialog if that request was made, then notifies
        // EventFilterBean subscribers on the default EventBus.
        if (onNetRequestDetail != null && onNetRequestDetail.dialog != null) {
            onNetRequestDetail.dialog.dismiss();
        }
        EventBus.getDefault()
                .post(new EventFilterBean(new EventBusModelRedCountsBean(null)));
    }

    /**
     * Bound to the thread that constructs the activity, which is the main thread. An exception
     * while opening or loading the file is caught and shown as a toast instead.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    // Scrolls vertically with swipe and double-tap enabled, renders no
                    // annotations, and uses no password and no scroll handle.
                    pdfView.fromFile(DownloadUtil.getInstance().getFile())
                            .enableSwipe(true)
                            .swipeHorizontal(false)
                            .enableDoubletap(true)
                            .enableAnnotationRendering(false)
                            .password(null)
                            .scrollHandle(null)
                            .load();
                } catch (Exception e) {
                    showShortToast(getText("暂无数据"));
                }
            }
        }
    };

    @Override
    public void hasPermission(Context context, int action) {
        super.hasPermission(context, action);
        // Action 9 re-runs loadDate from both the permission check and the grant callback.
        if (action == 9) {
            loadDate();
        }
    }

    @Override
    public void onPermissionsGranted(int action, List<String> perms) {
        super.onPermissionsGranted(action, perms);
        if (action == 9) {
            loadDate();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the right title button, registered when source is 1, reaches this case.
            case R.id.ll_right_title: {
                startActivity(AnnouncementActivity.class);
                break;
            }
        }
    }

}
