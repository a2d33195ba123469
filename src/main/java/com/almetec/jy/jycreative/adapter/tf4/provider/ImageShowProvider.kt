/*
 * Binds a read-only row showing a description and a grid of images taken from the item's file
 * entries that have a URL; entries without one are skipped. An empty URL list hides the grid.
 * Tapping a thumbnail opens the full-size viewer on the same list at the tapped index.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.view.View
import android.widget.AdapterView

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.almetec.jy.jycreative.widget.MyGirView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ImageShowProvider : BaseItemProvider<SimpleItem>() {

    override val itemViewType: Int get() {
        return 6
    }

    override val layoutId: Int get() {
        return R.layout.item_show_des_image
    }

    override fun convert(helper: BaseViewHolder, data: SimpleItem) {
        helper.setText(R.id.tv_describe, data.content)
        val picGridList = helper.getView<MyGirView>(R.id.data_grid)
        val urls = ArrayList<String>()
        data.fileEntities?.forEach {
            if (it.url != null) {
                urls.add(it.url)
            }
        }
        if (urls.size == 0) {
            picGridList.visibility = View.GONE
        }else{
            picGridList.visibility = View.VISIBLE
            picGridList.adapter = SuggestionListImageAdapter(urls, context)
            // The handler casts the adapter's context to BaseActivity, so this row must be hosted
            // in one.
            picGridList.onItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ -> (context as BaseActivity).checkPictureLargeActivity(urls, i) }
        }
        helper.setGone(R.id.view_split, !data.hasSplitView)
    }
}
