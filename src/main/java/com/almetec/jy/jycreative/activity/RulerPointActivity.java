/*
 * Shows the points-rule page in the inherited web view, titled with the point rule string, loading
 * a page chosen by the current company.
 */
package com.almetec.jy.jycreative.activity;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.umeng.analytics.MobclickAgent;

public class RulerPointActivity extends WebCommonActivity{
    
    @Override
    public void initView() {
        super.initView();
        titleBar.getTvTitleCh().setText(getString(R.string.point_rule_subscribe));
        // The address is the asset host, then smartfact/config/, the company id and
        // /integral.html, so each company id maps to its own page.
        url = "https://assets.example/"+"smartfact/config/"+ MyApplication.getMyApplication().getCompanyId()+"/integral.html";
        webView.loadUrl(url);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RulerPointActivity");
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RulerPointActivity"); // 统计页面
    }
}
