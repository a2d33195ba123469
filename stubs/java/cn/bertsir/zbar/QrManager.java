// Stand-in for the zbar scanner library (cn.bertsir.zbar.QrManager; not served by the registry): only the
// members this app calls. There is no camera here, so startScan only waits: nothing comes back unless the
// host plays the scanner and calls scanned(content), which hands that content to the waiting callback.
package cn.bertsir.zbar;

import android.app.Activity;

import cn.bertsir.zbar.Qr.ScanResult;

public class QrManager {

    private static final QrManager instance = new QrManager();

    private QrConfig options;
    private OnScanResultCallback resultCallback;

    public static QrManager getInstance() {
        return instance;
    }

    public QrManager init(QrConfig options) {
        this.options = options;
        return this;
    }

    /** Opens the scanner; the callback hears of the code read. */
    public void startScan(Activity activity, OnScanResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /** The host's side: a code was read. False when no scan was waiting. */
    public boolean scanned(String content) {
        OnScanResultCallback callback = resultCallback;
        resultCallback = null;
        if (callback == null) {
            return false;
        }
        callback.onScanSuccess(new ScanResult(content));
        return true;
    }

    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);
    }
}
