// Stand-in for the Flutter engine (io.flutter.embedding.engine.plugins.activity.ActivityControlSurface; not
// served by the registry): only the members this app calls.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import io.flutter.embedding.android.ExclusiveAppComponent;

/** How an activity hands itself and its results to the engine's plugins. */
public interface ActivityControlSurface {

    void attachToActivity(ExclusiveAppComponent<Activity> exclusiveActivity, Lifecycle lifecycle);

    void detachFromActivity();

    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult);

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
