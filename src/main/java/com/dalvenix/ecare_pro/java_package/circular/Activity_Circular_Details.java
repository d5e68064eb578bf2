/*
 * Shows one circular, whose id is read from preferences, and lets the user download or open its
 * attachment. onCreate binds the views, then requests the circular details through Retrofit when
 * the network is up. The response callback fills the title, message, dates and size, and decides
 * whether the attachment row is shown. It also stores the attachment URL and file name in
 * preferences, where the download path reads them back. The download button runs a storage
 * permission check, then passes the stored URL to DownloadUtils. The view button builds the URL
 * again from the file_path field and opens it in another app.
 */
package com.dalvenix.ecare_pro.java_package.circular;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.common.DownloadType;
import com.dalvenix.ecare_pro.common.DownloadUtils;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.notice.Notice;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for both attachment rows through its own onClick, which switches on the view id.
 */
public class Activity_Circular_Details extends AppCompatActivity implements View.OnClickListener
{
    private RelativeLayout parent_co;
    private ImageView back_go;
    private TextView main_toolbar_title2;
    Typeface medium, regular;
    private RelativeLayout rel_main1;
    private RelativeLayout rel_main2;
    public boolean threadStop = false;
    private RelativeLayout notice_pdf;
    private TextView notice, date, notice_details, pdf_size, pdf,tvUpdatedOn;
    private RelativeLayout rel, rel_main3;
    private ScrollView rel_recycler;
    ProgressBar pb;
    private ArrayList<Notice> noticeArrayList;
    /**
     * Taken at construction, so it refers to this activity; it is passed to the preference, dialog
     * and connection helpers below.
     */
    private Context context = this;
    Typeface light;
    private Handler handler;
    /**
     * Progress Dialog Banner for displaying a text message and a
     * progress bar in a small box
     */
    private ProgressDialog progressDialog;
    private RelativeLayout rel_download_, rel_view_;
    private String TAG = Activity_Circular_Details.class.getSimpleName();
    /**
     * Byte count added up inside downloadFile's read loop and divided by totalsize to get per.
     */
    int downloadedSize = 0;
    int totalSize = 0;
    /**
     * Content length reported by the connection in downloadFile, used as the divisor for per.
     */
    int totalsize;
    /**
     * File name only, without directories, taken from the last path segment of file_path.
     */
    String dest_file_path = "";
    File file;
    /**
     * Full attachment URL: a fixed host prefix followed by file_path; it is also saved under the
     * "webview_url" preference.
     */
    String download_file_url = "";
    Dialog dialog;
    Toast toast;
    private CircleImageView profile_image;
    TextView tv_loading;
    public static final int DIALOG_LOADING = 1;
    private RelativeLayout exception_lay;
    /**
     * Download percentage; for example, 512000 of 1024000 bytes gives 0.5 * 100 = 50.
     */
    float per = 0;
    private Button btnProgressBar;
    private int pg = 1;
    private TextView cur_val;
    /**
     * Server path of the attachment, set in onResponse and read by the view button to build the
     * URL it opens.
     */
    private String file_path;

