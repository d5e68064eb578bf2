/*
 * Shows a choice between ongoing assessment marks and the report card, driven by a sub-menu stored
 * as JSON in preferences. initView parses that JSON into a Menu and gives the two text views their
 * icons. For each sub-menu entry whose id matches, it copies the entry's label into the matching
 * view and makes that view visible. initListener then wires each view to open its screen and close
 * this one.
 */
package com.dalvenix.ecare_pro.java_package.reports;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.marksEntry.ActivityMarksEntry;
import com.dalvenix.ecare_pro.java_package.tryReportCard.reportCard.TryActivity_ReportCard;
import com.dalvenix.ecare_pro.model_class.LoginModel.Menu;
import com.google.gson.Gson;

public class ActivityReportCardSelection extends BaseActivity {
    TextView ctvOngoing, ctvReportCard;
    Context context = this;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mark_attendance_selection;
    }

    Menu menu;

    @Override
    protected void initView() {
        String reportCard = PreferenceUtils.getString("reportCardSubMenu");
        Gson gson = new Gson();
        // Relies on the stored value being a Menu JSON with a sub-menu list, since the loop below
        // reads getSubMenu() directly.
        menu = gson.fromJson(reportCard, Menu.class);

        ctvOngoing = findViewById(R.id.ctv_class_att);
        ctvReportCard = findViewById(R.id.ctv_subject_att);

        ctvOngoing.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_ongoing_assessment_marks, 0, 0);
        ctvReportCard.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_report_card, 0, 0);

        // Sub-module 10 is ongoing assessment marks, 11 is the report card
        for (Menu.SubMenu mnu : menu.getSubMenu()) {
            // Ids other than 10 and 11 are ignored, so a view with no matching entry keeps
            // whatever visibility the layout gives it.
            switch (mnu.getS_MdlID()) {
                case 10:
                    ctvOngoing.setText(mnu.getSubModule());
                    ctvOngoing.setVisibility(View.VISIBLE);
                    break;

                case 11:
                    ctvReportCard.setText(mnu.getSubModule());
                    ctvReportCard.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    @Override
    protected void initListener() {
        ctvOngoing.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(context, ActivityMarksEntry.class).putExtra("ViewMarks", true));
                finish();
            }
        });

        ctvReportCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(context, TryActivity_ReportCard.class));
                finish();
            }
        });
    }

    @Override
    protected void bindDataWithUi() {

    }
}
