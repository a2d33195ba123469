/*
 * Backs a grid of suggestion thumbnails. Each string in the list becomes part of an image address
 * shown in a SimpleImageView. getView reuses recycled cells through a ViewHolder kept as the
 * view's tag, and item ids are simply positions. setList replaces the data without notifying, so
 * the caller must call notifyDataSetChanged.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.SimpleImageView;

import java.util.List;

public class SuggestionListImageAdapter extends BaseAdapter {

     List<String> list;
    Context context;
    public SuggestionListImageAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Clears the previous list in place before replacing it with a different list, so any other holder of that list sees
     * it emptied.
     */
    public void setList(List<String> data) {
        if (this.list != null && this.list != data) {
            this.list.clear();
        }
        list = data;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new cell inflates item_suggestion_grid and stores its holder as the tag. A recycled
        // cell gets its holder back from the tag, so findViewById runs once per cell.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_suggestion_grid, parent, false);
            holder.imageView = convertView.findViewById(R.id.grid_view_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The entry is placed between a fixed prefix and a "-thumbnail.jpg" suffix, so an entry
        // "abc" requests abc-thumbnail.jpg on that host.
        holder.imageView.setImageURI(Uri.parse("https://images.example/" + list.get(position) + "-thumbnail.jpg"));
        return convertView;
    }


    public class ViewHolder {
        SimpleImageView imageView;
    }
}
