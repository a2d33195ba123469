// Stand-in for the Flutter engine (io.flutter.embedding.engine.systemchannels.NavigationChannel; not served
// by the registry): only the members this app calls. The route is kept for the host that plays the Dart side.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;

public class NavigationChannel {

    private String initialRoute;

    public NavigationChannel(DartExecutor dartExecutor) {
    }

    public void setInitialRoute(String initialRoute) {
        this.initialRoute = initialRoute;
    }

    public String getInitialRoute() {
        return initialRoute;
    }
}
