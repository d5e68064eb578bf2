/*
 * Shows the signed-in user's profile screen, built from two JSON snapshots kept in preferences
 * (the user and the school), local database tables and a profile fetched over the network.
 * initView runs setId to bind views and handlers, initialiaze to parse the snapshots and set up
 * both lists, initial_process to load school rows, then wires the Edit button and registers a
 * broadcast receiver. onStart reloads the added-account list from the user table and calls
 * profile_info, whose Retrofit callback fills the views and stores the fields that the Edit button
 * later passes to EditProfile. Logout joins the stored school codes for a server call, then clears
 * both tables and all preferences. A broadcast carrying the AASP action rebuilds the added-account
 * list the same way onStart does.
 */
package com.dalvenix.ecare_pro.java_package.main_profile;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.database.AppController;
import com.dalvenix.ecare_pro.database.DatabaseAdapter;
import com.dalvenix.ecare_pro.database.School_info_db;
import com.dalvenix.ecare_pro.database.UserInfo_database;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.add_account.ActivityAddedSchoolListUserName;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.login.UserDTL2;
import com.dalvenix.ecare_pro.java_package.school_code.Activity_School_Code;
import com.dalvenix.ecare_pro.java_package.transport.TransportActivity;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.dalvenix.ecare_pro.model_class.LoginModel.ChildDTL;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;
import com.dalvenix.ecare_pro.registerDevice.APIRegisterDevice;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_MainProfile extends BaseActivity {

    /**
     * Adapter for the previous-schools list. initialiaze binds it to the empty school_arraylist,
     * and profile_info replaces it once studied-in entries arrive.
     */
    private SchoolBindAdapter adapter;
    /**
     * School snapshot parsed from the "schoolDetails" preference. It supplies the school code for
     * the profile URL, the country code for the phone number, and the name and logo for the
     * add-account screen.
     */
    private Root schoolInfo;
    private TextView admission, admission2, done, mobile, name_user, father, mother, admission_date, add_p_school, contact_us, address, tv_fb_url, tv_tw_url, tv_li_url, class_and_section, class_and_section2, dob, dob_date, dob_father, dob_mother,
            tv_pen_number, tv_blood_stu, tv_house_stu,
            /*for child details*/
    tvChildDtl, tvChildName, tvChildDob, tvChildClass, tvChildRollNo, tvChildAdmissionNo,
    tvBloodGroup, tvHouseName, tvAaadhar, tvpannumber;
    private TextView main_toolbar_title2, username, name_profiler, name_profiler2, subject2, tv_add_account,tvpancard;
    private AddedAccountAdapter addedAccountAdapter;
    private UserInfo_database userInfo_database;
    private DatabaseAdapter databaseAdapter;
    private CircleImageView profile_image, userimg, bg_imge2, ctvChildPhoto;
    private ImageView logo, bg_imge, ivSwitchAccInfo;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Rows from the local user table that feed AddedAccountAdapter. They are reloaded in
     * initialiaze, onStart and the broadcast receiver.
     */
    private ArrayList<UserDTL2> user_latest_details;
    private School_info_db school_info_db;
    /**
     * School rows filtered by the current school code. Their codes are joined into the logout
     * request, so an empty list sends an empty code string.
     */
    private ArrayList<Root> school_details;
    /**
     * Shared list behind SchoolBindAdapter, cleared and refilled by each profile response.
     */
    private ArrayList<StudiedIn> school_arraylist;

    private RecyclerView previous_school_list, recycler_view;
    private ScrollView scroll;
    private LinearLayout llpannumber;
    private RelativeLayout parent_co, rel_info2, rel_father, rel_mother, rel_blood, rel_house, rel_dob, rl_social_media, rel_pen_number, rlChildDtl, rlTransportDetails;
    /**
     * User snapshot parsed from the "userDetails" preference. Its user ID and type go into the
     * profile URL, and type 2 hides the parent sections and switches profile_info to the
     * child-details branch.
     */
    private BoardLogo activeUserDetails;
    private TextView tv_logout, tvAppVersion;
    protected View view;


    /**
     * Values collected by profile_info and sent as extras to EditProfile. They stay null until a
     * profile response sets them; profileData holds the whole profile re-serialised as JSON.
     */
    private String cover_img, user_img, user_name, ph_no, fb_url, tw_url, li_url, class_role_name, profileData;

    /**
     * Lets anonymous listeners and callbacks refer to the activity, because inside them `this`
     * means the listener.
     */
    private Activity_MainProfile activity_mainProfile = this;

    /**
     * True once the receiver is registered. It stops a second registration and keeps onDestroy
     * from unregistering a receiver that was never registered.
     */
    private boolean broadCasting;
    /**
     * Image-change permissions taken from the profile response. They go to EditProfile as the
     * strings "true" or "false".
     */
    private boolean CanChangeProfileImg, CanChangeCoverImg, CanChangeChildImg;
    private Context context = this;
    /**
     * Each holds -1 until a response carries UserImgReq, then the server's values for cover, own
     * photo and child photo. They are forwarded unchanged to EditProfile.
     */
    private int isEditCoverPic = -1, isEditDP = -1, isEditChildDP = -1;

    //ActivityAddedSchoolListPassword
    public static String AASP = "ActivityAddedSchoolListPassword";


    /**
     * Opens TransportActivity from the transport row. It relies on setId having bound
     * rlTransportDetails, and the row only becomes visible when the profile reports
     * isTransModification.
     */
    @Override
    protected void initListener() {
        /*#######Listener for transport Details*/
        rlTransportDetails.setOnClickListener(v -> startActivity(new Intent(Activity_MainProfile.this, TransportActivity.class)));
    }

    /**
     * The order of these calls matters. setId binds the views that every later step touches, and
     * initialiaze creates the database handles that initial_process reads. Edit stays hidden until
     * profile_info has parsed a profile, so EditProfile is never opened with empty extras.
     */
    @Override
    protected void initView() {

        setId();
        done.setVisibility(View.GONE);
        initialiaze();
        initial_process();
        setOnClickListener();
        onCreateBroadcast();
    }


    /**
     * Runs each time the screen returns to the foreground, for example after EditProfile closes.
     * This re-reads the account list and fetches the profile again, so edits show up without
     * restarting the activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // With an empty user table the current adapter is left as it is.
        if (userInfo_database.getRowCount() > 0) {
            userInfo_database.LatestData();
            user_latest_details = userInfo_database.updatedDateList();
            // setting adapter of added account
            addedAccountAdapter = new AddedAccountAdapter(context, user_latest_details, activity_mainProfile);
            recycler_view.setAdapter(addedAccountAdapter);
        }
        profile_info();
    }


    /**
     * Unregisters only when the flag says a registration happened. Unregistering an unknown
     * receiver throws IllegalArgumentException.
     */
    @Override
    protected void onDestroy() {
        if (broadCasting) {
            unregisterReceiver(broadcastReceiver);
            broadCasting = false;
        }
        super.onDestroy();

    }

    /**
     * Rebuilds the added-account list exactly as onStart does. The adapter receives the Context
     * passed to onReceive, which shadows the activity's context field.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Proceeds only for a non-null intent whose action equals AASP; any other intent is
            // ignored.
            if (!(intent == null || intent.getAction() == null || !intent.getAction().equals(Activity_MainProfile.AASP))) {
                //getting row count of user info
                if (userInfo_database.getRowCount() > 0) {
                    userInfo_database.LatestData();
                    user_latest_details = userInfo_database.updatedDateList();
                    // setting adapter of added account
                    addedAccountAdapter = new AddedAccountAdapter(context, user_latest_details, activity_mainProfile);
                    recycler_view.setAdapter(addedAccountAdapter);
                }
            }
        }
    };

    /**
     * Registers the receiver once, guarded by broadCasting. On API 26 and later it uses the flags
     * overload with RECEIVER_NOT_EXPORTED, so only broadcasts sent from inside the app are
     * delivered.
     */
    protected void onCreateBroadcast() {
        try {
            if (!broadCasting) {
                broadCasting = true;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Activity_MainProfile.AASP);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(broadcastReceiver, intentFilter);
                }

            }
        } catch (SecurityException e) {
            e.getStackTrace();
        }

    }


    /**
     * Packs the profile fields gathered by profile_info into the EditProfile intent. The booleans
     * are concatenated with "" so they travel as the strings "true" or "false", and profileData
     * goes under the key "profileDate".
     */
    private void setOnClickListener() {
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent n2 = new Intent(Activity_MainProfile.this, EditProfile.class);
                n2.putExtra("user_name", user_name);
                n2.putExtra("cover_img", cover_img);
                n2.putExtra("user_img", user_img);
                n2.putExtra("ph_no", ph_no);
                n2.putExtra("fb_url", fb_url);
                n2.putExtra("tw_url", tw_url);
                n2.putExtra("li_url", li_url);
                n2.putExtra("class_role_name", class_role_name);
                n2.putExtra("isEditCoverPic", isEditCoverPic);
                n2.putExtra("isEditDP", isEditDP);
                n2.putExtra("isEditDPChild", isEditChildDP);
                n2.putExtra("profileDate", profileData);
                n2.putExtra("CanChangeProfileImg", "" + CanChangeProfileImg);
                n2.putExtra("CanChangeCoverImg", "" + CanChangeCoverImg);
                n2.putExtra("CanChangeChildImg", "" + CanChangeChildImg);
                startActivity(n2);
            }
        });
    }

    /**
     * Loads the school rows matching the current school code, lowercased for the lookup. On any
     * exception it shows the server-error toast and school_details stays empty, which logout then
     * sends as an empty code list. It also sets the Edit button's text and colour.
     */
    private void initial_process() {
        /*-----------------getting the row count of school details from database--------------*/
        try {
            if (school_info_db.getRowCount() > 0) {
                school_info_db.LatestData();
                school_details = school_info_db.selectedSchoolDetails(ConstantsResUserVar.SCHOOL_CODE_APP_USER.toLowerCase());
            }
        } catch (Exception e) {
            e.getStackTrace();
            Toast.makeText(activity_mainProfile, Constant.server_error, Toast.LENGTH_SHORT).show();
        }
        done.setText(getResources().getString(R.string.edit));
        done.setTextColor(getResources().getColor(R.color.app_color));
    }

    /**
     * Parses the two preference snapshots and takes the user and school tables from
     * AppController's DatabaseAdapter. It then hides the parent sections for user type 2, makes
     * the logo a back button, and sets up layout managers for both RecyclerViews.
     */
    private void initialiaze() {
        String userDetails = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = new Gson().fromJson(userDetails, BoardLogo.class);
        String schoolDetails = PreferenceUtils.getString("schoolDetails", this);
        schoolInfo = new Gson().fromJson(schoolDetails, Root.class);
        school_arraylist = new ArrayList<>();
        databaseAdapter = ((AppController) getApplication()).getAdapter();
        userInfo_database = databaseAdapter.getUser_info_db_table();
        user_latest_details = new ArrayList<>();
        /*-----------------database init-----------------*/
        school_info_db = databaseAdapter.getSchool_info_db_table();
        school_details = new ArrayList<>();
        /*-----------------getting the row count of userInfo from database--------------*/
        if (userInfo_database.getRowCount() > 0) {
            userInfo_database.LatestData();
            user_latest_details = userInfo_database.updatedDateList();
        }

        main_toolbar_title2.setText(R.string.profile);
        // User type 2 hides six sections: the second info block, father, mother, house, blood
        // group and date of birth.
        if (activeUserDetails.getUserDTL().getUserType() == 2) {//Hide parent related details from profile
            rel_info2.setVisibility(View.GONE);
            rel_father.setVisibility(View.GONE);
            rel_mother.setVisibility(View.GONE);
            rel_house.setVisibility(View.GONE);
            rel_blood.setVisibility(View.GONE);
            rel_dob.setVisibility(View.GONE);
        }
        /*-----------------setting image for logo--------------*/
        logo.setImageResource(R.drawable.back);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets result code 200 before going back, so a caller that started this screen for
                // a result receives it.
                setResult(200, new Intent());
                onBackPressed();
            }
        });
        //----------Setting Adapter of School---------------------------

        adapter = new SchoolBindAdapter(this, school_arraylist);
        previous_school_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // use a linear layout manager
        previous_school_list.setHasFixedSize(true);
        // Nested scrolling is off so the list scrolls along with the outer ScrollView instead of
        // inside it.
        previous_school_list.setNestedScrollingEnabled(false);
        mLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(true);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The previous-schools list uses a vertical layout manager that is not reversed.
        previous_school_list.setLayoutManager(mLayoutManager);

        //----------Setting Adapter of added account---------------------------
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // The added-account list needs its own layout manager instance, since one manager cannot
        // serve two RecyclerViews. Its adapter is attached later by onStart or the receiver.
        recycler_view.setLayoutManager(mLayoutManager);

        recycler_view.setNestedScrollingEnabled(false);
    }

    /**
     * Binds every view, applies the shared typefaces and creates the footer handler for the
     * "footerIndex" extra, which defaults to 0. It also wires the logout, info, scroll-to-top and
     * add-account handlers.
     */
    private void setId() {
        // retrieving the currently selected item number
        int position = getIntent().getIntExtra("footerIndex", 0);
        // setting the selected item number
        FooterClickEvent footerClickEvent = new FooterClickEvent(context, this, position);
        tvAppVersion = findViewById(R.id.tvAppVersion);
        tvAppVersion.setText("v2.1.71 (201)");
        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        main_toolbar_title2.setTypeface(Constant.medium);
        parent_co = (RelativeLayout) findViewById(R.id.parent_co);
        userimg = (CircleImageView) findViewById(R.id.user_img);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        name_profiler2 = (TextView) findViewById(R.id.name_profiler2);
        name_profiler2.setTypeface(Constant.regular);
        name_user = (TextView) findViewById(R.id.name_user);
        bg_imge2 = (CircleImageView) findViewById(R.id.bg_imge2);
        /*dob*/
        dob = (TextView) findViewById(R.id.dob);
        dob.setTypeface(Constant.regular);
        dob_date = (TextView) findViewById(R.id.dob_date);
        dob_date.setTypeface(Constant.regular);
        dob_father = (TextView) findViewById(R.id.dob_father);
        dob_father.setTypeface(Constant.regular);
        dob_mother = (TextView) findViewById(R.id.dob_mother);
        /*dob_end*/
        tv_blood_stu = (TextView) findViewById(R.id.tv_blood_stu);
        tv_house_stu = (TextView) findViewById(R.id.tv_house_stu);
        dob_mother.setTypeface(Constant.regular);
        class_and_section2 = (TextView) findViewById(R.id.class_and_section2);
        class_and_section2.setTypeface(Constant.regular);
        father = (TextView) findViewById(R.id.father);
        father.setTypeface(Constant.regular);
        mother = (TextView) findViewById(R.id.mother);
        mother.setTypeface(Constant.regular);
        subject2 = (TextView) findViewById(R.id.subject);
        subject2.setTypeface(Constant.light);
        username = (TextView) findViewById(R.id.username);
        username.setTypeface(Constant.regular);
        class_and_section = (TextView) findViewById(R.id.class_and_section);
        class_and_section.setTypeface(Constant.regular);
        name_profiler = (TextView) findViewById(R.id.name_profiler);
        name_profiler.setTypeface(Constant.regular);
        mobile = (TextView) findViewById(R.id.mobile);
        mobile.setTypeface(Constant.regular);
        admission = (TextView) findViewById(R.id.admission);
        admission.setTypeface(Constant.regular);
        admission2 = (TextView) findViewById(R.id.admission2);
        admission2.setTypeface(Constant.regular);
        address = (TextView) findViewById(R.id.address);
        address.setTypeface(Constant.regular);
        contact_us = (TextView) findViewById(R.id.contact_us);
        contact_us.setTypeface(Constant.regular);
        admission_date = (TextView) findViewById(R.id.admission_date);
        admission_date.setTypeface(Constant.regular);
        done = (TextView) findViewById(R.id.done);
        bg_imge = (ImageView) findViewById(R.id.bg_imge);
        previous_school_list = findViewById(R.id.previous_school_list);
        tv_logout = findViewById(R.id.tv_logout);
        tv_add_account = findViewById(R.id.tv_add_account);
        recycler_view = findViewById(R.id.recycler_view);
        rl_social_media = findViewById(R.id.rl_social_media);
        tv_fb_url = findViewById(R.id.tv_fb_url);
        tv_tw_url = findViewById(R.id.tv_tw_url);
        tv_li_url = findViewById(R.id.tv_li_url);
        rel_info2 = findViewById(R.id.rel_info2);
        rel_father = findViewById(R.id.rel_father);
        rel_mother = findViewById(R.id.rel_mother);
        rel_blood = findViewById(R.id.rel_blood);
        rel_house = findViewById(R.id.rel_house);
        rel_dob = findViewById(R.id.rel_dob);
        /*------Child's details---------*/
        logo = (ImageView) findViewById(R.id.logo);
        ivSwitchAccInfo = findViewById(R.id.ivSwitchAccInfo);
        tvChildName = findViewById(R.id.tvChildName);
        tvChildClass = findViewById(R.id.tvChildClass);
        tvChildRollNo = findViewById(R.id.tvChildRollNo);
        tvChildAdmissionNo = findViewById(R.id.tvChildAdmissionNo);
        ctvChildPhoto = findViewById(R.id.ctvChildPhoto);
        tvChildDtl = findViewById(R.id.tvChildDtl);
        rlChildDtl = findViewById(R.id.rlChildDtl);
        tvChildDob = findViewById(R.id.tvChildDob);
        rlTransportDetails = findViewById(R.id.rlTransportDetails);

        tvBloodGroup = findViewById(R.id.tvBloodGroup);
        tvHouseName = findViewById(R.id.tvHouseName);
        tvAaadhar = findViewById(R.id.tvAaadhar);
        rel_pen_number = findViewById(R.id.rel_pen_number);
        tv_pen_number = findViewById(R.id.tv_pen_number);
        tvpancard = findViewById(R.id.tvpancard);
        llpannumber = findViewById(R.id.llpannumber);
        tvpannumber = findViewById(R.id.tvpannumber);

        // Runs only when the positive button is pressed. It joins the school codes, for example
        // "a1", "b2" and "c3" become "a1,b2,c3", and calls LogoutUser with them. It then wipes
        // both tables and all preferences and restarts at the school-code screen. The codes are
        // read from the in-memory list, so clearing the tables afterwards does not affect the
        // request.
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                //Yes button clicked
                APIRegisterDevice apiReq = new APIRegisterDevice();
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < school_details.size(); i++) {
                    // A comma goes only before the second and later codes, so no comma leads or
                    // trails.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                        stringBuilder.append(school_details.get(i).getSchoolCode());
                    } else {
                        stringBuilder.append(school_details.get(i).getSchoolCode());
                    }
                }
                apiReq.LogoutUser(1, stringBuilder.toString(), "", "");
                school_info_db.clearDatabase();
                userInfo_database.clearDatabase();
                new PreferenceUtils(getApplicationContext()).deleteSharedPreference();
                Intent intent = new Intent(Activity_MainProfile.this, Activity_School_Code.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot return
                // to screens of the signed-out account.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        };
        tv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout needs the server call, so the confirmation dialog opens only when a
                // network is available; otherwise a snackbar reports the lost connection.
                if (isNetworkAvailable()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.Logout_all).setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();
                } else {
                    Snackbar.make(activity_mainProfile.findViewById(android.R.id.content), Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                }

            }
        });

        ivSwitchAccInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                informationDialog();
            }
        });

        add_p_school = (TextView) findViewById(R.id.add_p_school);
        add_p_school.setTypeface(Constant.medium);
        scroll = (ScrollView) findViewById(R.id.scroll);
        main_toolbar_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the toolbar title scrolls the profile back to the top.
                scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        tv_add_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current school's name, logo and code to the add-account screen.
                // schoolInfo must have been parsed by initialiaze.
                String schoolName = schoolInfo.getSchoolName();
                String schoolLogo = schoolInfo.getLogo();
                String SchoolCode = ConstantsResUserVar.SCHOOL_CODE_APP_USER;

                Intent intent = new Intent(Activity_MainProfile.this, ActivityAddedSchoolListUserName.class);
                intent.putExtra("SchoolName", schoolName);
                intent.putExtra("SchoolLogo", schoolLogo);
                intent.putExtra("schoolCode", SchoolCode);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the loading dialog and requests the profile for the current school code, key, user ID
     * and user type. The callback hides the dialog, then fills the views and fields in one try
     * block. A null body or null profile leaves the screen unchanged, and an exception part-way
     * leaves the fields already set but keeps Edit hidden.
     */
    private void profile_info() {
        showLoadingDialog();
        String url = "https://android.schoolapp.example/api/user/MyProfile?SchCode=" + schoolInfo.getSchoolCode() + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&UserType=" + activeUserDetails.getUserDTL().getUserType();
        Call<MainProfileModel> call = RetrofitAdapter.createService(ApiInterface.class).getAll_profile_info(url);
        call.enqueue(new Callback<MainProfileModel>() {
            @Override
            public void onResponse(@NonNull Call<MainProfileModel> call, @NonNull Response<MainProfileModel> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    try {
                        if (response.body().getProfile() != null) {
                            profileData = new Gson().toJson(response.body().getProfile());
                            // A single random number is appended as a query string to both the
                            // photo and cover URLs. Together with the NO_CACHE policies, this
                            // forces a fresh download on every load so a changed image shows at
                            // once.
                            double random = Math.random();
                            //chk if transport details must be shown
                            rlTransportDetails.setVisibility(response.body().getProfile().isTransModification() ? View.VISIBLE : View.GONE);
                            CanChangeProfileImg = response.body().getProfile().isCanChangeProfileImg();
                            CanChangeCoverImg = response.body().getProfile().isCanChangeCoverImg();
                            // The child-image permission is read only when the profile's own user
                            // type is 2; otherwise it keeps its previous value, which starts as
                            // false.
                            if (response.body().getProfile().getUserType() == 2) {
                                CanChangeChildImg = response.body().getProfile().isCanChangeChildImg();
                            }
                            Picasso.get()
                                    .load("https://files.schoolapp.example:8080/media" + response.body().getProfile().getPhoto() + "?" + random)
                                    .placeholder(Generic.getIcNoProfileBig(context))
                                    .error(Generic.getIcNoProfileBig(context))
                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                    .into(bg_imge2);
                            user_img = response.body().getProfile().getPhoto();
                            // This branch is chosen by the stored user type from preferences, not
                            // by the type in the response.
                            if (activeUserDetails.getUserDTL().getUserType() == 2) {
                                ChildDTL childDetails = new ChildDTL();
                                /*##################Child's details################*/
                                //making visibility visible in staff section
                                tvChildDtl.setVisibility(View.VISIBLE);
                                rlChildDtl.setVisibility(View.VISIBLE);
                                childDetails = response.body().getProfile().getChildDTL();
                                class_role_name = response.body().getProfile().getRoleName();
                                subject2.setText(class_role_name);

                                tvChildName.setText(childDetails.getName());

                                tvChildDob.setText(childDetails.getDOB());

                                tvChildAdmissionNo.setText(childDetails.getAdmissionNo());
                                tvChildClass.setText(childDetails.getClassName());
                                tvChildRollNo.setText(childDetails.getRollNo());
                                tvBloodGroup.setText(childDetails.getBloodGroup());
                                tvHouseName.setText(childDetails.getHouse());
                                tvAaadhar.setText(childDetails.getAadhaarNumber());
                                tvpancard.setText(childDetails.getAadhaarNumber());
                                // Hides the PEN row here, but the shared block below shows it
                                // again whenever the profile itself carries a PEN number.
                                rel_pen_number.setVisibility(View.GONE);
                                // The child's PEN row appears only when the number is non-null;
                                // otherwise it keeps its layout visibility.
                                if (childDetails.getPEN_Number() != null) {
                                    llpannumber.setVisibility(View.VISIBLE);
                                    tvpannumber.setText(childDetails.getPEN_Number());
                                }

                                Picasso.get()
                                        .load("https://files.schoolapp.example:8080/media" + childDetails.getPhoto())
                                        .placeholder(Generic.getIcNoProfileBig(context))
                                        .error(Generic.getIcNoProfileBig(context))
                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                        .into(ctvChildPhoto);
                                /*---------Social media start----*/
                                rl_social_media.setVisibility(View.GONE);
                                fb_url = response.body().getProfile().getSocialMedia().getFacebook();
                                tw_url = response.body().getProfile().getSocialMedia().getTwitter();
                                li_url = response.body().getProfile().getSocialMedia().getLinkedIn();
                                tv_fb_url.setText(!TextUtils.isEmpty(fb_url) ? fb_url : "N/A");
                                tv_tw_url.setText(TextUtils.isEmpty(tw_url) ? "N/A" : tw_url);
                                tv_li_url.setText(TextUtils.isEmpty(li_url) ? "N/A" : li_url);
                                /*---------Social media end------*/
                            } else {
                                /*##################Parent's details################*/
                                if (response.body().getProfile().getClassName() != null) {
                                    // Prefixes the trimmed class name; for example " 5A " becomes
                                    // "Class- 5A". The result is also kept in class_role_name for
                                    // EditProfile.
                                    class_role_name = String.format("%s%s", "Class- ", response.body().getProfile().getClassName().trim());
                                    subject2.setText(class_role_name);
                                }
                                if (response.body().getProfile().getAdmissionNo() != null) {
                                    admission2.setText(response.body().getProfile().getAdmissionNo());
                                }
                                // A null or empty admission date shows "N/A"; any other value is
                                // reformatted by Constant.date_converter2.
                                if (TextUtils.isEmpty(response.body().getProfile().getAdmissionDate())) {
                                    admission_date.setText("N/A");
                                } else {
                                    String date = Constant.date_converter2(response.body().getProfile().getAdmissionDate());
                                    admission_date.setText(date);
                                }
                                if (response.body().getProfile().getMotherName() != null) {
                                    dob_mother.setText(response.body().getProfile().getMotherName());
                                    if (response.body().getProfile().getFrContact() != null) {
                                        String frno = response.body().getProfile().getFrContact();
                                    }
                                    if (response.body().getProfile().getMrContact() != null) {
                                        String mrno = response.body().getProfile().getMrContact();
                                    }
                                    if (response.body().getProfile().getStContact() != null) {
                                        String no = response.body().getProfile().getStContact();
                                    }
                                }
                                // appending school data in arraylist
                                school_arraylist.clear();
                                if (response.body().getProfile().getStudiedIn() != null && response.body().getProfile().getStudiedIn().size() > 0) {
                                    for (int z = 0; z < response.body().getProfile().getStudiedIn().size(); z++) {
                                        // Copies only city, the from and till years, and school
                                        // name into a fresh StudiedIn for the adapter.
                                        StudiedIn studyEntries = new StudiedIn();
                                        studyEntries.setCity(response.body().getProfile().getStudiedIn().get(z).getCity());
                                        studyEntries.setFromYear(response.body().getProfile().getStudiedIn().get(z).getFromYear());
                                        studyEntries.setTillYear(response.body().getProfile().getStudiedIn().get(z).getTillYear());
                                        studyEntries.setSchoolName(response.body().getProfile().getStudiedIn().get(z).getSchoolName());
                                        school_arraylist.add(studyEntries);
                                    }
                                    adapter = new SchoolBindAdapter(Activity_MainProfile.this, school_arraylist);
                                    previous_school_list.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            }


                            // The shared block below runs for both user types.
                            if (response.body().getProfile().getAddress() != null) {
                                address.setText(response.body().getProfile().getAddress());
                            }
                            // Built only from a non-empty contact. For example, country code 91
                            // and contact 9876543210 give "+91-9876543210". When the contact is
                            // empty, ph_no keeps its previous value.
                            if (!TextUtils.isEmpty(response.body().getProfile().getStContact())) {
                                ph_no = String.format("%s%s%s%s", "+", schoolInfo.getCountryCode(), "-", response.body().getProfile().getStContact());
                                mobile.setText(ph_no);
                            }
                            //If contact mob is blank then set contact1
                            String contact = !TextUtils.isEmpty(response.body().getProfile().getContactMob()) ?
                                    response.body().getProfile().getContactMob() :
                                    (response.body().getProfile().getStContact() != null ? response.body().getProfile().getStContact() : "");
                            //Add the other two contacts if available
                            contact += (TextUtils.isEmpty(response.body().getProfile().getFrContact()) ? "" : "\n" + response.body().getProfile().getFrContact()) +
                                    (!TextUtils.isEmpty(response.body().getProfile().getMrContact()) ? "\n" + response.body().getProfile().getMrContact() : "");
                            contact_us.setText(contact);
                            // cover_img changes only for a non-null path. The image below still
                            // loads from the raw value, showing ic_cover_image while loading and
                            // when loading fails.
                            if (response.body().getProfile().getCoverImg() != null) {
                                cover_img = response.body().getProfile().getCoverImg();
                            }
                            Picasso.get()
                                    .load("https://files.schoolapp.example:8080/media" + response.body().getProfile().getCoverImg() + "?" + random)
                                    .placeholder(R.drawable.ic_cover_image)
                                    .error(R.drawable.ic_cover_image)
                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                    .into(bg_imge);
                            // Null fields in this block leave the matching view and field as they
                            // were.
                            if (response.body().getProfile().getName() != null) {
                                user_name = response.body().getProfile().getName();
                                name_profiler.setText(user_name);
                            }
                            if (response.body().getProfile().getPhoto() != null) {
                                user_img = response.body().getProfile().getPhoto();
                            }
                            if (response.body().getProfile().getFatherName() != null) {
                                dob_father.setText(response.body().getProfile().getFatherName());
                            }
                            /*PEN number, blood group and house*/
                            if (response.body().getProfile().getPEN_Number() != null) {
                                rel_pen_number.setVisibility(View.VISIBLE);
                                tv_pen_number.setText(response.body().getProfile().getPEN_Number());
                            }
                            if (response.body().getProfile().getBloodGroup() != null) {
                                tv_blood_stu.setText(response.body().getProfile().getBloodGroup());
                            }
                            if (response.body().getProfile().getHouse() != null) {
                                tv_house_stu.setText(response.body().getProfile().getHouse());
                            }
                            if (response.body().getProfile().getUsername() != null) {
                                // Shown uppercased with an "@" prefix; for example "jdoe" becomes
                                // "@JDOE".
                                username.setText(String.format("%s%s", "@", response.body().getProfile().getUsername().toUpperCase()));
                            }
                            if (response.body().getProfile().getDOB() != null) {
                                String date = Constant.date_converter2(response.body().getProfile().getDOB());
                                // date_converter2 may return null, in which case the date view
                                // keeps its previous text.
                                if (date != null)
                                    dob_date.setText(date);
                            }
                            // The three edit flags change only when UserImgReq is present;
                            // otherwise they keep -1 or their previous values.
                            if (response.body().getProfile().getUserImgReq() != null) {
                                isEditCoverPic = response.body().getProfile().getUserImgReq().getCoverImg();
                                isEditDP = response.body().getProfile().getUserImgReq().getProfileImg();
                                isEditChildDP = response.body().getProfile().getUserImgReq().getChildProfileImg();
                            }
                            // Reached only when the whole parse succeeded, so Edit appears only
                            // once its extras are populated.
                            done.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A network failure hides the loading dialog and shows the server-error toast; the
            // views keep whatever the last successful response set.
            @Override
            public void onFailure(@NonNull Call<MainProfileModel> call, @NonNull Throwable t) {
                Toast.makeText(activity_mainProfile, Constant.server_error, Toast.LENGTH_SHORT).show();
                hideLoadingDialog();
            }
        });
    }

    /**
     * Reuses the terms-and-conditions dialog layout as an information popup. It swaps the heading,
     * hides the intro heading, the reflection heading and the agree button, and shows two
     * explanation strings. The window background is made transparent so the layout's own shape
     * shows.
     */
    private void informationDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        //----Set animation style---
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;

        //---dialog layout----
        dialog.setContentView(R.layout.dialog_leave_term_conditions);

        TextView tvTCHeading = dialog.findViewById(R.id.tvTCHeading);

        tvTCHeading.setText(R.string.information);

        //---close button---
        ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
        TextView tv_tc = dialog.findViewById(R.id.tv_tc);
        TextView tvIntro = dialog.findViewById(R.id.tv_in_heading);
        TextView tvLeaveRfl = dialog.findViewById(R.id.tv_rfl_heading);
        tvIntro.setVisibility(View.GONE);
        tvLeaveRfl.setVisibility(View.GONE);

        SpannableString string = new SpannableString(getString(R.string.switch_account_contact1));
        SpannableString string2 = new SpannableString(getString(R.string.switch_account_contact2));

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        StyleSpan boldSpan2 = new StyleSpan(Typeface.BOLD);

        // Bolds the first 12 characters of the first string. setSpan throws
        // IndexOutOfBoundsException if the string resource is shorter than 12 characters.
        string.setSpan(boldSpan, 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Bolds the first 20 characters of the second string, with the same length requirement.
        string2.setSpan(boldSpan2, 0, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // TextUtils.concat keeps both spans and joins the strings with a blank line between them.
        tv_tc.setText(TextUtils.concat(string, " \n\n", string2));

        Button btnCancel = dialog.findViewById(R.id.btn_agree);
        btnCancel.setVisibility(View.GONE);

        btnCancel.setOnClickListener(view -> {

        });

        //---closing dialog---
        iv_cancel.setOnClickListener(view -> dialog.dismiss());
        //---display the dialog---
        dialog.show();
    }

    /**
     * Layout resource returned to BaseActivity for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_profile;
    }

    /**
     * Left empty; the UI is filled by profile_info's callback instead.
     */
    @Override
    protected void bindDataWithUi() {
    }
}
