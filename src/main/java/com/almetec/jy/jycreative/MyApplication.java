/*
 * Serves as the process-wide Application object. On creation it stores itself in static fields and
 * sets up the Fresco and Universal Image Loader image libraries, the OkGo HTTP client and
 * EasyFloat. It also registers a lifecycle hook that reports when the same activity is started
 * twice in a row. Persistent user and company settings go through typed
 * setPreference/getPreference helpers over the default SharedPreferences, where an empty string or
 * a numeric zero deletes the key instead of storing it. Data passed between screens (configuration
 * beans, area choices, shift schedules) lives in plain in-memory fields, and lazily created
 * activity stacks let a flow finish every screen it registered in one call.
 */
package com.almetec.jy.jycreative;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.CompanyModelBean;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.EMeetingEmpEditBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean;
import com.almetec.jy.jycreative.bean.lpa_new.TaskConfigBean;
import com.almetec.jy.jycreative.bean.schedule.ClassGroup;
import com.almetec.jy.jycreative.bean.schedule.ClassRun;
import com.almetec.jy.jycreative.bean.tf4.EHSConfigBean;
import com.almetec.jy.jycreative.utils.LiveNetworkMonitor;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lzf.easyfloat.EasyFloat;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import io.flutter.embedding.engine.FlutterEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;
import okio.ByteString;

/**
 * All activity-stack fields are static and shared by the whole process; the bean caches are
 * instance fields reached through getMyApplication().
 */
public class MyApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate; until then getMyApplication() returns null.
     */
    private static MyApplication myApplication;
    /**
     * Main stack, filled by addAllActivity and emptied by finishActivity or finishAllActivity; it
     * stays null until the first add.
     */
    public static Stack<Activity> activityStack;
    /**
     * Separate group for addActivityToStack1 and finishStackActivity1, so one flow can be closed
     * without touching the main stack.
     */
    public static Stack<Activity> activityStack1;
    /**
     * Second separate group, driven only by addActivityToStack2 and finishStackActivity2.
     */
    public static Stack<Activity> activityStack2;

    private DepartmentBean cleanDepartment;
    private static Stack<Activity> eMeetingChooseEmpStack;//多开到选择人员
    private static Stack<Activity> eMeetingEditGroupStack;//分组编辑到 选择分组
    /**
     * Set in onCreate; every preference helper reads or writes through it, so none of them may run
     * before onCreate.
     */
    private SharedPreferences mPrefs;
    /**
     * Same object as myApplication, typed as Context for callers that only need a Context.
     */
    private static Context context;

    /**
     * Held only in memory between screens, so it is null again after the process restarts.
     */
    private EMeetingEmpEditBean cacheMeetingEmpEdit;
    private EMeetingEmpEditBean cacheMeetingEmpGroup;

    private FlutterEngine loginEngine;

    /** Details of the logged-in user that the home page reads (doubleTitle: the work-team title). */
    public UserInfo userInfo = new UserInfo();

    /**
     * Plain holder with a public mutable field; the userInfo instance is created with the
     * application, so doubleTitle is null until someone sets it.
     */
    public static class UserInfo {
        public String doubleTitle;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getInstance() {
        return context;
    }

    /**
     * Created empty in onCreate, so it is null before then; nothing in it is persisted between
     * launches.
     */
    public Map<String,Object> configMap;

    public static synchronized MyApplication getMyApplication() {
        return myApplication;
    }

    /**
     * Runs before onCreate; MultiDex.install makes classes packed in secondary dex files loadable
     * for everything onCreate touches.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //google的MultiDex分包方法
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static references and mPrefs are set before any library is started, so code reached
        // from those initialisers can already use getInstance() and the preference helpers.
        context = this;
        myApplication = this;
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
//初始化Fresco
        Fresco.initialize(this);
        initImageLoader(this);
        // Registers the activity-start hook once per process, as onCreate runs once.
        lifeCallBack();
        //兼容Android 7.0，解决Uri file protocol
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        configMap=new HashMap<>();
        initOkGo();
        EasyFloat.init(this, false);
        initFlutterEngine(context);
    }

    //初始化OKHttp请求框架

    private void initOkGo() {
        // OkGo is bound to the application first; the client built below then replaces its default
        // OkHttp client, so the logging and timeouts apply to every OkGo request made after
        // onCreate.
        OkGo.getInstance().init(this);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // BODY level logs headers and the full request and response bodies under the tag "OkGo",
        // reported at java.util.logging INFO.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        // 60 * 1000 ms = 60 000 ms, so reading, writing and connecting each get the same 60-second
        // limit.
        builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        OkGo.getInstance().setOkHttpClient(builder.build());
    }

    // 初始化图片组件
    public static void initImageLoader(Context context) {
        // 以下是对本App图片的一些设置
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        //线程优先级
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        // 设置内存缓存和硬盘缓存时候建议一开始就调用
        config.denyCacheImageMultipleSizesInMemory();
        // Disk cache files are named by the MD5 hash of the image URI, giving every URI a
        // fixed-length file name.
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 Mb
        config.diskCacheSize(50 * 1024 * 1024);
        // LIFO makes the most recently requested image load first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();//输出log
        // Installs the configuration built above: loader threads at Thread.NORM_PRIORITY - 2 = 3,
        // a 50 * 1024 * 1024 = 52,428,800-byte disk cache, and only one cached size per image in
        // memory. It must run before any ImageLoader display call, which onCreate ensures.
        ImageLoader.getInstance().init(config.build());
    }

    /**
     * Single callback, fired from onActivityStarted when the same activity instance is started
     * twice in a row.
     */
    public interface CheckLifeBack {
        void appStatus();
    }

    /**
     * Static, so only the most recently registered listener receives appStatus(); it must be set
     * before such a repeated start happens.
     */
    public static CheckLifeBack checkLifeback; // 状态接口

    public static void setOnCheckLifeBack(CheckLifeBack checkLifeback) {
        MyApplication.checkLifeback = checkLifeback;
    }

    /**
     * The activity last passed to onActivityStarted; a strong reference to it is held until
     * another activity starts.
     */
    private Activity activityOld;

    /**
     * Only onActivityStarted has a body; the other callbacks are empty.
     */
    public void lifeCallBack() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Instances are compared, not classes, so a new instance of the same screen counts
                // as a different activity. Example: A starts, then A starts again after returning
                // from the home screen, and appStatus() fires. A, then B, then A does not fire,
                // because each start differs from the one before.
                if (activityOld == null) {
                    activityOld = activity;
                } else if (activityOld != activity) {
                    activityOld = activity;
                } else {
                    // 同一个页面再次启动时通知状态
                    checkLifeback.appStatus();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity,
                                                    Bundle outState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
        });
    }

    /*******
     * 设置 设置工具
     */
