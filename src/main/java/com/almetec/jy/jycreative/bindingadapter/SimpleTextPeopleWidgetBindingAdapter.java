/*
 * Shows a list of employees in a SimpleTextPeopleWidget as name-department pairs joined by 、.
 */
package com.almetec.jy.jycreative.bindingadapter;

import androidx.databinding.BindingAdapter;

import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.widget.common.SimpleTextPeopleWidget;

import java.util.List;

public class SimpleTextPeopleWidgetBindingAdapter {
    @BindingAdapter("setUsers")
    public static void setUsers(SimpleTextPeopleWidget simpleTextWidget, List<Employee> employees) {
        // Null or empty input leaves the previous content in place.
        if (employees == null || employees.size() == 0) {
            return;
        }
        final StringBuilder stringBuilder = new StringBuilder();
        for (Employee employee : employees) {
            stringBuilder.append(employee.name + "-" + employee.getDepartmentName() + "、");
        }
        // Drops the trailing separator, so employees A in D1 and B in D2 give A-D1、B-D2.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        simpleTextWidget.setContent(stringBuilder.toString());
    }
}
