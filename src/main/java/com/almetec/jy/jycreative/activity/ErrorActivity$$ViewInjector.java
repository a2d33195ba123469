/*
 * Binds the error screen's image view and text view to the ErrorActivity fields through
 * ButterKnife's Finder, which fails with the quoted field name if a required view is missing or
 * has the wrong type; reset sets both fields back to null.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;

public class ErrorActivity$$ViewInjector<T extends ErrorActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_error, "field 'imageError'");
        target.imageError = (ImageView) finder.castView(view, R.id.image_error, "field 'imageError'");
        view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError'");
        target.tvError = (TextView) finder.castView(view, R.id.tv_error, "field 'tvError'");
    }

    @Override
    public void reset(T target) {
        target.imageError = null;
        target.tvError = null;
    }
}
