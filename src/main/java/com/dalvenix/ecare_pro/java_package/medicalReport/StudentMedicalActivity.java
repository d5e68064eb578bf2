/*
 * Shows one student's medical card. It fetches the card from the school API for the user_id in the
 * Intent, keeps the result in shared fields, and fills the profile and immunization views on
 * screen. hitStudentMedicalCardApi sends the request and reports to an InfoCallBack;
 * bindDataWithUi's Success handler stores the result and calls bindElement. The print button only
 * opens another screen, which reads the static medicalPojo. DialogBox fills a bottom sheet with
 * the same fields and passes its scroll view to print, which draws it to a bitmap, writes a
 * one-page PDF with createPdf and hands the file to the system print service.
 */
package com.dalvenix.ecare_pro.java_package.medicalReport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.askForSearch.Web.ApiClient;
import com.dalvenix.ecare_pro.java_package.askForSearch.Web.ApiInterface;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.listener.InfoCallBack;
import com.dalvenix.ecare_pro.utils.PdfDocumentAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentMedicalActivity extends BaseActivity {


    /**
     * Fallback for every field whose value is null or empty, since TextUtils.isEmpty treats both
     * the same way.
     */
    private String DEFAULT_TEXT = "";
    /**
     * Bound to this activity when the instance is built, and passed to Generic.getIcNoProfileBig
     * for the placeholder and error images of the profile photo.
     */
    Context context = StudentMedicalActivity.this;

    /**
     * Both come from Intent extras in initView and stay 0 when an extra is missing. Only userId is
     * sent with the API request.
     */
    private int userId,userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_medical_card;
    }
    /** The card last loaded; the print screen (opened without extras) reads it. */
    static NewMedicalPojo medicalPojo;
    /**
     * Parts of medicalPojo kept after a successful fetch. DialogBox takes the same pair as its
     * arguments.
     */
    NewMedicalPojo.Profile profile;
    NewMedicalPojo.ImmunizationRecords immunizationRecords;
    @Override
    protected void initView() {

        initCustomToolbar();
        // hitStudentMedicalCardApi sends this value, so the fetch must run after this line. A
        // missing extra sends 0.
        userId = getIntent().getIntExtra("user_id",0);
        userType = getIntent().getIntExtra("user_type",0);

        findViewById(R.id.btnPrint).setVisibility(View.VISIBLE);

        findViewById(R.id.btnPrint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No extras are attached. If this is pressed before a fetch succeeds, the static
                // medicalPojo is still null or holds a card loaded by an earlier instance.
                Intent intent = new Intent(StudentMedicalActivity.this,StudentMedicalReportDowanloadActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initListener() {

    }

    BottomSheetDialog dialogPrice;

    /**
     * Inflates the medical report layout in a bottom sheet, shows it, and copies the same profile
     * and immunization values that bindElement uses, falling back to DEFAULT_TEXT. It then prints
     * the sheet's scroll content. Unlike bindElement it reads immunizationRecord with no null
     * check, so callers must pass a non-null record.
     */
    private void DialogBox(NewMedicalPojo.Profile details, NewMedicalPojo.ImmunizationRecords immunizationRecord){
        dialogPrice = new BottomSheetDialog(StudentMedicalActivity.this);
        dialogPrice.setContentView(R.layout.activity_medical_report);
        // The scroll view is looked up in the dialog, not the activity, because the report layout
        // belongs to the sheet's own view tree. print later measures this view's first child.
        NestedScrollView scrollView = dialogPrice.findViewById(R.id.scroll_view);
        dialogPrice.setCancelable(true);
        dialogPrice.show();

        // The URL is the fixed host prefix followed by the photo path from the profile. The
        // default profile icon shows while loading and again if the load fails.
        Picasso.get().load("https://media.example:8080/school"+details.getPhoto()).placeholder(Generic.getIcNoProfileBig(context)).error(Generic.getIcNoProfileBig(context)).into(((CircleImageView)dialogPrice.findViewById(R.id.logo)));
        ((TextView)dialogPrice.findViewById(R.id.text_studentName)).setText(!TextUtils.isEmpty(details.getName())?details.getName(): DEFAULT_TEXT);
        ((TextView)dialogPrice.findViewById(R.id.textClass)).setText(!TextUtils.isEmpty(details.getClassName())?details.getClassName(): DEFAULT_TEXT);
        ((TextView)dialogPrice.findViewById(R.id.textFather)).setText(!TextUtils.isEmpty(details.getFatherName())?details.getFatherName(): DEFAULT_TEXT);
        ((TextView)dialogPrice.findViewById(R.id.textBloodgroup)).setText(!TextUtils.isEmpty(details.getBloodGroup())?details.getBloodGroup(): DEFAULT_TEXT);
        ((TextView)dialogPrice.findViewById(R.id.textFatherContact)).setText(!TextUtils.isEmpty(details.getFrContact())?details.getFrContact(): DEFAULT_TEXT);
        ((TextView)dialogPrice.findViewById(R.id.textDateBirth)).setText(!TextUtils.isEmpty(details.getDob())?Constant.date_converter2(details.getDob()): DEFAULT_TEXT);


        ((TextView)dialogPrice.findViewById(R.id.text_mother)).setText(!TextUtils.isEmpty(details.getMotherName())?details.getMotherName(): DEFAULT_TEXT);
        ((TextView)dialogPrice.findViewById(R.id.text_mother_contact)).setText(!TextUtils.isEmpty(details.getMrContact())?details.getMrContact(): DEFAULT_TEXT);

        ((TextView)dialogPrice.findViewById(R.id.textBGC)).setText(!TextUtils.isEmpty(immunizationRecord.getBcg())?immunizationRecord.getBcg(): DEFAULT_TEXT);
        ((TextView)dialogPrice.findViewById(R.id.textDiphtheria)).setText(!TextUtils.isEmpty(immunizationRecord.getDiphtheria())?immunizationRecord.getDiphtheria(): DEFAULT_TEXT);
        ((TextView)dialogPrice.findViewById(R.id.textCough)).setText(!TextUtils.isEmpty(immunizationRecord.getWhoopingCough())?immunizationRecord.getWhoopingCough(): DEFAULT_TEXT);
        ((TextView)dialogPrice.findViewById(R.id.textTetanus)).setText(!TextUtils.isEmpty(immunizationRecord.getTetanus())?immunizationRecord.getTetanus(): DEFAULT_TEXT);
        ((TextView)dialogPrice.findViewById(R.id.textMeasles)).setText(!TextUtils.isEmpty(immunizationRecord.getMeasles())?immunizationRecord.getMeasles(): DEFAULT_TEXT);
        ((TextView)dialogPrice.findViewById(R.id.textMMR)).setText(!TextUtils.isEmpty(immunizationRecord.getMmr())?immunizationRecord.getMmr(): DEFAULT_TEXT);

        ((TextView)dialogPrice.findViewById(R.id.textHepatitisB)).setText(!TextUtils.isEmpty(immunizationRecord.getHepatitisB())?immunizationRecord.getHepatitisB(): DEFAULT_TEXT);
        ((TextView)dialogPrice.findViewById(R.id.textTyphoid)).setText(!TextUtils.isEmpty(immunizationRecord.getTyphoid())?immunizationRecord.getTyphoid(): DEFAULT_TEXT);
        ((TextView)dialogPrice.findViewById(R.id.textChicken)).setText(!TextUtils.isEmpty(immunizationRecord.getChicken_pox())?immunizationRecord.getChicken_pox(): DEFAULT_TEXT);
        ((TextView)dialogPrice.findViewById(R.id.textHecatitisA)).setText(!TextUtils.isEmpty(immunizationRecord.getHepatitisA())?immunizationRecord.getHepatitisA(): DEFAULT_TEXT);

        ((TextView)dialogPrice.findViewById(R.id.textDose1)).setText(!TextUtils.isEmpty(immunizationRecord.getCovidDose1())?immunizationRecord.getCovidDose1(): DEFAULT_TEXT);
        ((TextView)dialogPrice.findViewById(R.id.tv_allergeis)).setText(!TextUtils.isEmpty(immunizationRecord.getAllergies())?immunizationRecord.getAllergies(): DEFAULT_TEXT);
        ((TextView)dialogPrice.findViewById(R.id.textDose2)).setText(!TextUtils.isEmpty(immunizationRecord.getCovidDose2())?immunizationRecord.getCovidDose2(): DEFAULT_TEXT);

        ((TextView)dialogPrice.findViewById(R.id.textBooster)).setText(!TextUtils.isEmpty(immunizationRecord.getCovidBoosterDose())?immunizationRecord.getCovidBoosterDose(): DEFAULT_TEXT);
        ((TextView)dialogPrice.findViewById(R.id.textDPTBooster)).setText(!TextUtils.isEmpty(immunizationRecord.getDPTBooster())?immunizationRecord.getDPTBooster(): DEFAULT_TEXT);
        ((TextView)dialogPrice.findViewById(R.id.tv_spec_past)).setText(!TextUtils.isEmpty(immunizationRecord.getSpecificPastDisease())?immunizationRecord.getSpecificPastDisease(): DEFAULT_TEXT);
        ((TextView)dialogPrice.findViewById(R.id.tv_surgery_past)).setText(!TextUtils.isEmpty(immunizationRecord.getSurgeryUndergoneInthePast())?immunizationRecord.getSurgeryUndergoneInthePast(): DEFAULT_TEXT);

        ((TextView)dialogPrice.findViewById(R.id.tv_other)).setText(!TextUtils.isEmpty(immunizationRecord.getChildRegularMedication())?immunizationRecord.getChildRegularMedication(): DEFAULT_TEXT);


        // Runs after every setText call, so the snapshot drawn by print includes the filled
        // values.
        print(scrollView);
    }

    private void print(NestedScrollView scrollView) {


        // The size comes from the scroll view's first child, which holds the full content, not
        // from the visible viewport. For example, content 1080 wide and 4000 tall gives a
        // 1080x4000 bitmap even if the screen shows only part of it.
        File file = createPdf(getBitmapFromView(scrollView,scrollView.getChildAt(0).getHeight(),
                scrollView.getChildAt(0).getWidth()));
        // A null file means createPdf could not create or write the report, so no print job is
        // started.
        if (file == null)
            return;


        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        // The adapter gets the PDF's absolute path. The job is named Document and uses default
        // print attributes, so page size and orientation are left to the print dialog.
        printManager.print("Document", new PdfDocumentAdapter(this,file.getAbsolutePath()), new PrintAttributes.Builder().build());
    }

    /**
     * Renders the bitmap as one PDF page in the app's private files directory. It returns null
     * when the file cannot be created or written. If writing fails, a toast is also shown.
     */
    private File createPdf(Bitmap bitmap) {
        try {
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // fixed A4 page size at 300 dpi
            int convertHeight = 3508;
            int convertWidth = 2500;

            PdfDocument document = new PdfDocument();
            // A single page numbered 1; the whole document is this one page.
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth,
                    convertHeight, 1).create();
            PdfDocument.Page page = document.startPage(pageInfo);

            Canvas canvas = page.getCanvas();
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            canvas.drawPaint(paint);
            // Scales to exactly 2500x3508 whatever the source shape. A 1080x4000 bitmap is
            // stretched about 2.31 times wider and shrunk to about 0.877 of its height, so
            // proportions change.
            bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth,
                    convertHeight, true);
            paint.setColor(Color.BLUE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // finishPage must come before writeTo, which will not run while a page is still open.
            document.finishPage(page);

            // The name is fixed inside the app's private files directory, so each print replaces
            // the report written by the one before.
            String tempdir = getFilesDir().getAbsolutePath() + "/report.pdf";

            File file = new File(tempdir);

            if (file.exists())
                file.delete();

            // If createNewFile throws an IOException, control goes to the outer catch, which
            // returns null without a toast.
            file.createNewFile();

            // try-with-resources closes the stream whether or not writeTo throws.
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                document.writeTo(outputStream);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something wrong: " + e.toString(),
                        Toast.LENGTH_LONG).show();
                // The document is closed on this failure path as well before returning null, so
                // its native resources are released.
                document.close();
                return null;
            }
            document.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }


    }

    /**
     * Allocates width x height x 4 bytes, so 1080x4000 needs about 17 MB. createBitmap throws if
     * either size is 0, for example when the view has not yet been laid out.
     */
    private Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth,
                totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // The view's background is painted first, with white as the fallback, so areas the view
        // leaves undrawn are not transparent in the PDF.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // The view then draws itself and its children over that background onto the bitmap's
        // canvas.
        view.draw(canvas);
        return returnedBitmap;
    }

    @Override
    protected void bindDataWithUi() {
        // Retrofit on Android delivers the callback on the main thread, so Success and Failed can
        // touch views directly.
        hitStudentMedicalCardApi(new InfoCallBack<NewMedicalPojo>() {
            @Override
            public void Success(NewMedicalPojo result) {
                // Stored before the profile check, so the static field holds the card even when it
                // has no profile and nothing is bound.
                medicalPojo=result;
                profile = result.getProfile();
                immunizationRecords =result.getImmunizationRecords();
                // Only profile is checked here. bindElement skips the immunization fields when
                // immunizationRecords is null.
                if (profile!=null)
                    bindElement(profile, immunizationRecords);
            }

            @Override
            public void Failed(String error) {
                // Shows the message passed in, which hitStudentMedicalCardApi always sets to
                // Constant.server_error.
                Toast.makeText(StudentMedicalActivity.this,error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void bindElement(NewMedicalPojo.Profile details, NewMedicalPojo.ImmunizationRecords immunizationRecord){

        // The cover image uses shape_rect_trans while loading and on error. The photo below uses
        // the default profile icon, as in DialogBox.
        Picasso.get().load("https://media.example:8080/school"+details.getCoverImg()).error(R.drawable.shape_rect_trans).placeholder(R.drawable.shape_rect_trans).into(((ImageView)findViewById(R.id.iv_banner_image)));
        Picasso.get().load("https://media.example:8080/school"+details.getPhoto()).placeholder(Generic.getIcNoProfileBig(context)).error(Generic.getIcNoProfileBig(context)).into(((CircleImageView)findViewById(R.id.iv_user_image)));
        ((TextView)findViewById(R.id.tv_student_name)).setText(!TextUtils.isEmpty(details.getName())?details.getName(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_class)).setText(!TextUtils.isEmpty(details.getClassName())?details.getClassName(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_contact_no)).setText(!TextUtils.isEmpty(details.getStContact())?details.getStContact(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_admission_no)).setText(!TextUtils.isEmpty(details.getFatherName())?details.getFatherName(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_roll_no)).setText(!TextUtils.isEmpty(details.getBloodGroup())?details.getBloodGroup(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_date_of_admission)).setText(!TextUtils.isEmpty(details.getFrContact())?details.getFrContact(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_student_dob)).setText(!TextUtils.isEmpty(details.getDob())?Constant.date_converter2(details.getDob()): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_mother_name)).setText(!TextUtils.isEmpty(details.getMotherName())?details.getMotherName(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_mohter_contact)).setText(!TextUtils.isEmpty(details.getMrContact())?details.getMrContact(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.res_address)).setText(!TextUtils.isEmpty(details.getAddress())?details.getAddress(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_emer_contact)).setText(!TextUtils.isEmpty(details.getFrContact())?details.getFrContact(): DEFAULT_TEXT);
        // The profile fields above are set first, so a card without immunization records still
        // shows the profile. The immunization views then keep whatever the layout set.
        if (immunizationRecord == null)
            return;

        ((TextView)findViewById(R.id.tb_bgp)).setText(!TextUtils.isEmpty(immunizationRecord.getBcg())?immunizationRecord.getBcg(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_diphtheria)).setText(!TextUtils.isEmpty(immunizationRecord.getDiphtheria())?immunizationRecord.getDiphtheria(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_whooping_cough)).setText(!TextUtils.isEmpty(immunizationRecord.getWhoopingCough())?immunizationRecord.getWhoopingCough(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_tetanus)).setText(!TextUtils.isEmpty(immunizationRecord.getTetanus())?immunizationRecord.getTetanus(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_measles)).setText(!TextUtils.isEmpty(immunizationRecord.getMeasles())?immunizationRecord.getMeasles(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_m_m_r)).setText(!TextUtils.isEmpty(immunizationRecord.getMmr())?immunizationRecord.getMmr(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_hepatitis_b)).setText(!TextUtils.isEmpty(immunizationRecord.getHepatitisB())?immunizationRecord.getHepatitisB(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_typhoid)).setText(!TextUtils.isEmpty(immunizationRecord.getTyphoid())?immunizationRecord.getTyphoid(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_chicken_pox)).setText(!TextUtils.isEmpty(immunizationRecord.getChicken_pox())?immunizationRecord.getChicken_pox(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_hecatitis_a)).setText(!TextUtils.isEmpty(immunizationRecord.getHepatitisA())?immunizationRecord.getHepatitisA(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_covid_dose_1)).setText(!TextUtils.isEmpty(immunizationRecord.getCovidDose1())?immunizationRecord.getCovidDose1(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_allergeis)).setText(!TextUtils.isEmpty(immunizationRecord.getAllergies())?immunizationRecord.getAllergies(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_covid_dose_2)).setText(!TextUtils.isEmpty(immunizationRecord.getCovidDose2())?immunizationRecord.getCovidDose2(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_covid_booster_dose)).setText(!TextUtils.isEmpty(immunizationRecord.getCovidBoosterDose())?immunizationRecord.getCovidBoosterDose(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_dpt_booster)).setText(!TextUtils.isEmpty(immunizationRecord.getDPTBooster())?immunizationRecord.getDPTBooster(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_spec_past)).setText(!TextUtils.isEmpty(immunizationRecord.getSpecificPastDisease())?immunizationRecord.getSpecificPastDisease(): DEFAULT_TEXT);
        ((TextView)findViewById(R.id.tv_surgery_past)).setText(!TextUtils.isEmpty(immunizationRecord.getSurgeryUndergoneInthePast())?immunizationRecord.getSurgeryUndergoneInthePast(): DEFAULT_TEXT);

        ((TextView)findViewById(R.id.tv_other)).setText(!TextUtils.isEmpty(immunizationRecord.getChildRegularMedication())?immunizationRecord.getChildRegularMedication(): DEFAULT_TEXT);
    }


    /**
     * Shows the loading dialog, sends the app user's school code, Constant.key and userId, and
     * reports through callBack. Each exit path hides the dialog before calling back, so the dialog
     * never outlives the request.
     */
    private void hitStudentMedicalCardApi(InfoCallBack<NewMedicalPojo> callBack)
    {
        showLoadingDialog();


        ApiClient.getClient().create(ApiInterface.class).getStudentMedicalCard(ConstantsResUserVar.SCHOOL_CODE_APP_USER
                ,Constant.key,userId)
                .enqueue(new Callback<NewMedicalPojo>() {
                    @Override
                    public void onResponse(Call<NewMedicalPojo> call,
                                           Response<NewMedicalPojo> response) {
                        hideLoadingDialog();

                        // The checks run left to right, so body() is known to be non-null before
                        // getErrorCode and getStatus are read. Example: HTTP 200 with errorCode 0
                        // and status OK passes, because the status match ignores case. HTTP 200
                        // with errorCode 1 goes to Failed.
                        if (response.isSuccessful() && response.body()!= null && response.body().getErrorCode() == 0 && response.body().getStatus().equalsIgnoreCase("ok")) {

                            callBack.Success(response.body());

                        }else {
                            // The server's own reply is not forwarded. A non-2xx code, an empty
                            // body, a nonzero error code and a status other than ok all give the
                            // same message.
                            callBack.Failed(Constant.server_error);
                        }
                    }

                    @Override
                    public void onFailure(Call<NewMedicalPojo> call, Throwable t) {
                        hideLoadingDialog();
                        // Network errors and failures to parse the response get the same message
                        // as a rejected response, and t is neither logged nor shown.
                        callBack.Failed(Constant.server_error);
                    }
                });
    }






    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so no option items are added. Only the home item
        // is handled below.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's Up button. It acts like Back, and super still runs
        // afterwards for every item.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }




    @Override
    public String setToolbarName() {
        return "Medical Report";
    }
}
