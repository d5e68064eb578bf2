/*
 * Shows one lesson plan's full details to a reviewer and lets them approve or reject it, copy its
 * text, or print it. initView reads the logged-in user and the intent extras and binds the views.
 * bindDataWithUi then fetches the plan by id through getLessonPlanDetails, whose success path
 * hands the server copy to bindLessonPlanDtl; that method fills the text views and decides which
 * panels, actions and buttons appear. Approve and Reject open showLessonPlanActionDialog, which
 * calls postLessonPlanAction with the remark and the open-to-student flag kept in cb_openStudent.
 * Printing captures the scroll content as a bitmap, writes it to a one-page PDF in app storage and
 * passes that file to the system print service.
 */
package com.dalvenix.ecare_pro.java_package.lessonPlan;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.attendance.mark_attendance.ClassSubjectModel;
import com.dalvenix.ecare_pro.java_package.lessonPlan.model.LessonPlanActionModel;
import com.dalvenix.ecare_pro.java_package.lessonPlan.model.LessonPlanModel;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.model.CreateWeeklyPlanResponse;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.dalvenix.ecare_pro.utils.PdfDocumentAdapter;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewLessonPlanPrincipalActivity extends BaseActivity {

    private Activity activity;
    /**
     * Both activity and context hold this activity; context is what the network callbacks, dialogs
     * and drawable lookups use.
     */
    private Context context;
    private String RpIDS;
    /**
     * Parsed from the "userDetails" JSON saved in preferences; only its user id is read, when an
     * approve or reject request is built.
     */
    private BoardLogo activeUserDetails;
    private TextView tvSubjectDate, tvTopic, tvObjectives, tvResources, tvAuditory, tvLink, tvActivity, tvOtherResources,
            tvIntroductions, tvExtension, tvClosure, tvLearningOutcomes, tvApprove, tvReject, tvRejectedBy, tvComments;
    private CheckBox cb_open_student;
    /**
     * Starts as the plan parsed from the intent's "Data" extra and is used for its id.
     * bindLessonPlanDtl replaces it with the server's detailed copy, which the attachment click,
     * the status check and postLessonPlanAction then read.
     */
    private LessonPlanModel lessonPlanData;
    /**
     * Base location for attachments, taken from the detail response; it stays null until a
     * successful fetch, and the attachment click then uses its fixed fallback prefix instead.
     */
    private String awsPath;
    private ImageView print, copy;
    private NestedScrollView scrollView;
    private LinearLayout ll_check, llFile, llAction, llRejectedBy, llOthers;

    private TextView tvAnticipatorySet, tvDirect_Instruction, tvIndependent_Practice, tvAssessment, tvExam_Date, tvGuided_Practice;
    private LinearLayout anticipatory_set, direct_Instruction, guided_practice, independent, Assessment, Exam_date;

    private int teacherId;
    private String teacherName;

    /**
     * Taken from the intent's "isRpt2" extra, false when the extra is absent. bindLessonPlanDtl
     * shows the approve and reject bar only when this is true and the plan status is 0 or 2.
     */
    private boolean isRpt1 = false ;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_lesson_plan;
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        new FooterClickEvent(this, this, 6);
        // Gson turns the stored JSON back into the login model; a missing preference string gives
        // a null model.
        String userDataString = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = new Gson().fromJson(userDataString, BoardLogo.class);
        activity = this;
        context = this;
        isRpt1 = getIntent().getBooleanExtra("isRpt2", false);
        // Gson returns null for a null string, so without a "Data" extra lessonPlanData stays null
        // and bindDataWithUi fetches nothing.
        lessonPlanData = new Gson().fromJson(getIntent().getStringExtra("Data"), LessonPlanModel.class);
        teacherId = getIntent().getIntExtra("isTeacherID", 0);
        teacherName = getIntent().getStringExtra("isTeacherName");
        RpIDS = getIntent().getStringExtra("isClassID");
        tvSubjectDate = findViewById(R.id.tvSubjectDate);
        tvTopic = findViewById(R.id.tvTopic);
        tvObjectives = findViewById(R.id.tvObjectives);
        tvResources = findViewById(R.id.tvResources);
        tvAuditory = findViewById(R.id.tvAuditory);
        tvLink = findViewById(R.id.tvLink);
        tvActivity = findViewById(R.id.tvActivity);
        tvOtherResources = findViewById(R.id.tvOtherResources);
        tvIntroductions = findViewById(R.id.tvIntroductions);
        tvExtension = findViewById(R.id.tvExtension);
        tvClosure = findViewById(R.id.tvClosure);
        cb_open_student = findViewById(R.id.cb_open_student);
        ll_check = findViewById(R.id.ll_check);
        tvLearningOutcomes = findViewById(R.id.tvLearningOutcomes);
        llFile = findViewById(R.id.llFile);
        llAction = findViewById(R.id.llAction);
        tvApprove = findViewById(R.id.tvApprove);
        tvReject = findViewById(R.id.tvReject);
        llRejectedBy = findViewById(R.id.llRejectedBy);
        llOthers = findViewById(R.id.llOthers);
        tvRejectedBy = findViewById(R.id.tvRejectedBy);
        tvComments = findViewById(R.id.tvComments);
        print = findViewById(R.id.btnPrint);
        copy = findViewById(R.id.btnCopy);
        scrollView = findViewById(R.id.scroll_view);

        tvAnticipatorySet = findViewById(R.id.tvAnticipatorySet);
        tvDirect_Instruction = findViewById(R.id.tvDirect_Instruction);
        tvIndependent_Practice = findViewById(R.id.tvIndependent_Practice);
        tvAssessment = findViewById(R.id.tvAssessment);
        tvExam_Date = findViewById(R.id.tvExam_Date);
        tvGuided_Practice = findViewById(R.id.tvGuided_Practice);

        anticipatory_set = findViewById(R.id.anticipatory_set);
        direct_Instruction = findViewById(R.id.direct_Instruction);
        guided_practice = findViewById(R.id.guided_practice);
        independent = findViewById(R.id.independent);
        Assessment = findViewById(R.id.Assessment);
        Exam_date = findViewById(R.id.Exam_date);

        // These six sections are always shown on this screen, whatever the plan contains.
        anticipatory_set.setVisibility(View.VISIBLE);
        direct_Instruction.setVisibility(View.VISIBLE);
        guided_practice.setVisibility(View.VISIBLE);
        independent.setVisibility(View.VISIBLE);
        Assessment.setVisibility(View.VISIBLE);
        Exam_date.setVisibility(View.VISIBLE);
        // Mirrors the check box into cb_openStudent, which postLessonPlanAction sends as the
        // show-to-student flag, and recolours the label. Calling setChecked(true) in
        // bindLessonPlanDtl also fires this listener, so the flag becomes true there too.
        cb_open_student.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_open_student.setTextColor(getResources().getColor(R.color.app_color));
                    cb_openStudent = true;
                } else {
                    cb_open_student.setTextColor(getResources().getColor(R.color.module));
                    cb_openStudent = false;
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // The attachment row is only made visible when the plan has an attachment, so
        // getAttachment() is non-null here. The file path is joined to the prefix as is, with no
        // separator added, so one of the two must supply the slash.
        llFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "";
                if (!TextUtils.isEmpty(awsPath)) {
                    url = awsPath + lessonPlanData.getAttachment().getFileUrl();
                } else {
                    url = "https://storage.example:8080/files" + lessonPlanData.getAttachment().getFileUrl();
                }
                startActivity(new Intent(context, LessonPlanWebViewActivity.class)
                        .putExtra("url", url)
                        .putExtra("title", "Attachment"));
            }
        });
        // Type 1 is approve and type 2 is reject; the same number becomes the action sent to the
        // server.
        tvApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLessonPlanActionDialog(1);
            }
        });
        tvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLessonPlanActionDialog(2);
            }
        });
        print.setOnClickListener(view -> {
            print();
        });
        copy.setOnClickListener(view -> {
            copy();
        });
    }

    /**
     * Builds a labelled plain-text copy of the displayed fields, in screen order. No newline is
     * added after the auditory text because bindLessonPlanDtl already ends each bullet with one.
     * Fields that were never filled add only their label.
     */
    private void copy() {
        StringBuilder sb = new StringBuilder()
                .append(tvSubjectDate.getText()).append("\n").append("\n")
                .append("Topic : ").append(tvTopic.getText()).append("\n")
                .append("Objectives : ").append(tvObjectives.getText()).append("\n")
                .append("Resources : ").append(tvResources.getText()).append("\n")
                .append("Auditory : ").append("\n")
                .append(tvAuditory.getText())
                .append("Visual-YouTube links : ").append(tvLink.getText()).append("\n")
                .append("Kinesthetic -activity : ").append(tvActivity.getText()).append("\n")
                .append("Other resources : ").append(tvOtherResources.getText()).append("\n")
                .append("Anticipatory Set : ").append(tvAnticipatorySet.getText()).append("\n").append("\n")
                .append("Procedure").append("\n")
                .append("Introductions : ").append(tvIntroductions.getText()).append("\n")
                .append("Direct Instruction : ").append(tvDirect_Instruction.getText()).append("\n")
                .append("Guided Practice : ").append(tvGuided_Practice.getText()).append("\n")
                .append("Extension of the topic : ").append(tvExtension.getText()).append("\n")
                .append("Closure : ").append(tvClosure.getText()).append("\n")
                .append("Learning Outcomes/Others : ").append(tvLearningOutcomes.getText()).append("\n")
                .append("Independent Practice : ").append(tvIndependent_Practice.getText()).append("\n")
                .append("Assessment : ").append(tvAssessment.getText()).append("\n")
                .append("Exam Date : ").append(tvExam_Date.getText());

        // The text replaces whatever is on the system clipboard.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", sb);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(ViewLessonPlanPrincipalActivity.this, "Copied Successfully", Toast.LENGTH_SHORT).show();
    }

    private void print() {
        // The size comes from the scroll view's first child, so the bitmap covers the full
        // scrollable content, not only the part on screen. The helper takes height before width.
        Bitmap bitmap = getBitmapFromView(scrollView, scrollView.getChildAt(0).getHeight(), scrollView.getChildAt(0).getWidth());
        File file = createPdf(bitmap);
        // createPdf returns null on any write failure, and then no print job is started.
        if (file == null)
            return;

        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        String jobName = "Document";
        PrintAttributes printAttributes = new PrintAttributes.Builder().build();
        // The adapter is given the path of the PDF just written and serves that file to the print
        // framework.
        PrintDocumentAdapter printDocumentAdapter = new PdfDocumentAdapter(this, file.getAbsolutePath());
        // The default attributes let the user pick paper and printer in the system print dialog.
        printManager.print(jobName, printDocumentAdapter, printAttributes);
    }

    private File createPdf(Bitmap bitmap) {

        try {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The page size is fixed at 2500 by 3508 PDF units, whatever the device screen.
            float hight = (float) 3508;
            float width = (float) 2500;
            int convertHighet = (int) hight, convertWidth = (int) width;

            PdfDocument document = new PdfDocument();
            // A single page is created, so a long capture is shrunk to fit on it rather than split
            // across pages.
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();

            PdfDocument.Page page = document.startPage(pageInfo);

            Canvas canvas = page.getCanvas();

            Paint paint = new Paint();
            // Filling the page with white first means the area the scaled capture leaves uncovered
            // prints as white.
            paint.setColor(Color.WHITE);
            canvas.drawPaint(paint);

            // The capture is scaled by one factor to fit the 2500 x 3508 page, keeping its aspect
            // ratio. For example, a 1080 x 5000 capture is scaled about 0.70 times both ways.
            float scale = Math.min((float) convertWidth / bitmap.getWidth(), (float) convertHighet / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            paint.setColor(Color.BLUE);
            // The scaled capture is placed at the top-left corner. A narrower result leaves white
            // space on the right; a shorter one leaves it at the bottom.
            canvas.drawBitmap(bitmap, 0, 0, null);
            document.finishPage(page);

            // The file name is fixed in internal storage, so each print replaces the previous
            // file.
            String targetPdf = getFilesDir().getAbsolutePath() + "/sample.pdf";
            File filePath = new File(targetPdf);

            // Any earlier file is deleted and an empty one created before writing, so no old bytes
            // remain.
            if (filePath.exists()) {
                filePath.delete();
            }
            filePath.createNewFile();
            try (FileOutputStream outputStream = new FileOutputStream(filePath)) {
                // A write failure shows a toast and returns null, so no partial file is printed.
                document.writeTo(outputStream);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
                document.close();
                return null;
            }
            // Closing the document releases its pages once the bytes are on disk.
            document.close();
            return filePath;

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Produces an image of a view on a bitmap of the given size. The view's background is painted
     * first, or plain white when it has none, so the capture is never transparent; then the view
     * draws itself on top.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {
        // ARGB_8888 takes four bytes per pixel, so a 1080 by 5000 capture needs about 21.6 million
        // bytes.
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }

        view.draw(canvas);
        return returnedBitmap;
    }

    @Override
    protected void bindDataWithUi() {
        // The fetch needs the plan id from the intent. When offline, only a snackbar is shown and
        // the fields stay empty.
        if (lessonPlanData != null) {
            if (isNetworkAvailable()) {
                getLessonPlanDetails(lessonPlanData.getLPlnID());
            } else {
                showSnackBar(context, Constant.INTERNET_CONNECTION);
            }
        }
    }

    private void getLessonPlanDetails(int LPlnID) {
        showLoadingDialog();
        // The request is a full GET URL built by hand from the school code, the key and the plan
        // id.
        String url = "https://api.example/api/Teacher/LessonPlanDTL?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&LPlnID=" + LPlnID;

        // The call goes through getSubjectList with a dynamic URL, and the reply is read as a
        // ClassSubjectModel whose getLessonPlans returns the single plan's details.
        Call<ClassSubjectModel> call = RetrofitAdapter.createService(ApiInterface.class).getSubjectList(url);
        call.enqueue(new Callback<ClassSubjectModel>() {
            @Override
            public void onResponse(Call<ClassSubjectModel> call, Response<ClassSubjectModel> response) {
                // The loading dialog is hidden on every outcome before the body is checked.
                hideLoadingDialog();
                if (response.body() != null) {
                    // Success needs both error code 0 and a non-null plan; any other reply shows
                    // the server's own message.
                    if (response.body().getErrorCode() == 0 && response.body().getLessonPlans() != null) {
                        awsPath = response.body().getAWS_Path();
                        // The open-to-student row is shown when the server's required-field
                        // settings allow it; bindLessonPlanDtl can also show it when the plan is
                        // already open to students.
                        if (response.body().getRequiredField() != null && response.body().getRequiredField().isCanOpenForStudent()) {
                            ll_check.setVisibility(View.VISIBLE);
                        }
                        bindLessonPlanDtl(response.body().getLessonPlans());
                    } else {
                        showSnackBar(context, response.body().getMessage());
                    }
                } else {
                    showSnackBar(context, Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<ClassSubjectModel> call, Throwable t) {
                hideLoadingDialog();
                showSnackBar(context, Constant.server_error);
            }
        });
    }

    private void bindLessonPlanDtl(LessonPlanModel lessonPlanModel) {
        lessonPlanData = lessonPlanModel;
        // The header joins the subject and the date range, for example "Science (X to Y)".
        tvSubjectDate.setText(lessonPlanModel.getSubject() + " (" + lessonPlanModel.getFromDate() + " to " + lessonPlanModel.getTillDate() + ")");
        tvTopic.setText(lessonPlanModel.getTopic());
        tvObjectives.setText(lessonPlanModel.getObjective());
        tvResources.setText(lessonPlanModel.getResources());
        tvLink.setText(lessonPlanModel.getYoutubeLinks());
        tvActivity.setText(lessonPlanModel.getKinestheticActivity());
        tvOtherResources.setText(lessonPlanModel.getOtherResources());
        tvIntroductions.setText(lessonPlanModel.getIntroduction());
        tvExtension.setText(lessonPlanModel.getExtensionTopic());
        tvClosure.setText(lessonPlanModel.getClosure());
        tvLearningOutcomes.setText(lessonPlanModel.getLearningOutcomes());

        tvAnticipatorySet.setText(lessonPlanModel.getAnticipatorySet());
        tvDirect_Instruction.setText(lessonPlanModel.getDirectInstruction());
        tvGuided_Practice.setText(lessonPlanModel.getGuidedPractice());
        tvIndependent_Practice.setText(lessonPlanModel.getIndependentPractice());
        tvExam_Date.setText(lessonPlanModel.getExamDate());
        tvAssessment.setText(lessonPlanModel.getAssessment());

        // The auditory text is split on commas into bullet lines, so "a,b" becomes "• a\n• b\n".
        // Spaces after commas are kept. An empty or null value leaves the view's existing text.
        if (!TextUtils.isEmpty(lessonPlanModel.getAuditoryTxt())) {
            String[] auditory = lessonPlanModel.getAuditoryTxt().split(",");
            String arr = "";
            for (String aData : auditory) {
                arr += "\u2022 " + aData + "\n";
            }
            tvAuditory.setText(arr);
        }
        // Showing the row only when an attachment exists is what keeps the attachment click from
        // reading a null attachment.
        if (lessonPlanModel.getAttachment() != null) {
            llFile.setVisibility(View.VISIBLE);
        } else {
            llFile.setVisibility(View.GONE);
        }
        // For example, with isRpt1 true and status 2, the action bar shows and the rejection
        // details stay hidden. With isRpt1 false and status 2, the bar is hidden and the rejecter
        // and comments are shown. Any other status with isRpt1 false changes neither the rejection
        // panel nor its texts.
        if (isRpt1 && (lessonPlanModel.getStatus() == 0 || lessonPlanModel.getStatus() == 2)) {
            llAction.setVisibility(View.VISIBLE);
            llRejectedBy.setVisibility(View.GONE);
        } else {
            llAction.setVisibility(View.GONE);
            if (lessonPlanModel.getStatus() == 2) {
                llRejectedBy.setVisibility(View.VISIBLE);
                tvRejectedBy.setText(lessonPlanModel.getActionTakenBy());
                tvComments.setText(lessonPlanModel.getRejectionComments());
            }
        }
        // A plan already open to students shows the box checked and locked, so the reviewer cannot
        // withdraw it here. The checked state also sets cb_openStudent to true through the
        // listener.
        if (lessonPlanModel.isShowToStudent()) {
            ll_check.setVisibility(View.VISIBLE);
            cb_open_student.setChecked(true);
            cb_open_student.setEnabled(false);
            cb_open_student.setClickable(false);
        }
        // lessonPlanData is the same object as lessonPlanModel at this point. Status 1 reveals the
        // copy and print buttons and gives every field a white background, which also becomes the
        // look of the printed capture.
        if (lessonPlanData.getStatus() ==1){
            copy.setVisibility(View.VISIBLE);
            print.setVisibility(View.VISIBLE);

            tvTopic.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_white));
            tvObjectives.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_white));
            tvResources.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_white));
            tvAuditory.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_white));
            tvActivity.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_white));
            tvOtherResources.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_white));
            tvIntroductions.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_white));
            tvExtension.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_white));
            tvClosure.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_white));
            tvLearningOutcomes.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_white));
            tvLink.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_white));
            llOthers.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_white));

            tvAnticipatorySet.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_white));
            tvDirect_Instruction.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_white));
            tvGuided_Practice.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_white));
            tvIndependent_Practice.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_white));
            tvExam_Date.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_white));
            tvAssessment.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_white));
        }
    }

    /**
     * Builds the confirm dialog for an approve or reject; the type decides the heading, the prompt
     * and whether a remark is required.
     */
    private void showLessonPlanActionDialog(int type) {
        final Dialog dialog = new Dialog(this);
        // The title bar must be removed before setContentView, as the Dialog API requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.dialog_with_remark_lesson_plan);

        TextView tvHeading = dialog.findViewById(R.id.tvHeading);
        TextView tvSubHeading = dialog.findViewById(R.id.tvSubHeading);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvOk = dialog.findViewById(R.id.tvOk);
        EditText etRemark = dialog.findViewById(R.id.etRemark);

        switch (type) {
            case 1:
                tvHeading.setText("Approve Plan");
                etRemark.setHint("If any comment... please mention.");
                etRemark.setVisibility(View.VISIBLE);
                tvSubHeading.setVisibility(View.VISIBLE);
                tvSubHeading.setText("Are you sure, You want to Approve the Lesson Plan ?");
                break;
            case 2:
                tvHeading.setText("Reject Plan");
                etRemark.setHint("Please mention the comment for the teacher for this lesson plan rejection.");
                etRemark.setVisibility(View.VISIBLE);
                tvSubHeading.setVisibility(View.VISIBLE);
                tvSubHeading.setText("Are you sure, You want to reject the Lesson Plan ?");
                break;
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A remark is required only for a reject; an approve may be sent with an empty
                // one.
                if (type == 2 && TextUtils.isEmpty(etRemark.getText())) {
                    showSnackBar(context, "Please enter remark");
                } else {
                    // The dialog closes as soon as the request starts; the result is reported by
                    // snackbar from postLessonPlanAction.
                    postLessonPlanAction(type, etRemark.getText().toString());
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        // The width is set after show() so the dialog spans the screen instead of wrapping its
        // content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sends an approve or reject for the current plan. The request carries the school code, the
     * key, the plan id, the reviewer's user id, the action type, the remark and the
     * show-to-student flag.
     */
    private void postLessonPlanAction(int type, String Remark) {
        showLoadingDialog();
        LessonPlanActionModel lessonPlanActionModel = new LessonPlanActionModel();
        lessonPlanActionModel.setSchoolCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
        lessonPlanActionModel.setKey(Constant.key);
        // The id comes from the plan held in lessonPlanData, which is the server copy after a
        // successful fetch.
        lessonPlanActionModel.setLPlnID(lessonPlanData.getLPlnID());
        lessonPlanActionModel.setUserID(activeUserDetails.getUserDTL().getUserID());
        lessonPlanActionModel.setAction(type);
        lessonPlanActionModel.setRejectionComments(Remark);
        // This is the check box state at the moment of sending, kept up to date by its listener.
        lessonPlanActionModel.setShowToStudent(cb_openStudent);
        Call<CreateWeeklyPlanResponse> call = RetrofitAdapter.createService(ApiInterface.class).postLessonPlanAction(lessonPlanActionModel);
        call.enqueue(new Callback<CreateWeeklyPlanResponse>() {
            @Override
            public void onResponse(Call<CreateWeeklyPlanResponse> call, Response<CreateWeeklyPlanResponse> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    // On success, only the action bar is hidden, so the same action cannot be sent
                    // again from this screen. The displayed status and fields are not fetched
                    // again.
                    if (response.body().getErrorCode() == 0) {
                        showSnackBar(context, response.body().getMessage() + "");
                        llAction.setVisibility(View.GONE);
                    } else {
                        showSnackBar(context, response.body().getMessage() + "");
                    }
                } else {
                    showSnackBar(context, Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<CreateWeeklyPlanResponse> call, Throwable t) {
                hideLoadingDialog();
                showSnackBar(context, Constant.server_error);
            }
        });
    }

    @Override
    public String setToolbarName() {
        return "Details";
    }

    /**
     * False until the open-to-student box is checked; it is written only by the check box
     * listener.
     */
    private boolean cb_openStudent=false;
}
