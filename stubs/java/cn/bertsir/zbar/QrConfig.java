// Stand-in for the zbar scanner library (cn.bertsir.zbar.QrConfig; not served by the registry): only the
// members this app calls.
package cn.bertsir.zbar;

/** How the scanner screen looks and what it reads. */
public class QrConfig {

    private String desText;
    private int scanType;

    public static class Builder {
        private final QrConfig config = new QrConfig();

        /** The hint under the scan frame. */
        public Builder setDesText(String desText) {
            config.desText = desText;
            return this;
        }

        /** Which codes are read (QR codes, bar codes or both). */
        public Builder setScanType(int scanType) {
            config.scanType = scanType;
            return this;
        }

        public QrConfig create() {
            return config;
        }
    }
}
