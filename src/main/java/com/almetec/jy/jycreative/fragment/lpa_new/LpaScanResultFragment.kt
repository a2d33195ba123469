/*
 * Lists the scan results in a RecyclerView and, when one is chosen or a CheckLpaPlanEvent arrives,
 * opens LpaCreateFormActivity in mode 0, 1 or 2. Both entry points set shared values on
 * MyApplication and the view model, then call getTaskConfig and getLpaSavedData. The
 * restoreLiveData observer chooses the next step from the saved data and from viewModel.event:
 * resume, delete, ask the user, or start a new form. deleteCallbackLiveData and planFormLiveData
 * then finish the chain, and restoreData on MyApplication carries the form data into the activity.
 */
package com.almetec.jy.jycreative.fragment.lpa_new

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.lpa_new.LpaCreateFormActivity
import com.almetec.jy.jycreative.adapter.lap_new.LpaScanResultAdapter
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.event.CheckLpaPlanEvent
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.viewmodel.lpa_new.LpaScanResultFragmentViewModel
import com.zalritra.common.util.ToastUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LpaScanResultFragment() : BaseFragment() {
    // The scan results are kept in the arguments, so a fragment the system re-creates keeps them.
    @Suppress("UNCHECKED_CAST")
    private val scanResultList: ArrayList<ScanResultBean>
        get() = requireArguments().getSerializable("scanResultList") as ArrayList<ScanResultBean>

    /**
     * The system re-creates the fragment through the no-argument constructor, so this one has to
     * store the list in arguments; the getter needs arguments to be set, or requireArguments
     * throws.
     */
    constructor(scanResultList: ArrayList<ScanResultBean>) : this() {
        arguments = Bundle().apply { putSerializable("scanResultList", scanResultList) }
    }

    /**
     * Lazy, so the view model scoped to this fragment is fetched only on first use.
     */
    private val viewModel: LpaScanResultFragmentViewModel by lazy {
        ViewModelProvider(this).get(LpaScanResultFragmentViewModel::class.java)
    }

    private lateinit var rootView: RecyclerView
    private lateinit var adapter: LpaScanResultAdapter
    /**
     * Observers are bound to the fragment's own lifecycle, so this flag registers them only once
     * per instance even if onCreateView runs again.
     */
    private var observersAdded = false
    /**
     * Order matters: initView creates the adapter that initListener and getDate both use.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = RecyclerView(mContext)
        rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        initView()
        initListener()
        getDate()
        return rootView
    }

    override fun initView() {
        super.initView()
        rootView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        adapter = LpaScanResultAdapter(arrayListOf())
        rootView.adapter = adapter

    }

    private fun initListener() {
        if (!observersAdded) {
        observersAdded = true
        viewModel.restoreLiveData.observe(this, Observer {
            // A null result means no unsubmitted form is saved. For example, plan id 5 with areaId
            // 3 fetches the plan's check form; areaId 0 or null opens a new form in mode 0 for
            // plan 5; with no plan event, createForm uses the scanned area.
            if (it == null) {

                if ((viewModel.event?.planDataListBean?.id ?: 0) > 0) {
                    if ((viewModel.event?.planDataListBean?.areaId ?: -1) > 0) {
                        viewModel.getCheckFormByPlanId()
                    } else {
                        LpaCreateFormActivity.launch(
                            mContext, 0, planId = viewModel.event?.planDataListBean?.id
                        )
                    }
                } else {
                    createForm()
                }
            } else {
                // Saved data exists and came from a plan. If the first saved entry's planId
                // matches, the form resumes in mode 1. Otherwise the saved form is deleted, and
                // deleteCallbackLiveData then continues the plan flow.
                if ((viewModel.event?.planDataListBean?.id ?: -1) > 0) {
                    if ((viewModel.event?.planDataListBean?.id ?: -1) == it[0].planId) {
                        MyApplication.getMyApplication().restoreData = it
                        LpaCreateFormActivity.launch(
                            mContext, 1, null
                        )
                    } else {
                        viewModel.deleteUnSubmitForm()
                    }

                } else {
                    // Without a plan, the user decides: confirm hands the saved data to the
                    // activity in mode 1, and delete removes it.
                    val dialog = DialogHelper.buildDialogConfirm(
                        mContext,
                        "有未提交的检查单，是否继续填写",
                        "确定",
                        "删除",
                        { dialog: DialogInterface?, which: Int ->
                            MyApplication.getMyApplication().restoreData = it
                            LpaCreateFormActivity.launch(
                                mContext, 1, null
                            )
                        }, { dialog: DialogInterface?, which: Int ->
                            viewModel.deleteUnSubmitForm()
                        })
                    dialog.show()
                }

            }
        })
        // After a deletion, this repeats the plan branch of the null case. Without a plan it shows
        // a toast and starts a fresh form from the scanned area.
        viewModel.deleteCallbackLiveData.observe(this, Observer {
            if ((viewModel.event?.planDataListBean?.id ?: 0) > 0) {
                if ((viewModel.event?.planDataListBean?.areaId ?: -1) > 0) {
                    viewModel.getCheckFormByPlanId()
                } else {
                    LpaCreateFormActivity.launch(mContext, 0, planId = viewModel.event?.planDataListBean?.id)
                }
            } else {
                ToastUtil.showShort(mContext, "删除成功")
                createForm()
            }
        })

        // The plan's check form has loaded. It is passed through restoreData and opened in mode 2.
        viewModel.planFormLiveData.observe(this, Observer {
            MyApplication.getMyApplication().restoreData = it
            LpaCreateFormActivity.launch(mContext, 2, null)
        })
        }

        // Runs on every call, because initView creates a new adapter each time.
        adapter.addChildClickViewIds(R.id.tv_create_form)
        adapter.setOnItemChildClickListener(
            { _, view, position ->
                if (view.id == R.id.tv_create_form) {
                    val bean = adapter.data[position] as ScanResultBean

                    MyApplication.getMyApplication().companyModelsId = bean.companyModelsId
                    MyApplication.getMyApplication().companyModelType = bean.modelType
                    MyApplication.getMyApplication().lpaConfigBean = bean.config
                    viewModel.scanResultBean = bean
                    // Clearing the event makes the observers take the scan-only branches rather
                    // than the plan ones.
                    viewModel.event = null
                    // The saved-data result, not this config call, drives the navigation in the
                    // restoreLiveData observer.
                    viewModel.getTaskConfig()
                    viewModel.getLpaSavedData()

                }
            })

    }


    private fun createForm() {
        // Mode 0 with the scanned area; if scanResultBean is null, area is passed as null.
        LpaCreateFormActivity.launch(mContext, 0, area = viewModel.scanResultBean?.area)


    }

    override fun getDate() {
        val list = ArrayList<ScanResultBean>()
        for (scanResultBean in scanResultList) {
            // Rows with model type 43 or 44 are left out. For example, types [10, 43, 12] show 10
            // and 12.
            if (scanResultBean.modelType != 43 && scanResultBean.modelType != 44) {
                list.add(scanResultBean)
            }
        }
        adapter.setList(list)
    }

    /**
     * Delivered on the main thread. Setting event makes the observers use the plan branches. The
     * model id and type come from the plan, while the config comes from the event's scan result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startToCheck(event: CheckLpaPlanEvent) {
        viewModel.event = event
        MyApplication.getMyApplication().companyModelsId = event.planDataListBean.companyModelsId
        MyApplication.getMyApplication().companyModelType = event.planDataListBean.modelType
        MyApplication.getMyApplication().lpaConfigBean = event.lpaScanResultBean.config
        viewModel.getTaskConfig()
        viewModel.getLpaSavedData()

    }

}
