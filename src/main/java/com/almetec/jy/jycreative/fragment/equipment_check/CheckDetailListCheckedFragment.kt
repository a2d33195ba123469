/*
 * Lists check forms for one equipment check situation through
 * CheckDetailListCheckedFragmentViewModel. onCreateView creates the view model and hands it the
 * situation before the base view is built. Filter events on EventBus are stored on the view model,
 * and getDate then shows loading and asks it to refresh.
 */
package com.almetec.jy.jycreative.fragment.equipment_check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.almetec.jy.jycreative.bean.equipment_check.EquipmentCheckSituation
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.fragment.lpa_new.CheckFormFragment
import com.almetec.jy.jycreative.viewmodel.equipment_check.CheckDetailListCheckedFragmentViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The situation comes in through the constructor, may be null, and is handed to the view model
 * unchanged.
 */
class CheckDetailListCheckedFragment(var equipmentCheckSituation: EquipmentCheckSituation?) : CheckFormFragment(false) {

    override fun getDate() {
        showLoading("")
        (viewModel as CheckDetailListCheckedFragmentViewModel).refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun doFilter(event: LpaCheckFormFilterBean) {
        // Only react to filter events meant for the TPM check situation detail list
        if (event.classType != TPMCheckSituationDetailAllFragment::class.java) return
        (viewModel as CheckDetailListCheckedFragmentViewModel).filterEvent = event
        // The filter is stored first, so the refresh triggered here runs with it.
        getDate()
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Assigned before calling super, so the view model and its situation are already in place
        // when the base view is built.
        viewModel = ViewModelProvider(this).get(CheckDetailListCheckedFragmentViewModel::class.java)

        (viewModel as CheckDetailListCheckedFragmentViewModel).equipmentCheckSituation = equipmentCheckSituation

        return super.onCreateView(inflater, container, savedInstanceState)
    }

}
