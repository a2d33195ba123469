/*
 * Full-width popup listing store entries in a vertical RecyclerView. The three-argument
 * constructor keeps the context, list and click callback, then calls initView. initView inflates
 * and binds the layout, styles the window and calls initRecyclerView, which builds the MallAdapter
 * from those same fields. Taps are reported through OnMallClick, which is passed unchanged to the
 * adapter.
 */
package com.almetec.jy.jycreative.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.MallAdapter;
import com.almetec.jy.jycreative.bean.ThirdStoreBean;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.List;

public class ShoppingMallPopup extends PopupWindow {
    RecyclerView recyclerView;

    private Context context;
    private List<ThirdStoreBean> malls;
    private MallAdapter mallAdapter;
    private OnMallClick onMallClick;

    public ShoppingMallPopup(Context context, List<ThirdStoreBean> malls, OnMallClick onMallClick) {
        super(context);
        this.context = context;
        this.malls = malls;
        this.onMallClick = onMallClick;
        initView();
    }

    /**
     * These constructors only reach the platform PopupWindow. They leave context, malls and the
     * callback null and never run initView.
     */
    public ShoppingMallPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShoppingMallPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_shop_mall, null, false);
        setContentView(view);
        // Binding must come before initRecyclerView, which uses recyclerView.
        ButterKnife.inject(this, view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x70000000));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);

        initRecyclerView();
    }

    public void initRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        DividerDecoration decoration = new DividerDecoration(ContextCompat.getColor(context, R.color.line_gray), 1, 0, 0);
        // Also draws the divider below the final row, so the list ends with a line.
        decoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(decoration);
        // The adapter is built from the list and callback that were passed to the constructor.
        mallAdapter = new MallAdapter(context, malls, onMallClick);
        recyclerView.setAdapter(mallAdapter);

    }

    /**
     * Implemented by the caller. isAdd is a flag that comes from the adapter along with the tapped
     * store.
     */
    public interface OnMallClick {

        void mallClick(ThirdStoreBean mall, boolean isAdd);
    }

}
