/*
 * Form callbacks: edited topic text, an add-file request, and an end-time pick that passes the
 * ZcCreateExceptionBean.
 */
package com.almetec.jy.jycreative.basecallback;

import com.almetec.jy.jycreative.bean.ZcCreateExceptionBean;

public interface IZcCreateExceptionClickCallBack {
    void editTopicContent(String content);
    void onAddFile();

    void onChooseEndTimeClick(ZcCreateExceptionBean data);

}
