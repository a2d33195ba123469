// Stand-in for the Flutter embedding (io.flutter.plugin.common.BinaryMessenger; not served by the registry).
// No bytes cross to a Dart VM here: a messenger only names the engine a MethodChannel belongs to.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
