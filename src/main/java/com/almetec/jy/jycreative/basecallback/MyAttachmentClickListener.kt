/*
 * Handles delete and view taps on attachment rows of a meeting-creation adapter. onDelete drops
 * the row at the given position and redraws the whole list. onCheckDetail either opens the file in
 * the activity's picture viewer or records it and requests storage permission with code 21.
 */
package com.almetec.jy.jycreative.basecallback

import android.Manifest
import android.widget.Toast
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.MeetingCreateBean
import com.almetec.jy.jycreative.filepicker.model.FileEntity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 会议管理的选择附件回调
 * 1.删除
 * 2.查看
 */
class MyAttachmentClickListener(private val context: BaseActivity, private val adapter:BaseMultiItemQuickAdapter<MeetingCreateBean, BaseViewHolder>?)  : IFileAttachmentCallBack {

    companion object{
        val REQUEST_CODE_CHOOSE_FILE = 2
    }

    override fun onDelete(position: Int) {
        adapter?.apply {
            if(data.size>0){
                var bean =  data[position]
                bean?.apply {
                    // Rows without an attachment are left in place. A status of 2 keeps the row
                    // and only shows a toast.
                    if(bean.attachmentBean != null) {
                        var attachmentBean = bean.attachmentBean
                        //正在上传中的文件删除不了
                        if(attachmentBean.status == 2){
                            Toast.makeText(context,this@MyAttachmentClickListener.context.getText("等待文件上传完成"),Toast.LENGTH_SHORT).show()
                        }else{
                            data.removeAt(position)
                            adapter!!.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the last non-picture entity passed to onCheckDetail. It is readable from outside,
     * assigned only here, and stays set after the permission request is made.
     */
    var fileEntityChecked:FileEntity? = null
        private set
    override fun onCheckDetail(fileEntity: FileEntity) {
        // Type 6 opens in the viewer as a one-item list at index 0.
        if(fileEntity.enclosureType == 6){
            val pictureList = ArrayList<String>()
            pictureList.add(fileEntity.objectKey)
            context.checkPictureLargeActivity(pictureList,0)
        }else{
            fileEntityChecked = fileEntity
            context.applyPermission(21,context.getText("请打开存储权限"),Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    }

}
