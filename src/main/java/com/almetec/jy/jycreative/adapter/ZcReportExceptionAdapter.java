/*
 * Lists ZcExceptionTypeBean items as a single kind of button row in a RecyclerView, with every row
 * using the same layout and holder. Each holder is created with the report callback and later
 * bound to the bean at its position. A null or empty list gives no rows.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IZcAndonExceptionCallBack;
import com.almetec.jy.jycreative.bean.ZcExceptionTypeBean;
import com.almetec.jy.jycreative.viewholder.BaseViewHolder;
import com.almetec.jy.jycreative.viewholder.ZcExceptionReportItemViewHolder;

import java.util.List;

public class ZcReportExceptionAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<ZcExceptionTypeBean> zcExceptionTypeBeans;
    private IZcAndonExceptionCallBack reportExceptionCallBack;
    public ZcReportExceptionAdapter(Context context, List<ZcExceptionTypeBean> zcExceptionTypeBeans, IZcAndonExceptionCallBack reportExceptionCallBack) {
        this.context = context;
        this.zcExceptionTypeBeans = zcExceptionTypeBeans;
        this.reportExceptionCallBack = reportExceptionCallBack;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, since this class does not override getItemViewType and every row is
        // alike.
        return new ZcExceptionReportItemViewHolder(inflater.inflate(R.layout.item_zc_exception_button, parent, false), context,reportExceptionCallBack);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Binding is skipped when the lookup returns null, which happens only for a null or empty
        // list.
        if(getZcExceptionBean(position) != null){
            ((ZcExceptionReportItemViewHolder)holder).bindData(getZcExceptionBean(position));
        }
    }

    private ZcExceptionTypeBean getZcExceptionBean(int position) {
        if(zcExceptionTypeBeans != null && zcExceptionTypeBeans.size() > 0){
            return zcExceptionTypeBeans.get(position);
        }else{
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return zcExceptionTypeBeans == null ? 0 : zcExceptionTypeBeans.size();
    }

    /**
     * Swaps the list without a change notification, so the caller has to notify the adapter to
     * redraw.
     */
    public void setZcExceptionTypeBeans(List<ZcExceptionTypeBean> zcExceptionTypeBeans) {
        this.zcExceptionTypeBeans = zcExceptionTypeBeans;
    }
}
