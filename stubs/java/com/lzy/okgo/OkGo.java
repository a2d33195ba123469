// Stand-in for OkGo (com.lzy.okgo; not served by the registry): only the members this app calls.
// OkGo keeps the application and the OkHttpClient that the app builds for it.
package com.lzy.okgo;

import android.app.Application;

import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;

    private Application context;

    private OkHttpClient okHttpClient;

    public static OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }
}
