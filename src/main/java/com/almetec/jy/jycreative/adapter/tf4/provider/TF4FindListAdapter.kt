/*
 * Paged list adapter with LoadMoreModule. Every row is bound by FindItemProvider, which is
 * selected by the row's itemType.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TF4FindBean
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class TF4FindListAdapter : BaseProviderMultiAdapter<Item>(null), LoadMoreModule {

  init {
    addItemProvider(FindItemProvider())
  }

  /**
   * Every item must be a TF4FindBean with a non-null itemType, or the cast or the !! throws.
   */
  override fun getItemType(data: List<Item>, position: Int): Int {
    return (data[position] as TF4FindBean).itemType!!
  }


}
