/*
 * Header click callbacks, one per field: form type, project, department, area and class.
 */
package com.almetec.jy.jycreative.basecallback;

public interface ILpaCreateHeaderCallBack {
    void onFormTypeClick();

    void onProjectClick();

    void onDepartmentClick();

    void onAreaClick();

    void onClassClick();

}
