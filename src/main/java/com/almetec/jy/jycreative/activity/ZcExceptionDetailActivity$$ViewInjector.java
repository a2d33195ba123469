/*
 * Binds the views of the exception detail screen to the activity's fields through ButterKnife's
 * injector contract. inject looks up each required view by resource id in the source, casts it to
 * the field's type and assigns it. reset clears the same eleven fields to null. inject must run
 * after the layout is set, because findRequiredView raises an error when an id is not found.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

public class ZcExceptionDetailActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.ZcExceptionDetailActivity> implements butterknife.ButterKnife.Injector<T>{

  @Override
  public void inject(butterknife.ButterKnife.Finder finder, final T target, final Object source) {
    // The string passed with each id only names the field in the error ButterKnife raises when the
    // view is missing or has the wrong type.
    target.titleBar = (TitleBar) finder.castView((View)finder.findRequiredView(source, 2131297564, "field 'titleBar'"), 2131297564, "field 'titleBar'");
    target.recyclerView = (RecyclerView) finder.castView((View)finder.findRequiredView(source, 2131297214, "field 'recyclerView'"), 2131297214, "field 'recyclerView'");
    target.llBottom = (LinearLayout) finder.castView((View)finder.findRequiredView(source, 2131296871, "field 'llBottom'"), 2131296871, "field 'llBottom'");
    target.rlLeft = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft'"), R.id.rl_left, "field 'rlLeft'");
    target.tvLeft = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'"), R.id.tv_left, "field 'tvLeft'");
    target.rlCenter = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_center, "field 'rlCenter'"), R.id.rl_center, "field 'rlCenter'");
    target.tvCenter = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'"), R.id.tv_center, "field 'tvCenter'");
    target.rlRight = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'"), R.id.rl_right, "field 'rlRight'");
    target.tvRight = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.rlTransfer = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_transfer, "field 'rlTransfer'"), R.id.rl_transfer, "field 'rlTransfer'");
    target.rlRefuse = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_refuse, "field 'rlRefuse'"), R.id.rl_refuse, "field 'rlRefuse'");
  }

  @Override
  public void reset(T target) {
    // Clearing every field that inject set lets the views be released; until inject runs again,
    // any use of these fields sees null.
    target.titleBar = null;
    target.recyclerView = null;
    target.llBottom = null;
    target.rlLeft = null;
    target.tvLeft = null;
    target.rlCenter = null;
    target.tvCenter = null;
    target.rlRight = null;
    target.tvRight = null;
    target.rlTransfer = null;
    target.rlRefuse = null;
  }
}
