/*
 * A FrameLayout that shows a label and a three-column grid of images, backed by the public images
 * list, whose last entry is the "file_add" placeholder while there is room for more. Tapping the
 * placeholder asks for camera and storage permission, opens the picture selector with the
 * remaining quota, and passes the chosen paths to FileUploadUtil along with mHandler. Messages
 * sent back to mHandler then redraw the grid or start an upload. Callers read the result through
 * getPicResources and checkAllPictureHasUpload. The current activity from AppManager must be a
 * BaseActivity whenever the widget is built, picks or previews.
 */
package com.almetec.jy.jycreative.widget.common

import android.Manifest
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.SelectImageAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.tf4.ResourceDataBean
import com.almetec.jy.jycreative.filepicker.model.FileEntity
import com.almetec.jy.jycreative.utils.FileUploadUtil
import com.almetec.jy.jycreative.utils.matisse.PictureSelectUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * 九宫格  图片选择
 */
class SudokuWidget : FrameLayout {

    private lateinit var labelTV: TextView      //标签
    private var mContext: Context? = null      //上下文
    private var recyclerView: RecyclerView? = null
    private var rxPermissions: RxPermissions? = null
    private var selectImageAdapter: SelectImageAdapter? = null
    /**
     * Each message first makes the grid visible. Codes -4, 1 and 2 only redraw the grid. Code -3
     * carries a FileEntity under "fileEntity", which is handed back to onUploadFile with this same
     * handler, so further upload messages arrive here too. Any other code only shows the grid.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            recyclerView!!.visibility = View.VISIBLE
            when (msg.what) {
                -4, 1, 2 -> selectImageAdapter!!.notifyDataSetChanged()
                -3 -> {
                    val fileEntity = msg.data.getSerializable("fileEntity") as FileEntity?
                    fileEntity?.let { FileUploadUtil.getInstance().onUploadFile(mContext, it, this, 2, 1) }
                }
                else -> {
                }
            }
        }
    }
    /**
     * 九宫格的图片列表
     */
    val images = ArrayList<FileEntity>()
    //图片选择器设置图片的限额
    private var PIC_MAX = 9
    //添加图片按钮
    private val imageAdd = FileEntity("file_add", "file_add", 5)

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * 初始化
     */
    private fun init(context: Context) {
        // The cast throws if the front activity is not a BaseActivity, and the permission
        // requester is bound to that activity.
        val activity = AppManager.getAppManager().currentActivity() as BaseActivity
        rxPermissions = RxPermissions(activity)
        mContext = context
        //添加图片按钮
        images.add(imageAdd)
        val view = View.inflate(mContext, R.layout.widget_simple_picture, null)
        val ivAdd = view.findViewById<ImageView>(R.id.iv_add)
        // The layout's own add button stays hidden, because the grid's "file_add" entry does that
        // job.
        ivAdd.visibility = View.GONE
        labelTV = view.findViewById(R.id.tv_label)
        recyclerView = view.findViewById(R.id.picture_recycleview)
        val layoutManager = GridLayoutManager(mContext, 3)
        recyclerView?.layoutManager = layoutManager
        // The adapter is built on the images list itself, so every change to images appears after
        // a notify call.
        selectImageAdapter = SelectImageAdapter(images, R.layout.item_sudoku_images_widget)
        recyclerView?.adapter = selectImageAdapter
        addView(view)
        initListener()
    }


