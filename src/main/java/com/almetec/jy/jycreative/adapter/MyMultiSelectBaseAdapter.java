/*
 * Generic AdapterView adapter that lets the user switch any number of rows on and off. It tracks
 * the chosen row positions in selectedIndexList and styles each row's tvType text blue when
 * selected and grey otherwise. A click edits that list and then calls notifyDataSetChanged, so
 * getView restyles every visible row from the list. Subclasses fill in the row content by
 * overriding setData.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.viewholder.MyMultiSelectViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyMultiSelectBaseAdapter<T> extends BaseAdapter {

    public Context mContext;
    private List<T> types;
    /**
     * Holds positions rather than items, so after setTypes swaps the data the same indices stay
     * selected even if they now point at different items.
     */
    public List<Integer> selectedIndexList;

    public MyMultiSelectBaseAdapter(Context context, List<T> types) {
        mContext = context;
        this.types = types;
        if (selectedIndexList == null) {
            selectedIndexList = new ArrayList<>();
        } else {
            selectedIndexList.clear();
        }
    }

    public List<Integer> getSelectedIndexList() {
        return selectedIndexList;
    }

    public void setSelectedIndexList(List<Integer> selectedIndexList) {
        // Stored by reference, so later clicks add to and remove from the caller's own list.
        this.selectedIndexList = selectedIndexList;
        notifyDataSetChanged();
    }

    public List<T> getTypes() {
        return types;
    }

    public void setTypes(List<T> types) {
        this.types = types;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows, so nothing is drawn until setTypes supplies data.
        return types == null ? 0 : types.size();
    }

    @Override
    public T getItem(int position) {
        return types == null ? null : types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyMultiSelectViewHolder holder;
        if (null != convertView) {
            // A recycled row carries its holder in its tag, which was set when the row was first
            // inflated.
            holder = (MyMultiSelectViewHolder) convertView.getTag();
        } else {
            holder = new MyMultiSelectViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filter_status, parent, false);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            // The tvType tag holds a Boolean selected flag; showStateByTag casts it to boolean, so
            // it must be set before any styling runs.
            holder.tvType.setTag(false);
            convertView.setTag(holder);
        }
        // 每次绑定时重新设置监听，保证回收复用的视图使用当前位置
        holder.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles membership; e.g. with [1, 4], clicking row 4 gives [1] and then clicking
                // row 2 gives [1, 2].
                if (selectedIndexList.contains(position)) {
                    removeObject(selectedIndexList,position);
                } else {
                    selectedIndexList.add(position);
                }
                notifyDataSetChanged();
            }
        });

        // Resetting the flag and the grey style first stops a recycled view from keeping the
        // previous row's selection.
        holder.tvType.setTag(false);
        onUnselected(holder.tvType);// 设置默认未选中状态
        if (selectedIndexList != null && selectedIndexList.size() > 0) {
            // Once an entry equals position the tag turns true, and later mismatches only re-apply
            // that tag through showStateByTag, so the row ends blue exactly when its position is
            // in the list; e.g. with [0, 3] at position 3, the first pass leaves it grey and the
            // second turns it blue.
            for (Integer integer : selectedIndexList) {
                if (integer == position) {
                    holder.tvType.setTag(true);
                    onSelected(holder.tvType);
                } else {
                    showStateByTag(holder.tvType);
                }
            }
        } else {
            showStateByTag(holder.tvType);
        }

        // Runs after styling, so an override can change the look that was just applied.
        setData(position, holder, types.get(position));

        return convertView;
    }

    private void showStateByTag(TextView tvType) {
        boolean b = (boolean) tvType.getTag();
        if (b) {
            onSelected(tvType);
        }else {
            onUnselected(tvType);
        }
    }

    /**
     * Empty by default; subclasses override it to put the item's data into the holder.
     */
    public void setData(int position, MyMultiSelectViewHolder holder, T actualData) {
    }

    private void onSelected(TextView tvType) {
        tvType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_white_border_blue_round_conner));
        tvType.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue));
    }

    private void onUnselected(TextView tvType) {
        tvType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_grey_round_conner));
        tvType.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color1));
    }

    private void removeObject(List<Integer> arraylist, int selectedInteger) {
        // Removing through the iterator lets the loop delete while it traverses, and it deletes
        // every copy; == compares the unboxed int values.
        Iterator< Integer > iterator = arraylist.iterator();
        while (iterator.hasNext()) {
            Integer item = iterator.next();
            if (item == selectedInteger) {
                iterator.remove();
            }
        }
    }
}
