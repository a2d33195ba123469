/*
 * Fast-suggestion variant of the company-model screen that uses the same proposal layout and
 * switches the title to the resubmit text when the intent asks for it.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.os.Bundle;

import com.almetec.jy.jycreative.R;

public class CompanyModel3iFastActivity extends Base3iFastSuggestionActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_new);
        initView();
        initListener();
        // An absent flag reads as false, and the title then stays as set during view setup.
        if (getIntent().getExtras().getBoolean("isResubmit", false)) {
            titleBar.getTvTitleCh().setText(getText("重新提交"));
        }
    }
}
