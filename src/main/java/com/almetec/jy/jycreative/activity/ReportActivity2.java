/*
 * Shows a web chart dashboard in a WebView, and the title bar's left icon closes the screen.
 * initView turns on JavaScript, zoom, and DOM and database storage, and picks a cache mode from
 * the connectivity state at that moment. loadDate then builds the page address from the session
 * values in MyApplication and loads it. launch starts the screen with no extras.
 */
package com.almetec.jy.jycreative.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BaseActivity;

public class ReportActivity2 extends BaseActivity implements View.OnClickListener {
    private WebView webView;

    public static void launch(Context context){
        context.startActivity(new Intent(context,ReportActivity2.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report2);
        findViewById(R.id.im_left_title).setOnClickListener(this);
        webView=(WebView)findViewById(R.id.wv);
        initView();
        loadDate();
    }

    @Override
    public void initView() {
        WebSettings webSettings=webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        // Database files go under the app's private files directory.
        String cacheDirPath = getFilesDir().getAbsolutePath()+"/webcache";
        //设置数据库缓存路径
        webSettings.setDatabasePath(cacheDirPath);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Network state is checked only once, during setup. With no active connection, cached
        // pages are used even if expired, and the mode does not change if the connection returns
        // later.
        if (info != null && info.isConnected()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//无网络加载缓存
        }
    }

    @Override
    public void loadDate() {
        String url="";
        // When the app token is non-empty, it goes into the path and a platform query is added.
        // Otherwise the access token is used and no query is added. In both cases the account id
        // and company model id follow as further path segments. getToken must not return null,
        // since isEmpty is called on it.
        if (!MyApplication.getMyApplication().getToken().isEmpty()) {
            url="https://charts.example/web/mChart/kanban.html#/app/android/"
                    +MyApplication.getMyApplication().getToken()+"/"+MyApplication.getMyApplication().getAccountId()+"/"+MyApplication.getMyApplication().getCompanyModelsId()+"?platform=APP";

        }else{
            url="https://charts.example/web/mChart/kanban.html#/app/android/"
                    +MyApplication.getMyApplication().getAccessToken()+"/"+MyApplication.getMyApplication().getAccountId()+"/"+MyApplication.getMyApplication().getCompanyModelsId();
        }
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_left_title) {
            finish();
        }
    }
}
