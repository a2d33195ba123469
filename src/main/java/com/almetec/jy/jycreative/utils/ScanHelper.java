package com.almetec.jy.jycreative.utils;

import android.app.Activity;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

/**
 * Opens the zbar scanner screen and hands its result to the caller.
 */
public class ScanHelper {

    public interface ScanCallback {
        void onScanSuccess(ScanResult result);
    }

    private static class ScanHelperHolder {
        private static final ScanHelper instance = new ScanHelper();
    }

    private ScanHelper() {
    }

    public static ScanHelper getInstance() {
        return ScanHelperHolder.instance;
    }

    /**
     * @param desText  the hint shown under the scan frame
     * @param scanType the zbar scan type (QrConfig.TYPE_QRCODE, TYPE_BARCODE or TYPE_ALL)
     */
    public void scan(String desText, int scanType, Activity activity, final ScanCallback callback) {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText(desText)
                .setScanType(scanType)
                .create();
        QrManager.getInstance().init(qrConfig).startScan(activity, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                callback.onScanSuccess(result);
            }
        });
    }
}
