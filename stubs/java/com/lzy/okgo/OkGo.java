// Stand-in for OkGo (com.lzy.okgo; not served by the registry): only the members this app calls.
// The app builds its own OkHttpClient and never hands it to OkGo, so OkGo only keeps the application.
package com.lzy.okgo;

import android.app.Application;

public class OkGo {

    private static OkGo instance;

    private Application context;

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
}
