/*
 * Binds the seven period options of TimePopup from the inflated layout and clears them on reset.
 * inject finds each required view in source and casts it to its field type. The week option is
 * looked up by a numeric id, while the other six use named R.id constants.
 */
package com.almetec.jy.jycreative.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class TimePopup$$ViewInjector<T extends com.almetec.jy.jycreative.dialog.TimePopup>
    implements ButterKnife.Injector<T> {

  /**
   * A missing view stops injection with an error naming the field, so any fields after it stay
   * unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tv_season, "field 'tvSeason'");
    target.tvSeason = finder.castView(view, R.id.tv_season, "field 'tvSeason'");
    view = finder.findRequiredView(source, R.id.tv_half_year, "field 'tvHalfYear'");
    target.tvHalfYear = finder.castView(view, R.id.tv_half_year, "field 'tvHalfYear'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, 2131298312, "field 'tvWeek'");
    target.tvWeek = finder.castView(view, 2131298312, "field 'tvWeek'");
    view = finder.findRequiredView(source, R.id.tv_today, "field 'tvToday'");
    target.tvToday = finder.castView(view, R.id.tv_today, "field 'tvToday'");
  }

  /**
   * Nulling the fields lets the popup drop its references to the old views.
   */
  @Override public void reset(T target) {
    target.tvAll = null;
    target.tvMonth = null;
    target.tvSeason = null;
    target.tvHalfYear = null;
    target.tvYear = null;
    target.tvWeek = null;
    target.tvToday = null;
  }
}
