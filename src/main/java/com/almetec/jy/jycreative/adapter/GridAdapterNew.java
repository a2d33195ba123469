/*
 * Runs a photo grid with an add cell that appears only while fewer than three object keys are
 * held. The cell count and tap handling follow objectKey, while whether a cell shows a thumbnail
 * follows bitmaps; a cell with a bitmap at its index loads a thumbnail URL built from the object
 * key at that index, and every other cell shows the local add-image resource. Taps go to the
 * OnMyClickListener: the cell at index objectKey.size() calls more, a photo cell calls show with
 * all keys, and the delete badge calls del. The setters only swap references and do not refresh
 * the grid.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.ImagePathBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GridAdapterNew extends BaseAdapter {
    Context context;
    private List<ImagePathBean> list;
    private List<String> objectKey;
    private List<Bitmap> bitmaps;

    public GridAdapterNew(Context context, List<ImagePathBean> list, List<String> objectKey, List<Bitmap> bitmaps) {
        this.context = context;
        this.list = list;
        this.objectKey = objectKey;
        this.bitmaps = bitmaps;
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public List<String> getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(List<String> objectKey) {
        this.objectKey = objectKey;
    }

    public List<ImagePathBean> getList() {
        return list;
    }

    public void setList(List<ImagePathBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // With three or more keys every cell is a photo; below three, one add cell is appended,
        // e.g. 2 keys give 3 cells with the add cell at index 2, while 3 keys give 3 cells and no
        // add cell.
        if (objectKey.size() >= 3) {
            return objectKey.size();
        } else {
            return objectKey.size()+1;
        }
    }

    @Override
    public Object getItem(int i) {
        // Callers must read data from the lists, since no item object is returned here.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Log.d("position--", "getView--i" + position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_published_grid, parent, false);
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.item_grida_image);
            holder.delete = (ImageView) convertView.findViewById(R.id.item_grida_delete);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // Starts hidden so a recycled cell does not keep its badge; only a thumbnail cell turns it
        // back on.
        holder.delete.setVisibility(View.GONE);
        // A thumbnail appears only when bitmaps has an entry at this position, and objectKey must
        // have one there too, because the URL is read from it.
        if (null != bitmaps && bitmaps.size() > 0 && position<bitmaps.size()) {
            holder.imageView.setImageURI(Uri.parse("https://oss.example/" + objectKey.get(position) + "-thumbnail.jpg"));
            holder.delete.setVisibility(View.VISIBLE);

        } else {
            // Fresco resource URI built from the app package and the add-image resource id.
            Uri imageuri = Uri.parse("res://com.almetec.jy.jycreative/" + (R.mipmap.addimage));
            holder.imageView.setImageURI(imageuri);
            holder.delete.setVisibility(View.GONE);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (objectKey == null) {
                    return;
                }
                // Position equals the key count only for the add cell, which exists only while
                // fewer than three keys are held.
                if (position== objectKey.size()) {
                    onMyClickListener.more(position, true);
                } else {
                    // Copies every key into an array, so show receives the whole set, not just
                    // this cell's key.
                    String[] str = new String[objectKey.size()];
                    for (int i = 0; i < objectKey.size(); i++) {
                        str[i] = objectKey.get(i);
                    }
                    onMyClickListener.show(position, str);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMyClickListener.del(position);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        SimpleDraweeView imageView;
        ImageView delete;
    }

    /**
     * Must be set before any cell is tapped, since the handlers call it directly.
     */
    OnMyClickListener onMyClickListener;

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    public interface OnMyClickListener {
        void more(int position, boolean isMore);

        void show(int position, String[] objectKey);

        void del(int position);
    }
}
