/*
 * Builds the rows of a new LPA audit list on top of AuditNewAdapter, with the constructor filling
 * its mContext, list and mInflater fields. Each adapter position indexes the list directly, with
 * no header offset. The view type chooses a parent, qualified, unqualified or header holder.
 * Qualified and unqualified holders get the LpaConfigBean and the create callback, and the header
 * holder gets the header callback and binds the bean's header bean.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ILpaCreateCallBack;
import com.almetec.jy.jycreative.basecallback.ILpaCreateHeaderCallBack;
import com.almetec.jy.jycreative.bean.CheckAllBean;
import com.almetec.jy.jycreative.bean.LpaConfigBean;
import com.almetec.jy.jycreative.viewholder.BaseViewHolder;
import com.almetec.jy.jycreative.viewholder.LpaHeaderViewHolder;
import com.almetec.jy.jycreative.viewholder.LpaParentViewHolder;
import com.almetec.jy.jycreative.viewholder.LpaQualifiedViewHolder;
import com.almetec.jy.jycreative.viewholder.LpaUnqualifiedViewHolder;

import java.util.List;

public class LpaNewAdapter extends AuditNewAdapter {

    private LpaConfigBean lpaConfigBean;
    private ILpaCreateCallBack lpaCreateViewHolder;
    private ILpaCreateHeaderCallBack headerCallBack;

    public LpaNewAdapter(Context context, List<CheckAllBean> list, LpaConfigBean lpaConfigBean,
                         ILpaCreateCallBack lpaCreateViewHolder, ILpaCreateHeaderCallBack headerCallBack) {
        super();
        this.mContext = context;
        this.list = list;
        this.lpaConfigBean = lpaConfigBean;
        this.mInflater = LayoutInflater.from(mContext);
        this.lpaCreateViewHolder = lpaCreateViewHolder;
        this.headerCallBack = headerCallBack;
    }


    /**
     * Returns null for a null or empty list so binding is skipped; otherwise the position is used
     * as the list index unchecked.
     */
    private CheckAllBean getCheckAllBeanByPosition(int position) {
        if (list != null && list.size() != 0) {
            return list.get(position);
        }
        return null;
    }

    /**
     * @param viewType parent-1  qualified-2  unqualified-3  header-4 (and any other value)
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case 1:
                view = mInflater.inflate(R.layout.lpa_item_new_audit_parent1, parent, false);
                return new LpaParentViewHolder(view, mContext);
            case 2:
                view = mInflater.inflate(R.layout.lpa_item_new_audit_child2_qualified, parent, false);
                return new LpaQualifiedViewHolder(view, mContext, lpaConfigBean, lpaCreateViewHolder);
            case 3:
                view = mInflater.inflate(R.layout.lpa_item_new_audit_child2_unqualified, parent, false);
                return new LpaUnqualifiedViewHolder(view, mContext, lpaConfigBean, lpaCreateViewHolder);

            case 4:
            // Every type outside 1 to 3, not only 4, produces a header row.
            default:
                view = mInflater.inflate(R.layout.header_lpa_new, parent, false);
                return new LpaHeaderViewHolder(view, mContext, headerCallBack);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        CheckAllBean checkAllBean = getCheckAllBeanByPosition(position);
        int viewType = getItemViewType(position);
        switch (viewType){
            case 1:
                // The null guard leaves a row unbound when the list is null or empty.
                if(checkAllBean != null)
                    ((LpaParentViewHolder) holder).bindData(checkAllBean);
                break;
            case 2:
                if(checkAllBean != null)
                    ((LpaQualifiedViewHolder) holder).bindData(checkAllBean,position);
                break;
            case 3:
                if(checkAllBean != null)
                    ((LpaUnqualifiedViewHolder) holder).bindData(checkAllBean,position);
                break;

            case 4:
                // Header content comes from getHeaderBean of the bean stored at the header's own
                // position.
                if(checkAllBean != null)
                    ((LpaHeaderViewHolder) holder).bindData(checkAllBean.getHeaderBean());
                break;
        }
    }

    /**
     * Only holders created after this call see the new config, since existing ones keep the object
     * they were built with, and no rows are rebound.
     */
    public void setLpaConfigBean(LpaConfigBean lpaConfigBean) {
        this.lpaConfigBean = lpaConfigBean;
    }
}
