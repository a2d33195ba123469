// Stand-in for the Flutter embedding (io.flutter.plugin.common.MethodChannel; not served by the registry):
// the members this app calls, plus the host's side. The Dart program is not part of this project, so the
// host (a test or the start program) plays it:
//  - Dart -> native: MethodChannel.find("wg/native_get").callFromDart(method, argumentsMap) runs the handler
//    the app set with setMethodCallHandler and returns a Reply that holds the answer once the app gives it.
//  - native -> Dart: every invokeMethod is kept in order (getCallsToDart()). With a handler set through
//    setDartHandler the call is answered by it, otherwise as Flutter answers a method Dart does not
//    handle: notImplemented.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.List;

public class MethodChannel {

    /** Every channel made, oldest first. */
    private static final List<MethodChannel> channels = new ArrayList<>();

    private final String name;
    private MethodCallHandler handler;
    private MethodCallHandler dartHandler;
    private final List<MethodCall> callsToDart = new ArrayList<>();

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.name = name;
        channels.add(this);
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        MethodCall call = new MethodCall(method, arguments);
        callsToDart.add(call);
        Result result = callback != null ? callback : new Reply();
        if (dartHandler != null) {
            dartHandler.onMethodCall(call, result);
        } else {
            result.notImplemented();
        }
    }

    // ---- the host's side ----

    /** The newest channel of this name (the one a newly created screen listens on), or null. */
    public static MethodChannel find(String name) {
        for (int i = channels.size() - 1; i >= 0; i--) {
            if (channels.get(i).name.equals(name)) {
                return channels.get(i);
            }
        }
        return null;
    }

    /** Calls the app's handler as Dart would; a channel without a handler answers notImplemented. */
    public Reply callFromDart(String method, Object arguments) {
        Reply reply = new Reply();
        if (handler != null) {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        } else {
            reply.notImplemented();
        }
        return reply;
    }

    /** What the app has sent to Dart on this channel, oldest first. */
    public List<MethodCall> getCallsToDart() {
        return callsToDart;
    }

    /** Lets the host answer the app's calls to Dart. */
    public void setDartHandler(MethodCallHandler dartHandler) {
        this.dartHandler = dartHandler;
    }

    /** An answer as it arrives: answered stays false until the handler replies (it may reply later). */
    public static class Reply implements Result {
        public boolean answered;
        public boolean notImplemented;
        public Object value;
        public String errorCode;
        public String errorMessage;
        public Object errorDetails;

        @Override
        public void success(Object result) {
            answered = true;
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answered = true;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.errorDetails = errorDetails;
        }

        @Override
        public void notImplemented() {
            answered = true;
            notImplemented = true;
        }
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
