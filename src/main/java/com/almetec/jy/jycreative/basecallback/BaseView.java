/*
 * Callbacks a screen exposes so callers can get its Context and switch it between loading, error,
 * empty and completed states.
 */
package com.almetec.jy.jycreative.basecallback;

import android.content.Context;

public interface BaseView {
    public Context getContext();
    public void showLoading();
    public void hideLoading();
    public void showError();
    public void showEmpty();
    public void onRequestComplete();
}
