/*
 * Loads and shows one student's profile. initView stores the two ids from the launching intent.
 * bindDataWithUi then sends them with the school code and key. Only a reply with error code 0 and
 * a details object reaches show, which fills the photo and eight text views. Any other reply, or a
 * failed call, ends in a short toast, and both callbacks hide the loading dialog first.
 */
package com.dalvenix.ecare_pro.java_package.askForSearch.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.askForSearch.Web.ApiClient;
import com.dalvenix.ecare_pro.java_package.askForSearch.Web.ApiInterface;
import com.dalvenix.ecare_pro.java_package.askForSearch.common.UrlConstant;
import com.dalvenix.ecare_pro.java_package.askForSearch.model.StudentDetailsInfo;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One student's details (from the user search or a class list), loaded by the user_id and
 * user_type extras.
 */
public class StudentDetailsActivity extends BaseActivity {
    /**
     * Set in initView and read by bindDataWithUi, so the request depends on initView having run
     * first; until then both are 0.
     */
    private int userId, userType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_details;
    }

    @Override
    public String setToolbarName() {
        return "Profile";
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        // A missing extra gives 0 for either id, and that 0 is sent to the server unchanged.
        userId = getIntent().getIntExtra("user_id", 0);
        userType = getIntent().getIntExtra("user_type", 0);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void bindDataWithUi() {
        showLoadingDialog();
        ApiClient.getClient().create(ApiInterface.class).getStudentDetails(ConstantsResUserVar.SCHOOL_CODE_APP_USER,
                Constant.key, userId, userType).enqueue(new Callback<StudentDetailsInfo>() {
            @Override
            public void onResponse(Call<StudentDetailsInfo> call, Response<StudentDetailsInfo> response) {
                hideLoadingDialog();
                StudentDetailsInfo body = response.body();
                // All three checks must pass; for example, a body with error code 0 but no details
                // still goes to the toast branch.
                if (body != null && body.getErrorCode() == 0 && body.getDetails() != null) {
                    show(body.getDetails());
                } else {
                    // A parsed body, such as one with a non-zero error code, gives the server's
                    // own message; no body at all, as on an HTTP error, gives the generic server
                    // error.
                    Toast.makeText(StudentDetailsActivity.this, body != null ? body.getMessage() : Constant.server_error,
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StudentDetailsInfo> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(StudentDetailsActivity.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void show(StudentDetailsInfo.DetailsBean d) {
        // The photo value is appended to the image base URL; the no-profile drawable shows while
        // loading and stays if the load fails.
        Picasso.get().load(UrlConstant.IMAGE_BASE_URL + d.getPhoto())
                .placeholder(Generic.getIcNoProfileBig(this)).error(Generic.getIcNoProfileBig(this))
                .into((ImageView) findViewById(R.id.iv_student_image));
        text(R.id.tv_student_name, d.getName());
        text(R.id.tv_class, d.getClassName());
        text(R.id.tv_admission_no, d.getAdmissionNo());
        // Only a non-empty DOB is converted; an empty one becomes null, which text turns into NA.
        text(R.id.tv_dob, TextUtils.isEmpty(d.getDOB()) ? null : Constant.date_converter2(d.getDOB()));
        text(R.id.tv_father, d.getFatherName());
        text(R.id.tv_mother, d.getMotherName());
        text(R.id.tv_mobile, d.getContactMobile());
        text(R.id.tv_address, d.getAddress());
    }

    /**
     * Null and empty both show NA, so no view keeps its layout text when the reply lacks a field.
     */
    private void text(int id, String value) {
        ((TextView) findViewById(id)).setText(TextUtils.isEmpty(value) ? "NA" : value);
    }
}
