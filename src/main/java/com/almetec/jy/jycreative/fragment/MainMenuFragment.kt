/*
 * Builds the side menu of the main screen: it fills the avatar, user name, wx binding state,
 * translated labels and version text, and sends each row's click to an activity, a web page, a
 * dialog or an action on the host MainActivityNew. On every resume it sends three independent GET
 * requests on the io scheduler and, back on the main thread, shows or hides the schedule,
 * team-member and spare-part rows from their answers. Event-bus handlers toggle the version red
 * dot and rerun initMenuView. Unbinding runs from a confirm dialog to presenter.disbindWechat and
 * back to disbindWechatSuccess, and many branches cast the host to MainActivityNew, so the
 * fragment needs that activity.
 */
package com.almetec.jy.jycreative.fragment

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.CommentActivity
import com.almetec.jy.jycreative.activity.LanguageActivity
import com.almetec.jy.jycreative.activity.MainActivityNew
import com.almetec.jy.jycreative.activity.PersonalDataActivity
import com.almetec.jy.jycreative.activity.PointActivity
import com.almetec.jy.jycreative.activity.UpdatePasswordActivity
import com.almetec.jy.jycreative.activity.equipment_repair.ManageSparePartActivity
import com.almetec.jy.jycreative.activity.push.settings.PushMessageSettingActivity
import com.almetec.jy.jycreative.activity.schedule.ScheduleEquipmentListActivity
import com.almetec.jy.jycreative.activity.schedule.TeamMemberActivity
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.basecallback.IEDialogCallBack
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.DialoCreateBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.schedule.UserGroup
import com.almetec.jy.jycreative.event.RedDotShowEvent
import com.almetec.jy.jycreative.event.RefreshMenuEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.mvp.contract.MainMenuContract
import com.almetec.jy.jycreative.mvp.model.MainMenuModel
import com.almetec.jy.jycreative.mvp.presenter.MainMenuPresenter
import com.almetec.jy.jycreative.utils.DataCleanManager
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.LoginInfoSave
import com.almetec.jy.jycreative.utils.WxShareAndLoginUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.android.synthetic.main.activity_main_menu.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the single click listener for every menu row and as the MVP view that receives the
 * unbind result.
 */
class MainMenuFragment : BaseFragment(), View.OnClickListener, MainMenuContract.View {

    /**
     * Set in initPresenter; read only by the unbind dialog callback.
     */
    private lateinit var presenter: MainMenuPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with a null parent, so the container passed in is not used as the root's
        // parent.
        return View.inflate(mContext, R.layout.activity_main_menu, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after the activity exists, so the synthetic view references and mContext that
        // initView uses are ready.
        initView()
    }

