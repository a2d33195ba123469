/*
 * Hosts a Flutter UI inside a native Android activity and links it to the app's native screens,
 * stored login data and server requests. onCreate gets or creates a cached FlutterEngine, attaches
 * it through FlutterViewEngine, adds a FlutterView and opens one MethodChannel. Every call from
 * Dart lands in solveFlutterCallBack, which dispatches by method name to fultterPage (opening
 * native screens), fultterAction (actions and data queries), the preference store helpers, X5
 * setup or the file viewer. Native code calls back over the same channel with methods such as
 * "updateHomeData", "updateData", "back" and "scanQrCode". State is shared through the LoginBean
 * stored under "JYCreateL1" and the module id and type kept on MyApplication, which the navigation
 * paths set before they open a module screen.
 */
package com.almetec.jy.jycreative.flutter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.AnnouncementActivity
import com.almetec.jy.jycreative.activity.ApplyUseActivity
import com.almetec.jy.jycreative.activity.ChooseDeptOrEmployeeActivity
import com.almetec.jy.jycreative.activity.CommentActivity
import com.almetec.jy.jycreative.activity.IndicatorActivity
import com.almetec.jy.jycreative.activity.LanguageActivity
import com.almetec.jy.jycreative.activity.LpaDetailActivity
import com.almetec.jy.jycreative.activity.MainActivity
import com.almetec.jy.jycreative.activity.MessageActivity
import com.almetec.jy.jycreative.activity.PersonalDataActivity
import com.almetec.jy.jycreative.activity.PointActivity
import com.almetec.jy.jycreative.activity.TaskActivity
import com.almetec.jy.jycreative.activity.UpdatePasswordActivity
import com.almetec.jy.jycreative.activity.WebCommonActivity
import com.almetec.jy.jycreative.activity.WxUnbindActivity
import com.almetec.jy.jycreative.activity.ZcAndonActivity
import com.almetec.jy.jycreative.activity.ZcExceptionDetailActivity
import com.almetec.jy.jycreative.activity.andon.AndonMainActivity
import com.almetec.jy.jycreative.activity.andon.common.AndonModelActivity
import com.almetec.jy.jycreative.activity.andon.common.CommonAndonExceptionDetailActivity
import com.almetec.jy.jycreative.activity.detailadvise.DetailLpaDropActivity
import com.almetec.jy.jycreative.activity.emeeting.IdentifyManageActivity
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2
import com.almetec.jy.jycreative.activity.emeeting.MeetingDetailActivity
import com.almetec.jy.jycreative.activity.emeeting.MeetingMainActivity
import com.almetec.jy.jycreative.activity.emeeting.online_meeting.OnlineMeetingActivity
import com.almetec.jy.jycreative.activity.equipment_check.EquipmentCheckMainActivity
import com.almetec.jy.jycreative.activity.equipment_maintain.EquipmentHistoryActivity
import com.almetec.jy.jycreative.activity.equipment_maintain.EquipmentMaintainDetailActivity
import com.almetec.jy.jycreative.activity.equipment_maintain.EquipmentMaintainMainActivity
import com.almetec.jy.jycreative.activity.equipment_repair.CheckRecordActivity
import com.almetec.jy.jycreative.activity.equipment_repair.EquipmentRepairMainActivity
import com.almetec.jy.jycreative.activity.equipment_repair.ManageSparePartActivity
import com.almetec.jy.jycreative.activity.equipment_repair.WorkOrderDetailActivity
import com.almetec.jy.jycreative.activity.health.HealthActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaFormDetailActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaMainActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaTaskDetailActivity
import com.almetec.jy.jycreative.activity.provider.manage.ProviderManageActivity
import com.almetec.jy.jycreative.activity.push.settings.PushMessageSettingActivity
import com.almetec.jy.jycreative.activity.schedule.ScheduleEquipmentListActivity
import com.almetec.jy.jycreative.activity.schedule.TeamMemberActivity
import com.almetec.jy.jycreative.activity.task.TaskManageActivity
import com.almetec.jy.jycreative.activity.tf4.TF4Activity
import com.almetec.jy.jycreative.api.Api
import com.almetec.jy.jycreative.api.MeetingApi
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.basecallback.WxShareCallBack
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.CompanyModelBean
import com.almetec.jy.jycreative.bean.DepartmentBean
import com.almetec.jy.jycreative.bean.DialoCreateBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.LpaTaskPlanBean
import com.almetec.jy.jycreative.bean.ManagerBean
import com.almetec.jy.jycreative.bean.MeetingBean
import com.almetec.jy.jycreative.bean.MessageDetailBean
import com.almetec.jy.jycreative.bean.PointConfigBean
import com.almetec.jy.jycreative.bean.ScanBean
import com.almetec.jy.jycreative.bean.ScanDataMeetingBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean
import com.almetec.jy.jycreative.bean.lpa_new.TaskConfigBean
import com.almetec.jy.jycreative.constant.Constant
import com.almetec.jy.jycreative.event.RedDotShowEvent
import com.almetec.jy.jycreative.event.RefreshMenuEvent
import com.almetec.jy.jycreative.event.RefreshTaskListEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.mvp.contract.MainContentContract
import com.almetec.jy.jycreative.mvp.contract.MainMenuContract
import com.almetec.jy.jycreative.mvp.model.MainContentModel
import com.almetec.jy.jycreative.mvp.model.MainMenuModel
import com.almetec.jy.jycreative.mvp.presenter.MainContentPresenter
import com.almetec.jy.jycreative.mvp.presenter.MainMenuPresenter
import com.almetec.jy.jycreative.tbs.FileDisplayActivity
import com.almetec.jy.jycreative.utils.ActivitySkipUtil
import com.almetec.jy.jycreative.utils.DataCleanManager
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.LoadingHelper
import com.almetec.jy.jycreative.utils.LoginInfoSave
import com.almetec.jy.jycreative.utils.WxShareAndLoginUtils
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil
import com.tencent.smtt.sdk.QbSdk

import io.flutter.embedding.android.ExclusiveAppComponent
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements ExclusiveAppComponent so FlutterViewEngine can treat this activity as the engine's
 * host. The two MVP View interfaces receive presenter results such as scans, WeChat unbinding and
 * manager lists. The class is open so subclasses can override createFlutterEngine.
 */
