/*
 * Renders a report detail as SimpleItem rows, with itemType choosing among seven providers for
 * titles, form entries, finds, labels, two-line text, image picking and image display. The title,
 * image and two-line text providers are the same classes the report and find creation adapters
 * use.
 */
package com.almetec.jy.jycreative.adapter.tf4

import com.almetec.jy.jycreative.adapter.tf4.provider.FormReportTitleProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.ImageProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.ImageShowProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.LabelProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.ReportDetailFindProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.ReportDetailFormProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.TopBottomTextProvider
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class CreateReportDetailAdapter : BaseProviderMultiAdapter<SimpleItem>() {
    init {
        addItemProvider(FormReportTitleProvider())
        addItemProvider(ReportDetailFormProvider())
        addItemProvider(ReportDetailFindProvider())
        addItemProvider(LabelProvider())
        addItemProvider(TopBottomTextProvider())
        addItemProvider(ImageProvider())
        addItemProvider(ImageShowProvider())
    }

    /**
     * The itemType is passed through unchanged, so a detail row and a creation row with the same
     * type are drawn by the same provider class.
     */
    override fun getItemType(data: List<SimpleItem>, position: Int): Int {
        return data[position].itemType
    }
}
