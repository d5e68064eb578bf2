/*
 * Shows the teacher two choices and nothing else: no data is loaded, and each tap starts another
 * screen.
 */
package com.dalvenix.ecare_pro.java_package.assignment;

import android.content.Intent;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;

/** Teacher's assignment menu: post a new assignment, or view the ones posted. */
public class ActivityAssignmentSelection extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assignment_selection;
    }

    @Override
    public String setToolbarName() {
        return "Assignment";
    }

    @Override
    protected void initView() {
        initCustomToolbar();
    }

    @Override
    protected void initListener() {
        // Both screens start with no extras, so Activity_Staff_Assignment lists the signed-in
        // teacher's own assignments.
        findViewById(R.id.tvPostAssignment).setOnClickListener(v -> startActivity(new Intent(this, ActivityPostAssignment.class)));
        findViewById(R.id.tvViewAssignment).setOnClickListener(v -> startActivity(new Intent(this, Activity_Staff_Assignment.class)));
    }

    @Override
    protected void bindDataWithUi() {
    }
}
