/*
 * Binds an employee row in the meeting participant picker. A tap on the row calls onSelectedClick
 * and a tap on the delete icon calls onEmpDelete, each passing the current adapter position to the
 * callback. The employee's edit flag and the bean's multi-select flag decide whether the selection
 * mark or the delete icon shows, and the avatar is loaded from the employee's head path or from a
 * bundled fallback.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IMeetingEmpChooseCallBack;
import com.almetec.jy.jycreative.bean.EMeetingEmpChooseBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class MeetingEmpChooseEmpViewHolder extends BaseViewHolder {

    private RelativeLayout rlRoot;
    private ImageView imIsSelected;
    private SimpleDraweeView mHeader;
    private TextView tvName;
    private ImageView imDelete;//删除图标

    /**
     * Its own copy of the passed context, read by the drawable lookups in bindData.
     */
    private Context context;


    public MeetingEmpChooseEmpViewHolder(@NonNull View itemView, Context context, final IMeetingEmpChooseCallBack iMeetingEmpChooseCallBack) {
        super(itemView, context);
        this.context = context;

        rlRoot = itemView.findViewById(R.id.rl_root);
        imIsSelected = itemView.findViewById(R.id.im_is_selected);
        imDelete = itemView.findViewById(R.id.im_delete);
        tvName = itemView.findViewById(R.id.tv_name);
        mHeader = itemView.findViewById(R.id.image_header);


        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iMeetingEmpChooseCallBack.onSelectedClick(getAdapterPosition());
            }
        });

        imDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iMeetingEmpChooseCallBack.onEmpDelete(getAdapterPosition());
            }
        });
    }


    public void bindData(final EMeetingEmpChooseBean bean){
        //判断是单选还是多选还是编辑
        if (bean.getEmployee().isEdit){
            imIsSelected.setVisibility(View.GONE);
            imDelete.setVisibility(View.VISIBLE);
        }else {
            if (bean.getIsMultiSelected()){
                imIsSelected.setVisibility(View.VISIBLE);
            }else {
                imIsSelected.setVisibility(View.GONE);
            }
            imDelete.setVisibility(View.GONE);
        }

        // The delete image and the selection image are set in every mode, so whichever view is
        // visible carries the matching picture.
        imDelete.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.e_emp_delete));

        if (bean.getEmployee().isSelected){
            imIsSelected.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.e_emp_selected));
        }else {
            imIsSelected.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.e_emp_unselected));
        }

        // LanguageUtil picks between name and englishName; a missing employee gives an empty name.
        tvName.setText(bean.getEmployee() == null ? "" : LanguageUtil.getValueByString(bean.getEmployee().name,bean.getEmployee().englishName));

        //设置头像
        if (bean.getEmployee() != null && bean.getEmployee().headUrl != null && !bean.getEmployee().headUrl.isEmpty()){
            String headPath;
            // Absolute http or https paths are loaded as given. A relative path such as "u/7.png"
            // gets the file host base in front and "-thumbnail.jpg" behind before loading.
            if (bean.getEmployee().headUrl.startsWith("http://") || bean.getEmployee().headUrl.startsWith("https://")){
                headPath = bean.getEmployee().headUrl;
                mHeader.setImageURI(Uri.parse(headPath));
            }else {
                headPath = "https://files.example/" + bean.getEmployee().headUrl;
                Uri uri = Uri.parse(headPath);
                Uri uriZhuMin = Uri.parse(uri + "-thumbnail.jpg");
                mHeader.setImageURI(uriZhuMin);
            }
        }else {
            mHeader.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.e_no_head_portrait));
        }
    }
}
