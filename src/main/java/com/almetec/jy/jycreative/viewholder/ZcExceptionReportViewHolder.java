/*
 * Pages a ZcCreateBean's exception types, six per page, in a ViewPager with a line indicator. The
 * constructor creates the fragment list, the adapter that shares it, and attaches the pager and
 * indicator. setData empties that list and splits the types into chunks of six. For each chunk it
 * builds a ZcReportExceptionFragment that carries the chunk as a parcelable list argument plus the
 * click callback. The adapter reports POSITION_NONE for every item, so each notifyDataSetChanged
 * rebuilds the pages from the current list.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.basecallback.IZcAndonExceptionCallBack;
import com.almetec.jy.jycreative.bean.ZcCreateBean;
import com.almetec.jy.jycreative.bean.ZcExceptionTypeBean;
import com.almetec.jy.jycreative.fragment.ZcReportExceptionFragment;
import com.viewpagerindicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ZcExceptionReportViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<ZcCreateBean> {

    private ViewPager viewPager;
    private LinePageIndicator indicator;

    /**
     * Shared by reference with pagerAdapter; setData mutates this same list, so the adapter sees
     * changes once it is notified.
     */
    private List<BaseFragment> list;
    private MyPagerAdapter pagerAdapter;
    private int fragmentCounts ;
    private IZcAndonExceptionCallBack exceptionTypeClick;
    public ZcExceptionReportViewHolder(ViewGroup parent, Context context, FragmentManager fragmentManager, IZcAndonExceptionCallBack exceptionTypeClick) {
        super(parent, R.layout.item_zc_report_exception);
        this.exceptionTypeClick = exceptionTypeClick;
        viewPager = $(R.id.viewPager);
        indicator = $(R.id.indicator);

        list = new ArrayList<>();
        pagerAdapter = new MyPagerAdapter(fragmentManager,list);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);

    }

    @Override
    public void setData(ZcCreateBean data) {
        super.setData(data);
        // Clearing and notifying first removes pages from a previously bound bean before new ones
        // are built.
        list.clear();
        pagerAdapter.notifyDataSetChanged();

        if(data != null && data.getZcExceptionTypeBeans() != null && data.getZcExceptionTypeBeans().size() > 0){
            // Example: 13 types give ceil(13 / 6.0) = 3 pages, and 12 types give 2.
            fragmentCounts = (int) Math.ceil(data.getZcExceptionTypeBeans().size() / 6.0);
        }else{
            fragmentCounts = 0;
        }

        // splitAry runs only when the count is positive, which also means data and its type list
        // are non-null there.
        List<List<ZcExceptionTypeBean>> splitList = fragmentCounts > 0 ? splitAry(data.getZcExceptionTypeBeans(),6) : new ArrayList<List<ZcExceptionTypeBean>>();


        for(int i =0;i<fragmentCounts;i++){
            Bundle bundle = new Bundle();
            if(splitList != null && splitList.size()>0) {
                // splitAry builds each chunk as an ArrayList, and that concrete type is what the
                // parcelable list cast relies on.
                bundle.putParcelableArrayList("exceptionTypeList", (ArrayList<? extends Parcelable>) splitList.get(i));
            }

            ZcReportExceptionFragment fragment = new ZcReportExceptionFragment();
            fragment.setArguments(bundle);
            fragment.setExceptionClickListener(exceptionTypeClick);
            list.add(fragment);
            // The adapter is notified after each page is added, so the pager grows one page at a
            // time.
            pagerAdapter.setFragmentInfos(list);
            pagerAdapter.notifyDataSetChanged();
        }



    }

    /**
     * Example: 13 items with subSize 6 give count 3 and chunks of 6, 6 and 1. The inner loop stops
     * at the end of ary, so only the last chunk can be short. The chunks are then copied into a
     * second outer list, which is returned.
     */
    private static List<List<ZcExceptionTypeBean>> splitAry(List<ZcExceptionTypeBean> ary, int subSize) {

        int count = ary.size() % subSize == 0 ? ary.size() / subSize : ary.size() / subSize + 1;

        List<List<ZcExceptionTypeBean>> subAryList = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            int index = i * subSize;
            List<ZcExceptionTypeBean> list = new ArrayList<>();
            int j = 0;
            while (j < subSize && index < ary.size()) {
                list.add(ary.get(index++));
                j++;
            }
            subAryList.add(list);
        }

        List<List<ZcExceptionTypeBean>> subAryList2 = new ArrayList<>();
        for (int i = 0, len = subAryList.size(); i < len; i++) {
            subAryList2.add(subAryList.get(i));
        }

        return subAryList2;
    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        private List<BaseFragment> fragmentInfos;

        public MyPagerAdapter(FragmentManager fm, List<BaseFragment> infos) {
            super(fm);
            this.fragmentInfos = infos;
        }
        @Override
        public BaseFragment getItem(int position) {
            // getCount bounds the position, so it always falls within fragmentInfos when the pager
            // asks.
            return fragmentInfos == null ? null : fragmentInfos.get(position);
        }
        @Override
        public int getCount() {
            return fragmentInfos == null ? 0 : fragmentInfos.size();

        }

        public List<BaseFragment> getFragmentInfos() {
            return fragmentInfos;
        }

        public void setFragmentInfos(List<BaseFragment> fragmentInfos) {
            this.fragmentInfos = fragmentInfos;
        }


        /**
         * POSITION_NONE makes FragmentStatePagerAdapter treat every existing page as removed on
         * notifyDataSetChanged. The pages are then destroyed and fetched again through getItem.
         */
        @Override
        public int getItemPosition(Object object) {
            /*
             * 防止调用.notifyDataSetChanged()无效
             */
            return POSITION_NONE;
        }
    }
}
