/*
 * Copies a login response into local storage and into the MyApplication singleton's session
 * fields. These cover the tokens, ids, passport, company settings and, through refreshUser, the
 * user's profile values. The whole object is written locally under "JYCreateL1" before any field
 * is set, and the login flag is set only after the ids and passport.
 */
package com.almetec.jy.jycreative.utils;

import android.content.Context;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.bean.LoginBean;

public class LoginInfoSave {
    /**
     * Read once when the class is first used; every later call reuses this reference.
     */
    public static MyApplication myApplication = MyApplication.getMyApplication();
    /**
     * 保存登录信息，包括登录人信息，用户信息等
     * @param activity
     * @param loginBean
     */
    public static void saveInfo(Context activity, LoginBean loginBean) {
        OutputUtil<LoginBean> outputUtil = new OutputUtil<LoginBean>();
        outputUtil.writeObjectIntoLocal(activity, "JYCreateL1", loginBean);
        myApplication.setToken(loginBean.token);
        myApplication.setAccessToken(loginBean.accessToken);
        // The account id is stored in its string form through concatenation.
        myApplication.setAccountId(loginBean.accountId + "");
        refreshUser(loginBean);
        myApplication.setPassprot(loginBean.passport);
        myApplication.setCompanyId(loginBean.companyId);
        myApplication.setHasLogin("hasLogin");
        // Without a company object, the earlier area-report setting stays unchanged.
        if (loginBean.company != null) {
            myApplication.setIsAreaReport(loginBean.company.isAreaReport);
        }
    }

    /**
     * 旧的原生登录页的写法：context 用于本地保存，activity 为发起登录的界面
     */
    public static void saveInfo(Context context, Context activity, LoginBean loginBean) {
        // The activity argument is ignored; only context is passed on for local saving.
        saveInfo(context, loginBean);
    }

    public static void refreshUser(LoginBean loginBean) {
        // Without a user object no profile values change, so any values from an earlier login
        // remain.
        if (loginBean.user != null) {
            myApplication.setMyPoint(loginBean.user.point);
            myApplication.setMyAllPoint(loginBean.user.allPoint);
            myApplication.setHeaderUrl(loginBean.user.headUrl);
            myApplication.setUserName(loginBean.user.name);
            myApplication.setUserId(loginBean.user.id);
            myApplication.setIsAuthority(loginBean.user.authority);
            myApplication.setStoreType(loginBean.user.storeType);
        }
    }
}
