/*
 * Shows a web page in a WebView, taking the title, URL and display mode from the launching intent.
 * onCreate installs a chrome client that passes file uploads to a system chooser. initView then
 * configures the WebView, reads the extras, sets up the title bar and starts loading; loadDate
 * separately requests announcement detail when source is 1. A loading dialog shown at load time is
 * dismissed when the page finishes or the activity is destroyed. The back key steps through the
 * WebView history before leaving the screen.
 */
package com.almetec.jy.jycreative.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.EventBusModelRedCountsBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.utils.DialogLoadding;
import com.almetec.jy.jycreative.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class WebCommonActivity extends BaseActivity
    implements View.OnClickListener {

  public WebView webView;
  public TitleBar titleBar;
  public String webTitle;
  public String url = "";
  public int webType;
  public int source;
  public boolean isFirst = true;
  private LinearLayout llBack;
  private OnNetRequest onNetRequestDetail;
  private long sourceId;

  /**
   * Pending callback from the page's file input; it is answered and cleared in onActivityResult,
   * or when a new chooser replaces it.
   */
  private ValueCallback<Uri[]> mUploadMessage;
  private static final int FILECHOOSER_RESULTCODE = 135;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view =
        LayoutInflater.from(this).inflate(R.layout.activity_webview, null, false);
    setContentView(view);
    this.titleBar = view.findViewById(R.id.title_bar);
    this.webView = view.findViewById(R.id.web_view);
    this.llBack = view.findViewById(R.id.ll_back);
    webView.getSettings().setBlockNetworkImage(false);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    webView.setWebChromeClient(new WebChromeClient() {
      @Override public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Any earlier callback that is still unanswered is completed with null first, so the page
        // is not left waiting when a second chooser opens.
        if (mUploadMessage != null) {
          mUploadMessage.onReceiveValue(null);
          mUploadMessage = null;
        }
        mUploadMessage = filePathCallback;
        Intent intent = fileChooserParams.createIntent();
        startActivityForResult(intent, FILECHOOSER_RESULTCODE);
        return true;
      }
    });

    initView();
    loadDate();
  }

  private void initWebView() {
      WebSettings webSetting = webView.getSettings();
      webSetting.setJavaScriptEnabled(true); // 是否允许使用 js
      webSetting.setJavaScriptCanOpenWindowsAutomatically(true);  // 是否允许 js 打开新的窗口
      webSetting.setDomStorageEnabled(true);  // 开启 DOM storage API 功能
      webSetting.setDatabaseEnabled(true);	 // 开启 database storage API 功能
      webSetting.setDatabasePath(getFilesDir().getAbsolutePath() + "/ba/webcache"); // 设置 database cache 路径
      webSetting.setBuiltInZoomControls(false); // 不使用内置缩放控件
      webSetting.setSupportZoom(true); // 支持缩放
      webSetting.setUseWideViewPort(true); // 支持 viewport 宽视口
      webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 排版适应屏幕
      webSetting.setLoadWithOverviewMode(true); // 页面缩放至屏幕大小
      webSetting.setAllowFileAccess(true); // 是否允许 WebView 使用 File 协议
  }

  @Override public void initView() {
    initWebView();
    // Extras are read only when they are present; otherwise the field defaults stand, with webType
    // and source at 0.
    if (getIntent() != null && getIntent().getExtras() != null) {
      webType = getIntent().getExtras().getInt("web_type");
      webTitle = getIntent().getExtras().getString("web_title");
      url = getIntent().getExtras().getString("web_url");
      source = getIntent().getExtras().getInt("web_pdf_source");
      sourceId = getIntent().getExtras().getLong("web_source_id");
    }
    initTitleBar();
    showWebView(url);
    initListener();
  }

  public void initTitleBar() {
    titleBar.getTvTitleCh().setText(webTitle);
    // Source 1 adds an announcement-list button on the right. webType 3 then hides the whole title
    // bar and shows ll_back instead, even when source is 1.
    if (source == 1) {
      titleBar.getTvRightCh().setText(getText("公告列表"));
      titleBar.getTvRightCh().setVisibility(View.VISIBLE);
      titleBar.getLlRight().setOnClickListener(this);
      llBack.setVisibility(View.GONE);
    }
    if (webType == 3) {
      titleBar.setVisibility(View.GONE);
      llBack.setVisibility(View.VISIBLE);
    }
  }

  public void initListener() {
    llBack.setOnClickListener(this);
  }

  public void showWebView(final String url) {
    // A new dialog is created only when none exists or the current one is hidden, so a dialog
    // already on screen is reused.
    if (this.dialog == null || !dialog.isShowing()) {
      this.dialog =
          DialogLoadding.createLoadingDialog(this, getText("加载中"));
    }
    this.webView.setWebViewClient(new WebViewClient() {

      // 重写 shouldOverrideUrlLoading 实现内部显示网页
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
          return false;
        }
        try {
          // Any scheme other than http or https is passed to another app through ACTION_VIEW. If
          // starting that app throws, the URL is dropped and the WebView stays on the current
          // page.
          if (!url.startsWith("http://")
              && !url.startsWith("https://")) {
            Intent intent =
                new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            return true;
          }
        } catch (Exception e) { // 防止 crash (如果手机上没有安装处理某个 scheme开头的 url 的 APP，会导致 crash)
          return true;
        }
        // HTTP and HTTPS links load in this WebView rather than in an external app.
        view.loadUrl(url);
        return true;
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (WebCommonActivity.this.dialog != null
            && WebCommonActivity.this.dialog.isShowing()) {
          WebCommonActivity.this.dialog.dismiss();
        }
      }
    });

    this.webView.loadUrl(url);

    // Shown after loadUrl has started; onPageFinished dismisses it.
    if (!isFinishing() && isFirst) {
      if (dialog != null && !dialog.isShowing()) dialog.show();
    }
  }

  @Override public void loadDate() {
    if (source == 1) {
      // No callbacks are overridden, so OnNetRequest's own defaults handle the response; the
      // object is kept so onDestroy can dismiss its dialog.
      Api api = new Api(this,
          onNetRequestDetail = new OnNetRequest(this, false, handlerMain) {
          });
      api.announcementDetail(sourceId);
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // KEYCODE_UNKNOWN is treated like back. Either key steps back through the WebView history
    // while there is any, and otherwise falls through to the default handling.
    if ((keyCode == KeyEvent.KEYCODE_BACK
        || keyCode == KeyEvent.KEYCODE_UNKNOWN)
        && this.webView.canGoBack()) {
      this.webView.goBack();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onResume() {
    // For webType 3 the screen is forced to landscape, and the request is made only when a
    // different orientation is currently set.
    if (webType == 3 && getRequestedOrientation()
        != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    super.onResume();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (onNetRequestDetail != null
        && onNetRequestDetail.dialog != null) {
      onNetRequestDetail.dialog.dismiss();
    }
    // Posted on the default EventBus to every subscriber of EventFilterBean each time this screen
    // is destroyed.
    EventBus.getDefault()
        .post(
            new EventFilterBean(new EventBusModelRedCountsBean(null)));
    isFirst = true;
    if (dialog != null) dialog.dismiss();
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_back: {
        finish();
        break;
      }
      // Reached only through the right title button, which initTitleBar wires when source is 1;
      // the list opens only if webType is also 1.
      case R.id.ll_right_title: {
        if (webType == 1) {
          startActivity(AnnouncementActivity.class);
        }
        break;
      }
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // On RESULT_OK the chosen URI is passed as a one-element array, or null if the intent carries
    // none; any other result sends null. In every case the callback is then cleared, so the next
    // chooser starts fresh.
    if (requestCode == FILECHOOSER_RESULTCODE) {
      if (resultCode == Activity.RESULT_OK) {
        if (null == mUploadMessage) return;

        Uri result = intent != null && resultCode == RESULT_OK ? intent.getData() : null;
        if (result != null) {
          Uri[] results = new Uri[]{result};
          mUploadMessage.onReceiveValue(results);
        } else {
          mUploadMessage.onReceiveValue(null);
        }
        mUploadMessage = null;
      } else {
        if (null == mUploadMessage) return;
        mUploadMessage.onReceiveValue(null);
        mUploadMessage = null;
      }
    }
  }

}
