// Stand-in for the Flutter embedding (io.flutter.plugin.common.MethodCall; not served by the registry):
// only the members this app calls.
package io.flutter.plugin.common;

import java.util.Map;

/** One call on a MethodChannel: the method name and its arguments (null or a Map, as Dart sends them). */
public final class MethodCall {

    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key; null when there are no arguments. Throws ClassCastException when they are not a map. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        throw new ClassCastException();
    }

    @Override
    public String toString() {
        return method + " " + arguments;
    }
}