    /**
     * 监听
     */
    private fun initListener() {
        selectImageAdapter?.addChildClickViewIds(R.id.image, R.id.image_delete)
        // A position indexes images directly, because the adapter holds the same list.
        selectImageAdapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            when (view.id) {
                R.id.image -> if ("file_add" == images[position].flag) {
                    addImage()
                } else {
                    // 已上传完成的图片才可预览
                    if (3 == images[position].status) {
                        previewImage(position)
                    }
                }
                R.id.image_delete -> deleteImage(position)
                else -> {
                }
            }
        }
    }

    /**
     * 添加图片
     */
    private fun addImage() {
        rxPermissions!!.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { aBoolean: Boolean ->
                    if (aBoolean) {
                        // The quota counts free slots plus the placeholder's slot. For example,
                        // with PIC_MAX 9 and four photos plus the placeholder (size 5), the
                        // selector allows 9 - 5 + 1 = 5. A full list without the placeholder gives
                        // 0.
                        val picMax = if (images.size == PIC_MAX && "file_add" != images[images.size - 1].flag) {
                            0
                        } else {
                            PIC_MAX - images.size + 1
                        }
                        PictureSelectUtil.request(AppManager.getAppManager().currentActivity() as BaseActivity, picMax) { imagePath ->
                            onActivityResultUploadImage(imagePath)
                        }
                    }
                }

    }

    fun onActivityResultUploadImage(imagePaths: List<String>?) {
        // The limit, handler, adapter and shared list all go to FileUploadUtil, which fills images
        // and messages mHandler. The meaning of 1 and 2 is defined there.
        FileUploadUtil.getInstance().onActivityResultUploadImage(mContext, PIC_MAX, mHandler, selectImageAdapter,
                images, imagePaths, 1, 2)
    }


    /**
     * 删除图片
     */
    private fun deleteImage(position: Int) {
        val fileEntity = selectImageAdapter?.getItem(position)
        if (images.isNotEmpty()) {
            // 上传中的图片不可删除
            if (null != fileEntity && 2 == fileEntity.status) {
                ToastUtil.showShort(mContext, R.string.picture_is_uploading)
            } else {
                // The helper edits the shared list, given the limit and the placeholder entry. The
                // grid then animates the removal at the tapped position.
                FileUploadUtil.getInstance().deleteImageFileFromList(PIC_MAX, images, fileEntity, imageAdd)
                selectImageAdapter?.notifyItemRemoved(position)
            }
        }
    }

    /**
     * 预览图片
     */
    private fun previewImage(position: Int) {
        if (images.isNotEmpty()) {
            val imagePaths = ArrayList<String>()
            for (imageFileBean in images) {
                // Entries without an objectKey, the placeholder among them, are left out of the
                // preview paths.
                if (!TextUtils.isEmpty(imageFileBean.objectKey)) {
                    imagePaths.add(imageFileBean.objectKey)
                }
            }
            (AppManager.getAppManager().currentActivity() as BaseActivity).checkPictureLargeActivity(imagePaths, position)
        }
    }

    /**
     * 加列表
     */
    fun addImages(imageList: List<FileEntity>) {
        selectImageAdapter?.addData(0, imageList)
        // Data goes in at index 0 so the "file_add" entry stays last. Once the size, that entry
        // included, exceeds PIC_MAX, the entry is dropped.
        if (images.size > PIC_MAX) {
            images.removeAll { imageFileBean -> "file_add" == imageFileBean.flag }
        }
        // A full refresh also covers the placeholder that may have been removed above.
        selectImageAdapter?.notifyDataSetChanged()
    }


    /**
     * 获取附件列表
     */
    fun getPicResources(): List<ResourceDataBean> {
        val resources: MutableList<ResourceDataBean> = ArrayList()
        // The placeholder is skipped, and each other entry is copied field by field; fileSize
        // becomes size.
        for (imageFile in images) {
            if ("file_add" != imageFile.flag) {
                val resource = ResourceDataBean()
                resource.id = imageFile.id
                resource.departmentName = imageFile.departmentName
                resource.fileName = imageFile.fileName
                resource.size = imageFile.fileSize
                resource.type = imageFile.type
                resource.url = imageFile.url
                resource.userId = imageFile.userId
                resource.userName = imageFile.userName
                resources.add(resource)
            }
        }
        return resources
    }

    /**
     * Returns true for an empty list or one holding only the placeholder. Any real entry whose
     * status is not 3 gives false.
     */
    fun checkAllPictureHasUpload(): Boolean {
        for (imageFile in images) {
            if ("file_add" != imageFile.flag && 3 != imageFile.status) {
                return false
            }
        }
        return true
    }

    /**
     * 设置图片的张数限额
     * @param num 最大张数
     */
    fun setMaxPictureNum(num: Int) {
        // The new limit is read only by later picks, deletes and addImages calls. Images already
        // in the list are not trimmed.
        PIC_MAX = num
    }

    /**
     * 设置标签
     */
    fun setLabel(label: String) {
        // labelTV is assigned in init, so any constructed widget can take a label.
        labelTV.text = label
    }
}
