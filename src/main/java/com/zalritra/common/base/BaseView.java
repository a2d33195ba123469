package com.zalritra.common.base;

/**
 * MVP 的 View 层: 页面(Activity / Fragment)实现它, Presenter 通过它回调页面
 */
public interface BaseView {

    /**
     * 创建 Presenter, 页面创建时调用
     */
    void initPresenter();

    void showLoading(String tip);

    void stopLoading();

    void showErrorTip(String msg);
}
