/*
 * Binds the take-photo, from-album and cancel labels of UploadImageMethodPopup and nulls them on
 * reset. The cancel label's id is tv_cancel while its field is tvCancle. Each lookup is required
 * and fails with that field name if the view is absent.
 */
package com.almetec.jy.jycreative.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class UploadImageMethodPopup$$ViewInjector<T extends com.almetec.jy.jycreative.dialog.UploadImageMethodPopup>
    implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_take_photo, "field 'tvTakePhoto'");
    target.tvTakePhoto = finder.castView(view, R.id.tv_take_photo, "field 'tvTakePhoto'");
    view = finder.findRequiredView(source, R.id.tv_from_album, "field 'tvFromAlbum'");
    target.tvFromAlbum = finder.castView(view, R.id.tv_from_album, "field 'tvFromAlbum'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancle'");
    target.tvCancle = finder.castView(view, R.id.tv_cancel, "field 'tvCancle'");
  }

  @Override public void reset(T target) {
    target.tvTakePhoto = null;
    target.tvFromAlbum = null;
    target.tvCancle = null;
  }
}