    override fun onResume() {
        super.onResume()

        // Shows the schedule row only when the answer parses to a non-empty list; for example,
        // "[]" hides it.
        RestClient.create().url("/v2/appServer/baseInfo/equipment/allInArea")
                .build().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { }
                .doFinally { }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        // Typed as nullable so that a null parse result also hides the row.
                        val areasBeans: List<AreasBean>? = JSON.parseArray(t, AreasBean::class.java)
                        if (areasBeans == null || areasBeans.isEmpty()) {
                            rl_schedule.visibility = View.GONE
                        } else {
                            rl_schedule.visibility = View.VISIBLE
                        }
                    }
                })
        RestClient.create().url("/v2/appServer/baseInfo/userGroup/workTeam/app")
                .build().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { }
                .doFinally { }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        val groups: List<UserGroup>? = JSON.parseArray(t, UserGroup::class.java)
                        // Any group in the answer marks the user as a team leader; for example,
                        // one group gives true. The flag is stored on the application object as
                        // well as driving the row.
                        val isTeamLeader = groups != null && groups.size > 0
                        MyApplication.getMyApplication().setTeamLeader(isTeamLeader)
                        if (!isTeamLeader) {
                            rl_team_member.visibility = View.GONE
                        } else {
                            rl_team_member.visibility = View.VISIBLE
                        }
                    }
                })


        RestClient.create().url("/v2/appServer/baseInfo/equipment/equipmentManager")
                .build().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { }
                .doFinally { }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        // An exact string match: only the body "true" shows the row, while "TRUE"
                        // or " true" hides it.
                        if (t == "true") {
                            rl_spare_part_manage?.visibility = View.VISIBLE
                        } else {
                            rl_spare_part_manage?.visibility = View.GONE
                        }
                    }
                })


    }


    override fun getDate() {

    }

    /**
     * Refreshes the displayed content first, then attaches this fragment to every row, including
     * rows that onResume may hide later.
     */
    override fun initView() {

        initMenuView()

        ll_wx.setOnClickListener(this)
        rl_my_data.setOnClickListener(this)

        rl_manager.setOnClickListener(this)

        rl_my_point.setOnClickListener(this)
        rl_modify_password.setOnClickListener(this)
        rl_feedback.setOnClickListener(this)
        rl_clear_cache.setOnClickListener(this)
        rl_language.setOnClickListener(this)
        rl_share.setOnClickListener(this)

        rl_exit.setOnClickListener(this)
        rl_version.setOnClickListener(this)
        rl_push_message.setOnClickListener(this)
        rl_user_agreement.setOnClickListener(this)
        rl_private_policy.setOnClickListener(this)

        rl_schedule.setOnClickListener(this)
        rl_team_member.setOnClickListener(this)

        rl_spare_part_manage.setOnClickListener(this)
    }

    override fun initPresenter() {
        super.initPresenter()
        // Binds the presenter to a MainMenuModel; the cast expects getPresenter to return the
        // requested class.
        presenter = getPresenter(MainMenuPresenter::class.java, MainMenuModel::class.java) as MainMenuPresenter
    }

    override fun onClick(v: View?) {
        // Dispatches on the view id; a null view matches no branch and does nothing.
        when (v?.id) {
            R.id.rl_spare_part_manage -> {//备件管理
                ManageSparePartActivity.launch(mContext)
            }
            R.id.rl_team_member -> {//班组成员
                TeamMemberActivity.launch(mContext)
            }
            R.id.rl_schedule -> {//设备排班
                // Opens the schedule screen with an empty area list rather than the areas fetched
                // in onResume.
                ScheduleEquipmentListActivity.launch(mContext as BaseActivity, ArrayList<AreasBean>())
            }
            // Opens the shared web view with a title and the page path under the asset base; the
            // numeric arguments are passed as they stand.
            R.id.rl_user_agreement -> {//用户协议
                (mContext as BaseActivity).toCommonWebViewActivity(2, 1, "用户协议", "https://assets.example/", "smartfact/template/user.html", -1)
            }
            R.id.rl_private_policy -> {//隐私政策
                (mContext as BaseActivity).toCommonWebViewActivity(2, 1, "隐私政策", "https://assets.example/", "smartfact/template/secret.html", -1)
            }
            // Opens the push-message settings screen directly, with no binding or login checks.
            R.id.rl_push_message -> PushMessageSettingActivity.launch(
                mContext
            )
            R.id.ll_wx -> {
                // The login bean is read from local storage under "JYCreateL1", the same key that
                // initMenuView and disbindWechatSuccess read.
                val bean = InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1")
                // Treated as unbound when there is no bean, no user, or isBind is null or false;
                // that starts the wx login with the tag "wx_bind", and any other case asks for
                // confirmation before unbinding.
                if (bean?.user == null || bean?.isBind == null || !(bean?.isBind)!!) {
                    WxShareAndLoginUtils.WxLogin(mContext, "wx_bind")
                } else {
                    // Dialog texts go through LanguageV2Util, and the yes button reaches
                    // MyEDialogCallBack.
                    val dialogBean = DialoCreateBean(1, LanguageV2Util.getText("消息提示"), LanguageV2Util.getText("确定解绑微信"), LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"))
                    val list = ArrayList<DialoCreateBean>()
                    list.add(dialogBean)
                    (activity as MainActivityNew).openEMeetingDialog(true, list, MyEDialogCallBack())
                }
            }
            R.id.rl_my_data -> startActivity(PersonalDataActivity::class.java)
            // Employee management is handled entirely by the host, with the argument -1.
            R.id.rl_manager -> {
                (activity as MainActivityNew).getManagerEmps(-1)
            }
            R.id.rl_my_point -> startActivity(PointActivity::class.java)
            R.id.rl_modify_password -> startActivity(UpdatePasswordActivity::class.java)
            // The feedback screen is CommentActivity started with isFeedback true.
            R.id.rl_feedback -> {
                val bundle = Bundle()
                bundle.putBoolean("isFeedback", true)
                startActivity(CommentActivity::class.java, bundle)
            }
            R.id.rl_clear_cache -> clearCache()
            R.id.rl_version -> {
                // The red dot's visibility serves as the update flag that onRedDotShow sets. GONE
                // gives a "newest version" toast, while VISIBLE or INVISIBLE opens the host's
                // selfDialog.
                if (view_red_dot.visibility == View.GONE) {
                    showShortToast(mContext, R.string.current_version_is_newest)
                } else {
                    (activity as MainActivityNew).selfDialog.show()
                }
            }
            R.id.rl_language -> startActivity(LanguageActivity::class.java)
            // The download link is the base address plus "appServer/downloadUrl"; the logo
            // resource id is passed as its decimal string.
            R.id.rl_share -> (activity as MainActivityNew).showShareDialog(StringBuilder()
                .append("https://app.example/")
                .append("appServer/downloadUrl").toString(), LanguageV2Util.getText("分享给好友，即可下载“精益云”APP"), getString(R.string.share_app_content), true, R.mipmap.icon_3i_logo.toString(), BaseActivity.MyWxShareClickListener())
            // Closes the drawer before logging out through the host.
            R.id.rl_exit -> {
                (activity as MainActivityNew).closeDrawer()
                (activity as MainActivityNew).onLoginOut()
            }
        }
    }

    /**
     * Called from initView and on each RefreshMenuEvent, and returns early when no context is
     * attached.
     */
    fun initMenuView() {
        if (mContext == null) {
            return
        }
        val bean = InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1")
        val headerImage = MyApplication.getMyApplication().headerUrl
        if (!TextUtils.isEmpty(headerImage)) {
            // Absolute http or https avatars are used as they are. Any other value is treated as a
            // key: it is prefixed with the asset base and given "-thumbnail.jpg", so "a/b" becomes
            // base + "a/b-thumbnail.jpg".
            if (headerImage.startsWith("http://") || headerImage.startsWith("https://")) {
                simple_drawee_view.setImageURI(Uri.parse(headerImage))
            } else {
                simple_drawee_view.setImageURI(Uri.parse("https://assets.example/" + headerImage + "-thumbnail.jpg"))
            }
        } else {
            // An empty URI is set when there is no avatar.
            simple_drawee_view.setImageURI(Uri.parse(""))
        }
        // The name is written only when the bean has a user and the stored name is non-empty;
        // otherwise the earlier text stays.
        if (bean?.user != null && MyApplication.getMyApplication().userName != null) {
            if (MyApplication.getMyApplication().userName.isNotEmpty()) {
                tv_name.text = MyApplication.getMyApplication().userName
            }
        }
        updateWxName(bean)
        tv_clear.text = LanguageV2Util.getText("清理缓存")
        tv_feedback.text = LanguageV2Util.getText("意见反馈")
        tv_language.text = LanguageV2Util.getText("多语言")
        tv_exit.text = LanguageV2Util.getText("退出")
        tv_share.text = LanguageV2Util.getText("分享APP")
        tv_update_pwd.text = LanguageV2Util.getText("修改密码")
        tv_personal_data.text = LanguageV2Util.getText("个人资料")
        tv_my_point.text = LanguageV2Util.getText("我的积分")
        tv_manager.text = LanguageV2Util.getText("员工管理")
        tv_push_message.text = LanguageV2Util.getText("消息推送")
        tv_schedule.text = LanguageV2Util.getText("设备排班")
        tv_team_member.text = LanguageV2Util.getText("班组成员")
        // This label is set as a fixed string and does not go through LanguageV2Util.
        tv_spare_part_manage.text = "备件管理"

        // A languageCode of 1 gives the Chinese texts, and any other value gives English.
        if (MyApplication.getMyApplication().languageCode == 1) {
            tv_user_agreement.text = "用户协议"
            tv_private_policy.text = "隐私政策"
        } else {
            tv_user_agreement.text = "User agreement"
            tv_private_policy.text = "Private policy"
        }
        try {
            val packageInfo = mContext.packageManager.getPackageInfo(mContext.packageName, 0)
            val versionName = packageInfo.versionName
            val versionCode = packageInfo.versionCode
            // For example, versionName "2.1" and versionCode 30 give "V2.1(30)" followed by
            // version_extra.
            tv_version.text = "V" + versionName + "(" + versionCode + ")" + getString(R.string.version_extra)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * After a successful unbind, the stored login bean is rewritten with loginVersion -1 and
     * saved. The host is then asked to refresh through its mHandler with the code 2.
     */
    override fun disbindWechatSuccess() {
        val bean = InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean
        bean.loginVersion = -1
        LoginInfoSave.saveInfo(mContext, bean)
        (activity as MainActivityNew).refresh((mContext as MainActivityNew)!!.mHandler, 2)
    }

    fun updateWxName(bean: LoginBean?) {
        // Uses the same unbound test as the click branch, so the displayed state and the click
        // action stay consistent.
        if (bean?.user == null || bean?.isBind == null || !(bean?.isBind)!!) {
            wx_logo.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_wx_blue))
            // Joins the bind label, a space and ">" into one string.
            tv_wx_name.text = String.format("%s%s%s", getString(R.string.bind_wx), " ", ">")
            wx_unbind.visibility = View.GONE
        } else {
            wx_logo.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_wx_white))
            // A bound account with no wxName shows empty text.
            tv_wx_name.text = bean.wxName ?: ""
            wx_unbind.visibility = View.VISIBLE
        }
    }

    /**
     * 清除缓存
     */
    private fun clearCache() {
        // The app cache is cleared first and is not rolled back if the later deletion fails.
        DataCleanManager.clearAllCache(mContext)
        try {
            // Deletes the "LeanCloud" folder under external storage. The success toast appears
            // only when this block does not throw; otherwise only the trace is printed.
            val formFileDir = File(Environment.getExternalStorageDirectory().toString(), "LeanCloud/")
            DataCleanManager.deleteDir(formFileDir)
            showShortToast(mContext, R.string.success_operate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    fun onRedDotShow(redDotShowEvent: RedDotShowEvent) {
        // Sets the dot that the version row's click reads.
        if (redDotShowEvent.isShowDot) {
            view_red_dot.visibility = View.VISIBLE
        } else {
            view_red_dot.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    fun refreshMenu(refreshMenuEvent: RefreshMenuEvent) {
        // Refreshes labels, avatar, name and wx state; listeners are not attached again.
        initMenuView()
    }


    /**
     * Declared inner so that it can reach presenter; only the yes button is handled.
     */
    inner class MyEDialogCallBack : IEDialogCallBack<Any?> {
        override fun onYesClick(t: Any?) {
            presenter.disbindWechat()
        }
    }
}
