/*
 * Click callback that reports a FileEntity together with a checked count.
 */
package com.almetec.jy.jycreative.basecallback;

import com.almetec.jy.jycreative.filepicker.model.FileEntity;

public interface IAttachmentCallBack {
    void onClick(int checkedNum, FileEntity entity);
}
