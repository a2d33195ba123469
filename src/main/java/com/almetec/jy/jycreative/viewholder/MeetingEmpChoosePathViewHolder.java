/*
 * Shows the department breadcrumb path at the top of the member chooser by turning the bean's
 * department list into localized names for a CrumbsView.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IMeetingEmpChooseCallBack;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.EMeetingEmpChooseBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.CrumbsView;

import java.util.ArrayList;
import java.util.List;

public class MeetingEmpChoosePathViewHolder extends BaseViewHolder {

    private LinearLayout llPath;
    private CrumbsView crumbsView;

    public MeetingEmpChoosePathViewHolder(View itemView, Context context, IMeetingEmpChooseCallBack iMeetingEmpChooseCallBack) {
        super(itemView, context);

        this.context = context;

        llPath = itemView.findViewById(R.id.ll_path);
        // The CrumbsView starts empty and is added to the layout once here. Each bindData only
        // replaces its paths, and crumb taps go straight to the chooser callback.
        crumbsView = new CrumbsView(context, new ArrayList<>(), iMeetingEmpChooseCallBack);
        llPath.addView(crumbsView);
    }

    public void bindData(EMeetingEmpChooseBean bean) {
        crumbsView.setPaths(getPaths(bean.getPathList()));
    }

    /**
     * Keeps list order and picks each department's name or English name through LanguageUtil, so a
     * list of a root and a sales department yields two crumbs in that order. A null or empty list
     * yields an empty list.
     */
    public List<String> getPaths(List<DepartmentBean> pathList) {
        List<String> paths = new ArrayList<>();
        if (pathList != null && pathList.size() > 0) {
            for (DepartmentBean bean : pathList) {
                paths.add(LanguageUtil.getValueByString(bean.name, bean.englishName));
            }
        }
        return paths;
    }
}
