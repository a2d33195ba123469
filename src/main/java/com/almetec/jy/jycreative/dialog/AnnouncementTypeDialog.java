/*
 * Shows announcement types in a popup window, one row per bean from the list given to the
 * constructor. The constructor inflates the popup layout, sizes the window to full width and
 * content height, and attaches an inner adapter. The adapter's view holders read the outer
 * context, list and listener directly. The listener field is read at tap time, so it can be set
 * after construction. Without a listener, taps do nothing.
 */
package com.almetec.jy.jycreative.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BasePopupWindow;
import com.almetec.jy.jycreative.bean.AnnouncementTypeBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Drop-down list of announcement types under the title bar. Tapping a type hands it to the
 * OnTypeViewClickListener; the caller closes the popup.
 */
public class AnnouncementTypeDialog extends BasePopupWindow {

    public interface OnTypeViewClickListener {
        void onClick(AnnouncementTypeBean bean);
    }

    private Context context;
    /**
     * Kept as given. A null list gives an empty popup, because getItemCount returns 0 for it.
     */
    private List<AnnouncementTypeBean> values;
    private OnTypeViewClickListener onTypeViewClickListener;

    public AnnouncementTypeDialog(Context context, List<AnnouncementTypeBean> values) {
        super(context);
        this.context = context;
        this.values = values;

        // Inflated without a parent, because a PopupWindow's content view has none. Its size comes
        // from setWidth and setHeight below.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_announcement_type, null, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        setContentView(view);

        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
        setWidth(-1);
        setHeight(-2);
        // Transparent, so only the layout's own background is visible.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
        // Focusable together with outside-touchable lets a touch outside the popup or the back key
        // close it.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // MyAdapter is an inner class, so it reads values at each call.
        recyclerView.setAdapter(new MyAdapter());
    }

    public void setOnTypeViewClickListener(OnTypeViewClickListener onTypeViewClickListener) {
        this.onTypeViewClickListener = onTypeViewClickListener;
    }

    private class MyAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_announcement_type, parent, false));
        }

        /**
         * The cast holds because onCreateViewHolder creates only MyViewHolder instances.
         */
        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            ((MyViewHolder) holder).bindData(values.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of an exception.
            return values == null ? 0 : values.size();
        }
    }

    private class MyViewHolder extends BaseViewHolder {
        /**
         * Replaced on each bind, so a recycled holder reports the bean it currently shows.
         */
        private AnnouncementTypeBean bean;
        private TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked at tap time, so a listener set after the popup opened still receives
                    // taps.
                    if (onTypeViewClickListener != null) {
                        onTypeViewClickListener.onClick(bean);
                    }
                }
            });
        }

        /**
         * Each bean must be non-null, because its name fields are read directly. LanguageUtil
         * picks between the name and the English name.
         */
        public void bindData(AnnouncementTypeBean bean) {
            this.bean = bean;
            tvName.setText(LanguageUtil.getValueByString(bean.name, bean.englishName));
        }
    }
}