open class FlutterPageActivity : BaseActivity(), MainContentContract.View, MainMenuContract.View,
    ExclusiveAppComponent<Activity> {

    /**
     * These callbacks are kept in fields, so the last one built for WeChat login or task detail
     * stays referenced after the method that built it returns. The Api classes receive them as
     * constructor arguments.
     */
    private var onNetRequestWxLogin: OnNetRequest? = null
    private var onNetRequestDel: OnNetRequest? = null
    private var onNetRequestDetail: OnNetRequest? = null
    /**
     * Public so the meeting-accept dialog lambda in fultterAction can assign it before calling
     * MeetingApi.meetAgree.
     */
    var onNetRequest: OnNetRequest? = null
    /**
     * Holds 1 or 0 and is set only by onRedDotShow. "showVersion" opens the version dialog only
     * when it is above 0, and "getAppGlobalData" reports it to Dart unchanged.
     */
    private var hasNewVersion = 0

    /**
     * The account user list that the view contract delivers is ignored on this screen.
     */
    override fun getAccountUsersSuccess(pullDownEmployeeList: List<Employee>?) {
    }

    /**
     * Reached after MainMenuPresenter.disbindWechat, which the "bindWx" action starts. The stored
     * login is rewritten as unbound with no WeChat name. loginVersion is set to -1, the value
     * setLoginData uses to suppress the version prompt. Dart is then told to reload the home data.
     */
    override fun disbindWechatSuccess() {
        // A stored login is a precondition here, because the !! on the next line throws when the
        // read returns null.
        var loginInfo: LoginBean? = InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1")
        loginInfo!!.loginVersion = -1L
        loginInfo.isBind = false
        loginInfo.wxName = null
        LoginInfoSave.saveInfo(mContext, loginInfo)
        methodChannel?.invokeMethod("updateHomeData", null)
    }

    /**
     * Asks the server for fresh user data, passing the push registration id and mobile type. On
     * success the reply replaces the stored login with loginVersion -1, and Dart reloads the home
     * page. A reply that parses to null is dropped without touching storage.
     */
    private fun refreshUserData() {
        val api = object : OnNetRequest(this, true, handlerMain) {
            override fun onSuccess(content: String?) {
                val loginBean = JSON.parseObject(content, LoginBean::class.java) ?: return
                loginBean.loginVersion = -1L
                LoginInfoSave.saveInfo(this@FlutterPageActivity, loginBean)
                methodChannel?.invokeMethod("updateHomeData", null)
            }
        }
        Api(
            this, api
        ).refresh(
            MyApplication.getMyApplication().registration,
            MyApplication.getMyApplication().mobileType
        )
    }

    /**
     * Marks the stored login as bound straight away, so local state reflects the binding before
     * the server answers. refreshUserData then overwrites it with the server's copy. The cast on
     * the read requires a stored login to exist.
     */
    fun bindWeChat() {
        val mLoginInfo =
            InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean
        mLoginInfo.loginVersion = -1
        mLoginInfo.isBind = true
        LoginInfoSave.saveInfo(mContext, mLoginInfo)
        refreshUserData()
    }

    /**
     * Set to this in onCreate. getAppComponent returns it, and mHandler uses it as its Context.
     * Because it is lateinit, reading it before onCreate throws.
     */
    lateinit var activity: Activity

    /**
     * Wraps the engine and owns attaching and detaching the activity and the view, plus forwarding
     * of activity results and permission results.
     */
    private lateinit var flutterViewEngine: FlutterViewEngine
    /**
     * Created in initMethodChannel during onCreate. Every native-to-Dart call in this class goes
     * through it, so none of those calls may run before onCreate reaches initFlutterView.
     */
    lateinit var methodChannel: MethodChannel
    private lateinit var flutterView: FlutterView

    /**
     * Runs on the main thread for RefreshTaskListEvent. It is also called directly with null from
     * onResume, mHandler and the meeting actions, which is why the parameter is nullable and never
     * read. It only asks Dart to reload list data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshTaskListEvent?) {
        methodChannel?.invokeMethod("updateData", null)
    }

    /**
     * The key for FlutterEngineCache. createFlutterEngine stores the engine under this key and
     * onDestroy removes it, so both must use the same value. channel must match the channel name
     * the Dart side opens.
     */
    private var engineId: String = "login_engine_id"
    private var channel: String = "wg/native_get"
    /**
     * Assigned in initFlutterView. scan, toMeeting, scanSuccess, scanMeetingSuccess and the WeChat
     * bind event dereference it with !!, so they depend on onCreate having run first.
     */
    private var presenter: MainContentPresenter? = null
    /**
     * Built at the end of onCreate. It backs gotToEquiCheck and the "equipmentCheck" page request,
     * and both become no-ops while it is null.
     */
    var lpaMessageHelper: LpaMessageHelper? = null

    override fun loadDate() {
        TODO("Not yet implemented")
    }

    override fun initView() {
        TODO("Not yet implemented")
    }

    /**
     * Forwards activity results to the engine so that Flutter plugins which started another
     * activity receive its result. super runs first so BaseActivity's own handling is kept.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        flutterViewEngine.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Forwards permission results to the engine for the same reason, so that plugins which asked
     * for a permission see the user's answer.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        flutterViewEngine.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // -1 means that no module is selected. onResume repeats this reset, and skipToHomeModule
        // or goToDetail store real values before a module screen opens.
        MyApplication.getMyApplication().companyModelsId = -1
        MyApplication.getMyApplication().companyModelType = -1
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flutter_page)
        activity = this
        isLoginActivity = true
        // This may return an engine from the cache. In either case the initial route is set and
        // the default Dart entrypoint is started before the view is attached.
        val createFlutterEngine: FlutterEngine = createFlutterEngine()
        flutterViewEngine = FlutterViewEngine(createFlutterEngine)
        // The activity must be attached before initFlutterView adds the view, because that step
        // links the view to this same wrapper.
        flutterViewEngine.attachToActivity(this)
        // This also creates presenter and methodChannel, so nothing that uses either of them may
        // move above this line.
        initFlutterView()
        refresh()
        lpaMessageHelper = LpaMessageHelper(this)
        lpaMessageHelper?.init()
    }

    /**
     * launch puts the "toLogin" extra, and doLogOut sets it to true. When an existing instance
     * receives that intent, Dart is asked to show its login page. Intents without the extra
     * default to false and do nothing here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        //在这里判断有没有 跳转到登录界面
        if (intent!!.getBooleanExtra("toLogin", false)) {
            methodChannel?.invokeMethod("android_on_login_page", null)
        }
    }

    /**
     * Returning from a module screen leaves that module on MyApplication, so the selection is
     * cleared again before super. Dart then reloads both the home data and the list data.
     */
    override fun onResume() {
        println("多页面测试  -----------------------------》 FlutterPageActivity")

        MyApplication.getMyApplication().companyModelsId = -1
        MyApplication.getMyApplication().companyModelType = -1
        super.onResume()
        methodChannel?.invokeMethod("updateHomeData", null)
        refreshEvent(null)
    }

    /**
     * Back is consumed on both key-down and key-up, but only ACTION_UP asks Flutter, so each press
     * is handled once. Every other key is passed on to super.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                doFlutterNavBack(keyCode, event)
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Back never reaches this method, because dispatchKeyEvent consumes it. Other keys arrive
     * through super.dispatchKeyEvent and go to BaseActivity's onMyKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return onMyKeyDown(keyCode, event)
    }

    /**
     * Lets Dart decide on a back press first. Native back handling (onMyKeyDown) runs only when
     * Dart replies true or has no handler for "back". Any other reply means Flutter consumed the
     * press. An error from Dart finishes the activity outright.
     */
    fun doFlutterNavBack(keyCode: Int, event: KeyEvent?) {
        methodChannel.invokeMethod("back", null, object : MethodChannel.Result {
            override fun success(result: Any?) {
                println("------- 返回的结果是什么 $result")
                if (result == true) {
                    onMyKeyDown(keyCode, event)
                }
            }

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                println("------- 返回错误的结果是什么 $errorCode  $errorMessage")
                finish()

            }

            override fun notImplemented() {
                println("------- notImplemented")
                onMyKeyDown(keyCode, event)
            }
        })
    }

    /**
     * On a cache miss a new engine is created and stored under engineId. A hit reuses the stored
     * engine. The initial route is set before executeDartEntrypoint because Flutter reads the
     * route when the entrypoint starts.
     */
    open fun createFlutterEngine(): FlutterEngine {
        var engine = FlutterEngineCache.getInstance().get(engineId)
        if (engine == null) {
            engine = FlutterEngine(this)
            FlutterEngineCache.getInstance().put(engineId, engine)
        }
        engine.navigationChannel.setInitialRoute("/") //设置初始路由
        engine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        return engine
    }

    /**
     * Builds a full-size FlutterView inside fl_flutter_page, binds it to the engine wrapper and
     * then opens the channel. The presenter comes from BaseActivity's getPresenter and is created
     * first, so it exists before Dart can send calls.
     */
    private fun initFlutterView() {

        presenter = getPresenter(MainContentPresenter::class.java, MainContentModel::class.java) as MainContentPresenter

        //RenderMode.surface 使用 SurfaceView 渲染，TransparencyMode.opaque 为不透明背景
        flutterView = FlutterView(this, RenderMode.surface, TransparencyMode.opaque)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        findViewById<FrameLayout>(R.id.fl_flutter_page).addView(flutterView, params)
        //把FlutterView和Flutter引擎关联起来
        flutterViewEngine.attachFlutterView(flutterView)

        initMethodChannel(flutterViewEngine)
    }

    /**
     * Opens the channel named by channel on the engine's binary messenger. All incoming Dart calls
     * go to solveFlutterCallBack, which MethodChannel runs on the platform (main) thread.
     */
    private fun initMethodChannel(flutterEngine: FlutterViewEngine) {
        methodChannel = MethodChannel(flutterEngine.engine.getDartExecutor().getBinaryMessenger(), channel)
        methodChannel.setMethodCallHandler { call, result ->
            solveFlutterCallBack(
                call, result
            )
        }
    }

    /**
     * Required by ExclusiveAppComponent. It returns the activity that onCreate stored.
     */
    override fun getAppComponent(): Activity {
        return activity
    }

    /**
     * Does nothing. Detaching is driven from onDestroy instead.
     */
    override fun detachFromFlutterEngine() {
    }


    /**
     * Detaches the activity from the engine wrapper and then drops the cached engine. A later
     * createFlutterEngine call therefore misses the cache and builds a new engine.
     */
    override fun onDestroy() {
        super.onDestroy()
        flutterViewEngine.detachActivity()
        FlutterEngineCache.getInstance().remove(engineId)
    }

    /**
     * Created with no Looper argument while this activity is constructed, so it is bound to the
     * main thread. It handles message 3, which wxLogin posts after a WeChat login, and messages 10
     * and 11, which come from the LPA drop flow that fultterAction hands this handler to. The
     * stored login is read again for every message.
     */
    val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val mLoginInfo = InputUtil<LoginBean>().readObjectFromLocal(activity, "JYCreateL1")

            if (msg.what == 3) {
                // A missing user or missing or false binding sends the user to WxUnbindActivity
                // with the stored login. Otherwise the company name and the localised user name
                // are copied to MyApplication, accountId is taken from the user, the login is
                // saved and Dart navigates home.
                if (mLoginInfo == null || mLoginInfo.user == null || mLoginInfo.isBind == null || !mLoginInfo.isBind) {
                    val bundle = Bundle()
                    bundle.putSerializable("loginBean", mLoginInfo)
                    startActivity(WxUnbindActivity::class.java, bundle) //去加绑微信
                } else {
                    MyApplication.getMyApplication()
                        .setCompanyName(mLoginInfo.user.companyName)
                    MyApplication.getMyApplication().setUserName(
                        if (mLoginInfo.user == null) "" else LanguageUtil.getValueByString(
                            mLoginInfo.user.name, mLoginInfo.user.englishName
                        )
                    )
                    mLoginInfo.accountId = mLoginInfo.user.accountId

                    LoginInfoSave.saveInfo(activity, mLoginInfo)
                    //去首页

                    methodChannel?.invokeMethod("android_to_home_page", null)

                }
            } else if (msg.what == 10) {
                // Messages 10 and 11 are handled the same way: close the BaseActivity drop dialog
                // if it is showing, show a success toast and ask Dart to reload its lists.
                if (dialogLpaDrop != null && dialogLpaDrop.isShowing) {
                    dialogLpaDrop.dismiss()
                }
                showShortToast(getText("操作成功"))
                refreshEvent(null)
            } else if (msg.what == 11) {
                if (dialogLpaDrop != null && dialogLpaDrop.isShowing) {
                    dialogLpaDrop.dismiss()
                }
                showShortToast(getText("操作成功"))
                refreshEvent(null)
            }
        }
    }


    private fun solveAndroidCallBack(method: String, result: Any) {
        Log.e("传递数据到flutter之后的回调结果", result.toString())
    }


    /**
     * Stores the module's type and id on MyApplication and then picks a screen by type. The
     * branches are tested in order, so a type that Constant.isLpaModel or isProposalModel accepts
     * opens MainActivity even if a later branch also names it. For example, type 5 opens
     * MainActivity with the "companyModel" bundle, type 35 opens MeetingMainActivity with the
     * hierarchical meeting type, and a type that no branch names only shows a toast.
     */
    private fun skipToHomeModule(bean: CompanyModelBean) {

        val mBundle = Bundle()
        mBundle.putSerializable("companyModel", bean)
        MyApplication.getMyApplication().companyModelType = bean.type
        MyApplication.getMyApplication().companyModelsId = bean.id
        // Types 13 to 16 open AndonMainActivity without the bundle. Only the MyApplication values
        // set above go with them.
        if (bean.type == 13 || bean.type == 14 || bean.type == 15 || bean.type == 16) {
            startActivity(
                AndonMainActivity::class.java
            )
        } else if (bean.type in 1..12 || Constant.isLpaModel(bean.type) || Constant.isProposalModel(bean.type)
        ) {    //首页模块
            startActivity(
                MainActivity::class.java, mBundle
            )
        } else if (bean.type == 32) {
            startActivity(
                MeetingMainActivity::class.java, mBundle
            )
        } else if (bean.type == 36) {
            startActivity(
                ProviderManageActivity::class.java, mBundle
            )
        } else if (bean.type == 33) {
            // ZcAndonActivity also receives currentIndex 0 alongside the module bundle.
            mBundle.putInt("currentIndex", 0)
            startActivity(
                ZcAndonActivity::class.java, mBundle
            )
        } else if (bean.type == 34) {
            // The launch helpers for online meetings and andon models (types 34 and 37) do not
            // receive the bean.
            OnlineMeetingActivity.launch(this@FlutterPageActivity)
        } else if (bean.type == 35) {
            val intent = Intent(this@FlutterPageActivity, MeetingMainActivity::class.java)
            intent.putExtra("meetingType", MeetingCreateActivity2.MEETING_HIERARCHICAL)
            intent.putExtras(mBundle)
            startActivity(intent)
        } else if (bean.type == 37) {
            AndonModelActivity.launch(this)
        } else if (bean.type == 40) {
            //健康打卡
            startActivity(
                HealthActivity::class.java, mBundle
            )

        } else if (bean.type == 39 || bean.type == 38) {
            TF4Activity.launch(this, bean)
        } else if (bean.type == 41) {
            //任务管理
            TaskManageActivity.launch(this, bean)
        } else if (bean.type == 42) {
            //LPA审核
            LpaMainActivity.launch(this, bean)

        } else if (bean.type == 43) {
            EquipmentCheckMainActivity.launch(this, bean)
        } else if (bean.type == 44) {
            //设备维修
            MyApplication.getMyApplication().setRepairCompanyModelsId(bean.id)
            Log.e("repairCompanyId", bean.id.toString() + "")
            MyApplication.getMyApplication().setRepairCompanyModelsType(bean.type)
            EquipmentRepairMainActivity.launch(this, bean)
        } else if (bean.type == 45) {
            //设备维保
            MyApplication.getMyApplication().setMaintainCompanyModelsId(bean.id)
            Log.e("maintainCompanyId", bean.id.toString() + "")
            MyApplication.getMyApplication().setMaintainCompanyModelsType(bean.type)
            EquipmentMaintainMainActivity.launch(this, bean)
        } else {
            showShortToast(this, getText("该模块暂未开放，请尝试更新后再使用"))
        }
    }

    /**
     * Delegates to the LPA helper's createForm and does nothing while the helper is null.
     */
    fun gotToEquiCheck() {
        lpaMessageHelper?.createForm()

    }

    /**
     * Returns without action on a null or empty sourceUrl. A sourceType other than 0 or 1 always
     * opens the PDF viewer. For 0 and 1 the text from the last '.' decides: "doc/a.pdf" gives
     * ".pdf" and opens the PDF viewer, while "doc/a.docx" opens the web view. The match is
     * case-sensitive, so ".PDF" goes to the web view.
     */
    private fun openMessageURL(data: MessageDetailBean) {
        //根据最后的后缀做判断  .pdf  或其他文件
        data.sourceUrl ?: return
        if (data.sourceUrl.length == 0) return
        if (data.sourceType != 1 && data.sourceType != 0) {
            toPdfWebViewActivity(3, data.title, "", data.sourceUrl, -1)//pdf查看
        } else {
            val extendName = data.sourceUrl.substring(data.sourceUrl.lastIndexOf("."))
            if (".pdf" == extendName) {
                toPdfWebViewActivity(3, data.title, "", data.sourceUrl, -1)//pdf查看
            } else {
                toCommonWebViewActivity(3, 5, data.title, "", data.sourceUrl, -1)
            }
        }
    }

    /**
     * Sets the module context from the message first, so the screen that opens reads the right
     * module. It then routes by message type. Several types first ask the server for the module's
     * configuration and open the module's home screen only when the reply is non-empty and
     * findMoudle locates the module in the user's menu. Types not listed here do nothing.
     */
    fun goToDetail(data: MessageDetailBean) {
        MyApplication.getMyApplication().companyModelType = data.modelType
        MyApplication.getMyApplication().companyModelsId = data.companyModelsId
        when (data.type) {
            3, 5 -> { //通用提案  部门提案
                ActivitySkipUtil.toSuggestionDetailActivity(
                    this, data.modelType, data.objectId, 0
                )
            }

            7 -> { //LPA 计划
                // showLoading is overridden below to do nothing, so these doOnSubscribe hooks show
                // no indicator in this class. stopLoading comes from BaseActivity.
                RestClient.create().url("appServer/lpa/lpaPlan/" + data.objectId).build().get()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { showLoading("") }
                    .doFinally { stopLoading() }
                    .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                        override fun onNext(s: String) {
                            val bean = JSON.parseObject(s, LpaTaskPlanBean::class.java) ?: return
                            val status = bean.status
                            val bundle = Bundle()
                            when (status) {
                                1 -> toDoPlan(this@FlutterPageActivity, bean)
                                2 -> {
                                    bundle.putLong("lpa_check_list_id", data.lpaPlan.checklistId)
                                    startActivity(LpaDetailActivity::class.java, bundle)
                                }
                                4, 5 -> {
                                    bundle.putLong("id", bean.id)
                                    startActivity(DetailLpaDropActivity::class.java, bundle)
                                }
                            }
                        }
                    })
            }

            // Document messages open a PDF or a web view, chosen from sourceType and the URL
            // suffix.
            8 -> openMessageURL(data)

            11 -> {//安灯
                // An andon message without a zcException object is ignored.
                if (data.zcException != null) {
                    val mBundle = Bundle()
                    mBundle.putLong("objectId", data.zcException.id)
                    startActivity(ZcExceptionDetailActivity::class.java, mBundle)
                }
            }

            12 -> getMeetingDetail(data)

            13 -> getTaskDetail(data.objectId) //任务

            14 -> {//会议邀请
                // The invite only carries the meeting id. That id, together with the message's
                // modelType, opens the meeting detail as not pending.
                RestClient.create().url("/v2/appServer/e-meeting/meeting/invite/sigle/" + data.objectId).build().get()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { showLoading("") }
                    .doFinally { stopLoading() }

                    .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                        override fun onNext(data11: String) {
                            val meetingBean: MeetingBean = JSON.parseObject(data11, MeetingBean::class.java) ?: return
                            getMeetingDetail(meetingBean.id, data.modelType)
                        }
                    })
            }

            15 -> getMeetingDetail(data) //会议通知

            // Type 16 opens the same meeting detail as type 15, but flagged as pending.
            16 -> getMeetingDetail(data, true)


            17 -> {
                val mBundle = Bundle()
                mBundle.putLong("objectId", data.objectId)
                val intent = Intent(this@FlutterPageActivity, CommonAndonExceptionDetailActivity::class.java)
                intent.putExtras(mBundle)
                startActivity(intent)
            }//安灯详情

            // Opens MeetingDetailActivity with createType 38 and the project meeting type, titled
            // as an issue-point detail instead of a meeting.
            18 -> {
                val bundle = Bundle()
                bundle.putLong("id", data.objectId)
                bundle.putInt("createType", 38)
                bundle.putInt("meetingType", MeetingCreateActivity2.MEETING_PROJECT)
                bundle.putString("title", getText("问题点详情"))
                val intent = Intent(mContext, MeetingDetailActivity::class.java)
                intent.putExtras(bundle)
                mContext.startActivity(intent)
            }


            // Opens the module's home screen rather than a record, but only when the EHS
            // configuration reply for this module is non-empty and the module is in the user's
            // menu.
            19 -> {
                //TF配置

                val map = HashMap<String, Any>()
                map["companyModelsId"] = data.companyModelsId
                RestClient.create().url("v2/appServer/EHSServer/ehsConfig").params(map).build().get()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { showLoading("") }
                    .doFinally { stopLoading() }
                    .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                        override fun onNext(t: String) {
                            if (TextUtils.isEmpty(t)) return
                            val companyModelBean = findMoudle(data.modelType) ?: return
                            skipToHomeModule(companyModelBean)
                        }
                    })

            }

            20 ->  //TF评审记录
            {
                val map = HashMap<String, Any>()
                map["companyModelsId"] = data.companyModelsId
                // Uses the pending-message endpoint for the record in objectId, and then takes the
                // same module-home route as type 19.
                RestClient.create().url("v2/appServer/EHSServer/ehsPlan/pendingMessage/" + data.objectId).build().get()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { showLoading("") }
                    .doFinally { stopLoading() }
                    .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                        override fun onNext(t: String) {
                            if (TextUtils.isEmpty(t) || map.isEmpty()) return
                            val companyModelBean = findMoudle(data.modelType) ?: return
                            skipToHomeModule(companyModelBean)
                        }
                    })

            }
            21 -> {
                goToReportDetailActivity(data)
            }

            22 -> {
                goToIssueDetail(data)
            }
            23 -> {
                goToIssueTaskDetail(data)
            }
            24 -> {
                ActivitySkipUtil.toMeetDetailActivity(
                    this,
                    data.objectId,
                    13,
                    getText("任务详情")
                )   //任务详情
            }

            25 -> {
                val id = data.objectId
                // Maintenance messages (modelType 45) skip the configuration fetch and open the
                // maintenance detail directly.
                if (data.modelType == 45) {// 设备维保
                    EquipmentMaintainDetailActivity.launch(mContext, data.objectId)
                    return
                }
                val map = HashMap<String, Any>()
                map["companyModelsId"] = data.companyModelsId
                val lpaObservable: Observable<String> = RestClient.create().url("/v2/appServer/lpaServer/config").params(map).build().get()
                val taskObservable: Observable<String> = RestClient.create().url("/v2/appServer/taskServer/taskConfig").params(map).build().get()


                // zip emits only after both the LPA request and the task configuration request
                // emit. An error in either request goes to the shared error handler and nothing
                // opens. An empty LPA configuration yields false and a toast. An empty task
                // configuration falls back to a default TaskConfigBean. Both beans are stored on
                // MyApplication before the detail screen starts.
                Observable.zip(lpaObservable, taskObservable, BiFunction<String, String, Boolean> { lpaConfigStr, taskConfigStr ->
                    if (TextUtils.isEmpty(lpaConfigStr)) {
                        false
                    } else {
                        val lpaBean = JSON.parseObject(lpaConfigStr, LpaConfigBean::class.java)
                        val taskConfigBean: TaskConfigBean = if (TextUtils.isEmpty(taskConfigStr)) {
                            TaskConfigBean()
                        } else {
                            JSON.parseObject(taskConfigStr, TaskConfigBean::class.java)
                        }
                        MyApplication.getMyApplication().setLpaConfigBean(lpaBean)
                        MyApplication.getMyApplication().setTaskConfigBean(taskConfigBean)
                        true
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                        // Shows the indicator on whichever activity is current through
                        // LoadingHelper, instead of this class's empty showLoading.
                        LoadingHelper.getInstance().showLoading(AppManager.getAppManager().currentActivity())
                    }.doFinally {
                        LoadingHelper.getInstance().hideLoading()
                    }
                    .subscribe(object : ErrorHandleSubscriber<Boolean>(ErrorHandlerHelper.getInstance().errorHandler) {
                        override fun onNext(t: Boolean) {
                            if (t) {
                                LpaFormDetailActivity.launch(mContext, id)
                            } else {
                                ToastUtil.showShort(mContext, "该模块暂无配置，请联系管理员进行配置")
                            }
                        }
                    })


            }
            // Same configuration check as type 25, without the modelType 45 shortcut. On success
            // it opens LpaTaskDetailActivity instead.
            26 -> {
                val id = data.objectId

                val map = HashMap<String, Any>()
                map["companyModelsId"] = data.companyModelsId
                val lpaObservable: Observable<String> = RestClient.create().url("/v2/appServer/lpaServer/config").params(map).build().get()
                val taskObservable: Observable<String> = RestClient.create().url("/v2/appServer/taskServer/taskConfig").params(map).build().get()


                Observable.zip(lpaObservable, taskObservable, BiFunction<String, String, Boolean> { lpaConfigStr, taskConfigStr ->
                    if (TextUtils.isEmpty(lpaConfigStr)) {
                        false
                    } else {
                        val lpaBean = JSON.parseObject(lpaConfigStr, LpaConfigBean::class.java)
                        val taskConfigBean: TaskConfigBean = if (TextUtils.isEmpty(taskConfigStr)) {
                            TaskConfigBean()
                        } else {
                            JSON.parseObject(taskConfigStr, TaskConfigBean::class.java)
                        }
                        MyApplication.getMyApplication().setLpaConfigBean(lpaBean)
                        MyApplication.getMyApplication().setTaskConfigBean(taskConfigBean)
                        true
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                        LoadingHelper.getInstance().showLoading(AppManager.getAppManager().currentActivity())
                    }.doFinally {
                        LoadingHelper.getInstance().hideLoading()
                    }
                    .subscribe(object : ErrorHandleSubscriber<Boolean>(ErrorHandlerHelper.getInstance().errorHandler) {
                        override fun onNext(t: Boolean) {
                            if (t) {
                                LpaTaskDetailActivity.launch(mContext, id, null)
                            } else {
                                ToastUtil.showShort(mContext, "该模块暂无配置，请联系管理员进行配置")
                            }
                        }
                    })


            }
            27  -> {
                // Checks the equipment pending task. A non-empty reply then leads to the module's
                // home screen through findMoudle, as in type 19.
                val observable: Observable<String> = RestClient.create().url("v2/appServer/taskServer/task/equipmentPendingTask/" + data.objectId).build().get()
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { showLoading("") }
                    .doFinally {
                        stopLoading()
                    }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                        override fun onNext(t: String) {
                            if (TextUtils.isEmpty(t)) return
                            val companyModelBean = findMoudle(data.modelType) ?: return
                            skipToHomeModule(companyModelBean)
                        }
                    })

            }
            // Work-order messages of types 28 to 30 open the work-order detail directly, with no
            // request first.
            28, 29, 30 -> {
                val id = data.objectId

                WorkOrderDetailActivity.launch(this,id,null)
            }
            31 -> {
                EquipmentMaintainDetailActivity.launch(mContext, data.objectId)
            }
        }

    }

    /**
     * Convenience overload that takes the id and modelType from the message. isPending defaults to
     * false.
     */
    fun getMeetingDetail(data: MessageDetailBean, isPending: Boolean = false) {
        getMeetingDetail(data.objectId, data.modelType, isPending)
    }

    /**
     * modelType picks meetingType: 32 gives project, 34 gives online, 35 gives hierarchical, and
     * any other value gives -1. For example, a message with modelType 34 opens the detail as an
     * online meeting. createType 12 marks the detail as a meeting.
     */
    fun getMeetingDetail(id: Long, modelType: Int, isPending: Boolean = false) {

        val bundle = Bundle()
        bundle.putLong("id", id)

        bundle.putInt("createType", 12) //会议
        bundle.putString("title", getText("会议详情"))
        bundle.putBoolean("isPending", isPending)
        bundle.putInt(
            "meetingType", when (modelType) {
                32 -> MeetingCreateActivity2.MEETING_PROJECT

                34 -> MeetingCreateActivity2.MEETING_ONLINE

                35 -> MeetingCreateActivity2.MEETING_HIERARCHICAL //分级会议

                else -> -1
            }
        )

        ActivitySkipUtil.startActivity(this, MeetingDetailActivity::class.java, bundle)
    }

    /**
     * Requests the task detail first and navigates only from onSuccess. The reply content is not
     * read, so the request only serves as a check before the detail screen opens.
     */
    fun getTaskDetail(id: Long) {
        val api = object : OnNetRequest(this, false, handlerMain) {
            override fun onSuccess(content: String?) {
                ActivitySkipUtil.toMeetDetailActivity(this@FlutterPageActivity, id, 13, getText("任务详情"))
            }
        }
        onNetRequestDetail = api
        MeetingApi(this, onNetRequestDetail).taskDetail(
            id
        )
    }

    /**
     * Fetches the issue configuration for the message's module. A non-empty reply opens the
     * module's home screen, provided findMoudle finds the module in the menu.
     */
    fun goToIssueDetail(data: MessageDetailBean) {
        val map = HashMap<String, Any>()
        map["companyModelsId"] = data.companyModelsId
        RestClient.create().url("v2/appServer/issueServer/issueConfig/app").params(map).build().get().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { showLoading("") }.doFinally {
                stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    if (TextUtils.isEmpty(t)) return
                    val companyModelBean = findMoudle(data.modelType) ?: return
                    skipToHomeModule(companyModelBean)
                }
            })

    }

    /**
     * Identical to goToIssueDetail: the issue task message also lands on the module's home screen
     * once the configuration reply is non-empty.
     */
    fun goToIssueTaskDetail(data: MessageDetailBean) {
        val map = HashMap<String, Any>()
        map["companyModelsId"] = data.companyModelsId
        RestClient.create().url("v2/appServer/issueServer/issueConfig/app").params(map).build().get().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { showLoading("") }.doFinally {
                stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    if (TextUtils.isEmpty(t)) return
                    val companyModelBean = findMoudle(data.modelType) ?: return
                    skipToHomeModule(companyModelBean)
                }
            })

    }

    /**
     * Uses the same EHS configuration check and module-home route as message type 19.
     */
    fun goToReportDetailActivity(data: MessageDetailBean) {

        //TF配置
        val map = HashMap<String, Any?>()
        map["companyModelsId"] = data.companyModelsId
        RestClient.create().url("v2/appServer/EHSServer/ehsConfig").params(map).build().get().subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).doOnSubscribe { showLoading("") }.doFinally { stopLoading() }.subscribe(object : ErrorHandleSubscriber<String>(
            ErrorHandlerHelper.getInstance().errorHandler
        ) {
            override fun onNext(t: String) {
                if (TextUtils.isEmpty(t)) return
                val companyModelBean = findMoudle(data.modelType) ?: return
                skipToHomeModule(companyModelBean)
            }
        })

    }


    /**
     * Both wrappers rely on presenter, which initFlutterView sets. Results come back through
     * scanSuccess and scanMeetingSuccess.
     */
    private fun scan() {
       presenter!!.scan()
    }

    private fun toMeeting(bean: ScanBean) {
        presenter!!.toMeeting(bean)
    }

    /**
     * Scans of type 4 pass their raw data to Dart as "scanQrCode". Every other type is resolved by
     * the presenter through getQRCodeInfo.
     */
    override fun scanSuccess(scanBean: ScanBean) {
        val data = scanBean.data
        if (scanBean.type == 4) {
            val paramsData = HashMap<String, Any>()
            paramsData["data"] = data
            methodChannel.invokeMethod("scanQrCode", paramsData, object : MethodChannel.Result {
                override fun success(result: Any?) {

                }

                override fun notImplemented() {
                    // Sends the missing-handler case into error with message "notImplemented", so
                    // it is logged like any other failure.
                    error("", "notImplemented", Throwable().fillInStackTrace())
                }

                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                    Log.e("scanQrCode", errorMessage ?: errorCode)
                }
            })
        } else {
            presenter!!.getQRCodeInfo(data)
        }

    }

    /**
     * Only scan types 1 and 3 are handled. The data is parsed as ScanDataMeetingBean, and an empty
     * type string is passed when parsing yields null. A parse exception is caught and printed, so
     * malformed data does nothing.
     */
    override fun scanMeetingSuccess(scanBean: ScanBean) {
        if (scanBean.type == 1 || scanBean.type == 3) {
            try {
                val dataBean = JSON.parseObject(scanBean.data, ScanDataMeetingBean::class.java)
                presenter!!.onCastPanelMeeting(
                    1,
                    scanBean.type,
                    if (dataBean == null) "" else dataBean.type,
                    scanBean.data
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Handles "native_action" calls. Only judgeWxIsInstall, toHidePrivacy, getAppGlobalData,
     * withdrawPrivacyConsent, getLastLoginUser, getLoginData and setLoginData answer result. Every
     * other branch, and any unknown type, returns without replying.
     */
    private fun fultterAction(type: String, data: Map<String, Any>, result: MethodChannel.Result) {
        when (type) {
            "judgeWxIsInstall" -> {
                result.success(WxShareAndLoginUtils.judgeCanGo(this, false))
            }

            "messageEvent" -> {
                // eventType names the button the user pressed on a message, such as
                // "applyForCancel", "accept", "reject", "cancel", "publish" or "edit". messageData
                // arrives as a map, so it is turned back into JSON and parsed into
                // MessageDetailBean. A null parse ends the action.
                val eventType = data["eventType"] as String?

                val messageBean = JSON.parseObject(
                    JSON.toJSONString(data["messageData"]), MessageDetailBean::class.java
                ) ?: return

                MyApplication.getMyApplication().companyModelsId = messageBean.companyModelsId
                MyApplication.getMyApplication().companyModelType = messageBean.modelType

                when (messageBean.type) {
                    7 -> { //lpa 消息
                        if ("applyForCancel" == eventType) {
                            val lpaBean = LpaTaskPlanBean()
                            lpaBean.id = messageBean.objectId
                            lpaBean.status = messageBean.status
                            // mHandler is passed so the LPA drop flow can report back through it,
                            // which is how messages 10 and 11 arrive.
                            onLpaDrop(this, lpaBean, mHandler)
                        }
                    }

                    25 -> {
                        // Checks the pending LPA task on the server and opens its detail only when
                        // the reply is non-empty.
                        val observable: Observable<String> = RestClient.create().url("v2/appServer/lpaServer/plan/pendingLpaTask/" + messageBean.objectId).build().get()
                        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { showLoading("") }
                            .doFinally {
                                stopLoading()
                            }
                            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {

                                override fun onNext(data3: String) {
                                    if (TextUtils.isEmpty(data3)) return
                                    LpaTaskDetailActivity.launch(mContext, messageBean.objectId, null)
                                }
                            })

                    }
                    29, 30 -> {
                        // Work-order pieces of types 29 and 30 are checked the same way before the
                        // work-order detail opens.
                        val observable: Observable<String> = RestClient.create().url("/v2/appServer/repairServer/repairOrderPiece/pieceTaskData/" + messageBean.objectId).build().get()
                        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { showLoading("") }
                                .doFinally {
                                    stopLoading()
                                }
                                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {

                                    override fun onNext(data3: String) {
                                        if (TextUtils.isEmpty(data3)) return
                                        WorkOrderDetailActivity.launch(this@FlutterPageActivity, messageBean.objectId, null)
                                    }
                                })

                    }
                    14 -> { //会议邀请消息
                        val observable: Observable<String> = RestClient.create().url("/v2/appServer/e-meeting/meeting/invite/sigle/" + messageBean.objectId).build().get()
                        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { showLoading("") }
                            .doFinally {
                                stopLoading()
                            }
                            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {

                                override fun onNext(data3: String) {
                                    val meetingBean = JSON.parseObject(data3, MeetingBean::class.java) ?: return
                                    // Any eventType at all marks the meeting as pending. A null
                                    // eventType opens it as not pending.
                                    getMeetingDetail(meetingBean.id, messageBean.modelType, eventType != null)
                                }

                            })
                    }

                    15 -> {//会议接受或者拒绝通知
                        when (eventType) {

                            "accept" -> {//接收 会议

                                val bundle4 = MeetingBean()
                                bundle4.id = messageBean.objectId
                                val dialog = DialoCreateBean(
                                    1,
                                    getText("消息提示"),
                                    getText("确定参加此会议？"),
                                    getText("确定"),
                                    getText("取消")
                                )
                                val list: MutableList<DialoCreateBean> = ArrayList<DialoCreateBean>()
                                list.add(dialog)
                                // Accepting first asks for confirmation and then calls meetAgree.
                                // On success Dart reloads its lists and the meeting detail opens
                                // as not pending.
                                openEMeetingDialog(true, list, bundle4) {
                                    onNetRequest = object : OnNetRequest(this, false, handlerMain) {
                                        override fun onSuccess(content: String?) {
                                            refreshEvent(null)
                                            getMeetingDetail(messageBean)
                                        }
                                    }
                                    MeetingApi(this, onNetRequest).meetAgree(bundle4.id)
                                }


                            }
                            "reject" -> {//拒绝 会议

                                val taskBean = MeetingBean()
                                taskBean.id = messageBean.objectId
                                // Rejecting opens the meeting operate screen with operation code
                                // 24 and the meeting id, where the rejection itself takes place.
                                ActivitySkipUtil.toMeetingOperateActivity(
                                    this,
                                    24,
                                    getText("拒绝"), taskBean, taskBean.id
                                )


                            }

                        }
                    }

                    16 -> {//会议调整通知
                        // The cancel and publish actions send a MeetingBean that carries only the
                        // id. Each one asks for confirmation before calling the server.
                        val bundle4 = MeetingBean()
                        bundle4.id = messageBean.objectId
                        when (eventType) {
                            "cancel" -> {//取消会议

                                DialogHelper.buildDialogConfirm(
                                    this,
                                    "您确定要取消次会议吗?",
                                    getText("确定"),
                                    getText("取消")
                                ) { _, _ ->
                                    val api = object : OnNetRequest(this, false, handlerMain) {
                                        override fun onSuccess(content: String?) {
                                            showShortToast(getText("操作成功"))
                                            refreshEvent(null)
                                        }
                                    }
                                    MeetingApi(this, api).deleteMeeting(bundle4)
                                }.show()
                            }
                            "publish" -> {//发布会议
                                DialogHelper.buildDialogConfirm(
                                    this,
                                    getText("您确定要发布此会议吗"),
                                    getText("确定"),
                                    getText("取消")
                                ) { _, _ ->
                                    val api = object : OnNetRequest(this, false, handlerMain) {
                                        override fun onSuccess(content: String?) {
                                            showShortToast(getText("操作成功"))
                                            refreshEvent(null)
                                        }
                                    }
                                    MeetingApi(this, api).confirmMeeting(bundle4)
                                }.show()
                            }
                            "edit" -> { //会议变更 编辑

                                // Editing loads the meeting detail first and, on success, opens
                                // MeetingCreateActivity2 with only the id. The reply content
                                // itself is not used.
                                val api = object : OnNetRequest(this, false, handlerMain) {
                                    override fun onSuccess(content: String?) {
                                        val bundle = Bundle()
                                        bundle.putLong("id", bundle4.id)
                                        startActivity(MeetingCreateActivity2::class.java, bundle)
                                    }
                                }
                                MeetingApi(this, api).meetingDetail(
                                    bundle4.id
                                )


                            }
                        }
                    }
                    else -> {

                    }
                }
            }
            "logOut" -> {
                doLogOut()
            }

            "showVersion" -> {
                // The BaseActivity version dialog appears only after a RedDotShowEvent has
                // reported a new version.
                if (hasNewVersion > 0) {
                    (this.activity as BaseActivity).selfDialog.show()
                }
            }

            "homeScan" -> {
                scan()
            }

            "homeMeeting" -> {
                // "code" must hold a ScanBean as a JSON string. A missing key makes the cast
                // throw.
                val scanBean =
                    JSON.parseObject(data["code"] as String, ScanBean::class.java)
               toMeeting(scanBean)
            }

            "weChatLogin" -> {
                // Starts WeChat authorisation tagged "wx_login". The result comes back as an
                // EventFilterBean, and onEventMainThread passes its code to wxLogin.
                WxShareAndLoginUtils.WxLogin(this, "wx_login")
            }
            "toHidePrivacy" -> {
                // Records privacy consent. native_init and getAppGlobalData read this flag before
                // enabling anything that needs consent.
                MyApplication.getMyApplication().hidePrivacy = true
                result.success(true)
            }
            "bindWx" -> {
                val mLoginInfo =
                    InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1")
                // An unbound or missing login starts WeChat authorisation tagged "wx_bind", which
                // ends in presenter.bindWechat. A bound login asks for confirmation and then
                // unbinds through MainMenuPresenter, and the result arrives at
                // disbindWechatSuccess.
                if (mLoginInfo == null || mLoginInfo.user == null || mLoginInfo.isBind == null || !mLoginInfo.isBind) {
                    //去绑定微信
                    WxShareAndLoginUtils.WxLogin(mContext, "wx_bind")
                } else {
                    //解绑
                    val dialog = DialoCreateBean(
                        1,
                        getText("消息提示"),
                        getText("确定解绑微信？"),
                        getText("确定"),
                        getText("取消")
                    )
                    val list: MutableList<DialoCreateBean> = ArrayList<DialoCreateBean>()
                    list.add(dialog)
                    val mPresenter = getPresenter(MainMenuPresenter::class.java, MainMenuModel::class.java) as MainMenuPresenter?

                    openEMeetingDialog(true, list) {
                        mPresenter?.disbindWechat()
                    }
                }


            }

            "toMessageDetail" -> {
                // The whole argument map is the message. Its point configuration is fetched, and a
                // parsed result replaces the stored login's pointConfigs with a one-element list.
                // goToDetail runs from onNext whether or not the configuration parsed, but not
                // when the request fails.
                val messageBean = JSON.parseObject(
                    JSON.toJSONString(data),
                    MessageDetailBean::class.java
                )
                MyApplication.getMyApplication().companyModelsId = messageBean.companyModelsId
                MyApplication.getMyApplication().companyModelType = messageBean.modelType

                val observable: Observable<String> =
                    RestClient.create().url("v2/appServer/baseInfo/pointConfig/" + messageBean.companyModelsId)
                        .build().get()
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showLoading("") }.doFinally {
                        stopLoading()
                    }.subscribe(object :
                        ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                        override fun onNext(s: String) {
                            val configBean = JSON.parseObject(s, PointConfigBean::class.java)
                            if (configBean != null) {
                                val dataList: MutableList<PointConfigBean> =
                                    ArrayList<PointConfigBean>()
                                dataList.add(configBean)
                                val mLoginBean =
                                    InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean
                                mLoginBean.pointConfigs = dataList
                                LoginInfoSave.saveInfo(mContext, mLoginBean)

                            }

                            goToDetail(messageBean)

                        }
                    })

                // This runs right away and does not wait for the point configuration request
                // above.
                refresh()
            }

            "getAppGlobalData" -> {
                // This local map shadows the data parameter. It is the only reply value for this
                // action.
                val data = HashMap<String,Any>()
                val pi: PackageInfo = this.packageManager.getPackageInfo(mContext.packageName, 0)
                val version: String = pi.versionName
                // versionCode is the legacy Int field, widened to Long to fill "buildNumber".
                val versionCode: Long = pi.versionCode.toLong()
                val registration = MyApplication.getMyApplication().registration
                data["pushToken"] = registration
                data["device"] = "android"
                data["appVersion"] = version
                data["buildNumber"] = versionCode
                data["hasNewVersion"]  = hasNewVersion

                // wxInstalled：1 可使用微信，0 不可使用
                val isHidePrivacy = MyApplication.getMyApplication().hidePrivacy
                // wxInstalled is 1 only when privacy consent is recorded and WeChat can be used.
                // With consent missing it is 0 even if WeChat is installed, and showPrivacy is
                // true.
                if (isHidePrivacy&&WxShareAndLoginUtils.judgeCanGo(this,false)){
                    data["wxInstalled"] = 1

                }else{
                    data["wxInstalled"]  = 0
                }


                data["mobileType"] = MyApplication.getMyApplication().mobileType
                data["showPrivacy"] =!isHidePrivacy
                data["languageType"] =MyApplication.getMyApplication().languageCode
                result.success(data)
            }
            "homeModule" -> { //首页模块跳转
                val dataBean = JSON.parseObject(
                    JSON.toJSONString(data),
                    CompanyModelBean::class.java
                )
                // Same route as the "homeModule" page request: the map is parsed as
                // CompanyModelBean and passed to skipToHomeModule.
                skipToHomeModule(dataBean)
            }

            "to/share" -> {
                // The share dialog uses MyWxShareClickListener, so the user's choice sends the
                // link to a single friend or to the moments feed.
                showShareDialog(
                    "https://app.example/" + "appServer/downloadUrl",
                    getText("分享给好友，即可下载“精益云”APP"),
                    getText("精益云是一款基于SaaS云平台的精益数字化管理工具，提供专业的数字化管理方案。"),
                    true,
                    R.mipmap.share_logo.toString(),
                    MyWxShareClickListener()
                )
            }

            "to/webView" -> {
                // A missing key turns into the text "null", because Kotlin's toString on a null
                // Any? returns "null".
                val title = data["title"].toString()
                val url = data["url"].toString()
                toCommonWebViewActivity(
                    this@FlutterPageActivity,
                    2,
                    1,
                    title,
                    url,
                    -1L
                )
            }
            "withdrawPrivacyConsent" ->{
               val  withdrawPrivacyConsent = MyApplication.getMyApplication().withdrawPrivacyConsent()
                result.success(withdrawPrivacyConsent)
            }
            "getLastLoginUser" -> {

                //获取上个用户的 登录信息  或数据
                val mLoginUser = InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1")

                val values = HashMap<String,Any>()
                if (mLoginUser==null){
                    values["result"] = "success"
                    result.success(values)
                }else{
                    result.success(JSON.toJSONString(mLoginUser))

                }
            }


            "getLoginData" -> {
                //获取上个用户的 登录信息  或数据
                val mLoginUser = InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1")

                val values = HashMap<String,Any>()
                if (mLoginUser==null){
                    values["result"] = "success"
                    result.success(values)
                }else{
                    // The avatar from MyApplication replaces the stored one only in the copy sent
                    // to Dart. Nothing is saved back.
                    mLoginUser.user?.headUrl = MyApplication.getMyApplication().headerUrl

                    result.success(JSON.toJSONString(mLoginUser))

                }

            }

            "feedback" -> {
                // Opens CommentActivity in feedback mode. The Intent built here is not what starts
                // it, because startActivity receives the class and the bundle.
                val bundle = Bundle()
                bundle.putBoolean("isFeedback", true)

                val mIntent: Intent = Intent(activity, CommentActivity::class.java)
                mIntent.putExtras(bundle)
                startActivity(CommentActivity::class.java, bundle)
            }

            "setLoginData" -> {

                // A non-empty map is a login coming from Dart. It is stored with loginVersion -1,
                // names are copied to MyApplication only when they are non-empty, BaseActivity's
                // refresh runs and the team data is loaded. An empty map keeps the stored login
                // but sets accountId to 0, which requires a stored login because of the cast. Both
                // paths reply "".
                if (data.isNotEmpty()){
                    val mLoginBean = JSON.parseObject(JSON.toJSONString(data), LoginBean::class.java)
                    mLoginBean.loginVersion = -1 //不弹版本
                    val companyName = mLoginBean.user.companyName
                    if (companyName.isNotEmpty()){
                        MyApplication.getMyApplication().setCompanyName(mLoginBean.user.companyName)
                    }
                    val name = mLoginBean.user.name
                    if (name.isNotEmpty()){
                        MyApplication.getMyApplication().setUserName(mLoginBean.user.name)

                    }
                    LoginInfoSave.saveInfo(this,mLoginBean)
                    refresh(Handler(),2,false)

                    getTeamLeader()
                }else{
                    val mLoginBean = InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1") as LoginBean

                    mLoginBean.accountId = 0

                    LoginInfoSave.saveInfo(this,mLoginBean)

                }
                result.success("")
            }
            "clear" -> {
                // Clears the app caches and then deletes a fixed folder under the external storage
                // root. The success toast appears only if that deletion does not throw.
                DataCleanManager.clearAllCache(this)

                try {
                    val str = Environment.getExternalStorageDirectory()
                        .toString()
                    val folder = File(str, "LeanCloud/")
                    DataCleanManager.deleteDir(folder)
                    showShortToast(this,getText("操作成功"))
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }

            "navBack" -> {
                // Dart asks to leave the Flutter screen by finishing this activity.
                finish()
            }

        }
    }

    private fun doLogOut() {
        // Relaunches this activity with toLogin true. An existing instance that receives the
        // intent through onNewIntent tells Dart to show its login page.
        launch(this, true)
    }

    /**
     * Handles "native_page" calls by opening native screens. No branch answers result, and an
     * unknown type does nothing.
     */
    private fun fultterPage(type: String, data: Map<String, Any>, result: MethodChannel.Result) {
        when (type) {

            "equipmentCheck" -> { //开始点检
                // The "area" entry is turned back into JSON and parsed into AreasBean, which the
                // LPA helper uses to start the check.
                val areaBean = JSON.parseObject(
                    JSON.toJSONString(data["area"]),
                    AreasBean::class.java
                )
                lpaMessageHelper?.goToCheck(areaBean)
            }
            "equipmentCheckHistory" -> { //点检结果
                val areaBean: AreasBean = JSON.parseObject(
                    JSON.toJSONString(data["area"]),
                    AreasBean::class.java
                )

                // Searches the user's menu for the first module of type 43, the type
                // skipToHomeModule sends to EquipmentCheckMainActivity. That module becomes the
                // current one before the record screen opens, and the return stops at the first
                // match. With no menu or no match, a toast is shown instead.
                val indexModels = InputUtil.getLoginBean(this).indexModels
                if (indexModels != null) {
                    for (it in indexModels) {
                        val companyModels = it.companyModels ?: continue
                        for (companyModelBean in companyModels) {
                            if (companyModelBean.type == 43) {
                                MyApplication.getMyApplication().companyModelType = companyModelBean.type
                                MyApplication.getMyApplication().companyModelsId = companyModelBean.id
                                CheckRecordActivity.launch(mContext,areaBean.id)
                                return
                            }
                        }
                    }
                }
                ToastUtil.showShort(mContext, "该功能暂未开放")
            }
            "info" -> {
                startActivity(PersonalDataActivity::class.java)
            }
            "point" -> {
                startActivity(PointActivity::class.java)
            }
            "maintainHistory" -> { //设备维保页面跳转
                val areaBean: AreasBean = JSON.parseObject(
                    JSON.toJSONString(data["area"]),
                    AreasBean::class.java
                )
                // Unlike the check history, this opens the maintenance history without setting a
                // module on MyApplication.
                EquipmentHistoryActivity.launch(mContext,areaBean.id)
            }
            "homeModule" -> { //首页模块跳转
                val dataBean = JSON.parseObject(
                    JSON.toJSONString(data),
                    CompanyModelBean::class.java
                )
                skipToHomeModule(dataBean)
            }
            "scheduling" -> {
                //排班
                ScheduleEquipmentListActivity.launch(this, ArrayList())
            }
            "sparePart" -> {
                //查看备件
                ManageSparePartActivity.launch(this)
            }
            "classRun" -> {
                //班组
                TeamMemberActivity.launch(this)
            }
            "seeTeach" -> {
                //查看教学
                val intent1 = Intent(activity, IndicatorActivity::class.java)
                startActivity(intent1)
            }

            "userManage" -> {  //管理用户
                 // The manager list that BaseActivity fetches comes back through
                 // dealManagerEmpList.
                 getManagerEmps(-1)
            }

            "password" -> {
                startActivity(UpdatePasswordActivity::class.java)
            }

            "feedback" -> {
                val bundle = Bundle()
                bundle.putBoolean("isFeedback", true)

                val mIntent: Intent = Intent(activity, CommentActivity::class.java)
                mIntent.putExtras(bundle)
                startActivity(CommentActivity::class.java, bundle)

            }

            "homeAnnouncement" -> {
                startActivity(AnnouncementActivity::class.java)
            }

            "homeTask" -> {
                startActivity(TaskActivity::class.java)
            }

            "tryOut" -> {
                val intent1 = Intent(activity, ApplyUseActivity::class.java)
                startActivity(intent1)
            }

            "toIdentityList" -> {
                IdentifyManageActivity.launch(this)

            }



            "homeSysMessage" -> {
                startActivity(MessageActivity::class.java)
            }

            // 语言设置
            "language" -> {
                startActivity(LanguageActivity::class.java)
            }
            //消息通知
            "messageNotify" -> {
                PushMessageSettingActivity.launch(this)
            }
        }
    }

    // 设置flutter缓存
    private fun fultterStore(key: String, data: String, result: MethodChannel.Result) {

        // Stores a string preference for Dart. Writing "languageKey" refreshes the native locale
        // so that native screens follow the new language. The reply is always "".
        MyApplication.getMyApplication().setPreference(key, data)

        if ("languageKey" == key) {
            LanguageV2Util.refreshLocalLanguage()
        }

        result.success("")
    }

    // 查询flutter用户缓存
    private fun fultterGetStore(key: String, result: MethodChannel.Result) {
        // The native locale is refreshed before every read. A missing key is returned as "".
        LanguageV2Util.refreshLocalLanguage()
        val value = MyApplication.getMyApplication().getPreference(key)
        result.success(value ?: "")
    }

    // 初始化X5，flutter端主动发起
    private fun flutterInitX5(result: MethodChannel.Result) {
        // Both callbacks only log. The call to Dart is answered just after initX5Environment
        // returns, not when onViewInitFinished fires.
        val cb = object : QbSdk.PreInitCallback {
            //x5内核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
            override fun onViewInitFinished(b: Boolean) {
                Log.d("Application", " x5 onViewInitFinished: $b")
            }

            override fun onCoreInitFinished() {
                Log.d("Application", "x5 内核初始化完成")
            }
        }
        QbSdk.initX5Environment(
            applicationContext,
            cb
        )
        result.success("x5 init success")
    }

    // 打开文件，flutter端主动发起
    private fun flutterOpenFile(
        path: String,
        title: String,
        result: MethodChannel.Result
    ) {
        // result is answered once the viewer has been started.
        FileDisplayActivity.openActivity(
            mContext,
            path, title
        )
        result.success("")

    }

    /**
     * Dispatches on the channel method name. Each argument is read with !!, so a call that lacks
     * one throws before dispatch. An unknown method name gets no reply.
     */
    private fun solveFlutterCallBack(call: MethodCall, result: MethodChannel.Result) {
        //flutter主动调用的方法
        val type = call.method
        //找到对应的方法类别并反馈
        when (type) {
            "native_page" -> {

                fultterPage(
                    call.argument<String>("type")!!,
                    call.argument<Map<String, Any>>("data")!!,
                    result
                )
            }

            "native_action" -> {
                fultterAction(
                    call.argument<String>("type")!!,
                    call.argument<Map<String, Any>>("data")!!,
                    result
                )
            }

            "native_store" -> {
                fultterStore(
                    call.argument<String>("key")!!,
                    call.argument<String>("data")!!,
                    result
                )
            }

            "native_get_store" -> {
                fultterGetStore(
                    call.argument<String>("key")!!,
                    result)
            }

            "native_init" -> {

                // Without privacy consent the call is answered with "", and neither X5 nor push
                // setup runs.
                val b = MyApplication.getMyApplication().hidePrivacy
                if (!b){ // 尚未同意隐私政策
                    result.success("")
                    return
                }

                //x5 只能在这里初始化了，到达指定时间后才启用
                if (System.currentTimeMillis() >= 1794968908704L) {
                    // X5 starts only once the clock reaches this hard-coded epoch-millisecond
                    // value. Before that the call is answered with "", and initPush still runs.
                    flutterInitX5(result)
                } else {
                    Log.d("FlutterPageActivity", "X5 will be enabled at ${Date(1794968908704L)}")
                    result.success("")
                }

                // Runs after the call to Dart has already been answered, whichever X5 path was
                // taken.
                initPush()

            }
            "native_open_file" -> {
                flutterOpenFile(
                    call.argument<String>("path")!!,
                    call.argument<String>("title")!!, result
                )
            }

        }

    }

    /**
     * Runs after setLoginData stores a login from Dart. The request has no loading hooks, so it
     * runs without any indicator.
     */
    private fun getTeamLeader() {
        RestClient.create().url("/v2/appServer/baseInfo/userGroup/workTeam/app").build().get().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { }.doFinally {
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    // the team list also says whether the user leads a team (the team tabs read it)
                    FlutterTeamLeaderSubscriber(ErrorHandlerHelper.getInstance().errorHandler).onNext(t)
                    // When the parsed list is non-empty, the first value of its first entry
                    // becomes userInfo.doubleTitle. An empty list leaves the title unchanged.
                    var dialoBeanList: ArrayList<DialoCreateBean> = DialogHelper.getCommonListDialog(t)
                    if (dialoBeanList.isNotEmpty()){
                        MyApplication.getMyApplication().userInfo.doubleTitle = dialoBeanList[0].values[0]


                    }
                }
            })
    }

    /// eventBus 回调

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMenu(event: RefreshMenuEvent) {
        // Runs for RefreshMenuEvent and asks Dart to reload the home data, which holds the menu.
        methodChannel?.invokeMethod("updateHomeData", null)


    }

    // 更新版本提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedDotShow(event: RedDotShowEvent) {
        // Only records the flag. Dart reads it through getAppGlobalData, and the "showVersion"
        // action acts on it.
        hasNewVersion = if (event.isShowDot) 1 else 0
    }

    override fun onEventMainThread(event: EventFilterBean?) {
        super.onEventMainThread(event)
        event ?: return
        // Dispatches on which field of the event is set. A "wx_login" state logs in through
        // wxLogin. A language change tells Dart its new type, 1 when languageCode is 1 and 2
        // otherwise, so languageCode 3 gives 2. A "wx_bind" state binds through the presenter. A
        // meeting event with flag 49 opens the cast panel dialog.
        if (event.eventBusWxState != null && event.eventBusWxState.wxState == "wx_login") {
            wxLogin(event.eventBusWxState.code)
        } else if (event.eventBusUpdateLanguageBean != null) {
            // APP内语言切换

            val data = HashMap<String,Any?>()
           //  1中文，2英文
            data["type"] = if (MyApplication.getMyApplication().languageCode!=1) 2 else 1
            methodChannel.invokeMethod("updateLanguageType", data)


        } else if (event.eventBusWxState != null && event.eventBusWxState.wxState == "wx_bind") {
            presenter!!.bindWechat(event.eventBusWxState.code)
        } else if (event.eventBusEMeetingBean != null && event.eventBusEMeetingBean.flag == 49) {

            presenter!!.onShowCastPanelMeetingDialog(event.eventBusEMeetingBean.scanBean, event.eventBusEMeetingBean.meetingBean, true)

        }
    }

    /**
     * Exchanges the WeChat code for a login. On success the login is saved and message 3 is
     * posted. mHandler processes the message on a later main-loop turn, after saveInfo has
     * returned, and reads the saved login back to choose between the bind screen and home.
     */
    private fun wxLogin(code: String) {
        val api = object : OnNetRequest(this, false, handlerMain) {
            override fun onSuccess(content: String?) {
                val loginBean = JSON.parseObject(content, LoginBean::class.java) ?: return
                LoginInfoSave.saveInfo(this@FlutterPageActivity, loginBean)
                mHandler.sendEmptyMessage(3)
            }
        }
        onNetRequestWxLogin = api
        Api(this, onNetRequestWxLogin).wxLogin(
            code,
            MyApplication.getMyApplication().registration,
            MyApplication.getMyApplication().mobileType
        )
    }

    /**
     * The last argument to WxUrlShare selects the target: 0 sends to a single friend and 1 to the
     * moments feed.
     */
    class MyWxShareClickListener constructor() : WxShareCallBack {

        override
        fun onShareFriend(context: Context, url: String, title: String, content: String, bitmap: Bitmap) {
            WxShareAndLoginUtils.WxUrlShare(
                context, url, title, content, bitmap, 0
            )
        }


        override
        fun onShareCircle(context: Context, url: String, title: String, content: String, bitmap: Bitmap) {
            WxShareAndLoginUtils.WxUrlShare(
                context, url, title, content, bitmap, 1
            )
        }
    }

    /**
     * Packs the viewer settings under the "web_" keys and starts WebCommonActivity from the given
     * context instead of from this activity.
     */
    fun toCommonWebViewActivity(context: Context, source: Int, webType: Int, title: String?, url: String?, sourceId: Long) {
        var bundle = Bundle()
        bundle.putInt("web_pdf_source", source)
        bundle.putInt("web_type", webType) //type
        bundle.putString("web_title", title) //title
        bundle.putString("web_url", url)
        bundle.putLong("web_source_id", sourceId)
        var mIntent = Intent(context, WebCommonActivity::class.java)
        mIntent.putExtras(bundle)
        context.startActivity(mIntent)
    }
    /**
     * Receives the managers fetched for "userManage". If formatting yields no departments or
     * staff, a toast is shown and nothing opens. Otherwise the department and employee chooser
     * opens with the formatted list and the department path.
     */
    override fun dealManagerEmpList(
        managerBean: ManagerBean?,
        departmentBean: DepartmentBean?,
        pathName: MutableList<String>?,
        type: Int
    ) {
        super.dealManagerEmpList(managerBean, departmentBean, pathName, type)
        var mDeptAndStaffs = formatDeptAndEmployeeBean(managerBean)

        if (mDeptAndStaffs.size == 0) {
            showShortToast( getText("暂无数据"))
            return

        }
        ChooseDeptOrEmployeeActivity.onLaunch(
            this,
            false,
            departmentBean,
            pathName,
            -1,
            mDeptAndStaffs,
            true
        )
    }

    /**
     * Shows a short toast through the given context, so a caller can choose which context displays
     * it.
     */
    fun showShortToast(context: Context, resId: String) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Empty, so every showLoading("") call in this class shows nothing. LoadingHelper is the only
     * indicator used here.
     */
    override fun showLoading(title: String?) {
    }

    companion object {
        /**
         * onNewIntent reads the toLogin extra when an existing instance receives this intent.
         */
        @JvmStatic
        fun launch(context: Context, toLogin: Boolean?) {
            val intent = Intent(context, FlutterPageActivity::class.java)
            intent.putExtra("toLogin", toLogin)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }

        // 在当前登录用户的菜单中查找指定类型的模块
        fun findMoudle(type: Int): CompanyModelBean? {
            // Reads the menu from the login of the activity that is currently on top, cast to
            // BaseActivity. It returns the first module of the given type in menu order, skips
            // menu groups without modules, and returns null when there is no menu or no match.
            val indexModels = InputUtil.getLoginBean(AppManager.getAppManager().currentActivity() as BaseActivity).indexModels
            if (indexModels != null) {
                for (indexModel in indexModels) {
                    val companyModels = indexModel.companyModels ?: continue
                    for (companyModelBean in companyModels) {
                        if (companyModelBean.type == type) {
                            return companyModelBean
                        }
                    }
                }
            }
            return null
        }
    }

}
