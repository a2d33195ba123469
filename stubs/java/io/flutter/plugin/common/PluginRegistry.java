// Stand-in for the Flutter embedding (io.flutter.plugin.common.PluginRegistry; not served by the registry):
// only the members this app calls.
package io.flutter.plugin.common;

public interface PluginRegistry {

    /** Told of the result of a permission request; true when the code was its own. */
    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
