/*
 * Callbacks from comment items: a reply with its comment pid, target Employee and CommentBean,
 * opening a file or picture list, a typed click carrying the comment's author, and a
 * value-plus-pid check.
 */
package com.almetec.jy.jycreative.basecallback;

import com.almetec.jy.jycreative.bean.CommentBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;

import java.util.List;

public interface ICommentCallBack {
    void onComment(long commentPid, Employee toUser, CommentBean childItem);

    void onCheckFile(FileEntity file);

    void onCheckPicClick(List<String> imgUrls, int position);

    void onClick(int value, long commentPid, String content, long createUserId, String realName);

    void onCheckEmployeesOrRead(int value, int pid);
}
