/*
 * Shows one staff member's profile, fetched from the server. initView reads the user id and type
 * from the launching intent and looks up the views whose text or visibility changes.
 * bindDataWithUi then calls hitStaffDetailsApi, which enqueues a Retrofit request and reports back
 * through an InfoCallBack. On success with a non-null profile, bindElement loads the banner and
 * photo with Picasso and fills every text field, writing "NA" for empty ones. The request uses
 * userId, which only initView sets, so initView has to run before bindDataWithUi.
 */
package com.dalvenix.ecare_pro.java_package.askForSearch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.fullScreenDownloadShare.ActivityFullScreenImage;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.askForSearch.Web.ApiClient;
import com.dalvenix.ecare_pro.java_package.askForSearch.Web.ApiInterface;
import com.dalvenix.ecare_pro.java_package.askForSearch.model.StaffDetailsInfo;
import com.dalvenix.ecare_pro.java_package.askForSearch.utils.DateUtils;
import com.dalvenix.ecare_pro.listener.InfoCallBack;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherDetailsActivity extends BaseActivity {
    /**
     * Placeholder shown for every field whose value is null or empty, since TextUtils.isEmpty
     * treats both as empty.
     */
    private String DEFAULT_TEXT = "NA";
    /**
     * Read from the "user_id" intent extra and sent to the details API; it is 0 when the extra is
     * missing.
     */
    private int userId;
    private int userType;
    Context context = this;
    /**
     * Label views whose wording switches between father and spouse forms depending on gender,
     * marital status and the isSpouseName flag.
     */
    CustomTextView cv_hus_fat_number,ct_hus_fat_name;
    /**
     * Optional rows: llDoa is hidden unless the person is married, while the Aadhar and PAN rows
     * are always made visible.
     */
    private LinearLayout llDoa,llAadhar,llpanCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_details;
    }

    @Override
    public String setToolbarName() {
        return "Profile";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar gets no menu items.
        return true;
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        // Both extras fall back to 0 when the caller did not supply them; UserAdapter supplies
        // both.
        userId = getIntent().getIntExtra("user_id", 0);
        userType = getIntent().getIntExtra("user_type", 0);
        llDoa = findViewById(R.id.llDoa);
        cv_hus_fat_number= findViewById(R.id.cv_hus_fat_number);
        ct_hus_fat_name= findViewById(R.id.ct_hus_fat_name);

        llAadhar = findViewById(R.id.llAadhar);
        llpanCard = findViewById(R.id.llpanCard);
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {
        // Retrofit delivers these callbacks on the main thread, so they can touch views directly.
        hitStaffDetailsApi(new InfoCallBack<StaffDetailsInfo>() {
            @Override
            public void Success(StaffDetailsInfo response) {
                StaffDetailsInfo.ProfileBean profile = response.getProfile();
                // A successful response with no profile leaves the screen unfilled, with no
                // message.
                if (profile != null) {
                    bindElement(profile);
                }
            }

            @Override
            public void Failed(String msg) {
                Toast.makeText(TeacherDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void bindElement(StaffDetailsInfo.ProfileBean profile) {
        // The cover path is appended directly to a fixed base URL; a transparent shape shows while
        // loading and on error.
        Picasso.get().load("https://android.school.example" + profile.getCoverImg())
                .error(R.drawable.shape_rect_trans)
                .placeholder(R.drawable.shape_rect_trans)
                .into((ImageView) findViewById(R.id.iv_banner_image));
        // Profile photo path appended to the media base URL, with the large no-profile icon shown
        // while loading or on failure.
        Picasso.get().load("https://api-ap-south-mum-1.openstack.acecloudhosting.com:8080/media" + profile.getPhoto())
                .placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context))
                .into((CircleImageView) findViewById(R.id.iv_user_image));

        CircleImageView circleImageView=((CircleImageView) findViewById(R.id.iv_user_image));
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full-screen viewer opens only when a photo path exists; otherwise the tap
                // does nothing.
                if (profile.getPhoto()!=null){
                    ImageView iv = new ImageView(context);
                    // The full URL is parked as the tag of a throwaway ImageView and read back on
                    // the next lines.
                    iv.setTag("https://api-ap-south-mum-1.openstack.acecloudhosting.com:8080/media"+profile.getPhoto());

                    if (ConstantsResUserVar.urlStringArrayList == null) {
                        ConstantsResUserVar.urlStringArrayList = new ArrayList<>();
                    }
                    // Clearing before adding leaves exactly one URL in the shared static list,
                    // replacing whatever an earlier screen put there.
                    ConstantsResUserVar.urlStringArrayList.clear();
                    ConstantsResUserVar.urlStringArrayList.add((String) iv.getTag());
                    // The viewer is opened with download hidden and isVideo set to 0.
                    Intent intent = new Intent(context, ActivityFullScreenImage.class)
                            .putExtra("showDownload", false).putExtra("isVideo", 0);
                    context.startActivity(intent);
                }
            }
        });



        // A married female profile gets spouse labels and a male or unknown gender gets father
        // labels. An unmarried female keeps the label text from the layout. These comparisons are
        // case-sensitive.
        if ("Female".equals(profile.getGender())){
            if ("Married".equals(profile.getMaritalStatus())){
                ct_hus_fat_name.setText("Spouse Name");
                cv_hus_fat_number.setText("Spouse Contact Nos.");
            }
        }else if ("Female".equals(profile.getGender())){
            ct_hus_fat_name.setText("Father Name");
            cv_hus_fat_number.setText("Father Contact Nos.");
        }else {
            ct_hus_fat_name.setText("Father Name");
            cv_hus_fat_number.setText("Father Contact Nos.");
        }

        // When isSpouseName is true, combined father/spouse wording replaces the labels chosen
        // above. When it is false, all four views are hidden, so the earlier label choice is never
        // seen.
        if (profile.isSpouseName()){
            cv_hus_fat_number.setText("Father/Spouse Mobile No");
            ct_hus_fat_name.setText("Father/Spouse Name");

            ct_hus_fat_name.setVisibility(View.VISIBLE);
            cv_hus_fat_number.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_hus_fat_number)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_father_husband_name)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_father_husband_name)).setText(!TextUtils.isEmpty(profile.getFatherHusbandName()) ? profile.getFatherHusbandName() : DEFAULT_TEXT);
            ((TextView) findViewById(R.id.tv_hus_fat_number)).setText(!TextUtils.isEmpty(profile.getFatherHusbandMob()) ? profile.getFatherHusbandMob() : DEFAULT_TEXT);
        }else {
            ct_hus_fat_name.setVisibility(View.GONE);
            cv_hus_fat_number.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_father_husband_name)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_hus_fat_number)).setVisibility(View.GONE);
        }


        ((TextView) findViewById(R.id.tvQualification)).setText(!TextUtils.isEmpty(profile.getQualification()) ? profile.getQualification() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_designation)).setText(!TextUtils.isEmpty(profile.getDesignation()) ? profile.getDesignation() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_staff_name)).setText(!TextUtils.isEmpty(profile.getName()) ? profile.getName() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_staff_id)).setText(!TextUtils.isEmpty(profile.getUsername()) ? "@" + profile.getUsername().toUpperCase() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_doj)).setText(!TextUtils.isEmpty(profile.getDOJ()) ? Constant.date_converter2(DateUtils.formatDate(profile.getDOJ())) : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_staff_dob)).setText(!TextUtils.isEmpty(profile.getDOB()) ? Constant.date_converter2(DateUtils.formatDate(profile.getDOB())) : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_staff_gender)).setText(!TextUtils.isEmpty(profile.getGender()) ? profile.getGender() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_marital_status)).setText(!TextUtils.isEmpty(profile.getMaritalStatus()) ? profile.getMaritalStatus() : DEFAULT_TEXT);



        // Case-insensitive, unlike the gender check above. The anniversary string goes to
        // date_converter2 without DateUtils.formatDate, which the joining and birth dates pass
        // through first.
        if ("Married".equalsIgnoreCase(profile.getMaritalStatus())) {
            ((TextView) findViewById(R.id.tv_doa)).setText(!TextUtils.isEmpty(profile.getDOAnniversary()) ? Constant.date_converter2(profile.getDOAnniversary()) : DEFAULT_TEXT);
        } else {
            // Any other status, including null, hides the whole anniversary row.
            llDoa.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tvStaffAddress)).setText(!TextUtils.isEmpty(profile.getAddress()) ? profile.getAddress() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_staff_permanent_address)).setText(!TextUtils.isEmpty(profile.getP_Address()) ? profile.getP_Address() : DEFAULT_TEXT);
        // Both rows are shown even when the numbers are empty, in which case they read "NA".
        llAadhar.setVisibility(View.VISIBLE);
        llpanCard.setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.tv_aadhar)).setText(!TextUtils.isEmpty(profile.getAadharCardNo()) ? profile.getAadharCardNo() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_pancard)).setText(!TextUtils.isEmpty(profile.getPAN_Number()) ? profile.getPAN_Number() : DEFAULT_TEXT);

        ((TextView) findViewById(R.id.tv_contact_1)).setText(!TextUtils.isEmpty(profile.getMobile()) ? profile.getMobile() : DEFAULT_TEXT);
        // An empty alternate number makes the view INVISIBLE, so it keeps its space, and the "NA"
        // set on the next line is not seen.
        findViewById(R.id.tv_contact_2).setVisibility(TextUtils.isEmpty(profile.getAlternateMobile()) ? View.INVISIBLE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_contact_2)).setText(!TextUtils.isEmpty(profile.getAlternateMobile()) ? profile.getAlternateMobile() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_email)).setText(!TextUtils.isEmpty(profile.getEmailID())? profile.getEmailID() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tvEmergencyContact)).setText(!TextUtils.isEmpty(profile.getEmergencyContactNo())? profile.getEmergencyContactNo() : DEFAULT_TEXT);
    }

    /**
     * Hit Api for getting staff details
     */
    private void hitStaffDetailsApi(InfoCallBack<StaffDetailsInfo> callback) {

        // Both onResponse and onFailure hide this dialog before invoking the callback, so it
        // closes on every outcome.
        showLoadingDialog();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // The school code and key come from static globals; the user id and type come from the
        // intent.
        Call<StaffDetailsInfo> call = api.getStaffDetails(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, userId, userType);
        call.enqueue(new Callback<StaffDetailsInfo>() {
            @Override
            public void onResponse(Call<StaffDetailsInfo> call, Response<StaffDetailsInfo> response) {
                hideLoadingDialog();
                // Retrofit gives a null body for non-2xx HTTP responses, and these are reported as
                // the generic server error.
                if (response.body() != null) {
                    // An errorCode of 0 means success; any other value passes the server's message
                    // to Failed, which shows it as a toast.
                    if (response.body().getErrorCode() == 0)
                        callback.Success(response.body());
                    else
                        callback.Failed(response.body().getMessage());
                } else {
                    callback.Failed(Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<StaffDetailsInfo> call, Throwable t) {
                hideLoadingDialog();
                // Network or parsing failures discard the Throwable and show only the generic
                // server error.
                callback.Failed(Constant.server_error);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up/home button acts like back; the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
