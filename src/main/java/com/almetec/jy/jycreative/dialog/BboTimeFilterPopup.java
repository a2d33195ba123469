/*
 * Shows a two-column picker with years on the left and months on the right, and reports the chosen
 * pair through the default EventBus. The years and months lists are the same list objects the two
 * adapters display, so rebuilding them in place and calling notifyDataSetChanged is how the rows
 * change. Both adapters route clicks to one listener type that branches on the item type. Tapping
 * a year makes it the only selected year and refills the months. Tapping a month needs a year to
 * be selected; it then collects the values and positions of both selections, dismisses the popup
 * and posts the result.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 排行版 时间选择
 */
public class BboTimeFilterPopup extends BasePopupWindow {
    /**
     * These are the exact list instances handed to adapterYear and adapterMonth; they are cleared
     * and refilled rather than replaced, so the adapters keep showing them.
     */
    private List<BboilterBean> years, months;
    /**
     * The item type decides which list a bean belongs to, how bindData styles its row and which
     * branch the click listener takes.
     */
    private static final int BBO_ITEM_TYPE_YEAR = 1;
    private static final int BBO_ITEM_TYPE_MONTH = 2;

    private RecyclerView recyclerViewYear,recyclerViewMonth;
    private MyAdapter adapterYear,adapterMonth;
    private Context context;
    /**
     * Indexes into years and months as they are first built, with index 0 being the "all" entry;
     * -1 or any index out of range leaves that column with nothing selected.
     */
    private int yearSelectedPos,monthSelectedPos;
    /**
     * Single instances reused across every rebuild, so the click handler can recognise the year
     * "all" entry by reference; value 0 is what bindData shows as the "all" label.
     */
    private BboilterBean beanYearAll,beanMonthAll;
    /**
     * Passed through unchanged into the posted EventBusBboRankBean.
     */
    private int fragmentCreateType;

