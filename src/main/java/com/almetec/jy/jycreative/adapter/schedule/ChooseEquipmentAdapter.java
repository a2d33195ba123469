/*
 * Shows a mixed list of area rows, a search box, selectable entries and other rows. Each AreasBean
 * picks its layout by its item type number. convert fills only types 1, 2 and 4, so types 3 and 5
 * show their layout exactly as inflated. When the user presses the keyboard's search action in the
 * box, its text goes to the listener set through setSearchListener, and the searching itself
 * happens outside this adapter.
 */
package com.almetec.jy.jycreative.adapter.schedule;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 选择设备Adapter
 */
public class ChooseEquipmentAdapter extends BaseMultiItemQuickAdapter<AreasBean, BaseViewHolder> {

    /**
     * Stays null until setSearchListener is called, and until then search actions in the box are
     * ignored.
     */
    private OnEditorSearchListener searchListener;

    public interface OnEditorSearchListener {
        void onSearch(String text);
    }

    public ChooseEquipmentAdapter(List<AreasBean> data) {
        super(data);

        // Each number must match the item type that the AreasBean rows report. A row whose type
        // has no layout registered here cannot be shown.
        addItemType(5, R.layout.item_choose_equipment_input);
        addItemType(1, R.layout.item_choose_equipment_area);
        addItemType(2, R.layout.item_schedule_equipment_search);
        addItemType(3, R.layout.item_meeting_emp_choose_group_choose);
        addItemType(4, R.layout.item_meeting_emp_is_selected_all);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreasBean item) {
        switch (helper.getItemViewType()) {
            case 5:
                break;
            case 1:
                helper.setText(R.id.tv_area_name, item.getParentName());
                break;
            case 2:
                EditText et_search = helper.getView(R.id.et_search);
                // The listener is set again on every bind, which replaces the one left by an
                // earlier bind of a recycled row.
                et_search.setOnEditorActionListener(((v, actionId, event) -> {
                    //搜索功能
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (null != searchListener) {
                            searchListener.onSearch(et_search.getText().toString());
                        }
                    }
                    // Returning false leaves the action unconsumed, so the editor still runs its
                    // default handling after the callback.
                    return false;
                }));

                break;
            case 3:
                break;
            case 4:
                //是否为全选
                TextView tv_title = helper.getView(R.id.tv_title);
                tv_title.setText(item.name);

                // An id of 0 or less is drawn in bold and any positive id in normal weight, e.g.
                // id 0 is bold and id 12 is not. Both branches set the typeface so a recycled row
                // never keeps the other style.
                if (item.id <= 0) {
                    tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // An empty or null parent name hides the area label. Otherwise the name is wrapped
                // in full-width parentheses, e.g. parent "A" shows "（A）".
                if (TextUtils.isEmpty(item.getParentName())) {
                    helper.setGone(R.id.tv_area_name, true);
                } else {
                    helper.setGone(R.id.tv_area_name, false);
                    helper.setText(R.id.tv_area_name, String.format("（%s）", item.getParentName()));
                }
                // The icon follows isSelected only when the row is bound, so changing the flag
                // needs the row to be rebound before it shows.
                if (item.isSelected()) {
                    helper.setImageResource(R.id.im_is_selected, R.mipmap.e_emp_selected);
                } else {
                    helper.setImageResource(R.id.im_is_selected, R.mipmap.e_emp_unselected);
                }
                break;
        }
    }

    public OnEditorSearchListener getSearchListener() {
        return searchListener;
    }

    public void setSearchListener(OnEditorSearchListener searchListener) {
        this.searchListener = searchListener;
    }
}
