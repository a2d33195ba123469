/*
 * Binds one Andon exception record, a ZcCreateBean wrapping a ZcAndonExceptionBean, into a card.
 * The card shows contract number, procedure, project name, exception type pair, status, time,
 * description and a picture grid. The constructor sets the field labels once and wires two
 * listeners: a whole-card click that reports the adapter position, and a picture-grid click that
 * opens the tapped image in the large-picture viewer. setData stores the record in createBean for
 * those listeners and fills every view, resetting hidden ones so recycled cards show nothing
 * stale. isFromMessageTask is fixed per holder. It strips card margins in the constructor and
 * forces the top task strip on in setData.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.adapter.TaskAdapter;
import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.MessageDetailBean;
import com.almetec.jy.jycreative.bean.ZcCreateBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.MyGirView;

import java.util.ArrayList;

public class ZcExceptionViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<ZcCreateBean> {
    private Context context;
    private TextView tvWorkOrderNo;
    private TextView tvProcuder;
    private TextView tvExceptionType;
    private TextView tvTime;
    private TextView tvContent;
    private MyGirView myGirView;
    private LinearLayout llContent;
    private LinearLayout llTop;
    private TextView tvTaskTime;
    private TextView tvModelType;
    private TextView tvStatus;
    private TextView tvProjectName;
    private TextView tvWorkOrderNoLeft;
    private TextView tvProcuderLeft;
    private TextView tvExceptionTypeLeft;
    private TextView tvTimeLeft;
    private TextView tvContentLeft;
    private TextView tvProjectNameLeft;

    private ZcCreateBean createBean;
    /**
     * Set once at construction; it affects the margins and the top strip for every bind of this
     * holder.
     */
    private boolean isFromMessageTask;





    public ZcExceptionViewHolder(ViewGroup parent, Context context, ICommonClickCallBack commonClickCallBack, ICheckLargePictureCallBack checkLargePictureCallBack, boolean isFromMessageTask) {
        super(parent, R.layout.item_zc_exception);
        this.context = context;
        this.isFromMessageTask = isFromMessageTask;

        LinearLayout ll_root = $(R.id.ll_root);
        tvWorkOrderNo = $(R.id.tv_work_order_no);
        tvProcuder = $(R.id.tv_producer);
        tvExceptionType = $(R.id.tv_exception_type);
        tvTime = $(R.id.tv_time);
        tvContent = $(R.id.tv_content);
        myGirView = $(R.id.my_grid_view);
        llContent = $(R.id.ll_content);
        llTop = $(R.id.ll_top);
        tvTaskTime = $(R.id.tv_task_time);
        tvModelType = $(R.id.tv_model_type);
        tvStatus = $(R.id.tv_status);
        tvProjectName = $(R.id.tv_project_name);

        tvWorkOrderNoLeft  = $(R.id.tv_work_order_no_left);
        tvProcuderLeft = $(R.id.tv_producer_left);
        tvExceptionTypeLeft  = $(R.id.tv_exception_type_left);
        tvTimeLeft = $(R.id.tv_time_left);
        tvContentLeft = $(R.id.tv_content_left);
        tvProjectNameLeft = $(R.id.tv_project_name_left);


        // Labels are set once because they do not depend on the bound record. Some come through
        // LanguageV2Util.getText keyed by text, others from string resources, and each gets a
        // full-width colon appended.
        tvWorkOrderNoLeft.setText(LanguageV2Util.getText("合同号") +"：");
        tvProcuderLeft.setText(context.getString(R.string.zc_procedure) +"：");
        tvProjectNameLeft.setText(LanguageV2Util.getText("项目名称") +"：");
        tvExceptionTypeLeft.setText(context.getString(R.string.zc_exception_type) +"：");
        tvTimeLeft.setText(LanguageV2Util.getText("时间") +"：");
        tvContentLeft.setText(LanguageV2Util.getText("描述") +"：");


        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback gets the adapter position at click time with a null payload, so it
                // must look the item up itself.
                commonClickCallBack.onClick(getAdapterPosition(), null);
            }
        });

        myGirView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored when the bound record has no exception bean or picture list.
                // Otherwise the position indexes getPicResourcesPaths, the list the grid adapter
                // was built from.
                if(createBean.getZcAndonExceptionBean() == null || createBean.getZcAndonExceptionBean().getPicResources() == null) return;
                checkLargePictureCallBack.onClick(createBean.getZcAndonExceptionBean().getPicResourcesPaths(), position);
            }
        });

        if(isFromMessageTask){
            // Message-task lists drop the card's left, right and top margins; the bottom margin is
            // kept.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llContent.getLayoutParams();
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.topMargin = 0;
            llContent.setLayoutParams(params);
        }


    }

    @Override
    public void setData(ZcCreateBean data) {
        super.setData(data);

        this.createBean = data;

        // Task-list records show the top strip, with the creation time from dateFormatLikeWX and
        // the model type, on a plain white background. Other records hide and clear the strip and
        // use the grey-bordered rounded card background.
        if(data.getZcAndonExceptionBean() != null && data.getZcAndonExceptionBean().getIsFromTaskList()){
            llTop.setVisibility(View.VISIBLE);
            tvTaskTime.setText(data.getZcAndonExceptionBean().getCreateAt()  >0 ? DateUtil.dateFormatLikeWX(context,data.getZcAndonExceptionBean().getCreateAt()) : "");
            tvModelType.setText(data.getZcAndonExceptionBean().getModelTypeName() == null ? "" : data.getZcAndonExceptionBean().getModelTypeName());
            llContent.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        }else{
            llTop.setVisibility(View.GONE);
            tvTaskTime.setText("");
            tvModelType.setText("");
            llContent.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_rectangle_white_border_grey_round_conner));
        }

        // This runs after the branch above, so in message-task lists the strip is always shown and
        // the time is rewritten. The model type comes from the TaskAdapter item at this position;
        // if the owner is another adapter type, the model type is left as set above.
        if(isFromMessageTask){
            llTop.setVisibility(View.VISIBLE);
            tvTaskTime.setText(data.getZcAndonExceptionBean().getCreateAt()  >0 ? DateUtil.dateFormatLikeWX(context,data.getZcAndonExceptionBean().getCreateAt()) : "");
            if(getOwnerAdapter() instanceof TaskAdapter){
                tvModelType.setText(((TaskAdapter) getOwnerAdapter()).getAllData().get(getAdapterPosition()).getModelTypeName());
            }
        }

        // Each field walks the nested chain one null check at a time and falls back to empty text.
        tvWorkOrderNo.setText((data.getZcAndonExceptionBean() != null && data.getZcAndonExceptionBean().getZcAndonProcess() != null && data.getZcAndonExceptionBean().getZcAndonProcess().getNo() != null) ? data.getZcAndonExceptionBean().getZcAndonProcess().getNo() : "");
        tvProjectName.setText((data.getZcAndonExceptionBean() != null && data.getZcAndonExceptionBean().getZcAndonProcess() != null && data.getZcAndonExceptionBean().getZcAndonProcess().getProjectName() != null) ? data.getZcAndonExceptionBean().getZcAndonProcess().getProjectName() : "");
        tvProcuder.setText((data.getZcAndonExceptionBean() != null && data.getZcAndonExceptionBean().getZcAndonProcess() != null && data.getZcAndonExceptionBean().getZcAndonProcess().getZcProcess() != null && data.getZcAndonExceptionBean().getZcAndonProcess().getZcProcess().getName() != null) ? data.getZcAndonExceptionBean().getZcAndonProcess().getZcProcess().getName() : "");
        // Example: parent type A and child type B give "A-B". If both are missing the text is just
        // "-", because the dash is always appended.
        tvExceptionType.setText(
                new StringBuilder().append((data.getZcAndonExceptionBean() != null && data.getZcAndonExceptionBean().getZcParentExceptionType() != null && data.getZcAndonExceptionBean().getZcParentExceptionType().getName() != null) ? data.getZcAndonExceptionBean().getZcParentExceptionType().getName() : "").
                        append("-")
                        .append((data.getZcAndonExceptionBean() != null && data.getZcAndonExceptionBean().getZcExceptionType() != null && data.getZcAndonExceptionBean().getZcExceptionType().getName() != null) ? data.getZcAndonExceptionBean().getZcExceptionType().getName() : "")
                        .toString()

        );
        // The status label appears only when the record carries an exception bean, and it is
        // cleared otherwise.
        if(data.getZcAndonExceptionBean() != null){
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(Constant.zcAndonExceptionStatusName(context,data.getZcAndonExceptionBean().getStatus()));
        }else{
            tvStatus.setVisibility(View.GONE);
            tvStatus.setText("");
        }
        // This time uses DateUtil.change rather than the task-strip format, and stays empty for a
        // createAt of 0 or less.
        tvTime.setText(data.getZcAndonExceptionBean() != null && data.getZcAndonExceptionBean().getCreateAt() > 0 ? DateUtil.change(data.getZcAndonExceptionBean().getCreateAt()) : "");
        tvContent.setText((data.getZcAndonExceptionBean() != null && data.getZcAndonExceptionBean().getContent() != null) ? data.getZcAndonExceptionBean().getContent()  :"");

        // Only a null picture list hides the grid; a non-null empty list keeps it visible with no
        // images. An empty adapter is set when hiding so images from a recycled card do not
        // linger.
        if(data.getZcAndonExceptionBean() == null || data.getZcAndonExceptionBean().getPicResources() == null){
            myGirView.setVisibility(View.GONE);
            myGirView.setAdapter(new SuggestionListImageAdapter(new ArrayList<String>(),context));
        }else{
            myGirView.setVisibility(View.VISIBLE);
            myGirView.setAdapter(new SuggestionListImageAdapter(data.getZcAndonExceptionBean().getPicResourcesPaths(),context));
        }

    }
}
