/*
 * Shows one submission's text and, when a file path was passed, a tap target that opens the file.
 * The overridden BaseActivity hooks supply the layout, the toolbar title, the text and the file
 * action. Both the text and the file come only from the launching Intent.
 */
package com.dalvenix.ecare_pro.java_package.assignment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;

/** One submission: its text (extra "asgdata") and its file (extra "url", under "awsPath" when given) to open. */
public class ViewSubmittedAssignmentActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_submitted_assignment;
    }

    @Override
    public String setToolbarName() {
        return "Submitted Assignment";
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        ((TextView) findViewById(R.id.tvData)).setText(getIntent().getStringExtra("asgdata"));
    }

    @Override
    protected void initListener() {
        String file = getIntent().getStringExtra("url");
        String awsPath = getIntent().getStringExtra("awsPath");
        View tvFile = findViewById(R.id.tvFile);
        // The file link is hidden when the extra is missing or empty, so no URL is built from a
        // null path.
        tvFile.setVisibility(TextUtils.isEmpty(file) ? View.GONE : View.VISIBLE);
        tvFile.setOnClickListener(v -> {
            // A non-empty awsPath becomes the prefix, otherwise the fixed storage base does; the
            // file path is appended with no separator added.
            String url = TextUtils.isEmpty(awsPath) ? "https://files.school-app.example:8080/storage" + file : awsPath + file;
            try {
                // Asks for a PDF viewer first; if none is installed, it retries with a plain view
                // intent so any app handling the URL can open it.
                startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "application/pdf"));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }

    @Override
    protected void bindDataWithUi() {
    }
}
