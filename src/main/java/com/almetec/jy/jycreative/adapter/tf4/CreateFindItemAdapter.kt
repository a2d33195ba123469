/*
 * Renders the create-find form as a list of SimpleItem rows. Each row's itemType picks one of
 * seven providers: clickable text, related form, optional switch, two-line text, images,
 * corrective measures or people picker. Rows are drawn in list order, so reordering the data
 * reorders the form.
 */
package com.almetec.jy.jycreative.adapter.tf4

import com.almetec.jy.jycreative.adapter.tf4.provider.CorrectiveMeasuresProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.CreateFindItemRelativeFormProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.ImageProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.SelectPeopleProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.SimpleTextClickableProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.SimpleTextOptionalSwitchProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.TopBottomTextProvider
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class CreateFindItemAdapter : BaseProviderMultiAdapter<SimpleItem>() {
    init {
        addItemProvider(SimpleTextClickableProvider())
        addItemProvider(CreateFindItemRelativeFormProvider())
        addItemProvider(SimpleTextOptionalSwitchProvider())
        addItemProvider(TopBottomTextProvider())
        addItemProvider(ImageProvider())
        addItemProvider(CorrectiveMeasuresProvider())
        addItemProvider(SelectPeopleProvider())
    }

    /**
     * The itemType is passed through unchanged. It must equal the view type of a registered
     * provider for the row to be drawn.
     */
    override fun getItemType(data: List<SimpleItem>, position: Int): Int {
        return data[position].itemType
    }
}
