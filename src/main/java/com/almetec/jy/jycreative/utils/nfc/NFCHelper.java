package com.almetec.jy.jycreative.utils.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Parcelable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Reads NFC tags for the activity that owns it. Added as a lifecycle observer, it lets the
 * activity receive tags while it is resumed (foreground dispatch), so each tag arrives as a new
 * intent. A device without NFC simply never delivers a tag.
 */
public class NFCHelper implements LifecycleObserver {

    private final Activity activity;
    private final NfcAdapter nfcAdapter;
    private final PendingIntent pendingIntent;

    public NFCHelper(Activity activity) {
        this.activity = activity;
        this.nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        this.pendingIntent = PendingIntent.getActivity(activity, 0, intent, flags);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(activity, pendingIntent, null, null);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(activity);
        }
    }

    /**
     * The content of the tag in the intent: the text of its first NDEF record, or, for a tag
     * without NDEF data, its id in hex. An intent without a tag gives "".
     */
    public String readNFCFromTag(Intent intent) {
        if (intent == null) {
            return "";
        }
        Parcelable[] rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (rawMessages != null && rawMessages.length > 0) {
            NdefMessage message = (NdefMessage) rawMessages[0];
            NdefRecord[] records = message.getRecords();
            if (records.length > 0) {
                return parseRecord(records[0]);
            }
        }
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            return toHex(tag.getId());
        }
        return "";
    }

    /**
     * A well-known text record keeps its text without the status byte and language code; a URI
     * record gives its URI; any other record gives its payload as UTF-8.
     */
    private String parseRecord(NdefRecord record) {
        byte[] payload = record.getPayload();
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
            Charset charset = (payload[0] & 0x80) == 0 ? Charset.forName("UTF-8") : Charset.forName("UTF-16");
            int languageLength = payload[0] & 0x3F;
            return new String(payload, languageLength + 1, payload.length - languageLength - 1, charset);
        }
        if (record.toUri() != null) {
            return record.toUri().toString();
        }
        return new String(payload, Charset.forName("UTF-8"));
    }

    private String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }
}
