/*
 * Fetches one student's infractions in initView and shows each as a text row in the layout's
 * ListView. The toolbar title gains the student's name once rows arrive. The no-record label
 * appears when the reply has no rows or the call fails.
 */
package com.dalvenix.ecare_pro.java_package.discipline_logs;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.discipline_logs.model.InferactionRoot;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One student's recorded infractions: extra "studentID" (from the student picker in view mode), or
 * none for the signed-in user's own (a parent sees the child's).
 */
public class InfractionAllStudentActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_list;
    }

    @Override
    protected void initView() {
        TextView title = findViewById(R.id.main_toolbar_title2);
        title.setText("Infractions");
        // 0 means the extra was not sent. For example, studentID 512 sends StID=512, while a
        // missing extra sends ConstantsResUserVar.USER_ID_APP_USER instead.
        int studentID = getIntent().getIntExtra("studentID", 0);
        String url = "https://portal.example/api/DisciplineLog/Infraction?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key
                + "&StID=" + (studentID == 0 ? ConstantsResUserVar.USER_ID_APP_USER : String.valueOf(studentID));
        // Balanced by hideLoadingDialog in both callbacks.
        showLoadingDialog();
        RetrofitAdapter.createService(ApiInterface.class).getInfraction(url).enqueue(new Callback<InferactionRoot>() {
            @Override
            public void onResponse(Call<InferactionRoot> call, Response<InferactionRoot> response) {
                hideLoadingDialog();
                InferactionRoot body = response.body();
                // ErrorCode is not checked. A reply counts as data only when its list is non-null
                // and non-empty, and only then does the title change.
                if (body != null && body.getRecentInfraction() != null && body.getRecentInfraction().size() > 0) {
                    title.setText("Infractions: " + body.getStudentName());
                    ListView list = findViewById(R.id.lv_records);
                    findViewById(R.id.rv_records).setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                    // ArrayAdapter renders each item through toString, so
                    // RecentInfraction.toString decides the row text.
                    list.setAdapter(new ArrayAdapter<>(InfractionAllStudentActivity.this, R.layout.select_dialog_item, body.getRecentInfraction()));
                } else {
                    findViewById(R.id.tv_no_record).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<InferactionRoot> call, Throwable t) {
                hideLoadingDialog();
                // A failed call looks the same as an empty reply: only the no-record label
                // appears.
                findViewById(R.id.tv_no_record).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.logo).setOnClickListener(v -> finish());
    }

    @Override
    protected void bindDataWithUi() {
    }
}
