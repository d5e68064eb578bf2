/*
 * Shows one assignment and, depending on an intent flag and the logged-in user's type, lets the
 * user read it, download or open its attachment, submit it, edit and re-post it, or see who has
 * and has not submitted it. The assignment arrives as Gson JSON in the intent and is parsed in
 * initView; initListener wires the buttons; bindDataWithUi fills the views and starts the first
 * load of the submission report. The submission report is fetched with Retrofit, and the shared
 * `submitted` flag together with `studentList` decide which list is requested and whether a reload
 * happens. Editing stores picked dates and an optional new PDF in fields that updateAssignment
 * later packs into one request.
 */
package com.dalvenix.ecare_pro.java_package.assignment;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.common.DownloadType;
import com.dalvenix.ecare_pro.common.DownloadUtils;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.model.AttachmentsInfo;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.model.CreateWeeklyPlanRequest;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.model.CreateWeeklyPlanResponse;
import com.dalvenix.ecare_pro.listener.IItemListener;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.dalvenix.ecare_pro.widget.ECareDataPicker;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for a single assignment, built on BaseActivity, whose hooks initView, initListener,
 * bindDataWithUi, getLayoutId and setToolbarName it fills in.
 */
public class ActivityAssignmentView extends BaseActivity {

    //View

    private TextView tvAssignmentDate, tvData, tvSubject, tvTitle, tvSubmittedDate, tvSubmittedCount;
    private CustomTextView ctvDownload, ctvSubmit, ctvSubmited, ctvSubmitedStd, ctvView, ctvAssignmentDt, ctvSubmissionDt, ctvAddFile;
    private ImageView ivFileRemove;
    private View view12, view123, view1234, view12345, view123456, view1234567, viewAfterSubmittedLable, viewAfterTable, viewBeforeTable;
    private EditText etTitle, etDescription;
    private LinearLayout llMain, llStatus, llViewDownload,llSubmitted,
            llFile,llSubmittedList,llSubmittedOurList,ll_table;
    private CheckBox cbActive, cbMultipleActive;
    private Button btnUpdate,btnSubmitted,btnNotSubmitted;
    /**
     * rvData shows the fetched submitted or not-submitted report, and rvStudData shows the
     * submissions already embedded in the assignment.
     */
    private RecyclerView rvData, rvStudData;
    //Context
    private Context context;

    //Adapter
    private SubmittedAssignmentAdapter submittedAssignmentAdapter;
    /**
     * Adapter for rows that come from assignmentData.getStudentSubmission(), with no network call
     * involved.
     */
    private SubmittedOURAssignmentAdapter submittedOURAssignmentAdapter;

    //Variable
    public static String BROADCAST_ASSIGN="assignment_submitted";
    /**
     * Logged-in user parsed from preferences; its user type (1, 2, 3 or other) controls which
     * buttons and lists are visible.
     */
    private BoardLogo activeUserDetails;
    /**
     * Assignment parsed from the "AssignmentData" intent extra; may be null if the extra is
     * missing, which bindDataWithUi handles by hiding the main layout.
     */
    private Sub_Assi assignmentData;
    /**
     * mStartDate and mEndDate hold the raw picker or formatted dates sent by updateAssignment;
     * awsPath is an optional prefix joined to file names before viewing or downloading.
     */
    private String mStartDate, mEndDate, awsPath;
    /**
     * isEdit selects edit mode in bindDataWithUi; isFileRemoved is sent with the update so the
     * server knows the existing file was removed.
     */
    private boolean isEdit = false, isFileRemoved = false;
    /**
     * Full contents of the PDF picked in onActivityResult, Base64-encoded by updateAssignment when
     * hasAttachment is true.
     */
    byte[] BYTE_ARRAY;
    /**
     * True only after a picked file has been read into BYTE_ARRAY; the remove button and every
     * failure path set it back to false.
     */
    private boolean hasAttachment;
    private Uri uri;
    /**
     * Name and extension sent with the attachment; the extension keeps its leading dot, which
     * updateAssignment strips.
     */
    private String filename = "", extension = "";
    /**
     * Rows of the fetched report; the ctvSubmited handler only fetches when this list is empty, so
     * callers clear it before triggering a reload.
     */
    private ArrayList<SubmittedAssignStudentListModel> studentList;
    /**
     * Working copy of the assignment's embedded submissions, refilled each time the student-side
     * report button is tapped.
     */
    private ArrayList<Sub_Assi_Detail> studentListData;
    /**
     * Also goes to the server as the NotSubmitted query value, so true requests the not-submitted
     * list and false requests the submitted list.
     */
    boolean submitted=false;

