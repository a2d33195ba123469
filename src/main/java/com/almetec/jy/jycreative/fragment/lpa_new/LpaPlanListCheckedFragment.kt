/*
 * Shows a list of checked plans by reusing LpaCheckFormFragment with type 6 and swapping in
 * LpaPlanListCheckedFragmentViewModel, which gets the department and time range passed to the
 * constructor. getDate shows loading and asks that view model to refresh. doFilter is an EventBus
 * subscriber on the main thread that acts only on filter events tagged with
 * PlanListDetailFilterFragment. It copies the event's time range and area into the fragment and
 * the view model, then reloads.
 */
package com.almetec.jy.jycreative.fragment.lpa_new

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.viewmodel.lpa_new.LpaPlanListCheckedFragmentViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//已检查列表
class LpaPlanListCheckedFragment(

    var departmentId: Long? = null,
    var startTimeLong: Long? = null,
    var endTimeLong: Long? = null

) : LpaCheckFormFragment(6) {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model, and on first creation its department and time range, are set before
        // super.onCreateView runs, so the parent's view setup sees this view model.
        viewModel=ViewModelProvider(this).get(LpaPlanListCheckedFragmentViewModel::class.java)
        // Seeding happens only on first creation, because after a restore the view model kept by
        // ViewModelProvider still holds its values, while the constructor arguments would be back
        // to their null defaults.
        if (savedInstanceState == null) (viewModel as LpaPlanListCheckedFragmentViewModel).apply {
            this.departmentId=this@LpaPlanListCheckedFragment.departmentId
            this.startTimeLong=this@LpaPlanListCheckedFragment.startTimeLong
            this.endTimeLong=this@LpaPlanListCheckedFragment.endTimeLong
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getDate() {
        showLoading("")

        (viewModel as LpaPlanListCheckedFragmentViewModel).refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun doFilter(lpaCheckFormFilterBean: LpaCheckFormFilterBean) {
        // Ignore filter events meant for other classes
        if (lpaCheckFormFilterBean.classType != PlanListDetailFilterFragment::class.java) {
            return
        }
        // The fragment's own fields are updated too, so they stay the same as the view model's.
        startTimeLong=lpaCheckFormFilterBean.expectStartTime;
        endTimeLong=lpaCheckFormFilterBean.expectEndTime;
        val mViewModel=(viewModel as LpaPlanListCheckedFragmentViewModel)
        mViewModel.startTimeLong=startTimeLong;
        mViewModel.endTimeLong=endTimeLong;
        // A null areaBean sets areaId to null, which clears any area chosen by an earlier filter.
        mViewModel.areaId=lpaCheckFormFilterBean.areaBean?.id;

        // Reloads with the new range and area.
        getDate()
    }
}
