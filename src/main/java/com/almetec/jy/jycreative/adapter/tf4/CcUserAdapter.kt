/*
 * Binds each Employee to one list row, showing an avatar and a name-department label. The base
 * adapter calls convert for each visible row, which loads either a bundled default picture or a
 * remote thumbnail into a Fresco SimpleDraweeView.
 */
package com.almetec.jy.jycreative.adapter.tf4

import android.net.Uri
import android.view.View
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.Employee
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class CcUserAdapter(data: ArrayList<Employee>) :
    BaseQuickAdapter<Employee, BaseViewHolder>(R.layout.item_cc_user, data) {
    override fun convert(helper: BaseViewHolder, employee: Employee) {
        val simpleDraweeView = helper.getView<SimpleDraweeView>(R.id.iv_header)
        // A null headUrl and an empty one both fall back to the default_head mipmap, loaded
        // through a res URI built from the package name and resource id.
        if (employee.headUrl == null || employee.headUrl!!.isEmpty()) {
            simpleDraweeView.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head))
        } else {
            // The host prefix and a thumbnail suffix are wrapped around headUrl, so a headUrl of
            // "abc" loads "abc-thumbnail.jpg".
            val url = "https://oss.example/" + employee.headUrl + "-thumbnail.jpg"
            simpleDraweeView.setImageURI(Uri.parse(url))
        }
        // A null name or department is printed as "null", for example "null-Sales".
        helper.setText(R.id.tv_name_department, employee.name + "-" + employee.departmentName)
    }

    override fun setOnItemChildClick(v: View, position: Int) {
        super.setOnItemChildClick(v, position)
    }
}
