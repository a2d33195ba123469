package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.LanguageBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Shows a language list that marks the selected entry, built on EasyRecyclerView's
 * RecyclerArrayAdapter. Each row holder binds a LanguageBean and sends taps to the
 * OnLanguageClickListener with the row's adapter position. The adapter never changes the selection
 * itself.
 */
public class LanguageAdapter extends RecyclerArrayAdapter {
    private Context context;

    public LanguageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    private class MyViewHolder extends BaseViewHolder<LanguageBean> {

        /**
         * These initializers run after the super constructor has inflated item_language, which is
         * what lets $ find the views.
         */
        private RelativeLayout rlRoot = (RelativeLayout) $(R.id.rl_root);
        private TextView tvName = (TextView) $(R.id.tv_name);
        private ImageView imageView = (ImageView) $(R.id.image_select);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_language);
            // Set once per holder; getAdapterPosition is read at tap time, so a reused holder
            // reports the row it now shows.
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLanguageClickListener.onClick(MyViewHolder.this.getAdapterPosition());
                }
            });
        }

        @Override
        public void setData(LanguageBean data) {
            super.setData(data);
            tvName.setText(data.getLanguage() == null ? "" : data.getLanguage());
            // Unselected rows remove the mark entirely rather than leaving empty space for it.
            imageView.setVisibility(data.getIsSelect() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Must be set before a row is tapped, since the holder calls it directly.
     */
    OnLanguageClickListener onLanguageClickListener;

    public void setOnLanguageClickListener(OnLanguageClickListener onLanguageClickListener) {
        this.onLanguageClickListener = onLanguageClickListener;
    }

    public interface OnLanguageClickListener {
        void onClick(int pos);
    }
}