//网络请求切换
    private LiveNetworkMonitor liveNetworkMonitor = new LiveNetworkMonitor(this);

    /**
     * Created by the field initializer, so this application is passed to it before onCreate has
     * run.
     */
    public LiveNetworkMonitor getLiveNetworkMonitor() {
        return liveNetworkMonitor;
    }


    /**
     * An empty or null value removes the key, so reading it back gives the caller's default.
     * Example: setCompanyName("") deletes companyName, and getCompanName() then returns null, not
     * "".
     */
    public void setPreference(String name, String value) {
        if (TextUtils.isEmpty(value)) {
            // apply() updates the in-memory map at once and writes to disk in the background, so a
            // following get already sees the change.
            mPrefs.edit().remove(name).apply();
        } else {
            mPrefs.edit().putString(name, value).apply();
        }
    }

    /**
     * Zero removes the key rather than storing 0. Example: setLanguageCode(0) deletes language,
     * and getLanguageCode() then yields -1; the same holds for every getter that defaults to -1.
     */
    public void setPreference(String name, int value) {
        if (value == 0) {
            mPrefs.edit().remove(name).apply();
        } else {
            mPrefs.edit().putInt(name, value).apply();
        }
    }

    /**
     * 0f removes the key; -0f also does, because it compares equal to 0.
     */
    public void setPreference(String name, float value) {
        if (value == 0) {
            mPrefs.edit().remove(name).apply();
        } else {
            mPrefs.edit().putFloat(name, value).apply();
        }
    }

    /**
     * Zero removes the key; since getLongPreference defaults to 0, a stored 0 and a missing key
     * read back the same.
     */
    public void setPreference(String name, long value) {
        if (value == 0) {
            mPrefs.edit().remove(name).apply();
        } else {
            mPrefs.edit().putLong(name, value).apply();
        }
    }

    /**
     * Unlike the other overloads, false is written rather than removed, so the key exists after
     * any call.
     */
    public void setPreference(String name, boolean value) {
        if (value) {
            mPrefs.edit().putBoolean(name, true).apply();
        } else {
            mPrefs.edit().putBoolean(name, false).apply();
        }

    }

    /**
     * Returns an empty string when the key is absent.
     */
    public String getPreference(String name) {
        return getPreference(name, "");
    }

    public String getPreference(String name, String defaultValue) {
        return mPrefs.getString(name, defaultValue);
    }

    /**
     * Returns 0 both when the key is missing and when it was set to 0.
     */
    public int getIntPreference(String name) {
        return mPrefs.getInt(name, 0);
    }

    public long getLongPreference(String name) {
        return mPrefs.getLong(name, 0);
    }

    public int getIntPreference(String name, int defaultValue) {
        return mPrefs.getInt(name, defaultValue);
    }

    /**
     * Returns false when the key is absent.
     */
    public boolean getBooleanPreference(String name) {
        return mPrefs.getBoolean(name, false);
    }

    public boolean getBooleanPreference(String name, boolean defaultValue) {
        return mPrefs.getBoolean(name, defaultValue);
    }

    /**
     * 是否登陆
     */
    public void setHasLogin(String hasLogin) {
        // Stored as a string; an empty or null argument removes the key, and
        // withdrawPrivacyConsent removes it as well.
        setPreference("hasLogin", hasLogin);
    }

    /**
     * 设置token
     */
    public void setToken(String token) {
        // Removed by withdrawPrivacyConsent together with accessToken, accountId and hasLogin.
        setPreference("token", token);
    }

    public String getToken() {
        return getPreference("token", "");
    }

    /**
     * accessToken
     */
    public void setAccessToken(String accessToken) {
        setPreference("accessToken", accessToken);
    }

    public String getAccessToken() {
        return getPreference("accessToken", "");
    }

    /**
     * 设置accountID
     */
    public void setAccountId(String accountId) {
        setPreference("accountId", accountId);
    }

    public String getAccountId() {
        return getPreference("accountId", "");
    }

    //保存个人积分
    public void setMyPoint(int myPoint) {
        setPreference("myPoint", myPoint);
    }

    public int getMyPoint() {
        return getIntPreference("myPoint", 0);
    }

    //保存个人积分
    public void setMyAllPoint(int myAllPoint) {
        setPreference("myAllPoint", myAllPoint);

    }

    /**
     * 保存passport
     */
    public void setPassprot(String passport) {
        setPreference("passport", passport);
    }

    public String getPassport() {
        return getPreference("passport");
    }

    public int getMyAllPoint() {
        return getIntPreference("myAllPoint", 0);
    }

    /**
     * Zero removes the key; getUserId_2 then returns 0.
     */
    public void setUserId(long userId) {
        setPreference("userId", userId);
    }

    //操作系统类型
    public void setMobileType(int mobileType) {
        setPreference("mobileType", mobileType);
    }

    public int getMobileType() {
        return getIntPreference("mobileType", 0);
    }

    public long getUserId_2() {
        return getLongPreference("userId");
    }

    public void setHeaderUrl(String headerUrl) {
        setPreference("headerUrl", headerUrl);
    }

    public String getHeaderUrl() {
        return getPreference("headerUrl");
    }

    public void setRegistration(String registration) {
        setPreference("registration", registration);
    }

    public String getRegistration() {
        return getPreference("registration");
    }

    /***
     * 设置companyID
     */
    public void setCompanyId(long companyID) {
        // The key is spelled "companyID", and getCompanyId reads that same spelling.
        setPreference("companyID", companyID);
    }

    public long getCompanyId() {
        return getLongPreference("companyID");
    }

    /**
     * 设置path
     */
    public void setPath(String path) {
        setPreference("path", path);
    }

    public String getPath() {
        return getPreference("path");
    }

    //保存最近一次的登录人员信息
    public void setClearPath(String path) {
        // Writes the loginBeanLeastName key, not path; an empty argument removes it.
        setPreference("loginBeanLeastName", path);
    }

    //++++++++++++++++++++++++++++设置 免登陆与 首次使用请谨慎修改操作
    public void setIsNoLogin(boolean isNoLogin) {
        // Booleans are always written, so false is stored explicitly.
        setPreference("isNoLogin", isNoLogin);
    }

    public boolean getIsNoLogin() {
        return getBooleanPreference("isNoLogin");
    }
