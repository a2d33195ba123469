/*
 * Drives a RecyclerView that mixes several row kinds for choosing meeting participants. Each
 * EMeetingEmpChooseBean carries an integer type: getItemViewType returns it, onCreateViewHolder
 * maps it to a layout and holder class, and onBindViewHolder hands the same bean to that holder.
 * Every holder except the empty one receives the shared IMeetingEmpChooseCallBack, so row clicks
 * go straight back to the caller rather than through this adapter. The list reference is shared
 * with the caller, and replacing it through setEmpChooseBeans redraws all rows at once.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IMeetingEmpChooseCallBack;
import com.almetec.jy.jycreative.bean.EMeetingEmpChooseBean;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.viewholder.BaseViewHolder;
import com.almetec.jy.jycreative.viewholder.EmptyViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingEmpChooseDeptViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingEmpChooseEmpViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingEmpChooseGroupChooseViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingEmpChooseGroupTitleViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingEmpChooseGroupViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingEmpChoosePathViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingEmpChooseSearchViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingEmpIsSelectedAllViewHolder;

import java.util.List;

public class MeetingEmpChooseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    /**
     * Caller-owned list stored by reference, not copied, so edits made through the original
     * reference or getEmpChooseBeans appear only after a notify call.
     */
    private List<EMeetingEmpChooseBean> empChooseBeans;
    private LayoutInflater inflater;
    private IMeetingEmpChooseCallBack iMeetingEmpChooseCallBack;
    public MeetingEmpChooseAdapter(Context context, List<EMeetingEmpChooseBean> empChooseBeans,IMeetingEmpChooseCallBack iMeetingEmpChooseCallBack) {
        this.context = context;
        this.empChooseBeans = empChooseBeans;
        this.iMeetingEmpChooseCallBack = iMeetingEmpChooseCallBack;
        // The inflater is created once from the constructor context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type codes come from the bean; codes 1 and 10 share one holder class, which also
        // receives the code as an extra argument, and any code not listed reaches the return null
        // below.
        switch (viewType){
            case 5://部门路径
                return new MeetingEmpChoosePathViewHolder(inflater.inflate(R.layout.item_meeting_emp_choose_path,parent,false),context,iMeetingEmpChooseCallBack);
            case 3://选择部门
                return new MeetingEmpChooseDeptViewHolder(inflater.inflate(R.layout.item_meeting_emp_choose_dept,parent,false),context,iMeetingEmpChooseCallBack);
            case 4://选择人员
                return new MeetingEmpChooseEmpViewHolder(inflater.inflate(R.layout.item_meeting_emp_choose_emp,parent,false),context,iMeetingEmpChooseCallBack);
            case 1://选择群组
            case 10:
                return new MeetingEmpChooseGroupChooseViewHolder(inflater.inflate(R.layout.item_meeting_emp_choose_group_choose,parent,false),context,iMeetingEmpChooseCallBack,viewType);
            case 2://选择群组(编辑)
                return new MeetingEmpChooseGroupTitleViewHolder(inflater.inflate(R.layout.item_meeting_emp_choose_group_edit,parent,false),context,iMeetingEmpChooseCallBack);
            case 7://群组数据
                return new MeetingEmpChooseGroupViewHolder(inflater.inflate(R.layout.item_meeting_emp_choose_group,parent,false),context,iMeetingEmpChooseCallBack);
            case 6://搜索
                return new MeetingEmpChooseSearchViewHolder(inflater.inflate(R.layout.item_meeting_emp_choose_search,parent,false),context,iMeetingEmpChooseCallBack);
            case 8://空数据
                // The empty row takes no callback; it gets a background color, a 10dp value
                // converted to pixels for the current screen density, and a false flag.
                return new EmptyViewHolder(inflater.inflate(R.layout.view_empty,parent,false),context,ContextCompat.getColor(context,R.color.common_style_bg_new), DensityUtils.dp2px(context,10f),false);
            case 9://全选
                return new MeetingEmpIsSelectedAllViewHolder(inflater.inflate(R.layout.item_meeting_emp_is_selected_all,parent,false),context,iMeetingEmpChooseCallBack);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only types 5, 3, 4, 2, 7 and 9 are bound here; rows of type 1, 10, 6 and 8 get no data
        // from this method.
        switch (getItemViewType(position)){
            case 5://部门路径
                if(getEMeetingEmpBeanByPosition(position)!=null){
                    ((MeetingEmpChoosePathViewHolder)holder).bindData(getEMeetingEmpBeanByPosition(position));

                }
                break;
            case 3://选择部门
                if(getEMeetingEmpBeanByPosition(position)!=null){
                    ((MeetingEmpChooseDeptViewHolder)holder).bindData(getEMeetingEmpBeanByPosition(position));
                }
                break;
            case 4://选择人员
                if(getEMeetingEmpBeanByPosition(position)!=null){
                    ((MeetingEmpChooseEmpViewHolder)holder).bindData(getEMeetingEmpBeanByPosition(position));
                }
                break;
            case 2://选择群组(编辑)
                if(getEMeetingEmpBeanByPosition(position)!=null){
                    ((MeetingEmpChooseGroupTitleViewHolder)holder).bindData(getEMeetingEmpBeanByPosition(position));
                }
                break;
            case 7://群组数据
                if(getEMeetingEmpBeanByPosition(position)!=null){
                    ((MeetingEmpChooseGroupViewHolder)holder).bindData(getEMeetingEmpBeanByPosition(position));
                }
                break;
            case 9://全选
                if(getEMeetingEmpBeanByPosition(position)!=null){
                    ((MeetingEmpIsSelectedAllViewHolder)holder).bindData(getEMeetingEmpBeanByPosition(position).getIsSelectedAll());
                }
                break;
        }
    }

    /**
     * Returns null only for a null or empty list; otherwise position must lie in 0..size-1 or get
     * throws.
     */
    private EMeetingEmpChooseBean getEMeetingEmpBeanByPosition(int position){
        return empChooseBeans!=null&&empChooseBeans.size()!=0?empChooseBeans.get(position):null;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list reports type 8, the empty row; otherwise the bean decides, so a
        // bean of type 4 is drawn as a person row.
        return empChooseBeans!=null&&empChooseBeans.size()!=0?empChooseBeans.get(position).getType():8;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return empChooseBeans==null?0:empChooseBeans.size();
    }

    public List<EMeetingEmpChooseBean> getEmpChooseBeans() {
        // Returns the live list, not a copy.
        return empChooseBeans;
    }

    public void setEmpChooseBeans(List<EMeetingEmpChooseBean> empChooseBeans) {
        this.empChooseBeans = empChooseBeans;
        // No per-item change is known, so every visible row is rebound.
        notifyDataSetChanged();
    }
}
