/*
 * Handles add, delete and view taps on the picture grid held by the first adapter row with
 * itemType 7, whose pictureBean.fileEntities list backs the grid. onAdd asks the activity to pick
 * images, using the limit from calculateMaxNo and request code 1. onDelete refuses entities with
 * status 2. Otherwise it hands removal to FileUploadUtil with a fresh placeholder entity, then
 * redraws only that row. onCheckDetail opens every objectKey of the list in the viewer, starting
 * at the tapped index.
 */
package com.almetec.jy.jycreative.basecallback

import android.widget.Toast
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.MeetingCreateBean
import com.almetec.jy.jycreative.filepicker.model.FileEntity
import com.almetec.jy.jycreative.utils.FileUploadUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 图片选择回调，使用list来存储多个实体
 * 1.添加
 * 2.删除具体的图片items
 * 3.查看具体的图片items
 */
class MyPictureClickListener(private val context: BaseActivity, private var adapter: BaseMultiItemQuickAdapter<MeetingCreateBean, BaseViewHolder>)  : IFilePictureCallBack {
    companion object{
        val PIC_MAX = 9
        val REQUEST_CODE_CHOOSE_IMAGE = 1
    }

    override fun onAdd() {
        context.toAddImage(context,calculateMaxNo(),19, REQUEST_CODE_CHOOSE_IMAGE)
    }

    override fun onDelete(fileEntity: FileEntity) {
        //当前的图片
        var current = adapter.data.firstOrNull { it.itemType == 7 }
        if (current != null) {
            if(current.pictureBean != null && current.pictureBean.fileEntities != null && current.pictureBean.fileEntities.size>0){
                if(fileEntity.status == 2){
                    Toast.makeText(context,context.getText("图片正在上传中..."),Toast.LENGTH_SHORT).show()
                }else {
                    // A new placeholder with the "file_add" keys and type 5 goes to the helper,
                    // together with the PIC_MAX cap.
                    var addEntity = FileEntity("file_add", "file_add", 5)
                    FileUploadUtil.getInstance().deleteImageFileFromList(PIC_MAX,current.pictureBean.fileEntities, fileEntity, addEntity)
                    var position = adapter.data.indexOf(current)
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    override fun onCheckDetail(position: Int) {
        var current = adapter.data.firstOrNull { it.itemType == 7 }
        if (current != null) {
            if(current.pictureBean != null && current.pictureBean.fileEntities != null && current.pictureBean.fileEntities.size>0){
                var pictureList = ArrayList<String>()
                current.pictureBean.fileEntities.forEach {
                    pictureList.add(it.objectKey)
                }
                context.checkPictureLargeActivity(pictureList,position)
            }
        }
    }


    /**
     * 获得当前最大可选图片数量
     */
    private fun calculateMaxNo():Int{
        var maxNo = PIC_MAX
        var current = adapter.data.firstOrNull { it.itemType == 7 }
        if(current?.pictureBean != null){
            var count = current.pictureBean.fileEntities.size
            // Adds one back to the remaining room: with 4 entries the limit is 9 - 4 + 1 = 6.
            // Without a picture row it stays 9.
            maxNo = (PIC_MAX - count + 1)
        }
        return maxNo
    }
}
