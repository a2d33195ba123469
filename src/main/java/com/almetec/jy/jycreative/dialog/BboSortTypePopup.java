/*
 * Popup that lists sort options from a list of BboilterBean in one RecyclerView, with the
 * right-hand list hidden. Each row shows the bean's tag; a selected bean also shows an image and
 * blue text. Tapping a row dismisses the popup and posts an EventFilterBean on the default
 * EventBus. The event carries the fragmentCreateType given at construction, the fixed value 2, and
 * the tapped bean's item type and tag. The choice leaves the popup only through that event.
 */
package com.almetec.jy.jycreative.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BasePopupWindow;
import com.almetec.jy.jycreative.basecallback.IBboFilterClickListener;
import com.almetec.jy.jycreative.bean.BboilterBean;
import com.almetec.jy.jycreative.bean.EventBusBboRankBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.viewholder.BaseViewHolder;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BboSortTypePopup extends BasePopupWindow {

    private Context context;
    private RecyclerView recyclerViewLeft,recyclerViewRight;
    /**
     * Copied into every event this popup posts; it is not used anywhere else.
     */
    private int fragmentCreateType;
    /**
     * The list is stored by reference and handed to MyAdapter. No method here tells the adapter it
     * changed, so later edits show only when rows are bound again.
     */
    private List<BboilterBean> values;

    public BboSortTypePopup(Context context, int fragmentCreateType, List<BboilterBean> values) {
        super(context);
        this.context = context;
        this.fragmentCreateType = fragmentCreateType;
        this.values = values;

        View view = LayoutInflater.from(context).inflate(R.layout.popup_bbo_filter, null, false);
        recyclerViewLeft =  view.findViewById(R.id.recycle_view_left);
        recyclerViewRight =  view.findViewById(R.id.recycle_view_right);
        // Only the left list is used; the right one stays hidden.
        recyclerViewRight.setVisibility(View.GONE);
        setContentView(view);
        initView();
    }

    private void initView() {
        // -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT: full width, and a
        // height that fits the list.
        setWidth(-1);
        setHeight(-2);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(context));
        // A transparent divider 1dp high only spaces the rows apart. setDrawLastItem(true) adds
        // the same gap after the last row.
        DividerDecoration dividerDecoration = new DividerDecoration(ContextCompat.getColor(context, R.color.transparent), DensityUtils.dp2px(context, 1), 0, 0);
        dividerDecoration.setDrawLastItem( true);
        recyclerViewLeft.addItemDecoration(dividerDecoration);
        MyAdapter myAdapter = new MyAdapter(context, values, new MyBboFilterClickListener());
        recyclerViewLeft.setAdapter(myAdapter);
    }


    private class MyAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        private List<BboilterBean> list;
        private LayoutInflater inflater;
        private IBboFilterClickListener bboFilterClickListener;

        public MyAdapter(Context context, List<BboilterBean> list, IBboFilterClickListener bboFilterClickListener) {
            this.list = list;
            this.inflater = LayoutInflater.from(context);
            this.bboFilterClickListener = bboFilterClickListener;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(inflater.inflate(R.layout.item_popup_bbo_sort_type, parent, false), bboFilterClickListener);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.bindData(list == null || list.size() == 0 ? null : list.get(position));

        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return list == null ? 0 : list.size();
        }
    }


    private class MyViewHolder extends BaseViewHolder {
        private BboilterBean bean;

        private RelativeLayout rlRoot;
        private ImageView imageView;
        private TextView tvValue;

        public MyViewHolder(View itemView, IBboFilterClickListener bboFilterClickListener) {
            super(itemView);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            tvValue = (TextView) itemView.findViewById(R.id.tvValue);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            imageView.setVisibility(View.GONE);
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the reported position follows
                    // later moves. bean is whatever bindData last stored for this holder.
                    bboFilterClickListener.onClick(getAdapterPosition(), bean);
                }
            });
        }

        /**
         * The image starts GONE from the constructor. bindData switches it to VISIBLE for a
         * selected bean and INVISIBLE otherwise, and INVISIBLE keeps its space so the text stays
         * aligned across rows.
         */
        public void bindData(BboilterBean bean) {
            this.bean = bean;
            tvValue.setText(bean == null ? "" : bean.getTag());
            if (bean.getIsSelected()) {
                imageView.setVisibility(View.VISIBLE);
                tvValue.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
            } else {
                imageView.setVisibility(View.INVISIBLE);
                tvValue.setTextColor(ContextCompat.getColor(context, R.color.grey_color1));
            }
        }
    }


    private class MyBboFilterClickListener implements IBboFilterClickListener {
        @Override
        public void onClick(int position, BboilterBean bean) {
            // The popup is dismissed first, then the event is built from the tapped bean's item
            // type and tag, with 2 as the fixed second argument of EventBusBboRankBean.
            dismiss();
            EventBus.getDefault().post(new EventFilterBean(new EventBusBboRankBean(fragmentCreateType, 2, bean.getItemType(), bean.getTag())));
        }
    }
}
