/*
 * Binds one employee row: a localized name, an avatar, and a right-hand icon shown only for
 * editable entries. The bound Employee is kept so the click listener, set once when the holder is
 * created, can pass the current item to onEmpClick.
 */
package com.almetec.jy.jycreative.viewholder;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IDeptAndEmpCallBack;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class EmpViewHolder extends BaseViewHolder {

    private TextView tvValue;
    private ImageView imageView;
    private SimpleDraweeView headerImage;
    private RelativeLayout rlRoot;
    private IDeptAndEmpCallBack deptAndEmpCallBack;
    private Employee employee;

    public EmpViewHolder(View itemView, IDeptAndEmpCallBack deptAndEmpCallBack) {
        super(itemView);
        this.deptAndEmpCallBack = deptAndEmpCallBack;
        headerImage = itemView.findViewById(R.id.header_image);
        rlRoot = itemView.findViewById(R.id.rl_root);
        tvValue = itemView.findViewById(R.id.tv_value);
        imageView = itemView.findViewById(R.id.im_icon_right);

        initListener();
    }

    /**
     * Called from the constructor. Calling it again replaces the listener with an equivalent one.
     */
    public void initListener() {
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deptAndEmpCallBack.onEmpClick(employee);
            }
        });
    }

    public void bindData(Employee employee) {
        this.employee = employee;

        // LanguageUtil picks between the Chinese name and englishName.
        tvValue.setText(LanguageUtil.getValueByString(employee.name, employee.englishName));
        // Same avatar fallback as the edit list: the bundled default image when headUrl is missing
        // or empty, otherwise a remote thumbnail.
        if (employee.headUrl == null || employee.headUrl.isEmpty()) {
            headerImage.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head));
        } else {
            headerImage.setImageURI(Uri.parse("https://static.example/" + employee.headUrl + "-thumbnail.jpg"));
        }
        // The arrow icon is removed from layout with GONE rather than INVISIBLE when the entry is
        // not editable.
        if (employee.isEdit) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