//++++++++++++++++++++++++++++设置 是否有权限  ;;是否是区域报表请勿随意操作

    public void setIsAuthority(boolean isAuthority) {
        setPreference("isAuthority", isAuthority);
    }

    //storeType
    public void setStoreType(int storeType) {
        setPreference("storeType", storeType);
    }

    public void setIsAreaReport(boolean isAreaReport) {
        setPreference("isAreaReport", isAreaReport);
    }

    public boolean getIsAreaReport() {
        return getBooleanPreference("isAreaReport");
    }

    //++++++++++++++++++++++++++++设置语言

    public void setLanguageCode(int language) {
        setPreference("language", language);
    }

    /**
     * Returns -1 when no language is stored, including after setLanguageCode(0).
     */
    public int getLanguageCode() {
        return getIntPreference("language", -1);
    }

    /**
     * The caller's Version string is itself the key, so each string keeps its own code; a code of
     * 0 removes that key.
     */
    public void setDefaultLanguageVersionCode(String Version, int version_code) {
        setPreference(Version, version_code);
    }

    public int getDefaultLanguageVersionCode(String Version) {
        return getIntPreference(Version, 0);
    }

    /**
     * json string
     */
    public void setLanguageValue(String languageValue) {
        // The JSON text is stored as given and is not parsed here.
        setPreference("languageValueJson", languageValue);
    }

    public String getLanguageValue() {
        return getPreference("languageValueJson");
    }

    /**
     * 设置 储存下来的工具
     */
    public void setCompanyModelType(int companyModelType) {
        setPreference("companyModelType", companyModelType);
    }

    public int getCompanyModelType() {
        return getIntPreference("companyModelType", -1);
    }

    public void setCompanyModelsId(long companyMoelsId) {
        setPreference("companyModelsId", companyMoelsId);
    }

    public long getCompanyModelsId() {
        return getLongPreference("companyModelsId");
    }

    public void setRepairCompanyModelsId(long companyModelsId) {
        setPreference("repairCompanyModelId", companyModelsId);
    }

    public long getRepairCompanyModelsId() {
        return getLongPreference("repairCompanyModelId");
    }

    public void setRepairCompanyModelsType(int companyModelsId) {

        // Logs only a fixed tag and message, not the value being stored.
        Log.e("设置保养", "id");
        setPreference("repairCompanyModelType", companyModelsId);
    }

    public int getRepairCompanyModelsType() {
        return getIntPreference("repairCompanyModelType", -1);
    }

    public void setMaintainCompanyModelsId(long companyModelsId) {
        setPreference("maintainCompanyModelId", companyModelsId);
    }

    public long getMaintainCompanyModelsId() {
        return getLongPreference("maintainCompanyModelId");
    }

    public void setMaintainCompanyModelsType(int companyModelsType) {
        setPreference("maintainCompanyModelType", companyModelsType);
    }

    public int getMaintainCompanyModelsType() {
        return getIntPreference("maintainCompanyModelType", -1);
    }

    public void setDateRange(int dateRange) {
        setPreference("dateRange", dateRange);
    }

    public int getDateRange() {
        return getIntPreference("dateRange", -1);
    }

    public void setCompanyName(String companyName) {
        setPreference("companyName", companyName);
    }

    public String getCompanName() {
        // Defaults to null, not the empty string most string getters here return.
        return getPreference("companyName", null);
    }

    public void setUserName(String userName) {
        setPreference("userName", userName);
    }

    /**
     * 保存登录密码的 SHA-256 摘要（旧的原生登录页按输入保存），不存明文
     */
    public void setPwd(String pwd) {
        // Stores 64 hex characters (32 bytes); the digest is never empty, so this setter never
        // removes the key, even for an empty password.
        setPreference("pwd", ByteString.encodeUtf8(pwd).sha256().hex());
    }

    public String getUserName() {
        return getPreference("userName", null);
    }

    public void setIsNotShowGuide(boolean isFirstUseApp) {
        // Stored under the isFirstUseApp key, which getIsNotShowGuide reads back.
        setPreference("isFirstUseApp", isFirstUseApp);
    }

    public boolean getIsNotShowGuide() {
        return getBooleanPreference("isFirstUseApp");
    }

    /**
     * 是否显示用户隐私   true 代表用户同意
     */
    public void setHidePrivacy(boolean hidePrivacy) {
        setPreference("hidePrivacy", hidePrivacy);
    }

    public boolean getHidePrivacy() {
        return getBooleanPreference("hidePrivacy");
    }

    /**
     * Returns true only if the file is gone (or never existed) and the preference edit was
     * committed; userId, companyID and the other settings are left untouched.
     */
    public boolean withdrawPrivacyConsent() {
        File file = getFileStreamPath("JYCreateL1");
        if (file.exists()) {
            // A failed delete returns false before any preference is changed.
            boolean b = deleteFile("JYCreateL1");
            if (!b)
                return false;
        }
        // 删除配置信息
        boolean c = mPrefs.edit().putBoolean("hidePrivacy", false).remove("token").remove("accessToken").remove("accountId").remove("hasLogin").commit();
        // commit() writes synchronously and returns whether the write reached storage, unlike the
        // apply() used elsewhere.
        return c;
    }


    /*****
     * 业务逻辑
     */

    public DepartmentBean getCleanDepartment() {
        return cleanDepartment;
    }

    public void setCleanDepartment(DepartmentBean cleanDepartment) {
        this.cleanDepartment = cleanDepartment;
    }

    public EMeetingEmpEditBean getCacheMeetingEmpEdit() {
        return cacheMeetingEmpEdit;
    }

    public void setCacheMeetingEmpEdit(EMeetingEmpEditBean cacheMeetingEmpEdit) {
        this.cacheMeetingEmpEdit = cacheMeetingEmpEdit;
    }

    public EMeetingEmpEditBean getCacheMeetingEmpGroup() {
        return cacheMeetingEmpGroup;
    }

    public void setCacheMeetingEmpGroup(EMeetingEmpEditBean cacheMeetingEmpGroup) {
        this.cacheMeetingEmpGroup = cacheMeetingEmpGroup;
    }

    /*****
     * activity stack
     */
    //核心
    public void addAllActivity(Activity activity) {
        // Created lazily, so the stack exists only once the first activity has been added.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    //finish 最新
    public void finishActivity() {
        // Takes the top activity, removes it, then finishes it; the stack must exist and hold at
        // least one entry.
        Activity activity = activityStack.lastElement();
        activityStack.pop();
        activity.finish();

    }



    public void addActivityToStack1(Activity activity) {
        if (activityStack1 == null) {
            activityStack1 = new Stack<>();
        }
        activityStack1.add(activity);
    }

    public void finishStackActivity1() {
        // Finished activities are removed from the stack afterwards. The stack must first have
        // been created by addActivityToStack1.
        for (Activity activity : activityStack1) {
            activity.finish();
        }
        activityStack1.clear();
    }

    public void addActivityToStack2(Activity activity) {
        if (activityStack2 == null) {
            activityStack2 = new Stack<>();
        }
        activityStack2.add(activity);
    }

    public void finishStackActivity2() {
        // The stack must first have been created by addActivityToStack2. Entries are removed
        // after finish().
        for (Activity activity : activityStack2) {
            activity.finish();
        }
        activityStack2.clear();
    }

    //多开到选择人员
    public static Stack<Activity> geteMeetingChooseEmpStack() {
        return eMeetingChooseEmpStack;
    }

    /**
     * Created lazily on the first add; finishEMeetingChooseEmpToStack depends on that.
     */
    public void addAcEMeetingChooseEmpToStack(Activity activity) {
        if (eMeetingChooseEmpStack == null) {
            eMeetingChooseEmpStack = new Stack<>();
        }
        eMeetingChooseEmpStack.add(activity);
    }

    public void finishEMeetingChooseEmpToStack() {
        // The stack must first have been created by addAcEMeetingChooseEmpToStack. Entries are
        // removed after finish().
        for (Activity activity : eMeetingChooseEmpStack) {
            activity.finish();
        }
        eMeetingChooseEmpStack.clear();
    }
    //编辑页面

    public static Stack<Activity> geteMeetingEditGroupStack() {
        return eMeetingEditGroupStack;
    }

    /**
     * Created lazily on the first add; finishEMeetingEditGroupStack depends on that.
     */
    public void addAcEMeetingEditGroupStack(Activity activity) {
        if (eMeetingEditGroupStack == null) {
            eMeetingEditGroupStack = new Stack<>();
        }
        eMeetingEditGroupStack.add(activity);
    }

    public void finishEMeetingEditGroupStack() {
        // The stack must first have been created by addAcEMeetingEditGroupStack. Entries are
        // removed after finish().
        for (Activity activity : eMeetingEditGroupStack) {
            activity.finish();
        }
        eMeetingEditGroupStack.clear();
    }

//最终
    public void finishAllActivity() {
        //循环销毁
        if (activityStack != null && activityStack.size() > 0) {
            // The size is read once; finish() does not remove entries, so indexes stay valid, and
            // clear() then empties the stack.
            int size = activityStack.size();
            for (int i = 0; i < size; i++) {
                // Null entries are skipped.
                if (activityStack.get(i) != null) {
                    activityStack.get(i).finish();
                }
            }
            activityStack.clear();
        }
    }
    public void appExit(Context context) {
        try {
            // Only the main stack is finished; the other stacks are not walked here.
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks ActivityManager to restart this package, then System.exit(0) ends the process.
            // Any exception is printed and the process keeps running.
            activityMgr.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Held only in memory; null until setEHSConfig is called.
     */
    private EHSConfigBean ehsConfigBean;
    public void setEHSConfig(EHSConfigBean ehsConfigBean) {
        this.ehsConfigBean = ehsConfigBean;
    }

    public EHSConfigBean getEhsConfigBean() {
        return ehsConfigBean;
    }

    /**
     * lpa配置文件
     */
    private LpaConfigBean lpaConfigBean;

    /**
     * Held only in memory; null until setLpaConfigBean is called.
     */
    public LpaConfigBean getLpaConfigBean() {
        return lpaConfigBean;
    }

    public void setLpaConfigBean(LpaConfigBean lpaConfigBean) {
        this.lpaConfigBean = lpaConfigBean;
    }

    /**
     * 保养配置文件
     */
    private LpaConfigBean maintainConfigBean;

    public LpaConfigBean getMaintainConfigBean() {
        return maintainConfigBean;
    }

    public void setMaintainConfigBean(LpaConfigBean maintainConfigBean) {
        this.maintainConfigBean = maintainConfigBean;
    }

    /*
    工单配置文件
     */
    private TaskConfigBean taskConfigBean;

    public TaskConfigBean getTaskConfigBean() {
        return taskConfigBean;
    }

    public void setTaskConfigBean(TaskConfigBean taskConfigBean) {
        this.taskConfigBean = taskConfigBean;
    }

    private List<ClassGroup> basicClassGroups;

    public List<ClassGroup> getBasicClassGroups() {
        // Round-trips through fastjson to return a fresh copy, so callers can edit the result
        // without changing the cached list.
        return JSON.parseArray(JSON.toJSONString(basicClassGroups), ClassGroup.class);
    }

    /**
     * 选择设备的时候 再默认班组添加休息时间
     *
     * @param basicClassGroups
     */
    public void setBasicClassGroups(List<ClassGroup> basicClassGroups) {
        // Keeps the caller's list itself and inserts the rest group at index 0 of it, so the
        // caller's list changes too and must accept add(). Calling twice with the same list adds a
        // second rest group.
        this.basicClassGroups = basicClassGroups;
        ClassGroup classGroup = new ClassGroup();
        // Id -1 marks the added rest entry; its single run spans the whole day, from 0000 to 2400.
        classGroup.setId(-1L);
        classGroup.setName("休息");
        List<ClassRun> classRunList = new ArrayList<>();
        ClassRun classRun = new ClassRun();
        classRun.setName("休息");
        classRun.setSimpleName("休");
        classRun.setId(-1L);
        classRun.setStartHhmm("0000");
        classRun.setEndHhmm("2400");
        classRunList.add(classRun);
        classGroup.setClassRunList(classRunList);
        // With a null list nothing is inserted and the field stays null.
        if (basicClassGroups != null)
            basicClassGroups.add(0, classGroup);
    }

    private List<ClassGroup> classGroups;

    public List<ClassGroup> getClassGroups() {
        // Returns a copy built the same way as getBasicClassGroups, so edits to it leave
        // classGroups unchanged.
        return JSON.parseArray(JSON.toJSONString(classGroups), ClassGroup.class);
    }

    private List<CompanyModelBean> companyModelBeanList;

    public List<CompanyModelBean> getCompanyModelBeanList() {
        return companyModelBeanList;
    }

    public void setCompanyModelBeanList(List<CompanyModelBean> companyModelBeanList) {
        this.companyModelBeanList = companyModelBeanList;
    }

    //选择区域需要获取
    private List<AreasBean> areasBeanList;

    public List<AreasBean> getAreasBeanList() {
        return areasBeanList;
    }

    public void setAreasBeanList(List<AreasBean> areasBeanList) {
        this.areasBeanList = areasBeanList;
    }

    //已经选择过的区域 在此处侠士
    private ArrayList<AreasBean> hasChooseAreas;

    public ArrayList<AreasBean> getHasChooseAreas() {
        return hasChooseAreas;
    }

    public void setHasChooseAreas(ArrayList<AreasBean> hasChooseAreas) {
        this.hasChooseAreas = hasChooseAreas;
    }

    private AreasBean areasBean;

    public AreasBean getAreasBean() {
        return areasBean;
    }

    public void setAreasBean(AreasBean areasBean) {
        this.areasBean = areasBean;
    }


    private List<AreasBean> chooseAreasBeanList;

    public List<AreasBean> getChooseAreasBeanList() {
        return chooseAreasBeanList;
    }

    public void setChooseAreasBeanList(List<AreasBean> chooseAreasBeanList) {
        this.chooseAreasBeanList = chooseAreasBeanList;
    }


    /***
     * 选择责任区缓存的ids
     */
    private ArrayList<AreasBean> hasChooseAreasList;

    public ArrayList<AreasBean> getHasChooseAreasList() {
        return hasChooseAreasList;
    }

    public void setHasChooseAreasList(ArrayList<AreasBean> hasChooseAreasList) {
        this.hasChooseAreasList = hasChooseAreasList;
    }


    /**
     * 申请外出 需要的恢复方案数据
     */
    private List<LpaCreateFormBean> restoreData;

    public List<LpaCreateFormBean> getRestoreData() {
        return restoreData;
    }

    public void setRestoreData(List<LpaCreateFormBean> restoreData) {
        this.restoreData = restoreData;
    }

    public void setClassGroups(List<ClassGroup> classGroups) {
        this.classGroups = classGroups;
    }

    private List<ClassRun> basicClassRunList;

    public List<ClassRun> getBasicClassRunList() {
        // Works on a fastjson copy; when parsing gives null, null is returned without the loop
        // running.
        List<ClassRun> data = JSON.parseArray(JSON.toJSONString(basicClassRunList), ClassRun.class);
        if (data != null) {
            for (ClassRun c : data) {
                // A run with no short name gets the first character of its name (for example
                // "Night" gives "N"). Only the copy changes; the cached list keeps its empty
                // value.
                if (TextUtils.isEmpty(c.getSimpleName()))
                    c.setSimpleName(c.getName().substring(0, 1));
            }
        }
        return data;
    }

    public void setBasicClassRunList(List<ClassRun> basicClassRunList) {
        // Appends the rest run at the end, whereas setBasicClassGroups puts its rest group first.
        // The caller's list is modified in place.
        this.basicClassRunList = basicClassRunList;
        ClassRun classRun1 = new ClassRun();
        classRun1.setName("休息");
        classRun1.setSimpleName("休");
        classRun1.setId(-1L);
        classRun1.setStartHhmm("0000");
        classRun1.setEndHhmm("2400");
        if (this.basicClassRunList != null)
            this.basicClassRunList.add(classRun1);
    }

    /**
     * Held only in memory, so it is false after every process start until setTeamLeader runs.
     */
    private boolean isTeamLeader;

    public boolean isTeamLeader() {
        return isTeamLeader;
    }

    public void setTeamLeader(boolean teamLeader) {
        isTeamLeader = teamLeader;
    }

    private void initFlutterEngine(Context context){

    }

    public void setAndonCrashErrorAreas(){

    }
}
