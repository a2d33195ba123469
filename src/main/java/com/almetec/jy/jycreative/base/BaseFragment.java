/*
 * Base class for the app's fragments: it subscribes to EventBus in onCreate and unsubscribes in
 * onDestroy, and refreshes views through updateView and then updateLocal when a language-change
 * event arrives. Filter state is restored from initView and saved in onDestroyView, through hooks
 * that subclasses override. It also builds explicit and action intents, sends permission checks
 * through EasyPermissions, and sends like or unlike requests whose results come back as Handler
 * messages (4, 5 or -2). Most helpers use mContext, so onCreate must run before they are called.
 */
package com.almetec.jy.jycreative.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.activity.CommentActivity;
import com.almetec.jy.jycreative.activity.filter.FilterRestoreInterface;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.basecallback.PermissionCheckCallBack;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.utils.LoadingHelper;
import com.zalritra.common.base.BaseView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment extends com.zalritra.common.base.BaseFragment implements BaseView, EasyPermissions.PermissionCallbacks, PermissionCheckCallBack, FilterRestoreInterface {
    /**
     * Holds the last value passed to setUserVisibleHint; false until the first call.
     */
    public boolean isVisible;
    public boolean isPrepared;
    public boolean mHasLoadedOnce;
    /**
     * Set in onCreate from the hosting activity's application; null before then.
     */
    MyApplication mainApp;
    /**
     * The hosting activity, captured in onCreate; intents, toasts and loading dialogs in this
     * class depend on it.
     */
    public Context mContext;

    private String getClassName() {
        return getClass().getName();
    }

    protected String getFilterCacheKey() {
        // The key joins the subclass's full class name, the company models id and the user id with
        // no separator, so each subclass, company model and user gets its own key; for example
        // "a.b.MyFragment" with 12 and 34 gives "a.b.MyFragment1234".
        return getClassName() + MyApplication.getMyApplication().getCompanyModelsId() + MyApplication.getMyApplication().getUserId_2();
    }

    protected String getFilterCacheKey(Class<?> otherClass) {
        // Same layout as the no-argument overload, but uses another class's name so this fragment
        // can reach the filter cache of that class.
        return otherClass.getName() + MyApplication.getMyApplication().getCompanyModelsId() + MyApplication.getMyApplication().getUserId_2();
    }

    /**
     * 更新多语言
     *
     * @param languageBean
     */
    @Subscribe
    public void onEventMainThread(EventFilterBean languageBean) {
        // Only events carrying eventBusUpdateLanguageBean refresh the view; any other
        // EventFilterBean is ignored.
        if (languageBean != null && languageBean.eventBusUpdateLanguageBean != null) {
            updateView();
        }
    }

    /**
     * 记录当前是否对用户可见
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        mContext = getActivity();
        // The cast assumes the application object is a MyApplication; any other type throws
        // ClassCastException.
        mainApp = (MyApplication) getActivity().getApplication();
        // Registration works because onEventMainThread is annotated with @Subscribe; onDestroy
        // unregisters, so each instance is registered only while it is alive.
        EventBus.getDefault().register(this);
    }

    public void initView() {
        // Subclasses that override restoreFilterData get their saved filter state back every time
        // their views are built.
        restoreFilterData();
    }

    public void updateView() {
        // Delegates to updateLocal, an empty hook that subclasses override to re-apply localized
        // text after a language change.
        updateLocal();
    }

    public void updateLocal() {

    }

    public void lazyLoad() {

    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onDestroyView() {
        // Saving happens before super.onDestroyView, while the subclass's views still exist and
        // can be read.
        saveFilterData();
        super.onDestroyView();
    }

    @Override
    public void restoreFilterData() {

    }

    @Override
    public void saveFilterData() {

    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        // Explicit intent aimed at cls through mContext; extras are attached only when a bundle is
        // given.
        intent.setClass(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivity(String action) {
        startActivity(action, null);
    }

    public void startActivity(String action, Bundle bundle) {
        Intent intent = new Intent();
        // Implicit intent: the system resolves the target from the action, and if no activity
        // handles it, Android throws ActivityNotFoundException.
        intent.setAction(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void finish() {
        // Closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    public void requestFailer(Handler handler) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            // A what of -2 marks a failed request; zanOrCancel sends it on failure, and a null
            // handler is skipped.
            msg.what = -2;
            handler.sendMessage(msg);
        }
    }

    public void showShortToast(Context context, String msg) {
        // A null or empty message shows no toast.
        if (msg == null || msg.isEmpty())
            return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(Context context, int resId) {
        // Unlike the String overload there is no guard; resId must name a string resource or
        // getString throws.
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus no longer holds a reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every concrete subclass must implement this; the int overload below is an empty default.
     */
    public abstract void getDate();

    public void getDate(int adminFlag) {
    }

    public void updateZan(int position, boolean zan) {
    }

    // 权限判断
    public void applicationPermission(Context context, String rationale, final int requestCode, String... perms) {
        // If every permission is held, hasPermission runs right away; otherwise noPermission asks
        // for them, and the answer arrives later through onRequestPermissionsResult with the same
        // requestCode.
        if (EasyPermissions.hasPermissions(context, perms)) {
            // 有权限
            hasPermission(context, requestCode);
        } else {
            // 没有权限
            noPermission(requestCode, rationale, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this object; without it those callbacks never run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void noPermission(int requestCode, String rationale, String... perms) {
        // Requests with this fragment as the host, so the result returns to this fragment's
        // onRequestPermissionsResult.
        EasyPermissions.requestPermissions(this, rationale, requestCode, perms);
    }

    @Override
    public void hasPermission(Context context, int requestCode) {

    }

    /**
     * 赞或取消赞
     *
     * @param position
     * @param data
     * @param handler
     */
    public void zanOrCancel(final int position, final AdviseBean data, final Handler handler, OnNetRequest onNetRequest) {
        // mContext must be a BaseActivity because its handlerMain is handed to OnNetRequest; any
        // other context throws ClassCastException.
        Api yzzApi = new Api(mContext, new OnNetRequest(mContext, true, ((BaseActivity) mContext).handlerMain) {
            @Override
            public void onSuccess(String jsonRs) {
                super.onSuccess(jsonRs);
                Message msg = handler.obtainMessage();
                // The code follows the liked state: liked means an unlike was sent and gives 4,
                // not liked gives 5; for example, an unliked item at position 2 gets what 5 and
                // arg1 2.
                msg.what = data.getIsLiked() ? 4 : 5;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // Failures reach the same handler with what -2.
                BaseFragment.this.requestFailer(handler);
            }
        });
        // The current liked state picks the request: not liked sends zan, liked sends cancelZan,
        // both by the item's id.
        if (!data.getIsLiked()) {//赞处理
            yzzApi.zan(data.getId());
        } else {//取消赞
            yzzApi.cancelZan(data.getId());
        }
    }

    public void toCommentActivity(Context mContext, AdviseBean mData, int position) {
        // Packs the bean under "adviseBean" and the position under "position", then starts
        // CommentActivity through the BaseActivity with request code 3; the context must be a
        // BaseActivity.
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("adviseBean", mData);
        mBundle.putInt("position", position);
        ((BaseActivity) mContext).onStartActivityForResult(CommentActivity.class, mBundle, 3);
    }

    @Override
    public void showLoading(String tip) {
        // The tip text is not passed on; LoadingHelper shows its indicator on the hosting
        // activity.
        LoadingHelper.getInstance().showLoading(mContext);
    }

    @Override
    public void stopLoading() {
        LoadingHelper.getInstance().hideLoading();
    }

    @Override
    public void showErrorTip(final String msg) {
        // Goes through showShortToast, so a null or empty message shows nothing.
        showShortToast(mContext,msg);
    }
}
