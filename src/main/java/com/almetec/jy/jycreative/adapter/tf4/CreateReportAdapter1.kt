/*
 * Renders the create-report form from SimpleItem rows. Each row's itemType picks one of four
 * providers: clickable text, text input, form or people selection.
 */
package com.almetec.jy.jycreative.adapter.tf4

import com.almetec.jy.jycreative.adapter.tf4.provider.CreateReportFormProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.SelectPeopleProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.SimpleInputProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.SimpleTextClickableProvider
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class CreateReportAdapter1 : BaseProviderMultiAdapter<SimpleItem>() {
    init {
        addItemProvider(SimpleTextClickableProvider())
        addItemProvider(SimpleInputProvider())
        addItemProvider(CreateReportFormProvider())
        addItemProvider(SelectPeopleProvider())
    }

    /**
     * The row's own itemType is passed straight through, so whatever builds the data decides each
     * row's layout.
     */
    override fun getItemType(data: List<SimpleItem>, position: Int): Int {
        return data[position].itemType
    }
}
