package com.dalvenix.ecare_pro.java_package.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.school_code.Activity_School_Code;

/**
 * Where a push with no module of its own leads: the home screen when a user is signed in, else
 * the app's first screen (school code, then log-in). The push's extras go along.
 */
public class Activity_Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next = TextUtils.isEmpty(ConstantsResUserVar.USER_ID_APP_USER) ? Activity_School_Code.class : MainActivity.class;
        Intent intent = new Intent(this, next);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
