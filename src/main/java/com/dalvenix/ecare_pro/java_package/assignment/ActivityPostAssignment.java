/*
 * Builds the form a teacher uses to post an assignment: a subject, one or more classes, an
 * assignment date, an optional submission date, a title, a description and an optional file or
 * cropped image, then sends it all as one request. Subjects load once when the view starts, and
 * picking a subject reloads the class list for that subject. Selection state lives in shared
 * fields (subject_index, row_index, ClassIDs, mStartDate, mEndDate, BYTE_ARRAY, hasAttachments)
 * that the popups, date pickers and activity results write and that validate and postAssignment
 * read. The order is: subject, then class, then dates and text, then submit; a successful post
 * resets the form through clearData.
 */
package com.dalvenix.ecare_pro.java_package.assignment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.attendance.adapter.selectSubjectAdapter;
import com.dalvenix.ecare_pro.java_package.attendance.mark_attendance.ClassSubjectModel;
import com.dalvenix.ecare_pro.java_package.attendance.mark_attendance.SubjectsModel;
import com.dalvenix.ecare_pro.java_package.leave_report.searchLeaveReport.select_assiment_class_adapter;
import com.dalvenix.ecare_pro.java_package.message.compose.Classes;
import com.dalvenix.ecare_pro.java_package.message.compose.MyClassModel;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.model.AttachmentsInfo;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.model.CreateAssigemntWeeklyPlanRequest;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.model.CreateWeeklyPlanResponse;
import com.dalvenix.ecare_pro.listener.IItemListener;
import com.dalvenix.ecare_pro.mainMenu.MainMenu;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.dalvenix.ecare_pro.widget.ECareDataPicker;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.zip.Deflater;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for posting an assignment; the base activity supplies the layout id, toolbar title and
 * the initView, initListener and bindDataWithUi hooks that this class fills in.
 */
public class ActivityPostAssignment extends BaseActivity {
    /**
     * Logged-in user read from preferences in initView; its user id goes into both list queries
     * and into the post request.
     */
    private BoardLogo activeUserDetails;
    private CustomTextView ctvSelectClass, ctvSelectSubject, ctvAssignmentDt, ctvSubmissionDt, ctvAddFile;
    private EditText etTitle, etDescription;
    private CheckBox cbActive, cbMultipleActive;
    private LinearLayout llFile;
    private Button btnSubmit;
    private ImageView ivFileRemove;
    /**
     * Raw picker strings for the assignment (start) and submission (end) dates; null means not yet
     * picked, which turns off the range check in the other picker.
     */
    private String mStartDate, mEndDate;
    /**
     * Current state of the select-all toggle in the class popup, reset to false each time the
     * popup opens.
     */
    boolean selectAll = false;
    private ArrayList<Classes> classesArrayList = new ArrayList<>();
    private ArrayList<SubjectsModel> subjectsList = new ArrayList<>();
    private Context context = this;
    /**
     * row_index is -1 until a class row is tapped or select-all is pressed; subject_index is the
     * position in subjectsList chosen in the subject popup, -1 when none; sub_id is that subject's
     * SubID, sent to the class query.
     */
    private int row_index = -1,subject_index = -1, sub_id = 0;
    /**
     * Full bytes of the chosen attachment, Base64-encoded into the request only while
     * hasAttachments is true.
     */
    private byte[] BYTE_ARRAY;
    private boolean hasAttachments = false;
    /**
     * extension keeps its leading dot (for example ".pdf") because postAssignment strips the first
     * character before sending.
     */
    private String filename = "", extension = "";
    private Uri uri;
    /**
     * Comma-joined ids of the checked classes, built when the class popup's OK is pressed; empty
     * means no class chosen.
     */
    private String ClassIDs = "";
    private CheckBox isSubmitDate;
    /**
     * Mirrors the submission-date checkbox; when false the submission date is neither required nor
     * read from mEndDate.
     */
    boolean isSubmitDatem = false;
    /**
     * Set just before the document picker is launched: 0 for the PDF option, 1 for the Word
     * option; onActivityResult uses it to choose the extension.
     */
    private int file_type;



