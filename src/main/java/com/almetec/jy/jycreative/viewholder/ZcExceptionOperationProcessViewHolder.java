/*
 * Binds one step of an exception review timeline into a list row. The constructor looks up the
 * row's views and installs both grid click listeners once; bindData then fills every view from a
 * ZcExceptionReviewBean each time the row is reused. The bean passed to bindData is kept in
 * reviewBean, and the listeners read it at click time, so a row must be bound before its grids are
 * tapped. Image taps send the bean's preview path list and the tapped position to the
 * large-picture callback. Attachment taps send the position and the matching file entity to the
 * attachment callback.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.FileAdapter;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.basecallback.IAttachmentCallBack;
import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack;
import com.almetec.jy.jycreative.bean.ZcExceptionReviewBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.widget.MyGirView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ZcExceptionOperationProcessViewHolder extends BaseViewHolder {
    private Context context;
    private RelativeLayout rlChainStype;
    private ImageView imageStep;
    private TextView tvStep;
    private TextView tvCreateTime;
    private SimpleDraweeView mHeader;
    private TextView tvName;
    private TextView tvContent;
    private MyGirView myGirView;
    private MyGirView fileGridView;
    private IAttachmentCallBack attachmentCallBack;
    /**
     * Bean from the latest bindData call; the listeners read this field rather than capturing a
     * bean, so after recycling they act on the newly bound step.
     */
    private ZcExceptionReviewBean reviewBean;

    public ZcExceptionOperationProcessViewHolder(View itemView, Context context, IAttachmentCallBack attachmentCallBack, ICheckLargePictureCallBack checkLargePictureCallBack)
    {
        super(itemView,context);
        this.context = context;
        this.attachmentCallBack = attachmentCallBack;
        rlChainStype = (RelativeLayout) itemView.findViewById(R.id.rl_chain_style);
        imageStep = (ImageView) itemView.findViewById(R.id.image_step);
        mHeader = (SimpleDraweeView) itemView.findViewById(R.id.cim_header);
        tvName = itemView.findViewById(R.id.tv_name);
        tvCreateTime = itemView.findViewById(R.id.tv_time);
        tvStep = itemView.findViewById(R.id.tv_status);
        tvContent = itemView.findViewById(R.id.tv_content);
        myGirView = itemView.findViewById(R.id.gir_view);
        fileGridView = itemView.findViewById(R.id.file_gridview);

        myGirView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same preview path list the image adapter was built from
                // in bindData, so the viewer opens at the tapped image.
                checkLargePictureCallBack.onClick(reviewBean.getPreResourcesPaths(), position);
            }
        });

        fileGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps into getAttachmentFileList, the same list handed to
                // FileAdapter when the grid is visible.
                attachmentCallBack.onClick(position,reviewBean.getAttachmentFileList().get(position));
            }
        });
    }

    /**
     * Every branch below sets both visibility and content, so values from a previously bound step
     * never survive recycling.
     */
    public void bindData(ZcExceptionReviewBean reviewBean) {
        this.reviewBean = reviewBean;
        // The chain-style header block is shown only on the step flagged as the first one.
        if(reviewBean.getIsFirstOne()){
            rlChainStype.setVisibility(View.VISIBLE);
        }else{
            rlChainStype.setVisibility(View.GONE);
        }


        // 图标 日期
        if(reviewBean.getStatus() == 1){
            // Status 1 gets the review icon, yellow step text and a date from dateFormatReview;
            // any other status gets the ok icon, green text and DateUtil.change. In both cases a
            // createAt of 0 or less leaves the time blank.
            imageStep.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_shenhe));
            tvStep.setTextColor(ContextCompat.getColor(context, R.color.yellow2));
            tvCreateTime.setText(reviewBean.getCreateAt() > 0 ? DateUtil.dateFormatReview(context,reviewBean.getCreateAt()) : "");
        }else{
            imageStep.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ok));
            tvStep.setTextColor(ContextCompat.getColor(context, R.color.green2));
            tvCreateTime.setText(reviewBean.getCreateAt() > 0 ? DateUtil.change(reviewBean.getCreateAt()) : "");
        }

        // 当前审批步骤
        tvStep.setText(Constant.zcAndonExceptionReviewStepName(context, reviewBean.getType(), reviewBean.getStatus()));

        // 审批人
        if(reviewBean.getResponseType() == 4){ // 没有审核人，只有一组签收人
            tvName.setText(reviewBean.getSignUserNames() == null ? "" : reviewBean.getSignUserNames());
            mHeader.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.group));
        }else{
            // Name and avatar fall back independently: a missing user or name gives empty text,
            // while a missing headUrl gives the default head image.
            tvName.setText(reviewBean.getUser() != null && reviewBean.getUser().name != null ? reviewBean.getUser().name : "");
            if(reviewBean.getUser() != null && reviewBean.getUser().headUrl != null){
                // The avatar is requested as a thumbnail by appending a suffix to headUrl.
                mHeader.setImageURI(Uri.parse("https://oss.example/" + reviewBean.getUser().headUrl + "-thumbnail.jpg"));
            }else{
                mHeader.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head));
            }
        }

        // Whitespace-only content counts as empty and hides the text view.
        if (reviewBean.getContent() == null || reviewBean.getContent().trim().isEmpty()) {
            tvContent.setVisibility(View.GONE);
            tvContent.setText("");
        }else{
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(reviewBean.getContent());
        }


        // 图片
        if(reviewBean.getPicResources() == null || reviewBean.getPicResources().size() == 0){
            myGirView.setVisibility(View.GONE);
            // An empty adapter is still set when hiding, so the grid drops images left from the
            // previously bound step.
            myGirView.setAdapter(new SuggestionListImageAdapter(new ArrayList<>(),context));
        }else{
            myGirView.setVisibility(View.VISIBLE);
            myGirView.setAdapter(new SuggestionListImageAdapter(reviewBean.getPreResourcesPaths(),context));
        }

        // 附件
        if(reviewBean.getAttachmentResources() == null || reviewBean.getAttachmentResources().size() <= 0){
            fileGridView.setVisibility(View.GONE);
            // A missing or empty attachment list hides the grid, and the empty FileAdapter clears
            // files from a recycled row.
            fileGridView.setAdapter(new FileAdapter(context,new ArrayList<FileEntity>(),attachmentCallBack));
        }else{
            fileGridView.setVisibility(View.VISIBLE);
            fileGridView.setAdapter(new FileAdapter(context,reviewBean.getAttachmentFileList(),attachmentCallBack));
        }
    }
}
