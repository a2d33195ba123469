/*
 * A full-size overlay that shows either a loading state (an animated image and a wait message), an
 * error state (an error image, a network message and an optional retry button), or nothing at all.
 * The layout is inflated once in the constructor, and showLoading, showError and hide then reuse
 * its views. Clicks on the retry button go to a listener that callers register. The button is
 * shown only if that listener is set before showError runs.
 */
package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;

/**
 * Loading页面
 */
public class CustomLoadingView extends RelativeLayout implements View.OnClickListener {

    private View view;
    private ImageView imageView;
    private TextView textView;
    private TextView btnError;
    /**
     * Set through setOnRetryLoadListener and null until then; showError and onClick both check it.
     */
    private RetryLoadListener retryLoadListener;
    private AnimationDrawable animationDrawable;

    public CustomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        // The view is inflated from the application context with a null root, so the XML root's
        // own layout params are dropped and the match-parent params built below are used instead.
        view = LayoutInflater.from(MyApplication.getInstance())
                .inflate(R.layout.custom_loading, null);
        imageView = (ImageView) view.findViewById(R.id.imageViewLoading);
        textView = (TextView) view.findViewById(R.id.textViewMessage);
        btnError = (TextView) view.findViewById(R.id.buttonLoading);
        btnError.setOnClickListener(this);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(view, layoutParams);
    }

    public void showLoading() {
        this.setVisibility(VISIBLE);
        stopAnimation();
        // The background has to be replaced before getBackground is read, and the cast only holds
        // if this drawable is an animation list.
        imageView.setBackgroundResource(R.drawable.loading_animal);
        animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        // Each call resets the message and hides the retry button, so switching from the error
        // state back to loading leaves no stale error UI.
        textView.setText(MyApplication.getInstance().getString(R.string.please_wait));
        btnError.setVisibility(GONE);
    }

    private void stopAnimation() {
    }

    public void hide() {
        stopAnimation();
        this.setVisibility(GONE);
    }

    public void showError() {
        this.setVisibility(VISIBLE);
        stopAnimation();
        imageView.setBackgroundResource(R.mipmap.define_error);
        textView.setText(MyApplication.getInstance().getString(R.string.bad_network));
        // The button is shown or hidden only when showError runs, so a listener set afterwards
        // does not reveal it until the next showError.
        btnError.setVisibility(retryLoadListener == null ? GONE : VISIBLE);
        btnError.requestFocus();
    }

    @Override
    public void onClick(View view) {

        // This view registers itself only on the retry button, so any click that reaches here came
        // from that button.
        if (retryLoadListener != null) {
            retryLoadListener.retryLoad();
        }
    }

    public void setOnRetryLoadListener(RetryLoadListener retryLoadListener) {
        this.retryLoadListener = retryLoadListener;
    }

    public interface RetryLoadListener {
        void retryLoad();
    }
}
