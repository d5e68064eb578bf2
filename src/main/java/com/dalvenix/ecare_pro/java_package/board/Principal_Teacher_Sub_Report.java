/*
 * Shows the sub reports of one report as a grid of titles and opens the one tapped. onCreate reads
 * MainActivity's static report list directly, so that list must be filled before this screen
 * starts. It then sets up the footer and the back button and fills the grid. A tap passes the sub
 * report to openSubReport, which maps its numeric ID to one IntentCalling method.
 */
package com.dalvenix.ecare_pro.java_package.board;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvenix.ecare_pro.IntentCalling;
import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.FooterClickEvent;

import java.util.ArrayList;

/**
 * The shared sub-report screen: the sub reports of the report tapped on home's reports strip
 * (extra report_menu_pos, an index into MainActivity.reportsArrayListArrayList), by title. A tap
 * opens the report of that sub report through IntentCalling, chosen by its S_RptID.
 */
public class Principal_Teacher_Sub_Report extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_menu);
        // When the caller passes no footerIndex extra, the footer is set up with 6.
        new FooterClickEvent(this, this, getIntent().getIntExtra("footerIndex", 6));
        // A missing report_menu_pos extra picks the first report, and an index outside the list
        // throws.
        StaffRPT report = MainActivity.reportsArrayListArrayList.get(getIntent().getIntExtra("report_menu_pos", 0));
        ((TextView) findViewById(R.id.main_toolbar_title2)).setText(report.getTitle());
        ImageView back = findViewById(R.id.logo);
        back.setImageResource(R.drawable.back);
        back.setOnClickListener(v -> onBackPressed());
        // Titles are copied in list order, so grid position i matches getSubReports().get(i), and
        // the click handler depends on that match.
        ArrayList<String> titles = new ArrayList<>();
        for (StaffRPT.SubReport subReport : report.getSubReports()) {
            titles.add(subReport.getSubReport());
        }
        GridView grid = findViewById(R.id.grid_view);
        grid.setAdapter(new ArrayAdapter<>(this, R.layout.sub_report_list_item, R.id.name, titles));
        // The lambda captures report from onCreate, so every tap resolves against the report this
        // screen was opened with.
        grid.setOnItemClickListener((parent, view, position, id) -> openSubReport(report.getSubReports().get(position)));
    }

    private void openSubReport(StaffRPT.SubReport subReport) {
        IntentCalling calling = IntentCalling.getInstanceIntentCalling();
        String title = subReport.getSubReport();
        // IDs 1 to 16 each open one screen, and any other ID matches no case, so the tap does
        // nothing. For example, ID 6 opens subject attendance and passes the sub report's title.
        switch (subReport.getS_RptID()) {
            case 1:
                calling.callClassListReport(this);
                break;
            case 2:
                calling.calStudentPortfolio(this, title);
                break;
            case 3:
                calling.callMedicalClassListReport(this);
                break;
            case 4:
                calling.callReportCardReport(this);
                break;
            case 5:
                calling.callAttendanceReport(this);
                break;
            case 6:
                calling.callSubjectAttendance(this, title);
                break;
            case 7:
                // Cases 7, 13 and 16 pass the ID itself, so the value sent is always 7, 13 or 16
                // respectively.
                calling.callLeaveReport(this, subReport.getS_RptID());
                break;
            case 8:
                calling.callAppUserReports(this);
                break;
            case 9:
                calling.callStaticalReport(this);
                break;
            case 10:
                // The teacher list is the only call here that takes a boolean, and this screen
                // always passes false.
                calling.callTeacherListReport(this, title, false);
                break;
            case 11:
                calling.callStaffPortfolio(this, title);
                break;
            case 12:
                calling.callStaffAttendanceReport(this);
                break;
            case 13:
                calling.callStaffReport(this, subReport.getS_RptID());
                break;
            case 14:
                calling.callTeacherListForLessonPlan(this, title);
                break;
            case 15:
                calling.callSMSReport(this);
                break;
            case 16:
                calling.callFeeReport(this, subReport.getS_RptID());
                break;
        }
    }
}
