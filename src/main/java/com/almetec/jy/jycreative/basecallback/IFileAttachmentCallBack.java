/*
 * Attachment list callbacks: delete by position, and open the details of a FileEntity.
 */
package com.almetec.jy.jycreative.basecallback;

import com.almetec.jy.jycreative.filepicker.model.FileEntity;

public interface IFileAttachmentCallBack {
    void onDelete(int position);

    void onCheckDetail(FileEntity fileEntity);
}
