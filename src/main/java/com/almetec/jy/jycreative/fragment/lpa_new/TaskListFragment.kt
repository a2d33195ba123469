/*
 * Builds the task list screen from the fragment_tf4_task_list layout with two tabs, pending and
 * processed, each a TaskFragment. The view is inflated once and reused, and the tab fragments and
 * translated titles are added before the base initView sets up the tabs.
 */
package com.almetec.jy.jycreative.fragment.lpa_new

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.utils.LanguageV2Util

class TaskListFragment : com.almetec.jy.jycreative.fragment.task.TaskListFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView != null) {
            return rootView
        }
        rootView = View.inflate(mContext, R.layout.fragment_tf4_task_list, null)
        // The titles are added in the same order as the fragments: false goes with the pending tab
        // and true with the processed tab.
        fragmentArr.add(TaskFragment(false))
        fragmentArr.add(TaskFragment(true))

        titleArr.add(LanguageV2Util.getText("待处理"))
        titleArr.add(LanguageV2Util.getText("已处理"))

        initView()
        return rootView
    }

}
