/*
 * Lets the user pick up to nine pictures, shows them in a horizontal list, starts their upload and
 * later reports the files as resource records. Picking first requests camera and storage
 * permissions, then opens a picker on the current activity. The picker's results go to
 * FileUploadUtil together with the images list, the adapter and mHandler, and the messages sent
 * back to mHandler refresh the list or upload another file. After each change the list is hidden
 * when empty, and the add button is hidden once nine images are held. The current activity must be
 * a BaseActivity when the widget is built, previews a picture or adds pictures.
 */
package com.almetec.jy.jycreative.widget.common

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.SelectImageAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.tf4.ResourceDataBean
import com.almetec.jy.jycreative.filepicker.model.FileEntity
import com.almetec.jy.jycreative.utils.FileUploadUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.matisse.PictureSelectUtil
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions

class SimplePictureWidget : FrameLayout {
    private lateinit var mContext: Context
    private var recyclerView: RecyclerView? = null
    private var selectImageAdapter: SelectImageAdapter? = null
    /**
     * Backs the adapter and is the list that uploads, deletions and getPicResources work on; its
     * size drives the limit checks.
     */
    val images: MutableList<FileEntity> = ArrayList()
    private var addIV: ImageView? = null
    private var rxPermissions: RxPermissions? = null

    var optionalTextView: TextView? = null

    /**
     * Upper bound on held pictures; the visibility checks below compare against the literal 9,
     * which matches it.
     */
    private val PIC_MAX = 9

