/*
 * A fragment with no UI that launches the Matisse image picker and hands the chosen file paths to
 * a callback. request stores the callback and limit, then selectPicture starts the picker from
 * this fragment, so the result returns to this fragment's onActivityResult, which filters by
 * request code and invokes the stored callback. The fragment must already be attached when request
 * runs, because selectPicture reads resources.
 */
package com.almetec.jy.jycreative.utils.matisse

import android.content.Intent
import android.content.pm.ActivityInfo
import android.util.Log
import androidx.fragment.app.Fragment
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.utils.GifSizeFilter
import com.almetec.jy.jycreative.utils.Glide4Engine
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy

class InvisibleFragment : Fragment() {
    /**
     * Kept between request and onActivityResult; each new request replaces it, so only the latest
     * caller is notified.
     */
    private var selectPictureCallBack: ((List<String>) -> Unit)? = null
    private val SELECT_PICTURE_REQUEST_CODE = 444
    private var maxPictureCount = 9
    fun request(selectPictureCallBack: (List<String>) -> Unit, maxPictureCount: Int = 9) {
        this.selectPictureCallBack = selectPictureCallBack
        this.maxPictureCount = maxPictureCount
        selectPicture()
    }

    private fun selectPicture() {
        Matisse.from(this)
            .choose(MimeType.ofImage(), false)
            .countable(true).capture(true).captureStrategy(
                CaptureStrategy(
                    true,
                    String.format("%s.fileprovider", "com.almetec.jy.jycreative"),
                )
            )
            .maxSelectable(maxPictureCount)
            .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
            .gridExpectedSize(
                resources.getDimensionPixelSize(R.dimen.grid_expected_size)
            )
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(Glide4Engine())
            .setOnSelectedListener { uriList, pathList ->
                Log.e("onSelected", "onSelected: pathList=$pathList")
            }
            .originalEnable(true)
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener { isChecked ->
                Log.e("isChecked", "onCheck: isChecked=$isChecked")
            }
            .forResult(SELECT_PICTURE_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SELECT_PICTURE_REQUEST_CODE) {
            // A null Intent skips the callback, so callers receive nothing rather than an empty
            // list; resultCode is not checked.
            if (data != null) {
                val paths = Matisse.obtainPathResult(data)
                selectPictureCallBack?.let {
                    it(paths)
                }
            }
        }
    }
}
