/*
 * Extends BaseExamineActivity and adds no behaviour of its own: onCreate only calls the base, and
 * the listener, submit and element-check hooks are all empty.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.almetec.jy.jycreative.activity.BaseExamineActivity;

public class CompanyModelAuditActivity2 extends BaseExamineActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onSubmit() {

    }

    @Override
    public void onCheckElement() {

    }
}
