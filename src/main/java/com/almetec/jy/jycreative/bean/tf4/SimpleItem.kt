/*
 * Serializable base model for one display row: a label, content, a hint, an image resource,
 * attached files, an input type and display switches. itemType picks the row kind from the
 * negative TYPE_ constants.
 */
package com.almetec.jy.jycreative.bean.tf4

import android.text.TextUtils

import com.almetec.jy.jycreative.filepicker.model.FileEntity

import java.io.Serializable

open class SimpleItem : Serializable {
    /**
     * Java enums are Serializable, so this setting survives serializing the item along with the
     * rest.
     */
    var ellipsize = TextUtils.TruncateAt.END

    var editable = true

    var itemType: Int = 0
    var flag: String? = null
    var label: String? = null
    var content: String? = null
    var rightImgRes: Int = 0
    var hint: String? = null
    var fileEntities: ArrayList<FileEntity>? = null
    var inputType: Int? = null
    var hasSplitView: Boolean = false

    /**
     * Leaves every field at its declared default, so label, content and hint stay null rather than
     * the empty strings that the other constructor uses by default.
     */
    constructor()

    /**
     * Every parameter has a default, so subclasses can pass any subset by name. A call with no
     * arguments resolves to the empty constructor above.
     */
    constructor(
        itemType: Int = 0, flag: String? = null,
        label: String? = "", content: String? = "",
        hint: String? = "", rightImgRes: Int = 0,
        fileEntities: ArrayList<FileEntity>? = null,
        inputType: Int? = null,
        hasSplitView: Boolean = false
    ) {
        this.itemType = itemType
        this.flag = flag
        this.label = label
        this.content = content
        this.rightImgRes = rightImgRes
        this.hint = hint
        this.fileEntities = fileEntities
        this.inputType = inputType
        this.hasSplitView = hasSplitView
    }

    /**
     * The row kinds are negative, so none equals CreateReportItem.TYPE_FORM (1).
     */
    companion object {
        const val TYPE_TEXT_CLICKABLE: Int = -1
        const val TYPE_TEXT_UNCLICKABLE: Int = -2
        const val TYPE_EDITTEXT: Int = -3
        const val TYPE_TOP_BUTTOM_TEXT: Int = -4

        const val TYPE_PICTURE = -5

        const val TYPE_LABEL = -6

        const val TYPE_MORE_PEOPLE = -7
    }
}
