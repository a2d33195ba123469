/*
 * Pairs an integer type code with at most one payload: a file entity, a comment, an andon
 * exception or an exception review. Each constructor sets the type and one payload and leaves the
 * other payloads null; setters can change any field later. The class supports Java serialization
 * only, with no Parcel form.
 */
package com.almetec.jy.jycreative.bean;

import com.almetec.jy.jycreative.filepicker.model.FileEntity;

import java.io.Serializable;

public class ZcExceptionDetailCreateBean implements Serializable{
    private int type;//-1：正常、0：文本、1:分割线，2：图片加问题 3,：文件,4：对头；5 发起人；6：评估内容；7：评估人；8,:处理内容
    private FileEntity fileEntity;
    private CommentBean commentBean;
    private ZcAndonExceptionBean zcAndonException;
    private ZcExceptionReviewBean zcExceptionReviewBean;

    /**
     * Type-only entry; all four payload fields stay null.
     */
    public ZcExceptionDetailCreateBean(int type) {
        this.type = type;
    }

    /**
     * There are four two-argument overloads, so a bare null second argument does not compile. Cast
     * it to the intended payload type to pick the constructor.
     */
    public ZcExceptionDetailCreateBean(int type, FileEntity fileEntity) {
        this.type = type;
        this.fileEntity = fileEntity;
    }

    public ZcExceptionDetailCreateBean(int type, CommentBean commentBean) {
        this.type = type;
        this.commentBean = commentBean;
    }

    public ZcExceptionDetailCreateBean(int type, ZcAndonExceptionBean zcAndonException) {
        this.type = type;
        this.zcAndonException = zcAndonException;
    }

    public ZcExceptionDetailCreateBean(int type, ZcExceptionReviewBean zcExceptionReviewBean ) {
        this.type = type;
        this.zcExceptionReviewBean = zcExceptionReviewBean;
    }

    public ZcExceptionReviewBean getZcExceptionReviewBean() {
        return zcExceptionReviewBean;
    }

    public void setZcExceptionReviewBean(ZcExceptionReviewBean zcExceptionReviewBean) {
        this.zcExceptionReviewBean = zcExceptionReviewBean;
    }

    public ZcAndonExceptionBean getZcAndonException() {
        return zcAndonException;
    }

    public void setZcAndonException(ZcAndonExceptionBean zcAndonException) {
        this.zcAndonException = zcAndonException;
    }

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FileEntity getFileEntity() {
        return fileEntity;
    }

    public void setFileEntity(FileEntity fileEntity) {
        this.fileEntity = fileEntity;
    }


}
