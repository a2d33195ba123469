/*
 * Shows a breadcrumb bar with one TextView per path entry, laid out horizontally. Every entry but
 * the last ends in ">" and is light blue; the last is grey. Clicking an entry reports its position
 * to the IMeetingEmpChooseCallBack. setPaths replaces the list and rebuilds all labels. Only the
 * three-argument constructor sets paths and the callback, so views from XML stay empty until
 * setPaths.
 */
package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IMeetingEmpChooseCallBack;

import java.util.ArrayList;
import java.util.List;

public class CrumbsView extends LinearLayout implements View.OnClickListener {


    private Context context;
    private List<String> paths;
    private List<TextView> textViews;
    private IMeetingEmpChooseCallBack iMeetingEmpChooseCallBack;

    public CrumbsView(Context context, List<String> paths, IMeetingEmpChooseCallBack iMeetingEmpChooseCallBack) {
        super(context);
        this.context = context;
        this.paths = paths;
        this.iMeetingEmpChooseCallBack = iMeetingEmpChooseCallBack;
        setOrientation(LinearLayout.HORIZONTAL);
        updateView();
    }

    public CrumbsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CrumbsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Clears both the child views and textViews before rebuilding, so label i always stands for
     * paths entry i. A null or empty list leaves the bar empty.
     */
    private void updateView() {
        TextView textView;
        removeAllViews();
        if (textViews == null) {
            textViews = new ArrayList<>();
        } else {
            textViews.clear();
        }
        if (paths != null && paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                textView = new TextView(context);
                // The view id is the entry's index, and onClick matches clicks on it.
                textView.setId(i);
                // Example: paths A, B, C give the labels "A>", "B>" and "C".
                textView.setText(paths == null ? " " + (i == paths.size() - 1 ? "" : ">") : paths.get(i) + (i == paths.size() - 1 ? "" : ">"));
                textView.setTextColor(i == paths.size() - 1 ? ContextCompat.getColor(context, R.color.grey_color1) : ContextCompat.getColor(context, R.color.jyy_light_blue));
                textView.setTextSize(14f);
                textView.setOnClickListener(this);
                textViews.add(textView);
                addView(textView);
            }
        }
    }


    public List<String> getPaths() {
        return paths;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
        updateView();
    }


    @Override
    public void onClick(View v) {
        // Each label whose id equals the clicked view's id reports its own index.
        if (textViews != null && textViews.size() > 0) {
            for (int i = 0; i < textViews.size(); i++) {
                if (textViews.get(i).getId() == v.getId()) {
                    iMeetingEmpChooseCallBack.onPathClick(i);
                }
            }
        }
    }
}
