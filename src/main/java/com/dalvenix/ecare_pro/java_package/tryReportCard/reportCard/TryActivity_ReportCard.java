/*
 * Loads and shows one student's report card. onCreate first fills name and class from the intent
 * extras. It then builds the ReportCard URL with the school code, key, user id and the student id
 * extra, which is 0 when absent, and enqueues the call. On a usable reply it replaces name and
 * class with the server's values, adds one text row per subject and sets the result. Otherwise
 * tv_no_record shows the reply's message or a fallback.
 */
package com.dalvenix.ecare_pro.java_package.tryReportCard.reportCard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A student's report card. From the report-card class tabs (ReportCard_Adapter) it gets the
 * student in user_id_rpt_card / user_name_rpt_card / user_class_rpt_card; opened without extras
 * (a parent's or student's own menu) the server answers for the signed-in user's child.
 */
public class TryActivity_ReportCard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_card);
        ((TextView) findViewById(R.id.main_toolbar_title2)).setText(R.string.reportCard);
        ImageView back = findViewById(R.id.logo);
        back.setImageResource(R.drawable.back);
        back.setOnClickListener(v -> finish());
        TextView name = findViewById(R.id.tv_student_name), className = findViewById(R.id.tv_class), noRecord = findViewById(R.id.tv_no_record);
        name.setText(getIntent().getStringExtra("user_name_rpt_card"));
        className.setText(getIntent().getStringExtra("user_class_rpt_card"));
        LinearLayout rows = findViewById(R.id.ll_marks);
        String url = "https://api.school-app.example/api/Report/ReportCard?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key
                + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&StudentID=" + getIntent().getIntExtra("user_id_rpt_card", 0);
        // Called with 1 before the request; each callback calls it with 0 before doing anything
        // else.
        Generic.getCreateDialog(1, this);
        RetrofitAdapter.createService(ApiInterface.class).getTryReportCard(url).enqueue(new Callback<TryMainReportCardModel>() {
            @Override
            public void onResponse(Call<TryMainReportCardModel> call, Response<TryMainReportCardModel> response) {
                Generic.getCreateDialog(0, TryActivity_ReportCard.this);
                TryMainReportCardModel card = response.body();
                // A null body (as Retrofit gives for a non-success HTTP reply), a non-zero
                // ErrorCode, or a null or empty subject list all end here, leaving the extras'
                // name and class on screen.
                if (card == null || card.getErrorCode() != 0 || card.getSubjects() == null || card.getSubjects().isEmpty()) {
                    // Prefers the server's Message, falling back to Constant.no_record_found when
                    // there is no reply or no message.
                    noRecord.setText(card != null && card.getMessage() != null ? card.getMessage() : Constant.no_record_found);
                    noRecord.setVisibility(View.VISIBLE);
                    return;
                }
                name.setText(card.getStudentName());
                // Class "5-A" with session "S1" shows as "5-A | S1".
                className.setText(card.getClassName() + " | " + card.getSession());
                for (TryMainReportCardModel.SubjectMarks s : card.getSubjects()) {
                    TextView row = new TextView(TryActivity_ReportCard.this);
                    row.setPadding(16, 12, 16, 12);
                    // A subject with 45 of 50 marks and grade A reads "Maths: 45 / 50  (A)".
                    row.setText(s.getSubject() + ": " + fmt(s.getMarks()) + " / " + fmt(s.getMaxMarks()) + "  (" + s.getGrade() + ")");
                    rows.addView(row);
                }
                ((TextView) findViewById(R.id.tv_result)).setText(card.getResult());
            }

            @Override
            public void onFailure(Call<TryMainReportCardModel> call, Throwable t) {
                Generic.getCreateDialog(0, TryActivity_ReportCard.this);
                // Network or reply-conversion failures land here and show Constant.server_error,
                // not a server message.
                noRecord.setText(Constant.server_error);
                noRecord.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Drops the fraction only for whole numbers. 45.0 equals rint(45.0) and gives "45". 42.5
     * rounds to 42.0, differs, and prints "42.5".
     */
    private static String fmt(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
