/*
 * Loads one student's appreciation records and lists them through DisciplineViewAdapter.
 * BaseActivity's onCreate runs initView, which builds the URL from the school code, the key and
 * the student ID, shows the loading dialog and queues the call. The callback hides the dialog,
 * then either fills the list and retitles the screen or shows the no-record text.
 */
package com.dalvenix.ecare_pro.java_package.appreciation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.appreciation.model.AppreciationModel;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One student's recorded appreciations through DisciplineViewAdapter: extra "studentID" (from the
 * student cards in view mode), or none for the signed-in user's own (a parent sees the child's).
 */
public class AppreciationAllStudentActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_list;
    }

    @Override
    protected void initView() {
        TextView title = findViewById(R.id.main_toolbar_title2);
        title.setText(R.string.view_Appreciations);
        // With no studentID extra this is 0, which selects the signed-in user's ID in the URL.
        int studentID = getIntent().getIntExtra("studentID", 0);
        String url = "https://api.school.example/api/DisciplineLog/Appreciation?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key
                + "&StID=" + (studentID == 0 ? ConstantsResUserVar.USER_ID_APP_USER : String.valueOf(studentID));
        showLoadingDialog();
        RetrofitAdapter.createService(ApiInterface.class).getAppreciation(url).enqueue(new Callback<AppreciationModel>() {
            @Override
            public void onResponse(Call<AppreciationModel> call, Response<AppreciationModel> response) {
                hideLoadingDialog();
                AppreciationModel body = response.body();
                // A null body, a null list and an empty list all count as no records, so the list
                // is set up only when there are records to show.
                if (body != null && body.getRecentAppreciation() != null && body.getRecentAppreciation().size() > 0) {
                    // The plain label from the string resource stays unless records arrive; then
                    // the title names the student from the reply.
                    title.setText("Appreciations: " + body.getStudentName());
                    RecyclerView list = findViewById(R.id.rv_records);
                    list.setLayoutManager(new LinearLayoutManager(AppreciationAllStudentActivity.this));
                    list.setAdapter(new DisciplineViewAdapter(AppreciationAllStudentActivity.this, body.getRecentAppreciation()));
                } else {
                    findViewById(R.id.tv_no_record).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<AppreciationModel> call, Throwable t) {
                hideLoadingDialog();
                // A failed call shows the same no-record text as an empty reply, with no error
                // message.
                findViewById(R.id.tv_no_record).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initListener() {
        // The toolbar logo closes the screen like a back button.
        findViewById(R.id.logo).setOnClickListener(v -> finish());
    }

    @Override
    protected void bindDataWithUi() {
    }
}
