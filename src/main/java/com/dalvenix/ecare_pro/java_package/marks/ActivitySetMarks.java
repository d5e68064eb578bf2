/*
 * Lets a teacher pick a class, then one of its class tests, then a subject, and loads that
 * subject's students with their marks. In marks-entry mode the edited marks are posted; otherwise
 * each student's result is sent by SMS or as an app message. Each confirmed pick requests the next
 * list from the server and opens its popup. Each step stores an ID the next request needs:
 * classID, then testID, then sub_id, and finally classTestId from the student response. The mode,
 * read once from the launching intent, sets the toolbar title, the save button's label and
 * visibility, and the flags handed to the student adapter. A one-shot location fix, taken once
 * location permission is granted, fills the coordinates sent with each message.
 */
package com.dalvenix.ecare_pro.java_package.marks;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.IsPrExistModel;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.attendance.mark_attendance.SendAbsenteeSmsRequest;
import com.dalvenix.ecare_pro.java_package.attendance.mark_attendance.SendSpecificMsgModel;
import com.dalvenix.ecare_pro.java_package.attendance.mark_attendance.SmsDataModel;
import com.dalvenix.ecare_pro.java_package.conversation.model.ModelRecipient;
import com.dalvenix.ecare_pro.java_package.marks.adapter.ClassSelectAdapter;
import com.dalvenix.ecare_pro.java_package.marks.adapter.ClassStudentAdapter;
import com.dalvenix.ecare_pro.java_package.marks.adapter.ClassTestSelectAdapter;
import com.dalvenix.ecare_pro.java_package.marks.adapter.ClassTestSubjectSelectAdapter;
import com.dalvenix.ecare_pro.java_package.marks.inteface.onMarkChange;
import com.dalvenix.ecare_pro.java_package.marks.model.ClassTest;
import com.dalvenix.ecare_pro.java_package.marks.model.ClassTestRoot;
import com.dalvenix.ecare_pro.java_package.marks.model.ClassTestStudentForMsgRoot;
import com.dalvenix.ecare_pro.java_package.marks.model.MyClass;
import com.dalvenix.ecare_pro.java_package.marks.model.MyClassRoot;
import com.dalvenix.ecare_pro.java_package.marks.model.MySubject;
import com.dalvenix.ecare_pro.java_package.marks.model.MySubjectRoot;
import com.dalvenix.ecare_pro.java_package.marks.model.SendMessageDoneRoot;
import com.dalvenix.ecare_pro.java_package.marks.model.StudentList;
import com.dalvenix.ecare_pro.java_package.marks.model.StudentListRoot;
import com.dalvenix.ecare_pro.java_package.message.compose.SMSTokenResponse;
import com.dalvenix.ecare_pro.listener.IItemListener;
import com.dalvenix.ecare_pro.listener.InfoCallBack;
import com.dalvenix.ecare_pro.mainMenu.MainMenu;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the onMarkChange listener that ClassStudentAdapter calls when a mark is edited, and as
 * the GoogleApiClient callback target. The three connection callbacks at the end are empty,
 * because location work is driven from the settings-check result in buildGoogleApiClient.
 */
