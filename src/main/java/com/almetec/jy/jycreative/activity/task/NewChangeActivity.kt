package com.almetec.jy.jycreative.activity.task

import com.almetec.jy.jycreative.base.BaseActivity

/**
 * 新建整改。The app only names this screen when a new problem point has been saved:
 * NewProblemActivity then closes it together with itself (AppManager.killActivity). No screen in
 * the app opens it, so it carries no content of its own.
 */
class NewChangeActivity : BaseActivity() {

    override fun initView() {
    }

    override fun loadDate() {
    }
}
