/*
 * Shows a read-only horizontal row of pictures and opens a full-screen viewer when one is tapped.
 * Callers fill the row only through addImages, which appends to the adapter, and images is the
 * list the adapter was built on. The row stays hidden until it holds something. The viewer is
 * reached through the current activity, which must be a BaseActivity.
 */
package com.almetec.jy.jycreative.widget.common

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.SimplePreviewPictureAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.filepicker.model.FileEntity
import com.zalritra.common.base.AppManager

class SimplePreviewPictureWidget : FrameLayout {
    private lateinit var mContext: Context
    private var recyclerView: RecyclerView? = null
    private var adapter: SimplePreviewPictureAdapter? = null
    val images: MutableList<FileEntity> = ArrayList()

    constructor(context: Context) : super(context) {
        init(context)
    }
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context)
    }

    @SuppressLint("WrongConstant")
    private fun init(context: Context) {
        mContext = context
        val rootView = View.inflate(context, R.layout.widget_simple_preview_picture, null)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        val gridLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.layoutManager = gridLayoutManager
        // Built on images, which previewImage and addImages read back.
        adapter = SimplePreviewPictureAdapter(images, R.layout.item_images_simple_preview_widget)
        recyclerView?.adapter = adapter
        // Hidden at first; addImages shows the row once images holds entries.
        recyclerView?.visibility = View.GONE

        addView(rootView)
        initListener()
    }

    private fun initListener() {
        // A tap anywhere on an item opens the viewer, because no child click ids are registered.
        adapter!!.setOnItemClickListener { _, _, position ->
            previewImage(position)
        }
    }

    private fun previewImage(position: Int) {
        if (images.isNotEmpty()) {
            // The keys of all images are passed with the tapped position, so the viewer starts at
            // that picture and can page to the others.
            val imageList: ArrayList<String?> = ArrayList()
            for (fileEntity in images) {
                imageList.add(fileEntity.getObjectKey())
            }
            val view = AppManager.getAppManager().currentActivity() as BaseActivity
            (view).checkPictureLargeActivity(imageList, position)
        }
    }

    fun addImages(imageList: List<FileEntity>) {
        adapter!!.addData(imageList)
        // The row becomes visible only when images holds entries, so adding an empty list to an
        // empty widget keeps it hidden.
        if (this.images.isNotEmpty()) recyclerView!!.visibility = View.VISIBLE
        else recyclerView!!.visibility = View.GONE
    }

}
