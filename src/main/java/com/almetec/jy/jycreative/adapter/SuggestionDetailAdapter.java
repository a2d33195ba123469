/*
 * Renders the timeline on a suggestion's detail page, where each row is a StepAndCommentBean
 * holding either a review step or a comment. Every row uses the same holder and layout. setData
 * first hides all optional sections, then uses isComment to fill either the step block (status
 * icon, processor, dates, earnings, remark, image grid, points rows) or the comment block (a
 * header with counts for the top comment, otherwise one comment). Taps on the comment area, the
 * like area and grid images go out through the single listener stored by
 * setOnSuggestionDetailAdapterClick.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AdviseIntegralsBean;
import com.almetec.jy.jycreative.bean.AdviseReviewsBean;
import com.almetec.jy.jycreative.bean.CommentBean;
import com.almetec.jy.jycreative.bean.StepAndCommentBean;
import com.almetec.jy.jycreative.utils.DensityUtil;
import com.almetec.jy.jycreative.utils.LongToDate;
import com.almetec.jy.jycreative.widget.AddPointView;
import com.almetec.jy.jycreative.widget.MyGirView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 合议评审适配器
 */

public class SuggestionDetailAdapter extends RecyclerArrayAdapter {

    /**
     * Used for colours, strings, dp conversion and building the views that setData adds at
     * runtime.
     */
    Context context;

