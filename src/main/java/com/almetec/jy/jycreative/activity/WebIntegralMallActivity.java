/*
 * Loads the web page named by the "storeUrl" intent extra into the inherited webView under a
 * titled bar, with a loading dialog for the first page. Links open inside the same view and clear
 * isFirst, so later page loads run without the dialog. Page visibility is reported to
 * MobclickAgent on resume and pause.
 */
package com.almetec.jy.jycreative.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.ThirdStoreBean;
import com.almetec.jy.jycreative.utils.DialogLoadding;
import com.umeng.analytics.MobclickAgent;

public class WebIntegralMallActivity extends WebCommonActivity {


    String str;
    ThirdStoreBean storeBean;
    OnNetRequest onNetRequest;

    Dialog dialog;
    /**
     * Stays true until the first link is opened inside the page, and only while it is true does a
     * page start show the dialog.
     */
    boolean isFirst = true;

    @Override
    @SuppressLint("HandlerLeak")
    public void initView() {
        super.initView();
        isFirst = true;
        titleBar.setVisibility(View.VISIBLE);
        // The dialog is built once and reused, so calling initView again does not make a second
        // dialog.
        if (dialog == null) {
            dialog = DialogLoadding.createLoadingDialog(this, getString(R.string.please_wait));
        }
        titleBar.getTvTitleCh().setText(getString(R.string.integral_mall));
        // 获取 链接
        if (getIntent() != null && getIntent().getExtras() != null) {
            String storeUrl = getIntent().getExtras().getString("storeUrl");
            showWebView(storeUrl);
        }
    }

    @Override
    public void loadDate() {
        super.loadDate();
    }

    public void showWebView(String storeUrl) {
        // The client is set before loadUrl below so that the first load already reaches these
        // callbacks.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前的webview中跳转到新的url
                view.loadUrl(url);
                isFirst = false;
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Showing a dialog while the activity is finishing would attach it to a window
                // that is going away.
                if (!isFinishing()) {
                    if (isFirst) {
                        if (dialog != null && !dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished page closes the dialog, whether or not it was shown.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        webView.loadUrl(storeUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFirst = true;
        // Closing the dialog here keeps it from outliving the activity's window.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (onNetRequest != null) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page name as onResume so each start has a matching end.
        MobclickAgent.onPageEnd("WebIntegralMallActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WebIntegralMallActivity");
    }
}
