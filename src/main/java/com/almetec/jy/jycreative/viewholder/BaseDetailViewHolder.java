/*
 * Binds one StepAndCommentBean per list row into a shared layout that shows either a review step
 * of a suggestion or one comment entry. setData first hides every section, then shows the comment
 * header (like state and counts) or a comment body, or else the step block with status icon,
 * processor, times, expected date, expected earnings and, through showAddPointEmp, a grid of
 * reward-point entries. Taps are passed to listener interfaces that the owner sets through
 * setters. Those callbacks read currentStepAndCommentBean, the row bound last, rather than a value
 * captured when the listener was created.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AdviseIntegralsBean;
import com.almetec.jy.jycreative.bean.AdviseReviewsBean;
import com.almetec.jy.jycreative.bean.CommentBean;
import com.almetec.jy.jycreative.bean.StepAndCommentBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.AddPointView;
import com.almetec.jy.jycreative.widget.MyGirView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BaseDetailViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<StepAndCommentBean> implements View.OnClickListener {
    public Context context;
    /**
     * Set on every setData call; click, long-click and picture handlers read it when the event
     * fires, so a recycled holder reports the row it currently shows.
     */
    StepAndCommentBean currentStepAndCommentBean;
    /**
     * 建议节点View
     */
    public LinearLayout llStep;
    public SimpleDraweeView simpleDraweeView, mheader;
    public TextView tvName, tvTime, tvType, tvRemark;
    public MyGirView girView;
    public LinearLayout llAddPoint;

    /**
     * 评论View
     */
    public LinearLayout llComment, llCommentHeader;


    /**
     * 评论
     */
    public TextView tvPingLun, tvZan;


    /**
     * 评论内容
     */
    public SimpleDraweeView mHeaderComment;
    public TextView tvNameComment, tvTimeComment, tvConten;
    public ImageView imZan;
    public LinearLayout llCommentClick, llZanClick, llCommentContent;

    public Space vSpace;
    public TextView tvDept;
    public TextView tvOthers;
    public TextView tvExpectTime;

    /**
     * Inflates item_suggestion_detail into the parent and looks up each child once; the context is
     * kept for colors, strings and the views built at runtime in showAddPointEmp.
     */
    public BaseDetailViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_suggestion_detail);
        this.context = context;

        llStep = $(R.id.ll_step);
        simpleDraweeView = $(R.id.v_node_icon);
        mheader = $(R.id.cim_header);
        tvName = $(R.id.tv_name);
        tvTime = $(R.id.tv_time);

        tvType = $(R.id.tv_node_type);
        tvRemark = $(R.id.tv_remark);

        girView = $(R.id.gv_pic);
        llAddPoint = $(R.id.ll_add_point);


        llComment = $(R.id.ll_comment);
        llCommentHeader = $(R.id.ll_comment_header);
        tvPingLun = $(R.id.tv_pinglun);
        tvZan = $(R.id.tv_zan);

        mHeaderComment = $(R.id.cim_header_comment);
        tvNameComment = $(R.id.tv_name_comment);
        tvTimeComment = $(R.id.tv_time_comment);
        tvConten = $(R.id.tv_content);
        imZan = $(R.id.im_zan);
        llCommentClick = $(R.id.ll_comment_click);
        llZanClick = $(R.id.ll_zan_click);
        llCommentContent = $(R.id.ll_comment_content);
        vSpace = $(R.id.space);
        tvDept = $(R.id.tv_dept);
        tvOthers = $(R.id.tv_others);

        tvExpectTime = $(R.id.tv_expect_time);
    }

    @Override
    public void setData(final StepAndCommentBean data) {
        super.setData(data);
        currentStepAndCommentBean = data;

        // Holders are recycled, so every section starts hidden here; without this reset a row
        // would keep the visibility left by the item bound before it.
        llStep.setVisibility(View.GONE);
        llComment.setVisibility(View.GONE);
        llCommentHeader.setVisibility(View.GONE);
        llCommentContent.setVisibility(View.GONE);
        vSpace.setVisibility(View.GONE);
        // The comment layout is used only when a comment bean exists and isComment is set; every
        // other row takes the step branch, which reads adviseReviewsBean.
        if (data.commentBean != null && data.isComment) {
            llStep.setVisibility(View.GONE);
            llComment.setVisibility(View.VISIBLE);
            CommentBean commentBean = data.commentBean;
            // The top row of the comment block acts as a header: it shows the like icon and the
            // comment and like counts from the outer bean instead of a comment body, and vSpace
            // separates it from the steps above.
            if (commentBean.isTopOne) {
                vSpace.setVisibility(View.VISIBLE);
                llCommentHeader.setVisibility(View.VISIBLE);
                llCommentContent.setVisibility(View.GONE);
                //点赞
                if (data.isLike) {
                    imZan.setImageResource(R.mipmap.zan_selected);
                } else {
                    imZan.setImageResource(R.mipmap.zan);
                }
                //相关的评论人数
                tvPingLun.setText(data.commentCounts + "");
                //相关的点赞人数
                tvZan.setText(data.likesCounts + "");
            } else {
                llCommentHeader.setVisibility(View.GONE);
                llCommentContent.setVisibility(View.VISIBLE);
                vSpace.setVisibility(View.GONE);
                //评论内容
                mHeaderComment.setImageURI(Uri.parse("https://assets.example/" + commentBean.headUrl + "-thumbnail.jpg"));
                // The department prefix is added only when userName is present; a null userName
                // shows an empty name.
                tvNameComment.setText(commentBean.userName == null ? "" : commentBean.departmentName + "-" + commentBean.userName);
                tvTimeComment.setText(DateUtil.change(commentBean.updateAt));
                tvConten.setText(commentBean.departmentName + "-" + commentBean.content != null ? commentBean.content : "");
            }
        } else {
            //建议节点
            llStep.setVisibility(View.VISIBLE);
            llComment.setVisibility(View.GONE);
            final AdviseReviewsBean bean = data.adviseReviewsBean;
            if (bean.showIcon == 1) {
                simpleDraweeView.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.icon_status_pending));
                tvType.setTextColor(ContextCompat.getColor(context, R.color.yellow2));
            } else if (bean.showIcon == 2) {
                simpleDraweeView.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.icon_status_done));
                tvType.setTextColor(ContextCompat.getColor(context, R.color.line_green));
            } else if (bean.showIcon == 3) {
                simpleDraweeView.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.icon_status_rejected));
                tvType.setTextColor(ContextCompat.getColor(context, R.color.plum_red));
            } else {
                simpleDraweeView.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.icon_status_processing));
                tvType.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
            }
            mheader.setImageURI(Uri.parse("https://assets.example/" + bean.processorHeadUrl + "-thumbnail.jpg"));
            // With no proxy, only the processor name is shown; with one, the agent label and the
            // proxy name follow in full-width brackets, for example "Name（Agent：ProxyName）".
            if (bean.proxyName == null || bean.proxyName.isEmpty()) {
                tvName.setText(LanguageUtil.getValueByString(bean.processorName, bean.processorEngName));
            } else {
                tvName.setText(LanguageUtil.getValueByString(bean.processorName, bean.processorEngName) + "（" +
                        context.getString(com.almetec.jy.jycreative.R.string.Advise_Review_Agent)
                        + "：" + LanguageUtil.getValueByString(bean.proxyName, bean.proxyEngName) + "）");
            }
            // Status 1 formats createAt with the review formatter; every other status shows
            // updateAt.
            if (bean.status == 1) {
                tvTime.setText(DateUtil.dateFormatReview(context, bean.createAt));
            } else {
                tvTime.setText(DateUtil.change(bean.updateAt));
            }

            tvType.setText(LanguageV2Util.getAdviseDetailStausText(bean.type, data.adviseReviewsBean));
            tvExpectTime.setVisibility(View.GONE);
            // The expected date is shown only on a done step (showIcon 2) whose expectDate is not
            // negative.
            if (bean.expectDate >= 0 && bean.showIcon == 2) {
                tvExpectTime.setVisibility(View.VISIBLE);
                tvExpectTime.setText(LanguageV2Util.getText("期望时间", data.adviseReviewsBean) + "：" + DateUtil.changeYearMonthDayHourMinute(data.adviseReviewsBean.expectDate));
            } else {
                tvExpectTime.setVisibility(View.GONE);
            }
            tvDept.setText("(" + LanguageUtil.getValueByString(bean.processorDepartmentName, bean.processorDepartmentEngName) + ")");
            // The earnings line is hidden by default and shown only for types 1, 2, 5, 6, 7 or 8
            // with showIcon 2 and earnings above zero; for example, type 3 with earnings 500 keeps
            // it hidden.
            tvOthers.setVisibility(View.GONE);
            //展示时间、部门名称，显示预期收益，奖励积分

            if ((data.adviseReviewsBean.type == 1 || data.adviseReviewsBean.type == 8 || data.adviseReviewsBean.type == 2
                    || data.adviseReviewsBean.type == 5 || data.adviseReviewsBean.type == 6 || data.adviseReviewsBean.type == 7)
                    && bean.showIcon == 2 && data.adviseReviewsBean.prospectiveEarnings > 0) {
                //预期收益
                if(data.adviseReviewsBean.prospectiveEarnings > 0 && bean.showIcon == 2){
                    tvOthers.setVisibility(View.VISIBLE);
                    tvOthers.setText(LanguageV2Util.getText("预期收益", data.adviseReviewsBean) +
                            "：" + data.adviseReviewsBean.prospectiveEarnings + LanguageV2Util.getText("元", data.adviseReviewsBean));
                }else {
                    tvOthers.setVisibility(View.GONE);
                }
            }
            // The remark, picture grid and reward-points area are hidden on every step bind, so a
            // recycled row never shows stale content there.
            tvRemark.setVisibility(View.GONE);
            girView.setVisibility(View.GONE);
            llAddPoint.setVisibility(View.GONE);
            // Reward points are shown only when the list is non-empty, the step status is 2 and
            // the first entry's status is 2; the status of later entries is not checked.
            if (data.adviseReviewsBean.usefulAdviseIntegrals != null &&
                    data.adviseReviewsBean.usefulAdviseIntegrals.size() > 0 && data.adviseReviewsBean.status == 2 && data.adviseReviewsBean.usefulAdviseIntegrals.get(0).status == 2) {
                showAddPointEmp(data);
            }
        }

        // Both click areas forward to onClick below, which picks the listener by view id.
        llCommentClick.setOnClickListener(this);
        llZanClick.setOnClickListener(this);

        // Returning true consumes the long press, so no ordinary click follows; with no listener
        // set, the press is consumed and ignored.
        llCommentContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onCommentItemLongClickListener != null) {
                    onCommentItemLongClickListener.onClick(currentStepAndCommentBean);
                }
                return true;
            }
        });
        // A tapped picture passes the step's whole resources list and the tapped position, so the
        // viewer can open at that image.
        girView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCheckLargePicListener.onClick(currentStepAndCommentBean.adviseReviewsBean.resources, position);
            }
        });
    }

    /**
     * Groups the integral entries into rows of two, then builds a label and one horizontal row per
     * group. A new group is appended when it is created and receives its second entry on the next
     * pass through the same reference. Example with three entries: i=0 creates A, adds e0 and
     * appends A; i=1 adds e1 to A; i=2 creates B, adds e2 and appends B, giving rows [e0, e1] and
     * [e2].
     */
    public void showAddPointEmp(StepAndCommentBean data) {
        llAddPoint.setVisibility(View.VISIBLE);
        List<List<AdviseIntegralsBean>> allToLines = new ArrayList<>();
        List<AdviseIntegralsBean> lineStrings = null;
        for (int i = 0; i < data.adviseReviewsBean.usefulAdviseIntegrals.size(); i++) {
            if ((i % 2) == 0) {
                lineStrings = new ArrayList<>();
            }
            lineStrings.add(data.adviseReviewsBean.usefulAdviseIntegrals.get(i));
            if (i % 2 == 0) {
                allToLines.add(lineStrings);
            }
        }

        // The container is reused across binds, so old rows are cleared first; otherwise every
        // bind would add another set of rows.
        llAddPoint.removeAllViews();
        TextView forNameText = new TextView(context);
        forNameText.setText(LanguageV2Util.getText("奖励积分", data));

        forNameText.setTextSize(12);
        forNameText.setTextColor(ContextCompat.getColor(context, R.color.grey_color1));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The label is indented 90dp, while the rows below use an 80dp indent and a fixed 40dp
        // height, both converted to pixels for the screen density.
        params2.setMargins(DensityUtils.dp2px(context, 90), 0, 0, 0);
        forNameText.setLayoutParams(params2);
        llAddPoint.addView(forNameText);
        if (allToLines.size() > 0) {
            for (int i = 0; i < allToLines.size(); i++) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 40));

                LinearLayout ll = new LinearLayout(context);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                param.setMargins(DensityUtils.dp2px(context, 80), 0, 0, 0);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                ll.setLayoutParams(param);
                for (int j = 0; j < allToLines.get(i).size(); j++) {
                    AdviseIntegralsBean containersBean = allToLines.get(i).get(j);
                    // Each entry becomes one AddPointView holding the user's avatar path,
                    // localized name and points, added left to right in the row.
                    AddPointView addPointView = new AddPointView(context, containersBean.userHeadUrl,
                            LanguageUtil.getValueByString(containersBean.userName, containersBean.userEngName), containersBean.points);
                    ll.addView(addPointView);
                }
                llAddPoint.addView(ll);
            }
        }
    }

    /**
     * Called from onClick when the like area is tapped; the owner must set it before the user can
     * tap.
     */
    OnDianzanClickListener onDianzanClickListener;

    public void setOnDianzanClickListener(OnDianzanClickListener onDianzanClickListener) {
        this.onDianzanClickListener = onDianzanClickListener;
    }

    public interface OnDianzanClickListener {
        void onClick(StepAndCommentBean currentStepAndCommentBean);
    }

    OnCommentClickListener onCommentClickListener;

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    public interface OnCommentClickListener {
        void onClick(StepAndCommentBean currentStepAndCommentBean);
    }

    OnCheckLargePicListener onCheckLargePicListener;

    public void setOnCheckLargePicListener(OnCheckLargePicListener onCheckLargePicListener) {
        this.onCheckLargePicListener = onCheckLargePicListener;
    }

    public interface OnCheckLargePicListener {
        void onClick(List<String> bigImagePath, int index);
    }

    /**
     * Dispatches on the clicked view's id; the like area and the comment area both register this
     * holder in setData, and other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zan_click:
                onDianzanClickListener.onClick(currentStepAndCommentBean);
                break;
            case R.id.ll_comment_click:
                onCommentClickListener.onClick(currentStepAndCommentBean);
                break;
        }
    }

    /**
     * Set by the owner and checked for null before use in the long-click handler set in setData.
     */
    private OnCommentItemLongClickListener onCommentItemLongClickListener;

    public void setOnCommentItemLongClickListener(OnCommentItemLongClickListener onCommentItemLongClickListener) {
        this.onCommentItemLongClickListener = onCommentItemLongClickListener;
    }

    public interface OnCommentItemLongClickListener {
        void onClick(StepAndCommentBean currentStepAndCommentBean);
    }
}