    LinearLayout ll_pdf,lL_docx;
    TextView tv_cancel;
    private LinearLayout ll_gallery;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_assignment;
    }

    @Override
    public String setToolbarName() {
        return "Post Assignment";
    }

    /**
     * Reads the stored user, binds the views, sets up the footer and menu, then starts the subject
     * load; the user must be parsed before getSubjectList, because the query URL reads its id.
     */
    @Override
    protected void initView() {
        initCustomToolbar();
        String activeUserDetailsString = PreferenceUtils.getString("userDetails", this);
        Gson gson = new Gson();
        // If the stored JSON is missing, Gson yields null and later calls on activeUserDetails
        // would fail, so a saved login is a precondition of this screen.
        activeUserDetails = gson.fromJson(activeUserDetailsString, BoardLogo.class);

        ctvSelectClass = (CustomTextView) findViewById(R.id.ctvSelectClass);
        ctvSelectSubject = (CustomTextView) findViewById(R.id.ctvSelectSubject);
        ctvAssignmentDt = (CustomTextView) findViewById(R.id.ctvAssignmentDt);
        ctvSubmissionDt = (CustomTextView) findViewById(R.id.ctvSubmissionDt);
        etTitle =  findViewById(R.id.etTitle);
        etDescription = (EditText) findViewById(R.id.etDescription);
        btnSubmit =  findViewById(R.id.btnSubmit);
        llFile = (LinearLayout) findViewById(R.id.llFile);
        ctvAddFile = (CustomTextView) findViewById(R.id.ctvAddFile);
        ivFileRemove = (ImageView) findViewById(R.id.ivFileRemove);
        cbActive =  findViewById(R.id.cbActive);
        cbMultipleActive =  findViewById(R.id.cbMultipleActive);
        isSubmitDate =  findViewById(R.id.isSubmitDate);


        /*FOOTER*/
        new FooterClickEvent(this, this, getIntent().getIntExtra("footerIndex", 6));
        RecyclerView menuRecyclerView = findViewById(R.id.menu_recyclerview);
        MainMenu.getInstanceMainMenu().setMainMenuForAll(this, menuRecyclerView, 12);
        if (isNetworkAvailable()) {
            // ClassID 0 is sent here so the subject list does not depend on a class; classes are
            // fetched afterwards per subject.
            getSubjectList(0);
        } else {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        }
    }

    /**
     * Wires the form controls; most handlers only update the shared selection fields, and
     * submission goes through validate before postAssignment.
     */
    @Override
    protected void initListener() {
        ctvSelectClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class popup opens only after a subject is chosen and its class list has
                // arrived; the two toasts tell apart "no subject yet" and "subject chosen but no
                // classes returned".
                if (classesArrayList.size() > 0 && subject_index != -1) {
                    getClassListPopUp();
                } else {
                    if (subject_index != -1) {
                        Toast.makeText(context, getString(R.string.no_class_assigned_weekly_plan), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, R.string.select_subject, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        ctvSelectSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // subjectsList fills asynchronously from getSubjectList, so tapping before the
                // response arrives shows the no-subject toast.
                if (subjectsList.size() > 0) {
                    getSubjectListPopUp();
                } else {
                    Toast.makeText(context, getString(R.string.no_subject_assigned), Toast.LENGTH_SHORT).show();
                }
            }
        });

        ctvAssignmentDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ECareDataPicker(ActivityPostAssignment.this, true, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean isToday) {
                        // With no submission date yet, any start date is taken; otherwise the pair
                        // (new start, existing end) must pass Generic.checkDateRange, and a
                        // rejected pick leaves both the label and mStartDate unchanged.
                        if (mEndDate == null) {
                            ctvAssignmentDt.setText(Constant.parseDate(date));
                            mStartDate = date;
                        } else {
                            if (Generic.checkDateRange(date, mEndDate)) {
                                ctvAssignmentDt.setText(Constant.parseDate(date));
                                mStartDate = date;
                            } else {
                                Toast.makeText(context, R.string.msg_assignment_greater_date, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });

        ctvSubmissionDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ECareDataPicker(ActivityPostAssignment.this, true, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean isToday) {
                        // Mirror of the start-date picker: the candidate end date is checked as
                        // checkDateRange(mStartDate, date), start first, and is stored only if the
                        // check passes.
                        if (mStartDate == null) {
                            ctvSubmissionDt.setText(Constant.parseDate(date));
                            mEndDate = date;

                        } else {
                            if (Generic.checkDateRange(mStartDate, date)) {
                                ctvSubmissionDt.setText(Constant.parseDate(date));
                                mEndDate = date;
                            } else {
                                Toast.makeText(context, R.string.msg_assignment_less_date, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {

                    // validate shows its own toast on failure, so nothing else needs to happen
                    // here when it returns false.
                    if (validate()) {
                        postAssignment();
                    }
                } else {
                    showSnackBar(context, Constant.INTERNET_CONNECTION);
                }
            }
        });

        ctvAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1000 ties this to onRequestPermissionsResult, which reopens the
                // popup once both permissions are granted; when they are already held, the popup
                // opens at once.
                if (checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1000)) {
                    popupForAttachement();
                }
            }
        });

        ivFileRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag and the row are reset; the old bytes stay in BYTE_ARRAY but are
                // not sent, because postAssignment reads them only while hasAttachments is true.
                hasAttachments = false;
                llFile.setVisibility(View.GONE);

            }
        });


        isSubmitDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Showing or hiding the submission-date field follows the checkbox, and the flag
                // decides in validate and postAssignment whether mEndDate is required and sent.
                if (isChecked) {
                    isSubmitDatem = true;
                    ctvSubmissionDt.setVisibility(View.VISIBLE);
                } else {
                    isSubmitDatem = false;
                    ctvSubmissionDt.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    protected void bindDataWithUi() {

    }

    /**
     * Shows a non-cancelable chooser with three sources: the gallery option starts the crop flow,
     * while the PDF and Word options launch a document picker with request code 1008, whose result
     * onActivityResult reads using file_type.
     */
    private void popupForAttachement() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_layout_file_type);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

         ll_pdf = dialog.findViewById(R.id.ll_pdf);
         lL_docx = dialog.findViewById(R.id.lL_docx);
         tv_cancel = dialog.findViewById(R.id.tv_cancel);
         ll_gallery = dialog.findViewById(R.id.ll_gallery);

        ll_gallery.setVisibility(View.VISIBLE);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ll_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startPic();
            }
        });

        ll_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // file_type must be set before launching, since the result callback has no other
                // way to know which option the user chose.
                file_type=0;
                Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                intent2.setType("application/pdf");
                ActivityPostAssignment.this.startActivityForResult(intent2, 1008);
                dialog.dismiss();
            }
        });

        lL_docx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                file_type=1;
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");

                String[] mimetypes = {"application/vnd.openxmlformats-officedocument.wordprocessingml.document","application/msword"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                ActivityPostAssignment.this.startActivityForResult(intent, 1008);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Launches the cropper with a rectangular frame and JPEG quality 90; its result comes back to
     * onActivityResult in the crop branch, which passes the cropped file's Uri to setFileNew.
     */
    public void startPic() {
        CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).setActivityTitle("Crop").setCropShape(CropImageView.CropShape.RECTANGLE).setCropMenuCropButtonTitle("Done").setOutputCompressQuality(90).setCropMenuCropButtonIcon(R.drawable.ic_green_right_rounded).start(this);
    }

    /**
     * Checks run in form order and stop at the first failure, so only one toast shows; for
     * example, with a class and subject chosen but no assignment date, the user sees only "Please
     * Select Assignment Date".
     */
    private boolean validate() {
        // Both checks are needed: row_index proves a row was touched, and ClassIDs proves the OK
        // button turned checked rows into ids; checking rows without pressing OK still fails here.
        if (row_index == -1 || TextUtils.isEmpty(ClassIDs)) {
            Toast.makeText(context, "Please Select Class", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (subject_index == -1) {
            Toast.makeText(context, "Please Select Subject", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(mStartDate)) {
            Toast.makeText(context, "Please Select Assignment Date", Toast.LENGTH_SHORT).show();
            return false;
        } else if (isSubmitDatem && TextUtils.isEmpty(mEndDate)) {
            Toast.makeText(context, "Please Select Submission Date", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etTitle.getText().toString())) {
            Toast.makeText(context, "Please Enter Title", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etDescription.getText().toString())) {
            Toast.makeText(context, "Please Enter Assignment", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /* SELECT CLASS POPUP */
    private void getClassListPopUp() {
        selectAll = false;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);
        RecyclerView rvClass = (RecyclerView) dialog.findViewById(R.id.rv_class);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        LinearLayout llSelectAll = (LinearLayout) dialog.findViewById(R.id.llSelectAll);
        ImageView checkImage = (ImageView) dialog.findViewById(R.id.checkImage);
        checkImage.setImageResource(selectAll ? R.drawable.ic_baseline_check_box_24 : R.drawable.ic_baseline_check_box_unselectblank_24);
        llSelectAll.setVisibility(View.VISIBLE);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        rvClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        select_assiment_class_adapter adapter = new select_assiment_class_adapter(this, classesArrayList, new IItemListener<Classes>() {
            @Override
            public void onItemClick(Classes classes, int row) {

                // Only records that a row was tapped; the checked state itself is handled by the
                // adapter on the Classes item, and the ids are gathered later in OK.
                row_index = row;

            }
        });
        rvClass.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll = !selectAll;
                // Every item gets the same flag, so a second press unchecks all rows, including
                // ones checked by hand.
                for (int i = 0; i < classesArrayList.size(); i++) {
                    classesArrayList.get(i).setChecked(selectAll);
                }
                adapter.notifyDataSetChanged();
                checkImage.setImageResource(selectAll ? R.drawable.ic_baseline_check_box_24 : R.drawable.ic_baseline_check_box_unselectblank_24);
                // Select-all sets row_index to 0. validate also needs a non-empty ClassIDs, which
                // OK builds from the checked flags.
                row_index = 0;
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {

                    // Builds matching id and name lists from the checked rows; for example,
                    // checked classes with ids 4 and 7 named A and B give ClassIDs "4,7" and the
                    // label "A,B".
                    StringBuilder rId = new StringBuilder();
                    StringBuilder rName = new StringBuilder();
                    for (Classes classes : classesArrayList) {
                        if (classes.isChecked()) {
                            if (rId.toString().isEmpty()) {
                                rId.append(classes.getClassID());
                                rName.append(classes.getClassName());
                            } else {
                                rId.append(",");
                                rId.append(classes.getClassID());
                                rName.append(",");
                                rName.append(classes.getClassName());
                            }
                        }
                    }
                    // With nothing checked the label falls back to the placeholder, and ClassIDs
                    // becomes empty, which validate rejects.
                    ctvSelectClass.setText(rName.length() == 0 ? "Select Class" : rName.toString());
                    Log.e("RouteStoppesIds", rId.toString());

                    dialog.dismiss();
                    ClassIDs = rId.toString();

                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /* SELECT SUBJECT POPUP */
    private void getSubjectListPopUp() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);
        TextView tvHeading = (TextView) dialog.findViewById(R.id.tv_heading);
        RecyclerView rvClass = (RecyclerView) dialog.findViewById(R.id.rv_class);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        tvHeading.setText("Select Subject");
        rvClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        selectSubjectAdapter adapter = new selectSubjectAdapter(this, subjectsList, new IItemListener<SubjectsModel>() {
            @Override
            public void onItemClick(SubjectsModel subjectsModel, int row) {
                subject_index=row;
            }
        });
        rvClass.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    // If no row was tapped, the label returns to the placeholder and no class
                    // fetch is made; sub_id keeps whatever value it had.
                    if (subject_index > -1) {
                        ctvSelectSubject.setText(subjectsList.get(subject_index).getShortName());
                        // sub_id must be set before getClassList, because the class query URL
                        // reads it.
                        sub_id = subjectsList.get(subject_index).getSubID();

                        if (isNetworkAvailable()) {
                            getClassList();
                        } else {
                            Generic.setSnackBar(ActivityPostAssignment.this, Constant.INTERNET_CONNECTION);
                        }
                    } else {
                        ctvSelectSubject.setText(R.string.select_subject);
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /*CLASS List*/
    private void getClassList() {
        showLoadingDialog();
        classesArrayList.clear();
        ClassIDs = "";
        row_index = -1;
        ctvSelectClass.setText(getString(R.string.select_class));
        String url = "https://api.eschool.example/api/Teacher/MyClass?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&SubID=" + sub_id;
        Call<MyClassModel> call = RetrofitAdapter.createService(ApiInterface.class).getClassList(url);
        call.enqueue(new Callback<MyClassModel>() {
            @Override
            public void onResponse(Call<MyClassModel> call, Response<MyClassModel> response) {
                hideLoadingDialog();
                // The list stays empty unless the response is HTTP 200 with a non-empty class
                // list; in that case the class button shows the "no class assigned" toast.
                if (response.code() == 200 && response.body() != null && response.body().getMyClasses() != null && response.body().getMyClasses().size() > 0) {
                    for (int i = 0; i < response.body().getMyClasses().size(); i++) {
                        // New Classes objects start unchecked here, so the check state from a
                        // previous subject does not carry over.
                        Classes classes = new Classes();
                        classes.setClassID(response.body().getMyClasses().get(i).getClassID());
                        classes.setClassName(response.body().getMyClasses().get(i).getClassName());
                        classesArrayList.add(classes);

                    }
                }
            }

            @Override
            public void onFailure(Call<MyClassModel> call, Throwable t) {
                hideLoadingDialog();
            }
        });

    }


    /*ALL SUBJECT LIST*/
    private void getSubjectList(int toClassID) {
        sub_id = 0;
        showLoadingDialog();
        subjectsList.clear();
        String url = "https://api.eschool.example/api/Teacher/MySubjects?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&ClassID=" + toClassID;

        Call<ClassSubjectModel> call = RetrofitAdapter.createService(ApiInterface.class).getSubjectList(url);
        call.enqueue(new Callback<ClassSubjectModel>() {
            @Override
            public void onResponse(Call<ClassSubjectModel> call, Response<ClassSubjectModel> response) {
                hideLoadingDialog();
                // Only an HTTP 200 reply adds subjects; any other reply or a failure leaves the
                // list empty.
                if (response.code() == 200) {
                    if (response.body().getMySubjects() != null) {
                        subjectsList.addAll(response.body().getMySubjects());
                    }
                }
            }

            @Override
            public void onFailure(Call<ClassSubjectModel> call, Throwable t) {
                hideLoadingDialog();
            }
        });

    }


    /* Post Assignment */
    private void postAssignment() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // The year is taken from one year ahead of the device clock: if the device shows year Y,
        // the default submission date is Y+1 followed by "-03-31".
        calendar.add(Calendar.YEAR, 1);
        String year = new SimpleDateFormat("yyyy").format(calendar.getTime());
        showLoadingDialog();
        CreateAssigemntWeeklyPlanRequest createAssigemntWeeklyPlanRequest = new CreateAssigemntWeeklyPlanRequest();
        createAssigemntWeeklyPlanRequest.setSchCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
        createAssigemntWeeklyPlanRequest.setKey(Constant.key);
        createAssigemntWeeklyPlanRequest.setMode(1);
        createAssigemntWeeklyPlanRequest.setTeacherID(activeUserDetails.getUserDTL().getUserID());
        createAssigemntWeeklyPlanRequest.setClassID(ClassIDs);
        createAssigemntWeeklyPlanRequest.setSubjectID(subjectsList.get(subject_index).getSubID());
        createAssigemntWeeklyPlanRequest.setTitle(etTitle.getText().toString().trim());
        createAssigemntWeeklyPlanRequest.setAsgDate(mStartDate);
        if (isSubmitDatem)
            createAssigemntWeeklyPlanRequest.setSubmitDate(mEndDate);
        else
            createAssigemntWeeklyPlanRequest.setSubmitDate(year + "-03-31");
        createAssigemntWeeklyPlanRequest.setData(etDescription.getText().toString().trim());
        createAssigemntWeeklyPlanRequest.setActive(cbActive.isChecked());
        createAssigemntWeeklyPlanRequest.setMultipleSubmission(cbMultipleActive.isChecked());


        if (hasAttachments) {
            AttachmentsInfo attachmentsInfo = new AttachmentsInfo();
            // Base64.DEFAULT wraps the output with line breaks, so the server receives the file as
            // multi-line Base64 text.
            attachmentsInfo.setAttachment(Base64.encodeToString(BYTE_ARRAY, Base64.DEFAULT));
            // Drops the leading dot, for example ".docx" becomes "docx".
            attachmentsInfo.setFileExt(extension.substring(1));
            attachmentsInfo.setName(filename);
            createAssigemntWeeklyPlanRequest.setAttachmentsInfo(attachmentsInfo);
        }
        Gson gson = new Gson();
        String pp = gson.toJson(createAssigemntWeeklyPlanRequest);
        Call<CreateWeeklyPlanResponse> call = RetrofitAdapter.createService(ApiInterface.class).postAssignmentNew(createAssigemntWeeklyPlanRequest);
        call.enqueue(new Callback<CreateWeeklyPlanResponse>() {
            @Override
            public void onResponse(Call<CreateWeeklyPlanResponse> call, Response<CreateWeeklyPlanResponse> response) {
                hideLoadingDialog();
                // Only a body with error code 0 counts as success and clears the form; other
                // replies and network failures just close the loading dialog and leave the entries
                // in place.
                if (response.body() != null && response.body().getErrorCode() == 0) {
                    showSnackBar(context,response.body().getMessage());
                    clearData();
                }
            }

            @Override
            public void onFailure(Call<CreateWeeklyPlanResponse> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Deflates the input at best compression by draining the deflater into a growing buffer 4096
     * bytes at a time until it reports finished; an exception ends the loop and the bytes written
     * so far are returned.
     */
    public byte[] compressByteArray(byte[] unCompressedByteArray) {
        Deflater deflater = new Deflater();
        deflater.setLevel(Deflater.BEST_COMPRESSION);
        deflater.setInput(unCompressedByteArray);
        deflater.finish();

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] tempBuffer = new byte[4096];

        try {
            while (!deflater.finished()) {
                int bytesCompress = deflater.deflate(tempBuffer);
                outputStream.write(tempBuffer, 0, bytesCompress);
            }
        } catch (Exception e) {
        } finally {
            try {
                outputStream.close();
            } catch (Exception e) {
            }
        }
        return outputStream.toByteArray();
    }

    /**
     * Resets the selections, dates, attachment flag and labels after a successful post; because
     * row_index returns to -1, validate rejects the next submit until a class is chosen again.
     */
    private void clearData() {
        subject_index = -1;
        row_index=-1;;
        mEndDate = null;
        mStartDate = null;
        hasAttachments = false;
        ctvSelectClass.setText(getString(R.string.select_class));
        ctvSelectSubject.setText(R.string.select_subject);
        llFile.setVisibility(View.GONE);
        etTitle.setText("");
        etDescription.setText("");
        ctvAssignmentDt.setText("Assignment Date");
        ctvSubmissionDt.setText("Submission Date");
    }

    /**
     * Converts the byte length to megabytes with two divisions by 1024 and accepts up to 5.0; for
     * example, 6,291,456 bytes is 6144 KB, which is 6.0 MB, so the result is false.
     */
    private boolean validateFielSize(String absolutePath) {
        File file = null;
        double fileSize;
        try {
            file = new File(absolutePath);
            long length = file.length();
            double length_kb = length / (1024.0);
            fileSize = length_kb / 1024.0;
            if (fileSize > 5.0) {

                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both the write and the read permission from the request must be granted, in that order
        // of results, before the chooser reopens.
        if (requestCode == 1000) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                popupForAttachement();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Document picker result: the bytes are read through the content resolver from the
        // returned Uri, the name is fixed to "Assignment", and the extension comes from file_type
        // set when the option was chosen.
        if (requestCode == 1008){
            if (resultCode == RESULT_OK) {
                Uri fileUriTemp = data.getData();
                // A missing or empty Uri takes the else branch below, which clears the attachment
                // state and shows an error.
                if (fileUriTemp != null && !fileUriTemp.equals(Uri.EMPTY)) {

                    final File file = new File(fileUriTemp.getPath());
                    try {
                        InputStream inputStream = getContentResolver().openInputStream(fileUriTemp);
                        BYTE_ARRAY = readStreamBytes(inputStream);
                        filename = "Assignment";
                       if (file_type==0) extension=".pdf";
                       else
                           extension=".docx";

                        hasAttachments = true;
                        llFile.setVisibility(View.VISIBLE);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        hasAttachments = false;
                        extension = "";
                        filename = "";
                        uri = Uri.EMPTY;
                        showSnackBar (context,"Error");
                    } catch (IOException e) {
                        e.printStackTrace();
                        hasAttachments = false;
                        extension = "";
                        filename = "";
                        uri = Uri.EMPTY;
                        showSnackBar (context,"Error");
                    }

                } else {
                    hasAttachments = false;
                    extension = "";
                    filename = "";
                    uri = Uri.EMPTY;
                    showSnackBar (context,"Error");
                }
            }
        }
        else
            if (requestCode == 203) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();

                    // These two lines are repeated or undone by setFileNew, which sets the flag
                    // again on a good read and clears it when the file is too large or cannot be
                    // read.
                    hasAttachments = true;
                    llFile.setVisibility(View.VISIBLE);
                    setFileNew(resultUri);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    Toast.makeText(this, "Cropping failed: " + error, Toast.LENGTH_LONG).show();
                }
            } else {
                // Any other request code clears the attachment state; both known codes are matched
                // above, so this runs only for results this screen did not start.
                hasAttachments = false;
                extension = "";
                filename = "";
                uri = Uri.EMPTY;
                Toast.makeText(this, "unable to load file", Toast.LENGTH_SHORT).show();

            }


    }

    /**
     * Accepts a file from a path-based Uri only if it is under 5 MiB, records its name and
     * extension from the path, then reads all its bytes into BYTE_ARRAY; any read failure clears
     * the attachment state.
     */
    private void setFileNew(Uri fileUri) {
        if (!TextUtils.isEmpty(fileUri.getPath())) {
            String filePath = fileUri.getPath();
            // The division is integer, so the test means length below 5 × 1,048,576 bytes:
            // 5,242,879 bytes gives 4 and passes, while 5,242,880 bytes gives 5 and is rejected.
            if (new File(filePath).length() / 1048576L < 5.0) {
                if (filePath.contains(".")) {
                    // Name and extension come from the last "/" and the last "." of the path; for
                    // "/cache/crop.jpg" the name is "crop.jpg" and the extension ".jpg", which is
                    // sent as "jpg".
                    filename = filePath.substring(filePath.lastIndexOf("/") + 1);
                    extension = filePath.substring(filePath.lastIndexOf("."));

                } else {
                    // A path without a dot is labelled as a PDF named "attachment".
                    extension = ".pdf";
                    filename = "attachment";
                }

                try {
                    InputStream inputStream;
                    inputStream = getContentResolver().openInputStream(fileUri);
                    BYTE_ARRAY = readStreamBytes(inputStream);

                    hasAttachments = true;
                    llFile.setVisibility(View.VISIBLE);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    hasAttachments = false;
                    extension = "";
                    filename = "";
                    uri = Uri.EMPTY;
                    showSnackBar (context,"Error");
                } catch (IOException e) {
                    e.printStackTrace();
                    hasAttachments = false;
                    extension = "";
                    filename = "";
                    uri = Uri.EMPTY;
                    showSnackBar (context,"Error");
                }
                uri = fileUri;
            } else {
                llFile.setVisibility(View.GONE);
                hasAttachments = false;
                showSnackBar(context,"File size should be less than 5MB");
            }
        } else {
            Toast.makeText(context, "unable to add file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the whole stream into memory in 8 KiB chunks and returns the bytes; the finally block
     * closes the stream even when a read throws, and the exception still reaches the caller.
     */
    private byte[] readStreamBytes(InputStream inputStream) throws IOException {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8 * 1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return outputStream.toByteArray();
        } finally {
            inputStream.close();
        }
    }

    /**
     * Same size check and name and extension rules as setFileNew, except that here the extension
     * has no dot in the no-dot case, and only the name, extension and uri are recorded: no bytes
     * are read and hasAttachments is not set to true.
     */
    private void setFile(Uri fileUri) {
        if (!TextUtils.isEmpty(fileUri.getPath())) {
            String filePath = fileUri.getPath();
            if (new File(filePath).length() / 1048576L < 5.0) {
                if (filePath.contains(".")) {
                    filename = filePath.substring(filePath.lastIndexOf("/") + 1);
                    extension = filePath.substring(filePath.lastIndexOf("."));

                } else {
                    extension = "pdf";
                    filename = "attachment";
                }
                uri = fileUri;
            } else {
                llFile.setVisibility(View.GONE);
                hasAttachments = false;
                showSnackBar(context,"File size should be less than 5MB");
            }
        } else {
            Toast.makeText(context, "unable to add file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the content behind a Uri that has an authority into a local temp file and returns
     * that file's path; it returns null when the Uri has no authority or when opening or copying
     * fails, since those exceptions are caught without setting a path.
     */
    public static String getPathFromInputStreamUri(Context context, Uri uri) {
        InputStream inputStream = null;
        String filePath = null;

        if (uri.getAuthority() != null) {
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                File photoFile = createTemporalFileFrom(inputStream);

                filePath = photoFile.getPath();

            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return filePath;
    }

    /**
     * Streams the input into the temp file in 8 KiB chunks; a null input returns null without
     * creating a file, and an error during the copy propagates to the caller.
     */
    private static File createTemporalFileFrom(InputStream inputStream) throws IOException {
        File targetFile = null;

        if (inputStream != null) {
            int read = -1;
            byte[] buffer = new byte[8 * 1024];

            targetFile = createTemporalFile();
            OutputStream outputStream = new FileOutputStream(targetFile);

            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();

            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return targetFile;
    }

    /**
     * Always the same name in the external storage root, so each copy overwrites the file made by
     * the previous one.
     */
    private static File createTemporalFile() {
        return new File(Environment.getExternalStorageDirectory(), "temp.pdf");
    }
}
