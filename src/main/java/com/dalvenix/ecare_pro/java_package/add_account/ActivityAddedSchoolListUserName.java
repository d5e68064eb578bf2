/*
 * Checks a username against the CheckUser API for the chosen school and, on success, starts the
 * password step with the user's details. onCreate reads the three extras and wires the buttons.
 * next() validates the input, then sends the request; its callback either starts
 * ActivityAddedSchoolListPassword and finishes or shows a snackbar.
 */
package com.dalvenix.ecare_pro.java_package.add_account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Step 1 of adding another account (from the profile screens, extras SchoolName, SchoolLogo,
 * schoolCode): the username is checked with the server, and the user it names goes on to the
 * password step, which takes this step's place.
 */
public class ActivityAddedSchoolListUserName extends AppCompatActivity {
    /**
     * Read once from the extras in onCreate and passed on unchanged to the password step.
     */
    private String schoolCode, schoolName, schoolLogo;
    private EditText etUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_added_school_list_username);
        schoolCode = getIntent().getStringExtra("schoolCode");
        schoolName = getIntent().getStringExtra("SchoolName");
        schoolLogo = getIntent().getStringExtra("SchoolLogo");
        ((TextView) findViewById(R.id.tv_school_name)).setText(schoolName);
        etUsername = findViewById(R.id.enter_username);
        findViewById(R.id.logo).setOnClickListener(v -> finish());
        findViewById(R.id.tv_next).setOnClickListener(v -> next());
    }

    private void next() {
        // Trimmed, so a name of only spaces counts as empty and leading or trailing spaces are
        // never sent.
        String username = etUsername.getText().toString().trim();
        // The checks run in order: empty input first, then connectivity, and only then the
        // request.
        if (username.isEmpty()) {
            Generic.setSnackBar(this, "Please enter the username");
        } else if (!Connection.isNetworkAvailable()) {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        } else {
            // Uri.encode escapes the username, so "a b" is sent as "a%20b". The school code goes
            // in as given.
            String url = "https://api.schoolapp.example/api/user/CheckUser?SchCode=" + schoolCode + "&key=" + Constant.key
                    + "&Username=" + Uri.encode(username);
            // Called with 1 before the request and with 0 in both callbacks, so every path back
            // from the server makes the matching call.
            Generic.getCreateDialog(1, this);
            RetrofitAdapter.createService(ApiInterface.class).getUserAutheticationForAddAcc(url).enqueue(new Callback<BoardLogo>() {
                @Override
                public void onResponse(Call<BoardLogo> call, Response<BoardLogo> response) {
                    Generic.getCreateDialog(0, ActivityAddedSchoolListUserName.this);
                    BoardLogo body = response.body();
                    // All three conditions must hold: a body, an authenticated flag and user
                    // details. Otherwise the else branch reports an error.
                    if (body != null && body.getIsAuthenticate() && body.getUserDTL() != null) {
                        // Gson returns null for an empty string, so an unset schoolDetails pref
                        // gives school == null and an empty smsProviderId.
                        Root school = new Gson().fromJson(PreferenceUtils.getString("schoolDetails", ActivityAddedSchoolListUserName.this), Root.class);
                        Intent intent = new Intent(ActivityAddedSchoolListUserName.this, ActivityAddedSchoolListPassword.class);
                        intent.putExtra("schoolCode", schoolCode);
                        intent.putExtra("SchoolName", schoolName);
                        intent.putExtra("SchoolLogo", schoolLogo);
                        // The user type is passed as a string, whatever type the model returns.
                        intent.putExtra("userType", String.valueOf(body.getUserDTL().getUserType()));
                        intent.putExtra("userName", username);
                        intent.putExtra("name", body.getUserDTL().getName());
                        intent.putExtra("photo", body.getUserDTL().getPhoto());
                        intent.putExtra("smsProviderId", school != null ? school.getSMS_Prvd_ID() : "");
                        startActivity(intent);
                        // Finishing here means Back from the password step skips this step.
                        finish();
                    } else {
                        // The server's own message is preferred, falling back to the generic
                        // server error when there is no body or no message.
                        Generic.setSnackBar(ActivityAddedSchoolListUserName.this,
                                body != null && body.getMessage() != null ? body.getMessage() : Constant.server_error);
                    }
                }

                @Override
                public void onFailure(Call<BoardLogo> call, Throwable t) {
                    // A failed call makes the same 0 call as a reply does, then reports the
                    // generic server error.
                    Generic.getCreateDialog(0, ActivityAddedSchoolListUserName.this);
                    Generic.setSnackBar(ActivityAddedSchoolListUserName.this, Constant.server_error);
                }
            });
        }
    }

}
