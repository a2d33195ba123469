/*
 * Draws filter status chips whose look follows each StatusBean's selected flag: a white chip with
 * a blue border and blue text when selected, a grey chip with grey text otherwise. Rows are
 * recycled through a ViewHolder in the view tag. The adapter only reads the flag, and
 * getStatusBeans hands out the same list so callers can read or change selections.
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
import com.almetec.jy.jycreative.bean.StatusBean;

import java.util.List;

public class FilterStatusAdapter extends BaseAdapter {
    private List<StatusBean> statusBeans;
    private Context mContext;

    /**
     * Returns the list held here, not a copy, so changes to its beans appear on the next redraw.
     */
    public List<StatusBean> getStatusBeans() {
        return statusBeans;
    }

    public FilterStatusAdapter(Context context, List<StatusBean> statusBeans) {
        this.statusBeans = statusBeans;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return statusBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return statusBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;
        if(convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the item layout's root layout params are not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_filter_status, null);
            viewHolder.tvStatus = (TextView) view.findViewById(R.id.tv_status);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // Both branches set the background and the text colour because a reused row may still
        // carry the other state's look.
        if(statusBeans.get(position).getIsSelected()) {
            // 选中
            viewHolder.tvStatus.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_rectangle_white_border_blue_round_conner));
            viewHolder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.jyy_light_blue));
        } else {
            // 未选中
            viewHolder.tvStatus.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_rectangle_grey_round_conner));
            viewHolder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.grey_color1));
        }
        // A null status name shows as empty text.
        viewHolder.tvStatus.setText(statusBeans.get(position).getStatusName() == null ? "" : statusBeans.get(position).getStatusName());
        return view;
    }

    private class ViewHolder {
        TextView tvStatus;
    }
}
