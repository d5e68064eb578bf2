/*
 * Shows a fee certificate screen. On start it fetches the school's certificate sessions from the
 * fee server, and the year button opens a dialog listing them. Picking a year sends a
 * FeeCerRequest and receives the certificate as Base64 text. That text is written as a PDF under
 * the public Downloads folder and then opened in a PDF viewer, or a notification that opens it is
 * posted instead. The school details parsed in initView supply the school code and fee server URL
 * to both requests. yearModelArrayList is filled by the first request and shared by reference with
 * the dialog's adapter.
 */
package com.dalvenix.ecare_pro.java_package.payment.fee_certificate;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapterFeeReceipt;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.payment.AdapterFeeReceipt;
import com.dalvenix.ecare_pro.java_package.payment.FeeReceiptRequest;
import com.dalvenix.ecare_pro.java_package.payment.FeeReceiptResponse;
import com.dalvenix.ecare_pro.java_package.payment.ReceiptDataModel;
import com.dalvenix.ecare_pro.listener.IItemListener;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityFeeCertificate extends BaseActivity {

    private TextView tvTitle;
    private BoardLogo activeUserDetails;
    private ImageView ivBack;
    private ArrayList<ReceiptDataModel> receiptDataModelArrayList;
    private AdapterFeeReceipt adapterFeeReceipt;
    private Root schoolInfo;
    private CustomTextView ctvSelectYear;
    private CustomTextView ctvNoData;

    private Context context = this;
    /**
     * Empty until the session request succeeds. The year button checks its size, and the dialog
     * adapter gets this same list, so the checked flags it sets stay on these objects while the
     * activity lives.
     */
    private ArrayList<CertificateSession> yearModelArrayList = new ArrayList<>();
    private int yrId = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fee_cert;
    }

    @Override
    protected void initView() {
        new FooterClickEvent(context, this, 6);
        final String mschoolDetails = PreferenceUtils.getString("schoolDetails", this);
        // The school details JSON saved in preferences supplies the school code and fee payment
        // URL used by both requests.
        schoolInfo = new Gson().fromJson(mschoolDetails, Root.class);
        tvTitle = findViewById(R.id.main_toolbar_title2);
        ctvSelectYear = findViewById(R.id.ctvSelectYear);
        ctvNoData = findViewById(R.id.ctvNoData);
        ivBack = findViewById(R.id.logo);
        ivBack.setImageResource(R.drawable.back);
        tvTitle.setText("Fee Certificate");
        FeeReceiptRequest feeReceiptRequest = new FeeReceiptRequest();
        feeReceiptRequest.setSenderid(schoolInfo.getSchoolCode());
        feeReceiptRequest.setUsername(ConstantsResUserVar.USER_NAME_APP_USER);
        // Sessions load once per initView call. Until this reply arrives, the year button reports
        // no data.
        hitFeeReceiptList(schoolInfo.getSchoolCode());
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ctvSelectYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the dialog from opening empty, including while the session request is
                // still running or after it failed.
                if (yearModelArrayList.size() > 0)
                    getYearListPopUp();
                else
                    Toast.makeText(context, "No Data Found !!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getYearListPopUp() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;

        dialog.setContentView(R.layout.custom_popup_select_year);
        TextView tvHeading = (TextView) dialog.findViewById(R.id.tv_heading);
        tvHeading.setText("Select Year");
        RecyclerView rvClassList = (RecyclerView) dialog.findViewById(R.id.rv_class);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        rvClassList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Each tap builds a request from the picked session: the school code as sender, the app
        // user name as parent name, and the session's year name and id.
        AdapterSelectCerYear adapter = new AdapterSelectCerYear(context, yearModelArrayList, new IItemListener<CertificateSession>() {
            @Override
            public void onItemClick(CertificateSession classModel, int pos) {
                // When offline the dialog stays open and a toast is shown, so the user can pick
                // again.
                if (isNetworkAvailable()) {
                    FeeCerRequest request = new FeeCerRequest();
                    request.setSenderId(schoolInfo.getSchoolCode());
                    request.setParentName(ConstantsResUserVar.USER_NAME_APP_USER);
                    request.setSessionName(classModel.getYearname());
                    request.setSessionId(classModel.getYrid());

                    // Passing true makes the reply open straight in a PDF viewer instead of
                    // posting a notification.
                    getPDFData(request,true);
                    // The button shows the picked year and the dialog closes as soon as the
                    // request is queued, before the PDF arrives.
                    ctvSelectYear.setText(classModel.getYearname());
                    dialog.dismiss();

                } else
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();

            }
        });
        rvClassList.setAdapter(adapter);

        dialog.show();
    }

    private void hitFeeReceiptList(final String senderId) {
        String feePaymentUrl = schoolInfo.getFeePayemtURL();
        // The fee server root comes from cutting "mlogin.aspx" out of the stored payment URL; for
        // example ".../fees/mlogin.aspx" becomes ".../fees/", and a null URL becomes "". The value
        // is kept in a static field of Constant, so later readers of it see this school's root.
        Constant.FEE_RECEIPT_BASE_URL = feePaymentUrl == null ? "" : feePaymentUrl
                .replace("mlogin.aspx", "");
        // With no server root the method returns before showing the loading dialog. The session
        // list then stays empty and the year button reports no data.
        if (TextUtils.isEmpty(Constant.FEE_RECEIPT_BASE_URL))
            return;

        showLoadingDialog();
        receiptDataModelArrayList = new ArrayList<>();
        final ApiInterface apiService = RetrofitAdapterFeeReceipt.createServiceFeeReceipt(ApiInterface.class);
        // The sender id is appended unencoded. With a root ".../fees/" and code "ABC", the request
        // path is ".../fees/api/certificate?senderid=ABC".
        apiService.getFeeCertificateSession(Constant.FEE_RECEIPT_BASE_URL + "api/certificate?senderid=" + senderId).
                enqueue(new Callback<List<CertificateSession>>() {
                    @Override
                    public void onResponse(Call<List<CertificateSession>> call, Response<List<CertificateSession>> response) {
                        hideLoadingDialog();
                        if (response.isSuccessful()) {
                            // Sessions are appended to the existing list. A successful reply with
                            // a null or empty body adds nothing and shows no message.
                            if (response.body() != null && response.body().size() > 0)
                                yearModelArrayList.addAll(response.body());
                        } else
                            Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onFailure(Call<List<CertificateSession>> call, Throwable t) {
                        hideLoadingDialog();
                        // The throwable's own message is used as the toast text.
                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shows the loading dialog, posts the request, and on reply turns the Base64 data into a PDF
     * file. isFromViewBtn chooses between opening the file now and posting a notification for it.
     */
    private void getPDFData(final FeeCerRequest receiptRequest,final boolean isFromViewBtn) {
        showLoadingDialog();
        final ApiInterface apiService = RetrofitAdapterFeeReceipt.createServiceFeeReceipt(ApiInterface.class);
        apiService.getFeeCertByteData(receiptRequest).
                enqueue(new Callback<FeeReceiptResponse>() {
                    @Override
                    public void onResponse(Call<FeeReceiptResponse> call, Response<FeeReceiptResponse> response) {
                        try {
                            // A null body throws inside this try. The catch then hides the
                            // loading dialog and shows a server error message.
                            File file = writeResponseBodyToDisk(response.body().getBytedata(),
                                    receiptRequest.getSessionName());

                                hideLoadingDialog();
                            // A null file means the write failed with an IOException. The loading
                            // dialog is already hidden and nothing else is shown.
                            if (file != null) {
                                if(isFromViewBtn){
                                    Uri path;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        path = FileProvider.getUriForFile(context, "com.dalvenix.ecare_pro.provider", file);
                                    } else {
                                        path = Uri.fromFile(file);
                                    }
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(path, "application/pdf");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // Grants the viewer read access to the content URI; without it
                                    // the viewer cannot open the file.
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    // NO_HISTORY keeps the viewer out of the back stack once the
                                    // user leaves it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                                    }
                                }else{
                                    showNotification(file);
                                }
                            }
                        } catch (Exception e) {
                            e.getStackTrace();
                            hideLoadingDialog();
                            Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<FeeReceiptResponse> call, Throwable t) {
                        hideLoadingDialog();
                        Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Writes the decoded PDF under Downloads in "eCarePro Download/Fee Receipt", creating the
     * folders when missing. createTempFile puts random digits between prefix and suffix, so a
     * session named "Year1" gives "Receipt_Year1" plus digits plus ".pdf". Repeated downloads of
     * one session therefore never overwrite each other. Returns null only when an IOException
     * occurs.
     */
    private File writeResponseBodyToDisk(String strBody, String fName) {
        File sFile = null;
        try {
            File futureStudioIconFile = new File(Environment.getExternalStoragePublicDirectory(
                    android.os.Environment.DIRECTORY_DOWNLOADS),
                    "/eCarePro Download/Fee Receipt/");
            if (!futureStudioIconFile.exists()) futureStudioIconFile.mkdirs();
            sFile = File.createTempFile("Receipt_" + fName, ".pdf", futureStudioIconFile);

            // Flag 0 is Base64.DEFAULT. A null or malformed string throws an unchecked exception
            // that this method does not catch. It reaches the catch in getPDFData, which shows a
            // server error.
            final byte[] pdfAsBytes = Base64.decode(strBody, 0);

            FileOutputStream os = new FileOutputStream(sFile, false);

            // The finally closes the stream even when the write fails. The outer catch then turns
            // the IOException into a null return.
            try {
                os.write(pdfAsBytes);
                os.flush();
            } finally {
                os.close();
            }


            return sFile;
        } catch (IOException e) {
            return null;
        }
    }

    // Shows a notification that opens the saved PDF.
    public void showNotification(File fileUri) {
        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Uri path;
        // Same URI choice as the viewer path in getPDFData: a FileProvider content URI from
        // Android N, a file URI before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path = FileProvider.getUriForFile(context, "com.dalvenix.ecare_pro.provider", fileUri);
        } else {
            path = Uri.fromFile(fileUri);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);

        PendingIntent contentIntent;
        // From Android S a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
        // there. FLAG_UPDATE_CURRENT lets a matching pending intent with request code 0 take this
        // intent's extras.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Channels exist from Android O, and the builder below posts to "channel-01". Creating a
        // channel that already exists does not change its importance, so later calls keep the
        // first setting.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name", importance);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
        }
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "channel-01");
        // Both branches set the same small icon; only Lollipop and above also get the accent
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.ic_stat_push);
            mBuilder.setColor(getResources().getColor(R.color.app_color));
        } else {
            mBuilder.setSmallIcon(R.drawable.ic_stat_push);
        }
        mBuilder.setContentTitle(getResources().getString(R.string.app_name));
        mBuilder.setContentText("Fee receipt");
        mBuilder.setAutoCancel(true);
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setLargeIcon(largeIcon);
        mBuilder.setAutoCancel(true);
        mBuilder.setSound(sound);

        // With the fixed id 1, each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(1, mBuilder.build());

    }


}
