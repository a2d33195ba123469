/*
 * Tab bar that keeps four tab icons and labels in step with a CustomViewPager. The attribute-set
 * constructor inflates the layout, collects the icon and label views of tabs 1, 2, 4 and 5 into
 * parallel lists indexed 0 to 3, and paints the initial selection. Tapping a tab moves the pager
 * to the matching page. The page listener added by setViewPager then stores the selected index and
 * repaints, so swipes and taps follow the same path. currrentIndex is the shared selection that
 * refreshControl reads, and setViewPager must run before any tab is tapped.
 */
package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.almetec.jy.jycreative.R;

import java.util.ArrayList;
import java.util.List;

public class TabBar extends LinearLayout implements View.OnClickListener {

    private Context context;
    /**
     * llTab3 is only looked up and exposed through getLlTab3; it gets no click listener here.
     */
    public LinearLayout llTab1, llTab2, llTab3;
    public LinearLayout llTab4, llTab5;
    public TextView tvPoint1;
    public TextView tvPoint2;
    public TextView tvPoint4;
    public TextView tvPoint5;
    TextView tvTop1, tvTop2;
    TextView tvTop4, tvTop5;
    ImageView imNewSuggestion;


    TextView tv1;
    TextView tv2;
    TextView tv4;
    TextView tv5;
    /**
     * Unselected icons, aligned by index with tvTopList: entries 0 to 3 belong to tabs 1, 2, 4 and
     * 5.
     */
    public List<Integer> resIdListUp = new ArrayList<>();
    /**
     * Selected icons, with the same indexing.
     */
    public List<Integer> resIdListDown = new ArrayList<>();

    private CustomViewPager pager;
    /**
     * Index of the selected page, 0 to 3. It starts at 0, so the first tab is highlighted after
     * inflation.
     */
    private int currrentIndex = 0;


    /**
     * Icon views of tabs 1, 2, 4 and 5 in that order; tvList holds their labels in the same order.
     */
    List<TextView> tvTopList = new ArrayList<>();
    List<TextView> tvList = new ArrayList<>();