    public BboTimeFilterPopup(Context context,int fragmentCreateType,int yearSelectedPos,int monthSelectedPos) {
        super(context);
        this.context = context;
        this.fragmentCreateType = fragmentCreateType;
        this.yearSelectedPos = yearSelectedPos;
        this.monthSelectedPos = monthSelectedPos;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_bbo_filter, null, false);
        recyclerViewYear = view.findViewById(R.id.recycle_view_left);
        recyclerViewMonth = view.findViewById(R.id.recycle_view_right);
        setContentView(view);
        initView();
    }

    private void initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is fixed at 180dp, so longer lists scroll inside the two RecyclerViews.
        setHeight(DensityUtils.dp2px(context, 180));
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        beanYearAll = new BboilterBean(0,"",BBO_ITEM_TYPE_YEAR);
        beanMonthAll = new BboilterBean(0,"",BBO_ITEM_TYPE_MONTH);
        // 更新年份 列表
        updateYearList();
        // 初始化月份列表
        updateMonthList(false);
        // The initial selection is applied after both lists are built and before the adapters
        // exist. The month index is checked against the full 13-entry month list, because
        // updateMonthList(false) always runs first, even when the year index points at "all".
        if(yearSelectedPos > -1 && yearSelectedPos < years.size()) {
            years.get(yearSelectedPos).setIsSelected(true);
        }
        if(monthSelectedPos > -1 && monthSelectedPos < months.size()) {
            months.get(monthSelectedPos).setIsSelected(true);
        }
        initRecyclerView();
    }

    // 更新年份 列表
    private void updateYearList() {
        // With a current year Y the list becomes "all" followed by Y-5 through Y+1. That is 8
        // entries, so positions 1 to 7 map to Y-5 to Y+1.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        if(years == null) {
            years = new ArrayList<>();
        } else {
            years.clear();
        }
        years.add(beanYearAll);
        for(int i=currentYear - 5;i<=currentYear + 1; i++){
            BboilterBean bean = new BboilterBean(i, LanguageV2Util.getText("年"), BBO_ITEM_TYPE_YEAR);
            years.add(bean);
        }
    }

    // 根据年份 更新月份
    private void updateMonthList(boolean isDisable) {
        // When isDisable is true only the "all" entry is kept; otherwise there are 13 entries and
        // position i holds month i for i from 1 to 12.
        if(months == null) {
            months = new ArrayList<>();
        } else {
            months.clear();
        }
        // beanMonthAll is reused, so its selected flag survives a rebuild, while months 1 to 12
        // are new beans with nothing selected.
        months.add(beanMonthAll);
        if(!isDisable) {
            for(int i=1;i<=12; i++){
                BboilterBean bean = new BboilterBean(i, LanguageV2Util.getText("月"), BBO_ITEM_TYPE_MONTH);
                months.add(bean);
            }
        }
    }

    private void initRecyclerView() {
        // 左边的 年
        recyclerViewYear.setLayoutManager(new LinearLayoutManager(context));
        // Each adapter gets its own listener instance, but both share one implementation that
        // tells year rows from month rows by item type.
        adapterYear = new MyAdapter(years,new MyFilterClickListener());
        recyclerViewYear.setAdapter(adapterYear);

        // 右边的 月
        recyclerViewMonth.setLayoutManager(new LinearLayoutManager(context));
        adapterMonth = new MyAdapter(months,new MyFilterClickListener());
        recyclerViewMonth.setAdapter(adapterMonth);
    }

    // 校验 左边 是否选中年份，如果没选中, 不允许 选择月份
    private boolean isSelectedYear() {
        // Returns true as soon as any year bean is marked selected; a null or empty adapter list
        // gives false.
        boolean isSelected = false;
        if(adapterYear != null) {
            if(adapterYear.getList()!= null && adapterYear.getList().size() > 0) {
                for (BboilterBean bean:adapterYear.getList()) {
                    if(bean.getIsSelected()) {
                        isSelected = true;
                        break;
                    }
                }
            }
        }
        return isSelected;
    }

    /**
     * Serves both columns; the two adapters differ only in the list they hold, and bindData styles
     * each row by its item type.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder>{
        private List<BboilterBean> list;
        private LayoutInflater inflater;
        private IBboFilterClickListener filterClickListener;

        public MyAdapter(List<BboilterBean> list, IBboFilterClickListener filterClickListener) {
            this.list = list;
            this.filterClickListener = filterClickListener;
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_popup_bbo_time_filter, parent,false);
            return new MyViewHolder(view,filterClickListener);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // The null and empty checks only matter if binding happens with no items, which
            // getItemCount's zero prevents.
            BboilterBean bean = (list == null || list.size() == 0) ? null : list.get(position);
            holder.bindData(bean);
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        public List<BboilterBean> getList() {
            return list;
        }

        /**
         * Swaps the backing list and redraws every row; afterwards the years or months field no
         * longer refers to what this adapter shows.
         */
        public void setList(List<BboilterBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }
    }


    private class MyViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout rlRoot;
        private TextView tvValue;
        private ImageView imageView;
        /**
         * Set on every bind, so a click reports whichever bean is currently shown in this recycled
         * row.
         */
        private BboilterBean bean;
        public MyViewHolder(@NonNull View itemView, IBboFilterClickListener filterClickListener) {
            super(itemView);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            tvValue = (TextView) itemView.findViewById(R.id.tv_value);
            imageView = itemView.findViewById(R.id.image);
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener decides everything from the bean; the position passed here is
                    // not read by MyFilterClickListener.
                    filterClickListener.onClick(getAdapterPosition(),bean);
                }
            });
        }
        public void bindData(BboilterBean bean) {
            this.bean = bean;
            String value = "";
            // Value 0 marks an "all" entry and shows the localized "all" text instead of a number;
            // the tag is appended after it.
            if(bean.getValue() == 0) {
                value = LanguageV2Util.getText("全 部");
            } else {
                value = bean.getValue() + "";
            }
            tvValue.setText(value + (bean.getTag() == null ? "" : bean.getTag()));
            // Year rows show selection with the highlight background. Month rows always have that
            // background and show selection with the icon and blue text.
            if(bean.getItemType() == BBO_ITEM_TYPE_YEAR) {
                imageView.setVisibility(View.GONE);
                tvValue.setTextColor(ContextCompat.getColor(context, R.color.grey_color1));
                if(bean.getIsSelected()) {
                    rlRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.bbo_rank_bg));
                } else {
                    rlRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }
            } else {
                rlRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.bbo_rank_bg));
                if(bean.getIsSelected()) {
                    imageView.setVisibility(View.VISIBLE);
                    tvValue.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                } else {
                    imageView.setVisibility(View.GONE);
                    tvValue.setTextColor(ContextCompat.getColor(context, R.color.grey_color1));
                }
            }

        }
    }

    private class MyFilterClickListener implements IBboFilterClickListener {
        @Override
        public void onClick(int position,BboilterBean bean) {
            if(bean.getItemType() == BBO_ITEM_TYPE_YEAR) {
                if(adapterYear != null) {
                    if(adapterYear.getList() != null && adapterYear.getList().size() > 0) {
                        // Clearing every flag before setting the tapped one keeps at most one year
                        // selected.
                        for (BboilterBean beanTemp:adapterYear.getList()) {
                            beanTemp.setIsSelected(false);
                        }
                        bean.setIsSelected(true);
                        adapterYear.notifyDataSetChanged();

                        // This is a reference comparison with the shared "all" bean. Choosing
                        // "all" cuts the month list down to just its "all" entry; any specific
                        // year restores months 1 to 12 as fresh, unselected beans.
                        if(bean == beanYearAll) {
                            updateMonthList(true);
                            adapterMonth.notifyDataSetChanged();
                        } else {
                            updateMonthList(false);
                            adapterMonth.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                if(adapterMonth != null) {
                    if(adapterMonth.getList() != null && adapterMonth.getList().size() > 0) {
                        // The month branch only acts when both adapters have items; otherwise the
                        // tap is ignored without a message.
                        if(adapterYear != null) {
                            if(adapterYear.getList() != null && adapterYear.getList().size() > 0) {
                                boolean isSelectedYear = isSelectedYear();
                                // With no year selected the toast asks for one and the popup stays
                                // open with no month marked.
                                if(!isSelectedYear) {
                                    Toast.makeText(context, LanguageV2Util.getText("请选择年份"), Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    // Clearing every flag before setting the tapped one keeps at
                                    // most one month selected, so the scans below each find a
                                    // single match.
                                    for (BboilterBean beanTemp:adapterMonth.getList()) {
                                        beanTemp.setIsSelected(false);
                                    }
                                    bean.setIsSelected(true);
                                    adapterMonth.notifyDataSetChanged();

                                    // Example: year Y-5 at position 1 and March at position 3 give
                                    // tempYear Y-5, tempYearPos 1, tempMonth 3 and tempMonthPos 3.
                                    // An "all" pick gives value 0 at position 0.
                                    int tempYear = 0, tempYearPos = 0;
                                    for (int i=0;i<adapterYear.getList().size();i++) {
                                        BboilterBean tempBean = adapterYear.getList().get(i);
                                        if(tempBean.getIsSelected()) {
                                            tempYear = tempBean.getValue();
                                            tempYearPos = i;
                                        }
                                    }
                                    int tempMonth = 0, tempMonthPos = 0;
                                    for (int i=0;i<adapterMonth.getList().size();i++) {
                                        BboilterBean tempBean = adapterMonth.getList().get(i);
                                        if(tempBean.getIsSelected()) {
                                            tempMonth = tempBean.getValue();
                                            tempMonthPos = i;
                                        }
                                    }

                                    // The popup closes before the event is posted, so subscribers
                                    // that run synchronously see it already dismissed.
                                    dismiss();

                                    // The positions use the same indexing as the constructor's
                                    // yearSelectedPos and monthSelectedPos.
                                    EventBus.getDefault().post(new EventFilterBean(
                                            new EventBusBboRankBean(fragmentCreateType,1,tempYear,tempMonth,tempYearPos,tempMonthPos)));
                                }
                            }
                        }

                    }
                }
            }
        }
    }
}
