/*
 * Binds an editable image-attachment row: a title with its optional-field marker colored, and a
 * MeetingUploadPicComponent over the bean's file list. That list is the component's model. A
 * trailing entry flagged file_add stands for the add button and is kept while fewer than PIC_MAX
 * entries exist. Component callbacks delete an entry and rebind the row, launch image selection
 * sized to the free slots, or open a full-size viewer over the real images. Read-only items lose
 * the placeholder and have every entry's status overwritten before display.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.basecallback.IFilePictureCallBack
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.almetec.jy.jycreative.filepicker.model.FileEntity
import com.almetec.jy.jycreative.utils.FileUploadUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.MeetingUploadPicComponent
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalritra.common.base.AppManager

class ImageProvider : BaseItemProvider<SimpleItem>() {
    /**
     * Bounds both when the add placeholder is appended and how many images the picker may return.
     */
    val PIC_MAX = 9

    override fun convert(helper: BaseViewHolder, data: SimpleItem) {
        helper.setText(R.id.tv_title, data.label)
        val label = data.label
        // The marker is looked up through LanguageV2Util, so it matches in the current language;
        // only its first occurrence is colored.
        if (label!=null&&label.contains(LanguageV2Util.getText("选填"))){
            val spannable = SpannableStringBuilder(label)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,
                R.color.jyy_light_blue)),
                label.indexOf(LanguageV2Util.getText("选填")),
                label.indexOf(LanguageV2Util.getText("选填")) + LanguageV2Util.getText("选填").length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            helper.setText(R.id.tv_title, spannable)
        }
        helper.setGone(R.id.view_split, !data.hasSplitView)

        val fileEntity = FileEntity("file_add", "file_add", 5)
        // Placeholder rule: a null list becomes just the placeholder. A list below PIC_MAX gains
        // one only if none is present, so rebinding never duplicates it. A list of 9 gets none.
        if (data.fileEntities == null) {
            data.fileEntities = ArrayList<FileEntity>()
            data.fileEntities?.add(fileEntity)
        } else if (data.fileEntities!!.size < PIC_MAX) {
            val fileEntityIf = data.fileEntities!!.find {
                it.flag == "file_add"
            }
            if (fileEntityIf == null) {
                data.fileEntities?.add(fileEntity)
            }
        }
        // A fresh component is built on every bind and captures this item and holder.
        val meetingUploadPicComponent =
            MeetingUploadPicComponent(context, data.fileEntities, object : IFilePictureCallBack {
                override fun onDelete(fileEntity: FileEntity?) {
                    if (data.fileEntities != null && data.fileEntities!!.size > 0) {
                        // Entries with status 2 are refused with a toast. Others are removed
                        // through FileUploadUtil, which is handed a new placeholder, and the row
                        // is rebound to redraw.
                        if (fileEntity!!.status == 2) {
                            Toast.makeText(
                                context,
                                LanguageV2Util.getText("图片正在上传中"),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            val addFileEntity = FileEntity("file_add", "file_add", 5)
                            FileUploadUtil.getInstance().deleteImageFileFromList(
                                PIC_MAX,
                                data.fileEntities,
                                fileEntity,
                                addFileEntity
                            )
                            getAdapter()?.notifyItemChanged(helper.adapterPosition)
                        }
                    }
                }

                override fun onAdd() {
                    val currentActivity = AppManager.getAppManager().currentActivity() as BaseActivity
                    // Slot example: 3 images plus the placeholder give size 4, so 9 - 4 + 1 = 6
                    // more may be picked. The result returns to the activity under
                    // REQUEST_CODE_CHOOSE_IMAGE.
                    currentActivity.toAddImage(currentActivity,
                        PIC_MAX - data.fileEntities?.size!! + 1, 19,
                        REQUEST_CODE_CHOOSE_IMAGE)

                }

                override fun onCheckDetail(position: Int) {
                    if (data.fileEntities != null && data.fileEntities!!.size > 0) {
                        val fileEntitys = ArrayList<FileEntity>()
                        fileEntitys.addAll(data.fileEntities!!)
                        // Only a trailing placeholder is dropped, so position indexes the real
                        // images in their shown order.
                        if (fileEntitys[fileEntitys.size - 1].flag == "file_add") {
                            fileEntitys.removeAt(fileEntitys.size - 1)
                        }
                        val objectKeys = ArrayList<String?>()
                        fileEntitys.forEach {
                            objectKeys.add(it.objectKey)
                        }
                        val currentActivity =
                            AppManager.getAppManager().currentActivity() as BaseActivity
                        currentActivity.checkPictureLargeActivity(objectKeys, position)
                    }
                }

            })
        val llPicComponent = helper.getView<LinearLayout>(R.id.ll_pic_component)
        // Clearing first keeps a recycled holder from stacking components from earlier binds.
        llPicComponent.removeAllViews()
        llPicComponent.addView(meetingUploadPicComponent)
        if (data.editable) {
            meetingUploadPicComponent.updateView(data.fileEntities)
        } else {
            // remove matches by equals against the placeholder object made in this bind.
            data.fileEntities?.remove(fileEntity)
            data.fileEntities?.forEach {
                it.status = 6
            }
            meetingUploadPicComponent.updateView(data.fileEntities)
        }

    }

    override val itemViewType: Int get() {
        return -5
    }

    override val layoutId: Int get() {
        return R.layout.item_image_list
    }

    companion object {
        val REQUEST_CODE_CHOOSE_IMAGE = 888
    }
}
