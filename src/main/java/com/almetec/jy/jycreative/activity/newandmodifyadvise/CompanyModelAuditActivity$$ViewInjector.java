/*
 * Looks up the root layout and the swipe-menu list by id in the given source and casts each one
 * before storing it on the activity. Failing to find either view stops the binding.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CompanyModelAuditActivity$$ViewInjector<T extends CompanyModelAuditActivity>
        implements ButterKnife.Injector<T> {

   @Override
   public void inject(ButterKnife.Finder finder, final T target, Object source) {
      target.rlRoot = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'"), R.id.rl_root, "field 'rlRoot'");
      target.recyclerView = (SwipeMenuRecyclerView)finder.castView((View)finder.findRequiredView(source, 2131297214, "field 'recyclerView'"), 2131297214, "field 'recyclerView'");
   }

   @Override
   public void reset(T target) {
      // Reset sets both view fields to null, which releases the views the activity was holding.
      target.rlRoot = null;
      target.recyclerView = null;
   }
}
