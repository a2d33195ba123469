/*
 * Builds a row of clickable tabs, one per page of a ViewPager, each labelled with the adapter's
 * page title. Tapping a tab moves the pager to that page. When a page is selected, the listener
 * restyles the tabs and reports positions 0 and 1 to the OnHeaderClick callback. setViewPage reads
 * the context field, which only the two-argument constructor assigns. It also needs the pager's
 * adapter to be set and, for pages 0 and 1, the header callback to be registered first.
 */
package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPageIndicator extends LinearLayout {
    public MyPageIndicator(Context context) {
        super(context);


    }

    ViewPager viewPager;
    /**
     * Tabs are appended in loop order, so index i is the tab for page i; the selection code reads
     * indices 0 and 1 directly.
     */
    List<TextView> textViews = new ArrayList<>();

    public MyPageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public MyPageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called with no null check when page 0 or 1 is selected, so it must be set through
     * setOnHeaderClick before that happens.
     */
    OnHeaderClick headerClick;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setViewPage(ViewPager viewPage) {


        this.viewPager = viewPage;
        // The listener is added before the tabs are built; it reads textViews only when a page is
        // selected.
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every handled case restyles only tabs 0 and 1, so it needs at least two tabs.
                // The third tab keeps its creation style, and only cases 0 and 1 reach
                // headerClick.
                switch (position) {
                    case 0:
                        textViews.get(0).setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                        textViews.get(0).setBackground(ContextCompat.getDrawable(context, R.drawable.shape_round_corner_rectangle_white_left));
                        textViews.get(1).setTextColor(ContextCompat.getColor(context, R.color.white));
                        textViews.get(1).setBackground(ContextCompat.getDrawable(context, R.drawable.shape_round_corner_rectangle_blue_center));
                        headerClick.onClick(0);
                        break;

                    case 1:
                        textViews.get(0).setTextColor(ContextCompat.getColor(context, R.color.white));
                        textViews.get(0).setBackground(ContextCompat.getDrawable(context, R.drawable.shape_round_corner_rectangle_blue_left));
                        textViews.get(1).setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                        // In this case the selected second tab gets a plain white colour instead
                        // of a rounded drawable.
                        textViews.get(1).setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                        headerClick.onClick(1);


                        break;

                    case 2:
                        textViews.get(0).setTextColor(ContextCompat.getColor(context, R.color.white));
                        textViews.get(0).setBackground(ContextCompat.getDrawable(context, R.drawable.shape_round_corner_rectangle_blue_left));
                        textViews.get(1).setTextColor(ContextCompat.getColor(context, R.color.white));
                        textViews.get(1).setBackground(ContextCompat.getDrawable(context, R.drawable.shape_round_corner_rectangle_blue_center));
                        break;


                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        int width = DensityUtil.dip2px(context, 1.0f);//线宽
        int selected_width = DensityUtil.dip2px(context, 8.0f);//线宽
        int text_size = DensityUtil.dip2px(context, 40.0f);


        // One tab per adapter page; for example, an adapter with 3 pages produces 3 tabs.
        for (int i = 0; i < viewPage.getAdapter().getCount(); i++) {

            LinearLayout linearLayout = new LinearLayout(context);
            // A weight of 1 gives each tab wrapper an equal share of the row.
            linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f));
            linearLayout.setPadding(0, 0, 0, 0);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // The loop index is copied into a local variable because the anonymous listener can
            // only capture effectively final values.
            int finalI = i;
            linearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(finalI);
                }
            });
            TextView textView = new TextView(context);
            textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f));
            textView.setText(viewPager.getAdapter().getPageTitle(i));
            textView.setGravity(Gravity.CENTER);
            // This default background is replaced in the switch below for tabs 0 to 2; tabs from
            // index 3 on keep it and the default text colour.
            textView.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_round_corner_rectangle_blue_left));
            textViews.add(textView);
            int padding_top = DensityUtil.dip2px(context, 5f);
            textView.setPadding(0, padding_top, 0, padding_top);
            // The single-argument setTextSize takes scaled pixels, so 14 follows the user's font
            // scale.
            textView.setTextSize(14);


            linearLayout.addView(textView);
            this.addView(linearLayout);
            // The starting styles match page 0 being selected: tab 0 is white with blue text, and
            // the others are blue with white text, using left, centre and right corner shapes.
            switch (i) {
                case 0:
                    textView.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_round_corner_rectangle_white_left));
                    break;
                case 1:
                    textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_round_corner_rectangle_blue_center));
                    break;
                case 2:
                    textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_round_corner_rectangle_blue_right));
                    break;
            }

        }

    }


    /**
     * Assigned only in the two-argument constructor, which is the one used when the view is
     * inflated from XML.
     */
    Context context;


    public void setOnHeaderClick(OnHeaderClick headerClick) {

        this.headerClick = headerClick;

    }

    public interface OnHeaderClick {
        /**
         * Receives 0 or 1, the pages whose selection triggers the callback.
         */
        void onClick(int position);
    }
}
