/*
 * Renders the maintenance-order detail list on top of the LPA create-form adapter. Each bean's
 * itemType picks a layout registered in init, the base convert runs first, and this class then
 * fills in the type-specific parts. Types 6 to 9 share an empty FrameLayout into which a custom
 * view is built on every bind. Type 10 is a data-bound header.
 */
package com.almetec.jy.jycreative.adapter.equipment_maintain

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.lap_new.LpaCreateFormAdapter
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnGroupBean
import com.almetec.jy.jycreative.databinding.ItemMaintainDetailHeaderOtherBinding
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.SetFormStatusUtil
import com.almetec.jy.jycreative.widget.equipment_maintain.DiscussionView
import com.almetec.jy.jycreative.widget.equipment_maintain.MaintainView
import com.almetec.jy.jycreative.widget.equipment_maintain.ProcessFlowView
import com.almetec.jy.jycreative.widget.equipment_maintain.SparePartView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class EquipmentMaintainFormDetailAdapter(
    data: List<LpaCreateFormBean>?,
    isScanNew: Boolean,
    modelType: Int
) : LpaCreateFormAdapter(data, isScanNew, modelType){
        init {
            // Each addItemType pairs an itemType with the layout inflated for it. Type 999 gets a
            // layout but has no branch in convert, so only the base convert touches it.
            addItemType(10,R.layout.item_maintain_detail_header_other)
            addItemType(4,R.layout.item_maintain_detail_form_pre_start)
            addItemType(5, R.layout.item_lpa_create_form_body_item)
            addItemType(6, R.layout.item_empty_framelayout)
            addItemType(7, R.layout.item_empty_framelayout)
            addItemType(8, R.layout.item_empty_framelayout)
            addItemType(9, R.layout.item_empty_framelayout)
            addItemType(999, R.layout.item_empty)
            this.isScanNew = isScanNew
        }


    override fun convert(holder: BaseDataBindingHolder<*>, item: LpaCreateFormBean) {
        super.convert(holder, item)
        // Holders are recycled and binds for 6 to 9 call addView, so without removeAllViews a
        // reused row would keep its old custom view beside the new one.
        if (item.itemType in 6..9) holder.getView<FrameLayout>(R.id.rootView).removeAllViews()
        when(item.itemType){
            4 -> bindPreStartItem(holder, item)
            5 -> super.bindBodyItem(holder as BaseViewHolder, item)
            6 -> bindMaintenanceHolder(holder, item)
            7 -> bindReplacePartHolder(holder, item)
            8 -> bindProcessFlowHolder(holder, item)
            9 -> bindDiscussionHolder(holder, item)
            10 -> bindMaintainNotFinished(holder, item)
        }
    }

    /**
     * If the item view carries no binding, getBinding returns null and nothing is set.
     */
    private fun bindMaintainNotFinished(holder: BaseDataBindingHolder<*>, item: LpaCreateFormBean) {
        val binding = DataBindingUtil.getBinding<ItemMaintainDetailHeaderOtherBinding>(holder.itemView)
        binding?.let { b ->
            if (item.status == 3 || item.status == 2) {
                b.llCompleteDate.visibility = View.VISIBLE
                b.tvCompleteDate.text = LanguageV2Util.getText("完成时间")+"："+DateUtil.changeYearMonthDayHourMinute(item.actualEndDate)
                if(item.overdueStatus==1){
                    b.tvCompleteStatus.text = "(" + LanguageV2Util.getText("保养延期") + ")"
                    b.tvCompleteStatus.visibility = View.VISIBLE
                }
                if(item.taskTotalCount==0){
                    b.llTaskStatus.visibility = View.GONE
                }else{
                    b.llTaskStatus.visibility  = View.VISIBLE
                    b.tvTaskStatus.text = "${item.taskCompleteCount}/${item.taskTotalCount}"
                }
            }
            if(item.status==3){
                b.rlEquipmentName.setBackgroundColor(Color.parseColor("#ffffff"))
            }
            if(item.status==11){
                b.tvMaintainer.visibility = View.GONE
            }
            // An empty areaName or a null listData leaves only the label.
            b.tvEquipmentName.text = " ● " + LanguageV2Util.getText("保养设备") + "：" + (if (item.areaName.isNotEmpty()) item.areaName else "")
            b.tvFormName.text = LanguageV2Util.getText("表单名") + "：" + (if (item.listData != null) item.listData.content else "")
            if (item.orderNo.isNotEmpty()) {
                b.tvMaintainNo.text = LanguageV2Util.getText("保养单号") + "：" + (if (item.orderNo != null) item.orderNo else "")
                b.tvMaintainNo.visibility = View.VISIBLE
            } else {
                b.tvMaintainNo.visibility = View.GONE
            }

            // The maintainer line needs a user and any status except 11, so status 11 stays hidden
            // even when a user is set.
            if (item.user != null && item.status != 11) {
                b.tvMaintainer.visibility = View.VISIBLE
                b.tvMaintainer.text = LanguageV2Util.getText("保养人") + "：" + item.user.name + "-" + item.user.departmentName
            } else {
                b.tvMaintainer.visibility = View.GONE
            }
            b.tvPlanTime.text = LanguageV2Util.getText("计划时间") + "：" + DateUtil.changeYearMonthDate(item.planDate)
            b.tvStatusLeft.text= LanguageV2Util.getText("状态") + "："
            // The status text view is passed to SetFormStatusUtil with the raw status code.
            SetFormStatusUtil.setStatus(context, item.status, b.tvStatus)
        }

    }

    private fun bindPreStartItem(holder: BaseDataBindingHolder<*>, item: LpaCreateFormBean) {
        // Reads only the first column bean. An empty list throws IndexOutOfBoundsException, and
        // another bean class throws ClassCastException.
        holder.getView<TextView>(R.id.tv_prestart_title).text = (item.lpaListColumnBeans[0] as LpaListColumnBean).listColumnData.content
        val enableStandardStatus: Int? = (item.lpaListColumnBeans[0] as LpaListColumnBean).listColumnData.enableStandardStatus
        // Only enableStandardStatus 1 shows the standard marker. Null or any other value makes it
        // INVISIBLE, which keeps its space unlike GONE.
        if (enableStandardStatus == null || enableStandardStatus != 1) {
            holder.getView<TextView>(R.id.tv_standard).visibility = View.INVISIBLE
        } else {
            holder.getView<TextView>(R.id.tv_standard).visibility = View.VISIBLE
        }
    }

    private fun bindDiscussionHolder(holder: BaseDataBindingHolder<*>, item: LpaCreateFormBean) {
        // Builds a fresh view from the item's comments on each bind, placed into the frame that
        // convert cleared.
        holder.getView<FrameLayout>(R.id.rootView).addView(DiscussionView(context,item.commentBeans))
    }

    private fun bindProcessFlowHolder(holder: BaseDataBindingHolder<*>, item: LpaCreateFormBean) {
        holder.getView<FrameLayout>(R.id.rootView).addView(ProcessFlowView(context, item.repairOrderReviews))
    }

    private fun bindReplacePartHolder(holder: BaseDataBindingHolder<*>, item: LpaCreateFormBean) {
        // operateType is 2 only when the item is operable and has status 1; otherwise it is 0.
        var operateType: Int = 0
        if (item.isOperate && item.status == 1) {
            operateType = 2
        }

        // A view is added when the list has parts, or when the list is empty or null but
        // operateType is 2. For example, isOperate false with no parts adds nothing and leaves the
        // frame empty.
        if (item.sparePartBeanList != null && item.sparePartBeanList.size > 0 ) {
            holder.getView<FrameLayout>(R.id.rootView).addView(SparePartView(context, item.sparePartBeanList, operateType, item.area))
        }else if(operateType == 2){
            holder.getView<FrameLayout>(R.id.rootView).addView(SparePartView(context, item.sparePartBeanList, operateType, item.area))
        }
    }

    private fun bindMaintenanceHolder(holder: BaseDataBindingHolder<*>, item: LpaCreateFormBean) {
        // Only the first column group is shown; an empty group list throws
        // IndexOutOfBoundsException.
        holder.getView<FrameLayout>(R.id.rootView).addView(MaintainView(context, item.lpaListColumnGroupBeans[0] as LpaListColumnGroupBean))
    }


}
