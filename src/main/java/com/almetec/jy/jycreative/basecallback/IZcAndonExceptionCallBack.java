/*
 * Callbacks to report an exception type or view its detail, each receiving the
 * ZcExceptionTypeBean.
 */
package com.almetec.jy.jycreative.basecallback;

import com.almetec.jy.jycreative.bean.ZcExceptionTypeBean;

public interface IZcAndonExceptionCallBack {
    void onReportException(ZcExceptionTypeBean data);

    void onCheckExceptionDetail(ZcExceptionTypeBean data);

}
