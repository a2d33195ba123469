/*
 * Popup offering a fixed set of time periods to filter by. The constructor runs initView, which
 * inflates and binds the seven option labels, attaches one shared click handler, styles the window
 * and fills the labels with localized text through updateView. A tap maps the option to an integer
 * code and sends it, with the label's current text, to the SeasonPopupClickListener. The popup
 * does not dismiss itself.
 */
package com.almetec.jy.jycreative.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BasePopupWindow;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class TimePopup extends BasePopupWindow implements View.OnClickListener {

    TextView tvAll;
    TextView tvMonth;
    TextView tvSeason;
    TextView tvHalfYear;
    TextView tvYear;
    TextView tvWeek;
    TextView tvToday;
    private Context context;

    /**
     * Must be set through setOnSeasonPopupClickListener before any option is tapped, because
     * onClick calls it without a check.
     */
    SeasonPopupClickListener seasonPopupClickListener;

    public TimePopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_time, null, false);
        setContentView(view);
        // The fields are null until this injection, so the listeners and updateView must follow
        // it.
        ButterKnife.inject(this, view);

        tvAll.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        tvSeason.setOnClickListener(this);
        tvHalfYear.setOnClickListener(this);
        tvYear.setOnClickListener(this);
        tvWeek.setOnClickListener(this);
        tvToday.setOnClickListener(this);


        // The popup sizes to its content in both directions.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x70000000));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        updateView();
    }

    /**
     * position is the period code: 0 all, 1 month, 2 season, 3 half year, 4 year, 5 week, 6 today.
     * positionValue is the label text as currently shown.
     */
    public interface SeasonPopupClickListener {
        void click(int position, String positionValue);
    }

    @Override
    public void updateView() {
        tvAll.setText(LanguageV2Util.getText("全部"));
        tvToday.setText(LanguageV2Util.getText("本日"));
        tvWeek.setText(LanguageV2Util.getText("本周"));
        tvMonth.setText(LanguageV2Util.getText("本月"));
        tvSeason.setText(LanguageV2Util.getText("本季度"));
        tvHalfYear.setText(LanguageV2Util.getText("本半年"));
        tvYear.setText(LanguageV2Util.getText("本年度"));
    }

    public void setOnSeasonPopupClickListener(SeasonPopupClickListener seasonPopupClickListener) {
        this.seasonPopupClickListener = seasonPopupClickListener;
    }

    @Override
    public void onClick(View v) {
        // The codes do not follow the order of the cases. For example, tapping the week label
        // sends 5 along with whatever updateView wrote into that label.
        switch (v.getId()){
            case R.id.tv_today:
                // 本日
                seasonPopupClickListener.click(6,tvToday.getText().toString() != null ? tvToday.getText().toString():"");
                break;
            case R.id.tv_week:
                // 本周
                seasonPopupClickListener.click(5,tvWeek.getText().toString() != null ? tvWeek.getText().toString():"");
                break;
            case R.id.tv_all:
                // 全部
                seasonPopupClickListener.click(0,tvAll.getText().toString() != null ? tvAll.getText().toString():"");
                break;
            case R.id.tv_month:
                // 本月
                seasonPopupClickListener.click(1,tvMonth.getText().toString() != null ? tvMonth.getText().toString():"");
                break;
            case R.id.tv_season:
                // 本季度
                seasonPopupClickListener.click(2,tvSeason.getText().toString() != null ? tvSeason.getText().toString():"");
                break;
            case R.id.tv_half_year:
                // 本半年
                seasonPopupClickListener.click(3,tvHalfYear.getText().toString() != null ? tvHalfYear.getText().toString():"");
                break;
            case R.id.tv_year:
                // 本年度
                seasonPopupClickListener.click(4,tvYear.getText().toString() != null ? tvYear.getText().toString():"");

                break;
        }
    }

}
