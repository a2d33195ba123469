/*
 * Binds the PDF view and the title bar of WebViewPdfActivity's layout into its fields in inject,
 * throwing if either id is not found, and sets both back to null in reset.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.github.barteksc.pdfviewer.PDFView;

public class WebViewPdfActivity$$ViewInjector<T extends WebViewPdfActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.view_pdf, "field 'pdfView'");
      target.pdfView = finder.castView(view, R.id.view_pdf, "field 'pdfView'");
      view = finder.findRequiredView(source, 2131297564, "field 'titleBar'");
      target.titleBar = finder.castView(view, 2131297564, "field 'titleBar'");
    }

    /**
     * Clears the two fields that inject sets.
     */
    @Override public void reset(T target) {
      target.pdfView = null;
      target.titleBar = null;
    }
  }
