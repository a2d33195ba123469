/*
 * LPA create-screen holder that, after the base constructor stores the view, context, config bean
 * and callback, fills its shown value before attaching listeners.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;

import com.almetec.jy.jycreative.basecallback.ILpaCreateCallBack;
import com.almetec.jy.jycreative.bean.LpaConfigBean;

public class LpaQualifiedViewHolder extends BaseLpaCreateViewHolder {
    public LpaQualifiedViewHolder(View view, Context context, LpaConfigBean bean, ILpaCreateCallBack callBack) {
        super(view, context, bean, callBack);
        setShowValue();
        //加事件监听
        initListener();
    }
}
