/*
 * Binds one pending employee change in an edit list: avatar, name, a coloured tag for the kind of
 * change, and a status text in brackets. The bound Employee is kept in a field. The click
 * listener, set once in the constructor, reads that field and hands the current item to
 * onEditClick on the callback.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IDeptAndEmpCallBack;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.facebook.drawee.view.SimpleDraweeView;

public class EditEmpViewHolder extends BaseViewHolder {

    private SimpleDraweeView headerImage;
    private TextView tvName;
    private TextView tvTag;
    private TextView tvStatus;
    private RelativeLayout rlRoot;
    private IDeptAndEmpCallBack deptAndEmpCallBack;
    /**
     * Replaced on each bindData, so a recycled holder reports the item it shows now; before the
     * first bind it is null.
     */
    private Employee editUserBean;

    public EditEmpViewHolder(View itemView, Context context, IDeptAndEmpCallBack deptAndEmpCallBack) {
        super(itemView, context);
        this.deptAndEmpCallBack = deptAndEmpCallBack;
        headerImage = itemView.findViewById(R.id.header_image);
        tvName = itemView.findViewById(R.id.tv_name);
        tvTag = itemView.findViewById(R.id.tv_tag);
        tvStatus = itemView.findViewById(R.id.tv_status);
        rlRoot = itemView.findViewById(R.id.rl_root);

        initListener();
    }

    private void initListener() {
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deptAndEmpCallBack.onEditClick(editUserBean);
            }
        });
    }

    public void bindData(Employee editUserBean) {
        this.editUserBean = editUserBean;
        if (editUserBean.headUrl == null || editUserBean.headUrl.isEmpty()) {
            headerImage.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head));
        } else {
            headerImage.setImageURI(Uri.parse("https://static.example/" + editUserBean.headUrl + "-thumbnail.jpg"));
        }

        // For type 3 the name comes from the nested user object rather than the top-level name; a
        // null user or null name shows "".
        if (editUserBean.type == 3) {
            tvName.setText(editUserBean.user == null || editUserBean.user.name == null ? "" : editUserBean.user.name);
        } else {
            tvName.setText(editUserBean.name == null ? "" : editUserBean.name);
        }

        // Types 1, 2 and 3 each get a localized label, a bordered background and a matching text
        // colour. Any other type clears the label and uses a green circle background.
        switch (editUserBean.type) {
            case 1:
                tvTag.setText(LanguageV2Util.getText("新建"));
                tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rectangle_green_border_green));
                tvTag.setTextColor(ContextCompat.getColor(context, R.color.green4));
                break;
            case 2:
                tvTag.setText(LanguageV2Util.getText("编辑"));
                tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rectangle_blue_border_blue));
                tvTag.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                break;
            case 3:
                tvTag.setText(LanguageV2Util.getText("删除"));
                tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rectangle_red_border_red));
                tvTag.setTextColor(ContextCompat.getColor(context, R.color.red_bg));
                break;
            default:
                tvTag.setText("");
                tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_circle_green));
                tvTag.setTextColor(ContextCompat.getColor(context, R.color.green4));
                break;
        }
        // The status code is turned into text by Constant.editUserStatusValue and wrapped in
        // parentheses.
        tvStatus.setText("(" + Constant.editUserStatusValue(context, editUserBean.status) + ")");
    }
}