    public SuggestionDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * There is only one view type, so step rows and comment rows share this holder, and setData
     * chooses which sections are visible.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<StepAndCommentBean> {
        LinearLayout llStep;
        SimpleDraweeView simpleDraweeView,mheader;//图标,头像
        TextView tvName,tvTime,tvType;//名字,时间,状态
        TextView tvRemark;//备注
        MyGirView girView;
        LinearLayout llAddPoint;//加分赏配
        LinearLayout llComment;//评论
        LinearLayout llCommentHeader;
        TextView tvPingLun, tvZan;
        SimpleDraweeView mHeaderComment;
        TextView tvNameComment;
        TextView tvTimeComment;
        TextView tvConten;
        ImageView imZan;
        LinearLayout llCommentClick;//评论icon点击事件
        LinearLayout llZanClick;
        LinearLayout llCommentContent;
        Space space;
        TextView tvDept;//状态添加部门
        TextView tvOthers;//预期收益
        TextView tvExpectTime;//期望完成时间

        /**
         * Each child is looked up by id once, when the holder is created, so that setData only has
         * to update the views it already holds.
         */
        public MyViewHolder(ViewGroup parentView) {
            super(parentView, R.layout.item_suggestion_detail);
            llStep = $(R.id.ll_step);
            simpleDraweeView =  $(R.id.simple_drawee_view);
            mheader = $(R.id.cim_header);
            tvName = $(R.id.tv_name);
            tvTime = $(R.id.tv_time);
            tvType = $(R.id.tv_status);
            tvRemark =  $(R.id.tv_remark);
            girView = $(R.id.gv_pic);
            llAddPoint = $(R.id.ll_add_point);
            llComment = $(R.id.ll_comment);
            llCommentHeader = $(R.id.ll_comment_header);
            tvPingLun = $(R.id.tv_pinglun);
            tvZan = $(R.id.tv_zan);
            mHeaderComment = $(R.id.cim_header_comment);
            tvNameComment = $(R.id.tv_name_comment);
            tvTimeComment =$(R.id.tv_time_comment);
            tvConten =  $(R.id.tv_content);
            imZan = $(R.id.im_zan);
            llCommentClick = $(R.id.ll_comment_click);
            llZanClick = $(R.id.ll_zan_click);
            llCommentContent = $(R.id.ll_comment_content);
            space =  $(R.id.space);
            tvDept = $(R.id.tv_dept);
            tvOthers = $(R.id.tv_others);
            tvExpectTime = $(R.id.tv_expect_time);

        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
        public void setData(final StepAndCommentBean data) {
            // Holders are recycled, so every optional section is reset to GONE first; otherwise a
            // reused row would keep sections left over from an earlier item.
            llStep.setVisibility(View.GONE);
            llComment.setVisibility(View.GONE);
            llCommentHeader.setVisibility(View.GONE);
            llCommentContent.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
            // isComment picks the comment block. Otherwise the row reads adviseReviewsBean and
            // draws a review step.
            if (data.isComment) {
                llStep.setVisibility(View.GONE);
                llComment.setVisibility(View.VISIBLE);
                CommentBean commentBean = data.commentBean;
                // Only the top comment shows the header with the comment and like totals, plus the
                // spacer. Later comments show only their own avatar, name, time and text.
                if (commentBean.isTopOne) {//第一条评论，显示左右两块布局
                    space.setVisibility(View.VISIBLE);
                    llCommentHeader.setVisibility(View.VISIBLE);
                    llCommentContent.setVisibility(View.GONE);
                    if (data.isLike) {//点赞状态
                        imZan.setImageResource(R.mipmap.zan_selected);
                    } else {
                        imZan.setImageResource(R.mipmap.zan);
                    }
                    // Appending "" turns the number into text, so setText shows the count itself
                    // and does not treat it as a resource id.
                    tvPingLun.setText(data.commentCounts + "");
                    tvZan.setText(data.likesCounts + "");
                } else {//不是第一条评论，只显示右侧布局
                    llCommentHeader.setVisibility(View.GONE);
                    llCommentContent.setVisibility(View.VISIBLE);
                    space.setVisibility(View.GONE);
                    // The avatar URI is built by placing headUrl between a fixed host prefix and a
                    // "-thumbnail.jpg" suffix.
                    mHeaderComment.setImageURI(Uri.parse("https://advise-images.example/"+commentBean.headUrl+"-thumbnail.jpg"));
                    // If userName is null the name line is empty. Otherwise it reads
                    // "department-user".
                    tvNameComment.setText(commentBean.userName == null ? "" : commentBean.departmentName+"-"+commentBean.userName);
                    tvTimeComment.setText(LongToDate.change(commentBean.updateAt));
                    tvConten.setText(commentBean.content == null ? "" : commentBean.content);
                }
            } else {//不是评论的话，显示步骤
                // Step rows show llStep and hide the comment block, the reverse of the branch
                // above.
                llStep.setVisibility(View.VISIBLE);
                llComment.setVisibility(View.GONE);
                final AdviseReviewsBean reviewsBean = data.adviseReviewsBean;
                // The codes 1, 2 and 3 each set their own icon and status-text colour. Any other
                // value gets the transfer icon with light blue.
                if (reviewsBean.showIcon == 1) {
                    simpleDraweeView.setImageResource(R.mipmap.icon_shenhe);
                    tvType.setTextColor(ContextCompat.getColor(context, R.color.yellow2));
                } else if (reviewsBean.showIcon == 2) {
                    simpleDraweeView.setImageResource(R.mipmap.ok);
                    tvType.setTextColor(ContextCompat.getColor(context, R.color.line_green));
                } else if (reviewsBean.showIcon == 3) {
                    simpleDraweeView.setImageResource(R.mipmap.icon_reject);
                    tvType.setTextColor(ContextCompat.getColor(context, R.color.plum_red));
                } else {
                    simpleDraweeView.setImageResource(R.mipmap.icon_transfer);
                    tvType.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                }
                // The processor avatar uses the same prefix-plus-"-thumbnail.jpg" pattern as the
                // comment avatars.
                mheader.setImageURI(Uri.parse("https://advise-images.example/"+reviewsBean.processorHeadUrl+"-thumbnail.jpg"));//头像信息
                //添加代理人信息
                if (reviewsBean.proxyName != null && !reviewsBean.proxyName.isEmpty()) {
                    // The + operators bind before the ternary, so a non-null processorName "A"
                    // with proxyName "B" displays as "A（代理人：B）". A null processorName displays
                    // nothing.
                    tvName.setText(reviewsBean.processorName == null ? "" : reviewsBean.processorName + "（代理人：" + reviewsBean.proxyName + "）");
                } else {
                    tvName.setText(reviewsBean.processorName == null ? "" : reviewsBean.processorName);
                }

                tvTime.setText(LongToDate.change(reviewsBean.updateAt));
                tvType.setVisibility(View.GONE);

                // The status label appears only when typeName is non-empty. Its colour was already
                // set by the showIcon branch above.
                if (reviewsBean.typeName != null && !reviewsBean.typeName.isEmpty()) {
                    tvType.setVisibility(View.VISIBLE);
                    tvType.setText(reviewsBean.typeName);
                } else {
                    tvType.setVisibility(View.GONE);
                }
                tvExpectTime.setVisibility(View.GONE);
                //期望完成日期
                if (reviewsBean.expectDate >= 0&&reviewsBean.showIcon==2) {
                    tvExpectTime.setVisibility(View.VISIBLE);
                    tvExpectTime.setText(context.getResources().getString(R.string.expect_finish_time)+"："+ LongToDate.changeYearMonthDate(data.adviseReviewsBean.expectDate));
                } else {
                    tvExpectTime.setVisibility(View.GONE);
                }
                tvOthers.setVisibility(View.GONE);
                //预期收益
                switch (data.adviseReviewsBean.type) {
                    case 1:
                    case 8:
                        if (data.adviseReviewsBean.prospectiveEarnings >= 0&&reviewsBean.showIcon==2) {
                            tvOthers.setVisibility(View.VISIBLE);
                            tvOthers.setText(context.getResources().getString
                                    (R.string.prospective_earnings) + "：" + data.adviseReviewsBean.prospectiveEarnings + "元");
                        } else {
                            tvOthers.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (data.adviseReviewsBean.prospectiveEarnings >= 0&&reviewsBean.showIcon==2) {
                            tvOthers.setVisibility(View.VISIBLE);
                            tvOthers.setText(context.getResources().getString
                                    (R.string.prospective_earnings) + "：" + data.adviseReviewsBean.prospectiveEarnings + "元");
                        } else {
                            tvOthers.setVisibility(View.GONE);
                        }
                        break;
                    case 5:
                        if (data.adviseReviewsBean.prospectiveEarnings >= 0&&reviewsBean.showIcon==2) {
                            tvOthers.setVisibility(View.VISIBLE);
                            tvOthers.setText(context.getResources().getString
                                    (R.string.prospective_earnings) + "：" + data.adviseReviewsBean.prospectiveEarnings + "元");
                        } else {
                            tvOthers.setVisibility(View.GONE);
                        }
                        break;
                    case 6:
                        if (data.adviseReviewsBean.prospectiveEarnings >= 0&&reviewsBean.showIcon==2) {
                            tvOthers.setVisibility(View.VISIBLE);
                            tvOthers.setText(context.getResources().getString
                                    (R.string.prospective_earnings) + "：" + data.adviseReviewsBean.prospectiveEarnings + "元");
                        } else {
                            tvOthers.setVisibility(View.GONE);
                        }
                        break;
                    case 7:
                        if (data.adviseReviewsBean.prospectiveEarnings >= 0&&reviewsBean.showIcon==2) {
                            tvOthers.setVisibility(View.VISIBLE);
                            tvOthers.setText(context.getResources().getString
                                    (R.string.submit_year_earnings) + "：" + data.adviseReviewsBean.prospectiveEarnings + "元");
                        } else {
                            tvOthers.setVisibility(View.GONE);
                        }
                        break;
                    // Any other type never shows an earnings line.
                    default:
                        tvOthers.setVisibility(View.GONE);
                        break;
                }
                tvRemark.setVisibility(View.GONE);
                // Type 1 steps never show the remark, even when content is filled in.
                if (reviewsBean.content != null && !reviewsBean.content.isEmpty() && reviewsBean.type != 1) {
                    tvRemark.setVisibility(View.VISIBLE);
                    tvRemark.setText(reviewsBean.content);
                } else {
                    tvRemark.setVisibility(View.GONE);
                }

                // The department is always shown in parentheses, with no null or empty check.
                tvDept.setText("("+reviewsBean.processorDepartmentName +")");


                girView.setVisibility(View.GONE);
                // The image grid appears only for type 5 with status 2. A new
                // SuggestionListImageAdapter over reviewsBean.resources is created on each bind.
                if (reviewsBean.type == 5 && reviewsBean.status == 2) {
                    girView.setVisibility(View.VISIBLE);
                    SuggestionListImageAdapter imageAdapter = new SuggestionListImageAdapter(reviewsBean.resources, context);
                    girView.setAdapter(imageAdapter);
                } else {
                    girView.setVisibility(View.GONE);
                }

                // The listener is attached on every bind, even when the grid is hidden. It passes
                // the step's resource list and the tapped position outward.
                girView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        suggestionDetailAdapterClickListener.girdClick(reviewsBean.resources, i);
                    }
                });
                // The points block needs all of these at once: type 1, 2, 6, 7, 8 or 11; showIcon
                // 2; status 2; and at least one entry in adviseIntegrals.
                if ((reviewsBean.type == 6 || reviewsBean.type == 7 || reviewsBean.type == 1 ||
                        reviewsBean.type == 2 || reviewsBean.type == 8 || reviewsBean.type == 11)
                        && reviewsBean.showIcon == 2 && reviewsBean.adviseIntegrals != null && reviewsBean.adviseIntegrals.size() > 0
                        && reviewsBean.status == 2) {
                    llAddPoint.setVisibility(View.VISIBLE);
                    List<AdviseIntegralsBean> adviseIntegralsBeans = null;
                    List<List<AdviseIntegralsBean>> all = new ArrayList<>();
                    //每两项分为一行
                    for (int i = 0; i < reviewsBean.adviseIntegrals.size(); i++) {
                        if (i % 2 == 0) {//偶数项
                            adviseIntegralsBeans = new ArrayList<>();
                        }
                        adviseIntegralsBeans.add(reviewsBean.adviseIntegrals.get(i));
                        if (i % 2 == 0) {//偶数项
                            all.add(adviseIntegralsBeans);
                        }
                    }

                    // The block is cleared before it is rebuilt, so a recycled holder does not
                    // pile up rows from earlier binds.
                    llAddPoint.removeAllViews();
                    // A heading TextView in 12sp grey is added first, indented 80dp, which matches
                    // the indent of the rows below it.
                    TextView textView = new TextView(context);
                    textView.setText(context.getString(R.string.integral_distribution));
                    textView.setTextSize(12);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.grey_color1));
                    LinearLayout.LayoutParams lptv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    lptv.setMargins(DensityUtil.dip2px(context, 80),0,0,0);
                    textView.setLayoutParams(lptv);
                    llAddPoint.addView(textView);
                    // Each pair becomes a horizontal LinearLayout indented 80dp, holding one
                    // AddPointView per entry built from the entry's head URL, name and points.
                    if (all != null && all.size() > 0) {
                        for (int i=0;i<all.size();i++) {
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            LinearLayout ll = new LinearLayout(context);
                            ll.setOrientation(LinearLayout.HORIZONTAL);
                            lp.setMargins(DensityUtil.dip2px(context, 80),0,0,0);
                            ll.setOrientation(LinearLayout.HORIZONTAL);
                            ll.setLayoutParams(lp);
                            for (int k = 0; k < all.get(i).size(); k++) {
                                AdviseIntegralsBean adviseIntegralsBean = all.get(i).get(k);
                                AddPointView addPointView = new AddPointView(context, adviseIntegralsBean.userHeadUrl, adviseIntegralsBean.userName, adviseIntegralsBean.points);
                                ll.addView(addPointView);
                            }
                            llAddPoint.addView(ll);
                        }
                    }


                } else {
                    llAddPoint.setVisibility(View.GONE);
                }
            }

            // The comment and like click areas are wired on every row, step rows included. Each
            // passes the whole bean to the stored listener, which is called directly, so one must
            // be registered before the user can tap.
            llCommentClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    suggestionDetailAdapterClickListener.commentClick(data);
                }
            });
            llZanClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    suggestionDetailAdapterClickListener.zanClick(data);
                }
            });
        }
    }

    /**
     * Replaces any earlier listener. The adapter holds only one at a time.
     */
    public void setOnSuggestionDetailAdapterClick(SuggestionDetailAdapterClickListener listener) {
        suggestionDetailAdapterClickListener = listener;
    }

    /**
     * The host screen implements this to handle comment taps, like taps and taps on grid images.
     */
    public interface SuggestionDetailAdapterClickListener {
        void commentClick(StepAndCommentBean data);

        void zanClick(StepAndCommentBean data);

        /**
         * resources is the step's image list, and position is the index of the tapped grid cell
         * within it.
         */
        void girdClick(List<String> resources, int position);
    }

    /**
     * This field is read by the click handlers set up in setData and assigned only through
     * setOnSuggestionDetailAdapterClick.
     */
    SuggestionDetailAdapterClickListener suggestionDetailAdapterClickListener;
}
