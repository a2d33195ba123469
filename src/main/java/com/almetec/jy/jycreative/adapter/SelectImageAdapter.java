/*
 * Shows one tile per FileEntity, and its status code picks the tile's image, message text,
 * progress bar, clock icon and delete button. The progress bar is then filled from the entity's
 * byte counts. setOnlyPreview can override the delete button on every tile.
 */
package com.almetec.jy.jycreative.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.utils.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SelectImageAdapter extends BaseQuickAdapter<FileEntity, BaseViewHolder> {

    /**
     * Boxed so it can be unset: while null, each status decides the delete button; once set, it
     * wins for all rows.
     */
    Boolean onlyPreview = null;

    public SelectImageAdapter(List<FileEntity> data, int selectImageLayout) {
        super(selectImageLayout, data);

    }

    //设置后，删除按钮按此值隐藏或显示
    public void setOnlyPreview(boolean onlyPreview) {
        this.onlyPreview = onlyPreview;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FileEntity item) {
        // Statuses 1 to 4 show the delete button and 5 hides it; any other value changes none of
        // these views, so a recycled tile keeps its previous state.
        if (item.getStatus() == 1) {
            // Status 1 shows a placeholder with the queued message and no progress bar, and status
            // 2 swaps in the uploading message and shows the bar.
            ImageUtil.showImageViewFromLocal(helper.getView(R.id.image), ContextCompat.getDrawable(getContext(), R.drawable.e_upload_bg));
            helper.setGone(R.id.tv_message, false);
            helper.setText(R.id.tv_message, R.string.queue_up);
            helper.setGone(R.id.progress_bar, true);
            helper.setGone(R.id.image_clock, false);
            helper.setGone(R.id.image_delete, false);
        } else if (item.getStatus() == 2) {
            ImageUtil.showImageViewFromLocal(helper.getView(R.id.image), ContextCompat.getDrawable(getContext(), R.drawable.e_upload_bg));
            helper.setGone(R.id.tv_message, false);
            helper.setText(R.id.tv_message, R.string.uploading);
            helper.setGone(R.id.progress_bar, false);
            helper.setGone(R.id.image_clock, true);
            helper.setGone(R.id.image_delete, false);
        } else if (item.getStatus() == 3) {
            // Status 3 loads a remote thumbnail whose address is the object key followed by
            // "-thumbnail.jpg".
            ImageUtil.showImageViewFromUrl(helper.getView(R.id.image), "https://files.example/" + item.getObjectKey() + "-thumbnail.jpg");
            helper.setGone(R.id.tv_message, true);
            helper.setText(R.id.tv_message, "");
            helper.setGone(R.id.progress_bar, true);
            helper.setGone(R.id.image_clock, true);
            helper.setGone(R.id.image_delete, false);
        } else if (item.getStatus() == 4) {
            ImageUtil.showImageViewFromLocal(helper.getView(R.id.image), ContextCompat.getDrawable(getContext(), R.drawable.e_upload_fail));
            helper.setGone(R.id.tv_message, true);
            helper.setText(R.id.tv_message, "");
            helper.setGone(R.id.progress_bar, true);
            helper.setGone(R.id.image_clock, true);
            helper.setGone(R.id.image_delete, false);
        } else if (item.getStatus() == 5) {/*数据为空添加按钮*/
            // Status 5 is the add-picture tile shown when there is no data, and it has no delete
            // button.
            ImageUtil.showImageViewFromLocal(helper.getView(R.id.image), ContextCompat.getDrawable(getContext(), R.mipmap.icon_addpic_unfocused));
            helper.setGone(R.id.tv_message, true);
            helper.setText(R.id.tv_message, "");
            helper.setGone(R.id.progress_bar, true);
            helper.setGone(R.id.image_clock, true);
            helper.setGone(R.id.image_delete, true);
        }
        ProgressBar bar = helper.getView(R.id.progress_bar);
        // Both sizes are cast to int before use; e.g. a total of 200 and a current of 50 show the
        // bar a quarter full.
        bar.setMax((int) item.getTotalSize());
        bar.setProgress((int) item.getCurrentSize());

        if (onlyPreview != null) {
            // true hides the delete button on every tile and false shows it, including on the add
            // tile.
            helper.setGone(R.id.image_delete, onlyPreview);
        }
    }
}
