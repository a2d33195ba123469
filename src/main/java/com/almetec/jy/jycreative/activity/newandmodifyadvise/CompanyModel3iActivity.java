/*
 * Company-model advice screen that inflates the proposal layout, runs view and listener setup, and
 * for a brand-new advice presets the area from the logged-in user's area.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.os.Bundle;

import com.almetec.jy.jycreative.R;

public class CompanyModel3iActivity extends Base3iCommonSuggestionActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_new);
        initView();
        initListener();
    }

    @Override
    public void initView() {
        super.initView();
        // The default area is set only for a new advice, so an advice being edited or resubmitted
        // keeps its own area.
        if(null==adviseBean &&!isResubmit ) {
            setDefaultArea(loginBean.user.areaId);
        }
    }

}
