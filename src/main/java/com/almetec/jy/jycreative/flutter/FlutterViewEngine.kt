package com.almetec.jy.jycreative.flutter

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.LifecycleOwner

import io.flutter.embedding.android.ExclusiveAppComponent
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine

/**
 * Ties a (cached) FlutterEngine to one activity and the FlutterView it shows, so a plain activity
 * can host Flutter. FlutterPageActivity attaches itself first, then its view, forwards activity and
 * permission results, and detaches in onDestroy before the engine leaves the cache.
 */
class FlutterViewEngine(val engine: FlutterEngine) {

    private var flutterView: FlutterView? = null

    /**
     * The engine belongs to one activity at a time; attaching here tells the one it had before to
     * let go (ExclusiveAppComponent.detachFromFlutterEngine).
     */
    fun attachToActivity(activity: ExclusiveAppComponent<Activity>) {
        engine.activityControlSurface.attachToActivity(
            activity,
            (activity.appComponent as LifecycleOwner).lifecycle
        )
    }

    fun attachFlutterView(flutterView: FlutterView) {
        this.flutterView = flutterView
        flutterView.attachToFlutterEngine(engine)
    }

    /**
     * Lets the view and the activity go; the engine itself stays alive for whoever takes it next.
     */
    fun detachActivity() {
        flutterView?.detachFromFlutterEngine()
        flutterView = null
        engine.activityControlSurface.detachFromActivity()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        engine.activityControlSurface.onActivityResult(requestCode, resultCode, data)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        engine.activityControlSurface.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
