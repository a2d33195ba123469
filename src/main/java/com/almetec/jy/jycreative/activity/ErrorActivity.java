/*
 * Shows an error screen whose image and message come from the launching intent's extras. Code 409
 * and code 402 each select their own image, any other code keeps the layout's image, and a missing
 * message is shown as empty text.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BaseActivity;

public class ErrorActivity extends BaseActivity {
    ImageView imageError;

    TextView tvError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        // Must follow setContentView so the injector can find image_error and tv_error; until then
        // both fields are null.
        ButterKnife.inject(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getInt gives 0 when no code extra exists, which falls through both branches.
            int code=getIntent().getExtras().getInt("code");
            String msg=getIntent().getExtras().getString("msg");
            if (code == 409) {
                imageError.setImageResource(R.mipmap.error_delete);
            } else if (code == 402) {
                imageError.setImageResource(R.mipmap.error_no_permission);
            }
            if (msg==null){
                msg = "";
            }
            tvError.setText(msg);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadDate() {

    }

}
