// Stand-in for the zbar scanner library (cn.bertsir.zbar.Qr.ScanResult; not served by the registry): only
// the members this app calls.
package cn.bertsir.zbar.Qr;

/** What a scan read. */
public class ScanResult {

    private final String content;

    public ScanResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