    /**
     * Listens for BROADCAST_ASSIGN, which the submit screen can send, so this screen learns of a
     * submission without reloading the assignment.
     */
    private BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Marking the local copy as submitted makes a later tap on ctvSubmit show "already
            // Submitted" unless multiple submissions are allowed.
            assignmentData.setSubmitted(true);
        }
    };

    @Override
    protected void initView() {
        // Kept as a field so anonymous listeners and Retrofit callbacks can build toasts and
        // intents from it.
        context = this;
        initCustomToolbar();
        // The footer index defaults to 6 when the caller passes no "footerIndex" extra.
        new FooterClickEvent(ActivityAssignmentView.this, ActivityAssignmentView.this, getIntent().getIntExtra("footerIndex", 6));
        // Requires "userDetails" JSON in preferences; the user type is read from it without a null
        // check in several places.
        activeUserDetails = new Gson().fromJson(PreferenceUtils.getString("userDetails", ActivityAssignmentView.this), BoardLogo.class);
        String json = getIntent().getStringExtra("AssignmentData");
        // An empty or missing awsPath makes the download and view paths use the bare file name or
        // a fixed storage prefix.
        awsPath = getIntent().getStringExtra("awsPath");
        assignmentData = new Gson().fromJson(json, Sub_Assi.class);
        // Defaults to view mode when the caller does not pass "isEdit".
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        tvAssignmentDate = findViewById(R.id.tvAssignmentDate);
        tvData = findViewById(R.id.tvData);
        tvSubject = findViewById(R.id.tvSubject);
        tvTitle = findViewById(R.id.tvTitle);
        tvSubmittedDate = findViewById(R.id.tvSubmittedDate);
        //CTV
        ctvDownload = findViewById(R.id.ctvDownload);
        ctvSubmit = findViewById(R.id.ctvSubmit);
        ctvSubmited = findViewById(R.id.ctvSubmited);
        ctvSubmitedStd = findViewById(R.id.ctvSubmitedStd);
        ctvView = findViewById(R.id.ctvView);
        //View
        view12 = findViewById(R.id.view12);
        view123 = findViewById(R.id.view123);
        view1234 = findViewById(R.id.view1234);
        view12345 = findViewById(R.id.view12345);
        view123456 = findViewById(R.id.view123456);
        view1234567 = findViewById(R.id.view1234567);
        //Linear
        llMain = findViewById(R.id.llMain);
        llViewDownload = findViewById(R.id.llViewDownload);
        llStatus = findViewById(R.id.llStatus);

        etTitle = findViewById(R.id.etTitle);
        etDescription = findViewById(R.id.etDescription);
        ctvAssignmentDt = findViewById(R.id.ctvAssignmentDt);
        ctvSubmissionDt = findViewById(R.id.ctvSubmissionDt);
        cbActive = findViewById(R.id.cbActive);
        cbMultipleActive = findViewById(R.id.cbMultipleActive);
        btnUpdate = findViewById(R.id.btnUpdate);
        llFile = findViewById(R.id.llFile);
        ivFileRemove = findViewById(R.id.ivFileRemove);
        ctvAddFile = findViewById(R.id.ctvAddFile);

        tvSubmittedCount=findViewById(R.id.tvSubmittedCount);
        llSubmittedList=findViewById(R.id.llSubmittedList);
        llSubmittedOurList=findViewById(R.id.llSubmittedOurList);
        ll_table=findViewById(R.id.ll_table);
        viewAfterSubmittedLable=findViewById(R.id.viewAfterSubmittedLable);
        viewAfterTable=findViewById(R.id.viewAfterTable);
        viewBeforeTable=findViewById(R.id.viewBeforeTable);
        rvData=findViewById(R.id.rvData);
        rvStudData=findViewById(R.id.rvStudData);

        llSubmitted=findViewById(R.id.llSubmitted);
        btnSubmitted=findViewById(R.id.btnSubmitted);
        btnNotSubmitted=findViewById(R.id.btnNotSubmitted);

        View viewView=findViewById(R.id.viewView);
        View download=findViewById(R.id.download);
        TextView tvFineAmt=findViewById(R.id.tvLblFineAmt);
        TextView tv_view=findViewById(R.id.tv_view);
        TextView tv_download=findViewById(R.id.tv_download);
        // Saved so the header can be restored after the not-submitted tab renames it to "Action".
        CharSequence downloadLabel = tv_download.getText();


        // Submitted tab: clears the rows so the ctvSubmited handler will fetch again, sets
        // submitted=false to ask for the submitted list, restores the view and download columns,
        // and labels the date column "Submitted On". studentList must already exist (it is created
        // in bindDataWithUi) or clear() fails.
        btnSubmitted.setOnClickListener(v -> {
            studentList.clear();
            submitted=false;
            viewView.setVisibility(View.VISIBLE);
            download.setVisibility(View.VISIBLE);
            tv_view.setVisibility(View.VISIBLE);
            tv_download.setText(downloadLabel);
            tv_download.setVisibility(View.VISIBLE);
            submittedAssignmentAdapter.setSubmitted(true);
            btnSubmitted.setTextColor(getResources().getColor(R.color.white));
            btnNotSubmitted.setTextColor(getResources().getColor(R.color.green));
            btnSubmitted.setBackgroundResource(R.drawable.green_bg);
            btnNotSubmitted.setBackgroundResource(R.drawable.rectangle_shape);
            // ctvSubmited is used here as a hidden trigger; performClick runs its listener even
            // while the view is GONE.
            ctvSubmited.performClick();
            tvFineAmt.setText("Submitted On");
        });

        // Not-submitted tab: submitted=true makes the next fetch ask for students who have not
        // submitted; the view column is hidden and the last column becomes "Action", which the
        // adapter uses for marking an offline submission.
        btnNotSubmitted.setOnClickListener(v -> {

            studentList.clear();
            submitted=true;
            viewView.setVisibility(View.GONE);
            download.setVisibility(View.VISIBLE);
            tv_view.setVisibility(View.GONE);
            tv_download.setText("Action");
            tv_download.setVisibility(View.VISIBLE);
            submittedAssignmentAdapter.setSubmitted(false);
            btnSubmitted.setTextColor(getResources().getColor(R.color.green));
            btnNotSubmitted.setTextColor(getResources().getColor(R.color.white));
            btnSubmitted.setBackgroundResource(R.drawable.rectangle_shape);
            btnNotSubmitted.setBackgroundResource(R.drawable.green_bg);
            ctvSubmited.performClick();
            tvFineAmt.setText("Roll No");
        });


        // Users of type 1 or 2 get the button showing embedded submissions; every other type gets
        // the Submitted and Not Submitted tabs instead.
        if (activeUserDetails.getUserDTL().getUserType() == 1 || activeUserDetails.getUserDTL().getUserType() == 2) {
            ctvSubmitedStd.setVisibility(View.VISIBLE);
            ctvSubmited.setVisibility(View.GONE);
            llSubmitted.setVisibility(View.GONE);
        } else {
            ctvSubmitedStd.setVisibility(View.GONE);
            ctvSubmited.setVisibility(View.GONE);
            llSubmitted.setVisibility(View.VISIBLE);
        }


        // Adapter for the fetched report; its listener receives an action code in pos rather than
        // using the row's place in the list.
        submittedAssignmentAdapter = new SubmittedAssignmentAdapter(context, new ArrayList<>(), new IItemListener<SubmittedAssignStudentListModel>() {
            @Override
            public void onItemClick(SubmittedAssignStudentListModel submittedAssignStudentListModel, int pos) {

                // pos 0 opens the submission viewer with the file, text and awsPath; pos 1
                // downloads the file; pos 3 opens the offline-submission date dialog; any other
                // value does nothing.
                if (pos == 0) {
                    startActivity(new Intent(context, ViewSubmittedAssignmentActivity.class)
                            .putExtra("url", submittedAssignStudentListModel.getAsgFile())
                            .putExtra("asgdata", submittedAssignStudentListModel.getAsgData())
                            .putExtra("awsPath", awsPath));
                } else if (pos == 1) {

                    if (!TextUtils.isEmpty(submittedAssignStudentListModel.getAsgFile())) {

                        // With awsPath "base/" and file "a.pdf" the download target is
                        // "base/a.pdf"; with no awsPath the file name is used as it is.
                        if (TextUtils.isEmpty(awsPath)) {
                            DownloadFile(submittedAssignStudentListModel.getAsgFile());
                        } else {
                            DownloadFile(awsPath + submittedAssignStudentListModel.getAsgFile());
                        }
                    }
                    else
                    {
                        showSnackBar(ActivityAssignmentView.this,"No Attachment Found.");
                    }
                }
                else if (pos==3)
                {
                    dateSelctedPoPUp(submittedAssignStudentListModel);
                }
            }
        });

        // Same view and download actions as the report adapter, but for embedded submissions, with
        // no date action.
        submittedOURAssignmentAdapter = new SubmittedOURAssignmentAdapter(context, new ArrayList<>(), new IItemListener<Sub_Assi_Detail>() {
            @Override
            public void onItemClick(Sub_Assi_Detail submittedAssignStudentListModel, int pos) {

                if (pos == 0) {
                    startActivity(new Intent(context, ViewSubmittedAssignmentActivity.class)
                            .putExtra("url", submittedAssignStudentListModel.getAsgFile())
                            .putExtra("asgdata", submittedAssignStudentListModel.getAsgData())
                            .putExtra("awsPath", awsPath));
                } else if (pos == 1) {

                    if (!TextUtils.isEmpty(submittedAssignStudentListModel.getAsgFile())) {

                        if (TextUtils.isEmpty(awsPath)) {
                            DownloadFile(submittedAssignStudentListModel.getAsgFile());
                        } else {
                            DownloadFile(awsPath + submittedAssignStudentListModel.getAsgFile());
                        }
                    }
                    else
                    {
                        showSnackBar(ActivityAssignmentView.this,"No Attachment Found.");
                    }
                }
            }
        });
        // The receiver is registered here and removed in onDestroy, so the two calls must stay
        // paired.
        try {
            IntentFilter intentFilter=new IntentFilter();
            intentFilter.addAction(BROADCAST_ASSIGN);
            // From Android 13 (TIRAMISU) on, registerReceiver takes an export flag;
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from inside this app.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU)
            {
                registerReceiver(broadcastReceiver,intentFilter,Context.RECEIVER_NOT_EXPORTED);
            }
            else registerReceiver(broadcastReceiver,intentFilter);
        } catch (SecurityException e) {
            e.getStackTrace();
        }

    }

    /**
     * Builds a borderless dialog in which a date is picked and confirmed before
     * submittedDateOffline records an offline submission for one student.
     */
    private void dateSelctedPoPUp(SubmittedAssignStudentListModel submittedAssignStudentListModel) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Sets the dialog's enter and exit animation style from R.style.Animations.
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.date_dialog_alert_new);
        TextView tv_date = dialog.findViewById(R.id.tv_date);
        Button btn_canel = dialog.findViewById(R.id.btn_canel);
        Button btn_submit = dialog.findViewById(R.id.btn_submit);
        LinearLayout ll_date = dialog.findViewById(R.id.ll_date);

        ll_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // setMaxDate with the current time keeps future dates out of the picker, so an
                // offline submission cannot be dated ahead of today.
                new ECareDataPicker(ActivityAssignmentView.this, false, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean isCurrentDate) {
                        tv_date.setText(date);
                    }
                }).setMaxDate(System.currentTimeMillis());
            }
        });

        btn_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The Submit button refuses to continue until the picker has written a date into
                // tv_date.
                if (tv_date.getText().toString().equals(""))
                {
                    Toast.makeText(context, "Please Select Date", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // The displayed date is converted by Constant.formateDt into the form placed
                    // in the SubmissitedOn query value.
                    String date=Constant.formateDt(tv_date.getText().toString());
                    submittedDateOffline(submittedAssignStudentListModel,date);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Sends the offline submission as a GET with every value in the query string, then reloads the
     * not-submitted list on success.
     */
    private void submittedDateOffline(SubmittedAssignStudentListModel submittedAssignStudentListModel, String date) {
        showLoadingDialog();

        // The assignment ID comes from assignmentData and the student ID from the tapped row; the
        // values are appended without URL encoding.
        String url = Constant.FEE_RECEIPT_BASE_URL + "/api/Academic/OfflineSubmited?"
                + "SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key
                + "&AsgID=" + assignmentData.getAsgID() + "&StID=" + submittedAssignStudentListModel.getStID()
                + "&SubmissitedOn=" + date ;

        RetrofitAdapter.createService(ApiInterface.class).getUpdateOfflineSubmit(url).enqueue(new Callback<BoardLogo>() {
            @Override
            public void onResponse(Call<BoardLogo> call, Response<BoardLogo> response) {
                hideLoadingDialog();
                if (response.body() != null)
                {
                    // Only error code 0 triggers the reload; other codes and an empty body close
                    // the loading dialog and leave the list as it was.
                    if (response.body().getErrorCode() == 0)
                    {
                        // Clearing the rows and setting submitted=true makes the performClick
                        // below fetch the not-submitted list again, so the student just marked
                        // drops out of it.
                        studentList.clear();
                        submitted=true;
                        submittedAssignmentAdapter.setSubmitted(false);
                        ctvSubmited.performClick();
                        Toast.makeText(context, "Submitted Successfully!!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BoardLogo> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    protected void initListener() {
        // ctvSubmited starts hidden; bindDataWithUi may show it again, and its click handler is
        // attached only for user types other than 1 and 2.
        ctvSubmited.setVisibility(View.GONE);

        if (activeUserDetails.getUserDTL().getUserType() == 1 || activeUserDetails.getUserDTL().getUserType() == 2) {
            ctvSubmitedStd.setVisibility(View.VISIBLE);
            ctvSubmited.setVisibility(View.GONE);
            ctvSubmitedStd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Uses the submissions embedded in the assignment; with none, only a "no data"
                    // snackbar is shown.
                    if (assignmentData.getStudentSubmission() != null && assignmentData.getStudentSubmission().size() > 0) {
                        // Cleared before addAll so that repeated taps do not duplicate rows.
                        studentListData.clear();
                        rvStudData.setLayoutManager(new LinearLayoutManager(ActivityAssignmentView.this));
                        rvStudData.setAdapter(submittedOURAssignmentAdapter);
                        llSubmittedOurList.setVisibility(View.VISIBLE);
                        studentListData.addAll(assignmentData.getStudentSubmission());
                        submittedOURAssignmentAdapter.setData(studentListData);
                    } else {
                        showSnackBar(ActivityAssignmentView.this, Constant.no_data_found);
                    }
                }
            });
        } else {
            // Fetch handler for the report, also reached through performClick from the tab
            // buttons, the offline-submit callback and bindDataWithUi.
            ctvSubmited.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isNetworkAvailable()) {
                        rvData.setLayoutManager(new LinearLayoutManager(ActivityAssignmentView.this));
                        rvData.setAdapter(submittedAssignmentAdapter);

                        // The network call runs only when the list is empty; a tap while rows are
                        // shown just reattaches the adapter.
                        if (studentList.size() == 0) {
                            getSubmitAssignList();
                        }
                    } else {
                        Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }


        // Downloads the assignment's own attachment, using awsPath as a prefix when one was
        // passed.
        ctvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(awsPath)) {
                    DownloadFile(assignmentData.getAsgFile());
                } else {
                    DownloadFile(awsPath + assignmentData.getAsgFile());
                }
            }
        });
        ctvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //for checking date
                Date currentTime = Calendar.getInstance().getTime();
                // Today and the due date are both turned into strings so Generic.checkDateRange
                // can compare them.
                String dateToday = new SimpleDateFormat("yyyy-MM-dd").format(currentTime);
                String date = Constant.formateDt(assignmentData.getSubmitDate());

                // A submitted assignment blocks another submission unless multiple submissions are
                // enabled on it.
                if(assignmentData.isSubmitted()&&!assignmentData.isMultipleSubmission())
                {
                    showSnackBar(ActivityAssignmentView.this,"Assignment already Submitted");
                }
                else
                {


                // The submit screen opens only when checkDateRange accepts today against the due
                // date; otherwise the snackbar quotes the due date formatted by
                // Constant.date_converter2.
                if (Generic.checkDateRange(dateToday, date)) {
                    Intent intent = new Intent(context, ActivityAssignmentSubmit.class);
                    // The assignment is passed on as Gson JSON under the same "AssignmentData" key
                    // this screen reads.
                    intent.putExtra("AssignmentData", new Gson().toJson(assignmentData));
                    startActivity(intent);

                } else {
                    showSnackBar(ActivityAssignmentView.this, "Sorry, the last date of submission was " + Constant.date_converter2(assignmentData.getSubmitDate()));
                }
                }
            }
        });
        // Opens the attachment in another app; any exception while building or starting the intent
        // is shown as a toast with its message.
        ctvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String asgFile;
                    // Without awsPath the file name is appended to a fixed storage address, which
                    // already starts with "http", so the last branch below can only be reached
                    // when awsPath is set.
                    if (TextUtils.isEmpty(awsPath)) {
                        asgFile = "https://files.school-app.example:8080/storage" + assignmentData.getAsgFile();
                    } else {
                        asgFile = awsPath + assignmentData.getAsgFile();
                    }

                    // A name containing ".pdf" is opened with the PDF MIME type; if no app handles
                    // it, a toast says so instead of letting the exception reach the outer catch.
                    if (asgFile.contains(".pdf")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(asgFile), "application/pdf");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        try {

                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                        }
                    } else if (asgFile.contains("http")) {
                        // Other web addresses are handed to whatever app handles them, usually a
                        // browser.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(asgFile));
                        startActivity(intent);
                    } else {
                        // Anything else is wrapped as the url parameter of an online document
                        // viewer link.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/gview?embedded=true&url=" + asgFile));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Sends the edited fields; the handler is always attached, but the button is only useful
        // in edit mode.
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAssignment(assignmentData);
            }
        });

        // Start-date picker: with no end date yet any date is accepted; otherwise
        // checkDateRange(start, end) must pass, else a toast explains that the start cannot come
        // after the end.
        ctvAssignmentDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ECareDataPicker(ActivityAssignmentView.this, true, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean isCurrentDate) {
                        if (mEndDate == null) {
                            // The raw picker string goes into mStartDate for the request, while
                            // Constant.parseDate formats the text shown on the button.
                            ctvAssignmentDt.setText(Constant.parseDate(date));
                            mStartDate = date;
                        } else if (Generic.checkDateRange(date, mEndDate)) {
                            ctvAssignmentDt.setText(Constant.parseDate(date));
                            mStartDate = date;
                        } else {
                            Toast.makeText(context, R.string.msg_assignment_greater_date, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // End-date picker, the mirror of the start picker: with a start date set,
        // checkDateRange(start, end) must accept the new end.
        ctvSubmissionDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ECareDataPicker(ActivityAssignmentView.this, true, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean isCurrentDate) {
                        if (mStartDate == null) {
                            ctvSubmissionDt.setText(Constant.parseDate(date));
                            mEndDate = date;
                        } else if (Generic.checkDateRange(mStartDate, date)) {
                            ctvSubmissionDt.setText(Constant.parseDate(date));
                            mEndDate = date;
                        } else {
                            Toast.makeText(context, R.string.msg_assignment_less_date, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // Hides the file row and flags the removal so updateAssignment sends FileRemoved=true and
        // no new attachment.
        ivFileRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llFile.setVisibility(View.GONE);
                hasAttachment = false;
                isFileRemoved = true;
            }
        });

        // The picker opens only if checkPermission (request code 1000) reports the storage
        // permission; request code 1008 is matched in onActivityResult.
        ctvAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000)) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("application/pdf");
                    startActivityForResult(intent, 1008);
                }
            }
        });

    }

    @Override
    protected void bindDataWithUi() {
        // Both lists are created here, before the performClick at the end of this method can use
        // studentList.
        studentList = new ArrayList<>();
        studentListData = new ArrayList<>();
        if (assignmentData != null) {

            tvSubject.setText(assignmentData.getSubject());

            // Edit mode swaps the read-only text views for editable fields and pre-fills them from
            // the assignment.
            if (isEdit) {
                etTitle.setVisibility(View.VISIBLE);
                etDescription.setVisibility(View.VISIBLE);
                ctvAssignmentDt.setVisibility(View.VISIBLE);
                ctvSubmissionDt.setVisibility(View.VISIBLE);
                llStatus.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                tvData.setVisibility(View.GONE);
                tvAssignmentDate.setVisibility(View.GONE);
                tvSubmittedDate.setVisibility(View.GONE);
                etTitle.setText(assignmentData.getTitle());
                etDescription.setText(assignmentData.getAsgData());
                cbActive.setChecked(assignmentData.isActive());
                cbMultipleActive.setChecked(assignmentData.isMultipleSubmission());
                etTitle.setSelection(etTitle.getText().length());
                if (!TextUtils.isEmpty(assignmentData.getAsgFile())) {
                    llFile.setVisibility(View.VISIBLE);
                } else {
                    llFile.setVisibility(View.GONE);
                }
                // The stored dates are converted so the date pickers' range checks and the update
                // request use the same form as newly picked dates.
                mStartDate = Constant.formateDt(assignmentData.getAsgDate());
                mEndDate = Constant.formateDt(assignmentData.getSubmitDate());
                ctvSubmissionDt.setText(Constant.parseDate(mEndDate));
                ctvAssignmentDt.setText(Constant.parseDate(mStartDate));

                // Submitting is hidden while editing.
                ctvSubmit.setVisibility(View.GONE);
            } else {
                etTitle.setVisibility(View.GONE);
                etDescription.setVisibility(View.GONE);
                ctvAssignmentDt.setVisibility(View.GONE);
                ctvSubmissionDt.setVisibility(View.GONE);
                llStatus.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                tvData.setVisibility(View.VISIBLE);
                tvAssignmentDate.setVisibility(View.VISIBLE);
                tvSubmittedDate.setVisibility(View.VISIBLE);
                tvTitle.setText(assignmentData.getTitle());
                tvData.setText(assignmentData.getAsgData());
                tvAssignmentDate.setText(Constant.date_converter2(assignmentData.getAsgDate()));
                tvSubmittedDate.setText(Constant.date_converter2(assignmentData.getSubmitDate()));
                // In view mode the view and download buttons and their dividers appear only when
                // the assignment has a file.
                if (!TextUtils.isEmpty(assignmentData.getAsgFile())) {
                    ctvView.setVisibility(View.VISIBLE);
                    ctvDownload.setVisibility(View.VISIBLE);
                    view123456.setVisibility(View.VISIBLE);
                    view1234567.setVisibility(View.VISIBLE);
                } else {
                    ctvView.setVisibility(View.GONE);
                    ctvDownload.setVisibility(View.GONE);
                    view123456.setVisibility(View.GONE);
                    view1234567.setVisibility(View.GONE);
                }

                // Type 3 users see neither the submit button nor either report button, and all
                // dividers are hidden.
                if (activeUserDetails.getUserDTL().getUserType() == 3) {
                    ctvSubmited.setText("View Submitted Report");
                    ctvSubmit.setVisibility(View.GONE);
                    ctvSubmited.setVisibility(View.GONE);
                    ctvSubmitedStd.setVisibility(View.GONE);
                    view12.setVisibility(View.GONE);
                    view123.setVisibility(View.GONE);
                    view1234.setVisibility(View.GONE);
                    view12345.setVisibility(View.GONE);
                    view123456.setVisibility(View.GONE);
                    view1234567.setVisibility(View.GONE);
                } else {
                    // Types 1 and 2 can submit and view their embedded submissions; ctvSubmited
                    // stays hidden for them.
                    if (activeUserDetails.getUserDTL().getUserType() == 1 || activeUserDetails.getUserDTL().getUserType() == 2) {
                        ctvSubmited.setText("View Submitted Report");
                        ctvSubmit.setVisibility(View.VISIBLE);
                        ctvSubmited.setVisibility(View.GONE);
                        ctvSubmitedStd.setVisibility(View.VISIBLE);
                        view12.setVisibility(View.VISIBLE);
                        view123.setVisibility(View.VISIBLE);
                        view1234.setVisibility(View.VISIBLE);
                        view12345.setVisibility(View.VISIBLE);
                        view123456.setVisibility(View.VISIBLE);
                        view1234567.setVisibility(View.VISIBLE);

                    } else {
                        // Remaining types see the report button only when the assignment has a
                        // file; without a file both report buttons are hidden.
                        if (!TextUtils.isEmpty(assignmentData.getAsgFile()) || activeUserDetails.getUserDTL().getUserType() == 3) {
                            ctvView.setVisibility(View.VISIBLE);
                            ctvDownload.setVisibility(View.VISIBLE);
                            view123456.setVisibility(View.VISIBLE);
                            view1234567.setVisibility(View.VISIBLE);

                            ctvSubmited.setText("View Submitted Report");
                            ctvSubmit.setVisibility(View.GONE);
                            ctvSubmited.setVisibility(View.VISIBLE);
                            ctvSubmitedStd.setVisibility(View.GONE);
                            view12.setVisibility(View.GONE);
                            view123.setVisibility(View.GONE);
                            view1234.setVisibility(View.GONE);
                            view12345.setVisibility(View.GONE);
                            view123456.setVisibility(View.GONE);
                            view1234567.setVisibility(View.GONE);
                        } else {
                            ctvSubmited.setVisibility(View.GONE);
                            ctvSubmitedStd.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            // Without parsed assignment data the whole screen is hidden and a server error toast
            // is shown.
            llMain.setVisibility(View.GONE);
            Toast.makeText(this, Constant.server_error, Toast.LENGTH_SHORT).show();
        }
        // Loads the report on open for users whose ctvSubmited has the fetch handler; for types 1
        // and 2 it has no listener, so the click does nothing.
        if (assignmentData != null) {
            ctvSubmited.performClick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the registration made in initView.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assignment_view;
    }

    /**
     * Requests storage permissions through Dexter, then starts a DownloadUtils download of the
     * given path if the network is available.
     */
    private void DownloadFile(final String AsgFile) {

        // JELLY_BEAN and newer take the Dexter path; older versions skip the permission request
        // and download straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Dexter.withActivity(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    // The download starts once Dexter finishes the check, after the network test.
                    if (isNetworkAvailable()) {
                        new DownloadUtils(ActivityAssignmentView.this, AsgFile, DownloadType.ASSIGNMENT).startDownload();
                    } else {
                        Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    // Continuing the token lets the system permission dialog appear without a
                    // custom rationale screen.
                    permissionToken.continuePermissionRequest();
                }
            }).withErrorListener(new PermissionRequestErrorListener() {
                @Override
                public void onError(DexterError dexterError) {
                    Toast.makeText(ActivityAssignmentView.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                }
            })
                    .onSameThread()
                    .check();
        } else {
            if (isNetworkAvailable()) {
                new DownloadUtils(ActivityAssignmentView.this, AsgFile, DownloadType.ASSIGNMENT).startDownload();
            } else {
                Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1008, the PDF picker, fills the attachment; any other request code
        // resets the attachment state and shows "unable to load file".
        if (requestCode == 1008) {
            // A cancelled or failed pick of 1008 leaves the attachment fields as they were.
            if (resultCode == RESULT_OK) {
                try {
                    Uri fileUri = data.getData();
                    // A null or empty Uri counts as a failed pick and resets the attachment
                    // fields.
                    if (fileUri != null && !fileUri.equals(Uri.EMPTY)) {
                        new File(fileUri.getPath());
                        // Reads through the content resolver, since a picked document is usually a
                        // content Uri rather than a file path.
                        InputStream inputStream = getContentResolver().openInputStream(fileUri);
                        try {
                            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                            byte[] chunk = new byte[8192];
                            int read;
                            // Copies the stream in 8 KB chunks until read returns -1, so a
                            // 20,000-byte file takes three reads: 8192, 8192 and 3616 bytes.
                            while ((read = inputStream.read(chunk)) != -1) {
                                buffer.write(chunk, 0, read);
                            }
                            // The whole file is held in memory because updateAssignment
                            // Base64-encodes it into the JSON request.
                            BYTE_ARRAY = buffer.toByteArray();
                        } finally {
                            inputStream.close();
                        }
                        // The name and extension are fixed, whatever the chosen file was called,
                        // since the picker only offers PDFs.
                        filename = "Assignment";
                        extension = ".pdf";
                        hasAttachment = true;
                        llFile.setVisibility(View.VISIBLE);

                    } else {
                        hasAttachment = false;
                        extension = "";
                        filename = "";
                        uri = Uri.EMPTY;
                        Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                    }
                } catch (FileNotFoundException e) {
                    // Both read failures clear the attachment so a later update does not send
                    // partial data.
                    e.printStackTrace();
                    hasAttachment = false;
                    extension = "";
                    filename = "";
                    uri = Uri.EMPTY;
                    showSnackBar(context, "Error");
                } catch (IOException e) {
                    e.printStackTrace();
                    hasAttachment = false;
                    extension = "";
                    filename = "";
                    uri = Uri.EMPTY;
                    showSnackBar(context, "Error");
                }
            }
        } else {
            hasAttachment = false;
            extension = "";
            filename = "";
            uri = Uri.EMPTY;
            Toast.makeText(this, "unable to load file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Derives filename and extension from a Uri path: "/docs/hw.pdf" gives filename "hw.pdf" and
     * extension ".pdf"; a path with no dot gives "attachment" and "pdf", without a leading dot.
     */
    private void setFile(Uri uri) {
        if (!TextUtils.isEmpty(uri.getPath())) {
            String path = uri.getPath();
            if (path.contains(".")) {
                filename = path.substring(path.lastIndexOf("/") + 1);
                extension = path.substring(path.lastIndexOf("."));
            } else {
                extension = "pdf";
                filename = "attachment";
            }
            this.uri = uri;
        } else {
            Toast.makeText(context, "unable to add file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the update request from the assignment's IDs plus the edited title, description,
     * dates and checkboxes, and posts it with Retrofit.
     */
    private void updateAssignment(Sub_Assi Sub_Assi) {
        showLoadingDialog();
        CreateWeeklyPlanRequest request = new CreateWeeklyPlanRequest();
        request.setSchCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
        request.setKey(Constant.key);
        request.setMode(2);
        request.setAsgID(Sub_Assi.getAsgID());
        request.setTeacherID(Sub_Assi.getUserID());
        request.setClassID(Sub_Assi.getClassID());
        request.setSubjectID(Sub_Assi.getSubjectID());
        request.setTitle(etTitle.getText().toString().trim());
        request.setData(etDescription.getText().toString().trim());
        request.setAsgDate(mStartDate);
        request.setSubmitDate(mEndDate);
        // The existing file name is always sent; isFileRemoved and the optional attachment tell
        // the server whether to keep, drop or replace it.
        request.setFile(Sub_Assi.getAsgFile());
        request.setFileRemoved(isFileRemoved);
        request.setActive(cbActive.isChecked());
        request.setMultipleSubmission(cbMultipleActive.isChecked());

        // Attachment info is added only after a file was read successfully, so BYTE_ARRAY is
        // non-null whenever it is encoded.
        if (hasAttachment) {
            AttachmentsInfo attachmentsInfo = new AttachmentsInfo();
            attachmentsInfo.setAttachment(Base64.encodeToString(BYTE_ARRAY, Base64.DEFAULT));
            // Drops the leading dot, turning ".pdf" into "pdf"; this relies on onActivityResult
            // having set a non-empty extension.
            attachmentsInfo.setFileExt(extension.substring(1));
            attachmentsInfo.setName(filename);
            request.setAttachmentsInfo(attachmentsInfo);
        }
        // Calls back on failure with a server error toast; a non-zero error code or empty body
        // only closes the loading dialog.
        RetrofitAdapter.createService(ApiInterface.class).postAssignment(request).enqueue(new Callback<CreateWeeklyPlanResponse>() {
            @Override
            public void onResponse(Call<CreateWeeklyPlanResponse> call, Response<CreateWeeklyPlanResponse> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("result", "hitApi");
                        // Returns RESULT_OK with result "hitApi" so the calling screen can tell
                        // that the assignment changed and reload.
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateWeeklyPlanResponse> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public String setToolbarName() {
        return "Assignment";
    }


    /**
     * Fetches the submission report for the current tab and fills the count label and rvData.
     */
    private void getSubmitAssignList() {
        // The table and its dividers stay hidden until rows arrive, so an empty or failed response
        // leaves no stale table showing.
        ll_table.setVisibility(View.GONE);
        viewAfterSubmittedLable.setVisibility(View.GONE);
        viewAfterTable.setVisibility(View.GONE);
        viewBeforeTable.setVisibility(View.GONE);
        studentList.clear();
        showLoadingDialog();

        // NotSubmitted carries the `submitted` flag, so true returns students who have not
        // submitted and false returns those who have.
        String url = "https://api.school-app.example/api/Academic/AssignmnetSubmissionRPT?"
                + "SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key
                + "&AsgID=" + assignmentData.getAsgID() + "&NotSubmitted=" + submitted;


        RetrofitAdapter.createService(ApiInterface.class).getSubmittedAssignmentList(url).enqueue(new Callback<SubmitAssignResponse>() {
            @Override
            public void onResponse(Call<SubmitAssignResponse> call, Response<SubmitAssignResponse> response) {
                hideLoadingDialog();
                llSubmittedList.setVisibility(View.VISIBLE);
                if (response.body() != null)
                {
                    if (response.body().getErrorCode() == 0)
                    {

                        String msg="";

                        // On the not-submitted tab msg is the not-submitted count; with 5 of 30
                        // the label reads "Not Submitted  (5/30)".
                        if (submitted)
                        {
                            msg=!submitted ? response.body().getSubmittedBy()+"" : response.body().getNotSubmitted()+"" ;
                            tvSubmittedCount.setText("Not Submitted " + " (" + msg + "/" + response.body().getTotalStudent() + ")");
                        }
                        else
                        {
                            // On the submitted tab msg is the submitted count, and the online
                            // count is submitted minus offline.
                            msg=!submitted ? response.body().getSubmittedBy()+"" : response.body().getNotSubmitted()+"" ;
                            int onlineSub = 0;
                            // Any exception while computing the difference leaves onlineSub at 0
                            // rather than failing the whole response.
                            try {
                                onlineSub = response.body().getSubmittedBy()-response.body().getOfflineSubmitted();
                            }catch (Exception e)
                            {

                            }
                            // With 20 submitted out of 30 and 4 offline the label reads "Submitted
                            // (20/30): Offline (4): Online (16)".
                            tvSubmittedCount.setText("Submitted " + " (" + msg + "/" + response.body().getTotalStudent() + ")"+": Offline ("+response.body().getOfflineSubmitted()+")"+": Online ("+onlineSub+")");
                        }

                        // Rows are shown only when the list is non-empty; otherwise the table
                        // stays hidden and a "no data" snackbar appears.
                        if (response.body().getStudentList() != null && response.body().getStudentList().size() > 0)
                        {

                            viewAfterSubmittedLable.setVisibility(View.VISIBLE);
                            viewAfterTable.setVisibility(View.VISIBLE);
                            viewBeforeTable.setVisibility(View.VISIBLE);
                            ll_table.setVisibility(View.VISIBLE);
                            // studentList was cleared before the request, so addAll replaces the
                            // rows rather than appending to old ones.
                            studentList.addAll(response.body().getStudentList());
                            submittedAssignmentAdapter.setData(studentList);
                        }
                        else
                        {
                            showSnackBar(ActivityAssignmentView.this,Constant.no_data_found);
                        }
                    }
                    else
                    {
                        // A non-zero error code shows the server's own message.
                        showSnackBar(ActivityAssignmentView.this,response.body().getMessage());
                    }
                }
                else
                {
                    showSnackBar(ActivityAssignmentView.this,Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<SubmitAssignResponse> call, Throwable t) {
                hideLoadingDialog();
                // A network failure shows the throwable's message in a snackbar.
                showSnackBar(ActivityAssignmentView.this,t.getMessage());
            }
        });
    }
}
