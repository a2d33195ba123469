/*
 * Fills one row of a review history list from an AndonExceptionReviewBean. The constructor finds
 * the row's views and sets the fixed connector label once. bindeDate then picks a status icon and
 * text colour from the bean's type and status, and a header image and name from its index and
 * signer data. It also shows optional department, proxy, transfer and content text. Each optional
 * view is set both ways, shown and filled or hidden and cleared, so a recycled row keeps nothing
 * from an earlier bean.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AndonExceptionReviewBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.facebook.drawee.view.SimpleDraweeView;

public class AndonDetailViewHolder extends BaseViewHolder{
    private Context context;
    /**
     * The connector label never changes between beans, so it is set here instead of on every bind.
     */
    public AndonDetailViewHolder(Context context,View itemView){
        super(itemView);
        this.context=context;
        simpleTag=itemView.findViewById(R.id.simple_icon);
        simpleHeader=itemView.findViewById(R.id.simple_header);
        tvName=itemView.findViewById(R.id.tv_name);
        tvDept=itemView.findViewById(R.id.tv_deptname);
        tvTime=itemView.findViewById(R.id.tv_time);
        tvStateName=itemView.findViewById(R.id.tv_state);
        tvDesc=itemView.findViewById(R.id.tv_desc);
        tvAgent=itemView.findViewById(R.id.tv_agent);
        tvType=itemView.findViewById(R.id.tv_type);
        tvTo=itemView.findViewById(R.id.tv_to);
        tvTo.setText(LanguageV2Util.getText("至"));
    }

    /**
     * The bean is read without a null check, so callers must pass a non-null bean.
     */
    public void bindeDate(AndonExceptionReviewBean bean){
        // The two type branches differ only for status 2. Type 4 shows the processing icon in
        // light blue, and other types show the done icon in green. Status 1 and any other status
        // look the same in both branches.
        if(bean.getType() == 4){
            if(bean.getStatus()==1){
                simpleTag.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.icon_status_pending));
                tvStateName.setTextColor(ContextCompat.getColor(context,R.color.yellow2));
            }else if(bean.getStatus()==2) {
                simpleTag.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.icon_status_processing));
                tvStateName.setTextColor(ContextCompat.getColor(context,R.color.jyy_light_blue));
            }else {
                simpleTag.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.icon_status_rejected));
                tvStateName.setTextColor(ContextCompat.getColor(context,R.color.plum_red));
            }
        }else {
            if(bean.getStatus()==1){
                simpleTag.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.icon_status_pending));
                tvStateName.setTextColor(ContextCompat.getColor(context,R.color.yellow2));
            }else if(bean.getStatus()==2){
                simpleTag.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.icon_status_done));
                tvStateName.setTextColor(ContextCompat.getColor(context,R.color.line_green));
            }else {
                simpleTag.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.icon_status_rejected));
                tvStateName.setTextColor(ContextCompat.getColor(context,R.color.plum_red));
            }
        }

        // Index 0 gets a fixed label and the problem header icon. Later rows show the signers.
        if(bean.getIndex() ==0){
            tvName.setText(LanguageV2Util.getText("问题故障"));
            simpleHeader.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.icon_problem_header));
        }else {
            tvName.setText(LanguageUtil.getValueByString(bean.getSignUserNames(),bean.getSignUserEnglishNames()));
            // Two or more comma-separated signer ids show the several-signers icon: "3,7" splits
            // to 2 parts, while "3" or "3," splits to 1 part, because split drops trailing empty
            // strings.
            if(bean.getSignUserIds()!=null&&!bean.getSignUserIds().isEmpty()&&bean.getSignUserIds().split(",").length>=2){
                simpleHeader.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.icon_several_signers));
            }else {
                if(bean.getUserHeadUrl()!=null&&!bean.getUserHeadUrl().isEmpty()){
                    simpleHeader.setImageURI(Uri.parse("https://3iadvise.oss-cn-shanghai.aliyuncs.com/" + bean.getUserHeadUrl()+"-thumbnail.jpg"));
                }else {
                    simpleHeader.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head));
                }
            }
        }



        String dep=LanguageUtil.getValueByString(bean.getUserDepartmentName(),bean.getUserDepartmentEnglishName());
        // A department D is shown as "(D)". A null or empty value leaves the view blank.
        tvDept.setText(dep!=null&&!dep.isEmpty()?("("+dep+")"):"");

        String agent=LanguageUtil.getValueByString(bean.getProxyName(),bean.getProxyEnglishName());
        // A proxy P is shown as "(label：P)" with a full-width colon, and the text stays empty when
        // there is no proxy.
        tvAgent.setText(agent!=null&&!agent.isEmpty()?"("+LanguageV2Util.getText("代理人")+"："+agent+")":"");

        tvTime.setText(DateUtil.change(bean.getUpdateAt()));
        // The state text comes from the review type, while its colour was chosen above from the
        // status.
        tvStateName.setText(Constant.getReviewTypeName(bean.getType()));

        // The transfer type and the connector label appear together and are hidden together.
        if(bean.getTransferTypeName()!=null&&!bean.getTransferTypeName().isEmpty()){
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(bean.getTransferTypeName());
            tvTo.setVisibility(View.VISIBLE);
        }else {
            tvType.setVisibility(View.GONE);
            tvType.setText("");
            tvTo.setVisibility(View.GONE);
        }
        if(bean.getContent()!=null&&!bean.getContent().isEmpty()){
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(bean.getContent());
        }else{
            tvDesc.setVisibility(View.GONE);
            tvDesc.setText("");
        }
    }

    /**
     * simpleTag shows the status icon and simpleHeader the person or problem image.
     */
    private SimpleDraweeView simpleTag;
    private SimpleDraweeView simpleHeader;

    private TextView tvDept;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvStateName;
    private TextView tvDesc;
    private TextView tvAgent;

    private TextView tvType;
    private TextView tvTo;
}
