/*
 * Result callback for a picture download, with separate success and failure signals and no
 * payload.
 */
package com.almetec.jy.jycreative.basecallback;

public interface IDownloadPicCallBack {
    void onSucess();

    void onFail();
}
