package com.almetec.jy.jycreative.activity.tf4

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.tf4.CheckListColumnBean
import com.almetec.jy.jycreative.bean.tf4.CreateFindItem
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_find_item_detail.*

import java.util.ArrayList

class FindItemDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Filled from the launch extra in onCreate with a default of 0, so after that it is not null;
     * a value of 0 or below makes both network calls do nothing.
     */
    private var ehsCheckId: Long? = null
    /**
     * Last detail parsed from the server; it stays null until the first GET succeeds, so taps
     * before then pass nulls to the edit screen and do nothing on the task card.
     */
    private var findItemDetail: CreateFindItem? = null
    /**
     * Copied from the server's ehsStatus on each load; starts at 1, so the task card ignores taps
     * until a loaded detail reports status 2.
     */
    private var ehsStatus = 1

    companion object {
        /**
         * The id travels under the "ehsCheckId" extra key, which onCreate reads back with the same
         * key.
         */
        fun launch(context: Context, ehsCheckId: Long) {
            val intent = Intent(context, FindItemDetailActivity::class.java)
            intent.putExtra("ehsCheckId", ehsCheckId)

            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_find_item_detail)

        // getLongExtra returns 0 when the extra is missing, and the > 0 checks in delete and
        // getFindItemDetail then skip their requests.
        ehsCheckId = intent.getLongExtra("ehsCheckId", 0)

        initView()
        initListener()
    }

    /**
     * The detail is fetched here rather than in onCreate, so it is fetched again whenever the
     * activity comes back to the foreground, for example after returning from the edit screen, and
     * edits show up without a manual refresh.
     */
    override fun onResume() {
        super.onResume()
        loadDate()
    }

    override fun initView() {
        title_bar.tvTitleCh.text = LanguageV2Util.getText("发现项详情")
        title_bar.tvRightCh.visibility = View.GONE
    }

    override fun loadDate() {
        getFindItemDetail()
    }

    private fun initListener() {
        tv_edit.setOnClickListener(this)
        tv_delete.setOnClickListener(this)
        card_task.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the edit screen seeded with the current detail; the type falls back to 1 when
            // the detail or its type is null.
            R.id.tv_edit -> {
                var createColumnResultBean: CheckListColumnBean? = null
                // A linked checklist column is passed only when its id is positive; otherwise the
                // edit screen gets null for the column.
                if ( findItemDetail?.ehsCheckListColumnId != null
                    && findItemDetail?.ehsCheckListColumnId!! > 0) {
                    createColumnResultBean = CheckListColumnBean()
                    createColumnResultBean.ehsCheckListColumnId = findItemDetail?.ehsCheckListColumnId
                    createColumnResultBean.content = findItemDetail?.ehsCheckListColumnResultContent
                }
                CreateFindItemActivity.launch(mContext, findItemDetail?.ehsId, createColumnResultBean,
                    findItemDetail?.id, findItemDetail?.type ?: 1, findItemDetail)
            }

            R.id.tv_delete -> {
                //删除
                DialogHelper.buildDialogConfirm(mContext, "您确定要删除该发现项吗?", LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"),
                    DialogInterface.OnClickListener { dialog, which ->
                        run {
                            delete()
                        }
                    }).show()
            }

            R.id.card_task -> {
                if (ehsStatus == 2) {//只有当发现项状态为 2 时，才允许点进任务详情
                    // With status 2 but no task data, the tap is ignored.
                    val taskBean = findItemDetail?.taskListData
                    if (taskBean != null) {
                        TF4TaskDetailActivity.launch(mContext, taskBean.id)
                    }
                }
            }
        }
    }

    /**
     * Sends an HTTP DELETE to the same path that getFindItemDetail reads with GET, keyed by
     * ehsCheckId.
     */
    private fun delete() {
        if (ehsCheckId != null && ehsCheckId!! > 0) {
            RestClient.create()
                .url("v2/appServer/EHSServer/ehsCheck/$ehsCheckId")
                .build()
                .delete()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The loading indicator shows when the request is subscribed, and doFinally
                    // hides it on success and on error alike.
                    showLoading("")
                }
                .doFinally {
                    stopLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<String>(
                    ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(result: String) {
                        // A successful delete closes the screen; the response body is not read.
                        finish()
                    }
                })
        }
    }
    /**
     * Fetches the detail, runs the request on the io scheduler, and delivers the result on the
     * main thread so refreshView can touch views directly.
     */
    private fun getFindItemDetail() {
        if (ehsCheckId != null && ehsCheckId!! > 0) {
            RestClient.create()
                .url("v2/appServer/EHSServer/ehsCheck/$ehsCheckId")
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showLoading("")
                }
                .doFinally {
                    stopLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<String>(
                    ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(result: String) {
                        // The JSON body maps straight onto CreateFindItem; the parsed object is
                        // stored so onClick can later read its ids, type and task.
                        val createFindItem = JSON.parseObject(result, CreateFindItem::class.java)
                        findItemDetail = createFindItem
                        ehsStatus = createFindItem.ehsStatus
                        refreshView(createFindItem)
                    }
                })
        }
    }

    private fun refreshView(createFindItem: CreateFindItem) {
        // Status 1 shows the bottom action bar with edit and delete and hides the task-detail
        // hint; any other status does the reverse.
        if (createFindItem.ehsStatus == 1) {
            cl_bottom.visibility = View.VISIBLE
            tv_see_task_detail.visibility = View.GONE
        }else {
            cl_bottom.visibility = View.GONE
            tv_see_task_detail.visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(createFindItem.ehsCheckListColumnResultContent)) {
            tv_column_content.visibility = View.GONE
        } else {
            tv_column_content.visibility = View.VISIBLE
            tv_column_content.text = "关联表单：${createFindItem.ehsCheckListColumnResultContent}"
        }

        // Only types 1, 2 and 3 set this text; any other type leaves the view as it was.
        when (createFindItem.type) {
            1 -> {
                val str = LanguageV2Util.getText("安全行为")
                val builder = SpannableStringBuilder(getText("观察类型") + "：(" + str + ")")
                val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.green8))
                // The span starts at the "(" and runs to the end, so the parentheses and label are
                // coloured but the prefix and colon are not. Example: prefix "AB" and a
                // 4-character label give a length of 2+2+4+1=9, and the start is 9-2-4=3, the
                // index of "(".
                builder.setSpan(foregroundColorSpan, builder.length - 2 - str.length, builder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                tv_observe_type.text = builder
            }
            2 -> {
                val str = LanguageV2Util.getText("不安全行为")
                val builder = SpannableStringBuilder(getText("观察类型") + "：(" + str + ")")
                val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.orange))
                builder.setSpan(foregroundColorSpan, builder.length - 2 - str.length, builder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                tv_observe_type.text = builder
            }
            3 -> {
                val str = LanguageV2Util.getText("不安全状态")
                val builder = SpannableStringBuilder(getText("观察类型") + "：(" + str + ")")
                val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.orange))
                builder.setSpan(foregroundColorSpan, builder.length - 2 - str.length, builder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                tv_observe_type.text = builder
            }
        }

        // All three texts are set up front; the block below decides which of them stay visible.
        tv_element_type.text = getText("观察要素") + "：" + createFindItem.elementTypeName
        tv_check_type.text = getText("问题类型") + "：" + createFindItem.checkTypeName
        tv_risk_type.text = getText("风险类型") + "：" + createFindItem.riskTypeName

        // Type 1 shows only the element name; other types show the check and risk names. Each view
        // is shown only when its name is non-empty.
        if (createFindItem.type != 1) {
            tv_element_type.visibility = View.GONE
            if (TextUtils.isEmpty(createFindItem.checkTypeName)) {
                tv_check_type.visibility = View.GONE
            } else {
                tv_check_type.visibility = View.VISIBLE
            }
            if (TextUtils.isEmpty(createFindItem.riskTypeName)) {
                tv_risk_type.visibility = View.GONE
            } else {
                tv_risk_type.visibility = View.VISIBLE
            }
        } else {
            tv_check_type.visibility = View.GONE
            tv_risk_type.visibility = View.GONE
            if (TextUtils.isEmpty(createFindItem.elementTypeName)) {
                tv_element_type.visibility = View.GONE
            } else {
                tv_element_type.visibility = View.VISIBLE
            }
        }

        tv_danger.text = getText("高危")

        // Both high-risk markers are hidden only when sif is 0; any other value shows them.
        when (createFindItem.sif) {
            0 -> {
                tv_danger_round.visibility = View.GONE
                tv_danger.visibility = View.GONE
            }
            else -> {
                tv_danger_round.visibility = View.VISIBLE
                tv_danger.visibility = View.VISIBLE
            }
        }

        //观察描述
        var findDescribeStr: String
        // The section label depends on the application's companyModelType; for 39 a different
        // label key is looked up, and the content text is the same either way.
        if (MyApplication.getMyApplication().companyModelType == 39) {
            findDescribeStr = "#【" + getText("观察描述和建议") + "】：" + createFindItem.content
        } else {
            findDescribeStr = "#【" + getText("发现描述") + "】：" + createFindItem.content
        }
        val spanString = SpannableString(findDescribeStr)
        val drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_find_describe)
        // Bounds are set to a fixed 50x50 box because an ImageSpan draws its drawable at the
        // drawable's bounds.
        drawable!!.setBounds(0, 0, 50, 50)
        // The span covers index 0 to 1, the leading "#", so the icon is drawn in place of that
        // character and the rest of the text is unchanged.
        spanString.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tv_find_describe.text = spanString

        //当观察类型为安全行为时，改为“沟通”
        var adviceStr: String
        if (createFindItem.type != null && createFindItem.type == 1) {
            // For type 1 the label is a fixed literal and is not passed through getText.
            adviceStr = "#【" + "沟通" + "】：" + createFindItem.suggestion
        } else {
            adviceStr = "#【" + getText("建议") + "】：" + createFindItem.suggestion
        }
        val spanString1 = SpannableString(adviceStr)
        val drawable1 = ContextCompat.getDrawable(mContext, R.drawable.icon_find_advice)
        drawable1!!.setBounds(0, 0, 50, 50)
        spanString1.setSpan(ImageSpan(drawable1, ImageSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // The advice row is hidden when the suggestion is empty, whereas the description row above
        // is always shown.
        if (TextUtils.isEmpty(createFindItem.suggestion)) {
            tv_advice.visibility = View.GONE
        } else {
            tv_advice.visibility = View.VISIBLE
            tv_advice.text = spanString1
        }


        // URLs are collected in the order of resourceList; a null list gives an empty grid.
        val pictureUrlList: MutableList<String> = ArrayList()
        createFindItem.resourceList?.let {
            for (item in it) {
                pictureUrlList.add(item.url!!)
            }
        }
        gridview.adapter = SuggestionListImageAdapter(pictureUrlList, mContext)
        // The viewer gets the whole URL list plus the tapped index, so it can open at that
        // picture.
        gridview.setOnItemClickListener { parent, view, position, id ->
            checkPictureLargeActivity(pictureUrlList, position)
        }

        //任务
        if (createFindItem.taskListData == null) {
            // The task card appears only when the detail has task data.
            ll_task.visibility = View.GONE
        }else {
            ll_task.visibility = View.VISIBLE
        }

        createFindItem.taskListData?.let {
            tv_task_content.text = it.content
            // The expected time is formatted by DateUtil from the task's timestamp.
            tv_expect_time.text = DateUtil.changeYearMonthDayHourMinute(it.expectTimeStamp)

            // Each known status code sets its own label and colour; any other code leaves
            // tv_status unchanged.
            when(it.status) {
                1 -> {
                    tv_status.text = "进行中"
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue))
                }

                2 -> {
                    tv_status.text = "待验收"
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue))
                }

                3 -> {
                    tv_status.text = "已完成"
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.green8))
                }

                6 -> {
                    tv_status.text = "待重新提交"
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue))
                }

                7 -> {
                    tv_status.text = "已关闭"
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color2))
                }

                8 -> {
                    tv_status.text = "已撤销"
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color2))
                }

                10 -> {
                    tv_status.text = "未提交"
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color2))
                }
            }

            // This runs after the when, so an overdue task with status 1 shows the overdue label
            // in orange instead of the status 1 label; overdue tasks with other statuses keep
            // their status label.
            if (it.isOverdue && it.status == 1) {
                tv_status.text = "已延期"
                tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.orange))
            }

            // The owner comes first, then each helper whose id differs from userId, each entry
            // written as name-department and followed by a separator. Example: owner A in D1 and
            // helpers [A, B in D2] give "A-D1、B-D2、" before the trim.
            val stringBuilder = StringBuilder()
            if (it.user != null) {
                stringBuilder.append(it.user?.name).append("-").append(it.user?.departmentName).append("、")
            }
            it.helpers?.let { helpers ->
                for (item in helpers) {
                    if (item.id != it.userId) {
                        stringBuilder.append(item.name).append("-").append(item.departmentName).append("、")
                    }
                }
            }

            // Only the single trailing separator is removed; with no owner and no helpers the text
            // is empty.
            tv_users.text = stringBuilder.toString().removeSuffix("、")

        }
    }
}
