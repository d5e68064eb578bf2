/*
 * Builds one submission for the assignment passed in. initView decodes it, and the add-file
 * control picks a PDF whose bytes onActivityResult reads into memory. The submit button checks
 * that an answer or a file exists and that the network is up. submit then sends the trimmed
 * answer, the Base64 file if any, and the ids. The file field is the state shared between the
 * picker result and submit.
 */
package com.dalvenix.ecare_pro.java_package.assignment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.model.AttachmentsInfo;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.model.CreateWeeklyPlanRequest;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.model.CreateWeeklyPlanResponse;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A student (or parent) submits an assignment (extra "AssignmentData", JSON of Sub_Assi): an answer
 * and/or a PDF. On success it tells ActivityAssignmentView through the "assignment_submitted" broadcast.
 */
public class ActivityAssignmentSubmit extends BaseActivity {
    /**
     * Decoded once in initView; submit reads only its AsgID.
     */
    private Sub_Assi assignment;
    private EditText etAnswer;
    private TextView ctvAddFile;
    /**
     * Null until a PDF is read; each pick sets it again, and a failed read clears it.
     */
    private byte[] file;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assignment_submit;
    }

    @Override
    public String setToolbarName() {
        return "Submit Assignment";
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        // The extra is required: Gson returns null for a null string, and getTitle would then
        // throw.
        assignment = new Gson().fromJson(getIntent().getStringExtra("AssignmentData"), Sub_Assi.class);
        ((TextView) findViewById(R.id.tvTitle)).setText(assignment.getTitle());
        etAnswer = findViewById(R.id.etAnswer);
        ctvAddFile = findViewById(R.id.ctvAddFile);
    }

    @Override
    protected void initListener() {
        // Request code 1008 is the one onActivityResult checks. The type filter is why the
        // extension is later fixed as pdf.
        ctvAddFile.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf"), 1008));
        findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            // A whitespace-only answer counts as empty, so it passes only with a file attached.
            if (TextUtils.isEmpty(etAnswer.getText().toString().trim()) && file == null) {
                showSnackBar(this, "Please write your answer or attach a file");
            } else if (isNetworkAvailable()) {
                submit();
            } else {
                showSnackBar(this, Constant.INTERNET_CONNECTION);
            }
        });
    }

    @Override
    protected void bindDataWithUi() {
    }

    private void submit() {
        showLoadingDialog();
        CreateWeeklyPlanRequest request = new CreateWeeklyPlanRequest();
        request.setSchCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
        request.setKey(Constant.key);
        request.setAsgID(assignment.getAsgID());
        request.setUserID(Integer.parseInt(ConstantsResUserVar.USER_ID_APP_USER));
        request.setData(etAnswer.getText().toString().trim());
        // With no file the request has no attachment at all, not an empty one.
        if (file != null) {
            AttachmentsInfo info = new AttachmentsInfo();
            // The whole file sits in memory and grows by about a third as Base64, so a 3 MB PDF
            // becomes about 4 MB of text.
            info.setAttachment(Base64.encodeToString(file, Base64.DEFAULT));
            info.setFileExt("pdf");
            info.setName("Assignment");
            request.setAttachmentsInfo(info);
        }
        RetrofitAdapter.createService(ApiInterface.class).submitAssignment(request).enqueue(new Callback<CreateWeeklyPlanResponse>() {
            @Override
            public void onResponse(Call<CreateWeeklyPlanResponse> call, Response<CreateWeeklyPlanResponse> response) {
                hideLoadingDialog();
                if (response.body() != null && response.body().getErrorCode() == 0) {
                    // setPackage keeps the broadcast inside this app, where ActivityAssignmentView
                    // listens for it.
                    sendBroadcast(new Intent(ActivityAssignmentView.BROADCAST_ASSIGN).setPackage(getPackageName()));
                    showSnackBar(ActivityAssignmentSubmit.this, response.body().getMessage());
                    // Only success closes the screen; on refusal or failure the answer and file
                    // stay for another try.
                    finish();
                } else {
                    showSnackBar(ActivityAssignmentSubmit.this, response.body() != null ? response.body().getMessage() : Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<CreateWeeklyPlanResponse> call, Throwable t) {
                hideLoadingDialog();
                showSnackBar(ActivityAssignmentSubmit.this, Constant.server_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker is cancelled.
        Uri uri = data == null ? null : data.getData();
        if (requestCode == 1008 && resultCode == RESULT_OK && uri != null) {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at end of stream.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                // Replaces any earlier pick; the label is fixed and does not show the chosen
                // file's name.
                file = out.toByteArray();
                ctvAddFile.setText("Assignment.pdf");
            } catch (Exception e) {
                // Clearing the field stops submit from sending a part-read or earlier file.
                file = null;
                showSnackBar(this, "Error");
            }
        }
    }
}
