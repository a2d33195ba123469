/*
 * Fills an AdapterView with operation buttons, each drawn from a MeetingOperateButtonBean's text,
 * size, color and icon. Every button reports clicks to one ICommonClickCallBack, passing the
 * button's position and the single object t held by the adapter.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.MeetingOperateButtonBean;

import java.util.List;

public class MeetingOperateButtonAdapter<T> extends BaseAdapter {
    private Context context;
    private List<MeetingOperateButtonBean> list;
    private ICommonClickCallBack commonClickCallBack;
    /**
     * Passed unchanged with every click; the click listener reads this field at click time, so
     * setT affects later clicks without a redraw.
     */
    private T t;
    public MeetingOperateButtonAdapter(Context context, List<MeetingOperateButtonBean> list, ICommonClickCallBack commonClickCallBack,T t) {
        this.context = context;
        this.list = list;
        this.t = t;
        this.commonClickCallBack = commonClickCallBack;
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        // Null only for a null or empty list; otherwise position must be in range.
        return list!=null&&list.size()!=0?list.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: inflation, view lookup and the click listener happen once per new
        // row, and the ViewHolder is kept in the view's tag.
        if (convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_operate_button,parent,false);
            holder.tvValue = (TextView)convertView.findViewById(R.id.tv_value);
            holder.imageView = (ImageView)convertView.findViewById(R.id.image);
            holder.llRoot = (LinearLayout)convertView.findViewById(R.id.ll_root);
            holder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the tag refreshed on each getView call, so a
                    // recycled row reports its current position, not the one it was created for.
                    commonClickCallBack.onClick((Integer) v.getTag(R.id.ll_root),t);
                }
            });
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // Keyed by a resource id, as setTag(int, Object) requires, so it does not clash with the
        // holder stored by setTag(Object).
        holder.llRoot.setTag(R.id.ll_root, position);
        holder.tvValue.setText(list.get(position).getValue()==null?"":list.get(position).getValue());
        // A size of zero or less falls back to 9, in sp, the unit setTextSize(float) uses.
        if(list.get(position).getTextSize()>0){
            holder.tvValue.setTextSize(list.get(position).getTextSize());
        }else{
            holder.tvValue.setTextSize(9f);
        }
        // A color id of zero or less means the default grey.
        if(list.get(position).getTextColorId()>0){
            holder.tvValue.setTextColor(ContextCompat.getColor(context,list.get(position).getTextColorId()));
        }else{
            holder.tvValue.setTextColor(ContextCompat.getColor(context,R.color.grey_color2));
        }
        if(list.get(position).getResId()>0){
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(list.get(position).getResId());
        }else{
            holder.imageView.setVisibility(View.GONE);
            // Clearing the image stops a recycled row from keeping the previous row's icon.
            holder.imageView.setImageResource(0);
        }
        return convertView;
    }
    private class ViewHolder{
        private TextView tvValue;
        private ImageView imageView;
        private LinearLayout llRoot;
    }

    public List<MeetingOperateButtonBean> getList() {
        return list;
    }

    public void setList(List<MeetingOperateButtonBean> list) {
        // Replaces the list reference without copying it and redraws all buttons.
        this.list = list;
        notifyDataSetChanged();
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        // No redraw here; the new value is used only by later clicks.
        this.t = t;
    }
}
