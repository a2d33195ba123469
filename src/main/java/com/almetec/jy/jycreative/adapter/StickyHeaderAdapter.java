/*
 * Supplies headers for the library's StickyHeaderDecoration, inflating header_item and caching its
 * cursor image and two row layouts in HeaderHolder. Every position reports header id 0, so all
 * items fall under one shared header. The two listener setters only store their callbacks in
 * fields.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.jude.easyrecyclerview.decoration.StickyHeaderDecoration;

public class StickyHeaderAdapter implements StickyHeaderDecoration.IStickyHeaderAdapter<StickyHeaderAdapter.HeaderHolder> {
    private LayoutInflater mInflater;
    private int width_screen = 0;
    private int width_three = 0;
    private int width_four = 0;
    private Context context;
    private NumsListener numslistener;
    private PointListener pointListener;

    public StickyHeaderAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;


    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.header_item, parent, false);
        return new HeaderHolder(view);
    }

    public void setNums(NumsListener lister) {
        this.numslistener = lister;

    }

    public void setPointListener(PointListener pointListener) {
        this.pointListener = pointListener;
    }



    @Override
    public long getHeaderId(int position) {
        // A constant id tells the decoration that every position belongs to the same group, so a
        // single header covers the whole list.
        return 0;
    }


    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {

    }

    public interface NumsListener {
        void nums();

    }

    public interface PointListener {
        void point();
    }

    /**
     * This is a non-static inner class that looks up its views once at creation, so binding need
     * not search the layout again.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        public ImageView iv_cursor;
        public LinearLayout ll_three;
        public LinearLayout ll_four;

        public HeaderHolder(View view) {
            super(view);
            iv_cursor = (ImageView) view.findViewById(R.id.iv_cursor);
            ll_three = (LinearLayout) view.findViewById(R.id.ll_three);
            // The generic findViewById infers LinearLayout from the field type, so no cast is
            // needed here.
            ll_four = view.findViewById(R.id.ll_four);

        }
    }

}
