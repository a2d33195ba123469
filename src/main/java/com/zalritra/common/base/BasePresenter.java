package com.zalritra.common.base;

import android.content.Context;

/**
 * MVP 的 Presenter 层, 持有页面(View)与数据(Model)
 *
 * @param <V> 页面
 * @param <M> 数据
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {
    public Context mContext;
    public V mView;
    public M mModel;

    /**
     * 关联页面与数据, 由页面的 getPresenter 调用
     */
    public void setVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
    }
}
