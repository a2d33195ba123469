/*
 * Decides WebView microphone requests: only audio-capture requests from HTTPS pages on one fixed
 * domain or its subdomains can be granted, and all others are denied. If the app already holds
 * RECORD_AUDIO the request is granted at once. Otherwise it is parked as the pending request while
 * the runtime permission dialog runs on the current activity, and the result callback grants or
 * denies it. Clearing the activity or starting another request denies the parked one, so at most
 * one waits at a time.
 */
package io.flutter.plugins.webviewflutter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.PermissionRequest;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.flutter.plugin.common.PluginRegistry;

final class WebViewPermissionManager implements PluginRegistry.RequestPermissionsResultListener {
  /**
   * Links the runtime permission result back to this manager; results with other codes are left to
   * other listeners.
   */
  private static final int RECORD_AUDIO_PERMISSION_REQUEST_CODE = 9247;

  private Activity activity;
  private PendingRequest pendingRequest;

  void setActivity(Activity activity) {
    // Without an activity no dialog result can arrive, so the parked request is denied rather than
    // left waiting.
    if (activity == null) {
      denyPendingRequest();
    }
    this.activity = activity;
  }

  void handlePermissionRequest(PermissionRequest permissionRequest) {
    if (!isTrustedAudioRequest(permissionRequest)) {
      permissionRequest.deny();
      return;
    }

    Activity currentActivity = activity;
    if (currentActivity == null) {
      permissionRequest.deny();
      return;
    }

    if (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.RECORD_AUDIO)
        == PackageManager.PERMISSION_GRANTED) {
      grantAudioCapture(permissionRequest);
      return;
    }

    // The earlier parked request is denied first, because the single slot is about to be
    // overwritten and that request would never get an answer.
    denyPendingRequest();
    pendingRequest = new PendingRequest(permissionRequest);
    ActivityCompat.requestPermissions(
        currentActivity,
        new String[] {Manifest.permission.RECORD_AUDIO},
        RECORD_AUDIO_PERMISSION_REQUEST_CODE);
  }

  void cancelPermissionRequest(PermissionRequest permissionRequest) {
    // Compares by identity, and a matching request is dropped without being denied.
    if (pendingRequest != null && pendingRequest.permissionRequest == permissionRequest) {
      pendingRequest = null;
    }
  }

  @Override
  public boolean onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode != RECORD_AUDIO_PERMISSION_REQUEST_CODE) {
      return false;
    }

    PendingRequest request = pendingRequest;
    // The slot is cleared before answering, so a repeated callback with this code finds null and
    // only reports the result as handled.
    pendingRequest = null;
    if (request == null) {
      return true;
    }

    // An empty grantResults array counts as refusal, and the origin is checked again before
    // granting.
    boolean granted = grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED
        && isTrustedAudioRequest(request.permissionRequest);
    if (granted) {
      grantAudioCapture(request.permissionRequest);
    } else {
      request.permissionRequest.deny();
    }
    return true;
  }

  // Only HTTPS pages on the trusted domain or one of its subdomains may capture audio.
  private boolean isTrustedAudioRequest(PermissionRequest permissionRequest) {
    if (!requestsAudioCapture(permissionRequest)) {
      return false;
    }

    Uri origin = permissionRequest.getOrigin();
    if (origin == null || !"https".equalsIgnoreCase(origin.getScheme())) {
      return false;
    }

    String host = origin.getHost();
    // The suffix branch needs at least one character before the dot: "a.trusted.example" (17
    // characters) matches at offset 1, while ".trusted.example" itself is too short and
    // "xtrusted.example" lacks the dot. Both comparisons ignore case.
    return host != null
        && ("trusted.example".equalsIgnoreCase(host)
            || (host.length() > ".trusted.example".length()
                && host.regionMatches(
                    true,
                    host.length() - ".trusted.example".length(),
                    ".trusted.example",
                    0,
                    ".trusted.example".length())));
  }

  private boolean requestsAudioCapture(PermissionRequest permissionRequest) {
    for (String resource : permissionRequest.getResources()) {
      if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
        return true;
      }
    }
    return false;
  }

  private void grantAudioCapture(PermissionRequest permissionRequest) {
    // Only audio capture is granted, even if the page asked for more resources.
    permissionRequest.grant(new String[] {PermissionRequest.RESOURCE_AUDIO_CAPTURE});
  }

  private void denyPendingRequest() {
    if (pendingRequest != null) {
      pendingRequest.permissionRequest.deny();
      pendingRequest = null;
    }
  }

  private static final class PendingRequest {
    final PermissionRequest permissionRequest;

    PendingRequest(PermissionRequest permissionRequest) {
      this.permissionRequest = permissionRequest;
    }
  }
}
