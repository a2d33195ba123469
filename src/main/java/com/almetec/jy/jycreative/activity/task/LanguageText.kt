package com.almetec.jy.jycreative.activity.task

import com.almetec.jy.jycreative.utils.LanguageV2Util

/**
 * `"检查人".getText()` gives the text of that key in the current language, as
 * LanguageV2Util.getText does.
 */
fun String.getText(): String = LanguageV2Util.getText(this)
