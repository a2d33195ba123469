/*
 * Binds the seven views of CategoryActivity's layout to its fields by resource id, and clears
 * those fields again on reset. Each lookup uses ButterKnife's required-view path, so a missing id
 * throws instead of leaving a field null. The quoted field names are only used in that error
 * message.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

public class CategoryActivity$$ViewInjector<T extends CategoryActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair finds the view under source by id, then casts it to the field's type. The title bar,
   * breadcrumb row, search box, close icon, list and chosen-category row and text must all exist
   * in the inflated layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.ll_horizontal, "field 'llHorizontal'");
    target.llHorizontal = (LinearLayout) finder.castView(view, R.id.ll_horizontal, "field 'llHorizontal'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.im_close, "field 'imClose'");
    target.imClose = (ImageView) finder.castView(view, R.id.im_close, "field 'imClose'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rl_choose_category, "field 'rlChooseCategory'");
    target.rlChooseCategory = (RelativeLayout) finder.castView(view, R.id.rl_choose_category, "field 'rlChooseCategory'");
    view = finder.findRequiredView(source, R.id.tv_choose_category, "field 'tvChooseCategory'");
    target.tvChooseCategory = (TextView) finder.castView(view, R.id.tv_choose_category, "field 'tvChooseCategory'");
  }

  /**
   * Nulls every injected field so the activity no longer holds its views after unbinding.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.llHorizontal = null;
    target.etSearch = null;
    target.imClose = null;
    target.recyclerView = null;
    target.rlChooseCategory = null;
    target.tvChooseCategory = null;
  }
}
