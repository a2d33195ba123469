/*
 * Attaches a single tagged InvisibleFragment to the activity, reusing it on later calls, and
 * forwards each picker request to it.
 */
package com.almetec.jy.jycreative.utils.matisse

import androidx.fragment.app.FragmentActivity

object PictureSelectUtil {
    private const val TAG = "InvisibleFragment"
    fun request(
        activity: FragmentActivity,
        maxPictureCount: Int = 9,
        selectPictureCallBack: (List<String>) -> Unit
    ) {
        val fragmentManager = activity.supportFragmentManager
        val existedFragment = fragmentManager.findFragmentByTag(TAG)
        val fragment = if (existedFragment != null) {
            existedFragment as InvisibleFragment
        } else {
            val invisibleFragment = InvisibleFragment()
            fragmentManager.beginTransaction().run {
                add(invisibleFragment, TAG)
                // commitNow attaches the fragment synchronously, so it can read resources and
                // start the picker right below.
                commitNow()
            }
            invisibleFragment
        }
        fragment.request(selectPictureCallBack, maxPictureCount)
    }
}
