package com.almetec.jy.jycreative.utils;

import android.app.Dialog;
import android.content.Context;

public class LoadingHelper {

    /**
     * The holder class is initialised on the first getInstance call, creating exactly one instance
     * under JVM class-init locking.
     */
    private static class LoadingHelperHolder {
        private static final LoadingHelper instance = new LoadingHelper();
    }

    private LoadingHelper() {
    }

    /**
     * 获得该类的单例对象
     *
     * @return
     */
    public static LoadingHelper getInstance() {
        return LoadingHelperHolder.instance;
    }


    private Dialog loadingDialog;

    private Context loadingContext;


    private Dialog getLoadingView(Context context) {
        Dialog loadingDialog = DialogLoadding.createLoadingDialog(context, LanguageV2Util.getText("加载中"));
        return loadingDialog;
    }

    /**
     * 显示loading
     *
     * @param context
     */
    public void showLoading(Context context) {
        // The dialog is bound to the context it was built for. A call with another context
        // releases it and builds a new one for that context.
        if (loadingDialog != null && loadingContext != context) {
            onDestroy();
        }
        if (loadingDialog == null) {
            loadingDialog = getLoadingView(context);
            loadingContext = context;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        // Hiding also releases the dialog, so the next show builds a new one for its own context.
        onDestroy();
    }

    /**
     * 关闭并释放loading
     */
    public void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog=null;
            loadingContext = null;
        }
    }
}
