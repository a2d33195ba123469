/*
 * Binds spare-part rows: picture, name, specification, code, count and a selection circle. The
 * mode fixed at construction decides which controls show. In every mode the row also wires a
 * quantity field that writes the typed count back into the bean at the holder's current position.
 * Part status 2 changes the row: it shows the tip, drops the count line and, in edit mode, shows
 * the modify action.
 */
package com.almetec.jy.jycreative.adapter.equipment_repair;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartBean;
import com.almetec.jy.jycreative.bean.tf4.ResourceDataBean;
import com.almetec.jy.jycreative.utils.ImageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @description 选择备件的适配器
 */

public class SelectSparePartAdapter extends BaseQuickAdapter<SparePartBean, BaseViewHolder> implements LoadMoreModule {

    //type = 3 显示按钮
    //type = 2 编辑更换数量模式
    //type = 1 选中状态列表
    //type = 0 隐藏按钮
    public static final int TYPE_HIDE_BUTTON=0;
    /**
     * The mode values 0 to 3 are matched in convert's switch; each mode sets the same five views.
     */
    public static final int TYPE_SHOW_BUTTON=3;
    public static final int TYPE_SELECTED=1;
    public static final int TYPE_EDIT_NUM=2;




    /**
     * Set once in the constructor, with no setter, so switching mode needs a new adapter.
     */
    private int type;

    public SelectSparePartAdapter(int type,List<SparePartBean> data) {
        super(R.layout.item_select_spare_part, data);
        this.type=type;
    }


    @Override
    protected void convert(BaseViewHolder holder, SparePartBean item) {
        if (item.getResourceData()==null){
            // Attaches an empty ResourceDataBean to the item itself, so every later bind finds one
            // and getUrl() is called on an object.
            item.setResourceData(new ResourceDataBean());
        }
        ResourceDataBean resourceData = item.getResourceData();

        // When the part has no usable URL, the spare-part placeholder image is shown.
        ImageUtil.setImageUrl((ImageView) holder.getView(R.id.iv_picture),resourceData.getUrl(),R.mipmap.ic_spare_part_place_holder);

        //备件状态为2时显示提示
        holder.setGone(R.id.tv_tip,item.getStatus()!=2);

        holder.setText(R.id.name,item.getName());
        holder.setText(R.id.specification,String.format("%s：%s", LanguageV2Util.getText("规格"),item.getSpecification()));

        if (TextUtils.isEmpty(item.getCode())){
            // setVisible(false) makes it INVISIBLE, so an empty code still keeps its space in the
            // row.
            holder.setVisible(R.id.code,false);
        }else {
            holder.setVisible(R.id.code,true);
            holder.setText(R.id.code,String.format("%s：%s",LanguageV2Util.getText("编号"),item.getCode()));
        }

        if(item.getStatus()==2){
            //备件状态为2时不显示数量
            holder.setVisible(R.id.count,false);
        }else {
            holder.setVisible(R.id.count,true);
            // isShowRC picks which number the count line shows: the replace count or the stock
            // count.
            if (item.isShowRC()) {
                holder.setText(R.id.count, String.format("%s：%s",LanguageV2Util.getText("使用数量"), item.getReplaceCount()));
            }else{
                holder.setText(R.id.count,String.format("%s：%s",LanguageV2Util.getText("库存"),item.getCount()));
            }
        }

        if (item.isSelected()) {
            holder.setImageResource(R.id.iv_select, R.mipmap.icon_circle_selected);
        } else {
            holder.setImageResource(R.id.iv_select, R.mipmap.icon_circle_unselected_grey);
        }
        // A type outside 0 to 3 matches no case, so these five views keep their layout defaults or
        // the state of a previous bind.
        switch (type){
            case SelectSparePartAdapter.TYPE_EDIT_NUM:
                //编辑模式
                holder.setGone(R.id.iv_select,true);
                holder.setGone(R.id.ic_delete,false);
                holder.setGone(R.id.ll_edit_num,false);
                holder.setGone(R.id.ll_button,true);
                // In edit mode the modify action is shown only for parts with status 2.
                holder.setGone(R.id.tv_modify,!(item.getStatus()==2));
                break;
            case SelectSparePartAdapter.TYPE_SELECTED:
                //选中的备件
                holder.setGone(R.id.iv_select,false);
                holder.setGone(R.id.ic_delete,true);
                holder.setGone(R.id.ll_edit_num,true);
                holder.setGone(R.id.ll_button,true);
                holder.setGone(R.id.tv_modify,true);
                break;
            case SelectSparePartAdapter.TYPE_HIDE_BUTTON:
                //所有备件
                holder.setGone(R.id.iv_select,true);
                holder.setGone(R.id.ic_delete,true);
                holder.setGone(R.id.ll_edit_num,true);
                holder.setGone(R.id.ll_button,true);
                holder.setGone(R.id.tv_modify,true);
                break;
            case SelectSparePartAdapter.TYPE_SHOW_BUTTON:
                holder.setGone(R.id.iv_select,true);
                holder.setGone(R.id.ic_delete,true);
                holder.setGone(R.id.ll_edit_num,true);
                holder.setGone(R.id.ll_button,false);
                holder.setGone(R.id.tv_modify,true);
                break;
        }
        //使用数量的输入框
        EditText etCount = holder.getView(R.id.et_count);
        // The previous watcher is kept as a tag keyed on the field's id. Removing it before
        // setText stops the rebind from firing the old watcher into another item.
        Object oldWatcher = etCount.getTag(R.id.et_count);
        if (oldWatcher instanceof TextWatcher){
            etCount.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        //设置文本
        etCount.setText(String.valueOf(item.getRepairCount()));
        //设置光标到末尾
        etCount.setSelection(etCount.getText().toString().length());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A detached holder reports a negative position, and a stale one may pass the list
                // size. Both cases are ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition < 0 || adapterPosition >= getData().size()){
                    return;
                }
                SparePartBean sparePartBean = getData().get(adapterPosition);
                // Cleared input stores 0. notifyDataSetChanged rebinds the row, so the field then
                // shows "0".
                if (TextUtils.isEmpty(s)){
                    sparePartBean.setRepairCount(0);
                    notifyDataSetChanged();
                    return;
                }
                // Input that does not parse is ignored and leaves the stored count unchanged, e.g.
                // a lone "-" or "99999999999", which overflows int.
                try {
                    Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Drops one leading zero and rebinds: "05" stores 5 and "00" stores 0. "007"
                // becomes "07", which parses to 7.
                if(s.toString().startsWith("0") && s.length()>1){
                    sparePartBean.setRepairCount(Integer.parseInt(s.toString().substring(1)));
                    notifyDataSetChanged();
                    return;
                }
                // Negative input such as "-3" is clamped to 0, and the rebind rewrites the field.
                if(Integer.parseInt(s.toString())<0){
                    sparePartBean.setRepairCount(0);
                    notifyDataSetChanged();
                    return;
                }
                // A plain valid number is stored without notifying. The field keeps its text and
                // cursor, and the minus icon only updates on the next bind.
                sparePartBean.setRepairCount(Integer.parseInt(s.toString()));

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etCount.addTextChangedListener(watcher);
        // Stores the new watcher so the next bind of this view can remove it first.
        etCount.setTag(R.id.et_count, watcher);

        // The minus icon is inactive when the repair count is 0 or less, and active otherwise.
        if(item.getRepairCount()<=0){
            holder.setImageResource(R.id.iv_minus,R.mipmap.icon_minus_inactive);
        }else {
            holder.setImageResource(R.id.iv_minus,R.mipmap.icon_minus_active);
        }


    }
}
