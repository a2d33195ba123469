/*
 * Shows a meeting's score, its number of raters and, when a rating is still needed, an area that
 * opens the rating. bindData stores the MeetingBean taken from the MeetingCreateBean. The click
 * listener set in the constructor sends that stored bean with the current adapter position to the
 * callback, and it sends null if the area is clicked before the first bind.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

/**
 * 评分
 */
public class MeetingRatingViewHolder extends BaseViewHolder {
    private RatingBar ratingBar;
    private TextView tvScore;
    private TextView tvCommentNo, tvCommentImmediately;
    private RelativeLayout rlComment;
    /**
     * Replaced on every bind, so a click sends the bean of the row shown now, not the one the
     * holder was built for.
     */
    private MeetingBean meetingBean;

    public MeetingRatingViewHolder(View itemView, Context context, ICommonClickCallBack<MeetingBean> iOnAddClickCallBack) {
        super(itemView, context);
        ratingBar = itemView.findViewById(R.id.rating_bar);
        tvScore = itemView.findViewById(R.id.tv_score);
        tvCommentNo = itemView.findViewById(R.id.tv_comment_no);
        tvCommentImmediately = itemView.findViewById(R.id.tv_comment_immediately);
        rlComment = itemView.findViewById(R.id.rl_comment);
        // The label is fixed, so it is set once here rather than on every bind.
        tvCommentImmediately.setText(LanguageV2Util.getText("立即评价") + ">");
        rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iOnAddClickCallBack.onClick(getAdapterPosition(), meetingBean);
            }
        });
    }

    public void bindData(MeetingCreateBean bean) {
        meetingBean = bean.getMeetingBean();
        // The rater count is inserted into the has_comment format string and the result is wrapped
        // in parentheses.
        tvCommentNo.setText("(" + String.format(context.getString(R.string.has_comment), bean.getMeetingBean().getEmeetingScoreUserCount()) + ")");
        // The same score drives both the text, with a localized unit label appended, and the star
        // bar below.
        tvScore.setText(bean.getMeetingBean().getScore() + LanguageV2Util.getText("分"));
        ratingBar.setRating(bean.getMeetingBean().getScore());
        // When no rating is needed the area is GONE, so its click listener can't be reached for
        // that row.
        if (bean.getMeetingBean().getNeedScore()) {
            rlComment.setVisibility(View.VISIBLE);
        } else {
            rlComment.setVisibility(View.GONE);
        }
    }

}
