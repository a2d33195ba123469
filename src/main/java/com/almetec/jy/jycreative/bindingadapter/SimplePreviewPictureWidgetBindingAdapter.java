/*
 * Shows resource beans as images in a SimplePreviewPictureWidget and hides its card when there are
 * none.
 */
package com.almetec.jy.jycreative.bindingadapter;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.tf4.ResourceDataBean;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.widget.common.SimplePreviewPictureWidget;

import java.util.List;

public class SimplePreviewPictureWidgetBindingAdapter {
    @BindingAdapter("simpleImagePreviews")
    public static void hideAddPictureTitle(SimplePreviewPictureWidget simplePreviewPictureWidget,List<ResourceDataBean> resourcePojoBeans) {
        // Visibility is toggled on the child with id cv, not on the widget itself.
        if (resourcePojoBeans!=null&&resourcePojoBeans.size()>0) {
            simplePreviewPictureWidget.findViewById(R.id.cv).setVisibility(View.VISIBLE);
            // Beans become FileEntity objects through a JSON round trip, and their status is left
            // as converted.
            List<FileEntity> images = JSON.parseArray(JSON.toJSONString(resourcePojoBeans),FileEntity.class);
            if(simplePreviewPictureWidget.getImages() != null) {
                simplePreviewPictureWidget.getImages().clear();
            }
            simplePreviewPictureWidget.addImages(images);
        } else {
            // Hiding does not clear the stored images.
            simplePreviewPictureWidget.findViewById(R.id.cv).setVisibility(View.GONE);
        }
    }
}
