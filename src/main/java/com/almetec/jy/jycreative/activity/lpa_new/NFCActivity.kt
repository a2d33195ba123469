/*
 * Opens a screen that waits for one NFC tag and passes the tag's text to a caller-supplied
 * callback. launch stores the callback in a companion field and starts the activity. onNewIntent
 * reads the tag through NFCHelper, invokes the callback once, clears it and finishes.
 */
package com.almetec.jy.jycreative.activity.lpa_new

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.utils.nfc.NFCHelper
import kotlinx.android.synthetic.main.activity_nfc.*

class NFCActivity : AppCompatActivity() {

    private lateinit var nfcHelper: NFCHelper

    companion object {
        /**
         * This field lives in the companion, so only one pending callback exists at a time, and a
         * second launch replaces the first.
         */
        private var nfcCallback: ((String) -> Unit)? = null

        @JvmStatic
        fun launch(context: Context, nfcCallback: (String) -> Unit) {
            Companion.nfcCallback = nfcCallback
            context.startActivity(Intent(context, NFCActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nfc)
        //初始化nfcHelper
        nfcHelper = NFCHelper(this)
        //添加生命周期监听
        lifecycle.addObserver(nfcHelper)
        title_bar.tvTitleCh.text = "NFC"
        title_bar.tvRightCh.visibility = View.GONE
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val content = nfcHelper.readNFCFromTag(intent)
        nfcCallback?.invoke(content)
        nfcCallback = null
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is cleared only when the screen is actually closing, not when it is
        // destroyed for recreation.
        if (isFinishing) {
            nfcCallback = null
        }
    }
}
