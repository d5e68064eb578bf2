/*
 * Lets the signed-in user pick a new username. The screen is built in code and the entry is
 * checked locally, then sent with the current username to editUsername. Only a reply with
 * ErrorCode 0 updates the device database and ConstantsResUserVar.USER_NAME_APP_USER before the
 * screen closes.
 */
package com.dalvenix.ecare_pro.java_package.main_profile;

import android.os.Bundle;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Change username (from the settings screen): the new name is sent for the signed-in user; the
 * server refuses one already taken. The account's stored username follows it.
 */
public class ActivityChangeUserName extends AppCompatActivity {
    private EditText etUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Change Username");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        etUsername = new EditText(this);
        etUsername.setHint("New username");
        // Starts with the current username, so the user edits it rather than retyping it.
        etUsername.setText(ConstantsResUserVar.USER_NAME_APP_USER);
        root.addView(etUsername);
        Button save = new Button(this);
        save.setText("Save");
        save.setOnClickListener(v -> save());
        root.addView(save);
        setContentView(root);
    }

    private void save() {
        String username = etUsername.getText().toString().trim();
        // The length is counted after trimming: "  abc  " counts as 3 and is refused, while
        // "student1" counts as 8 and is sent.
        if (username.length() < 6) {
            etUsername.setError("Minimum 6 characters required");
            return;
        }
        // The current name is read from the global, which is only replaced after success, so a
        // refused change leaves it intact.
        RetrofitAdapter.createService(ApiInterface.class).editUsername(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key,
                ConstantsResUserVar.USER_NAME_APP_USER, username).enqueue(new Callback<EditRoot>() {
            @Override
            public void onResponse(Call<EditRoot> call, Response<EditRoot> response) {
                EditRoot body = response.body();
                // On success, the school code, the new username, the user ID, the user type and
                // the current time go to the stored account's update.
                if (body != null && body.getErrorCode() == 0) {
                    ((AppController) getApplication()).getAdapter().getUser_info_db_table().update_User_Record2(
                            ConstantsResUserVar.SCHOOL_CODE_APP_USER, username, ConstantsResUserVar.USER_ID_APP_USER,
                            ConstantsResUserVar.USER_TYPE_APP_USER, Constant.getDateTime());
                    // Set after the database write, so later screens and the next change use the
                    // new name.
                    ConstantsResUserVar.USER_NAME_APP_USER = username;
                    Toast.makeText(ActivityChangeUserName.this, Constant.username_change, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // A refusal, such as a name already taken, shows the server's message and
                    // keeps the screen open for another try.
                    Toast.makeText(ActivityChangeUserName.this, body != null ? body.getMessage() : Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EditRoot> call, Throwable t) {
                Toast.makeText(ActivityChangeUserName.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
