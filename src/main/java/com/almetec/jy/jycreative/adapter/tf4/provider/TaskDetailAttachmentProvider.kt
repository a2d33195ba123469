/*
 * Binds one attachment row on the task detail screen. It takes the first attachment of a
 * `TaskBean` and copies its fields into a `FileEntity`, with a null size, type or user id becoming
 * 0. It then picks an icon by type and shows the file name, a readable size and the uploader as
 * "user-department". The provider serves view type 4 with the `item_task_detail_attachment`
 * layout.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.tf4.ResourceDataBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.filepicker.model.FileEntity
import com.almetec.jy.jycreative.filepicker.util.FileUtils
import com.almetec.jy.jycreative.utils.InputUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 任务详情界面-附件
 */
class TaskDetailAttachmentProvider : BaseItemProvider<Item>() {
    override fun convert(helper: BaseViewHolder, data: Item) {
        val loginBean = InputUtil<LoginBean>().readObjectFromLocal(
            context,
            "JYCreateL1"
        )
        // Only element 0 is read. An empty collection or a null first element throws, so every
        // `TaskBean` routed here must carry an attachment at index 0.
        val resource = (data as TaskBean).attachmentResources[0]!!
        val fileEntity = FileEntity()
        fileEntity.id = resource.id
        fileEntity.departmentName = resource.departmentName
        fileEntity.fileName = resource.fileName
        fileEntity.name = resource.fileName
        // Total size and file size are both set from the same `size`. A null size becomes 0, which
        // is what `getReadableFileSize` then formats.
        fileEntity.totalSize = resource.size ?: 0
        fileEntity.fileSize = resource.size ?: 0
        fileEntity.type = resource.type ?: 0
        fileEntity.url = resource.url
        fileEntity.userId = resource.userId ?: 0
        fileEntity.userName = resource.userName
        val imageView = helper.getView<ImageView>(R.id.iv_attachment)
        // Types 1 to 5 pick the word, pdf, txt, ppt and xls icons. Any other value, including 0
        // from a null type, falls back to the image icon.
        when (fileEntity.type) {
            1 -> {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.mipmap.word
                    )
                )
            }
            2 -> {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.mipmap.pdf
                    )
                )
            }
            3 -> {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.mipmap.txt
                    )
                )
            }
            4 -> {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.mipmap.ppt
                    )
                )
            }
            5 -> {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.mipmap.xls
                    )
                )
            }
            else -> {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.mipmap.image
                    )
                )
            }
        }
        helper.setText(R.id.tv_file_name, fileEntity.name)
        helper.setText(
            R.id.tv_file_size,
            FileUtils.getReadableFileSize(
                fileEntity.fileSize
            )
        )

        // `%s` prints "null" for a missing user or department name, so a row can read, for
        // example, "null-Dept".
        helper.setText(
            R.id.tv_user,
            String.format("%s-%s", fileEntity.userName, fileEntity.departmentName)
        )
    }

    /**
     * The adapter sends items of type 4 to this provider. It must not share a type with other
     * providers, such as the task card's 1.
     */
    override val itemViewType: Int
        get() = 4

    override val layoutId: Int
        get() =  R.layout.item_task_detail_attachment
}
