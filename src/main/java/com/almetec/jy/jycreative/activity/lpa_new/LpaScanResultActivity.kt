/*
 * Shows a list of scan results passed in by the caller, handing the whole list to a
 * LpaScanResultFragment placed in the fl_scan_list container. launch stores the list as a
 * Serializable extra, and initView reads it back and commits the fragment.
 */
package com.almetec.jy.jycreative.activity.lpa_new

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.databinding.ActivityLpaScanResultBinding
import com.almetec.jy.jycreative.fragment.lpa_new.LpaScanResultFragment

class LpaScanResultActivity : BaseActivity() {

    private lateinit var dataBinding:ActivityLpaScanResultBinding


    companion object {

        @JvmStatic
        fun launch(context: Context,
                   scanResultList: ArrayList<ScanResultBean>
        ) {
            val intent = Intent(context, LpaScanResultActivity::class.java)
            // ArrayList is Serializable, so the whole list goes into the intent under
            // "scanResultList".
            intent.putExtra("scanResultList", scanResultList)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Data binding inflates the layout and gives typed access to titleBar; the lifecycle owner
        // lets bound LiveData update the views.
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_lpa_scan_result)
        dataBinding.lifecycleOwner=this
        initView()
        loadDate()
    }

    override fun initView() {
        dataBinding.titleBar.tvRightCh.visibility = View.GONE
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val scanResultList: ArrayList<ScanResultBean>? =
            intent.getSerializableExtra("scanResultList") as ArrayList<ScanResultBean>?
        val fragment = LpaScanResultFragment(scanResultList!!)
        fragmentTransaction.replace(R.id.fl_scan_list, fragment!!)
        fragmentTransaction.commit()
    }

    override fun loadDate() {

    }


}
