/*
 * Builds a screen in code with two password fields and a Save button, checks the typed password,
 * then sends it to the server with the signed-in user's school code, id and type from
 * ConstantsResUserVar. Only a reply with error code 0 writes the password to the local user table
 * and to ConstantsResUserVar, shows the server's message and closes the screen. Any other reply,
 * or a network failure, shows a message and leaves the screen open with nothing stored.
 */
package com.dalvenix.ecare_pro.java_package.main_profile.change_password;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.database.AppController;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.main_profile.EditRoot;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Change password (from the edit-profile and settings screens): the new password, typed twice,
 * is sent for the signed-in user; the account's stored password follows it.
 */
public class ActivityChangePassword extends AppCompatActivity {
    private EditText etNew, etConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Change Password");
        // The layout is built in code rather than inflated: one vertical LinearLayout holding the
        // new-password field, the confirm field and the button, in that order.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        etNew = field(root, "New password");
        etConfirm = field(root, "Confirm password");
        Button save = new Button(this);
        save.setText("Save");
        save.setOnClickListener(v -> save());
        root.addView(save);
        setContentView(root);
    }

    private EditText field(LinearLayout root, String hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        // Combining the text class with the password variation makes the field mask what is typed.
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        root.addView(field);
        return field;
    }

    private void save() {
        String password = etNew.getText().toString();
        // Length is checked on the trimmed text, so six spaces fail, but the untrimmed text is
        // what gets sent; for example " abcdef " passes with trimmed length 6 and is sent with its
        // spaces.
        if (password.trim().length() < 6) {
            etNew.setError("Minimum 6 characters required");
        } else if (!password.equals(etConfirm.getText().toString())) {
            etConfirm.setError("Passwords do not match");
        } else {
            // Reached only when both checks pass; the request is queued and its reply arrives
            // later on this callback.
            RetrofitAdapter.createService(ApiInterface.class).changePassword(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key,
                    ConstantsResUserVar.USER_ID_APP_USER, ConstantsResUserVar.USER_TYPE_APP_USER, password).enqueue(new Callback<EditRoot>() {
                @Override
                public void onResponse(Call<EditRoot> call, Response<EditRoot> response) {
                    EditRoot body = response.body();
                    // A null body, as with an HTTP error status, counts as failure just like a
                    // non-zero error code.
                    if (body != null && body.getErrorCode() == 0) {
                        ((AppController) getApplication()).getAdapter().getUser_info_db_table().update_UsernamePassword(
                                ConstantsResUserVar.SCHOOL_CODE_APP_USER, ConstantsResUserVar.USER_NAME_APP_USER, password,
                                ConstantsResUserVar.USER_ID_APP_USER, ConstantsResUserVar.USER_TYPE_APP_USER, Constant.getDateTime());
                        // The in-memory copy is set after the database row, so code that reads it
                        // later in this session sees the new password.
                        ConstantsResUserVar.USER_PASSWORD_APP_USER = password;
                        Toast.makeText(ActivityChangePassword.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                        // The screen closes only on success.
                        finish();
                    } else {
                        // Shows the server's own message when there is a body, otherwise the
                        // generic server error text.
                        Toast.makeText(ActivityChangePassword.this, body != null ? body.getMessage() : Constant.server_error, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<EditRoot> call, Throwable t) {
                    // Network or parsing failure: neither the database nor the in-memory password
                    // is touched.
                    Toast.makeText(ActivityChangePassword.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
