/*
 * Builds the rows of a list of ZcCreateBean items on EasyRecyclerView's RecyclerArrayAdapter,
 * choosing one of six holder classes from each item's getItemType value. The constructor stores a
 * context, a FragmentManager and a set of click callbacks, and each holder gets only the ones it
 * needs when it is created. The row count and the type lookup both read getAllData, the adapter's
 * own list, and treat a null list as empty.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.basecallback.IZcAndonExceptionCallBack;
import com.almetec.jy.jycreative.basecallback.IZcMyAndonUnStartCallBack;
import com.almetec.jy.jycreative.bean.ZcCreateBean;
import com.almetec.jy.jycreative.viewholder.ZcCreateStartViewHolder;
import com.almetec.jy.jycreative.viewholder.ZcExceptionReportViewHolder;
import com.almetec.jy.jycreative.viewholder.ZcExceptionViewHolder;
import com.almetec.jy.jycreative.viewholder.ZcWorkOrderOutlineViewHolder;
import com.almetec.jy.jycreative.viewholder.ZcWorkOrderViewHolder;
import com.almetec.jy.jycreative.viewholder.ZcWorkProcessViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ZcCreateAdapter extends RecyclerArrayAdapter<ZcCreateBean> {
    private Context context;
    /**
     * Shared by types 1 and 5: both the start row and the outline row report through this one
     * callback.
     */
    private IZcMyAndonUnStartCallBack unStartCallBack;
    private ICommonClickCallBack workOrderInfoClickCallBack;
    private ICommonClickCallBack moreClickListener;
    private ICommonClickCallBack workProcessClickListener;
    private ICommonClickCallBack exceptionClickListener;
    private ICheckLargePictureCallBack checkLargePictureCallBack;
    private IZcAndonExceptionCallBack exceptionTypeClick;
    /**
     * Only the type 3 holder receives this, together with the exception type callback.
     */
    private FragmentManager fragmentManager;

    public ZcCreateAdapter(Context context, IZcMyAndonUnStartCallBack unStartCallBack,
                           ICommonClickCallBack workOrderInfoClickCallBack,
                           ICommonClickCallBack moreClickListener,
                           ICommonClickCallBack workProcessClickListener,
                           ICommonClickCallBack exceptionClickListener,
                           ICheckLargePictureCallBack checkLargePictureCallBack,
                           IZcAndonExceptionCallBack exceptionTypeClick,
                           FragmentManager fragmentManager) {
        // Hands the context to RecyclerArrayAdapter, which owns the item list that getAllData
        // returns below.
        super(context);
        this.context = context;
        this.unStartCallBack = unStartCallBack;
        this.workOrderInfoClickCallBack = workOrderInfoClickCallBack;
        this.moreClickListener = moreClickListener;
        this.workProcessClickListener = workProcessClickListener;
        this.exceptionClickListener = exceptionClickListener;
        this.checkLargePictureCallBack = checkLargePictureCallBack;
        this.exceptionTypeClick = exceptionTypeClick;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType values come from getViewType, so each number here has to match a value
        // ZcCreateBean.getItemType can return; any value outside 1 to 6 falls through to the final
        // return null.
        switch (viewType) {
            case 1:
                return new ZcCreateStartViewHolder(parent, unStartCallBack);
            case 2:
                return new ZcWorkOrderViewHolder(parent, context, workOrderInfoClickCallBack, moreClickListener);
            case 3:
                return new ZcExceptionReportViewHolder(parent, context, fragmentManager, exceptionTypeClick);
            case 4:
                // Type 4 is the only holder given the large-picture callback, and it always gets
                // false as its last argument.
                return new ZcExceptionViewHolder(parent, context, exceptionClickListener, checkLargePictureCallBack, false);
            case 5:
                return new ZcWorkOrderOutlineViewHolder(parent, context, unStartCallBack);
            case 6:
                return new ZcWorkProcessViewHolder(parent, workProcessClickListener);
        }
        return null;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows rather than throwing.
        return getAllData() == null ? 0 : getAllData().size();
    }

    @Override
    public int getViewType(int position) {
        // For example, an item whose getItemType returns 4 yields type 4 and so an exception row
        // from OnCreateViewHolder; a null or empty list yields 1.
        return (getAllData() == null || getAllData().size() == 0) ? 1 : getAllData().get(position).getItemType();
    }
}
