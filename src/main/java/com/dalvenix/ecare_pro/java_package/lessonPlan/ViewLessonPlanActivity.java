/*
 * Shows one lesson plan in full and lets a reviewer approve or reject it. initView reads the
 * signed-in user from preferences and the plan and the "isRpt2" flag from the launching intent,
 * then looks up every view. bindDataWithUi fetches the plan's detail by its LPlnID, and
 * bindLessonPlanDtl fills the screen from the reply, replacing the plan kept in lessonPlanData.
 * That stored plan, and awsPath from the same reply, are later read by the attachment link and by
 * postLessonPlanAction, so both rely on the detail fetch having finished. Copy puts the shown text
 * on the clipboard, and print renders the scroll content to a one-page PDF for the system print
 * service.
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

public class ViewLessonPlanActivity extends BaseActivity {

    /**
     * Signed-in user decoded from the "userDetails" preference JSON; postLessonPlanAction takes
     * the acting user's ID from it.
     */
    private BoardLogo activeUserDetails;
    private Activity activity;
    private Context context;
    private TextView tvSubjectDate;
    private TextView tvTopic;
    private TextView tvObjectives;
    private TextView tvResources;
    private TextView tvAuditory;
    private TextView tvLink;
    private TextView tvActivity;
    private TextView tvOtherResources;
    private TextView tvIntroductions;
    private TextView tvClosure;
    private TextView tvLearningOutcomes;
    private TextView tvExtension;
    private ImageView print;
    private ImageView copy;
    private LinearLayout llFile;
    /**
     * Set from the "isRpt2" intent extra and false when that extra is absent. The approve and
     * reject row can appear only while it is true, and then only for a plan whose status is 0 or
     * 2.
     */
    private boolean isRpt1 = false;
    private LinearLayout llAction;
    private TextView tvApprove;
    private TextView tvReject;
    private LinearLayout llRejectedBy;
    private TextView tvRejectedBy;
    private TextView tvComments;
    /**
     * Starts as the plan passed in the intent, which supplies the ID for the detail request.
     * bindLessonPlanDtl replaces it with the server's copy.
     */
    private LessonPlanModel lessonPlanData;
    /**
     * Base put in front of the attachment's file URL. It comes from the detail reply, and while it
     * is null or empty a fixed storage base is used instead.
     */
    private String awsPath;
    private TextView tvAnticipatorySet;
    private TextView tvDirect_Instruction;
    private TextView tvIndependent_Practice;
    private TextView tvAssessment;
    private TextView tvExam_Date;
    private TextView tvGuided_Practice;
    private NestedScrollView scrollView;
    private LinearLayout anticipatory_set;
    private LinearLayout direct_Instruction;
    private LinearLayout guided_practice;
    private LinearLayout independent;
    private LinearLayout Assessment;
    private LinearLayout Exam_date;
    private CheckBox cb_open_student;
    /**
     * Mirror of the checkbox state, sent as the show-to-student value with an approve or reject
     * action. Only the checkbox listener changes it.
     */
    private boolean cb_openStudent = false;
    private LinearLayout ll_check;
    private LinearLayout llOthers;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_lesson_plan;
    }

    /**
     * The other methods use these view fields without null checks, so each id looked up here must
     * exist in the layout.
     */
    @Override
    protected void initView() {
        // Toolbar --------
        initCustomToolbar();
        new FooterClickEvent(this, this, 6);

        String json = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = new Gson().fromJson(json, BoardLogo.class);

        activity = this;
        context = this;

        isRpt1 = getIntent().getBooleanExtra("isRpt2", false);
        // Null when the extra is missing; bindDataWithUi then skips the fetch and the views stay
        // unbound.
        lessonPlanData = getIntent().getParcelableExtra("Data");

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
        tvIndependent_Practice  = findViewById(R.id.tvIndependent_Practice);
        tvAssessment = findViewById(R.id.tvAssessment);
        tvExam_Date = findViewById(R.id.tvExam_Date);
        tvGuided_Practice = findViewById(R.id.tvGuided_Practice);
        anticipatory_set = findViewById(R.id.anticipatory_set);
        direct_Instruction = findViewById(R.id.direct_Instruction);
        guided_practice = findViewById(R.id.guided_practice);
        independent = findViewById(R.id.independent);
        Assessment = findViewById(R.id.Assessment);
        Exam_date = findViewById(R.id.Exam_date);
        // The six procedure sections are made visible whatever the layout's default is.
        anticipatory_set.setVisibility(View.VISIBLE);
        direct_Instruction.setVisibility(View.VISIBLE);
        guided_practice.setVisibility(View.VISIBLE);
        independent.setVisibility(View.VISIBLE);
        Assessment.setVisibility(View.VISIBLE);
        Exam_date.setVisibility(View.VISIBLE);

        // Keeps cb_openStudent in step with the checkbox and recolours its label: app colour when
        // checked, module colour when not. A setChecked call made in code, as in
        // bindLessonPlanDtl, also runs this listener when the state changes.
        cb_open_student.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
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
        // bindLessonPlanDtl shows this row only when the plan has an attachment, so
        // getAttachment() is expected to be non-null by the time the row can be tapped.
        llFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prefixes the attachment's file URL with awsPath, or with the fixed storage base
                // while awsPath is null or empty, and opens the result in
                // LessonPlanWebViewActivity titled "Attachment".
                String url = TextUtils.isEmpty(awsPath) ?
                        "https://files.school-portal.example:8080/storage" + lessonPlanData.getAttachment().getFileUrl()
                        : awsPath + lessonPlanData.getAttachment().getFileUrl();
                startActivity(new Intent(context, LessonPlanWebViewActivity.class).
                        putExtra("url", url).putExtra("title", "Attachment"));
            }
        });

        // The action code chosen here, 1 for approve and 2 for reject, is passed unchanged through
        // the dialog to the server request.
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

        // bindLessonPlanDtl makes the print and copy buttons visible for a plan with status 1.
        print.setOnClickListener(view -> {
            print();
        });

        copy.setOnClickListener(view -> copy());
    }

    /**
     * Builds a plain-text copy from the texts currently shown, not from lessonPlanData, so it
     * matches what was bound. A field the server left empty appears as its label followed by
     * nothing.
     */
    private void copy() {
        StringBuilder text = new StringBuilder();
        text.append(tvSubjectDate.getText()).append("\n").append("\n")
                .append("Topic : ").append(tvTopic.getText()).append("\n")
                .append("Objectives : ").append(tvObjectives.getText()).append("\n")
                .append("Resources : ").append(tvResources.getText()).append("\n")
                .append("Auditory : ").append("\n").append(tvAuditory.getText())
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

        // Replaces the clipboard's primary clip with this text under the label "label".
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "Copied Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Captures the scroll view's first child at its full measured size, so content scrolled out of
     * sight is included. createPdf returns null on failure, and then nothing is sent to the print
     * service.
     */
    private void print() {
        // render the full scroll content into a PDF and hand it to the print service
        File pdfFile = createPdf(getBitmapFromView(scrollView, scrollView.getChildAt(0).getHeight(), scrollView.getChildAt(0).getWidth()));
        if (pdfFile == null)
            return;

        // PdfDocumentAdapter hands the saved file to the print framework under the job name
        // "Document" with default print attributes.
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        String jobName = "Document";
        printManager.print(jobName, new PdfDocumentAdapter(this, pdfFile.getAbsolutePath()), new PrintAttributes.Builder().build());
    }

    /**
     * Draws the bitmap onto a single white page of fixed size, 2500 by 3508 PostScript points, and
     * saves the document as sample.pdf in the app's private files directory. Returns that file, or
     * null when creating or writing it fails.
     */
    private File createPdf(Bitmap bit) {
        try {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int height = (int) 3508.0F;
            int width = (int) 2500.0F;
            PdfDocument document = new PdfDocument();
            // Page number 1 is the only page, so a capture taller than the page is shrunk to fit
            // rather than split across pages.
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(width, height, 1).create();
            PdfDocument.Page page = document.startPage(pageInfo);
            Canvas canvas = page.getCanvas();
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            // The page is painted white first so any area the bitmap does not cover prints white.
            canvas.drawPaint(paint);

            // The bitmap is scaled by one factor to fit the fixed 2500 x 3508 page, keeping its
            // aspect ratio. For example, a 1080 x 5000 capture is scaled about 0.70x both ways.
            float scale = Math.min((float) width / bit.getWidth(), (float) height / bit.getHeight());
            bit = Bitmap.createScaledBitmap(bit, Math.round(bit.getWidth() * scale), Math.round(bit.getHeight() * scale), true);
            paint.setColor(Color.BLUE);
            // The scaled bitmap is drawn from the top-left corner, so leftover space sits at the
            // right or bottom. The 1080 x 5000 capture becomes about 758 x 3508, filling the
            // height and leaving about 1742 points blank on the right.
            canvas.drawBitmap(bit, 0, 0, null);

            document.finishPage(page);

            // write the document content
            String directory_path = getFilesDir().getAbsolutePath() + "/";

            // Every print reuses this one name, so each print overwrites the file from the
            // previous one.
            String targetPdf = directory_path + "sample.pdf";
            File file;
            file = new File(targetPdf);
            // Deleting and recreating the file starts from an empty file. If createNewFile throws
            // an IOException, the outer catch handles it and the method returns null.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            // A write failure is reported with a toast and makes this method return null, as does
            // a failure to create the file.
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                document.writeTo(outputStream);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
                document.close();
                return null;
            }

            // close the document
            document.close();

            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of the given size. The view's background is
     * painted first, or white when it has none, so the capture is not transparent. The size passed
     * in is the scroll child's, which can be much larger than the screen, and memory grows with
     * width times height at four bytes per pixel: 1080 x 5000 needs about 21.6 MB. A child that
     * has not been laid out yet has zero size, and createBitmap rejects a zero width or height.
     */
    private Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Fetches the plan detail only when a plan came with the intent. Without a network connection
     * it shows the connection message and leaves the views unbound.
     */
    @Override
    protected void bindDataWithUi() {
        if (lessonPlanData != null) {
            if (isNetworkAvailable()) {
                getLessonPlanDetails(lessonPlanData.getLPlnID());
            } else
                showSnackBar(context, Constant.INTERNET_CONNECTION);
        }
    }

    /**
     * Requests the plan's detail with the school code, key and plan ID in the query string, using
     * the generic call that takes a complete URL and returns ClassSubjectModel. The loading dialog
     * is hidden on every outcome before the result is looked at.
     */
    private void getLessonPlanDetails(int id) {
        showLoadingDialog();
        String url = "https://api.school-portal.example/" + "api/Teacher/LessonPlanDTL?" +
                "SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key
                + "&LPlnID=" + id;
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<ClassSubjectModel> call = apiInterface.getSubjectList(url);
        call.enqueue(new Callback<ClassSubjectModel>() {
            @Override
            public void onResponse(Call<ClassSubjectModel> call, Response<ClassSubjectModel> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    // A reply is used only when the error code is 0 and the plan is non-null. Any
                    // other reply with a body shows the server's message, and a missing body or a
                    // network failure shows the generic server error.
                    if (response.body().getErrorCode() == 0 && response.body().getLessonPlans() != null) {
                        awsPath = response.body().getAWS_Path();
                        // The student-visibility checkbox row is shown when the reply's
                        // required-field settings allow opening plans to students; this code never
                        // hides it.
                        if (response.body().getRequiredField() != null) {
                            if (response.body().getRequiredField().isCanOpenForStudent())
                                ll_check.setVisibility(View.VISIBLE);
                        }
                        bindLessonPlanDtl(response.body().getLessonPlans());
                    } else
                        showSnackBar(context, response.body().getMessage());
                } else
                    showSnackBar(context, Constant.server_error);
            }

            @Override
            public void onFailure(Call<ClassSubjectModel> call, Throwable t) {
                hideLoadingDialog();
                showSnackBar(context, Constant.server_error);
            }
        });
    }

    /**
     * Fills each text view from the fetched plan, then decides which sections appear from the
     * attachment, the plan status and isRpt1. The fetched plan replaces lessonPlanData, so later
     * approve or reject calls and the attachment link use the server's copy.
     */
    private void bindLessonPlanDtl(LessonPlanModel data) {
        lessonPlanData = data;
        tvSubjectDate.setText(data.getSubject() + " (" + data.getFromDate() + " to " + data.getTillDate() + ")");
        tvTopic.setText(data.getTopic());
        tvObjectives.setText(data.getObjective());
        tvResources.setText(data.getResources());
        tvLink.setText(data.getYoutubeLinks());
        tvActivity.setText(data.getKinestheticActivity());
        tvOtherResources.setText(data.getOtherResources());
        tvAnticipatorySet.setText(data.getAnticipatorySet());
        tvIntroductions.setText(data.getIntroduction());
        tvDirect_Instruction.setText(data.getDirectInstruction());
        tvGuided_Practice.setText(data.getGuidedPractice());
        tvIndependent_Practice.setText(data.getIndependentPractice());
        tvExam_Date.setText(data.getExamDate());
        tvAssessment.setText(data.getAssessment());
        tvExtension.setText(data.getExtensionTopic());
        tvClosure.setText(data.getClosure());
        tvLearningOutcomes.setText(data.getLearningOutcomes());
        // Auditory text arrives comma-separated and is shown one bullet item per line:
        // "songs,podcast" becomes "• songs" and "• podcast", each ending in a newline. Spaces
        // after a comma stay in the item. When the text is empty, the view keeps whatever text it
        // already had.
        if (!TextUtils.isEmpty(data.getAuditoryTxt())) {
            String[] auditory = data.getAuditoryTxt().split(",");
            String msg = "";
            for (String aud : auditory)
                msg += "•" + " " + aud + "\n";
            tvAuditory.setText(msg);
        }

        if (data.getAttachment() != null)
            llFile.setVisibility(View.VISIBLE);
        else
            llFile.setVisibility(View.GONE);

        // The approve and reject row appears only for an isRpt1 viewer and a plan with status 0 or
        // 2, and the rejected-by block is then hidden. In every other case, a status 2 plan shows
        // who acted and the rejection comments.
        if (isRpt1 && (data.getStatus() == 0 || data.getStatus() == 2)) {
            llAction.setVisibility(View.VISIBLE);
            llRejectedBy.setVisibility(View.GONE);
        } else {
            llAction.setVisibility(View.GONE);

            if (data.getStatus() == 2) {
                llRejectedBy.setVisibility(View.VISIBLE);
                tvRejectedBy.setText(data.getActionTakenBy());
                tvComments.setText(data.getRejectionComments());
            }
        }

        // A plan already shown to students shows the checkbox ticked and locked. setChecked also
        // runs the listener, which sets cb_openStudent to true, so a later approve or reject
        // action keeps the plan visible to students.
        if (data.isShowToStudent()) {
            ll_check.setVisibility(View.VISIBLE);
            cb_open_student.setChecked(true);
            cb_open_student.setEnabled(false);
            cb_open_student.setClickable(false);

        }

        // Status 1 shows copy and print and gives each field the rectangle_white background. Other
        // statuses leave the buttons and backgrounds as the layout defines them.
        if (data.getStatus() == 1) {
            copy.setVisibility(View.VISIBLE);
            print.setVisibility(View.VISIBLE);
            tvTopic.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvObjectives.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvResources.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvAuditory.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvActivity.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvOtherResources.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvAnticipatorySet.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvDirect_Instruction.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvGuided_Practice.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvIndependent_Practice.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvExam_Date.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvAssessment.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvIntroductions.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvExtension.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvClosure.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvLearningOutcomes.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvLink.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            llOthers.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
        }
    }

    /**
     * Opens a title-less remark dialog. Action 1 is approval with an optional remark and action 2
     * is rejection with a required remark. Any other value keeps the layout's default texts but is
     * still posted when OK is tapped.
     */
    private void showLessonPlanActionDialog(int action) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own drawing visible around the
        // dialog content.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.dialog_with_remark_lesson_plan);

        TextView tvHeading = dialog.findViewById(R.id.tvHeading);
        TextView tvSubHeading = dialog.findViewById(R.id.tvSubHeading);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvOk = dialog.findViewById(R.id.tvOk);
        EditText etRemark = dialog.findViewById(R.id.etRemark);

        if (action == 1) {
            tvHeading.setText("Approve Plan");
            etRemark.setHint("If any comment... please mention.");
            etRemark.setVisibility(View.VISIBLE);
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText("Are you sure, You want to Approve the Lesson Plan ?");
        } else if (action == 2) {
            tvHeading.setText("Reject Plan");
            etRemark.setHint("Please mention the comment for the teacher for this lesson plan rejection.");
            etRemark.setVisibility(View.VISIBLE);
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText("Are you sure, You want to reject the Lesson Plan ?");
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
                // A rejection cannot be sent with an empty remark, and the dialog stays open so
                // one can be typed. For approval the remark is sent as well, even when empty.
                if (action == 2 && TextUtils.isEmpty(etRemark.getText())) {
                    showSnackBar(context, "Please enter remark");
                } else {
                    postLessonPlanAction(action, etRemark.getText().toString());
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sends the action code, the remark and the checkbox flag for the plan in lessonPlanData, as
     * the signed-in user. On error code 0 the action row is hidden so this screen cannot act on
     * the plan again. The shown status and rejected-by block are not refreshed. Every reply with a
     * body shows the server's message.
     */
    private void postLessonPlanAction(int action, String remark) {
        showLoadingDialog();
        LessonPlanActionModel model = new LessonPlanActionModel();
        model.setSchoolCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
        model.setKey(Constant.key);
        model.setLPlnID(lessonPlanData.getLPlnID());
        // Depends on activeUserDetails, decoded in initView, holding the user detail.
        model.setUserID(activeUserDetails.getUserDTL().getUserID());
        model.setAction(action);
        model.setRejectionComments(remark);
        // The checkbox value is sent with either action, approval or rejection.
        model.setShowToStudent(cb_openStudent);

        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<CreateWeeklyPlanResponse> call = apiInterface.postLessonPlanAction(model);
        call.enqueue(new Callback<CreateWeeklyPlanResponse>() {
            @Override
            public void onResponse(Call<CreateWeeklyPlanResponse> call, Response<CreateWeeklyPlanResponse> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        showSnackBar(context, "" + response.body().getMessage());
                        llAction.setVisibility(View.GONE);
                    } else
                        showSnackBar(context, "" + response.body().getMessage());
                } else
                    showSnackBar(context, Constant.server_error);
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
}
