// Stand-in for the Flutter embedding (io.flutter.embedding.android.RenderMode; not served by the registry):
// only the members this app calls.
package io.flutter.embedding.android;

public enum RenderMode {
    surface
}
