/*
 * Loads the URL given in the extras into a web view with JavaScript enabled and keeps link
 * navigation inside that view. It fetches nothing itself, which is why bindDataWithUi and
 * initListener are empty.
 */
package com.dalvenix.ecare_pro.java_package.lessonPlan;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;

/** Shows a lesson plan's attachment (extra "url") in a web view, titled by extra "title". */
public class LessonPlanWebViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_plan_web_view;
    }

    @Override
    public String setToolbarName() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, tapped links would be handed to an outside browser instead of
        // loading in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void bindDataWithUi() {
    }
}
