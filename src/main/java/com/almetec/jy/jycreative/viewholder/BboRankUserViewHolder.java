/*
 * Binds one BboRankUserBean into a user ranking row with avatar, name, department, and planned and
 * finished counts. Every user-derived field checks getUser() for null first and falls back to the
 * default avatar or an empty string, so a bean without a user still binds.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.BboRankUserBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class BboRankUserViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<BboRankUserBean> {
    private Context context;
    private SimpleDraweeView mHeader;
    private TextView tvName, tvDept, tvCompleteCount, tvPlanCount;

    public BboRankUserViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_bbo_rank_user);
        this.context = context;
        mHeader = $(R.id.header_image);
        tvName = $(R.id.tv_name);
        tvDept = $(R.id.tv_dept);
        tvCompleteCount = $(R.id.tv_complete_count);
        tvPlanCount = $(R.id.tv_plan_count);
    }

    public void bindData(BboRankUserBean bboRankUserBean) {
        // The default_head image is used when there is no user or no headUrl. Otherwise the
        // thumbnail address is headUrl with the "-thumbnail.jpg" suffix.
        if (bboRankUserBean.getUser() == null || bboRankUserBean.getUser().headUrl == null || bboRankUserBean.getUser().headUrl.isEmpty()) {
            Uri uri = Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head);
            mHeader.setImageURI(uri);
        } else {
            Uri uri = Uri.parse("https://oss.example/" + bboRankUserBean.getUser().headUrl + "-thumbnail.jpg");
            mHeader.setImageURI(uri);
        }
        String name;
        // The name is chosen from the user's local and English names by
        // LanguageUtil.getValueByString.
        name = bboRankUserBean.getUser() == null ? "" : LanguageUtil.getValueByString(bboRankUserBean.getUser().name,
                bboRankUserBean.getUser().englishName);
        tvName.setText(name);

        // The same local variable is reused for the department, which is shown as is with no
        // English variant.
        name = bboRankUserBean.getUser() == null || bboRankUserBean.getUser().getDepartmentName() == null ? "" : bboRankUserBean.getUser().getDepartmentName();
        tvDept.setText(name);

        // Both counts become text by concatenation with "".
        tvPlanCount.setText(bboRankUserBean.getTimesPlan() + "");
        tvCompleteCount.setText(bboRankUserBean.getTimesFinish() + "");
    }
}
