/*
 * Shows each FileEntity as a remote thumbnail image with no status handling, using a row layout
 * given by the caller.
 */
package com.almetec.jy.jycreative.adapter;

import android.widget.ImageView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.utils.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SimplePreviewPictureAdapter extends BaseQuickAdapter<FileEntity, BaseViewHolder> {

    public SimplePreviewPictureAdapter(List<FileEntity> data, int selectImageLayout) {
        super(selectImageLayout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileEntity item) {
        // The thumbnail address is a fixed base, then the object key, then "-thumbnail.jpg".
        ImageUtil.showImageViewFromUrl(helper.getView(R.id.image), "https://files.example/" + item.getObjectKey() + "-thumbnail.jpg");
    }
}
