/*
 * Binds eleven view fields of MeetingDetailActivity for ButterKnife. inject must run after the
 * layout with these ids is in place, because every lookup is required and fails when the id is
 * absent. reset is its counterpart and clears exactly the fields that inject assigned.
 */
package com.almetec.jy.jycreative.activity.emeeting;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class MeetingDetailActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.emeeting.MeetingDetailActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.titleBar = finder.castView(finder.findRequiredView(source, 2131297564, "field 'titleBar'"), 2131297564, "field 'titleBar'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, 2131297214, "field 'recyclerView'"), 2131297214, "field 'recyclerView'");
    target.myGirView = finder.castView(finder.findRequiredView(source, R.id.my_grid_view, "field 'myGirView'"), R.id.my_grid_view, "field 'myGirView'");
    target.rlBottom = finder.castView(finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'"), R.id.rl_bottom, "field 'rlBottom'");
    target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.list_swipe_refresh, "field 'swipeRefreshLayout'"), R.id.list_swipe_refresh, "field 'swipeRefreshLayout'");
    // mGrayLayout is declared as a plain View, so a direct cast replaces castView's typed cast and
    // its field-named error message.
    target.mGrayLayout = (View) finder.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    target.commentLL = finder.castView(finder.findRequiredView(source, R.id.ll_comment, "field 'commentLL'"), R.id.ll_comment, "field 'commentLL'");
    target.pictureIV = finder.castView(finder.findRequiredView(source, R.id.iv_picture, "field 'pictureIV'"), R.id.iv_picture, "field 'pictureIV'");
    target.imageScrollView = finder.castView(finder.findRequiredView(source, R.id.hsv_img_scrollview, "field 'imageScrollView'"), R.id.hsv_img_scrollview, "field 'imageScrollView'");
    target.commentET = finder.castView(finder.findRequiredView(source, R.id.et_comment, "field 'commentET'"), R.id.et_comment, "field 'commentET'");
    target.atIV = finder.castView(finder.findRequiredView(source, R.id.iv_call, "field 'atIV'"), R.id.iv_call, "field 'atIV'");
  }

  /**
   * Nulls every field that inject set, so the target drops its view references; a field added to
   * inject needs a matching line here.
   */
  public void reset(T target) {
    target.titleBar = null;
    target.recyclerView = null;
    target.myGirView = null;
    target.rlBottom = null;
    target.swipeRefreshLayout = null;
    target.mGrayLayout = null;
    target.commentLL = null;
    target.pictureIV = null;
    target.imageScrollView = null;
    target.commentET = null;
    target.atIV = null;
  }
}
