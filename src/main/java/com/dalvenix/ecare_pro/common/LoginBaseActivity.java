package com.dalvenix.ecare_pro.common;

import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;

/**
 * Base of the screens used after log-in that build themselves through BaseActivity's steps
 * (layout, views, listeners, data) and use its loading dialog and snack bar.
 */
public abstract class LoginBaseActivity extends BaseActivity {
}
