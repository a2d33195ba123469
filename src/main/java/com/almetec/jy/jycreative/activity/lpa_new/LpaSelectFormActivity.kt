/*
 * Lets the user pick one form from a list and returns it to the caller as an activity result.
 * launch passes the candidate forms and starts the screen for a result. initView fills the
 * RecyclerView adapter, and initListener then sends the tapped item back under "form" and closes
 * the screen.
 */
package com.almetec.jy.jycreative.activity.lpa_new

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.lap_new.LpaCreateFormSelectionAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormSelectBean
import com.almetec.jy.jycreative.databinding.ActivityLpaSelectFormBinding

import java.io.Serializable

class LpaSelectFormActivity : BaseActivity() {
    private lateinit var dataBinding: ActivityLpaSelectFormBinding

    companion object {
        /**
         * The caller receives the selection in onActivityResult under its own requestCode, and
         * reads the chosen form from the "form" extra.
         */
        fun launch(context: Activity, formList: List<LpaCreateFormSelectBean>, requestCode: Int) {
            val intent = Intent(context,LpaSelectFormActivity::class.java)
            // The list must really be Serializable, and initView reads it back as an ArrayList, so
            // callers should pass an ArrayList.
            intent.putExtra("formList",formList as Serializable)
            context.startActivityForResult(intent,requestCode)
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding= DataBindingUtil.setContentView(this, R.layout.activity_lpa_select_form)
        dataBinding.lifecycleOwner=this
        // initView must run before initListener, because it assigns the lateinit adapter;
        // reversing the calls throws UninitializedPropertyAccessException.
        initView()
        initListener()
    }


    private lateinit var adapter:LpaCreateFormSelectionAdapter

    private fun initListener(){
        adapter.setOnItemClickListener { adapter, _, position ->
            val intent=Intent().also { it.putExtra("form",(adapter.data[position]) as Serializable) }
            // RESULT_OK plus the tapped item marks a completed pick; leaving with Back returns
            // RESULT_CANCELED with no data.
            setResult(RESULT_OK,intent)
            finish()
        }
    }


    override fun initView() {
        val formList= intent.getSerializableExtra("formList") as ArrayList<LpaCreateFormSelectBean>?
        dataBinding.recyclerView.layoutManager=LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
        dataBinding.recyclerView.addItemDecoration(DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL))
        // A missing extra gives a null formList, which is passed to the adapter as is.
        adapter = LpaCreateFormSelectionAdapter(formList)
        dataBinding.recyclerView.adapter=adapter
    }

    override fun loadDate() {

    }


}
