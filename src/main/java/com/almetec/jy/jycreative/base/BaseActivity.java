/*
 * Base activity shared by the app's pages. onCreate registers the page with AppManager and
 * EventBus, loads the cached LoginBean, lets subclasses build presenters and starts the process's
 * first automatic version check; onDestroy undoes the registrations. Beyond that it is a toolbox:
 * pickers and selection pages (date, options, area, department, people, category), photo capture
 * with compress-then-upload into a grid of three parallel lists, app download, permission dispatch
 * by request code, and LPA and EHS navigation. Network results mostly come back to pages as
 * Handler messages with a what code the caller chooses, while selection pages report through
 * EventBus events.
 */
package com.almetec.jy.jycreative.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.BuildConfig;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.CategoryActivity;
import com.almetec.jy.jycreative.activity.ChooseAreaActivity;
import com.almetec.jy.jycreative.activity.ChooseDeptOrEmployeeActivity;
import com.almetec.jy.jycreative.activity.LpaDetailActivity;
import com.almetec.jy.jycreative.activity.MeetingEditEmpActivity;
import com.almetec.jy.jycreative.activity.WebCommonActivity;
import com.almetec.jy.jycreative.activity.WebViewPdfActivity;
import com.almetec.jy.jycreative.activity.ZcExceptionDetailActivity;
import com.almetec.jy.jycreative.activity.ZcListActivity;
import com.almetec.jy.jycreative.activity.detailadvise.DetailLpaDropActivity;
import com.almetec.jy.jycreative.activity.health.CompanyModelHealthActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelLpaActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelZcActivity;
import com.almetec.jy.jycreative.activity.tf4.CreateReportActivity1;
import com.almetec.jy.jycreative.adapter.GridAdapterNew;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.DownloadUtil;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.basecallback.IEDialogCallBack;
import com.almetec.jy.jycreative.basecallback.IEDialogClickListener;
import com.almetec.jy.jycreative.basecallback.PermissionCheckCallBack;
import com.almetec.jy.jycreative.basecallback.WxShareCallBack;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.bean.AndonCremerProductBean;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.ClassRunBean;
import com.almetec.jy.jycreative.bean.CompanyModelBean;
import com.almetec.jy.jycreative.bean.DefectModeBean;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.DeptAndEmployeeBean;
import com.almetec.jy.jycreative.bean.DialoCreateBean;
import com.almetec.jy.jycreative.bean.EMeetingEmpEditBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventBusMineRedCountBean;
import com.almetec.jy.jycreative.bean.EventBusModelRedCountsBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventRedCountBean;
import com.almetec.jy.jycreative.bean.GroupBean;
import com.almetec.jy.jycreative.bean.HomePageMessageBean;
import com.almetec.jy.jycreative.bean.ImagePathBean;
import com.almetec.jy.jycreative.bean.IndexModelsBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.LpaConfigBean;
import com.almetec.jy.jycreative.bean.LpaTaskPlanBean;
import com.almetec.jy.jycreative.bean.ManagerBean;
import com.almetec.jy.jycreative.bean.MeetingPictureBean;
import com.almetec.jy.jycreative.bean.ProjectBean;
import com.almetec.jy.jycreative.bean.ZcCreateExceptionBean;
import com.almetec.jy.jycreative.bean.tf4.CheckEHSDataBean;
import com.almetec.jy.jycreative.dialog.CommentReadDialog;
import com.almetec.jy.jycreative.dialog.EMeetingDialog;
import com.almetec.jy.jycreative.dialog.SmartDataRestoreDialog;
import com.almetec.jy.jycreative.dialog.UploadImageMethodPopup;
import com.almetec.jy.jycreative.dialog.WXShareDialog;
import com.almetec.jy.jycreative.event.RedDotShowEvent;
import com.almetec.jy.jycreative.event.RefreshTaskListEvent;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.flutter.FlutterPageActivity;
import com.almetec.jy.jycreative.fragment.AdviseFragment;
import com.almetec.jy.jycreative.http.RestClient;
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper;
import com.almetec.jy.jycreative.photoShow.ShowPicActivity;
import com.almetec.jy.jycreative.selectPictrue.Bimp;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.AnimationUtil;
import com.almetec.jy.jycreative.utils.BitmapManager;
import com.almetec.jy.jycreative.utils.DataRestoreUtil;
import com.almetec.jy.jycreative.utils.DialogHelper;
import com.almetec.jy.jycreative.utils.DialogLoadding;
import com.almetec.jy.jycreative.utils.FileUploadUtil;
import com.almetec.jy.jycreative.utils.GifSizeFilter;
import com.almetec.jy.jycreative.utils.Glide4Engine;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.KeyBoardUtils;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.LoadingHelper;
import com.almetec.jy.jycreative.utils.LoginInfoSave;
import com.almetec.jy.jycreative.utils.WxShareAndLoginUtils;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.zalritra.common.base.AppManager;
import com.zalritra.common.base.BaseModel;
import com.zalritra.common.base.BasePresenter;
import com.zalritra.common.base.BaseView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 所有页面的基类：
 * 页面栈登记(AppManager)、EventBus 注册、登录信息、多语言、加载框、权限申请、
 * 以及各业务页面共用的选择器(日期、选项、区域、部门、人员、分类……)、图片上传和跳转。
 * 子类在自己的 onCreate 里调用 initView()/loadDate()，这里不替它们调用。
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView, PermissionCheckCallBack,
        EasyPermissions.PermissionCallbacks, MyApplication.CheckLifeBack {

    /**
     * 拍照 / 相册 的请求码(图片网格和个人资料等页面共用)
     */
    public static final int TAKE_PICTURE = 100;
    /**
     * These are also the request codes onActivityResult checks to feed the image grid, so a page
     * with an image grid that reuses them also triggers the base compress-and-upload.
     */
    public static final int TAKE_ALBUM = 101;

    /**
     * handlerMain 认得的消息：-1 网络失败(strMsg)，-2 请求失败，13 部门人员列表(formatEmpToDeptAndEmp)
     */
    private static final int MSG_FAILURE = -1;
    /**
     * Sent by chooseEmpWithThisDept and the first two chooseEmployee overloads through
     * requestEmpList; the Bundle keys written in requestEmpList must match those read in
     * formatEmpToDeptAndEmp.
     */
    private static final int MSG_EMP_LIST = 13;

    /**
     * 版本检查每次启动只自动做一次(在第一个检查版本的页面；启动页不检查)，回到前台时再查
     */
    private static boolean versionChecked = false;

    public Context mContext;
    public MyApplication myApplication;
    public LoginBean loginBean;
    public CompanyModelBean companyModelBean;
    public boolean isLoginActivity = false;
    public TitleBar titleBar;
    public View mGrayLayout;
    /**
     * 遮罩层动画进行中
     */
    public boolean isAnimRun = false;

    /**
     * 图片网格(initGridViewNew)：noScrollgridview 由子类 findViewById 赋值
     */
    public GridView noScrollgridview;
    public GridAdapterNew gridAdapterNew;

    /**
     * 拍照输出文件、压缩后的图片、上传后的 key、上传用的加载框
     */
    public File file;
    public Bitmap bitmapCompress;
    public String imagePath;
    public String objectKey;
    public Dialog dialog;

    /**
     * Filled by getClassRunList before it signals its handler; stays null until then or when the
     * response does not parse.
     */
    public List<ClassRunBean> classRunBeanList;
    /**
     * -1 until chooseQualityProject records a choice, together with projectBean.
     */
    public long projectId = -1;
    public ProjectBean projectBean;
    /**
     * -1 until chooseDefectMode records a choice, together with defectModeBean.
     */
    public long defectModeId = -1;
    public DefectModeBean defectModeBean;
    /**
     * 当前点击的行，-1 表示没有
     */
    public int currentClickIndex = -1;

    /**
     * Holds whichever LPA dialog was opened last, the confirm dialog or the reason dialog.
     */
    public Dialog dialogLpaDrop;
    /**
     * 版本更新对话框，checkUpdate 发现新版本时建立
     */
    public Dialog selfDialog;
    /**
     * The latest picker opened by showPickView, so a page can close or inspect it.
     */
    public OptionsPickerView optionsPickerView;
    /**
     * Set by getAllModelRedCount on each successful response that parses.
     */
    public HomePageMessageBean homePageMessageBean;

    /**
     * Main-looper handler with no message handling, for pages that only need to post work to the
     * UI thread.
     */
    public Handler myHandler = new Handler(Looper.getMainLooper());

    /**
     * 网络请求(OnNetRequest)的公共 Handler
     */
    public Handler handlerMain = new Handler(Looper.getMainLooper()) {
        // Only the two cases below are handled; any other what, including -2 from requestFailer,
        // is ignored here.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FAILURE:
                    // A missing or empty strMsg shows no toast.
                    String strMsg = msg.getData() == null ? null : msg.getData().getString("strMsg");
                    if (!TextUtils.isEmpty(strMsg)) {
                        showShortToast(strMsg);
                    }
                    break;
                case MSG_EMP_LIST:
                    if (msg.getData() != null) {
                        formatEmpToDeptAndEmp(msg.getData());
                    }
                    break;
            }
        }
    };

    /**
     * Time of the previous back press seen by onMyKeyDown; starting at 0 makes the first press
     * always count as a first press.
     */
    private long lastBackTime = 0;
    /**
     * Set by checkUpdate when a newer version is found and read by downloadApk, which does nothing
     * while it is empty.
     */
    private String apkUrl;
    /**
     * Kept so dismissPopup() can close the popup opened by the latest onMoreClick.
     */
    private UploadImageMethodPopup uploadImageMethodPopup;

    public interface OnTimePickerClickListener {
        void onClick(Date date);
    }

    /**
     * 日期选择器未选就关闭
     */
    public interface OnTimePickerCancelListener {
        void onCancel();
    }

    public interface OnPickViewClickListener {
        void onClick(int options1, int options2, int options3);
    }

    /**
     * 单列选择(choosePickView)
     */
    public interface OnItemChooseListener {
        void onChoose(int position);
    }

    /**
     * 微信分享：好友 / 朋友圈
     */
    public static class MyWxShareClickListener implements WxShareCallBack {

        @Override
        public void onShareFriend(Context context, String url, String title, String content, Bitmap bitmap) {
            // The last argument selects the target: 0 here for friends, 1 in onShareCircle.
            WxShareAndLoginUtils.WxUrlShare(context, url, title, content, bitmap, 0);
        }

        @Override
        public void onShareCircle(Context context, String url, String title, String content, Bitmap bitmap) {
            WxShareAndLoginUtils.WxUrlShare(context, url, title, content, bitmap, 1);
        }
    }

    /*************************************************************************************
     *                                   生命周期
     *************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mContext and loginBean are set before initPresenter so presenters built there can use
        // them, and the page joins AppManager's stack before any subclass code in onCreate runs.
        super.onCreate(savedInstanceState);
        mContext = this;
        myApplication = MyApplication.getMyApplication();
        AppManager.getAppManager().addActivity(this);
        loginBean = InputUtil.getLoginBean(this);
        // EventBus rejects a subscriber class without @Subscribe methods; onEventMainThread below
        // gives every subclass at least one.
        EventBus.getDefault().register(this);
        initPresenter();
        // versionChecked is static, so only the first activity created in the process checks on
        // its own; later checks come from appStatus or from manual calls with hasTip true.
        if (!versionChecked) {
            checkUpdate(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 同一页面再次启动(回到前台)时由 MyApplication 回调 appStatus
        MyApplication.setOnCheckLifeBack(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with register in onCreate; without it EventBus would keep delivering
        // events to the destroyed page.
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        EventBus.getDefault().unregister(this);
        // The shared upload dialog is closed so it does not outlive the window it belongs to.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 回到前台：重新检查版本
     */
    @Override
    public void appStatus() {
        // Called through the callback registered in onResume, so it runs on the most recently
        // resumed activity; with hasTip false the check only posts the red-dot event and, for a
        // new version, prepares selfDialog.
        checkUpdate(false);
    }

    /**
     * 子类初始化界面
     */
    public void initView() {
    }

    /**
     * 子类加载数据
     */
    public void loadDate() {
    }

    /**
     * 子类需要适配器时重写
     */
    public void initAdapter() {
    }

    /**
     * 多语言切换后更新界面
     */
    public void updateView() {
        // updateLocal is the hook subclasses override; updateView itself can be overridden to do
        // more around it.
        updateLocal();
    }

    public void updateLocal() {
    }

    /**
     * 语言切换后刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventFilterBean event) {
        // Only filter events that carry a language update cause a refresh; other EventFilterBean
        // payloads, such as red counts, are ignored here.
        if (event != null && event.eventBusUpdateLanguageBean != null) {
            updateView();
        }
    }

    public Context getContext() {
        return this;
    }

    /*************************************************************************************
     *                                   多语言
     *************************************************************************************/

    public String getText(String java) {
        // The three overloads delegate to LanguageV2Util with the Chinese source text as key; the
        // extra arguments are passed through unchanged.
        return LanguageV2Util.getText(java);
    }

    public String getText(String java, Object obj) {
        return LanguageV2Util.getText(java, obj);
    }

    public String getText(String java, Long companyModelId, Integer companyModelType) {
        return LanguageV2Util.getText(java, companyModelId, companyModelType);
    }

    /**
     * 切换界面语言：1 中文，2 英文
     */
    public void switchLanguage(int languageCode) {
        // Any code other than 1 falls back to English; Locale.setDefault also changes
        // default-locale formatting for the rest of the process.
        Locale locale = languageCode == 1 ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        Locale.setDefault(locale);
        // Both the activity's and the application's Resources are updated, so strings loaded
        // through either context follow the new locale.
        updateLocale(getResources(), locale);
        updateLocale(getApplicationContext().getResources(), locale);
    }

    private void updateLocale(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * 公司的语言版本比本地记下的新时返回 true，并记下新的版本号
     */
    public boolean compareLanguageVersionCode(LoginBean loginBean) {
        // The stored version is kept per company id; if 3 is stored and the company reports 5,
        // then 5 is saved and true returned, and a second call with 5 returns false.
        // loginBean.company must not be null.
        String key = "languageVersion" + loginBean.companyId;
        int version = loginBean.company.languageVersion;
        if (version > MyApplication.getMyApplication().getDefaultLanguageVersionCode(key)) {
            MyApplication.getMyApplication().setDefaultLanguageVersionCode(key, version);
            return true;
        }
        return false;
    }

    /**
     * 语言包有新版本时从服务端取回并保存（LanguageUtil.getValueByKey 读取）
     */
    public void getLanguage(boolean isNewVersion) {
        // Skips the request when no new version is reported and a language pack is already stored;
        // with nothing stored it always fetches.
        if (!isNewVersion && !TextUtils.isEmpty(MyApplication.getMyApplication().getLanguageValue())) {
            return;
        }
        // false here matches refresh's isShow argument, so no loading indicator is shown for this
        // background fetch.
        new Api(this, new OnNetRequest(this, false, handlerMain) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                MyApplication.getMyApplication().setLanguageValue(data);
            }
        }).getLanguages();
    }

    /*************************************************************************************
     *                                   提示、加载框
     *************************************************************************************/

    public void showShortToast(String msg) {
        // Null or empty messages are dropped silently, so callers can pass a server message
        // without checking it.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        android.widget.Toast.makeText(this, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(int resId) {
        // This overload has no such check; getString throws Resources.NotFoundException for an
        // unknown id.
        android.widget.Toast.makeText(this, getString(resId), android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * 必填项提示，value 为该项的标题(末尾的冒号去掉)
     */
    public void showValueNotEmpty(String value) {
        // Trims, then strips trailing ASCII or full-width colons one at a time, trimming after
        // each; e.g. " Name ：" becomes "Name", which fills the "${content}" placeholder of the
        // translated template.
        String label = value == null ? "" : value.trim();
        while (label.endsWith(":") || label.endsWith("：")) {
            label = label.substring(0, label.length() - 1).trim();
        }
        Map<String, String> placehold = new HashMap<>();
        placehold.put("content", label);
        showShortToast(LanguageV2Util.fillTempText(getText("${content}不能为空"), placehold));
    }

    @Override
    public void showLoading(String tip) {
        // The tip text is not passed on; every caller gets the same LoadingHelper indicator, which
        // stopLoading hides.
        LoadingHelper.getInstance().showLoading(this);
    }

    @Override
    public void stopLoading() {
        LoadingHelper.getInstance().hideLoading();
    }

    @Override
    public void showErrorTip(String msg) {
        showShortToast(msg);
    }

    /**
     * 请求失败，通知 handler (-2)
     */
    public void requestFailer(Handler handler) {
        // A null handler is ignored; handlerMain has no case for -2, so this only has an effect
        // with a page's own handler.
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = -2;
            handler.sendMessage(msg);
        }
    }

    /*************************************************************************************
     *                                   MVP
     *************************************************************************************/

    /**
     * 子类在这里用 getPresenter 建立自己的 Presenter，onCreate 时调用
     */
    @Override
    public void initPresenter() {
    }

    @SuppressWarnings("unchecked")
    public BasePresenter getPresenter(Class<? extends BasePresenter> presenterClass, Class<? extends BaseModel> modelClass) {
        try {
            // Reflection needs public no-argument constructors on both classes; their failures are
            // rethrown unchecked, so a wrong class fails the caller instead of returning null.
            BasePresenter presenter = presenterClass.newInstance();
            presenter.mContext = this;
            // mContext is set first, so it is already available while setVM wires this activity as
            // the view and the new model into the presenter.
            presenter.setVM(this, modelClass.newInstance());
            return presenter;
        } catch (IllegalAccessException | InstantiationException e) {
            throw new RuntimeException(e);
        }
    }

    /*************************************************************************************
     *                                   登录、退出、按键
     *************************************************************************************/

    /**
     * 去登录页(Flutter 登录页)
     */
    public void onLogin() {
        // The extras pick the engine, channel and login mode for FlutterPageActivity; finish
        // removes this page so back does not return to it.
        Intent intent = new Intent(this, FlutterPageActivity.class);
        intent.putExtra("engine_id", "login_engine_id");
        intent.putExtra("channel", "wg/native_get");
        intent.putExtra("toLogin", true);
        startActivity(intent);
        finish();
    }

    /**
     * 退出登录：通知服务端，清除本地登录信息，回到登录页
     */
    public void onLoginOut() {
        // Local login state is cleared on both outcomes, so the user is logged out on this device
        // even when the server call fails.
        new Api(this, new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                clearLoginAndToLogin();
            }

            @Override
            public void onFailure(String strMsg) {
                super.onFailure(strMsg);
                clearLoginAndToLogin();
            }
        }).loginOut();
    }

    private void clearLoginAndToLogin() {
        MyApplication m = MyApplication.getMyApplication();
        // Tokens are set to null and the login flag to an empty string before the login page
        // launches.
        m.setToken(null);
        m.setAccessToken(null);
        m.setHasLogin("");
        FlutterPageActivity.launch(this, true);
    }

    /**
     * 首页返回键：两秒内按两次退出
     */
    public boolean onMyKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms exit: presses at 0 and 1500 ms call finishAffinity,
            // closing this activity and those below it in the task, while presses at 0 and 2500 ms
            // only show the hint again and restart the window.
            long now = System.currentTimeMillis();
            if (now - lastBackTime > 2000) {
                lastBackTime = now;
                showShortToast(getText("再按一次退出程序"));
            } else {
                finishAffinity();
            }
            return true;
        }
        // Back always returns true so the system does not also handle it; other keys get the
        // normal handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 刷新登录信息(不通知)
     */
    public void refresh() {
        // No handler and no loader: only the saved login data and loginBean are updated.
        refresh(null, 0, false);
    }

    public void refresh(Handler handler, int what) {
        refresh(handler, what, false);
    }

    /**
     * 刷新登录信息并保存，完成后向 handler 发 what
     *
     * @param isShow 是否显示加载框
     */
    public void refresh(final Handler handler, final int what, boolean isShow) {
        new Api(this, new OnNetRequest(this, isShow, handlerMain) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // A null parse result leaves the saved login and loginBean unchanged and sends
                // nothing to the handler.
                LoginBean bean = JSON.parseObject(data, LoginBean.class);
                if (bean == null) {
                    return;
                }
                // Saved and assigned before the message, so a page reading the cache or loginBean
                // when the message arrives sees the new data.
                LoginInfoSave.saveInfo(BaseActivity.this, bean);
                loginBean = bean;
                if (handler != null) {
                    handler.sendEmptyMessage(what);
                }
            }
        }).refresh(MyApplication.getMyApplication().getRegistration(), MyApplication.getMyApplication().getMobileType());
    }

    /**
     * 重新读取本地缓存的登录信息
     */
    public void updateCacheInfo() {
        loginBean = InputUtil.getLoginBean(this);
    }

    /**
     * 推送通道：华为手机用华为推送，其他用极光推送
     */
    public void initPush() {
        // Build.MANUFACTURER is lowercased with Locale.ROOT so the result does not depend on the
        // device language; a name containing either string gives mobile type 2, any other gives 1,
        // and refresh sends this value with the registration id.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        MyApplication.getMyApplication().setMobileType(manufacturer.contains("huawei") || manufacturer.contains("honor") ? 2 : 1);
    }

    /*************************************************************************************
     *                                   版本更新
     *************************************************************************************/

    /**
     * 检查新版本：有新版本时通知红点并准备更新对话框(selfDialog)
     *
     * @param hasTip 是否提示(有新版本时弹出更新框，没有时提示已是最新)
     */
    public void checkUpdate(final boolean hasTip) {
        // Marked before the request, so a failed or slow check still counts and no other new page
        // starts a second automatic check.
        versionChecked = true;
        new Api(this, new OnNetRequest(this, hasTip, handlerMain) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                JSONObject version = TextUtils.isEmpty(data) ? null : JSON.parseObject(data);
                // An empty body, or one without versionCode (fastjson's getIntValue gives 0),
                // counts as up to date.
                boolean hasNew = version != null && version.getIntValue("versionCode") > BuildConfig.VERSION_CODE;
                // Posted on every success, so a dot shown earlier is cleared once no update is
                // pending.
                EventBus.getDefault().post(new RedDotShowEvent(hasNew));
                if (!hasNew) {
                    if (hasTip) {
                        showShortToast(getText("当前已是最新版本"));
                    }
                    return;
                }
                // Stored before the dialog exists, so the download started from its button can
                // read it.
                apkUrl = version.getString("url");
                String content = version.getString("content");
                String message = getText("发现新版本") + " " + version.getString("versionName")
                        + (TextUtils.isEmpty(content) ? "" : "\n" + content);
                // The confirm button goes through applyPermission with code 4, which ends in
                // downloadApk either at once or after the storage permission is granted.
                selfDialog = DialogHelper.buildDialogConfirm(BaseActivity.this, message, getText("立即更新"), getText("取消"),
                        (d, which) -> applyPermission(4, getText("请打开存储权限"), Manifest.permission.WRITE_EXTERNAL_STORAGE));
                // On automatic checks the dialog is only built and kept in selfDialog; isFinishing
                // keeps it from being shown on a page that is closing.
                if (hasTip && !isFinishing()) {
                    selfDialog.show();
                }
            }

            // Unlike onSuccess, this override does not call super; it closes the upload dialog if
            // open and shows the error only for manual checks.
            @Override
            public void onFailure(String strMsg) {
                // 自动检查不打扰用户，只在主动检查时提示
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (hasTip) {
                    showShortToast(strMsg);
                }
            }
        }).getAppVersion();
    }

    /**
     * 下载新版本安装包并安装
     */
    public void downloadApk() {
        // Does nothing until checkUpdate has found a version with a URL.
        if (TextUtils.isEmpty(apkUrl)) {
            return;
        }
        showShortToast(getText("正在下载"));
        DownloadUtil.getInstance().download(apkUrl, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final String path) {
                // DownloadUtil calls back on its download thread, so both outcomes hop to the UI
                // thread before starting activities or showing toasts.
                runOnUiThread(() -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The file is handed to the package installer by file Uri and the APK MIME
                    // type; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                    intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
                    startActivity(intent);
                });
            }

            // Progress is ignored; the user only sees the toast shown before the download starts.
            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                runOnUiThread(() -> showShortToast(getText("下载失败")));
            }
        });
    }

    /*************************************************************************************
     *                                   权限
     *************************************************************************************/

    /**
     * 申请权限：已有权限直接回调 hasPermission，否则向系统申请，结果回调 onPermissionsGranted
     */
    public void applyPermission(int requestCode, String rationale, String... perms) {
        // When every permission is already held this goes straight to hasPermission, so
        // hasPermission and onPermissionsGranted must handle the same request codes.
        if (EasyPermissions.hasPermissions(this, perms)) {
            hasPermission(this, requestCode);
        } else {
            noPermission(requestCode, rationale, perms);
        }
    }

    @Override
    public void noPermission(int requestCode, String rationale, String... perms) {
        // EasyPermissions shows the rationale when the system calls for it and then asks; the
        // answer arrives through onRequestPermissionsResult.
        EasyPermissions.requestPermissions(this, rationale, requestCode, perms);
    }

    /**
     * 已有权限；4 为下载新版本，7 拍照、8 相册(个人资料换头像)
     */
    @Override
    public void hasPermission(Context context, int requestCode) {
        // Only 4, 7 and 8 act here; any other code, such as the one toAddImage passes, is left to
        // subclasses that override this.
        if (requestCode == 4) {
            downloadApk();
        } else if (requestCode == 7) {
            takePhoto();
        } else if (requestCode == 8) {
            chooseFromAlbum();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied on this
        // activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Same dispatch as hasPermission; when a request code is added, both methods need it.
        if (requestCode == 4) {
            downloadApk();
        } else if (requestCode == 7) {
            takePhoto();
        } else if (requestCode == 8) {
            chooseFromAlbum();
        }
    }

    /**
     * Denials are ignored, so the requested action simply does not start.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /*************************************************************************************
     *                                   页面跳转
     *************************************************************************************/

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * A null bundle starts the activity with no extras; the same holds for
     * onStartActivityForResult.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void onStartActivityForResult(Class<?> cls, int requestCode) {
        onStartActivityForResult(cls, null, requestCode);
    }

    public void onStartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 用 fragment 替换容器内容
     *
     * @param isAddToBackStack 是否加入回退栈
     * @param bundle           fragment 的参数，可为 null
     */
    public void transFragment(int containerId, Fragment fragment, boolean isAddToBackStack, String tag, Bundle bundle) {
        // Arguments can only be set before the fragment is attached, so they are set before the
        // transaction is built.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes the fragments currently in the container; the tag also names the back
        // stack entry when one is added.
        transaction.replace(containerId, fragment, tag);
        if (isAddToBackStack) {
            transaction.addToBackStack(tag);
        }
        // commitAllowingStateLoss does not throw after onSaveInstanceState, at the cost that this
        // change can be lost if the activity state is restored later.
        transaction.commitAllowingStateLoss();
    }

    public void transFragment(int containerId, Fragment fragment, boolean isAddToBackStack, String tag) {
        transFragment(containerId, fragment, isAddToBackStack, tag, null);
    }

    public void showFragment(int containerId, Fragment fragment, boolean isAddToBackStack) {
        // The class's simple name is used as tag and back stack name, so findFragmentByTag can
        // find it by that name.
        transFragment(containerId, fragment, isAddToBackStack, fragment.getClass().getSimpleName(), null);
    }

    /**
     * 建议列表(AdviseFragment)
     *
     * @param createType 列表类型，1 全部，4 我的
     */
    public AdviseFragment initAdviseFragment(int modelType, long companyModelsId, int createType) {
        // Arguments are set here, so the returned fragment can be passed to transFragment without
        // a bundle.
        AdviseFragment fragment = new AdviseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("modelType", modelType);
        bundle.putLong("companyModelsId", companyModelsId);
        bundle.putInt("adviseCreateType", createType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * pdf 查看
     *
     * @param source   来源
     * @param baseUrl  地址前缀
     * @param url      地址
     * @param sourceId 来源 id
     */
    public void toPdfWebViewActivity(int source, String title, String baseUrl, String url, long sourceId) {
        Bundle bundle = new Bundle();
        bundle.putInt("web_pdf_source", source);
        bundle.putString("web_title", title);
        // Null parts become empty strings so the URL never contains the text "null"; e.g. base
        // "files/" with url null gives "files/".
        bundle.putString("web_url", (baseUrl == null ? "" : baseUrl) + (url == null ? "" : url));
        bundle.putLong("web_source_id", sourceId);
        startActivity(WebViewPdfActivity.class, bundle);
    }

    /**
     * 网页查看
     *
     * @param webType 网页类型
     */
    public void toCommonWebViewActivity(int source, int webType, String title, String baseUrl, String url, long sourceId) {
        Bundle bundle = new Bundle();
        bundle.putInt("web_pdf_source", source);
        bundle.putInt("web_type", webType);
        bundle.putString("web_title", title);
        // Joins the URL the same way as toPdfWebViewActivity.
        bundle.putString("web_url", (baseUrl == null ? "" : baseUrl) + (url == null ? "" : url));
        bundle.putLong("web_source_id", sourceId);
        startActivity(WebCommonActivity.class, bundle);
    }

    /**
     * 建议详情，bundle 带 adviseId(和 currentIndex)
     */
    public void toSuggestionDetailActivity(int modelType, Bundle bundle) {
        // bundle must not be null; a missing currentIndex or adviseId reads as 0.
        ActivitySkipUtil.toSuggestionDetailActivity(this, modelType, bundle.getLong("adviseId"), bundle.getInt("currentIndex", 0));
    }

    /**
     * 安灯异常详情
     */
    public void toZcExceptionDetailActivity(long objectId, long commentId) {
        Bundle bundle = new Bundle();
        bundle.putLong("objectId", objectId);
        bundle.putLong("commentId", commentId);
        startActivity(ZcExceptionDetailActivity.class, bundle);
    }

    /**
     * 安灯列表(工单、工序、异常)
     */
    public void toZcListActivity(int createType, String titleValue, String titleRightValue) {
        // The public overloads fill the ids they do not take with -1.
        toZcListActivity(createType, -1, titleValue, titleRightValue, -1, -1);
    }

    public void toZcListActivity(int createType, long productTypeId, String titleValue, String titleRightValue) {
        toZcListActivity(createType, productTypeId, titleValue, titleRightValue, -1, -1);
    }

    public void toZcListActivity(int createType, String titleValue, String titleRightValue, long zcAndonProcessId, long exceptionTypeId) {
        toZcListActivity(createType, -1, titleValue, titleRightValue, zcAndonProcessId, exceptionTypeId);
    }

    private void toZcListActivity(int createType, long productTypeId, String titleValue, String titleRightValue,
                                  long zcAndonProcessId, long exceptionTypeId) {
        Bundle bundle = new Bundle();
        // All six keys are always written, with -1 for ids that do not apply.
        bundle.putInt("createType", createType);
        bundle.putLong("productTypeId", productTypeId);
        bundle.putString("titleValue", titleValue);
        bundle.putString("titleRightValue", titleRightValue);
        bundle.putLong("zcAndonProcessId", zcAndonProcessId);
        bundle.putLong("exceptionTypeId", exceptionTypeId);
        startActivity(ZcListActivity.class, bundle);
    }

    /**
     * 上报安灯异常：异常类型、负责人、描述、图片、附件
     *
     * @param exceptionTypeId  异常父类 id
     * @param zcAndonProcessId 工单 id
     */
    public void toCompanyModelEMeetingActivity(String title, long exceptionTypeId, long zcAndonProcessId) {
        ArrayList<ZcCreateExceptionBean> beans = new ArrayList<>();
        // Rows are added in display order: exception type, person in charge, description,
        // pictures, attachments; the number passed to ZcCreateExceptionBean sets each row's kind.
        ZcCreateExceptionBean typeBean = new ZcCreateExceptionBean(11);
        typeBean.setContentHint(getText("请选择异常类型"));
        typeBean.setLeftValue(getText("异常类型") + "：");
        beans.add(typeBean);

        ZcCreateExceptionBean chargeBean = new ZcCreateExceptionBean(8);
        chargeBean.setContentHint(getText("请选择"));
        chargeBean.setLeftValue(getText("负责人") + "：");
        beans.add(chargeBean);

        ZcCreateExceptionBean descBean = new ZcCreateExceptionBean(6);
        descBean.setContentHint(getText("请描述问题内容"));
        beans.add(descBean);

        List<FileEntity> medias = new ArrayList<>();
        // The picture row starts with one FileEntity whose name and path are both "file_add" and
        // whose type is 5.
        medias.add(new FileEntity("file_add", "file_add", 5));
        beans.add(new ZcCreateExceptionBean(2, new MeetingPictureBean(medias)));

        ZcCreateExceptionBean fileBean = new ZcCreateExceptionBean(7);
        fileBean.setLeftValue(getText("附件"));
        beans.add(fileBean);

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // The rows travel as a Parcelable list, so ZcCreateExceptionBean must stay Parcelable.
        bundle.putParcelableArrayList("zcCreateExceptionBeans", beans);
        bundle.putLong("zcExceptionParentTypeId", exceptionTypeId);
        bundle.putLong("zcAndonProcessId", zcAndonProcessId);
        startActivity(CompanyModelZcActivity.class, bundle);
    }

    /*************************************************************************************
     *                                   选择器
     *************************************************************************************/

    /**
     * 日期选择
     *
     * @param editTexts        打开前收起这些输入框的键盘，可为 null
     * @param type             选择的精度
     * @param completeListener 选好后回调
     * @param calendar         打开时显示的时间，null 为当前时间
     */
    public void chooseDate(List<?> editTexts, TimePickerView.Type type, OnTimePickerClickListener completeListener, Calendar calendar) {
        chooseDate(editTexts, type, completeListener, null, calendar);
    }

    /**
     * 日期选择，未选就关闭时回调 cancelListener
     */
    public void chooseDate(List<?> editTexts, TimePickerView.Type type, final OnTimePickerClickListener completeListener,
                           final OnTimePickerCancelListener cancelListener, Calendar calendar) {
        closeSoftWareKeyboard(editTexts);
        // One-element array so the inner listener can set a flag the dismiss lambda reads; a pick
        // sets it, so a dismiss that follows a pick does not report a cancel.
        final boolean[] chosen = {false};
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                chosen[0] = true;
                if (completeListener != null) {
                    completeListener.onClick(date);
                }
            }
        }).setType(type).setDate(calendar == null ? Calendar.getInstance() : calendar).build();
        // The dismiss listener is installed only when a cancel listener exists.
        if (cancelListener != null) {
            timePickerView.setOnDismissListener(o -> {
                if (!chosen[0]) {
                    cancelListener.onCancel();
                }
            });
        }
        timePickerView.show();
    }

    /**
     * 日期选择(年月日)
     */
    public void chooseDate(List<?> editTexts, OnTimePickerClickListener completeListener) {
        chooseDate(editTexts, TimePickerView.Type.YEAR_MONTH_DAY, completeListener, null, null);
    }

    /**
     * 一级选项
     */
    public void showPickView(Context context, List<?> editTexts, List<String> items, OnPickViewClickListener listener) {
        showPickView(context, editTexts, items, null, null, listener);
    }

    /**
     * 二级选项
     */
    public void showPickView(Context context, List<?> editTexts, List<String> items, List<List<String>> items2, OnPickViewClickListener listener) {
        showPickView(context, editTexts, items, items2, null, listener);
    }

    /**
     * 三级选项，选好后回调三级的位置(没有的级为 0)。optionsPickerView 保留本次的选择器
     */
    public void showPickView(Context context, List<?> editTexts, List<String> items, List<List<String>> items2,
                             List<List<List<String>>> items3, final OnPickViewClickListener listener) {
        closeSoftWareKeyboard(editTexts);
        // With nothing to show, a toast replaces the picker and the listener never runs, so
        // listeners only get positions from a non-empty list.
        if (items == null || items.isEmpty()) {
            showShortToast(getText("暂无数据"));
            return;
        }
        OptionsPickerView<String> pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (listener != null) {
                    listener.onClick(options1, options2, options3);
                }
            }
        }).build();
        // Passing null for items2 and items3 gives the one- and two-level forms used by the
        // overloads above.
        pickerView.setPicker(items, items2, items3);
        // Only the latest picker is kept in the field.
        optionsPickerView = pickerView;
        pickerView.show();
    }

    /**
     * 单列选择，回调选中的位置
     */
    public void choosePickView(List<String> items, final OnItemChooseListener listener) {
        // No edit texts are passed, so no keyboard is closed; only the first column's position is
        // forwarded.
        showPickView(this, null, items, (options1, options2, options3) -> {
            if (listener != null) {
                listener.onChoose(options1);
            }
        });
    }

    /**
     * 区域选择：先取当前模块的区域
     */
    public void chooseArea() {
        // Fetches this module's areas, then passes them on with the current companyModelsId from
        // MyApplication and type -1.
        new Api(this, new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                List<AreasBean> areas = JSON.parseArray(data, AreasBean.class);
                chooseArea(areas, loginBean, MyApplication.getMyApplication().getCompanyModelsId());
            }
        }).getAreas();
    }

    public void chooseArea(List<AreasBean> areas, LoginBean loginBean, long companyModelsId) {
        chooseArea(areas, loginBean, companyModelsId, -1);
    }

    /**
     * 区域选择页：一层层选到没有下级的区域为止(或点确定)，结果以 EventBusAreaBean(type) 发出
     */
    public void chooseArea(List<AreasBean> areas, LoginBean loginBean, long companyModelsId, int type) {
        if (areas == null || areas.isEmpty()) {
            showShortToast(getText("暂无数据"));
            return;
        }
        // The list is copied, so the caller's list is not the one stored in MyApplication and sent
        // to the selection page.
        ArrayList<AreasBean> list = new ArrayList<>(areas);
        MyApplication app = MyApplication.getMyApplication();
        // 上次选择留下的路径不带进这一次
        app.setAreasBean(null);
        app.setHasChooseAreasList(null);
        app.setChooseAreasBeanList(list);
        Bundle bundle = new Bundle();
        bundle.putInt("level", 0);
        bundle.putInt("currentLevel", 1);
        bundle.putParcelableArrayList("areas", list);
        bundle.putInt("type", type);
        startActivity(ChooseAreaActivity.class, bundle);
    }

    /**
     * 公司全部区域，areasBean 放在最前(例如“全部”)
     */
    public void chooseCompanyAllAreas(final AreasBean areasBean) {
        // Requests on the io scheduler and delivers on the main thread; the loader is shown on
        // subscribe and hidden in doFinally whether the call succeeds or fails.
        RestClient.create().url("v2/appServer/baseInfo/companyModelsArea/getCompanyModelsArea").build().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading(""))
                .doFinally(this::stopLoading)
                .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    @Override
                    public void onNext(String body) {
                        // A null parse gives an empty list, so the page still opens, with the
                        // given areasBean as its only entry.
                        List<AreasBean> areasBeanList = JSON.parseArray(body, AreasBean.class);
                        if (areasBeanList == null) {
                            areasBeanList = new ArrayList<>();
                        }
                        // Index 0 puts the extra entry ahead of the company's areas.
                        areasBeanList.add(0, areasBean);
                        chooseArea(areasBeanList, loginBean, MyApplication.getMyApplication().getCompanyModelsId());
                    }
                });
    }

    /**
     * 在区域树中找 id 对应的区域
     */
    public AreasBean getAreaBean(List<AreasBean> areas, long areaId) {
        if (areas == null) {
            return null;
        }
        // Depth-first: each area is checked before its children and the first match wins; e.g. in
        // [A(1) with child B(2), C(3)] searching 2 checks A, then B, and never reaches C.
        for (AreasBean area : areas) {
            if (area.id == areaId) {
                return area;
            }
            AreasBean child = getAreaBean(area.areas, areaId);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * 部门选择(从 dept 开始)，结果以 EventDeptBean(type -1) 发出
     */
    public void chooseDept(DepartmentBean dept) {
        chooseDept(dept, -1);
    }

    public void chooseDept(DepartmentBean dept, int type) {
        List<String> pathName = new ArrayList<>();
        // The breadcrumb starts with the department's name in the current language; dept must not
        // be null here, although getDeptAndEmployeeBeanByDept accepts null.
        pathName.add(LanguageUtil.getValueByString(dept.name, dept.englishName));
        ChooseDeptOrEmployeeActivity.onLaunch(this, true, dept, pathName, type, getDeptAndEmployeeBeanByDept(dept));
    }

    /**
     * 部门的下级部门
     */
    public List<DeptAndEmployeeBean> getDeptAndEmployeeBeanByDept(DepartmentBean dept) {
        List<DeptAndEmployeeBean> list = new ArrayList<>();
        if (dept != null && dept.departments != null) {
            for (DepartmentBean child : dept.departments) {
                // Only sub-departments are listed, as kind 1, with no people; a null dept or one
                // without children gives an empty list.
                list.add(new DeptAndEmployeeBean(child, null, null, 1));
            }
        }
        return list;
    }

    /**
     * 部门及其全部下级部门
     */
    public List<DepartmentBean> findAllDept(DepartmentBean dept) {
        // Pre-order: a department comes before its sub-departments; e.g. R with children X (which
        // has X1) and Y gives [R, X, X1, Y].
        List<DepartmentBean> list = new ArrayList<>();
        if (dept != null) {
            list.add(dept);
            if (dept.departments != null) {
                for (DepartmentBean child : dept.departments) {
                    list.addAll(findAllDept(child));
                }
            }
        }
        return list;
    }

    /**
     * 本部门中选人(提出人等)，结果以 EventEmployeeBean(type -1) 发出
     */
    public void chooseEmpWithThisDept(LoginBean loginBean, int modelType) {
        chooseEmpWithThisDept(loginBean, modelType, -1, MyApplication.getMyApplication().getCompanyModelsId());
    }

    public void chooseEmpWithThisDept(LoginBean loginBean, int modelType, long companyModelsId) {
        chooseEmpWithThisDept(loginBean, modelType, -1, companyModelsId);
    }

    public void chooseEmpWithThisDept(LoginBean loginBean, int modelType, int type, long companyModelsId) {
        List<String> pathName = new ArrayList<>();
        // loginBean and its department must be set; the result comes back as MSG_EMP_LIST on
        // handlerMain, which opens the selection page through formatEmpToDeptAndEmp.
        pathName.add(LanguageUtil.getValueByString(loginBean.department.name, loginBean.department.englishName));
        getEmpListByDeptId(pathName, loginBean.department, type, MSG_EMP_LIST, handlerMain);
    }

    /**
     * 从部门 dept 开始选人
     */
    public void chooseEmployee(List<String> pathName, DepartmentBean dept) {
        chooseEmployee(pathName, dept, -1);
    }

    public void chooseEmployee(List<String> pathName, DepartmentBean dept, int type) {
        getEmpListByDeptId(pathName, dept, type, MSG_EMP_LIST, handlerMain);
    }

    /**
     * 从部门 dept 开始选人，人员取 departmentId 部门的
     */
    public void chooseEmployee(List<String> pathName, DepartmentBean dept, long departmentId, int type) {
        // People come from departmentId while sub-departments and breadcrumb come from dept, so
        // the two may be different departments.
        requestEmpList(pathName, dept, departmentId, type, MSG_EMP_LIST, handlerMain);
    }

    /**
     * 取部门人员，结果(人员、路径、部门、类型)放在消息的 Bundle 里发给 handler，由 formatEmpToDeptAndEmp 打开选择页
     */
    public void getEmpListByDeptId(List<String> pathName, DepartmentBean dept, int type, int what, Handler handler) {
        // A null dept sends -1 as the department id.
        requestEmpList(pathName, dept, dept == null ? -1 : dept.id, type, what, handler);
    }

    private void requestEmpList(final List<String> pathName, final DepartmentBean dept, long departmentId,
                                final int type, final int what, final Handler handler) {
        new Api(this, new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                List<Employee> employees = JSON.parseArray(data, Employee.class);
                Bundle bundle = new Bundle();
                // Lists are copied into ArrayLists because Bundle only stores ArrayList; null
                // lists become empty ones, so the reader always finds both keys.
                bundle.putParcelableArrayList("employees", employees == null ? new ArrayList<Employee>() : new ArrayList<>(employees));
                bundle.putStringArrayList("pathName", pathName == null ? new ArrayList<String>() : new ArrayList<>(pathName));
                bundle.putSerializable("department", dept);
                bundle.putInt("type", type);
                // handler must not be null; the caller's what is used, so a handler other than
                // handlerMain can take the result.
                Message message = handler.obtainMessage(what);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }).getDepartmentChild(departmentId);
    }

    /**
     * 把 getEmpListByDeptId 的结果(下级部门 + 人员)交给人员选择页
     */
    public void formatEmpToDeptAndEmp(Bundle bundle) {
        DepartmentBean dept = (DepartmentBean) bundle.getSerializable("department");
        List<Employee> employees = bundle.getParcelableArrayList("employees");
        List<String> pathName = bundle.getStringArrayList("pathName");
        // A missing type reads as -1, the default the public overloads use.
        int type = bundle.getInt("type", -1);
        // Sub-departments (kind 1) come first, then people (kind 2); e.g. 2 sub-departments and 3
        // people give 5 rows with the departments on top.
        List<DeptAndEmployeeBean> list = getDeptAndEmployeeBeanByDept(dept);
        if (employees != null) {
            for (Employee employee : employees) {
                list.add(new DeptAndEmployeeBean(null, employee, null, 2));
            }
        }
        // With neither departments nor people, a toast shows and no page opens.
        if (list.isEmpty()) {
            showShortToast(getText("暂无数据"));
            return;
        }
        ChooseDeptOrEmployeeActivity.onLaunch(this, false, dept, pathName, type, list);
    }

    /**
     * 人员管理：取部门的下级部门和人员
     */
    public void getManagerEmps(long departmentId) {
        getManagerEmps(departmentId, -1);
    }

    public void getManagerEmps(final long departmentId, final int type) {
        new Api(this, new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                ManagerBean managerBean = JSON.parseObject(data, ManagerBean.class);
                // pathName stays empty only when findDeptInLogin returns null (departmentId 0 or
                // less); an id outside the login tree yields a bean whose name fields are unset.
                DepartmentBean dept = findDeptInLogin(departmentId);
                List<String> pathName = new ArrayList<>();
                if (dept != null) {
                    pathName.add(LanguageUtil.getValueByString(dept.name, dept.englishName));
                }
                dealManagerEmpList(managerBean, dept, pathName, type);
            }
        }).getUserEditList(departmentId);
    }

    /**
     * 登录信息部门树中 id 对应的部门；不在树中时只带 id，departmentId 不大于 0(全部)时为 null
     */
    private DepartmentBean findDeptInLogin(long departmentId) {
        // Ids of 0 or less stand for no specific department and give null.
        if (departmentId <= 0) {
            return null;
        }
        if (loginBean != null) {
            for (DepartmentBean dept : findAllDept(loginBean.department)) {
                if (dept.id == departmentId) {
                    return dept;
                }
            }
        }
        // Not found in the tree: a new bean with only the id set, e.g. 42 gives a DepartmentBean
        // with id 42 and default fields.
        DepartmentBean dept = new DepartmentBean();
        dept.id = departmentId;
        return dept;
    }

    /**
     * getManagerEmps 的结果，页面重写来展示
     */
    public void dealManagerEmpList(ManagerBean managerBean, DepartmentBean deptBean, List<String> pathName, int type) {
    }

    /**
     * 人员管理列表：下级部门(可编辑) + 人员(可编辑)
     */
    public List<DeptAndEmployeeBean> formatDeptAndEmployeeBean(ManagerBean managerBean) {
        List<DeptAndEmployeeBean> list = new ArrayList<>();
        if (managerBean == null) {
            return list;
        }
        if (managerBean.departments != null) {
            for (DepartmentBean dept : managerBean.departments) {
                // isEdit is set on the objects inside managerBean itself; departments become kind
                // 1, and people kind 4 with the employee in the third argument.
                dept.isEdit = true;
                list.add(new DeptAndEmployeeBean(dept, null, null, 1));
            }
        }
        if (managerBean.users != null) {
            for (Employee employee : managerBean.users) {
                employee.isEdit = true;
                list.add(new DeptAndEmployeeBean(null, null, employee, 4));
            }
        }
        return list;
    }

    /**
     * 清除会议选人页的部门、人员缓存
     */
    public void clearDepartmentCache() {
        // Both caches get fresh empty maps, so choices left from an earlier selection page do not
        // carry into the next one.
        MyApplication.getMyApplication().setCacheMeetingEmpEdit(new EMeetingEmpEditBean(new HashMap<Long, DepartmentBean>(), new HashMap<Long, Employee>()));
        MyApplication.getMyApplication().setCacheMeetingEmpGroup(new EMeetingEmpEditBean(new HashMap<Long, DepartmentBean>(), new HashMap<Long, Employee>()));
    }

    /**
     * 会议选人页
     *
     * @param eventFlag       选好后发出的事件标记
     * @param createType      选人页的模式
     * @param bread           路径
     * @param department      当前部门
     * @param employees       已有人员
     * @param maxNo           最多可选
     * @param isCancelSelf    能否取消自己
     * @param preCreateType   上一页的模式
     * @param requestCode     -1 为普通打开，否则等结果
     * @param isMultiSelected 是否多选
     * @param groupBean       分组
     */
    public void toEMeetingEmpEdit(int eventFlag, int createType, String title, String titleRight, List<? extends Parcelable> bread,
                                  DepartmentBean department, List<Employee> employees, int maxNo, boolean isCancelSelf,
                                  int preCreateType, int requestCode, boolean isMultiSelected, GroupBean groupBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("e_meeting_event_flag", eventFlag);
        bundle.putInt("create_type", createType);
        bundle.putString("create_title", title);
        bundle.putString("create_title_right", titleRight);
        // Null bread or employees stay null in the Bundle rather than becoming empty lists.
        bundle.putParcelableArrayList("bread", bread == null ? null : new ArrayList<Parcelable>(bread));
        bundle.putSerializable("department", department);
        bundle.putParcelableArrayList("employee", employees == null ? null : new ArrayList<>(employees));
        bundle.putInt("select_max", maxNo);
        bundle.putBoolean("cancel_self", isCancelSelf);
        bundle.putInt("create_type_pre", preCreateType);
        bundle.putBoolean("e_meeting_multi_selected", isMultiSelected);
        bundle.putSerializable("group_bean", groupBean);
        // -1 means no result is expected; any other value starts the page for a result with that
        // request code.
        if (requestCode == -1) {
            startActivity(MeetingEditEmpActivity.class, bundle);
        } else {
            onStartActivityForResult(MeetingEditEmpActivity.class, bundle, requestCode);
        }
    }

    /**
     * 选一个人：单选的会议选人页，结果以 requestCode 为事件标记发出
     */
    public void choosePerson(int requestCode) {
        clearDepartmentCache();
        // Single choice: limit 1, no preselected people, starting at the user's own department
        // with an empty breadcrumb; requestCode is used as the event flag while the activity
        // request code stays -1. loginBean must be set.
        toEMeetingEmpEdit(requestCode, 1, getText("选择人员"), getText("确定"), new ArrayList<DepartmentBean>(),
                loginBean.department, null, 1, true, -1, -1, false, null);
    }

    /**
     * 选多人：多选的会议选人页，带上已选的人
     */
    public void choosePeople(int requestCode, List<Employee> users) {
        clearDepartmentCache();
        // Same as choosePerson but multi-select, up to 50 people, with users passed in as already
        // chosen.
        toEMeetingEmpEdit(requestCode, 1, getText("选择人员"), getText("确定"), new ArrayList<DepartmentBean>(),
                loginBean.department, users, 50, true, -1, -1, true, null);
    }

    /**
     * 分类选择：当前模块的分类
     */
    public void chooseAdviseTypeList(long companyModelsId) {
        // Categories come from the login data, so they are only as current as loginBean.
        chooseAdviseTypeList(findAdviseTypesByModelType(companyModelsId));
    }

    /**
     * 分类选择页，结果以 EventBusCategoryBean 发出
     */
    public void chooseAdviseTypeList(List<AdviseTypesBean> list) {
        if (list == null || list.isEmpty()) {
            showShortToast(getText("暂无数据"));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("adviseTypes", new ArrayList<>(list));
        bundle.putInt("index", -1);
        startActivity(CategoryActivity.class, bundle);
    }

    /**
     * 模块的建议分类(登录信息里的)
     */
    public List<AdviseTypesBean> findAdviseTypesByModelType(long companyModelsId) {
        List<AdviseTypesBean> list = new ArrayList<>();
        if (loginBean != null && loginBean.adviseTypes != null) {
            for (AdviseTypesBean bean : loginBean.adviseTypes) {
                if (bean.companyModelsId == companyModelsId) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * 质量项目选择，选好后显示在 tv 上，并记在 projectBean / projectId
     */
    public void chooseQualityProject(final List<EditText> editTexts, final TextView tv) {
        new Api(this, new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Names are built in the same order as projects, so a picker position indexes both
                // lists.
                final List<ProjectBean> projects = JSON.parseArray(data, ProjectBean.class);
                List<String> names = new ArrayList<>();
                // A null or empty list leaves names empty, so showPickView shows the no-data toast
                // and the lambda never runs.
                if (projects != null) {
                    for (ProjectBean bean : projects) {
                        names.add(LanguageUtil.getValueByString(bean.name, bean.englishName));
                    }
                }
                showPickView(BaseActivity.this, editTexts, names, (options1, options2, options3) -> {
                    // projectBean, projectId and the text of tv change together.
                    projectBean = projects.get(options1);
                    projectId = projectBean.id;
                    tv.setText(names.get(options1));
                });
            }
        }).getProjectList();
    }

    /**
     * 缺陷模式选择，选好后显示在 tv 上，并记在 defectModeBean / defectModeId
     *
     * @param isShow 是否显示加载框
     */
    public void chooseDefectMode(final List<EditText> editTexts, boolean isShow, final TextView tv) {
        RestClient.create().url("appServer/quality/defectModes").build().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // The loader is optional here, but stopLoading always runs in doFinally and
                    // hides whatever LoadingHelper is showing.
                    if (isShow) {
                        showLoading("");
                    }
                })
                .doFinally(this::stopLoading)
                .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    @Override
                    public void onNext(String body) {
                        // Same name-to-position pairing as chooseQualityProject.
                        final List<DefectModeBean> modes = JSON.parseArray(body, DefectModeBean.class);
                        List<String> names = new ArrayList<>();
                        if (modes != null) {
                            for (DefectModeBean bean : modes) {
                                names.add(LanguageUtil.getValueByString(bean.name, bean.englishName));
                            }
                        }
                        showPickView(BaseActivity.this, editTexts, names, (options1, options2, options3) -> {
                            defectModeBean = modes.get(options1);
                            defectModeId = defectModeBean.id;
                            tv.setText(names.get(options1));
                        });
                    }
                });
    }

    /**
     * 班次列表，取到后记在 classRunBeanList，再通知 handler
     *
     * @param onNetRequest 页面自己的请求对象，这里另建请求
     */
    public void getClassRunList(final Handler handler, OnNetRequest onNetRequest, final int what) {
        new Api(this, new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // The list is stored before the message so the handler can read classRunBeanList;
                // handler must not be null.
                classRunBeanList = JSON.parseArray(data, ClassRunBean.class);
                handler.sendEmptyMessage(what);
            }
        }).getClassRun();
    }

    /**
     * 扫码完成，通知 handler
     */
    public void scanFinish(String qrCode, final Handler handler, final int what) {
        new Api(this, new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Only success is reported to handler; the response data is not used.
                handler.sendEmptyMessage(what);
            }
        }).finishScan(qrCode);
    }

    /*************************************************************************************
     *                                   对话框
     *************************************************************************************/

    /**
     * 消息对话框
     *
     * @param isCancelable 点外部能否关闭
     */
    public void openEMeetingDialog(boolean isCancelable, List<DialoCreateBean> list, IEDialogCallBack<Object> callBack) {
        // No bean is passed, so the callback receives null.
        openEMeetingDialog(isCancelable, list, null, callBack, false);
    }

    public <T> void openEMeetingDialog(boolean isCancelable, List<DialoCreateBean> list, T bean, IEDialogCallBack<? super T> callBack) {
        openEMeetingDialog(isCancelable, list, bean, callBack, false);
    }

    /**
     * 消息对话框：确定回调 onYesClick(bean)，取消时若是 IEDialogClickListener 回调 onNoClick(bean)
     *
     * @param isHomePageMoreMeetings 首页扫码时是否还有更多会议
     */
    public <T> void openEMeetingDialog(boolean isCancelable, List<DialoCreateBean> list, final T bean,
                                       final IEDialogCallBack<? super T> callBack, boolean isHomePageMoreMeetings) {
        EMeetingDialog eMeetingDialog = new EMeetingDialog(this, list, new EMeetingDialog.EmeetingDialogMessageCallBack() {
            @Override
            public void onYesClick() {
                // With a null callBack the yes button triggers nothing here.
                if (callBack != null) {
                    callBack.onYesClick(bean);
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onNoClick() {
                // Only callbacks that also implement IEDialogClickListener are told about the no
                // button; the cast is unchecked and assumes that listener uses the same T.
                if (callBack instanceof IEDialogClickListener) {
                    ((IEDialogClickListener<T>) callBack).onNoClick(bean);
                }
            }
        }, isHomePageMoreMeetings);
        // isCancelable governs both cancelling by back press and by touching outside.
        eMeetingDialog.setCancelable(isCancelable);
        eMeetingDialog.setCanceledOnTouchOutside(isCancelable);
        eMeetingDialog.show();
    }

    /**
     * 评论的已读 / 未读人员
     */
    public void openReadDialog(long commentId, List<Employee> readUsers, List<Employee> unReadUsers) {
        CommentReadDialog readDialog = new CommentReadDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("commentId", commentId);
        // Null lists become empty ArrayLists, so the dialog always finds both keys.
        bundle.putParcelableArrayList("readUsers", readUsers == null ? new ArrayList<Employee>() : new ArrayList<>(readUsers));
        bundle.putParcelableArrayList("unReadUsers", unReadUsers == null ? new ArrayList<Employee>() : new ArrayList<>(unReadUsers));
        readDialog.setArguments(bundle);
        // Shown with the framework getFragmentManager, not the support manager that transFragment
        // uses.
        readDialog.show(getFragmentManager(), "CommentReadDialog");
    }

    /**
     * 微信分享
     *
     * @param isLocalImage 为 true 时 imageUrl 是本地图片资源 id
     */
    public void showShareDialog(String url, String title, String content, boolean isLocalImage, String imageUrl, WxShareCallBack callBack) {
        WXShareDialog shareDialog = new WXShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString("share_recommend_advise", getText("分享到"));
        bundle.putString("titleValue", title);
        bundle.putString("shareContent", content);
        bundle.putString("url", url);
        bundle.putBoolean("isLocalImage", isLocalImage);
        // When isLocalImage is true, imageUrl carries a drawable resource id written as a string.
        bundle.putString("imageUrl", imageUrl);
        shareDialog.setArguments(bundle);
        // The callback is set on the dialog instance rather than carried in its arguments.
        shareDialog.setWxShareCallBack(callBack);
        shareDialog.show(getFragmentManager(), "WXShareDialog");
    }

    /**
     * 确认对话框，确定时回调 cancelDialogPositiveButton(type)
     */
    public void cancelDialogShow(int type) {
        cancelDialogShow(type, getText("是否确定撤销"));
    }

    public void cancelDialogShow(int type, String str) {
        cancelDialogShow(type, str, getText("确定"), getText("取消"));
    }

    public void cancelDialogShow(final int type, String str, String sure, String cancel) {
        // The positive button calls cancelDialogPositiveButton with type, so one page can tell
        // several confirmations apart.
        DialogHelper.buildDialogConfirm(this, str, sure, cancel, (d, which) -> cancelDialogPositiveButton(type)).show();
    }

    /**
     * cancelDialogShow 确定后，页面重写
     */
    public void cancelDialogPositiveButton(int type) {
    }

    /*************************************************************************************
     *                                   列表状态
     *************************************************************************************/

    public View getEmptyView(Context context) {
        // Each call inflates a new view without a parent, so the layout params of the XML root are
        // not applied until the view is added to a parent; the other four getters work the same
        // way.
        return LayoutInflater.from(context).inflate(R.layout.view_empty, null, false);
    }

    public View getErrorView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.view_error, null, false);
    }

    public View getMoreView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.view_more, null, false);
    }

    public View getNoMoreView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.view_nomore, null, false);
    }

    public View getMoreViewPoint(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.view_more_point, null, false);
    }

    /**
     * 列表滚到第 n 项(尽量放在顶部)
     */
    public void scrollToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        // Outside the visible range, or already the first visible item, it jumps with
        // scrollToPosition; otherwise it scrolls by the item's top so it lands at the top, e.g.
        // visible 3 to 8 and n = 5 scrolls by the top of child 2.
        if (n <= firstItem || n > lastItem) {
            recyclerView.scrollToPosition(n);
        } else {
            // getChildAt counts only attached children starting from the first visible one, hence
            // n - firstItem.
            recyclerView.scrollBy(0, recyclerView.getChildAt(n - firstItem).getTop());
        }
    }

    /*************************************************************************************
     *                                   遮罩层、弹窗、键盘
     *************************************************************************************/

    public void openGrayLayout() {
        // mGrayLayout must be assigned by the page before the no-argument versions are used.
        openGrayLayout(mGrayLayout);
    }

    public void finishGrayLayout() {
        finishGrayLayout(mGrayLayout);
    }

    public void openGrayLayout(View grayLayout) {
        grayLayout.setVisibility(View.VISIBLE);
        grayLayout.startAnimation(trackAnimation(AnimationUtil.createInAnimation(this, 0)));
    }

    public void finishGrayLayout(View grayLayout) {
        grayLayout.setVisibility(View.GONE);
        grayLayout.startAnimation(trackAnimation(AnimationUtil.createOutAnimation(this, 0)));
    }

    /**
     * isAnimRun is true from animation start to end, so pages can ignore taps while the overlay is
     * moving.
     */
    private Animation trackAnimation(Animation animation) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                isAnimRun = true;
            }

            @Override
            public void onAnimationEnd(Animation a) {
                isAnimRun = false;
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        return animation;
    }

    /**
     * 关闭弹窗和遮罩层
     */
    public void dismissPopup(PopupWindow popup, View grayLayout) {
        // The overlay is hidden only when the popup was actually showing, so a repeated call does
        // not replay the out animation.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            finishGrayLayout(grayLayout);
        }
    }

    /**
     * 关闭选图片方式的弹窗
     */
    public void dismissPopup() {
        // 遮罩层由弹窗的关闭监听收起
        if (uploadImageMethodPopup != null && uploadImageMethodPopup.isShowing()) {
            uploadImageMethodPopup.dismiss();
        }
    }

    /**
     * 显示 / 收起软键盘
     */
    public void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = getCurrentFocus();
        // Showing needs a focused view; with none, nothing happens.
        if (isShow) {
            if (view != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            // Hiding uses the focused view's window token, or the decor view's when nothing has
            // focus, so it works either way.
            imm.hideSoftInputFromWindow(view != null ? view.getWindowToken() : getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 收起这些输入框的键盘
     */
    public void closeSoftWareKeyboard(List<?> editTexts) {
        if (editTexts == null) {
            return;
        }
        // Entries that are not EditText are skipped, which is why the parameter is List<?>.
        for (Object editText : editTexts) {
            if (editText instanceof EditText) {
                KeyBoardUtils.closeKeybord((EditText) editText, this);
            }
        }
    }

    public void closeSoftKeyBoard(List<?> editTexts) {
        closeSoftWareKeyboard(editTexts);
    }

    public void closeSoftKeyBoard() {
        // Unlike the list version, this closes the keyboard for the whole window.
        showKeyboard(false);
    }

    /*************************************************************************************
     *                                   图片
     *************************************************************************************/

    /**
     * 查看大图
     */
    public void checkPictureLargeActivity(List<String> urls, int position) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, ShowPicActivity.class);
        // The list goes out as a String array under "url" with the start position; a null or empty
        // list opens nothing.
        intent.putExtra("url", urls.toArray(new String[0]));
        intent.putExtra("position", position);
        startActivity(intent);
    }

    public void checkLargePic(List<String> urls, int position) {
        checkPictureLargeActivity(urls, position);
    }

    /**
     * 添加图片：先要相机和存储权限(页面在权限回调里调 matisseOpen)
     *
     * @param num                    最多可选张数
     * @param permissionRequestCode  权限请求码
     * @param imageChooseRequestCode 选图结果的请求码
     */
    public void toAddImage(BaseActivity a, int num, int permissionRequestCode, int imageChooseRequestCode) {
        // From API 23 the grant is requested with permissionRequestCode; the base dispatch only
        // handles 4, 7 and 8, so the page must call matisseOpen from its own permission callback.
        // Below 23 permissions are granted at install, so the picker opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            applyPermission(permissionRequestCode, getText("请打开存储权限"),
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            matisseOpen(a, num, imageChooseRequestCode);
        }
    }

    /**
     * 打开图片选择(可拍照)，结果回到 imageChooseRequestCode
     */
    public void matisseOpen(BaseActivity a, int num, int imageChooseRequestCode) {
        // Up to num images with numbered selection and in-picker capture; captured photos are
        // shared through the "<applicationId>.fileprovider" authority, which a FileProvider must
        // declare. GifSizeFilter is given 320, 320 and 5 * 1024 * 1024 = 5,242,880 bytes.
        Matisse.from(a)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, String.format("%s.fileprovider", BuildConfig.APPLICATION_ID)))
                .maxSelectable(num)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .forResult(imageChooseRequestCode);
    }

    /**
     * 拍照，照片存到 file，结果回到 TAKE_PICTURE
     */
    public void takePhoto() {
        // Falls back to internal files when the external pictures directory is unavailable.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        // The camera result carries no path, so the target is kept in file for onActivityResult;
        // the millisecond timestamp gives each shot its own name.
        file = new File(dir, "temp" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * 从相册选一张，结果回到 TAKE_ALBUM
     */
    private void chooseFromAlbum() {
        // ACTION_PICK on the external image store returns a content Uri, which getImagePath
        // resolves later.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, TAKE_ALBUM);
    }

    /**
     * 选图方式：拍照(TAKE_PICTURE) / 相册(TAKE_ALBUM) / 取消，弹窗打开时显示遮罩层
     *
     * @param editTexts 先收起这些输入框的键盘
     * @param anchor    弹窗的参照 View(标题栏)
     */
    public void onMoreClick(List<?> editTexts, View anchor) {
        closeSoftWareKeyboard(editTexts);
        // A new popup is built on every call and replaces the stored one.
        uploadImageMethodPopup = new UploadImageMethodPopup(this);
        uploadImageMethodPopup.setOnMyClickLister(new UploadImageMethodPopup.OnMyClickLister() {
            @Override
            public void click(int click) {
                // 0 takes a photo, 1 opens the album; any other choice only closes the popup.
                switch (click) {
                    case 0:
                        takePhoto();
                        break;
                    case 1:
                        chooseFromAlbum();
                        break;
                }
                // The popup closes after the action starts; the overlay follows through the
                // dismiss listener below.
                dismissPopup();
            }
        });
        uploadImageMethodPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // Without mGrayLayout, no overlay is shown and no dismiss listener is set.
        if (mGrayLayout != null) {
            openGrayLayout();
            uploadImageMethodPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The visibility check avoids a second out animation when the overlay is
                    // already gone.
                    if (mGrayLayout.getVisibility() == View.VISIBLE) {
                        finishGrayLayout();
                    }
                }
            });
        }
    }

    /**
     * 图片网格(noScrollgridview)：加号选图(拍照 / 相册)，点图看大图，可删除；选的图压缩后上传
     *
     * @param editTexts 点击时收起这些输入框的键盘
     * @param anchor    选图方式弹窗的参照 View(标题栏)
     */
    public void initGridViewNew(final List<EditText> editTexts, final View anchor) {
        // The adapter holds three parallel lists (paths, object keys, bitmaps) where index i in
        // each describes the same image; del and uptoOss keep them aligned. noScrollgridview must
        // already be assigned.
        gridAdapterNew = new GridAdapterNew(this, new ArrayList<ImagePathBean>(), new ArrayList<String>(), new ArrayList<Bitmap>());
        noScrollgridview.setAdapter(gridAdapterNew);
        gridAdapterNew.setOnMyClickListener(new GridAdapterNew.OnMyClickListener() {
            @Override
            public void more(int position, boolean isMore) {
                // The add tile opens the photo-or-album popup anchored on anchor.
                onMoreClick(editTexts, anchor);
            }

            @Override
            public void show(int position, String[] keys) {
                closeSoftWareKeyboard(editTexts);
                List<String> urls = new ArrayList<>();
                for (String key : keys) {
                    urls.add(key);
                }
                checkPictureLargeActivity(urls, position);
            }

            @Override
            public void del(int position) {
                closeSoftWareKeyboard(editTexts);
                // Each list is bounds-checked on its own, so a position missing from one list is
                // still removed from the others.
                if (position < gridAdapterNew.getObjectKey().size()) {
                    gridAdapterNew.getObjectKey().remove(position);
                }
                if (position < gridAdapterNew.getBitmaps().size()) {
                    gridAdapterNew.getBitmaps().remove(position);
                }
                if (position < gridAdapterNew.getList().size()) {
                    gridAdapterNew.getList().remove(position);
                }
                gridAdapterNew.notifyDataSetChanged();
            }
        });
    }

    /**
     * 修改单：把已上传的图片放进图片网格
     */
    public void modifyAdviseImage(List<String> objectKeys) {
        if (gridAdapterNew == null || objectKeys == null) {
            return;
        }
        // Keys are copied, so later changes to the caller's list do not reach the grid.
        final List<String> keys = new ArrayList<>(objectKeys);
        final Handler loaded = new Handler(Looper.getMainLooper());
        // Bitmaps load on a worker thread, one per key with FILE_HOST prefixed, passing the index
        // and a main-looper handler; the grid lists are replaced on the UI thread once all are
        // loaded.
        new Thread(() -> {
            final List<Bitmap> bitmaps = new ArrayList<>();
            for (int i = 0; i < keys.size(); i++) {
                bitmaps.add(BitmapManager.getBitmap(i, FileUploadUtil.FILE_HOST + keys.get(i), loaded));
            }
            runOnUiThread(() -> {
                List<ImagePathBean> paths = new ArrayList<>();
                for (String key : keys) {
                    paths.add(new ImagePathBean(FileUploadUtil.FILE_HOST + key));
                }
                // keys becomes the adapter's object key list, so later uploads and deletions edit
                // this copy.
                gridAdapterNew.setObjectKey(keys);
                gridAdapterNew.setBitmaps(bitmaps);
                gridAdapterNew.setList(paths);
                gridAdapterNew.notifyDataSetChanged();
            });
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 只处理图片网格的选图结果，其他页面自己处理
        if (gridAdapterNew == null || resultCode != RESULT_OK) {
            return;
        }
        // A photo result uses the file set by takePhoto; it is skipped when file is null.
        if (requestCode == TAKE_PICTURE && file != null) {
            compressImage(file.getPath());
        } else if (requestCode == TAKE_ALBUM && data != null && data.getData() != null) {
            String path = getImagePath(data.getData());
            // An album item whose path cannot be resolved is ignored without a message.
            if (path != null) {
                compressImage(path);
            }
        }
    }

    /**
     * 相册返回的 uri 对应的文件路径
     */
    public String getImagePath(Uri uri) {
        // try-with-resources closes the cursor and accepts a null one.
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no
                // DATA column.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        // With no cursor or no row, the Uri's own path is returned, which for a file Uri is the
        // file path.
        return uri.getPath();
    }

    /**
     * 图片网格：压缩后上传，成功后加入网格
     */
    public void compressImage(final String path) {
        // One loading dialog is created lazily and reused for every upload of this page; onDestroy
        // dismisses it.
        if (dialog == null) {
            dialog = DialogLoadding.createLoadingDialog(this, getText("加载中"));
        }
        dialog.show();
        new Thread(() -> {
            // Compresses with an 800 by 800 bound, then saves with the current image count as
            // index, e.g. 2 when two images are already in the grid.
            Bitmap bitmap = Bimp.compressBySize(path, 800, 800);
            String savedPath = null;
            if (bitmap != null) {
                try {
                    savedPath = Bimp.saveBitmap(bitmap, BaseActivity.this, gridAdapterNew.getObjectKey().size());
                } catch (IOException e) {
                    // A save error leaves savedPath null and ends in the failure toast below.
                    e.printStackTrace();
                }
            }
            final Bitmap compressed = bitmap;
            final String uploadPath = savedPath;
            runOnUiThread(() -> {
                if (uploadPath == null) {
                    dialog.dismiss();
                    showShortToast(getText("上传图片失败"));
                    return;
                }
                // bitmapCompress must be set before uptoOss, because the upload handler adds
                // bitmapCompress to the grid when the upload ends.
                bitmapCompress = compressed;
                imagePath = uploadPath;
                // The dialog stays open; the upload handler dismisses it.
                uptoOss(uploadPath);
            });
        }).start();
    }

    /**
     * 压缩图片到 bitmapCompress，完成后向 handler 发 -3(obj 为图片)
     */
    public void compressImage(final String path, final Handler handler) {
        if (dialog == null) {
            dialog = DialogLoadding.createLoadingDialog(this, getText("加载中"));
        }
        dialog.show();
        new Thread(() -> {
            // Runs on a worker thread and posts -3 with the bitmap, possibly null, in obj; this
            // method does not dismiss the dialog.
            bitmapCompress = Bimp.compressBySize(path, 800, 800);
            Message message = handler.obtainMessage(-3);
            message.obj = bitmapCompress;
            handler.sendMessage(message);
        }).start();
    }

    /**
     * 图片网格：上传，成功后把 key 和图片加入网格
     */
    public void uptoOss(final String imagePath) {
        uptoOss(imagePath, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The loading dialog closes on either outcome.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Success appends to all three grid lists in one step, keeping them aligned;
                // imagePath is this method's parameter, the saved compressed file.
                if (msg.what == 5) {
                    gridAdapterNew.getObjectKey().add(msg.getData().getString("objectKey"));
                    gridAdapterNew.getBitmaps().add(bitmapCompress);
                    gridAdapterNew.getList().add(new ImagePathBean(imagePath));
                    gridAdapterNew.notifyDataSetChanged();
                } else {
                    showShortToast(getText("上传图片失败"));
                }
            }
        });
    }

    /**
     * 上传文件：成功向 handler 发 5(Bundle 里 objectKey)，并记在 objectKey；失败发 6
     */
    public void uptoOss(String imagePath, final Handler handler) {
        // The entity's name comes from parseName applied to the path.
        final FileEntity entity = new FileEntity(FileUploadUtil.getInstance().parseName(imagePath), imagePath);
        FileUploadUtil.getInstance().onUploadFile(this, entity, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages with what 1 are skipped; any other message ends the upload and the
                // entity status decides: 3 is treated as success (5), anything else as failure
                // (6).
                if (msg.what == 1) {
                    return;
                }
                if (entity.getStatus() == 3) {
                    // The key is also kept in objectKey for pages that read it after message 5.
                    objectKey = entity.getObjectKey();
                    Message message = handler.obtainMessage(5);
                    Bundle bundle = new Bundle();
                    bundle.putString("objectKey", objectKey);
                    message.setData(bundle);
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(6);
                }
            }
        }, 1, 2);
    }

    /*************************************************************************************
     *                                   模块
     *************************************************************************************/

    /**
     * 各模块未读红点和首页消息：记在 homePageMessageBean，并通知各页面
     */
    public void getAllModelRedCount() {
        new Api(this, new OnNetRequest(this, false, handlerMain) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                HomePageMessageBean bean = JSON.parseObject(data, HomePageMessageBean.class);
                if (bean == null) {
                    return;
                }
                // Stored on this activity before the events are posted.
                homePageMessageBean = bean;
                // The personal counts go out on every parsed success; the per-module events only
                // when redCountDatas has entries.
                EventBus.getDefault().post(new EventFilterBean(new EventBusMineRedCountBean(bean.sysMsgCount, bean.pendingMesCount, bean.announcementCount)));
                // 没有红点数据时不发，收到空列表的页面会重新获取
                if (bean.redCountDatas != null && !bean.redCountDatas.isEmpty()) {
                    EventBus.getDefault().post(new EventFilterBean(new EventRedCountBean(bean.redCountDatas)));
                    EventBus.getDefault().post(new EventFilterBean(new EventBusModelRedCountsBean(bean)));
                }
            }
        }).getAllModelRedCount();
    }

    /**
     * 在首页模块中找 id 对应的模块
     */
    public CompanyModelBean findCompanyModelBeanByModelType(long companyModelsId, List<IndexModelsBean> indexModels) {
        if (indexModels != null) {
            for (IndexModelsBean indexModel : indexModels) {
                if (indexModel.companyModels == null) {
                    continue;
                }
                for (CompanyModelBean bean : indexModel.companyModels) {
                    // Despite the method name this matches by id; a null id is skipped first
                    // because unboxing null would throw.
                    if (bean.id != null && bean.id == companyModelsId) {
                        return bean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 模块名(当前语言)，找不到时为空
     */
    public String getModelNameByModelType(long companyModelsId, List<IndexModelsBean> indexModels) {
        CompanyModelBean bean = findCompanyModelBeanByModelType(companyModelsId, indexModels);
        // Returns an empty string rather than null when the module is not found.
        return bean == null ? "" : LanguageUtil.getValueByString(bean.chineseName, bean.englishName);
    }

    /**
     * 产品的显示名：编号和名称，以空格隔开，缺的部分略去；没有产品时为空
     */
    public String getProductCombinedName(AndonCremerProductBean product) {
        if (product == null) {
            return "";
        }
        StringBuilder name = new StringBuilder();
        // e.g. code "P01" and name "Bolt" give "P01 Bolt"; only a name gives "Bolt"; neither gives
        // "".
        if (!TextUtils.isEmpty(product.code)) {
            name.append(product.code);
        }
        if (!TextUtils.isEmpty(product.name)) {
            if (name.length() > 0) {
                name.append(" ");
            }
            name.append(product.name);
        }
        return name.toString();
    }

    /**
     * 首页网格：每个分组一行标题，后面是该组的模块
     */
    public List<CompanyModelBean> formatCompanyModels(List<IndexModelsBean> indexModels) {
        List<CompanyModelBean> list = new ArrayList<>();
        if (indexModels == null) {
            return list;
        }
        for (IndexModelsBean indexModel : indexModels) {
            // Groups without modules get no header; e.g. groups with 3 and 0 modules give one
            // header followed by its 3 modules.
            if (indexModel.companyModels == null || indexModel.companyModels.isEmpty()) {
                continue;
            }
            CompanyModelBean title = new CompanyModelBean();
            // Header rows are new beans with item type 2 and the group's name; the module beans
            // themselves are added unchanged.
            title.setItemType(2);
            title.setTitleName(indexModel.name);
            list.add(title);
            list.addAll(indexModel.companyModels);
        }
        return list;
    }

    /**
     * 模块(按 id，找不到再按类型)的必填项配置
     */
    public int getCompanyModelNeedFiles(LoginBean loginBean, long companyModelsId) {
        CompanyModelBean bean = findCompanyModel(loginBean, companyModelsId);
        // A missing module or config gives 0; getCompanyModelConfigColumns works the same way.
        return bean == null || bean.companyModelConfig == null ? 0 : bean.companyModelConfig.getNeedFields();
    }

    /**
     * 模块(按 id，找不到再按类型)的字段显示配置
     */
    public int getCompanyModelConfigColumns(LoginBean loginBean, long companyModelsId) {
        CompanyModelBean bean = findCompanyModel(loginBean, companyModelsId);
        return bean == null || bean.companyModelConfig == null ? 0 : bean.companyModelConfig.getColumnConfig();
    }

    private CompanyModelBean findCompanyModel(LoginBean loginBean, long idOrType) {
        if (loginBean == null || loginBean.indexModels == null) {
            return null;
        }
        // The first pass matches module id, the second module type; the same number is tried as
        // both, and the first module in group order wins.
        CompanyModelBean bean = findCompanyModelBeanByModelType(idOrType, loginBean.indexModels);
        if (bean != null) {
            return bean;
        }
        for (IndexModelsBean indexModel : loginBean.indexModels) {
            if (indexModel.companyModels == null) {
                continue;
            }
            for (CompanyModelBean model : indexModel.companyModels) {
                if (model.type == idOrType) {
                    return model;
                }
            }
        }
        return null;
    }

    /*************************************************************************************
     *                                   LPA
     *************************************************************************************/

    /**
     * 重新获取 LPA 配置，本地保存后把 lpaConfigBean 发给 handler
     */
    public void refreshLpaConfig(final int modelType, boolean isShow, final Handler handler, final int what, final long companyModelsId) {
        new Api(this, new OnNetRequest(this, isShow, handlerMain) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                LpaConfigBean lpaConfigBean = JSON.parseObject(data, LpaConfigBean.class);
                // Written to local storage under lpaConfigKey before the handler hears of it, so
                // the next getLpaConfig finds it without a request.
                new com.almetec.jy.jycreative.utils.OutputUtil<LpaConfigBean>().writeObjectIntoLocal(BaseActivity.this, lpaConfigKey(modelType, companyModelsId), lpaConfigBean);
                // handler must not be null; the bean travels as Serializable under
                // "lpaConfigBean".
                Message message = handler.obtainMessage(what);
                Bundle bundle = new Bundle();
                bundle.putSerializable("lpaConfigBean", lpaConfigBean);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }).getConfig(modelType, companyModelsId);
    }

    /**
     * 本地保存的 LPA 配置；没有时去取，取到后发给 handler，这时返回 null
     */
    public LpaConfigBean getLpaConfig(int modelType, Handler handler, int what, long companyModelsId) {
        // Returns the stored copy at once when present; otherwise returns null and the config
        // arrives later as message what, so callers must handle both.
        LpaConfigBean lpaConfigBean = new InputUtil<LpaConfigBean>().readObjectFromLocal(this, lpaConfigKey(modelType, companyModelsId));
        if (lpaConfigBean == null) {
            refreshLpaConfig(modelType, true, handler, what, companyModelsId);
        }
        return lpaConfigBean;
    }

    private String lpaConfigKey(int modelType, long companyModelsId) {
        // e.g. modelType 3 and module 12 give "lpaConfig_3_12", so each module keeps its own copy.
        return "lpaConfig_" + modelType + "_" + companyModelsId;
    }

    /**
     * LPA 计划：1 待检查去检查，2 已检查看检查单，4、5 撤销中看撤销详情
     */
    public void lpaPlanClick(Context context, LpaTaskPlanBean bean) {
        // Any other status, e.g. 3, does nothing.
        switch (bean.getStatus()) {
            case 1:
                toDoPlan(context, bean);
                break;
            case 2: {
                Bundle bundle = new Bundle();
                bundle.putLong("lpa_check_list_id", bean.getChecklistId());
                startActivity(LpaDetailActivity.class, bundle);
                break;
            }
            case 4:
            case 5:
                checkLpaDropProcess(bean.getId(), bean.getModelType());
                break;
        }
    }

    /**
     * 去检查 LPA 计划(健康模块用健康检查页)
     */
    public void toDoPlan(Context context, LpaTaskPlanBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("lpa_create", 7);
        bundle.putLong("lpa_plan_id", bean.getId());
        bundle.putInt("modelType", bean.getModelType());
        Intent intent;
        // Model type 40 opens the health page, which also gets the whole plan bean; any other type
        // opens the LPA page. The given context starts it, so it need not be this activity.
        if (bean.getModelType() == 40) {
            bundle.putSerializable("planBean", bean);
            intent = new Intent(context, CompanyModelHealthActivity.class);
        } else {
            intent = new Intent(context, CompanyModelLpaActivity.class);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * LPA 计划的撤销详情
     */
    public void checkLpaDropProcess(long id, int modelType) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putInt("modelType", modelType);
        startActivity(DetailLpaDropActivity.class, bundle);
    }

    /**
     * LPA 计划撤销：4(撤销中)时撤回撤销申请，回复 handler 11；否则填原因申请撤销，回复 handler 10
     */
    public void onLpaDrop(Context context, final LpaTaskPlanBean bean, final Handler handler) {
        // Status 4 asks to withdraw the pending request and replies 11; any other status asks for
        // a reason and replies 10; handler must not be null.
        if (bean.getStatus() == 4) {
            // Stored in dialogLpaDrop, the same field the reason dialog uses.
            dialogLpaDrop = DialogHelper.buildDialogConfirm(context, getText("是否撤回撤销申请"), getText("确定"), getText("取消"),
                    (d, which) -> new Api(BaseActivity.this, new OnNetRequest(BaseActivity.this, true, handlerMain) {
                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                            handler.sendEmptyMessage(11);
                        }
                    }).lpaDropDrop(bean.getId()));
            dialogLpaDrop.show();
            return;
        }
        // The reason dialog passes only non-blank, trimmed text to this lambda.
        showLpaDropDialog(context, getText("申请撤销"), content ->
                new Api(BaseActivity.this, new OnNetRequest(BaseActivity.this, true, handlerMain) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        handler.sendEmptyMessage(10);
                    }
                }).lpaDrop(bean.getId(), content));
    }

    /**
     * LPA 计划撤销：1 申请撤销，2 拒绝撤销；都要填原因，完成后刷新任务列表
     */
    public void onLpaDrop(Context context, final long planId, final int type) {
        // Any type other than 1 is treated as a refusal.
        String title = type == 1 ? getText("确认是否要撤销该计划任务") : getText("确认是否要拒绝撤销该计划任务");
        // planId is appended to the path, e.g. type 1 and plan 9 end in "/plan/drop/9".
        final String url = (type == 1 ? "/v2/appServer/lpaServer/plan/drop/" : "/v2/appServer/lpaServer/plan/refuseDrop/") + planId;
        showLpaDropDialog(context, title, content -> {
            Map<String, Object> params = new HashMap<>();
            params.put("content", content);
            RestClient.create().url(url).params(params).build().putRow()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> showLoading(""))
                    .doFinally(this::stopLoading)
                    .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                        @Override
                        public void onNext(String s) {
                            // On success the reason dialog closes, a toast confirms and
                            // RefreshTaskListEvent is posted; on error the dialog stays open.
                            if (dialogLpaDrop != null && dialogLpaDrop.isShowing()) {
                                dialogLpaDrop.dismiss();
                            }
                            showShortToast(getText("操作成功"));
                            EventBus.getDefault().post(new RefreshTaskListEvent());
                        }
                    });
        });
    }

    private interface OnReasonSubmit {
        void onSubmit(String content);
    }

    /**
     * 填写原因的对话框(dialogLpaDrop)，原因不能为空
     */
    private void showLpaDropDialog(Context context, String title, final OnReasonSubmit onSubmit) {
        // Each call replaces dialogLpaDrop, so later dismiss calls act on the newest dialog.
        dialogLpaDrop = new Dialog(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_lpa_drop, null, false);
        dialogLpaDrop.setContentView(rootView);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
        TextView tvSubmit = rootView.findViewById(R.id.tv_submit);
        final EditText etContent = rootView.findViewById(R.id.et_content);
        tvTitle.setText(title);
        etContent.setHint(getText("请输入原因"));
        tvCancel.setText(getText("取消"));
        tvSubmit.setText(getText("确定"));
        dialogLpaDrop.setCancelable(true);
        tvCancel.setOnClickListener(v -> dialogLpaDrop.cancel());
        tvSubmit.setOnClickListener(v -> {
            // Input is trimmed; blank input keeps the dialog open with a hint and onSubmit is not
            // called. Submitting does not close the dialog here.
            String content = etContent.getText() == null ? "" : etContent.getText().toString().trim();
            if (content.isEmpty()) {
                showShortToast(getText("请输入原因"));
                return;
            }
            onSubmit.onSubmit(content);
        });
        dialogLpaDrop.show();
    }

    /*************************************************************************************
     *                                   EHS 检查、数据恢复
     *************************************************************************************/

    /**
     * 开始一次检查：上次的检查报告没完成时先问是否继续
     */
    public void checkLastReportFinish() {
        Map<String, Object> params = new HashMap<>();
        // The query is scoped to the current module id in MyApplication.
        params.put("companyModelsId", MyApplication.getMyApplication().getCompanyModelsId());
        RestClient.create().url("v2/appServer/EHSServer/ehs/last").params(params).build().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading(""))
                .doFinally(this::stopLoading)
                .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    @Override
                    public void onNext(String body) {
                        final CheckEHSDataBean last = TextUtils.isEmpty(body) ? null : JSON.parseObject(body, CheckEHSDataBean.class);
                        // No body, or a report without id, starts a new report with a null id.
                        if (last == null || last.getId() == null) {
                            CreateReportActivity1.launch(BaseActivity.this, null);
                            return;
                        }
                        // Cancel starts a fresh report; confirm reopens the unfinished one by its
                        // id.
                        new SmartDataRestoreDialog(BaseActivity.this, last, new SmartDataRestoreDialog.ClickListener() {
                            @Override
                            public void onCancel() {
                                CreateReportActivity1.launch(BaseActivity.this, null);
                            }

                            @Override
                            public void onConfirm() {
                                CreateReportActivity1.launch(BaseActivity.this, last.getId());
                            }
                        }).show();
                    }
                });
    }

    /**
     * 有未提交的填写内容时显示浮窗，点击回到该检查继续填写
     */
    public void showFloatingWindow(final Activity activity, String tag) {
        // The decor view is cast to FrameLayout, and the float is added there over the page
        // content.
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        // The tag stops a second copy from being added to the same window.
        if (decor.findViewWithTag(tag) != null) {
            return;
        }
        TextView floatView = new TextView(activity);
        floatView.setTag(tag);
        floatView.setText(getText("继续填写"));
        floatView.setTextColor(Color.WHITE);
        floatView.setBackgroundColor(0xAA1E88E5);
        // 12 dp in pixels, e.g. density 3 gives 36 px left and right and 18 px top and bottom.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        floatView.setPadding(padding, padding / 2, padding, padding / 2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        floatView.setOnClickListener(v -> {
            // The view removes itself before navigating, so a click opens the page once.
            decor.removeView(v);
            // Set before the launch, so it is already true when the opened page starts.
            DataRestoreUtil.isDataRestore = true;
            int modelType = DataRestoreUtil.get(activity).getInt("model_type", 0);
            // The module type and id saved with the draft are put back into MyApplication; missing
            // values fall back to 0 and -1.
            MyApplication.getMyApplication().setCompanyModelType(modelType);
            MyApplication.getMyApplication().setCompanyModelsId(DataRestoreUtil.get(activity).getLong("company_models_id", -1));
            Bundle bundle = new Bundle();
            bundle.putInt("lpa_create", DataRestoreUtil.get(activity).getInt("lpaCreateType", 0));
            bundle.putLong("lpa_plan_id", DataRestoreUtil.get(activity).getLong("lpaPlanId", 0));
            bundle.putInt("modelType", modelType);
            // Model type 40 again selects the health page; any other type the LPA page.
            Intent intent = new Intent(activity, modelType == 40 ? CompanyModelHealthActivity.class : CompanyModelLpaActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });
        decor.addView(floatView, params);
    }
}
