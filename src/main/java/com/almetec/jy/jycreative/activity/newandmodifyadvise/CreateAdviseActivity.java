/*
 * Activity that inflates `activity_create_advise`, binds its title bar and recycler view with
 * ButterKnife and then calls `initRecyclerView` from `onCreate`.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.widget.TitleBar;

public class CreateAdviseActivity extends BaseActivity implements View.OnClickListener {

    //<editor-fold defaultstate="collapsed" desc="变量区域">
    TitleBar titleBar;
    RecyclerView recyclerView;
    //</editor-fold>
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_advise);
        // Must come after `setContentView`, because the injector looks the views up in the
        // inflated layout.
        ButterKnife.inject(this);
        initRecyclerView();

    }


    @Override
    public void initView() {
        initRecyclerView();
        initRecyclerView();
    }


    @Override
    public void onClick(View v) {
        // No view id has its own case, so every click reaches the default branch and does nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }

    private void initRecyclerView() {

    }

    private void initListener() {


    }

    @Override
    public void loadDate() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