    public Activity_Circular_Details() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_details);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // The order matters: setId must bind the views first, because initialize and
        // setOnClickListener call methods on them.
        setId();
        initialize();
        setOnClickListener();
        setInitialProcess();
        // With no network the request is never sent, so the fields stay empty and only the
        // Snackbar is shown.
        if (Connection.isNetworkAvailable()) {
            getNoticeDetails();
        } else {
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_SHORT).show();
        }
        // Fonts are loaded after the request is enqueued, but Retrofit delivers the callback on
        // the main thread after onCreate returns, so medium and regular are set before onResponse
        // uses them.
        setFonts();
    }

    private void setOnClickListener() {
        rel_download_.setOnClickListener(this);
        rel_view_.setOnClickListener(this);
    }

    private void initialize() {
        noticeArrayList = new ArrayList<>();
        handler = new Handler();
        main_toolbar_title2.setText(R.string.circular2);
        // Tapping the toolbar title scrolls the content back to the top.
        main_toolbar_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_recycler.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    private void setId() {
        // Uses footer index 6 when the launching intent carries no "footerIndex" extra.
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        parent_co = findViewById(R.id.parent_co);
        main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
        parent_co = findViewById(R.id.parent_co);
        profile_image = findViewById(R.id.profile_image);
        rel = findViewById(R.id.rel);
        rel_main1 = findViewById(R.id.rel_main1);
        notice = findViewById(R.id.notice);
        date = findViewById(R.id.date);
        notice_details = findViewById(R.id.notice_details);
        pdf_size = findViewById(R.id.pdf_size);
        notice_pdf = findViewById(R.id.notice_pdf);
        rel_main3 = findViewById(R.id.rel_main3);
        rel_download_ = findViewById(R.id.rel_download_);
        rel_view_ = findViewById(R.id.rel_view_);
        rel_recycler = findViewById(R.id.rel_recycler);
        pdf = findViewById(R.id.pdf);
        back_go = findViewById(R.id.logo);
        tvUpdatedOn = findViewById(R.id.tvUpdatedOn);
        // The toolbar logo view serves as a back arrow and acts like the system back button.
        back_go.setImageResource(R.drawable.back);
        back_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void setFonts() {
        light = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Light.ttf");
        medium = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Medium.ttf");
        regular = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Regular.ttf");
        main_toolbar_title2.setTypeface(medium);
    }

    private void setInitialProcess() {
    }

    /**
     * Sends the request for one circular and fills the screen from the response. The dialog helper
     * is called with 1 before the request and with 0 on each exit path.
     */
    private void getNoticeDetails() {
        Generic.getCreateDialog(1,context);
        // The circular id comes from preferences rather than from the intent, so the screen that
        // opens this activity must store it under "circular_id" first.
        int notice_id = PreferenceUtils.getInt("circular_id", context);
        // School code, key, user id, user type and circular id are all passed as query parameters
        // of a single GET URL.
        String url = "https://api.school-portal.example/api/Circular/Dtl?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER + "&CirID=" + notice_id;
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        retrofit2.Call<MainCircularDetails> repos = apiService.getCircularDetails(url);
        repos.enqueue(new Callback<MainCircularDetails>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<MainCircularDetails> call, @NonNull Response<MainCircularDetails> response) {
                // Any status other than 200, including other 2xx codes, takes the server-error
                // branch.
                if (response.code() == 200) {
                    Generic.getCreateDialog(0, context);
                    // A null body or null circular throws inside this block and is caught by
                    // the outer catch, which shows the server-error Snackbar.
                    try {
                        // Each field is read from the body again; any of them may be null, and the
                        // null checks below skip the matching view.
                        String title = response.body().getCirculer().getTitle();
                        String message = response.body().getCirculer().getMessage();
                        String circular_date = response.body().getCirculer().getCirDate();
                        String file_size = response.body().getCirculer().getFileSize();
                        String updatedOn = response.body().getCirculer().getUpdatedOn();
                        tvUpdatedOn.setText(Generic.getDateTimeFormatted(updatedOn));
                        // This inner try lets a null or bad file path be logged without stopping
                        // the rest of the screen from filling in.
                        try {
                            file_path = response.body().getCirculer().getFilePath();
                            // The stored URL is later read back by the download button and by
                            // downloadAndOpenPDF.
                            download_file_url = "https://files.school-storage.example:8080/school" + file_path;
                            PreferenceUtils.setString("webview_url", download_file_url, context);
                            // Keeps the part after the last slash: "/docs/a/notice.pdf" gives
                            // "notice.pdf"; a path with no slash gives lastIndexOf -1, so the
                            // whole string is kept.
                            dest_file_path = file_path.substring(file_path.lastIndexOf("/") + 1);
                            if (dest_file_path != null) {
                                PreferenceUtils.setString("destination_path", file_path.substring(file_path.lastIndexOf("/") + 1), context);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "onResponse: " + e.getMessage());
                        }
                        // A value of 1 shows the attachment row; any other value hides it.
                        int has_attachment = response.body().getCirculer().getHasAttachment();
                        if (title != null) {
                            notice.setText(title);
                            notice.setTypeface(medium);
                        }
                        if (message != null) {
                            notice_details.setText(message);
                            // LinkMovementMethod makes links in the message text tappable.
                            notice_details.setMovementMethod(LinkMovementMethod.getInstance());
                            notice_details.setTypeface(regular);
                        }
                        if (circular_date != null) {
                            try {
                                String final_date = Generic.getDateFormatted(circular_date);
                                date.setText(final_date);
                                date.setTypeface(regular);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (file_size != null) {
                            try {
                                // file size comes in KB; above 1024 it is shown in MB
                                double file_size_ = Double.parseDouble(file_size);
                                DecimalFormat df = new DecimalFormat("#.##");
                                // For example, 2048 becomes 2 and is shown as "2 MB", and 1536 is
                                // shown as "1.5 MB". Exactly 1024 stays "1024 KB". A value that
                                // fails to parse leaves pdf_size as it was.
                                if (file_size_ > 1024) {
                                    file_size_ /= 1024;
                                    String file_size__ = df.format(file_size_);
                                    pdf_size.setText(file_size__ + " " + "MB");
                                } else {
                                    String file_size__ = df.format(file_size_);
                                    pdf_size.setText(file_size__ + " " + "KB");
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        if (has_attachment == 1) {
                            notice_pdf.setVisibility(View.VISIBLE);
                        } else {
                            notice_pdf.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: " + e.getMessage());
                        Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    // The dialog is closed on this branch too, so it does not stay on screen after
                    // an error status.
                    Generic.getCreateDialog(0, context);
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<MainCircularDetails> call, @NonNull Throwable t) {
                // On failure the dialog is closed and the server-error Snackbar is shown.
                Generic.getCreateDialog(0, context);
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public void onClick(View view) {
        // Handles the two attachment rows. Download goes through the stored URL and DownloadUtils;
        // view builds a URL from file_path and hands it to another app.
        switch (view.getId()) {
            case R.id.rel_download_:
                // On API 16 and later, the download runs only after Dexter's check of both storage
                // permissions calls back.
                if (Build.VERSION.SDK_INT >= 16) {
                    Dexter.withActivity(this)
                            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {

                                    if (Connection.isNetworkAvailable()) {
                                        // Reads the URL that onResponse stored, not the
                                        // download_file_url field, then starts DownloadUtils with
                                        // the CIRCULAR type.
                                        download_file_url = PreferenceUtils.getString("webview_url", context);
                                        if (download_file_url != null) {
                                            DownloadUtils downloadUtils = new DownloadUtils(Activity_Circular_Details.this, download_file_url, DownloadType.CIRCULAR);
                                            downloadUtils.startDownload();
                                        }
                                    } else {
                                        Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_SHORT).show();
                                    }

                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    // Continues the request without showing any rationale, so the
                                    // system dialog appears straight away.
                                    token.continuePermissionRequest();
                                }
                            })
                            .withErrorListener(new PermissionRequestErrorListener() {
                                @Override
                                public void onError(DexterError error) {
                                    Toast.makeText(Activity_Circular_Details.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .onSameThread()
                            .check();
                } else {
                    // Below API 16, runs the same download steps as the permission listener,
                    // without a permission check.
                    if (Connection.isNetworkAvailable()) {

                        download_file_url = PreferenceUtils.getString("webview_url", context);
                        if (download_file_url != null) {
                            DownloadUtils downloadUtils = new DownloadUtils(this, download_file_url, DownloadType.CIRCULAR);
                            downloadUtils.startDownload();
                        }
                    } else {
                        Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_SHORT).show();
                    }
                }


                break;
            case R.id.rel_view_:
                if (Connection.isNetworkAvailable()) {
                    try {
                        // The URL is rebuilt from file_path with the same host prefix that
                        // onResponse uses.
                        String url = "https://files.school-storage.example:8080/school" + file_path;
                        // The check matches ".pdf" anywhere in the URL, so "a.pdf.zip" would also
                        // be sent to a PDF viewer.
                        if (url.contains(".pdf")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(url), "application/pdf");
                            // NO_HISTORY keeps the viewer activity off the back stack once the
                            // user leaves it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // non-PDF files are opened through the Google Docs viewer
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/gview?embedded=true&url=" + url));
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Downloads the stored attachment on a new thread, so the network and file work stays off the
     * main thread.
     */
    private void downloadAndOpenPDF() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download_file_url = PreferenceUtils.getString("webview_url", context);
                    String file_url = download_file_url;
                    // The returned File is wrapped in a Uri, and the result is then discarded.
                    Uri.fromFile(downloadFile(file_url));
                } catch (ActivityNotFoundException e) {
                    Snackbar.make(parent_co, getResources().getString(R.string.pdf_reader), Snackbar.LENGTH_SHORT).show();
                }
            }
        });
        thread.start();
    }

    /**
     * Streams the URL into a file inside the external storage directory and returns that File. It
     * returns null if the URL is malformed or anything fails before the file object is created.
     * Each failure shows the same download-failed Snackbar.
     */
    File downloadFile(String dwnload_file_path) {

        File pdfFile = null;
        try {
            URL url = new URL(dwnload_file_path);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            // The folder is created on first use; mkdirs also creates any missing parent folders.
            String path = Environment.getExternalStorageDirectory() + "/eCarePro Download";
            File file1 = new File(path);
            if (!file1.exists()) {
                file1.mkdirs();
            }
            // The file name comes from the preference saved in onResponse, so the file keeps the
            // server's name.
            dest_file_path = PreferenceUtils.getString("destination_path", context);
            pdfFile = new File(file1, dest_file_path);
            FileOutputStream fos = new FileOutputStream(pdfFile);
            InputStream is = urlConnection.getInputStream();
            // HttpURLConnection returns -1 here when the server sends no length, so per is only
            // meaningful when a length is given.
            totalsize = urlConnection.getContentLength();
            Snackbar.make(parent_co, getResources().getString(R.string.downloading), Snackbar.LENGTH_SHORT).show();
            // Reads in blocks of up to 1 MiB, and each read may return fewer bytes.
            byte[] buffer = new byte[1024 * 1024];
            int bufferLength = 0;
            // InputStream.read returns -1 at the end of the stream, which ends the loop.
            while ((bufferLength = is.read(buffer)) > 0) {
                fos.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;
                per = ((float) downloadedSize / totalsize) * 100;
            }
            fos.close();
            Snackbar.make(parent_co, getResources().getString(R.string.download_complete), Snackbar.LENGTH_SHORT).show();
        } catch (final MalformedURLException e) {
            Snackbar.make(parent_co, Constant.download_failed, Snackbar.LENGTH_SHORT).show();
        } catch (final IOException e) {
            Snackbar.make(parent_co, Constant.download_failed, Snackbar.LENGTH_SHORT).show();
        } catch (final Exception e) {
            Snackbar.make(parent_co, Constant.download_failed, Snackbar.LENGTH_SHORT).show();
        }
        // The File is returned even when the download failed partway, so a caller cannot tell from
        // the result alone whether the file is complete.
        return pdfFile;
    }
}
