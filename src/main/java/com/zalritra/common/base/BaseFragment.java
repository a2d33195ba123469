/*
 * Base fragment for MVP pages: onCreate calls initPresenter on subclasses that implement BaseView,
 * and getPresenter builds presenter and model through their no-argument constructors, sets the
 * hosting activity as context and binds this fragment as the view.
 */
package com.zalritra.common.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Fragment 基类: 实现 BaseView 的子类在创建时通过 initPresenter 建立自己的 Presenter
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this instanceof BaseView) {
            ((BaseView) this).initPresenter();
        }
    }

    /**
     * 创建 Presenter 与 Model, 并把本页面作为 View 交给 Presenter
     */
    @SuppressWarnings("unchecked")
    public BasePresenter getPresenter(Class<? extends BasePresenter> presenterClass, Class<? extends BaseModel> modelClass) {
        try {
            BasePresenter presenter = presenterClass.newInstance();
            presenter.mContext = getActivity();
            // The cast throws ClassCastException on a fragment that does not implement BaseView.
            presenter.setVM((BaseView) this, modelClass.newInstance());
            return presenter;
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            throw new RuntimeException(e);
        }
    }
}
