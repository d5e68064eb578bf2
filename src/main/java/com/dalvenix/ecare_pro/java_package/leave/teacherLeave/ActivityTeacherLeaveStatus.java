package com.dalvenix.ecare_pro.java_package.leave.teacherLeave;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.java_package.leave.ActivityLeaveApplication;

/**
 * A staff member's leaves (IntentCalling.callLeaveApplication for user type 3): the leave screen
 * opened on its status list; its request tab asks for a leave type and opens ActivityLeaveAppForm
 * with it and the leave settings. The list is fetched again on coming back.
 */
public class ActivityTeacherLeaveStatus extends ActivityLeaveApplication {

    @Override
    protected void onCreateImplement() {
        super.onCreateImplement();
        findViewById(R.id.rl_status).callOnClick();
    }

    @Override
    public void onClickLeaveRequest(View view) {
        if (modelMainLeaveApplication == null || leaveTypes.isEmpty()) {
            Toast.makeText(this, Constant.server_error, Toast.LENGTH_SHORT).show();
            return;
        }
        String[] names = new String[leaveTypes.size()];
        for (int i = 0; i < names.length; i++) names[i] = leaveTypes.get(i).getLeaveType();
        new AlertDialog.Builder(this).setTitle("Select Leave Type").setItems(names, (dialog, which) ->
                startActivity(new Intent(this, ActivityLeaveAppForm.class)
                        .putExtra("LeaveData", leaveTypes.get(which))
                        .putExtra("LeaveSetting", modelMainLeaveApplication))).show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        onClickLeaveStatus(null);
    }
}
