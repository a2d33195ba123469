/*
 * Shows a list of CheckItemBean records as rows built from item_check_list in a ListView. getView
 * reuses recycled rows through a ViewHolder kept in each row's tag, so the views are looked up
 * only once per inflated row. It fills in labels, a thumbnail, the proposer, time, shift, area and
 * counts for each row. updateItems replaces the whole list and addMore appends to the list already
 * held; both call notifyDataSetChanged so the ListView redraws.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.CheckItemBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LongToDate;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class AuditScreenAdapter extends BaseAdapter {


    /**
     * Kept for reading string resources and passing to LanguageUtil on every bind.
     */
    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * Not copied: the constructor and updateItems keep the caller's list object, and addMore
     * appends into that same object.
     */
    List<CheckItemBean> checkList;

    /**
     * The list must be non-null, because getCount and getView dereference it with no check.
     */
    public AuditScreenAdapter(Context context, List<CheckItemBean> list) {
        this.mContext = context;
        this.checkList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return checkList.size();
    }

    @Override
    public CheckItemBean getItem(int position) {
        return checkList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final CheckItemBean bean = checkList.get(position);
        ViewHolder holder;
        // A new row is inflated only when the ListView has no recycled view to offer; attachToRoot
        // is false because the ListView adds the row itself.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_check_list, parent, false);
            holder.mHeader = (SimpleDraweeView) convertView.findViewById(R.id.simple_drawee_view);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvClassRun = (TextView) convertView.findViewById(R.id.tv_class_run);
            holder.tvArea = (TextView) convertView.findViewById(R.id.tv_area);
            holder.tvAllNo = (TextView) convertView.findViewById(R.id.tv_all_checklist_no);
            holder.tvQualifiedNo = (TextView) convertView.findViewById(R.id.tv_qualified_no);
            holder.tvUnqualifiedNo = (TextView) convertView.findViewById(R.id.tv_unqualified_no);
            holder.tvRemark = (TextView) convertView.findViewById(R.id.tv_remark);
            holder.tvAllNoLeft = (TextView) convertView.findViewById(R.id.tv_all_checklist_no_left);
            holder.tvQualifiedNoLeft = (TextView) convertView.findViewById(R.id.tv_qualified_no_left);
            holder.tvUnqualifiedNoLeft = (TextView) convertView.findViewById(R.id.tv_unqualified_no_left);
            // Storing the holder in the tag lets the else branch get all twelve views back without
            // calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // These labels are set on every bind, not only at inflation; LanguageUtil picks one of
        // each pair of string resources.
        holder.tvAllNoLeft.setText(LanguageUtil.getValueByRedId(mContext, R.string.all_checklist_ch, R.string.all_checklist_en));
        holder.tvQualifiedNoLeft.setText(LanguageUtil.getValueByRedId(mContext, R.string.Advise_CheckList_Ok_ch, R.string.Advise_CheckList_Ok_en));
        holder.tvUnqualifiedNoLeft.setText(LanguageUtil.getValueByRedId(mContext, R.string.Advise_CheckList_NO_Ok_ch, R.string.Advise_CheckList_NO_Ok_en));



        // A null headUrl is concatenated as the text "null", so the URL still parses but names a
        // file that does not match any head image.
        holder.mHeader.setImageURI(Uri.parse("https://images.example/" + bean.headUrl + "-thumbnail.jpg"));



        // modelType picks the proposer label: 4, 7, 8 and 11 each have their own resource, and any
        // other value falls back to the type-4 label; a null userName shows as an empty name after
        // the colon.
        if (bean.modelType == 4) {
            holder.tvName.setText(LanguageUtil.getValueByKey(mContext.getString(R.string.Advise_Proposer_4)) + "："+ (bean.userName == null ? "" : bean.userName));
        } else if (bean.modelType == 7) {
            holder.tvName.setText(LanguageUtil.getValueByKey(mContext.getString(R.string.Advise_Proposer_7)) + "："+ (bean.userName == null ? "" : bean.userName));
        } else if (bean.modelType == 8) {
            holder.tvName.setText(LanguageUtil.getValueByKey(mContext.getString(R.string.Advise_Proposer_8))+ "："+(bean.userName == null ? "" : bean.userName));
        }else if (bean.modelType == 11) {
            holder.tvName.setText(LanguageUtil.getValueByKey(mContext.getString(R.string.Advise_Proposer_11)) + "："+ (bean.userName == null ? "" : bean.userName));
        } else {
            holder.tvName.setText(LanguageUtil.getValueByKey(mContext.getString(R.string.Advise_Proposer_4)) + "："+(bean.userName == null ? "" : bean.userName));
        }

        holder.tvTime.setText(LongToDate.changeYearMonthDate(bean.checkTime));
        holder.tvClassRun.setText(LanguageUtil.getValueByKey(mContext.getString(R.string.Advise_Shift)) + "："+(bean.classRunName==null ? "" :bean.classRunName));
        // LanguageUtil chooses between the Chinese and English area names stored on the bean.
        holder.tvArea.setText(LanguageUtil.getValueByString(bean.areaName, bean.areaEngName));
        holder.tvAllNo.setText(bean.sum + mContext.getString(R.string.strip));
        holder.tvQualifiedNo.setText(bean.sumGood + mContext.getString(R.string.strip));
        // The unqualified count is derived rather than stored: with sum 10 and sumGood 7 the row
        // shows 3 followed by the strip string.
        holder.tvUnqualifiedNo.setText((bean.sum - bean.sumGood) + mContext.getString(R.string.strip));
        holder.tvRemark.setText("(" + mContext.getString(R.string.among) + bean.sum3i + mContext.getString(R.string.create_bad_point_advise) + ")");
        return convertView;
    }

    public void addCheckList() {


    }

    /**
     * A null or empty argument is replaced with a new ArrayList, so getCount returns 0 and a later
     * addMore still has a list it can append to.
     */
    public void updateItems(List<CheckItemBean> list) {
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
        }
        checkList = list;
        notifyDataSetChanged();
    }


    /**
     * A null or empty page is ignored and triggers no redraw; otherwise the items go onto the end
     * of the held list.
     */
    public void addMore(List<CheckItemBean> list) {
        if (list != null && list.size() > 0) {
            checkList.addAll(list);
            notifyDataSetChanged();
        }
    }


    /**
     * Caches the row's views: fields ending in Left hold the fixed labels, and the rest hold
     * per-record values.
     */
    public class ViewHolder {

        SimpleDraweeView mHeader;
        TextView tvName;
        TextView tvTime;
        TextView tvClassRun;
        TextView tvArea;

        TextView tvAllNo;
        TextView tvQualifiedNo;
        TextView tvUnqualifiedNo;
        TextView tvRemark;

        TextView tvAllNoLeft;
        TextView tvQualifiedNoLeft;
        TextView tvUnqualifiedNoLeft;

    }


}
