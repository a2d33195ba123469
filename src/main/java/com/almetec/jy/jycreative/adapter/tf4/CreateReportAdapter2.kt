/*
 * Renders report-form content from SimpleItem rows, with each row's itemType choosing a title,
 * name or item provider.
 */
package com.almetec.jy.jycreative.adapter.tf4

import com.almetec.jy.jycreative.adapter.tf4.provider.FormReportItemProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.FormReportNameProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.FormReportTitleProvider
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class CreateReportAdapter2 : BaseProviderMultiAdapter<SimpleItem>() {
    init {
        addItemProvider(FormReportTitleProvider())
        addItemProvider(FormReportNameProvider())
        addItemProvider(FormReportItemProvider())
    }

    /**
     * No mapping is applied here. Each row's itemType must match one of these three providers'
     * view types.
     */
    override fun getItemType(data: List<SimpleItem>, position: Int): Int {
        return data[position].itemType
    }
}
