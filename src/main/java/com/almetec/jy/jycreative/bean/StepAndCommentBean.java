/*
 * Bundles a comment flag, a like flag, comment and like counts, and an AdviseReviewsBean and a
 * CommentBean into one Serializable object. All fields are public and are set either directly or
 * through the full constructor, which stores each argument as given.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class StepAndCommentBean implements Serializable {
    public boolean isComment;
    public boolean isLike;
    public int commentCounts;
    public int likesCounts;
    public AdviseReviewsBean adviseReviewsBean;
    public CommentBean commentBean;

    private static final long serialVersionUID = -8946469651996638472L;

    public StepAndCommentBean() {
    }

    public StepAndCommentBean(boolean isComment, boolean isLike, int commentCounts, int likesCounts, AdviseReviewsBean adviseReviewsBean, CommentBean commentBean) {
        this.isComment = isComment;
        this.isLike = isLike;
        this.commentCounts = commentCounts;
        this.likesCounts = likesCounts;
        this.adviseReviewsBean = adviseReviewsBean;
        this.commentBean = commentBean;
    }
}