    public TabBar(Context context) {
        // Inflates nothing and leaves context null; only the attribute-set constructor builds the
        // bar, and the three-argument form behaves like this one.
        super(context);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initView() {
        // The view lists are cleared before refilling, but the icon lists are only appended to.
        // refreshControl reads just their first four entries, so repeated runs still select the
        // right icons.
        if (tvTopList == null) {
            tvTopList = new ArrayList<>();
        } else {
            tvTopList.clear();
        }
        if (tvList == null) {
            tvList = new ArrayList<>();
        } else {
            tvList.clear();
        }
        resIdListUp.add(R.mipmap.home_up);
        resIdListUp.add(R.mipmap.classify_up);
        resIdListUp.add(R.mipmap.cart_up);
        resIdListUp.add(R.mipmap.personal_up);
        resIdListDown.add(R.mipmap.home_down);
        resIdListDown.add(R.mipmap.classify_down);
        resIdListDown.add(R.mipmap.cart_down);
        resIdListDown.add(R.mipmap.personal_down);
        // attachToRoot true adds the layout as a child of this bar.
        View view = LayoutInflater.from(context).inflate(R.layout.actionbar_title_new, this, true);
        llTab1 = view.findViewById(R.id.ll_tab1);
        llTab2 = view.findViewById(R.id.ll_tab2);
        imNewSuggestion = view.findViewById(R.id.im_new_suggestion);
        llTab4 = view.findViewById(R.id.ll_tab4);
        llTab5 = view.findViewById(R.id.ll_tab5);

        // Only these four tabs get the listener, and onClick handles exactly their ids.
        llTab1.setOnClickListener(this);
        llTab2.setOnClickListener(this);
        llTab4.setOnClickListener(this);
        llTab5.setOnClickListener(this);
        tvTop1 = view.findViewById(R.id.tv_tab1_top);
        tvTop2 = view.findViewById(R.id.tv_tab2_top);
        tvTop4 = view.findViewById(R.id.tv_tab4_top);
        tvTop5 = view.findViewById(R.id.tv_tab5_top);
        // Order matters: list index i must match pager page i and icon entry i.
        tvTopList.add(tvTop1);
        tvTopList.add(tvTop2);
        tvTopList.add(tvTop4);
        tvTopList.add(tvTop5);

        tv1 = view.findViewById(R.id.tv_tab1_bottom);
        tv2 = view.findViewById(R.id.tv_tab2_bottom);
        tv4 = view.findViewById(R.id.tv_tab4_bottom);
        tv5 = view.findViewById(R.id.tv_tab5_bottom);
        tvList.add(tv1);
        tvList.add(tv2);
        tvList.add(tv4);
        tvList.add(tv5);


        tvPoint1 = view.findViewById(R.id.tv_tab1_message);
        tvPoint2 = view.findViewById(R.id.tv_tab2_message);
        tvPoint4 = view.findViewById(R.id.tv_tab4_message);
        tvPoint5 = view.findViewById(R.id.tv_tab5_message);
        // Called only after both lists are full, because it reads all four entries.
        refreshControl(currrentIndex);
        llTab3 = view.findViewById(R.id.ll_tab3);
    }

    public void setCurrrentIndex(int currrentIndex) {
        // Repaints only; the pager is not moved.
        this.currrentIndex = currrentIndex;
        refreshControl(currrentIndex);
    }

    public void setViewPager(CustomViewPager pager) {
        this.pager = pager;
        // onPageSelected runs both for swipes and for the setCurrentItem calls in onClick, so
        // highlighting is updated in one place.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currrentIndex = i;
                refreshControl(currrentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Maps the tab ids to pages 0 to 3 and jumps without animation; the repaint comes from the
        // page listener. pager is null until setViewPager has run.
        switch (view.getId()) {
            case R.id.ll_tab1:
                currrentIndex = 0;
                pager.setCurrentItem(0, false);
                break;
            case R.id.ll_tab2:
                currrentIndex = 1;
                pager.setCurrentItem(1, false);
                break;
            case R.id.ll_tab4:
                currrentIndex = 2;
                pager.setCurrentItem(2, false);
                break;
            case R.id.ll_tab5:
                currrentIndex = 3;
                pager.setCurrentItem(3, false);
                break;
            default:
                break;
        }
    }

    public void refreshControl(int currrentIndex) {
        // The tab count is fixed at four. Each tab gets either the selected icon with light blue
        // text or the unselected icon with gray text. An index outside 0 to 3, such as -1, leaves
        // every tab unselected.
        for (int i = 0; i < 4; i++) {
            if (currrentIndex == i) {
                tvTopList.get(i).setBackgroundResource(resIdListDown.get(i));
                tvList.get(i).setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
            } else {
                tvTopList.get(i).setBackgroundResource(resIdListUp.get(i));
                tvList.get(i).setTextColor(ContextCompat.getColor(context, R.color.jyy_gray));
            }
        }

    }

    public ImageView getImNewSuggestion() {
        return imNewSuggestion;
    }

    public TextView getTvTop2() {
        return tvTop2;
    }

    public TextView getTvTop5() {
        return tvTop5;
    }

    public TextView getTvPoint2() {
        return tvPoint2;
    }

    public TextView getTvPoint5() {
        return tvPoint5;
    }

    public TextView getTv1() {
        return tv1;
    }

    public void setTv1(TextView tv1) {
        // Only the field changes, as with the other setTv setters. tvList still holds the view
        // found in initView, and refreshControl keeps colouring that view.
        this.tv1 = tv1;
    }

    public TextView getTv2() {
        return tv2;
    }

    public void setTv2(TextView tv2) {
        this.tv2 = tv2;
    }

    public TextView getTv4() {
        return tv4;
    }

    public void setTv4(TextView tv4) {
        this.tv4 = tv4;
    }

    public TextView getTv5() {
        return tv5;
    }

    public void setTv5(TextView tv5) {
        this.tv5 = tv5;
    }

    public LinearLayout getLlTab3() {
        return llTab3;
    }
}
