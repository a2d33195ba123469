/*
 * Feeds resource beans into a SimplePictureWidget as file entities and sets its preview-only mode
 * and optional title text.
 */
package com.almetec.jy.jycreative.bindingadapter;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.bean.tf4.ResourceDataBean;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.widget.common.SimplePictureWidget;

import java.util.List;

public class SimplePictureWidgetBindingAdapter {

    /**
     * Non-empty input replaces the widget's images and shows it. Null or empty input clears the
     * images but leaves visibility as it was. A missing if_only_preview defaults to false and is
     * applied in both cases.
     */
    @BindingAdapter(value = {"if_only_preview","simplePictureWidget_images"},requireAll = false)
    public static void hideAddPictureTitle(SimplePictureWidget simplePictureWidget, boolean if_only_preview, List<ResourceDataBean> resourcePojoBeans) {
        if (resourcePojoBeans != null && resourcePojoBeans.size() > 0) {
            simplePictureWidget.setVisibility(View.VISIBLE);
            // The JSON round trip converts each bean to a FileEntity by matching property names.
            List<FileEntity> images = JSON.parseArray(JSON.toJSONString(resourcePojoBeans), FileEntity.class);
            if (simplePictureWidget.getImages() != null) {
                // Clearing first makes a rebind replace the images rather than append to them.
                simplePictureWidget.getImages().clear();
            }
            // already uploaded images get status 3
            for (FileEntity fileEntity : images) {
                fileEntity.setStatus(3);
            }
            simplePictureWidget.addImages(images);
        } else {
            simplePictureWidget.clearImages();
        }
        simplePictureWidget.setOnlyPreview(if_only_preview);
    }


    @BindingAdapter(value = {"optional_title"})
    public static void setOptional(SimplePictureWidget simplePictureWidget,
                                   String optional_title) {
        // Skipped when the widget has no optional text view.
        if (simplePictureWidget.getOptionalTextView() != null) {
            simplePictureWidget.getOptionalTextView().setText(optional_title);
        }
    }
}
