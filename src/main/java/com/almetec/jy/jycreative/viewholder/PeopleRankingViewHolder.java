/*
 * Renders one row of a people ranking from a RankBean: a rank badge and number taken from the
 * row's data position, an avatar, localised person and department names, and the suggestion count
 * and points.
 */
package com.almetec.jy.jycreative.viewholder;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.RankBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class PeopleRankingViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<RankBean> {
    private TextView tv_ranking;//排行
    private TextView tv_people_name;//人员名称
    private TextView tv_department_name;//部门名称
    private TextView tv_all_suggest;//发布总数
    private TextView tv_all_integral;//总积分
    private SimpleDraweeView im_header;//头像


    public PeopleRankingViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_people_ranking);
        tv_ranking = $(R.id.tv_ranking);
        tv_people_name = $(R.id.tv_people_name);
        tv_department_name = $(R.id.tv_department_name);
        tv_all_suggest = $(R.id.tv_all_suggest);
        tv_all_integral = $(R.id.tv_all_integral);
        im_header = $(R.id.header_image);
    }

    @Override
    public void setData(RankBean data) {
        // The first three positions get the medal backgrounds. Any later position gets a
        // transparent background, which also clears a medal left over from reuse.
        if (getDataPosition() == 0) {
            tv_ranking.setBackgroundResource(R.mipmap.rank_one);
        } else if (getDataPosition() == 1) {
            tv_ranking.setBackgroundResource(R.mipmap.rank_two);
        } else if (getDataPosition() == 2) {
            tv_ranking.setBackgroundResource(R.mipmap.rank_three);
        } else {
            tv_ranking.setBackgroundResource(R.color.transparent);
        }
        if (data.headUrl != null && !data.headUrl.isEmpty()) {
            im_header.setImageURI(Uri.parse("https://media.example/" + data.headUrl + "-thumbnail.jpg"));
        } else {
            Uri uri = Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.icon_person);
            im_header.setImageURI(uri);
        }
        // Integer addition runs before string concatenation, so data position 4 gives 4 + 1 = 5
        // and the text 5.
        tv_ranking.setText(getDataPosition() + 1 + "");
        // Both the default and English forms of each name are handed to LanguageUtil, which
        // decides the shown text.
        tv_people_name.setText(LanguageUtil.getValueByString(data.name, data.englishName));
        tv_department_name.setText(LanguageUtil.getValueByString(data.departmentName, data.departmentEngName));
        // Counts are converted by string concatenation, so a zero shows as 0.
        tv_all_suggest.setText(data.adviseCount + "");
        tv_all_integral.setText(data.points + "");
    }

}
