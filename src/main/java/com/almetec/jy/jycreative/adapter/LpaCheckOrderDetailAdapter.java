/*
 * Lays out a check-order detail list in a RecyclerView: an optional header view at position 0,
 * then one row per CheckAllBean, whose getItemType picks a parent, qualified, unqualified or
 * not-applicable holder. Whenever a header is set, getItemViewType and onBindViewHolder shift
 * every adapter position down by one to find the bean index. Qualified and unqualified holders
 * receive the constructor's callbacks plus that index. setmHeader adds the header later and
 * reports an insertion at 0, while setCheckAllBeans swaps the whole list and refreshes every row.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ILpaCheckOrderDetailQualifiedCallBack;
import com.almetec.jy.jycreative.basecallback.ILpaCheckOrderDetailUnqualifiedCallBack;
import com.almetec.jy.jycreative.bean.CheckAllBean;
import com.almetec.jy.jycreative.viewholder.BaseViewHolder;
import com.almetec.jy.jycreative.viewholder.LpaCheckOrderDetailQualifiedViewHolder;
import com.almetec.jy.jycreative.viewholder.LpaCheckOrderDetailUnqualifiedViewHolder;
import com.almetec.jy.jycreative.viewholder.LpaCheckOrderNaViewHolder;
import com.almetec.jy.jycreative.viewholder.LpaParentViewHolder;

import java.util.List;

public class LpaCheckOrderDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    private List<CheckAllBean> checkAllBeans;
    private ILpaCheckOrderDetailQualifiedCallBack lpaCheckOrderDetailQualifiedCallBack;
    private ILpaCheckOrderDetailUnqualifiedCallBack lpaCheckOrderDetailUnqualifiedCallBack;
    /**
     * Optional header view; while non-null it takes adapter position 0, so bean index equals
     * position minus one.
     */
    private View mHeader;

    public LpaCheckOrderDetailAdapter(Context mContext,
                                      List<CheckAllBean> checkAllBeans,
                                      ILpaCheckOrderDetailQualifiedCallBack lpaCheckOrderDetailQualifiedCallBack,
                                      ILpaCheckOrderDetailUnqualifiedCallBack lpaCheckOrderDetailUnqualifiedCallBack) {
        this.mContext = mContext;
        this.checkAllBeans = checkAllBeans;
        this.lpaCheckOrderDetailQualifiedCallBack = lpaCheckOrderDetailQualifiedCallBack;
        this.lpaCheckOrderDetailUnqualifiedCallBack = lpaCheckOrderDetailUnqualifiedCallBack;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * @param viewType parent-1  qualified-2  unqualified-3  header-4  not applicable-5
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        switch (viewType) {
            case 4:
                if (mHeader != null) {
                    // The holder wraps the same View instance that was passed to setmHeader, not a
                    // freshly inflated one.
                    return new BaseViewHolder(mHeader);
                }
                // without a header view this type is shown as a parent row
            case 1:
                view = inflater.inflate(R.layout.lpa_item_new_audit_parent1, viewGroup, false);
                return new LpaParentViewHolder(view, mContext);
            case 2:
                view = inflater.inflate(R.layout.lpa_item_check_order_detail_qualified, viewGroup, false);
                return new LpaCheckOrderDetailQualifiedViewHolder(view, mContext, lpaCheckOrderDetailQualifiedCallBack);
            case 3:
                view = inflater.inflate(R.layout.lpa_item_check_order_detail_unqualified, viewGroup, false);
                return new LpaCheckOrderDetailUnqualifiedViewHolder(view, mContext, lpaCheckOrderDetailUnqualifiedCallBack);
            case 5:
                view = inflater.inflate(R.layout.lpa_item_na, viewGroup, false);
                return new LpaCheckOrderNaViewHolder(view, mContext);
            default: return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        // Type 4 has no case here, so the header view is shown as supplied and never bound; with a
        // header, position 3 binds checkAllBeans.get(2).
        switch (getItemViewType(i)) {
            case 1:
                ((LpaParentViewHolder) baseViewHolder).bindData(checkAllBeans.get(this.isHasHeader() ? i - 1 : i));
                break;
            case 2:
                ((LpaCheckOrderDetailQualifiedViewHolder) baseViewHolder).bindData(this.isHasHeader() ? i - 1 : i, checkAllBeans.get(this.isHasHeader() ? i - 1 : i));
                break;
            case 3:
                ((LpaCheckOrderDetailUnqualifiedViewHolder) baseViewHolder).bindData(this.isHasHeader() ? i - 1 : i, checkAllBeans.get(this.isHasHeader() ? i - 1 : i));
                break;
            case 5:
                ((LpaCheckOrderNaViewHolder) baseViewHolder).bindData(checkAllBeans.get(this.isHasHeader() ? i - 1 : i));
                break;
        }
    }

    public boolean isHasHeader() {
        return mHeader != null;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header: 5 beans plus a header gives 6, a header with a null list
        // gives 1, and no header with a null list gives 0.
        if (mHeader != null) {
            if (checkAllBeans != null) {
                return checkAllBeans.size() + 1;
            } else
                return 1;
        } else {
            if (checkAllBeans == null)
                return 0;
            else
                return checkAllBeans.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only while one is set; otherwise position 0 is bean 0.
        if (mHeader != null && position == 0)
            return 4;
        else {
            if (mHeader != null) {
                // The bean's own item type is returned, so it must be 1, 2, 3 or 5 to match a
                // holder created in onCreateViewHolder.
                return checkAllBeans.get(position - 1 ).getItemType();
            } else {
                return checkAllBeans.get(position).getItemType();
            }
        }
    }

    public View getmHeader() {
        return mHeader;
    }

    public void setmHeader(View mHeader) {
        this.mHeader = mHeader;
        // Reporting an insertion at 0 lets the RecyclerView shift the existing rows down by one
        // instead of rebinding them all.
        notifyItemInserted(0);
    }

    public List<CheckAllBean> getCheckAllBeans() {
        return checkAllBeans;
    }

    public void setCheckAllBeans(List<CheckAllBean> checkAllBeans) {
        this.checkAllBeans = checkAllBeans;
        // A full refresh is used because the new list may differ in size and item types from the
        // old one.
        notifyDataSetChanged();
    }
}
