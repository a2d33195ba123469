/*
 * Renders ClassGroup chips in one of three layouts chosen by each group's type. Type 1 is up to
 * four class-run chips for a single machine, type 2 is a spaced scheme string for several
 * machines, and the history row is left for subclasses to fill. The adapter keeps the list it was
 * given, so move reorders the caller's list in place and setNewData swaps in another one. Row
 * clicks go to the item listener with the group and its position, and close-icon taps go to the
 * close listener with the position. The protected bind methods let a subclass run this binding
 * first and then add its own.
 */
package com.almetec.jy.jycreative.adapter.schedule;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.schedule.ClassGroup;
import com.almetec.jy.jycreative.bean.schedule.ClassRun;

import java.util.Collections;
import java.util.List;

/**
 * 机器班次标签适配器
 */

public class ScheduleChipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by reference with the caller and with subclasses. getItemViewType and every bind
     * method index into it by adapter position.
     */
    protected List<ClassGroup> data;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnCloseListener onCloseListener;
    /**
     * Holds the most recently inflated single-machine row and is overwritten on each type-1
     * inflation. It is used only to measure a row's height.
     */
    private View singleEquipmentItemView;
    /**
     * When false, the close icon is hidden no matter what the other flag holds.
     */
    private boolean canDelete;

    public List<ClassGroup> getData() {
        return data;
    }
    /**
     * 是否置灰
     */
    private boolean canGrey;
    /**
     * 是否区分系统推荐和用户自定义来删除
     * true 区分，系统推荐的不能删除，用户自定义可以删除
     *
     * false 不区分，只要canDelete true了都可以删除
     */
    private boolean distinguishWithCreateBySystemWhenDelete = false;

    /**
     * Defaults to no close icon and no distinction between system and user groups.
     */
    public ScheduleChipsAdapter(Context context, List<ClassGroup> data ) {
        this(context,data,false);
    }
    public ScheduleChipsAdapter(Context context, List<ClassGroup> data , boolean canDelete) {
        this(context,data,canDelete,false);
    }
    public ScheduleChipsAdapter(Context context, List<ClassGroup> data , boolean canDelete, boolean distinguishWithCreateBySystemWhenDelete) {
        this.context = context;
        this.data = data;
        this.canDelete = canDelete;
        this.distinguishWithCreateBySystemWhenDelete = distinguishWithCreateBySystemWhenDelete;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Types 1 and 2 get their own layouts, and every other type, not only 3, falls through to
        // the history layout.
        if (viewType == 1) {
            singleEquipmentItemView = LayoutInflater.from(context).inflate(R.layout.item_schedule_single_equipment_chip, null);
            return new SingleEquipmentViewHolder(singleEquipmentItemView);
        }
        if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.item_schedule_multi_equipment_chip, null);
            return new MultiEquipmentViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_schedule_history_equipment_chip, null);
            return new HistoryEquipmentViewHolder(view);
        }
    }

    /**
     * Measures the cached row with both specs 0, which is MeasureSpec.UNSPECIFIED, so the row
     * takes the height it wants. Returns 0 before any single-machine row has been created.
     */
    public int getSingleEquipmentItemHeight(){
        if(singleEquipmentItemView == null) return 0;
        singleEquipmentItemView.measure(0,0);
        return singleEquipmentItemView.getMeasuredHeight();
    }

    @Override
    public int getItemViewType(int position) {
        // The group's type drives both the layout chosen in onCreateViewHolder and the holder cast
        // in onBindViewHolder, so the two always see the same value.
        return data.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);

        // A type other than 1, 2 or 3 matches no case, so its history-layout row stays as
        // inflated.
        switch (itemViewType) {
            case 1:
                bindSingleEquipmentViewHolder((SingleEquipmentViewHolder) holder, position);
                break;
            case 2:
                bindMultiEquipmentViewHolder((MultiEquipmentViewHolder) holder, position);
                break;
            case 3:
                bindHistoryEquipmentViewHolder((HistoryEquipmentViewHolder) holder, position);
                break;
        }
    }

    protected void bindSingleEquipmentViewHolder(SingleEquipmentViewHolder holder, int position) {
        ClassGroup ClassGroup = data.get(position);
        // With canDelete off the close icon is hidden, and with it on and no distinction the icon
        // is shown. With the distinction on, the icon is hidden when the group's user id is above
        // 0 and shown when the id is null or 0 or less.
        if (canDelete) {
            if( !distinguishWithCreateBySystemWhenDelete){
                holder.closeIV.setVisibility(View.VISIBLE);
            }else {
                if( ClassGroup.getUserId() != null && ClassGroup.getUserId() > 0){
                    holder.closeIV.setVisibility(View.GONE);
                }else{
                    holder.closeIV.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.closeIV.setVisibility(View.GONE);
        }

        if (null != data && data.size() != 0) {
            List<ClassRun> schedulerRecommends = ClassGroup.getClassRunList();
            if (null != schedulerRecommends && schedulerRecommends.size() != 0) {
                int size = schedulerRecommends.size();
                // Shows one slot per run, capped at four, e.g. 2 runs show slots 1 and 2, while 6
                // runs show all four.
                switch (size){
                    case 1:
                        holder.chipRL1.setVisibility(View.VISIBLE);
                        holder.chipRL2.setVisibility(View.GONE);
                        holder.chipRL3.setVisibility(View.GONE);
                        holder.chipRL4.setVisibility(View.GONE);
                        break;
                    case 2:
                        holder.chipRL1.setVisibility(View.VISIBLE);
                        holder.chipRL2.setVisibility(View.VISIBLE);
                        holder.chipRL3.setVisibility(View.GONE);
                        holder.chipRL4.setVisibility(View.GONE);
                        break;
                    case 3:
                        holder.chipRL1.setVisibility(View.VISIBLE);
                        holder.chipRL2.setVisibility(View.VISIBLE);
                        holder.chipRL3.setVisibility(View.VISIBLE);
                        holder.chipRL4.setVisibility(View.GONE);
                        break;
                    default:
                        holder.chipRL1.setVisibility(View.VISIBLE);
                        holder.chipRL2.setVisibility(View.VISIBLE);
                        holder.chipRL3.setVisibility(View.VISIBLE);
                        holder.chipRL4.setVisibility(View.VISIBLE);
                        break;
                }

                // Runs after the fourth are not drawn, and only slot 1 gets a colour. A lone run
                // shows its full name and turns grey when isGrey, otherwise green for id -1 and
                // blue for any other id. With several runs, slot 1 shows the short name and is
                // coloured green or blue without the grey check. Slots 2 to 4 receive only the
                // short name.
                for (int j = 0; j < schedulerRecommends.size(); j++) {
                    if( j == 0){
                        if( schedulerRecommends.size() == 1){
                            holder.chipTV1.setText(schedulerRecommends.get(j).getName());
                            if(schedulerRecommends.get(j).isGrey())
                                holder.chipTV1.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_color23));
                            else{
                                if( schedulerRecommends.get(j).getId() == -1L){
                                    holder.chipTV1.setBackgroundColor(ContextCompat.getColor(context, R.color.green10));
                                }else{
                                    holder.chipTV1.setBackgroundColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                                }
                            }
                        }else{
                            if( schedulerRecommends.get(j).getId() == -1L){
                                holder.chipTV1.setBackgroundColor(ContextCompat.getColor(context, R.color.green10));
                            }else{
                                holder.chipTV1.setBackgroundColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                            }

                            holder.chipTV1.setText(schedulerRecommends.get(j).getSimpleName());
                        }

                    }else if( j == 1){
                        holder.chipTV2.setText(schedulerRecommends.get(j).getSimpleName());
                    }else if( j == 2){
                        holder.chipTV3.setText(schedulerRecommends.get(j).getSimpleName());
                    }else if( j == 3){
                        holder.chipTV4.setText(schedulerRecommends.get(j).getSimpleName());
                    }
                }


            } else {
                // A null or empty run list hides all four slots.
                holder.chipRL1.setVisibility(View.GONE);
                holder.chipRL2.setVisibility(View.GONE);
                holder.chipRL3.setVisibility(View.GONE);
                holder.chipRL4.setVisibility(View.GONE);
            }
        }else{
            holder.chipRL1.setVisibility(View.GONE);
            holder.chipRL2.setVisibility(View.GONE);
            holder.chipRL3.setVisibility(View.GONE);
            holder.chipRL4.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty here. ScheduleChipsWithTimeAdapter overrides it to fill the history row.
     */
    protected void bindHistoryEquipmentViewHolder(HistoryEquipmentViewHolder holder, int position) {

    }

    private void bindMultiEquipmentViewHolder(MultiEquipmentViewHolder holder, int position) {
        if (null != data && data.size() != 0) {
            ClassGroup multiEquipmentChipData = data.get(position);
            // Each scheme character is followed by two spaces and the last two are cut off, e.g.
            // "ABC" shows "A  B  C". An empty or null scheme returns before the text view is
            // touched.
            String scheme = multiEquipmentChipData.obtainScheme();
            if (TextUtils.isEmpty(scheme)) {
                return;
            }
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < scheme.length(); i++) {
                result.append(scheme.charAt(i)).append("  ");
            }
            holder.chipTV.setText(result.substring(0, result.length() - 2));
        }
    }

    /**
     * Returns the larger argument, e.g. (3, 7) gives 7, and equal values return b.
     */
    public int getLagerNum(int b , int c){
        return b < c? c : b;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        if( data != null)
            return data.size();
        else
            return 0;
    }

    //拖动条目
    public void move(int fromPosition, int toPosition) {
        // Moves the item one step at a time by swapping neighbours, so the items in between slide
        // over by one. For example, moving index 1 to 3 in [A,B,C,D] swaps 1 with 2 and then 2
        // with 3, giving [A,C,D,B]. A single notifyItemMoved then reports the whole move.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }


    /**
     * 设置新的数据
     * @param newData
     */
    public void setNewData(List<ClassGroup> newData) {
        // Stores the new list reference rather than copying it, then rebinds all rows.
        this.data = newData;
        notifyDataSetChanged();
    }

    /**
     * An inner class so that its click handlers read the adapter's current listeners and list at
     * click time.
     */
    public final class SingleEquipmentViewHolder extends RecyclerView.ViewHolder {
        public TextView chipTV1;
        public TextView chipTV2;
        public TextView chipTV3;
        public TextView chipTV4;
        public RelativeLayout chipRL1;
        public RelativeLayout chipRL2;
        public RelativeLayout chipRL3;
        public RelativeLayout chipRL4;

        public TextView chipTimeTV1;
        public ImageView closeIV;

        public SingleEquipmentViewHolder(View view) {
            super(view);
            chipTV1 = view.findViewById(R.id.tv_schedule_1);
            chipTV2 = view.findViewById(R.id.tv_schedule_2);
            chipTV3 = view.findViewById(R.id.tv_schedule_3);
            chipTV4 = view.findViewById(R.id.tv_schedule_4);

            chipRL1 = view.findViewById(R.id.rl_schedule_1);
            chipRL2 = view.findViewById(R.id.rl_schedule_2);
            chipRL3 = view.findViewById(R.id.rl_schedule_3);
            chipRL4 = view.findViewById(R.id.rl_schedule_4);

            chipTimeTV1 = view.findViewById(R.id.tv_schedule_time_1);
            closeIV = view.findViewById(R.id.iv_close);

            closeIV.setOnClickListener(v -> {
                if( onCloseListener != null){
                    onCloseListener.onClose(getAdapterPosition());
                }
            });

            view.setOnClickListener(v -> {
                int adapterPosition = getAdapterPosition();
                // The NO_POSITION check skips clicks that land while the row has no settled
                // position, for example during a removal.
                if (null != onItemClickListener && adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(data.get(adapterPosition),adapterPosition);
                }
            });
        }
    }

    /**
     * Static because it needs nothing from the adapter and only holds the scheme text view.
     */
    public static final class MultiEquipmentViewHolder extends RecyclerView.ViewHolder {
        public TextView chipTV;


        public MultiEquipmentViewHolder(View view) {
            super(view);
            chipTV = view.findViewById(R.id.tv_name);

        }
    }

    /**
     * Its content is filled only by a subclass's bindHistoryEquipmentViewHolder, because the base
     * version does nothing.
     */
    public final class HistoryEquipmentViewHolder extends RecyclerView.ViewHolder {


        public TextView tv_schedule_name;
        public TextView tv_schedule_time;

        public HistoryEquipmentViewHolder(View view) {
            super(view);
            tv_schedule_name = view.findViewById(R.id.tv_schedule_name);
            tv_schedule_time = view.findViewById(R.id.tv_schedule_time);

            view.setOnClickListener(v -> {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(data.get(getAdapterPosition()),getAdapterPosition());
                }
            });

        }
    }

    /**
     * Receives the adapter position of the row whose close icon was tapped.
     */
    public interface OnCloseListener {
        void onClose(int position);
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * Receives the clicked group together with its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(ClassGroup ClassGroup,int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
