/*
 * Shows the details of one lesson plan and lets a reviewer act on it. The plan id arrives in the
 * intent's "Data" parcel, and the full record is fetched from the server. Sections whose text is
 * empty or reads "string" are hidden. When the "isRpt" flag is set and the plan's status is 0 or
 * 2, approve and reject buttons appear; they open a remark dialog that posts the chosen action.
 * Plans with status 1 also get copy-to-clipboard and print buttons, and printing renders the
 * scroll view into a one-page PDF. initView must find the views before initListener and
 * bindLessonPlanDtl touch them.
 */
package com.dalvenix.ecare_pro.java_package.student_lessonPlan;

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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.dalvenix.ecare_pro.java_package.lessonPlan.LessonPlanWebViewActivity;
import com.dalvenix.ecare_pro.java_package.lessonPlan.model.LessonPlanActionModel;
import com.dalvenix.ecare_pro.java_package.lessonPlan.model.StudentClassSubjectModel;
import com.dalvenix.ecare_pro.java_package.lessonPlan.model.StudentLessonPlanModel;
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

public class ViewStudentLessonPlanActivity extends BaseActivity {

    /**
     * Filled by bindLessonPlanDtl and read back by copy, so the clipboard text always mirrors what
     * these views currently hold.
     */
    private TextView tvSubjectDate, tvTopic, tvObjectives, tvResources, tvAuditory, tvLink, tvActivity,
            tvOtherResources, tvIntroductions, tvExtension, tvClosure, tvLearningOutcomes, tvApprove, tvReject;
    /**
     * The short-named layouts wrap one optional section each and are set to GONE when that
     * section's value is blank; llAction holds the approve/reject buttons and llRejectedBy the
     * rejection details.
     */
    private LinearLayout llFile, llAction, llRejectedBy, llOthers, obj,res,youtube,closure,exstension,outcomes,kines,audit,other_res,below;
    /**
     * Starts as the intent's parcel, used only for its id, and is replaced by the server record in
     * bindLessonPlanDtl; postLessonPlanAction and the attachment click read whichever object is
     * current.
     */
    private StudentLessonPlanModel lessonPlanData;
    private Context context;
    private Activity activity;
    /**
     * Base address from the detail response; it stays null until a fetch succeeds, and the
     * attachment click then falls back to its fixed prefix.
     */
    private String awsPath;
    /**
     * Intent flag, false when absent; the action buttons can appear only while it is true.
     */
    private boolean isRpt;
    private TextView tvRejectedBy,tvComments;
    /**
     * Parsed from the stored "userDetails" JSON; only postLessonPlanAction reads it, for the user
     * id it sends.
     */
    private BoardLogo activeUserDetails;
    /**
     * Its first child is measured and drawn for printing, so the whole scrollable content is
     * captured, not just the visible part.
     */
    private NestedScrollView scroll_view;
    /**
     * Both buttons are made visible only for status 1 plans.
     */
    private ImageView print,copy;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_lesson_plan;
    }

    @Override
    public String setToolbarName() {
        return "Details";
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        new FooterClickEvent(ViewStudentLessonPlanActivity.this, this, 6);
        // Gson returns null when the stored string is null, so activeUserDetails is null if no
        // user details were saved.
        String userDetails = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = new Gson().fromJson(userDetails, BoardLogo.class);
        activity = this;
        context = this;
        // May be null; bindDataWithUi then skips the fetch and the views keep their layout
        // defaults.
        lessonPlanData = getIntent().getParcelableExtra("Data");
        isRpt = getIntent().getBooleanExtra("isRpt", false);

        // Every lookup below must succeed before initListener attaches handlers, or the handlers
        // would be set on null views.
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
        tvLearningOutcomes = findViewById(R.id.tvLearningOutcomes);
        llFile = findViewById(R.id.llFile);
        llAction = findViewById(R.id.llAction);
        tvApprove = findViewById(R.id.tvApprove);
        tvReject = findViewById(R.id.tvReject);
        llRejectedBy = findViewById(R.id.llRejectedBy);
        llOthers = findViewById(R.id.llOthers);
        tvRejectedBy = findViewById(R.id.tvRejectedBy);
        tvComments = findViewById(R.id.tvComments);
        print=findViewById(R.id.btnPrint);
        copy=findViewById(R.id.btnCopy);
        scroll_view =findViewById(R.id.scroll_view);
        obj=findViewById(R.id.obj);
        res=findViewById(R.id.res);
        audit=findViewById(R.id.audit);
        youtube=findViewById(R.id.youtube);
        kines=findViewById(R.id.kines);
        other_res=findViewById(R.id.other_res);
        below=findViewById(R.id.below);
        exstension=findViewById(R.id.exstension);
        closure=findViewById(R.id.closure);
        outcomes=findViewById(R.id.outcomes);


    }

    @Override
    protected void initListener() {
        // llFile is made visible only when the attachment is non-null. The URL is the base plus
        // the attachment's relative path; for example, a base of "base/" and a file URL of
        // "plan.pdf" give "base/plan.pdf".
        llFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url=TextUtils.isEmpty(awsPath)?"https://storage.example:8080/files"+lessonPlanData.getAttachment().getFileUrl():awsPath+lessonPlanData.getAttachment().getFileUrl();
                startActivity(new Intent(context, LessonPlanWebViewActivity.class)
                        .putExtra("url", url)
                        .putExtra("title","Attachment"));
            }
        });
        // Both buttons share one dialog, with action code 1 for approve and 2 for reject; the same
        // code is later sent as the action.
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

        print.setOnClickListener(v -> print());
        copy.setOnClickListener(v -> copy());
    }


    /**
     * Builds labelled plain text from the current view contents. A hidden section still
     * contributes whatever text its view holds, which may be empty or the layout default.
     */
    private void copy(){
        StringBuilder builder=new StringBuilder();
        builder.append(tvSubjectDate.getText()).append("\n").append("\n").append("Topic : ").append(tvTopic.getText())
        .append("\n").append("Objectives : ").append(tvObjectives.getText()).append("\n").append("Resources : ").append(tvResources.getText())
        .append("\n").append("Auditory : ").append("\n").append(tvAuditory.getText())
                .append("Visual-YouTube links : ").append(tvLink.getText())
                .append("\n").append("Kinesthetic -activity : ").append(tvActivity.getText())
                .append("\n").append("Other resources : ").append(tvOtherResources.getText())
                .append("\n").append("\n").append("Procedure").append("\n").append("Introductions : ").append(tvIntroductions.getText())
                .append("\n").append("Extension of the topic : ").append(tvExtension.getText())
                .append("\n").append("Closure : ").append(tvClosure.getText())
                .append("\n").append("Learning Outcomes/Others : ").append(tvLearningOutcomes.getText());

        // Setting the primary clip replaces whatever the clipboard held before.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText("label", builder);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(this, "Copied Successfully",Toast.LENGTH_SHORT).show();

    }

    /**
     * Uses the child's full height, so a content child of 1080 by 4000 pixels yields a 1080 by
     * 4000 bitmap even if only part of it is on screen. The PDF path is then handed to the print
     * framework through PdfDocumentAdapter.
     */
    private void print(){
        Bitmap bitmap = getBitmapFromView(scroll_view, scroll_view.getChildAt(0).getHeight(), scroll_view.getChildAt(0).getWidth());
        File isRpt=createPdf(bitmap);
        PrintManager printManager = (PrintManager)getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = new PdfDocumentAdapter(activity, isRpt.getAbsolutePath());

        printManager.print("Document", printAdapter,new PrintAttributes.Builder().build());
    }

    /**
     * Writes a single page 2500 wide and 3508 high. The bitmap is stretched to exactly that size
     * without keeping its aspect ratio; for example, 1080 by 4000 is scaled about 2.31 times
     * across and 0.877 times down. Returns null if the file cannot be created.
     */
    private File createPdf(Bitmap bitmap) {
        try {
            WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            float hight = 3508 ;
            float width = 2500;

            PdfDocument document = new PdfDocument();
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder((int)width, (int) hight , 1).create();
            PdfDocument.Page page = document.startPage(pageInfo);

            Canvas canvas = page.getCanvas();

            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            // The page is filled white first; the scaled bitmap then covers it completely.
            canvas.drawPaint(paint);


            // The filter flag smooths the resample, which matters because width and height are
            // scaled by different factors.
            bitmap = Bitmap.createScaledBitmap(bitmap, (int)width, (int)hight, true);

            paint.setColor(Color.BLUE);
            canvas.drawBitmap(bitmap, 0, 0 , null);
            document.finishPage(page);

            // The file name is fixed inside the app's private files directory, so each print
            // deletes and overwrites the previous PDF.
            File filePath = new File(activity.getFilesDir().getAbsolutePath() + "/" + "sample.pdf");
            if(filePath.exists()) {
                filePath.delete();
            }
            filePath.createNewFile();

            // A write failure is only reported in a toast; the method still goes on to close the
            // document and return the path.
            try (FileOutputStream outputStream = new FileOutputStream(filePath)) {
                document.writeTo(outputStream);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity,"Something wrong: " + e.toString(),  Toast.LENGTH_LONG).show();
            }

            // Closing releases the page memory held by PdfDocument; it must come after writeTo.
            document.close();

            return filePath;

        }catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes height before width, matching the order print passes them. With ARGB_8888 each pixel
     * costs 4 bytes, so a 1080 by 4000 capture needs about 17 MB.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {
        //Define a bitmap with the given size
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    @Override
    protected void bindDataWithUi() {
        // The fetch runs only when the intent supplied a plan; offline, a snackbar is shown and
        // nothing retries.
        if(lessonPlanData!=null) {
            if (isNetworkAvailable()) {
                getLessonPlanDetails(lessonPlanData.getLPlnID());
            } else {
                showSnackBar(context, Constant.INTERNET_CONNECTION);
            }
        }
    }

    /**
     * Issues a GET that carries the school code, key and plan id as query parameters. The loading
     * dialog is hidden on every outcome before any message is shown, and only a successful reply
     * binds data and sets awsPath.
     */
    private void getLessonPlanDetails(int lPlnID) {
        showLoadingDialog();
        String url = "https://api.example/api/Teacher/LessonPlanDTL?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&LPlnID=" + lPlnID;
        Call<StudentClassSubjectModel> call = RetrofitAdapter.createService(ApiInterface.class).getStudentSubjectList(url);
        call.enqueue(new Callback<StudentClassSubjectModel>() {
            @Override
            public void onResponse(Call<StudentClassSubjectModel> call, Response<StudentClassSubjectModel> response) {

                hideLoadingDialog();

                // Retrofit leaves the body null for unsuccessful HTTP replies, which land here as
                // the generic server error.
                if (response.body() != null) {

                    // A non-zero error code, or a reply without a plan, shows the server's own
                    // message and leaves the screen unbound.
                    if (response.body().getErrorCode()==0 && response.body().getLessonPlans() != null) {

                        awsPath=response.body().getAWS_Path();
                        bindLessonPlanDtl(response.body().getLessonPlans());

                    } else {
                        showSnackBar(context, response.body().getMessage());
                    }

                } else {
                    showSnackBar(context, Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<StudentClassSubjectModel> call, Throwable t) {
                hideLoadingDialog();
                showSnackBar(context, Constant.server_error);
            }
        });
    }

    /**
     * Stores the fetched record, then fills each section. Every optional field is hidden when it
     * is empty or case-insensitively equal to "string". Apart from the auditory text, the fields
     * are dereferenced without a null check.
     */
    private void bindLessonPlanDtl(StudentLessonPlanModel leasonPlans) {
        this.lessonPlanData = leasonPlans;

        // A subject of "Maths" shows as "Maths (<from> to <till>)", with the two dates inserted as
        // the server sent them.
        tvSubjectDate.setText(leasonPlans.getSubject() + " (" + leasonPlans.getFromDate()+ " to " + leasonPlans.getTillDate() + ")");
        tvTopic.setText(leasonPlans.getTopic());
        // Hidden sections are not given text, so their views keep the layout's text, which copy
        // still reads.
        if (leasonPlans.getObjective().equalsIgnoreCase("string") || leasonPlans.getObjective().equalsIgnoreCase("String") || leasonPlans.getObjective().isEmpty() ) {
            obj.setVisibility(View.GONE);
        } else {
            tvObjectives.setText(leasonPlans.getObjective());
        }
        if (leasonPlans.getResources().equalsIgnoreCase("string") || leasonPlans.getResources().equalsIgnoreCase("String") || leasonPlans.getResources().isEmpty() ) {
            res.setVisibility(View.GONE);
        } else {
            tvResources.setText(leasonPlans.getResources());
        }
        // The auditory value alone is null-checked first; null hides its section just like a blank
        // value.
        if (leasonPlans.getAuditoryTxt()!=null) {
            if (leasonPlans.getAuditoryTxt().equalsIgnoreCase("string") || leasonPlans.getAuditoryTxt().equalsIgnoreCase("String") || leasonPlans.getAuditoryTxt().isEmpty() ) {
                audit.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(leasonPlans.getAuditoryTxt())) {

                    // Each comma-separated item becomes its own bullet line. For example,
                    // "Song,Story" becomes "• Song\n• Story\n". Items are not trimmed, so "Song,
                    // Story" keeps the space before "Story".
                    String[] arr = leasonPlans.getAuditoryTxt().split(",");
                    String result = "";

                    for (String s : arr) {
                        result = result + "\u2022 " + s + "\n";
                    }
                    tvAuditory.setText(result);
                }
            }
        }else {
            audit.setVisibility(View.GONE);

        }
        if (leasonPlans.getYoutubeLinks().equalsIgnoreCase("string") || leasonPlans.getYoutubeLinks().equalsIgnoreCase("String") || leasonPlans.getYoutubeLinks().isEmpty() ) {
            youtube.setVisibility(View.GONE);
        } else {
            tvLink.setText(leasonPlans.getYoutubeLinks());
        }
        if (leasonPlans.getKinestheticActivity().equalsIgnoreCase("string") || leasonPlans.getKinestheticActivity().equalsIgnoreCase("String") || leasonPlans.getKinestheticActivity().isEmpty() ) {
            kines.setVisibility(View.GONE);
        } else {
            tvActivity.setText(leasonPlans.getKinestheticActivity());
        }
        if (leasonPlans.getOtherResources().equalsIgnoreCase("string") || leasonPlans.getOtherResources().equalsIgnoreCase("String") || leasonPlans.getOtherResources().isEmpty() ) {
            other_res.setVisibility(View.GONE);
        } else {
            tvOtherResources.setText(leasonPlans.getOtherResources());
        }
        if (leasonPlans.getIntroduction().equalsIgnoreCase("string") || leasonPlans.getIntroduction().equalsIgnoreCase("String") || leasonPlans.getIntroduction().isEmpty()) {
            // The introduction value controls the "below" layout rather than a section named after
            // it.
            below.setVisibility(View.GONE);
        } else {
            tvIntroductions.setText(leasonPlans.getIntroduction());
        }
        if (leasonPlans.getExtensionTopic().equalsIgnoreCase("string") || leasonPlans.getExtensionTopic().equalsIgnoreCase("String") || leasonPlans.getExtensionTopic().isEmpty() ) {
            exstension.setVisibility(View.GONE);
        } else {
            tvExtension.setText(leasonPlans.getExtensionTopic());
        }
        if (leasonPlans.getClosure().equalsIgnoreCase("string") || leasonPlans.getClosure().equalsIgnoreCase("String") || leasonPlans.getClosure().isEmpty() ) {
            closure.setVisibility(View.GONE);
        } else {
            tvClosure.setText(leasonPlans.getClosure());
        }
        if (leasonPlans.getLearningOutcomes().equalsIgnoreCase("string") || leasonPlans.getLearningOutcomes().equalsIgnoreCase("String") || leasonPlans.getLearningOutcomes().isEmpty() ) {
            outcomes.setVisibility(View.GONE);
        } else {
            tvLearningOutcomes.setText(leasonPlans.getLearningOutcomes());
        }

        // Visibility is set both ways because the layout's initial state is not relied on; it also
        // makes the attachment click safe from a null attachment.
        if (leasonPlans.getAttachment() != null) {
            llFile.setVisibility(View.VISIBLE);
        } else {
            llFile.setVisibility(View.GONE);
        }

        // The two flags combine. With isRpt true and status 2, the buttons show and the rejection
        // row is hidden. With isRpt false and status 2, the rejection author and comments are
        // shown instead. Any other status hides both rows.
        if (isRpt && (leasonPlans.getStatus() == 0 || leasonPlans.getStatus() == 2)) {
            llAction.setVisibility(View.VISIBLE);
            llRejectedBy.setVisibility(View.GONE);
        } else {
            llAction.setVisibility(View.GONE);
            if (leasonPlans.getStatus() == 2) {
                llRejectedBy.setVisibility(View.VISIBLE);
                tvRejectedBy.setText(leasonPlans.getActionTakenBy());
                tvComments.setText(leasonPlans.getRejectionComments());
            }
        }
        // Once shown, the copy and print buttons and the white backgrounds stay for the life of
        // this activity, since nothing resets them.
        if (lessonPlanData.getStatus()==1){
            copy.setVisibility(View.VISIBLE);
            print.setVisibility(View.VISIBLE);
            tvTopic.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvObjectives.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvResources.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvAuditory.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvActivity.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvOtherResources.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvIntroductions.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvExtension.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvClosure.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvLearningOutcomes.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvLink.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            llOthers.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));

        }
    }


    /**
     * Builds the remark dialog for action 1 (approve, remark optional) or 2 (reject, remark
     * required). Any other value leaves the layout's default heading and texts.
     */
    private void showLessonPlanActionDialog(int actionType) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Unlike the background call above, this line uses the window without a null check.
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.dialog_with_remark_lesson_plan);
        TextView tvHeading = dialog.findViewById(R.id.tvHeading);
        TextView tvSubHeading = dialog.findViewById(R.id.tvSubHeading);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvOk = dialog.findViewById(R.id.tvOk);
        EditText etRemark = dialog.findViewById(R.id.etRemark);

        if (actionType == 1) {
            tvHeading.setText("Approve Plan");
            etRemark.setHint("If any comment... please mention.");
            etRemark.setVisibility(View.VISIBLE);
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText("Are you sure, You want to Approve the Lesson Plan ?");
        } else if (actionType == 2) {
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
                // A blank remark blocks only a rejection, and the dialog stays open so the user
                // can type one; an approval goes through with an empty string.
                if (actionType == 2 && TextUtils.isEmpty(etRemark.getText())) {
                    showSnackBar(context, "Please enter remark");
                } else {
                    // The dialog closes as soon as the request is queued; the result appears later
                    // as a snackbar on the activity.
                    postLessonPlanAction(actionType, etRemark.getText().toString());
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        // setLayout runs after show, so the dialog's width fills the screen and its height wraps
        // the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sends the school code, key, current plan id, user id, action code and remark in one model.
     * The remark goes through setRejectionComments for approvals too.
     */
    private void postLessonPlanAction(int planStatus, String comments) {
        showLoadingDialog();
        LessonPlanActionModel actionModel = new LessonPlanActionModel();
        actionModel.setSchoolCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
        actionModel.setKey(Constant.key);
        actionModel.setLPlnID(lessonPlanData.getLPlnID());
        actionModel.setUserID(activeUserDetails.getUserDTL().getUserID());
        actionModel.setAction(planStatus);
        actionModel.setRejectionComments(comments);
        Call<CreateWeeklyPlanResponse> call = RetrofitAdapter.createService(ApiInterface.class)
                .postLessonPlanAction(actionModel);
        call.enqueue(new Callback<CreateWeeklyPlanResponse>() {
            @Override
            public void onResponse(Call<CreateWeeklyPlanResponse> call, Response<CreateWeeklyPlanResponse> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    // On success only the action row is hidden, so the same plan cannot be acted
                    // on again here; the other sections keep their earlier content.
                    if (response.body().getErrorCode() == 0) {
                        showSnackBar(context, "" + response.body().getMessage());
                        llAction.setVisibility(View.GONE);
                    } else {
                        // The empty-string prefix turns a null message into the text "null" rather
                        // than failing.
                        showSnackBar(context, "" + response.body().getMessage());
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
}
