/*
 * Hosts a Flutter page that shows a web detail view for a title and url passed in the launching
 * intent. launch fills the intent and the shared jsonData, while jumpToWebDetailIfCan first
 * derives the url from the stored login data. The engine's initial route and every onResume push
 * the intent's title and url to Flutter as JSON. finish consults an optional back activity class,
 * which is read on the first resume.
 */
package com.almetec.jy.jycreative.flutter

import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.StringUtils
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import java.io.Serializable

class FlutterSimpleWebActivity<T> : FlutterPageActivity() {
    private var engineId = "web_review"

    companion object {
         /**
          * Shared by all instances; each launch overwrites it. onResume sends this activity's own
          * intent data instead.
          */
         var jsonData = ""

        /**
         * Writes title, url and the back class into the intent extras, and writes the same title
         * and url as JSON into the shared jsonData before starting the activity.
         */
        @JvmStatic
        fun <T> launch(
            context: Context,
            title: String?,
            url: String?,
            backActivityClassName: Class<T>?
        ) {
            val intent = Intent(context, FlutterSimpleWebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra(
                "backActivityClassName",
                backActivityClassName as Serializable?
            )
            val map: MutableMap<String, String> =
                HashMap()
            // Null title or url become empty strings, so the JSON always has both keys.
            map["title"] = title ?: ""
            map["url"] = url ?: ""
            val json: String = JSON.toJSONString(map)
            jsonData = json
            context.startActivity(intent)
        }

        /**
         * Returns true only when the login data yields a non-empty url and launch has run;
         * otherwise it starts nothing and returns false.
         */
        @JvmStatic
        fun <T> jumpToWebDetailIfCan(
            context: Context,
            companyModelsId: Long,
            extra: Map<String?, Any?>?, backActivityClassName: Class<T>
        ): Boolean {
            val loginBean = InputUtil.getLoginBean(context)
            val url = loginBean.getModelDetailUrl(companyModelsId, extra)
            return if (!StringUtils.isEmpty(url)) {
                launch(
                    context,
                    loginBean.getCompanyModelBean(companyModelsId).imageUrl,
                    url,
                    backActivityClassName
                )
                true
            } else {
                false
            }
        }
    }


    /**
     * When set, finish starts this class instead of closing the page.
     */
    private var backActivityClassName: Class<T>? = null
    /**
     * Guards the one-time read of the back class from the intent.
     */
    private var backClassLoaded = false
    override fun onResume() {
        super.onResume()
        // Read once, so a class cleared by finish() stays cleared if this activity resumes again.
        if (!backClassLoaded) {
            backActivityClassName = intent.getSerializableExtra("backActivityClassName") as Class<T>?
            backClassLoaded = true
        }
        // Resending on every resume keeps the Flutter page in step with this activity's intent,
        // not with the shared jsonData.
        val jsonData = intentJson
        methodChannel?.invokeMethod("web_change", jsonData)
    }

    /**
     * Builds a JSON object with title and url keys from the intent, using empty strings for
     * missing extras.
     */
    val intentJson: String
        get() {
            val title = intent.getStringExtra("title") ?: ""
            val url = intent.getStringExtra("url") ?: ""
            val map: MutableMap<String, String> = HashMap()
            map["title"] = title
            map["url"] = url
            return JSON.toJSONString(map)
        }

    override fun createFlutterEngine(): FlutterEngine {
        val flutterEngine = FlutterEngine(this)
        // Flutter starts on /toWebDetail with the intent JSON as the data parameter, so the first
        // page already has the title and url.
        flutterEngine.navigationChannel.setInitialRoute("/toWebDetail?data=$intentJson")
        flutterEngine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        return flutterEngine
    }

    /**
     * With a back class held, the first call starts it and clears the field without closing; a
     * later call finds null and runs super.finish().
     */
    override fun finish() {
        backActivityClassName?.let {
            startActivity(it)
            backActivityClassName = null
        } ?: run {
            super.finish()
        }
    }

    /**
     * Back presses follow the same back-class rule as finish.
     */
    override fun onBackPressed() {
       finish()
    }
}