public class ActivitySetMarks extends BaseActivity implements onMarkChange, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * userID is read from the stored login details. classTestId is set from each student-list
     * response, and the mark post, the message student list and the sent confirmation all use it.
     */
    public int userID, classTestId;
    /**
     * ID of the class whose tests were last requested, set in getClassTestList; the subject and
     * student requests reuse it.
     */
    private int classID;
    /**
     * The activity itself, kept as a Context for dialogs, toasts and adapters.
     */
    private Context context = this;
    private RecyclerView rv_stu_att;
    private CustomTextView ctv_select_class, ctvSelectSubject;
    private TextView main_toolbar_title, save, tvNoRecord;
    /**
     * Header labels filled from the student response with the test's max and pass marks; they sit
     * inside rel_mark_det, which is shown only when students load.
     */
    TextView textView_max_marks, textView_pass_marks;
    private LinearLayoutManager layoutManager;
    private StudentListRoot studentListRoot;
    private ClassStudentAdapter classStudentAdapter;
    private LinearLayout llstoppes;
    /**
     * Positions into classesTestArrayList, classesArrayList and subjectsList chosen in the three
     * popups. -1 means nothing is chosen, and initView sets all three to -1.
     */
    public int class_test_row_index, row_index, subject_index;
    private CustomTextView ctv_select_class_test;
    private int testID;
    /**
     * Not read or written by the code in this class.
     */
    private int spinnerPosition;
    /**
     * Lists behind the three selection popups; each loader clears its list before refilling it.
     */
    private ArrayList<MyClass> classesArrayList = new ArrayList<>();
    private ArrayList<ClassTest> classesTestArrayList = new ArrayList<>();
    private ArrayList<MySubject> subjectsList = new ArrayList<>();
    /**
     * Static, so every instance of this screen shares it, and the adapter is handed the same list.
     * onChange writes edited marks into it by position, and getStudentList clears and refills it.
     */
    public static ArrayList<StudentList> studentListArrayList = new ArrayList<>();
    /**
     * Filled from the message endpoint and read by SmsAlertPopup to build one SMS or app message
     * per student.
     */
    public static ArrayList<StudentList> studentListArrayListForMessage = new ArrayList<>();
    /**
     * True for marks entry and false for the send-message mode; initView reads it once from the
     * isSetMarks intent extra.
     */
    boolean isSetMarks = false;
    private BoardLogo activeUserDetails;
    private int absentCount;
    private int presentCount;
    private int lateCount;
    private int lockCount;
    private int attemptCount;
    /**
     * isSub mirrors the mode as 1 for marks entry and 0 otherwise. sub_id is the chosen subject's
     * ID, which is sent with the student request and the mark post.
     */
    private int isSub = 0;
    private int sub_id = 0;
    /**
     * Notification choice in SmsAlertPopup: 0 means nothing is chosen yet and 1 means SMS; any
     * other value takes the app-message path. tripType is sent as the third argument of the mark
     * post.
     */
    int rbType = 0;
    public int tripType = 0;
    RelativeLayout rel_mark_det;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_marks;
    }

    @Override
    protected void initView() {
        // Defaults to false, so a launch without the extra opens the send-message mode.
        isSetMarks = getIntent().getBooleanExtra("isSetMarks", false);
        // Login details are kept as JSON in preferences and parsed into BoardLogo for the user's
        // ID and type. The stored string must parse to an object that has user details, or the
        // next line fails.
        final String userDetails = PreferenceUtils.getString("userDetails", this);
        Gson gson = new Gson();
        activeUserDetails = gson.fromJson(userDetails, BoardLogo.class);
        userID = activeUserDetails.getUserDTL().getUserID();
        class_test_row_index = -1;
        row_index = -1;
        subject_index = -1;
        layoutManager = new LinearLayoutManager(context);
        rv_stu_att = findViewById(R.id.rv_stu_att);
        ctv_select_class = findViewById(R.id.ctv_select_class);
        ctvSelectSubject = findViewById(R.id.ctv_select_stoppage);
        llstoppes = findViewById(R.id.llstoppes);
        main_toolbar_title = findViewById(R.id.main_toolbar_title2);
        tvNoRecord = findViewById(R.id.tv_no_record);
        ctv_select_class_test = findViewById(R.id.ctv_select_class_test);
        save = findViewById(R.id.done);
        rel_mark_det = findViewById(R.id.rel_mark_det);
        textView_max_marks = findViewById(R.id.ctv_max_mark);
        textView_pass_marks = findViewById(R.id.ctv_pass_mark);
        // The mode sets the title here. getStudentList later uses the same flag to set the save
        // button's label and visibility.
        if (isSetMarks) {
            isSub = 1;
            main_toolbar_title.setText("Marks Entry");
        } else {
            main_toolbar_title.setText("Send Message");
            isSub = 0;
        }
        save.setText(R.string.save);
        // Save stays hidden until a student list loads for a test whose notification has not been
        // sent.
        save.setVisibility(View.GONE);
        save.setTextColor(getResources().getColor(R.color.app_color));
        rv_stu_att.setLayoutManager(layoutManager);
        // The footer index defaults to 6 when the launcher passes none.
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, findViewById(R.id.menu_recyclerview), 37);

        // Location is requested at start so coordinates can be ready before a message is sent.
        // Until a fix arrives, lati and longi stay 0.0.
        locationPermission();
    }

    @Override
    protected void initListener() {
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With students loaded, marks mode asks for confirmation and then posts the marks.
                // Message mode first fetches the per-student message data. With no students
                // loaded, the click only hides the button again.
                if (studentListArrayList.size() > 0) {
                    if (isSetMarks)
                        showAlertPopup();
                    else getStudentListForMessage();
                } else
                    save.setVisibility(View.GONE);
            }
        });
        ctv_select_class_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test popup opens only when tests are loaded and a class is chosen; otherwise
                // a toast asks for a class.
                if (classesTestArrayList.size() > 0 && row_index != -1) {
                    getClassTestListPopUp();
                } else
                    Toast.makeText(context, "Select Class", Toast.LENGTH_SHORT).show();

            }
        });

        ctv_select_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty class list shows an attention popup whose Done button finishes the
                // screen.
                if (classesArrayList.size() > 0) {
                    getClassListPopUp();
                } else
                    SuccessAlertPopup("", getString(R.string.no_CLASS_assigned));
            }
        });

        ctvSelectSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject popup opens only when subjects are loaded and a class index is set;
                // otherwise the toast is shown.
                if (subjectsList.size() > 0 && row_index != -1) {
                    getSubjectListPopUp();
                } else
                    Toast.makeText(context, "Please Select Test", Toast.LENGTH_SHORT).show();


            }
        });
    }

    @Override
    protected void bindDataWithUi() {
        // Only the class list loads at start. Tests, subjects and students load as each popup
        // choice is confirmed.
        if (isNetworkAvailable())
            getClassList();
        else
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
    }

    /**
     * Fetches the teacher's classes into classesArrayList without opening a popup; the user opens
     * it by tapping the class field. Clearing first keeps repeated calls from duplicating entries.
     * A non-200 code, a non-zero error code or a failure leaves the list empty, so a later tap
     * shows the no-class alert.
     */
    void getClassList() {
        showLoadingDialog();
        classesArrayList.clear();
        // The query carries the school code, the key and the user ID from ConstantsResUserVar.
        final String BASE_URL = Constant.FEE_RECEIPT_BASE_URL + "/api/Teacher/MyClass?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER;
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<MyClassRoot> call = apiInterface.getMyClassByTeacher(BASE_URL);
        call.enqueue(new Callback<MyClassRoot>() {
            @Override
            public void onResponse(Call<MyClassRoot> call, Response<MyClassRoot> response) {
                hideLoadingDialog();
                if (response.code() == 200) {

                    // Error code 0 marks a usable response; any other code is ignored without a
                    // message.
                    if (response.body().getErrorCode() == 0) {
                        if (response.body().getMyClasses().size() > 0) {
                            for (int i = 0; i < response.body().getMyClasses().size(); i++) {
                                // Each server entry is copied into a new MyClass with its class
                                // ID, name, ID and selection flag.
                                MyClass mc = new MyClass(response.body().getMyClasses().get(i).getClassID(), response.body().getMyClasses().get(i).getClassName(), response.body().getMyClasses().get(i).getID(), response.body().getMyClasses().get(i).isSelect());
                                classesArrayList.add(mc);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MyClassRoot> call, Throwable t) {
                hideLoadingDialog();

            }
        });
    }


    /**
     * Stores classId in classID before the request, so later subject and student calls use the
     * class just chosen even if this request fails. On success it refills classesTestArrayList and
     * opens the test popup at once. A non-null but empty list still opens an empty popup.
     */
    void getClassTestList(int classId) {
        classID = classId;
        showLoadingDialog();
        classesTestArrayList.clear();
        final String BASE_URL = Constant.FEE_RECEIPT_BASE_URL + "/api/Teacher/ClassTest?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&ClassID=" + classId;
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<ClassTestRoot> call = apiInterface.getMyClassTestByTeacher(BASE_URL);
        call.enqueue(new Callback<ClassTestRoot>() {
            @Override
            public void onResponse(Call<ClassTestRoot> call, Response<ClassTestRoot> response) {
                hideLoadingDialog();
                if (response.code() == 200) {

                    if (response.body().getErrorCode() == 0) {
                        // Only a null test list skips the popup; the loader is already hidden
                        // above.
                        if (response.body().getTestList() != null) {
                            for (int i = 0; i < response.body().getTestList().size(); i++) {
                                ClassTest mc = new ClassTest(response.body().getTestList().get(i).getTestID(), response.body().getTestList().get(i).getTestName());
                                classesTestArrayList.add(mc);
                            }
                            getClassTestListPopUp();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ClassTestRoot> call, Throwable t) {
                hideLoadingDialog();

            }
        });
    }

    /**
     * Stores testID for the student and message requests, then refills subjectsList. It opens the
     * subject popup whenever the list comes back non-null.
     */
    void getSubjectList(int classId, int testID) {
        this.testID = testID;
        subjectsList.clear();
        showLoadingDialog();
        final String BASE_URL = Constant.FEE_RECEIPT_BASE_URL + "/api/Teacher/ClassTestSubject?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&ClassID=" + classId + "&TestID=" + testID;
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<MySubjectRoot> call = apiInterface.getMyClassTestSubjectByTeacher(BASE_URL);
        call.enqueue(new Callback<MySubjectRoot>() {
            @Override
            public void onResponse(Call<MySubjectRoot> call, Response<MySubjectRoot> response) {
                hideLoadingDialog();
                if (response.code() == 200) {
                    hideLoadingDialog();
                    if (response.body().getErrorCode() == 0) {
                        if (response.body().getMySubjects() != null) {
                            for (int i = 0; i < response.body().getMySubjects().size(); i++) {
                                MySubject mc = new MySubject(response.body().getMySubjects().get(i).getSubID(), response.body().getMySubjects().get(i).getSubjectName(),
                                        response.body().getMySubjects().get(i).getShortName());
                                subjectsList.add(mc);
                            }
                            getSubjectListPopUp();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MySubjectRoot> call, Throwable t) {
                hideLoadingDialog();

            }
        });
    }

    /**
     * Asks the user to confirm posting the marks. On OK with a connection, it builds PostMarkApi
     * and runs its hitMarkAttApi task with the class ID, sub_id and tripType as strings. For
     * example, class 12, subject 4 and trip 0 give "12", "4", "0". Success shows a toast, hides
     * save and finishes the screen. Failure shows a toast and leaves the popup open for another
     * try.
     */
    void showAlertPopup() {

        // The counters are reset each time the confirmation opens.
        absentCount = 0;
        lateCount = 0;
        lockCount = 0;
        attemptCount = 0;
        presentCount = 0;
        Dialog dialog = new Dialog(context);
        // Android requires requestWindowFeature to run before setContentView adds content. The
        // transparent background lets the layout draw its own shape. The other popups in this
        // class follow the same order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.post_mark_popup_alert);

        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        dialog.show();
        tv_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        tv_ok.setOnClickListener(view -> {
            showLoadingDialog();
            if (isNetworkAvailable()) {
                // PostMarkApi gets classTestId from the last student response, so getStudentList
                // must have completed for the chosen subject first. row_index must still point at
                // the class whose students are shown.
                new PostMarkApi(classTestId, this, new PostMarkApi.ApiListener() {
                    @Override
                    public void onSuccess(String msg) {
                        Toast.makeText(ActivitySetMarks.this, msg, Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                        save.setVisibility(View.GONE);
                        hideLoadingDialog();
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        hideLoadingDialog();
                        Toast.makeText(ActivitySetMarks.this, error, Toast.LENGTH_LONG).show();
                    }
                }).new hitMarkAttApi().execute(classesArrayList.get(row_index).getClassID() + "", sub_id + "", tripType + "");

            } else
                Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Fetches per-student message data using testID and classTestId, both set by the earlier test
     * and student loads. When the list is non-null, it replaces studentListArrayListForMessage and
     * opens SmsAlertPopup with the whole response, whose alert flags, template, max marks and
     * held-on value drive that popup. Otherwise, hiding the loader is all that happens.
     */
    void getStudentListForMessage() {
        showLoadingDialog();
        final String BASE_URL = Constant.FEE_RECEIPT_BASE_URL + "/api/Teacher/ClassTestStudent_ForMsg?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&TestID=" + testID + "&ClassTestID=" + classTestId;
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<ClassTestStudentForMsgRoot> call = apiInterface.getStudentListForMessage(BASE_URL);
        call.enqueue(new Callback<ClassTestStudentForMsgRoot>() {
            @Override
            public void onResponse(Call<ClassTestStudentForMsgRoot> call, Response<ClassTestStudentForMsgRoot> response) {
                hideLoadingDialog();
                if (response.code() == 200) {
                    if (response.body().getErrorCode() == 0) {
                        // The old message list is cleared only once a new list arrives, so an
                        // error keeps the previous entries.
                        if (response.body().getStudentList() != null) {
                            studentListArrayListForMessage.clear();
                            for (int i = 0; i < response.body().getStudentList().size(); i++) {
                                // Each entry keeps the fields the message needs, among them the
                                // student ID, name, mobile number and gained marks.
                                StudentList mc = new StudentList(response.body().getStudentList().get(i).getID(), response.body().getStudentList().get(i).getStID(),
                                        response.body().getStudentList().get(i).getStudentName(), response.body().getStudentList().get(i).getRollNumber(),
                                        response.body().getStudentList().get(i).getAdmissionNo(), response.body().getStudentList().get(i).getMobileNumber(),
                                        response.body().getStudentList().get(i).getGainMarks(), response.body().getStudentList().get(i).getPhoto());
                                studentListArrayListForMessage.add(mc);
                            }
                            hideLoadingDialog();

                            SmsAlertPopup(response.body());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ClassTestStudentForMsgRoot> call, Throwable t) {
                hideLoadingDialog();
            }
        });

    }

    /**
     * Tells the server that the result message for classTestId was sent. A toast appears only when
     * the error code is 0 and the status is exactly "ok"; any other outcome is silent. Only the
     * two send-success paths in SmsAlertPopup call it.
     */
    void setMessageSentDone() {
        final String BASE_URL = Constant.FEE_RECEIPT_BASE_URL + "/api/Teacher/ClassTest_SentMsgCNF?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&ClassTestID=" + classTestId;
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<SendMessageDoneRoot> call = apiInterface.setMessageSentDone(BASE_URL);
        call.enqueue(new Callback<SendMessageDoneRoot>() {
            @Override
            public void onResponse(Call<SendMessageDoneRoot> call, Response<SendMessageDoneRoot> response) {
                hideLoadingDialog();
                if (response.code() == 200) {
                    hideLoadingDialog();

                    if (response.body().getErrorCode() == 0) {
                        // Calling equals on the literal keeps a null status from throwing.
                        if ("ok".equals(response.body().getStatus())) {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SendMessageDoneRoot> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Lists classesTestArrayList. Tapping a row only stores its position, and OK acts on it.
     * Choosing a test clears the subject choice and list and requests subjects for classID and
     * that test. With no row chosen, OK only resets the label. Offline, OK shows a toast and keeps
     * the popup open.
     */
    private void getClassTestListPopUp() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);

        TextView tv_heading = dialog.findViewById(R.id.tv_heading);
        tv_heading.setText("Select Class Test");
        final RecyclerView rv_class = dialog.findViewById(R.id.rv_class);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        rv_class.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ClassTestSelectAdapter adapter = new ClassTestSelectAdapter(this, classesTestArrayList, new IItemListener<ClassTest>() {
            @Override
            public void onItemClick(ClassTest classTest, int position) {
                // Stores the position only; nothing loads until OK is pressed.
                class_test_row_index = position;
            }
        });
        rv_class.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        dialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    if (class_test_row_index > -1) {
                        ctvSelectSubject.setText("Please Select Subject");
                        subject_index = -1;
                        subjectsList.clear();
                        ctv_select_class_test.setText(classesTestArrayList.get(class_test_row_index).getTestName());
                        if (isNetworkAvailable())
                            getSubjectList(classID, classesTestArrayList.get(class_test_row_index).getTestID());
                        else
                            Generic.setSnackBar(ActivitySetMarks.this, Constant.INTERNET_CONNECTION);
                    } else
                        ctv_select_class_test.setText("Please Select Test");
                    dialog.dismiss();

                } else
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Lists classesArrayList with the same tap-then-OK pattern into row_index. Confirming a class
     * clears the subject choice and list, shows the class name and requests its tests, which then
     * opens the test popup.
     */
    private void getClassListPopUp() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);

        TextView tv_heading = dialog.findViewById(R.id.tv_heading);
        tv_heading.setText("Select Class");
        RecyclerView rv_class = dialog.findViewById(R.id.rv_class);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        rv_class.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ClassSelectAdapter adapter = new ClassSelectAdapter(this, classesArrayList, new IItemListener<MyClass>() {
            @Override
            public void onItemClick(MyClass classes, int position) {
                // Writes row_index directly, so a tap changes the chosen class even before OK; the
                // cancel listener below restores it.
                row_index = position;
            }
        });
        rv_class.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // A cancelled popup gives back the class whose tests and students are loaded.
        final int loadedClass = row_index;
        dialog.setOnCancelListener(d -> row_index = loadedClass);
        dialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel rather than dismiss because only cancel fires the cancel listener
                // that restores row_index.
                dialog.cancel();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    if (row_index > -1) {
                        ctvSelectSubject.setText("Please Select Class");
                        subject_index = -1;
                        subjectsList.clear();
                        ctv_select_class.setText(classesArrayList.get(row_index).getClassName());
                        if (isNetworkAvailable())
                            getClassTestList(classesArrayList.get(row_index).getClassID());
                        else
                            Generic.setSnackBar(ActivitySetMarks.this, Constant.INTERNET_CONNECTION);
                    } else
                        ctv_select_class.setText("Please Select Class");
                    // Uses dismiss, not cancel, so the newly chosen row_index is kept.
                    dialog.dismiss();

                } else
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Confirming a subject stores its sub_id, shows its name and loads the students for classID,
     * testID and sub_id. Without a chosen row, it shows a toast and keeps the popup open. Offline,
     * the popup also stays open.
     */
    private void getSubjectListPopUp() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);

        TextView tv_heading = dialog.findViewById(R.id.tv_heading);
        tv_heading.setText("Select Subject");
        RecyclerView rv_class = dialog.findViewById(R.id.rv_class);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        rv_class.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ClassTestSubjectSelectAdapter adapter = new ClassTestSubjectSelectAdapter(this, subjectsList, new IItemListener<MySubject>() {
            @Override
            public void onItemClick(MySubject subjectsModel, int position) {
                // Stores the position only; sub_id is taken from it on OK.
                subject_index = position;
            }
        });
        rv_class.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        dialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    if (subject_index > -1) {
                        ctvSelectSubject.setText(subjectsList.get(subject_index).getSubjectName());
                        sub_id = subjectsList.get(subject_index).getSubID();
                        if (isNetworkAvailable()) {
                            dialog.dismiss();

                            // The dialog is dismissed first, so the loader shown by getStudentList
                            // is not covered by the popup.
                            getStudentList(classID, testID, sub_id);

                        } else
                            Generic.setSnackBar(ActivitySetMarks.this, Constant.INTERNET_CONNECTION);

                    } else {
                        Toast.makeText(context, "Please Select Test", Toast.LENGTH_SHORT).show();
                        ctvSelectSubject.setText("Select Test");
                    }
                } else
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Loads the students for one class, test and subject into the shared studentListArrayList.
     * Save and the marks header are hidden, and the list cleared, before the call, so a failed or
     * errored request leaves nothing to save. On success it reads the max and pass marks and
     * classTestId, sets save from the sent flag, and binds a new ClassStudentAdapter.
     */
    void getStudentList(int classid, int testid, int subid) {

        showLoadingDialog();
        save.setVisibility(View.GONE);
        rel_mark_det.setVisibility(View.GONE);
        studentListArrayList.clear();
        final String BASE_URL = Constant.FEE_RECEIPT_BASE_URL + "/api/Teacher/ClassTestStudent?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&ClassID=" + classid + "&TestID=" + testid + "&SubID=" + subid;
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<StudentListRoot> call = apiInterface.getMystudentByTeacher(BASE_URL);
        call.enqueue(new Callback<StudentListRoot>() {
            @Override
            public void onResponse(Call<StudentListRoot> call, Response<StudentListRoot> response) {
                hideLoadingDialog();
                // This loader checks for a body rather than for code 200. A null body keeps the
                // hidden state set above.
                if (response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        if (response.body().getStudentList() != null) {
                            textView_max_marks.setText("Max Marks " + response.body().getMaxMarks());
                            textView_pass_marks.setText("Pass Marks " + response.body().getPassMarks());
                            // classTestId is read directly from the response field, and the mark
                            // post, message list and sent confirmation all depend on it.
                            classTestId = response.body().ClassTestID;
                            if (isSetMarks) {
                                // Both modes hide save once the notification for this test has
                                // been sent. Message mode also relabels the button "Send".
                                if (response.body().isNotificationSent()) {
                                    save.setVisibility(View.GONE);
                                } else {
                                    save.setVisibility(View.VISIBLE);
                                }

                            } else {
                                if (response.body().isNotificationSent()) {
                                    save.setVisibility(View.GONE);
                                } else {
                                    save.setVisibility(View.VISIBLE);
                                    save.setText("Send");
                                }
                            }

                            for (int i = 0; i < response.body().getStudentList().size(); i++) {
                                int id = response.body().getStudentList().get(i).getID();
                                int stID = response.body().getStudentList().get(i).getStID();
                                String studentName = response.body().getStudentList().get(i).getStudentName();
                                String rollNumber = response.body().getStudentList().get(i).getRollNumber();
                                String admissionNo = response.body().getStudentList().get(i).getAdmissionNo();
                                String mobileNumber = response.body().getStudentList().get(i).getMobileNumber();
                                String gainMarks = response.body().getStudentList().get(i).getGainMarks();
                                String photo = response.body().getStudentList().get(i).getPhoto();

                                StudentList sub = new StudentList(id, stID, studentName, rollNumber, admissionNo, mobileNumber, gainMarks, photo);
                                studentListArrayList.add(sub);

                            }
                            // An empty list shows the no-record text and keeps the marks header
                            // hidden.
                            if (studentListArrayList.size() > 0) {
                                tvNoRecord.setVisibility(View.GONE);
                                rv_stu_att.setVisibility(View.VISIBLE);
                                rel_mark_det.setVisibility(View.VISIBLE);
                            } else {
                                tvNoRecord.setVisibility(View.VISIBLE);
                                rv_stu_att.setVisibility(View.GONE);
                                studentListArrayList.clear();
                            }
                            // The adapter gets the same static list, the mode, the sent flag and
                            // the max marks. Its edits come back through onChange, which writes
                            // into that list by position.
                            classStudentAdapter = new ClassStudentAdapter(isSetMarks,
                                    response.body().isNotificationSent(), context, studentListArrayList, ActivitySetMarks.this, response.body().getMaxMarks());
                            rv_stu_att.setAdapter(classStudentAdapter);

                        } else {
                            tvNoRecord.setVisibility(View.VISIBLE);
                            rv_stu_att.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<StudentListRoot> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Attention popup with only a Done button. Done dismisses the popup and finishes the activity,
     * so each caller in this class ends the screen through it.
     */
    @SuppressLint("SetTextI18n")
    void SuccessAlertPopup(String headingString, String subHeading) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_attention);
        LinearLayout ll_yes_no = dialog.findViewById(R.id.ll_yes_no);
        TextView tv_done = dialog.findViewById(R.id.tv_done);
        TextView tv_sub_text = dialog.findViewById(R.id.tv_sub_text);
        TextView tv_main_text = dialog.findViewById(R.id.tv_main_text);
        TextView tv_heading = dialog.findViewById(R.id.tv_heading);

        tv_heading.setText(R.string.attention);
        tv_main_text.setText(headingString);
        tv_sub_text.setText(subHeading);
        tv_done.setVisibility(View.VISIBLE);
        ll_yes_no.setVisibility(View.GONE);
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * ClassStudentAdapter calls this with the edited text and the row position. The mark is stored
     * as entered, as a string, in the shared list. pos must be a valid index of
     * studentListArrayList.
     */
    @Override
    public void onChange(String value, int pos) {
        studentListArrayList.get(pos).setGainMarks(value);
        Log.v("array", studentListArrayList.toString());
    }


    @SuppressLint("SetTextI18n")
    void SmsAlertPopup(ClassTestStudentForMsgRoot body) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_mark_alert);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        TextView tv_done = dialog.findViewById(R.id.tv_done);
        TextView tv_sub_text = dialog.findViewById(R.id.tv_sub_text);
        LinearLayout ll_yes_no = dialog.findViewById(R.id.ll_yes_no);
        RadioButton rb1 = dialog.findViewById(R.id.rb1);
        RadioButton rb2 = dialog.findViewById(R.id.rb2);

        if (body.isSMSAlertEnable() && body.isMsgAlertEnable()) {
            tv_done.setVisibility(View.GONE);
        } else if (body.isSMSAlertEnable()) {
            rb1.setVisibility(View.GONE);
            rb2.setVisibility(View.GONE);
            tv_sub_text.setVisibility(View.VISIBLE);
            tv_sub_text.setText("Do you want to send SMS Alert ?");
            rbType = 1;
            ll_yes_no.setVisibility(View.VISIBLE);
            tv_done.setVisibility(View.GONE);
        } else if (body.isMsgAlertEnable()) {
            rb1.setVisibility(View.GONE);
            rb2.setVisibility(View.GONE);
            tv_sub_text.setVisibility(View.VISIBLE);
            tv_sub_text.setText("Do you want to send App Message Alert ?");
            rbType = 2;
            ll_yes_no.setVisibility(View.VISIBLE);
            tv_done.setVisibility(View.GONE);
        } else {
            rb1.setVisibility(View.GONE);
            rb2.setVisibility(View.GONE);
            tv_sub_text.setVisibility(View.GONE);
            ll_yes_no.setVisibility(View.GONE);
            tv_done.setVisibility(View.VISIBLE);
        }

        // The radio listeners only set rbType when a button is checked; unchecking changes
        // nothing, so the last button checked decides.
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbType = 1;
                }
            }
        });

        rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbType = 2;
                }
            }
        });

        // Declining to send still shows the locked-marks notice, using the class name at
        // row_index. Its Done button finishes the screen.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SuccessAlertPopup("", String.format(context.getResources().getString(R.string.mark_locked_alert), classesArrayList.get(row_index).getClassName() + ""));
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 asks for a choice and 1 takes the SMS path; any other value takes the
                // app-message path below.
                if (rbType == 0) {
                    Toast.makeText(context, "Please select Notification type", Toast.LENGTH_SHORT).show();
                } else if (rbType == 1) {
                    if (isNetworkAvailable()) {
                        showLoadingDialog();
                        // SMSTokenResponse carries the username and password from string
                        // resources. hitSMSTokenApi sends them to get a token before the SMS
                        // request is built.
                        SMSTokenResponse response = new SMSTokenResponse();
                        response.setUsername(getResources().getString(R.string.sms_username));
                        response.setPassword(getResources().getString(R.string.sms_password));
                        hitSMSTokenApi(response, new InfoCallBack<SMSTokenResponse>() {
                            @Override
                            public void Success(SMSTokenResponse smsTokenResponse) {
                                dialog.dismiss();
                                SendAbsenteeSmsRequest absenteeSmsRequest = new SendAbsenteeSmsRequest();
                                ArrayList<SmsDataModel> dataModels = new ArrayList<>();
                                // Builds one SMS per student in studentListArrayListForMessage.
                                // The template's placeholders are replaced with the student's
                                // name, the max marks, the gained marks and the held-on value. For
                                // example, "S____ got MO___ of MM___" with marks "18" and max 25
                                // becomes the name followed by "got 18 of 25".
                                for (int i = 0; i < studentListArrayListForMessage.size(); i++) {
                                    try {
                                        SmsDataModel dataModel = new SmsDataModel();
                                        dataModel.setMobile(studentListArrayListForMessage.get(i).getMobileNumber());
                                        dataModel.setRCPTID(studentListArrayListForMessage.get(i).getStID());
                                        dataModel.setRCPTType(2);
                                        dataModel.setTemplateID(body.getSMSTemplateID());
                                        dataModel.setSMS(body.getSMSTemplate()
                                                .replace("S____", studentListArrayListForMessage.get(i).getStudentName())
                                                .replace("MM___", String.valueOf(body.getMaxMarks()))
                                                .replace("MO___", studentListArrayListForMessage.get(i).getGainMarks())
                                                .replace("HO___", String.valueOf(body.getHeldOn())));
                                        dataModels.add(dataModel);
                                    } catch (Exception e) {
                                    }

                                }
                                absenteeSmsRequest.setSchCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
                                absenteeSmsRequest.setSMSType(113);
                                absenteeSmsRequest.setUID(activeUserDetails.getUserDTL().getUserID());
                                absenteeSmsRequest.setUType(activeUserDetails.getUserDTL().getUserType());
                                absenteeSmsRequest.setDevice(1);
                                absenteeSmsRequest.setIsUnicode(0);
                                absenteeSmsRequest.setIPAddress(ConstantsResUserVar.IP_ANDROID_ID);
                                // Coordinates are joined as "latitude,longitude"; for example,
                                // 12.5 and 77.25 give "12.5,77.25". Before a fix, both are 0.0.
                                absenteeSmsRequest.setGeoCoordinate(lati + "," + longi);
                                absenteeSmsRequest.setData(dataModels);
                                // If every student was skipped, no send call is made and the user
                                // only sees the toast below.
                                if (dataModels.size() > 0) {
                                    // The token from the first call goes in as the header of the
                                    // send call.
                                    hitSendAbsenteeSmsApi(absenteeSmsRequest, smsTokenResponse.getAuthenticationToken(), new InfoCallBack<SMSTokenResponse>() {
                                        @Override
                                        public void Success(SMSTokenResponse smsTokenResponse) {
                                            // The server is told the message was sent only after a
                                            // successful send. The failure paths below leave the
                                            // screen open for another try.
                                            setMessageSentDone();
                                            Toast.makeText(ActivitySetMarks.this, smsTokenResponse.getMessage(), Toast.LENGTH_LONG).show();
                                            dialog.dismiss();
                                            // The class name comes from the class field's text
                                            // here, not from classesArrayList.
                                            SuccessAlertPopup(getString(R.string.sms_sent_successfully), String.format(context.getResources().getString(R.string.mark_locked_alert),ctv_select_class.getText().toString()));
                                        }

                                        @Override
                                        public void Failed(String error) {
                                            dialog.dismiss();
                                            Toast.makeText(ActivitySetMarks.this, error, Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } else {
                                    dialog.dismiss();
                                    hideLoadingDialog();
                                    // This branch hides the loader itself because no further call
                                    // will do it.
                                    Toast.makeText(ActivitySetMarks.this, "Guardian mobile number of all the absentees is not in the database So you are not allowed to send sms.", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void Failed(String error) {
                                Toast.makeText(ActivitySetMarks.this, error, Toast.LENGTH_LONG).show();
                                dialog.dismiss();
                                hideLoadingDialog();
                            }
                        });
                    } else {
                        Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // App-message path: builds one recipient per student from the same template,
                    // then posts them all in a single request.
                    if (isNetworkAvailable()) {
                        showLoadingDialog();
                        ArrayList<ModelRecipient> recipients = new ArrayList<>();
                        // Each recipient and its name and marks come from the same entry of
                        // studentListArrayListForMessage, as in the SMS branch.
                        for (int i = 0; i < studentListArrayListForMessage.size(); i++) {
                            try {
                                ModelRecipient recipient = new ModelRecipient();
                                recipient.setReceiverID(studentListArrayListForMessage.get(i).getStID());
                                recipient.setReceiverType(2);
                                recipient.setBody(body.getSMSTemplate()
                                        .replace("S____", studentListArrayListForMessage.get(i).getStudentName())
                                        .replace("MM___", String.valueOf(body.getMaxMarks()))
                                        .replace("MO___", studentListArrayListForMessage.get(i).getGainMarks())
                                        .replace("HO___", String.valueOf(body.getHeldOn())));
                                recipients.add(recipient);
                            } catch (Exception e) {

                            }
                        }
                        SendSpecificMsgModel model = new SendSpecificMsgModel();
                        model.setSchoolCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
                        model.setKey(Constant.key);
                        model.setUserID(activeUserDetails.getUserDTL().getUserID());
                        model.setUserType(activeUserDetails.getUserDTL().getUserType());
                        model.setMsgType(1);
                        model.setDevice(1);
                        // The subject joins the test label, the subject label and the held-on
                        // value into one line.
                        model.setSubject("Class test " + ctv_select_class_test.getText() + " result of  " + ctvSelectSubject.getText().toString() + " held on " + body.getHeldOn());
                        model.setRecipient(recipients);
                        model.setAttachment(null);
                        model.setCountryCode(0);
                        model.setIPAddress(ConstantsResUserVar.IP_ANDROID_ID);
                        model.setGeoCoordinate(lati + "," + longi);
                        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
                        // postSendSpecificMsg uses the regular service, while both SMS calls use
                        // createSMSService.
                        Call<IsPrExistModel> call = apiInterface.postSendSpecificMsg(model);
                        call.enqueue(new Callback<IsPrExistModel>() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onResponse(Call<IsPrExistModel> call, Response<IsPrExistModel> response) {
                                hideLoadingDialog();
                                if (response.body() != null) {
                                    // A non-zero error code shows the server's message, and the
                                    // dialog stays open for another try.
                                    if (response.body().getErrorCode() == 0) {
                                        setMessageSentDone();
                                        Toast.makeText(ActivitySetMarks.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                        dialog.dismiss();
                                        // Done on this notice finishes the screen, as in the SMS
                                        // path.
                                        SuccessAlertPopup("App push notification sent successfully", String.format(context.getResources().getString(R.string.mark_locked_alert), ctv_select_class.getText().toString()));
                                    } else
                                        Toast.makeText(ActivitySetMarks.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                } else
                                    Toast.makeText(ActivitySetMarks.this, Constant.server_error, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFailure(Call<IsPrExistModel> call, Throwable t) {
                                hideLoadingDialog();
                                Toast.makeText(ActivitySetMarks.this, Constant.server_error, Toast.LENGTH_LONG).show();
                            }
                        });


                    } else {
                        Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Done closes the popup and finishes the screen without sending anything.
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Posts the built SMS request to the SMS service, with the token as header, and shows the
     * loader for the call. Error code 0 passes the body to Success. Any other code passes its
     * message, and a null message becomes the text "null" through the string join. A missing body
     * or a network failure passes Constant.server_error.
     */
    private void hitSendAbsenteeSmsApi(SendAbsenteeSmsRequest absenteeSmsRequest, String header, final InfoCallBack<SMSTokenResponse> infoCallBack) {
        showLoadingDialog();
        ApiInterface apiInterface = RetrofitAdapter.createSMSService(ApiInterface.class);
        Call<SMSTokenResponse> call = apiInterface.sendAbsenteeSMS(absenteeSmsRequest, header);
        call.enqueue(new Callback<SMSTokenResponse>() {
            @Override
            public void onResponse(Call<SMSTokenResponse> call, Response<SMSTokenResponse> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    if (response.body().getErrorCode() == 0)
                        infoCallBack.Success(response.body());
                    else
                        infoCallBack.Failed("" + response.body().getMessage());
                } else
                    infoCallBack.Failed(Constant.server_error);
            }

            @Override
            public void onFailure(Call<SMSTokenResponse> call, Throwable t) {
                hideLoadingDialog();
                infoCallBack.Failed(Constant.server_error);
            }
        });
    }

    /**
     * Requests an SMS token, passing the request's error code, password and username in that
     * order. It does not touch the loading dialog: the caller shows it, and its Failed handler
     * hides it. Error code 0 passes the whole body, which carries the token, to Success.
     */
    private void hitSMSTokenApi
            (SMSTokenResponse request, final InfoCallBack<SMSTokenResponse> callBack) {
        ApiInterface apiInterface = RetrofitAdapter.createSMSService(ApiInterface.class);
        Call<SMSTokenResponse> call = apiInterface.getSMSToken(request.getErrorCode(), request.getPassword(), request.getUsername());
        call.enqueue(new Callback<SMSTokenResponse>() {
            @Override
            public void onResponse(Call<SMSTokenResponse> call, Response<SMSTokenResponse> response) {
                if (response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        callBack.Success(response.body());
                    } else {
                        callBack.Failed(response.body().getMessage());
                    }
                } else {
                    callBack.Failed(Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<SMSTokenResponse> call, Throwable t) {
                callBack.Failed(Constant.server_error);
            }
        });
    }

    /**
     * Last location fix. Both values stay 0.0 until getCurrentLocation gets a result, and they are
     * sent as the geo coordinate of each message.
     */
    double longi = 0.0, lati = 0.0;
    /**
     * Request codes for the location-settings resolution and for returning from the app's settings
     * page.
     */
    private static final int REQUEST_CHECK_SETTINGS = 2000;
    private static final int PERMISSIONS_APP_SETTING = 30000;
    /**
     * Created once by buildGoogleApiClient and reused by later settings checks.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Requests fine and coarse location through Dexter. Only when both are granted does it go on
     * to the settings check. Otherwise a dialog that cannot be cancelled offers the app's settings
     * page, or Cancel, which finishes the screen.
     */
    public void locationPermission() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            buildGoogleApiClient();
                        } else {
                            String appName = getResources().getString(R.string.app_name);
                            String msg = "<b>" + appName + "</b> ";
                            AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySetMarks.this);
                            builder.setCancelable(false);
                            builder.setMessage("Allow " + Html.fromHtml(msg) + " to access this device's location")
                                    .setPositiveButton("Setting", (dialog, id) -> {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // Targets this app's own details page through a package
                                        // URI built from its package name.
                                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                        intent.setData(uri);
                                        startActivityForResult(intent, PERMISSIONS_APP_SETTING);
                                        dialog.dismiss();
                                    }).setNegativeButton("Cancel", (dialog, id) -> {
                                dialog.dismiss();
                                finish();
                            }).create().show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing a rationale.
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(ActivitySetMarks.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Creates and connects the client only the first time it runs. On each call it then asks
     * whether the device's location settings meet a high-accuracy request with a 10-second
     * interval and a 5-second fastest interval.
     */
    public void buildGoogleApiClient() {
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();
        }

        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder =
                new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

        result.setResultCallback(locationSettingsResult -> {
            final Status status = locationSettingsResult.getStatus();
            // SUCCESS starts the one-shot fix, and RESOLUTION_REQUIRED shows the system dialog for
            // turning location on. Any other status code does nothing, so no fix is taken.
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    getCurrentLocation();
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        status.startResolutionForResult(ActivitySetMarks.this, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException e) {
                        // Ignore the error.
                    }
                    break;
            }
        });
    }

    /**
     * Asks for high-accuracy updates on the main looper and removes the callback on the first
     * result, so each call takes only one fix. From the delivered batch it keeps the last
     * location; for example, a batch of three yields index 2.
     */
    private void getCurrentLocation() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(3000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationServices.getFusedLocationProviderClient(ActivitySetMarks.this)
                .requestLocationUpdates(locationRequest, new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        super.onLocationResult(locationResult);
                        LocationServices.getFusedLocationProviderClient(getApplicationContext())
                                .removeLocationUpdates(this);
                        // An empty batch leaves the previous coordinates, or 0.0, in place.
                        if (locationResult.getLocations().size() > 0) {
                            int index = locationResult.getLocations().size() - 1;
                            lati = locationResult.getLocations().get(index).getLatitude();
                            longi = locationResult.getLocations().get(index).getLongitude();
                            Location newStartLocation = new Location("providerNA");
                            newStartLocation.setLongitude(longi);
                            newStartLocation.setLatitude(lati);
                        }
                    }
                }, Looper.getMainLooper());
    }

    /**
     * Required by ConnectionCallbacks; location work starts from the settings result, not from
     * connection events.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Required by OnConnectionFailedListener; a failed connection is not reported to the user.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