    constructor(context: Context) : super(context) {
        init(context)
    }
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context)
    }

    @SuppressLint("WrongConstant")
    private fun init(context: Context) {
        // RxPermissions is bound to the activity on top when the widget is built, and the cast
        // fails unless that activity is a BaseActivity.
        val view = AppManager.getAppManager().currentActivity() as BaseActivity
        rxPermissions = RxPermissions(view)
        mContext = context
        val rootView = View.inflate(context, R.layout.widget_simple_picture, null)
        addIV = rootView.findViewById<ImageView>(R.id.iv_add)
        rootView.findViewById<TextView>(R.id.tv_label).text = LanguageV2Util.getText("图片")
        optionalTextView = rootView.findViewById<TextView>(R.id.tv_optional)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        val gridLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.layoutManager = gridLayoutManager
        selectImageAdapter = SelectImageAdapter(images, R.layout.item_images_widget)
        recyclerView?.adapter = selectImageAdapter
        // The list stays hidden until pictures exist; mHandler and the add and delete methods show
        // it again.
        recyclerView?.visibility = View.GONE

        addView(rootView)
        initListener()
    }

    private fun initListener() {
        // Only taps on these two child ids reach the listener below.
        selectImageAdapter!!.addChildClickViewIds(
            R.id.image, R.id.image_delete
        )
        selectImageAdapter!!.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.image -> {
                    previewImage(position)
                }
                R.id.image_delete -> {
                    deleteImage(position)
                }
            }
        }
        addIV!!.setOnClickListener {
            addImage()
        }
    }

    @SuppressLint("CheckResult")
    private fun addImage() {
        // Both permissions must be granted; if either is denied the picker is not opened and
        // nothing else happens.
        rxPermissions!!.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { aBoolean ->
                if (aBoolean) {
                    val view = AppManager.getAppManager().currentActivity() as BaseActivity
                    // Asks only for the room that is left: with 4 images held, the picker is
                    // limited to 9 - 4 = 5.
                    PictureSelectUtil.request(view, PIC_MAX - images.size) { imageList ->
                        onActivityResultUploadImage(imageList)
                    }
                }
            }
    }

    fun onActivityResultUploadImage(imagePaths: List<String>?) {
        // FileUploadUtil receives the images list, the adapter and mHandler, so upload progress
        // arrives later as messages to mHandler; the two trailing numbers are passed through as
        // given.
        FileUploadUtil.getInstance().onActivityResultUploadImageWithoutAddBean(mContext, PIC_MAX, mHandler,
            selectImageAdapter, images, imagePaths, 1, 2)
        // Checked as soon as the call returns, so this reflects only what the call added to images
        // synchronously.
        if (images.size >= 9) addIV!!.visibility = View.INVISIBLE
        else addIV!!.visibility = View.VISIBLE

    }

    private fun deleteImage(pos: Int) {
        // The item is read before the empty check, so pos must be a valid adapter position.
        val file = selectImageAdapter!!.getItem(pos)
        if (images.isNotEmpty()) {
            // 正在上传中 不可删除
            if (file.status == 2) {
                ToastUtil.showShort(mContext, R.string.picture_is_uploading)
            } else {
                // Removes the entry from images; notifyItemRemoved then assumes the entry sat at
                // pos in the adapter's data.
                FileUploadUtil.getInstance().deleteImageFileFromList(PIC_MAX, images, file, null)
                selectImageAdapter!!.notifyItemRemoved(pos)
            }
        }
        if (images.isEmpty()) recyclerView!!.visibility = View.GONE
        else recyclerView!!.visibility = View.VISIBLE

        if (images.size >= 9) addIV!!.visibility = View.INVISIBLE
        else addIV!!.visibility = View.VISIBLE
    }

    private fun previewImage(position: Int) {
        if (images.isNotEmpty()) {
            // Gathers the object keys of all images in order, so the viewer opens on the tapped
            // picture: with three images, tapping the second passes index 1 into a list of three
            // keys.
            val imageList: ArrayList<String?> = ArrayList()
            for (fileEntity in images) {
                imageList.add(fileEntity.getObjectKey())
            }
            val view = AppManager.getAppManager().currentActivity() as BaseActivity
            (view).checkPictureLargeActivity(imageList, position)
        }
    }

    /**
     * Built with the no-argument Handler constructor, it uses the looper of the thread that
     * constructs the widget, so upload callbacks change views on that thread.
     */
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Any message, including one that carries no list change, makes the list visible.
            recyclerView!!.visibility = View.VISIBLE
            when (msg.what) {
                -4, 1, 2 -> {
                    selectImageAdapter!!.notifyDataSetChanged()
                }
                -3 -> {
                    // upload the file carried by the message
                    val fileEntity = msg.data.getSerializable("fileEntity") as FileEntity?
                    if (fileEntity != null) {
                        // Passes this same handler on, so the upload's own progress messages come
                        // back here.
                        FileUploadUtil.getInstance().onUploadFile(mContext, fileEntity, this, 2, 1)
                    }
                }
            }
        }
    }

    fun addImages(imageList: List<FileEntity>) {
        // Adds entries to the adapter without starting any upload, so they are shown exactly as
        // given.
        selectImageAdapter!!.addData(imageList)
        if (this.images.isNotEmpty()) recyclerView!!.visibility = View.VISIBLE
        else recyclerView!!.visibility = View.GONE

        if (this.images.size >= 9) addIV!!.visibility = View.INVISIBLE
        else addIV!!.visibility = View.VISIBLE
    }

    fun clearImages() {
        // The checks below read images, so they see this clearing only if the adapter's data is
        // the images list given to it in init.
        selectImageAdapter!!.data.clear()
        selectImageAdapter!!.notifyDataSetChanged()
        if (images.isEmpty()) recyclerView!!.visibility = View.GONE
        else recyclerView!!.visibility = View.VISIBLE

        if (this.images.size >= 9) addIV!!.visibility = View.INVISIBLE
        else addIV!!.visibility = View.VISIBLE
    }

    fun getPicResources(): List<ResourceDataBean> {
        val resourceDataBeanList: MutableList<ResourceDataBean> = ArrayList()
        for (image in images) {
            val resourceDataBean = ResourceDataBean()
            // Copies the fields one by one into new records, with fileSize mapped to size; when
            // there are no images the result is an empty list.
            resourceDataBean.id = image.id
            resourceDataBean.departmentName = image.departmentName
            resourceDataBean.fileName = image.fileName
            resourceDataBean.size = image.fileSize
            resourceDataBean.type = image.type
            resourceDataBean.url = image.url
            resourceDataBean.userId = image.userId
            resourceDataBean.userName = image.userName
            resourceDataBeanList.add(resourceDataBean)
        }
        return resourceDataBeanList
    }

    fun setOnlyPreview(onlyPreview: Boolean) {
        if (onlyPreview) {
            // The lookup searches only this widget's own children, so the layout inflated in init
            // is the one changed.
            findViewById<RelativeLayout>(R.id.rl_add_picture).visibility = GONE
        } else {
            // Turning preview off shows the add area again through the same lookup.
            findViewById<RelativeLayout>(R.id.rl_add_picture).visibility = VISIBLE
        }
        // The adapter is told as well, so item views can follow preview mode; the call is skipped
        // if the adapter is null.
        selectImageAdapter?.setOnlyPreview(onlyPreview)
    }

}
