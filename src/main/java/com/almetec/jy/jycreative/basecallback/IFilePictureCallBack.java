/*
 * Picture list callbacks: delete takes the FileEntity itself, detail takes a position, and add
 * takes nothing.
 */
package com.almetec.jy.jycreative.basecallback;

import com.almetec.jy.jycreative.filepicker.model.FileEntity;

public interface IFilePictureCallBack {
    void onDelete(FileEntity fileEntity);

    void onCheckDetail(int position);

    void onAdd();


}
