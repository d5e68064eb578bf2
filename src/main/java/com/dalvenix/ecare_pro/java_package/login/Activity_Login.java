/*
 * Signs a user of the school in. The entered username and password are checked with the server's
 * passwordVerify call. On success the account is written to the device database and marked active,
 * the whole reply is kept in preferences, and the user globals are set before MainActivity opens.
 * The layout, views, listener and school name come in through BaseActivity's getLayoutId,
 * initView, initListener and bindDataWithUi hooks.
 */
package com.dalvenix.ecare_pro.java_package.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.database.AppController;
import com.dalvenix.ecare_pro.database.UserInfo_database;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.dalvenix.ecare_pro.model_class.LoginModel.ChildDTL;
import com.dalvenix.ecare_pro.model_class.LoginModel.UserDTL;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs a user of the verified school in with /api/user/Validate, keeps the account as the active
 * one and opens the home screen.
 */
public class Activity_Login extends BaseActivity {
    private EditText et_username, et_password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The username is trimmed, but the password is sent as typed, so its spaces count.
                login(et_username.getText().toString().trim(), et_password.getText().toString());
            }
        });
    }

    @Override
    protected void bindDataWithUi() {
        // The school name comes from the "schoolDetails" preference, which must already hold a
        // school Root as JSON when this screen opens.
        Root school = new Gson().fromJson(PreferenceUtils.getString("schoolDetails", this), Root.class);
        ((TextView) findViewById(R.id.tv_school_name)).setText(school.getSchoolName());
    }

    private void login(final String username, final String password) {
        // The checks run cheapest first: empty fields, then the network, and only then the request
        // and its loading dialog.
        if (username.isEmpty() || password.isEmpty()) {
            showSnackBar(this, "Please enter username and password");
            return;
        }
        if (!isNetworkAvailable()) {
            showSnackBar(this, Constant.INTERNET_CONNECTION);
            return;
        }
        showLoadingDialog();
        // The school code is upper-cased for this call only, so "abc12" is sent as "ABC12"; the
        // stored global keeps its case.
        RetrofitAdapter.createService(ApiInterface.class)
                .passwordVerify(ConstantsResUserVar.SCHOOL_CODE_APP_USER.toUpperCase(), Constant.key, username, password)
                .enqueue(new Callback<BoardLogo>() {
                    @Override
                    public void onResponse(Call<BoardLogo> call, Response<BoardLogo> response) {
                        hideLoadingDialog();
                        BoardLogo boardLogo = response.body();
                        // A reply can carry ErrorCode 0 and still refuse the user, so both the
                        // code and IsAuthenticate must pass before anything is saved.
                        if (boardLogo == null) {
                            showSnackBar(Activity_Login.this, Constant.server_error);
                        } else if (boardLogo.getErrorCode() != 0 || !boardLogo.getIsAuthenticate()) {
                            showSnackBar(Activity_Login.this, boardLogo.getMessage());
                        } else {
                            saveUser(boardLogo, username, password);
                            startActivity(new Intent(Activity_Login.this, MainActivity.class));
                            // Finishing removes the login screen from the back stack, so Back from
                            // home does not return here.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<BoardLogo> call, Throwable t) {
                        hideLoadingDialog();
                        showSnackBar(Activity_Login.this, Constant.server_error);
                    }
                });
    }

    /** Keeps the account as the active row and sets the user globals the screens read. */
    private void saveUser(BoardLogo boardLogo, String username, String password) {
        UserDTL user = boardLogo.getUserDTL();
        // ChildDTL may be null; the child's name, photo and class are then stored as empty
        // strings.
        ChildDTL child = user.getChildDTL();
        String schoolCode = ConstantsResUserVar.SCHOOL_CODE_APP_USER;
        // IDs are kept as text: user ID 1024 becomes "1024", which is how the database calls and
        // the globals take them.
        String userId = String.valueOf(user.getUserID());
        String userType = String.valueOf(user.getUserType());
        UserInfo_database userInfo_database = ((AppController) getApplication()).getAdapter().getUser_info_db_table();
        userInfo_database.insertSchoolRecord(schoolCode, user.getName(), username, password, user.getName(), user.getPhoto(),
                user.getRoleName(), userId, userType, Constant.getDateTime(), String.valueOf(user.getCatID()), user.getClassID(), 1,
                child == null ? "" : child.getName(), child == null ? "" : child.getPhoto(), child == null ? "" : child.getClassName(), 1);
        // Runs after the insert, so the row it selects by school code, user ID and user type
        // already exists.
        userInfo_database.updateIsActiveValue(schoolCode, userId, userType);
        PreferenceUtils.setString("userDetails", new Gson().toJson(boardLogo), this);
        // APILibrary builds every query from these globals, so they are set before MainActivity
        // opens.
        ConstantsResUserVar.USER_ID_APP_USER = userId;
        ConstantsResUserVar.USER_TYPE_APP_USER = userType;
        ConstantsResUserVar.USER_NAME_APP_USER = username;
        ConstantsResUserVar.USER_PASSWORD_APP_USER = password;
        ConstantsResUserVar.ROLE_NAME = user.getRoleName();
    }
}
