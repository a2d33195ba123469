// Stand-in for the Flutter engine (io.flutter.embedding.engine.FlutterEngine; not served by the registry):
// only the members this app calls. No Dart VM runs: the engine holds the Dart executor (whose messenger
// carries the method channels, see io.flutter.plugin.common.MethodChannel), the navigation channel and the
// activity the engine is attached to. There are no plugins, so activity results go to nobody.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import io.flutter.embedding.android.ExclusiveAppComponent;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

public class FlutterEngine {

    private final DartExecutor dartExecutor;
    private final NavigationChannel navigationChannel;
    private final ActivityControlSurface activityControlSurface = new ActivityControlSurface() {
        private ExclusiveAppComponent<Activity> exclusiveActivity;

        @Override
        public void attachToActivity(ExclusiveAppComponent<Activity> exclusiveActivity, Lifecycle lifecycle) {
            // The engine belongs to one component at a time; the one it had is told to let go.
            if (this.exclusiveActivity != null && this.exclusiveActivity != exclusiveActivity) {
                this.exclusiveActivity.detachFromFlutterEngine();
            }
            this.exclusiveActivity = exclusiveActivity;
        }

        @Override
        public void detachFromActivity() {
            exclusiveActivity = null;
        }

        @Override
        public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
            return false;
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }
    };

    public FlutterEngine(Context context) {
        dartExecutor = new DartExecutor();
        navigationChannel = new NavigationChannel(dartExecutor);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    public ActivityControlSurface getActivityControlSurface() {
        return activityControlSurface;
    }
}
