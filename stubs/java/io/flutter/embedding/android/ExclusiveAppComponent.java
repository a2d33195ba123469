// Stand-in for the Flutter embedding (io.flutter.embedding.android.ExclusiveAppComponent; not served by the
// registry): only the members this app calls.
package io.flutter.embedding.android;

/** A host component (here an Activity) that holds an engine alone until another one takes it. */
public interface ExclusiveAppComponent<T> {

    /** Called when another component takes the engine over. */
    void detachFromFlutterEngine();

    T getAppComponent();
}
