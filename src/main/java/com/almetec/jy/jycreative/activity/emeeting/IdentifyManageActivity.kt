/*
 * Fetches the identities (Employee records) of the current account from Api.getAccountUsers and
 * lists them, letting the user delete rows whose departmentId is -1 or start binding another
 * account. onCreate must call initView before initListener, because the click listener is set on
 * the lateinit adapter that initView creates; loadDate then fills it. Tapping a deletable row
 * opens one of two confirm dialogs. When it is the only row, a successful delete calls doLoginOut.
 * Otherwise the list is refetched and an EventRefreshUserBean is posted on the default EventBus so
 * other subscribers can refresh.
 */
package com.almetec.jy.jycreative.activity.emeeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.IdentifyManageAdapter
import com.almetec.jy.jycreative.api.Api
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.EventRefreshUserBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.utils.DialogHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.EventBus

class IdentifyManageActivity : BaseActivity(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, IdentifyManageActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Created in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: IdentifyManageAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_identify_manage)
        initView()
        initListener()
        loadDate()
    }

    private fun initListener() {
        findViewById<FrameLayout>(R.id.fl_bind).setOnClickListener(this)
        adapter.setOnItemClickListener { adapter, view, position ->
            val employee = adapter.getItem(position) as Employee
            // Rows with any other departmentId ignore taps, so only these identities can be
            // deleted here.
            if (employee.departmentId == -1L) {
                // A single remaining row means the user is about to delete their last identity,
                // which needs the logout path.
                if (adapter.data.size == 1) {
                    showOneLeftDeleteDialog(adapter, position)
                } else {
                    showCommonDeleteDialog(adapter, position)
                }
            }
        }
    }

    private fun showOneLeftDeleteDialog(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // On success this logs out instead of reloading, since no identity would remain to show;
        // the employee id is read from the adapter when the dialog callback runs, not when the
        // dialog opens.
        DialogHelper.buildDialogConfirm(this, "删除最后一个身份,会退出登录,需要重新登录,确定删除?", "确定", "取消") { dialog, which ->
            Api(this, object : OnNetRequest(this, true, handlerMain) {
                override fun onSuccess(result: String?) {
                    super.onSuccess(result)
                    doLoginOut()
                }
            }).deleteAccountUser((adapter.getItem(position) as Employee).id)

        }.show()
    }

    private fun showCommonDeleteDialog(adapter: BaseQuickAdapter<*, *>, position: Int) {
        DialogHelper.buildDialogConfirm(this, "确定删除该身份?", "确定", "取消") { dialog, which ->
            Api(this, object : OnNetRequest(this, true, handlerMain) {
                override fun onSuccess(result: String?) {
                    super.onSuccess(result)
                    // The list is refetched from the server rather than removing the row locally,
                    // so the adapter mirrors the server state after deletion.
                    loadDate()
                    EventBus.getDefault().post(EventRefreshUserBean())
                }
            }).deleteAccountUser((adapter.getItem(position) as Employee).id)

        }.show()
    }

    override fun initView() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.mipmap.icon_back_grey)
        // A vertical, non-reversed list; the same RecyclerView then gets the adapter in the next
        // steps.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = IdentifyManageAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (android.R.id.home == id) {
            finish()
        }
        // Every menu item is reported as handled, even though only the home arrow does anything.
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fl_bind -> {
                // The dialog warns that binding another account makes the original account
                // invalid; confirming opens BindAccountActivity on top of this screen without
                // finishing it.
                DialogHelper.buildDialogConfirm(
                    this,
                    "是否绑定其他账号？",
                    "绑定其他账号，您的原账号会失效",
                    "确定",
                    "取消") { dialog, which -> BindAccountActivity.launch(this) }.show()
            }
        }
    }

    /**
     * Both the initial load and the reload after a delete come through here.
     */
    override fun loadDate() {
        getAccountUsers()
    }

   private fun getAccountUsers() {
        Api(this, object : OnNetRequest(this,false,handlerMain) {
            override fun onSuccess(result: String) {
                super.onSuccess(result)
                // The parsed list replaces the adapter data wholesale; unlike the room list
                // screen, a parse exception is not caught here.
                val employees = JSON.parseArray(result, Employee::class.java)
                adapter.setNewData(employees)
            }
        }).getAccountUsers()
    }

}
