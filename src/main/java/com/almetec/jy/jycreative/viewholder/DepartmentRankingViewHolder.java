/*
 * Binds one department row of a ranking list built on easyrecyclerview. setData fills the rank,
 * name, totals and per-person averages from a RankDeptBean. It also installs the row click
 * listener again on each call, capturing that row's data. The click goes to the
 * OnRootClickListener set through setOnRootClickListener, which must be set before the row is
 * tapped.
 */
package com.almetec.jy.jycreative.viewholder;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.RankDeptPageBean;
import com.almetec.jy.jycreative.utils.FormatNumber;
import com.almetec.jy.jycreative.utils.LanguageUtil;

public class DepartmentRankingViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<RankDeptPageBean.RankDeptBean> {
    private LinearLayout llRoot;
    private TextView tv_ranking;//排名
    private TextView tv_department;//部门名称
    private TextView tv_all_suggest;//总建议
    private TextView tv_all_integral;//总积分
    private TextView tv_avg_suggest;//人平建议
    private TextView tv_avg_point;//人平积分
     OnRootClickListener rootClickListener;

    public DepartmentRankingViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_department_ranking);
        llRoot = $(R.id.ll_root);
        tv_ranking = $(R.id.tv_ranking);
        tv_department = $(R.id.tv_department);
        tv_all_suggest = $(R.id.tv_all_suggest);
        tv_all_integral = $(R.id.tv_all_integral);
        tv_avg_suggest = $(R.id.tv_avg_suggest);
        tv_avg_point = $(R.id.tv_avg_point);

    }

    @Override
    public void setData(RankDeptPageBean.RankDeptBean data) {
        Log.i("ViewHolder", "position" + getDataPosition());
        // The rank comes from the data position. Positions 0, 1 and 2 get the first, second and
        // third badge, and every other row gets a transparent background, which also clears a
        // badge left behind by recycling.
        if (getDataPosition() == 0)
            tv_ranking.setBackgroundResource(R.mipmap.rank_one);
        else if (getDataPosition() == 1)
            tv_ranking.setBackgroundResource(R.mipmap.rank_two);
        else if (getDataPosition() == 2)
            tv_ranking.setBackgroundResource(R.mipmap.rank_three);
        else
            tv_ranking.setBackgroundResource(R.color.transparent);


        // The rank number is the position plus one, so position 0 shows "1".
        tv_ranking.setText((getDataPosition() + 1) + "");

        tv_department.setText(LanguageUtil.getValueByString(data.name, data.englishName));

        tv_all_suggest.setText(data.totalAdviseCount + "");

        tv_all_integral.setText(data.points + "");

        // The averages are formatted by FormatNumber.floatSaveOnePoint, while the totals are shown
        // as plain numbers.
        tv_avg_suggest.setText(FormatNumber.floatSaveOnePoint(data.avgAdviseCount));

        tv_avg_point.setText(FormatNumber.floatSaveOnePoint(data.avgPoint));

        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the department id and the same name, chosen by LanguageUtil, that the
                // row shows.
                rootClickListener.click(data.id,LanguageUtil.getValueByString(data.name, data.englishName));
            }
        });
    }

    public void setOnRootClickListener(DepartmentRankingViewHolder.OnRootClickListener listener) {
        this.rootClickListener = listener;
    }

    public interface OnRootClickListener {
        void click(long id, String name);
    }
}
