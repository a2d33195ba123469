/*
 * Renders one step of an andon exception's review list from a ZcExceptionReviewBean. Each step
 * shows a step icon and colour, the reviewer names and avatar, a time, text, pictures, attachments
 * and a source icon. The constructor finds the views and installs two grid listeners that read the
 * bean stored by bindData at tap time, so bindData must run before any tap. Picture taps go to the
 * ICheckLargePictureCallBack with the preview paths and the position. Attachment taps go to the
 * IAttachmentCallBack with the position and the matching attachment file. The same attachment
 * callback is also handed to each FileAdapter.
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
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.ZcExceptionReviewBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.widget.MyGirView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class CommonAndonProcessViewHolder extends BaseViewHolder {
    /**
     * Latest bean from bindData, read by both grid listeners.
     */
    private ZcExceptionReviewBean reviewBean;
    private Context context;

    private RelativeLayout rlChainStype;
    private ImageView imageStep;
    private SimpleDraweeView mHeader;
    private TextView tvName;
    private TextView tvCreateTime;
    private TextView tvStep;
    private TextView tvContent;
    private MyGirView myGirView;
    private MyGirView fileGridView;
    private IAttachmentCallBack attachmentCallBack;
    private ImageView ivFrom;

    public CommonAndonProcessViewHolder(View view, Context context,IAttachmentCallBack attachmentCallBack, ICheckLargePictureCallBack checkLargePictureCallBack) {
        super(view, context);
        this.context=context;
        this.attachmentCallBack=attachmentCallBack;
        rlChainStype = view.findViewById(R.id.rl_chain_style);
        imageStep = view.findViewById(R.id.image_step);
        mHeader = view.findViewById(R.id.cim_header);
        tvName = view.findViewById(R.id.tv_name);
        tvCreateTime = view.findViewById(R.id.tv_time);
        tvStep = view.findViewById(R.id.tv_status);
        tvContent = view.findViewById(R.id.tv_content);
        myGirView = view.findViewById(R.id.gir_view);
        fileGridView = view.findViewById(R.id.file_gridview);
        ivFrom = view.findViewById(R.id.iv_from);

        myGirView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkLargePictureCallBack.onClick(reviewBean.getPreResourcesPaths(),position);
            }
        });
        fileGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes getAttachmentFileList by the tapped position. That is the same list the
                // FileAdapter is built from, so the positions line up.
                attachmentCallBack.onClick(position,reviewBean.getAttachmentFileList().get(position));
            }
        });
    }
    public void bindData(ZcExceptionReviewBean reviewBean){
        this.reviewBean=reviewBean;
        // The chain-style block shows only for the bean flagged as the first one.
        if (reviewBean.getIsFirstOne()) {
            rlChainStype.setVisibility(View.VISIBLE);
        } else {
            rlChainStype.setVisibility(View.GONE);
        }
        // The status picks the step icon and text colour. Status 1 (pending review, per the inline
        // note) uses the review date format, 2 uses the ok icon, 4 the upgrade icon and any other
        // value the reject icon. All statuses except 1 format the time with DateUtil.change, and a
        // time of zero or less shows empty.
        if (reviewBean.getStatus() == 1) {//待审核
            imageStep.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_shenhe));
            tvStep.setTextColor(ContextCompat.getColor(context, R.color.yellow2));
            tvCreateTime.setText(reviewBean.getUpdateAt() > 0 ? DateUtil.dateFormatReview(context,reviewBean.getUpdateAt()) : "");
        } else if (reviewBean.getStatus() == 2) {
            imageStep.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ok));
            tvStep.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
            tvCreateTime.setText(reviewBean.getUpdateAt() > 0 ? DateUtil.change(reviewBean.getUpdateAt()) : "");
        }else if(reviewBean.getStatus() == 4){
            imageStep.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_task_upgrade));
            tvStep.setTextColor(ContextCompat.getColor(context, R.color.orange));
            tvCreateTime.setText(reviewBean.getUpdateAt() > 0 ? DateUtil.change(reviewBean.getUpdateAt()) : "");
        } else {
            imageStep.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_reject));
            tvStep.setTextColor(ContextCompat.getColor(context, R.color.red2));
            tvCreateTime.setText(reviewBean.getUpdateAt() > 0 ? DateUtil.change(reviewBean.getUpdateAt()) : "");
        }
        // Constant chooses the step text from the review type together with the status.
        tvStep.setText(Constant.zcAndonExceptionReviewStepName(context, reviewBean.getType(), reviewBean.getStatus()));
        // More than one user gives the group avatar and the names joined by 、. Exactly one user
        // gives that user's thumbnail and "name-department". No users, or null, sets only the
        // default avatar.
        if (reviewBean.getUsers() != null && reviewBean.getUsers().size() > 1) {
            mHeader.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.group));
            // Each name is followed by 、 and the text is cut at the last one, so users A and B
            // give "A、B、" and then "A、B".
            StringBuilder name = new StringBuilder();
            for (Employee body : reviewBean.getUsers() == null ? new ArrayList<Employee>() : reviewBean.getUsers())
                name.append(body.name).append("、");
            tvName.setText(name.substring(0, name.lastIndexOf("、")));
        } else if (reviewBean.getUsers() != null && reviewBean.getUsers().size() == 1) {
            // The avatar URL is the user's headUrl placed between a fixed host prefix and a
            // -thumbnail.jpg suffix.
            mHeader.setImageURI(Uri.parse("https://oss.example/" + reviewBean.getUsers().get(0).headUrl + "-thumbnail.jpg"));
            tvName.setText(reviewBean.getUsers().get(0).name + "-" + reviewBean.getUsers().get(0).getDepartmentName());
        } else
            mHeader.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head));
        // Content made only of whitespace counts as empty, so the text is hidden and cleared.
        if (reviewBean.getContent() == null || reviewBean.getContent().trim().isEmpty()) {
            tvContent.setVisibility(View.GONE);
            tvContent.setText("");
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(reviewBean.getContent());
        }
        // No pictures hides the grid and sets an empty adapter, so a recycled row drops earlier
        // pictures. The check uses getPicResources, while the adapter gets getPreResourcesPaths,
        // the list the click listener also reads.
        if (reviewBean.getPicResources() == null || reviewBean.getPicResources().size() == 0) {
            myGirView.setVisibility(View.GONE);
            myGirView.setAdapter(new SuggestionListImageAdapter(new ArrayList<>(), context));
        } else {
            myGirView.setVisibility(View.VISIBLE);
            myGirView.setAdapter(new SuggestionListImageAdapter(reviewBean.getPreResourcesPaths(), context));
        }
        // Attachments follow the same rule: presence is checked on getAttachmentResources, and the
        // adapter shows getAttachmentFileList.
        if (reviewBean.getAttachmentResources() != null && reviewBean.getAttachmentResources().size() > 0) {
            fileGridView.setVisibility(View.VISIBLE);

            fileGridView.setAdapter(new FileAdapter(context, reviewBean.getAttachmentFileList(),attachmentCallBack));
        } else {
            fileGridView.setVisibility(View.GONE);
            fileGridView.setAdapter(new FileAdapter(context, new ArrayList<>(),attachmentCallBack));
        }
        //判断来源
        if (reviewBean.getSourceType() == 0) {
            // Source type 0 hides the icon, 1 shows the mobile icon and 2 the web icon. Any other
            // value leaves ivFrom as it was.
            ivFrom.setVisibility(View.GONE);
        } else if (reviewBean.getSourceType() == 1) {
            ivFrom.setVisibility(View.VISIBLE);
            ivFrom.setImageResource(R.mipmap.icon_from_mobile);
        } else if (reviewBean.getSourceType() == 2) {
            ivFrom.setVisibility(View.VISIBLE);
            ivFrom.setImageResource(R.mipmap.icon_from_web);
        }
    }

}
