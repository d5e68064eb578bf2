/*
 * Shows the signed-in staff member's profile. It reads the active user and school JSON from
 * preferences, fetches the profile over Retrofit, and fills the labels and two images, showing
 * "N/A" for empty fields. A second list shows the accounts kept in the local user table; it is
 * rebuilt on every start and whenever a broadcast with the AASP action arrives. initView sets
 * things up in a fixed order: find views, open the tables and lists, parse the preference data,
 * then attach listeners and the receiver. The page also offers edit, add account, log out of all
 * accounts and an information dialog.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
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

/**
 * Screen activity whose layout comes from getLayoutId and whose setup runs through initView. The
 * other BaseActivity hooks, bindDataWithUi and initListener, are left empty.
 */
public class StaffProfile extends BaseActivity {

    private ImageView logo, rel_bg, ivSwitchAccInfo;
    private CircleImageView rel_bg2, userimg, profile_image;
    private TextView done, add_p_school, marital_st, tv_nationality, tv_religion, doa,
            main_toolbar_title2, contact_us_add, contact_us, email, email_id, dob, dob_date, dob_father, address, dob_mother, doa_date,
            bank_number, tv_pancard, tv_aadhar, f_h_name_t, f_h_number_t, text_p_address, username,
            father, f_h_name, f_h_number, mobile, name_profiler, text_address,
            tv_role_name, name_user, uan_number, class_and_section, class_and_section2, tvAppVersion, tvQualification;
    private RecyclerView recycler_view, previous_school_list;
    private RecyclerView.LayoutManager mLayoutManager, mLayoutManager1;
    private RelativeLayout rl_my_questions, parent_co;
    private RelativeLayout rel;
    /**
     * Values copied from the last successful profile response and forwarded to EditProfile. They
     * stay null until onResponse sets them, so an edit tap before the first load sends nulls.
     */
    private String user_img, cover_img, ph_no, user_name, class_role_name;
    private Context context = StaffProfile.this;
    private ArrayList<UserDTL2> user_latest_details;
    private UserInfo_database userInfo_database;
    private AddedAccountAdapter addedAccountAdapter;
    private School_info_db school_info_db;
    private ArrayList<Root> school_details;
    /**
     * True while broadcastReceiver is registered. onCreateBroadcast checks it so the receiver is
     * not registered twice, and onDestroy checks it so it only unregisters a receiver that was
     * registered.
     */
    private boolean broadCasting;
    private SchoolBindAdapter adapter;
    /**
     * Parsed from the "userDetails" preference in initial_process. profile_info reads the user ID
     * and user type from it to build the request.
     */
    private BoardLogo activeUserDetails;
    protected View view;
    private DatabaseAdapter databaseAdapter;
    private StaffProfile staffProfile = StaffProfile.this;
    /**
     * School record parsed from the "schoolDetails" preference. The add-account button forwards
     * its name, logo and code.
     */
    private Root schoolInfo;
    /**
     * -1 means the server has not yet sent image-request flags. profile_info overwrites both only
     * when getUserImgReq is non-null, so otherwise -1 is what EditProfile receives.
     */
    private int isEditCoverPic = -1, isEditDP = -1;
    /**
     * Broadcast action the receiver listens for. Only intents whose action equals this exact
     * string trigger a refresh of the account list.
     */
    public static String AASP = "ActivityAddedSchoolListPassword";


    /**
     * Only the edit button ("done") is wired here. It is hidden in onStart and shown again only
     * after a successful profile load, so these extras normally hold server values.
     */
    private void setOnClickListener() {
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(StaffProfile.this, EditProfile.class);
                i.putExtra("user_name", user_name);
                i.putExtra("cover_img", cover_img);
                i.putExtra("user_img", user_img);
                i.putExtra("ph_no", ph_no);
                i.putExtra("class_role_name", class_role_name);
                i.putExtra("isEditCoverPic", isEditCoverPic);
                i.putExtra("isEditDP", isEditDP);
                // The booleans are sent as strings, so a profile that allows changes arrives as
                // "true" and any other value as "false". The child-image flag is always an empty
                // string on this screen.
                i.putExtra("CanChangeProfileImg", CanChangeProfileImg + "");
                i.putExtra("CanChangeCoverImg", CanChangeCoverImg + "");
                i.putExtra("CanChangeChildImg", "");
                startActivity(i);
            }
        });
    }

    /**
     * Must run after initialiaze: it uses userInfo_database, school_info_db and the done view,
     * which would be null earlier.
     */
    private void initial_process() {
        String userDetails = PreferenceUtils.getString("userDetails", this);
        // Gson returns null for a missing or null preference string, and profile_info would then
        // fail when it dereferences activeUserDetails.
        activeUserDetails = new Gson().fromJson(userDetails, BoardLogo.class);
        String schoolDetails = PreferenceUtils.getString("schoolDetails", this);
        schoolInfo = new Gson().fromJson(schoolDetails, Root.class);


        try {
            // When the user table has rows, stores ConstantsResUserVar.NAME_DATABASE under the
            // "short_name" key. Any exception from the table is swallowed, and this step is
            // skipped.
            if (userInfo_database.getRowCount() > 0) {
                name_user.setTypeface(Constant.medium);
                PreferenceUtils.setString("short_name", ConstantsResUserVar.NAME_DATABASE, context);
            }

        } catch (Exception e) {
        }

        try {
            // Loads the stored school rows into school_details. The logout handler later joins
            // their codes, so if this fails or the table is empty, logout sends an empty code
            // list.
            if (school_info_db.getRowCount() > 0) {
                school_info_db.LatestData();
                school_details = school_info_db.updatedDateList();
            }

        } catch (Exception e) {
        }
        done.setText(getResources().getString(R.string.edit));
        done.setTextColor(getResources().getColor(R.color.app_color));
        done.setTextSize(15);
        done.setTypeface(Constant.regular);


    }

    /**
     * Order matters here. setId finds the views that the later steps touch, initialiaze creates
     * the table handles that initial_process reads, and the listeners need the state those steps
     * leave behind.
     */
    @Override
    protected void initView() {
        setId();
        initialiaze();
        initial_process();
        setOnClickListener();
        onCreateBroadcast();
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.staff_profile;
    }

    /**
     * Runs on every start, not just the first one, so returning from add-account or EditProfile
     * reloads both the account list and the profile. done is hidden until the new response
     * arrives.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (userInfo_database.getRowCount() > 0) {
            userInfo_database.LatestData();
            user_latest_details = userInfo_database.updatedDateList();
            // A new adapter is built around the freshly loaded list each time, rather than the old
            // one being updated. The activity is passed so the adapter can call back into this
            // screen.
            addedAccountAdapter = new AddedAccountAdapter(context, user_latest_details,
                    staffProfile);
            recycler_view.setAdapter(addedAccountAdapter);
        }
        done.setVisibility(View.GONE);

        profile_info();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Gets both table handles from the shared DatabaseAdapter held by AppController and prepares
     * the lists. The previous-school list is bound to school_arraylist, which is empty here and is
     * not filled anywhere in this class.
     */
    private void initialiaze() {
        school_arraylist = new ArrayList<>();
        databaseAdapter = ((AppController) getApplication()).getAdapter();
        userInfo_database = databaseAdapter.getUser_info_db_table();
        user_latest_details = new ArrayList<>();
        school_info_db = databaseAdapter.getSchool_info_db_table();
        school_details = new ArrayList<>();

        if (userInfo_database.getRowCount() > 0) {
            userInfo_database.LatestData();
            user_latest_details = userInfo_database.updatedDateList();
        }

        main_toolbar_title2.setText(R.string.profile);
        logo.setImageResource(R.drawable.back);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result code 200 is set before leaving, so a caller that started this screen
                // for a result receives 200 with an empty intent.
                setResult(200, new Intent());
                onBackPressed();
            }
        });
        adapter = new SchoolBindAdapter(this, school_arraylist);
        previous_school_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        previous_school_list.setHasFixedSize(true);
        previous_school_list.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // This reversed manager is never attached. previous_school_list uses mLayoutManager and
        // the account list uses the vertical, non-reversed mLayoutManager1.
        linearLayoutManager.setReverseLayout(true);
        mLayoutManager = new LinearLayoutManager(this);
        previous_school_list.setLayoutManager(mLayoutManager);
        mLayoutManager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycler_view.setLayoutManager(mLayoutManager1);
        // Both lists sit inside the ScrollView, so nested scrolling is turned off and the outer
        // scroll view moves them as a whole.
        recycler_view.setNestedScrollingEnabled(false);

    }

    private ArrayList<StudiedIn> school_arraylist;


    @Override
    protected void onDestroy() {
        // Unregisters only when the flag says registration happened, because unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        if (broadCasting) {
            unregisterReceiver(broadcastReceiver);
            broadCasting = false;
        }
        super.onDestroy();
    }

    /**
     * Registers the account-list receiver once per activity instance. On API 33 and above it is
     * registered as not exported, so only broadcasts from this app's own package reach it. A
     * SecurityException during registration is caught, and the screen carries on.
     */
    protected void onCreateBroadcast() {
        try {
            if (!broadCasting) {
                // The flag is set before the registerReceiver call, so it is already true when
                // registration is attempted.
                broadCasting = true;
                final IntentFilter intentFilter = new IntentFilter();

                intentFilter.addAction(AASP);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(broadcastReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
                } else
                    registerReceiver(broadcastReceiver, intentFilter);
            }
        } catch (SecurityException e) {
            e.getStackTrace();
        }
    }

    /**
     * Reacts to the AASP action by re-reading the user table and replacing the account adapter.
     * This keeps the list current when accounts change while this screen is alive but not
     * restarted.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // The inner if has no braces but is the only statement of the outer one. The table is
            // read only for a non-null intent whose action is exactly AASP.
            if (intent != null && intent.getAction() != null && intent.getAction().equals(AASP))
                if (userInfo_database.getRowCount() > 0) {
                    userInfo_database.LatestData();
                    user_latest_details = userInfo_database.updatedDateList();
                    addedAccountAdapter = new AddedAccountAdapter(context, user_latest_details,
                            staffProfile);
                    recycler_view.setAdapter(addedAccountAdapter);
                }

        }
    };

    private void setId() {
        // The footer index extra defaults to 0 when the launching intent does not carry one.
        new FooterClickEvent(context, StaffProfile.this, getIntent().getIntExtra("footerIndex", 0));
        tvAppVersion = findViewById(R.id.tvAppVersion);
        tvAppVersion.setText("v2.1.71 (201)");
        main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
        main_toolbar_title2.setTypeface(Constant.medium);
        parent_co = findViewById(R.id.parent_co);
        userimg = findViewById(R.id.user_img);
        profile_image = findViewById(R.id.profile_image);
        name_user = findViewById(R.id.name_user);
        tv_role_name = findViewById(R.id.tv_role_name);
        rel_bg = findViewById(R.id.bg_imge);
        rel_bg2 = findViewById(R.id.bg_imge2);
        dob = findViewById(R.id.dob);
        dob_date = findViewById(R.id.dob_date);
        dob_father = findViewById(R.id.doj);
        dob_mother = findViewById(R.id.doj_date);
        class_and_section2 = findViewById(R.id.gender);
        father = findViewById(R.id.sex);
        f_h_name = findViewById(R.id.f_h_name);
        f_h_number = findViewById(R.id.f_h_number);
        username = findViewById(R.id.username);
        f_h_name_t = findViewById(R.id.f_h_name_t);
        f_h_number_t = findViewById(R.id.f_h_number_t);
        marital_st = findViewById(R.id.marital_st);
        doa = findViewById(R.id.doa);
        doa_date = findViewById(R.id.doa_date);
        text_p_address = findViewById(R.id.text_p_address);
        name_profiler = findViewById(R.id.name_profiler);
        mobile = findViewById(R.id.mobile);
        address = findViewById(R.id.address);
        text_address = findViewById(R.id.text_address);
        contact_us = findViewById(R.id.contact_us);
        contact_us_add = findViewById(R.id.contact_us_add);
        email = findViewById(R.id.email);
        tv_nationality = findViewById(R.id.tv_nationality);
        tv_religion = findViewById(R.id.tv_religion);
        uan_number = findViewById(R.id.uan_number);
        bank_number = findViewById(R.id.bank_number);
        tv_aadhar = findViewById(R.id.tv_aadhar);
        tv_pancard = findViewById(R.id.tv_pancard);
        email_id = findViewById(R.id.email_id);
        TextView add_account = findViewById(R.id.tv_add_account);
        recycler_view = findViewById(R.id.recycler_view);
        done = findViewById(R.id.done);
        tvQualification = findViewById(R.id.tvQualification);
        previous_school_list = findViewById(R.id.previous_school_list);
        TextView tv_log_out = findViewById(R.id.tv_logout);
        rl_my_questions = findViewById(R.id.rl_my_questions);
        logo = findViewById(R.id.logo);
        ivSwitchAccInfo = findViewById(R.id.ivSwitchAccInfo);
        // One listener serves both dialog buttons. which is BUTTON_POSITIVE for "Yes" and
        // BUTTON_NEGATIVE for "No", and "No" only closes the dialog.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        APIRegisterDevice apiRegisterDevice = new APIRegisterDevice();

                        StringBuilder boardNames = new StringBuilder();

                        // Joins every stored school code with commas and no spaces. For example,
                        // codes A1 and B2 give "A1,B2", a single code gives just that code, and an
                        // empty school_details gives "".
                        for (int i = 0; i < school_details.size(); i++) {

                            if (boardNames.length() > 0) {
                                boardNames.append(",").append(school_details.get(i).getSchoolCode());
                            } else {
                                boardNames.append(school_details.get(i).getSchoolCode());
                            }
                        }
                        // The logout request is built from in-memory school_details, so it is
                        // issued before the tables and preferences below are cleared.
                        apiRegisterDevice.LogoutUser(1, boardNames.toString(), "", "");

                        // Wipes local state in this order: school table, user table, then all
                        // shared preferences. Afterwards the app holds no active user or school.
                        school_info_db.clearDatabase();
                        userInfo_database.clearDatabase();
                        new PreferenceUtils(getApplicationContext()).deleteSharedPreference();
                        Intent intent = new Intent(StaffProfile.this, Activity_School_Code.class);
                        // CLEAR_TASK together with NEW_TASK drops the whole back stack, so Back
                        // cannot return to screens of the logged-out accounts.
                        intent.setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        );
                        startActivity(intent);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:

                        break;

                }
            }
        };


        tv_log_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out needs the network, so with no connection a Snackbar is shown and no
                // dialog appears.
                if (!isNetworkAvailable()) {
                    Snackbar.make(findViewById(android.R.id.content), Constant.INTERNET_CONNECTION,
                            Snackbar.LENGTH_LONG).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // Nothing is cleared until "Yes" is pressed in this confirmation.
                    builder.setMessage(R.string.Logout_all).setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();

                }
            }
        });

        ivSwitchAccInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                informationDialog();
            }
        });


        add_p_school = findViewById(R.id.add_p_school);
        add_p_school.setTypeface(Constant.medium);
        scroll = findViewById(R.id.scroll);
        // Tapping the toolbar title scrolls the profile back to the top.
        main_toolbar_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        // Forwards the current school's name, logo and code so the next screen can add another
        // account for the same school. It reads schoolInfo, which initial_process parsed from
        // preferences.
        add_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String schoolName = schoolInfo.getSchoolName();
                String schoolLogo = schoolInfo.getLogo();
                String schoolCode = schoolInfo.getSchoolCode();


                Intent intent = new Intent(StaffProfile.this, ActivityAddedSchoolListUserName.class);
                intent.putExtra("SchoolName", schoolName);
                intent.putExtra("SchoolLogo", schoolLogo);
                intent.putExtra("schoolCode", schoolCode);
                startActivity(intent);

            }
        });

    }


    private ScrollView scroll;

    /**
     * Joins the non-empty parts with single spaces and skips null or empty ones, so no double or
     * trailing spaces appear. For example, ("Dr", "A", null, "B") gives "Dr A B", and all-empty
     * input gives "".
     */
    private static String joinNameParts(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) sb.append(" ");
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * Copied from the profile response and passed to EditProfile as strings. Both are false until
     * a successful load.
     */
    private boolean CanChangeProfileImg, CanChangeCoverImg;

    /**
     * Shows the loading dialog and requests the profile for the active user, using the school
     * code, key, user ID and user type. Every outcome hides the dialog first. Any null body,
     * non-zero error code, missing profile or network failure ends in the same server-error toast
     * and leaves the labels unchanged.
     */
    private void profile_info() {
        showLoadingDialog();
        final String profile_info_one = "https://portal.school-app.example/api/user/MyProfile?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&UserType=" + activeUserDetails.getUserDTL().getUserType();
        RetrofitAdapter.createService(ApiInterface.class).getAll_profile_info(profile_info_one).enqueue(new Callback<MainProfileModel>() {
            @Override
            public void onResponse(Call<MainProfileModel> call, Response<MainProfileModel> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        if (response.body().getProfile() != null) {
                            if (TextUtils.isEmpty(response.body().getProfile().getMobile())) {
                                ph_no = "";
                            } else {
                                ph_no = response.body().getProfile().getMobile();
                            }
                            mobile.setText(ph_no);
                            // Title, first, middle and last names are joined with joinNameParts,
                            // so missing parts leave no gaps. The result is shown and later passed
                            // to EditProfile.
                            user_name = joinNameParts(response.body().getProfile().getTitle(), response.body().getProfile().getFName(), response.body().getProfile().getMName(), response.body().getProfile().getLName());

                            // A non-empty username is shown upper-cased with a leading "@", and an
                            // empty one as "N/A".
                            username.setText(TextUtils.isEmpty(response.body().getProfile().getUsername()) ? "N/A" : String.format("%s%s", "@", response.body().getProfile().getUsername().toUpperCase()));
                            CanChangeProfileImg = response.body().getProfile().isCanChangeProfileImg();
                            CanChangeCoverImg = response.body().getProfile().isCanChangeCoverImg();
                            name_profiler.setText(user_name);
                            class_role_name = response.body().getProfile().getDesignation();
                            // Non-empty dates go through Constant.date_converter2 before display,
                            // and empty ones show "N/A". The same rule is used for anniversary and
                            // joining dates.
                            dob_date.setText(TextUtils.isEmpty(response.body().getProfile().getDOB()) ? "N/A" : Constant.date_converter2(response.body().getProfile().getDOB()));
                            tvQualification.setText(TextUtils.isEmpty(response.body().getProfile().getQualification()) ? "N/A" : response.body().getProfile().getQualification());
                            // random query parameter keeps the images from being served from a cache
                            double i2 = Math.random();
                            // The image and cover_img are updated only when the server sends a
                            // path. A null path keeps the current picture and the value from an
                            // earlier load. The same shared random suffix is used for both images.
                            if (response.body().getProfile().getCoverImg() != null) {
                                Picasso.get()
                                        .load("https://media.school-app.example:8080/files" + response.body().getProfile().getCoverImg() + "?" + i2)
                                        .placeholder(Generic.getIcNoCoverPhoto(context))
                                        .error(Generic.getIcNoCoverPhoto(context))
                                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                                        .into(rel_bg);
                                cover_img = response.body().getProfile().getCoverImg();
                            }

                            if (response.body().getProfile().getPhoto() != null) {
                                user_img = response.body().getProfile().getPhoto();
                                Picasso.get()
                                        .load("https://media.school-app.example:8080/files" + response.body().getProfile().getPhoto() + "?" + i2)
                                        .placeholder(Generic.getIcNoProfileBig(context))
                                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                                        .error(Generic.getIcNoProfileBig(context))
                                        .into(rel_bg2);
                            }
                            text_address.setText(TextUtils.isEmpty(response.body().getProfile().getAddress()) ? "N/A" : response.body().getProfile().getAddress());
                            tv_role_name.setText(TextUtils.isEmpty(response.body().getProfile().getDesignation()) ? "N/A" : response.body().getProfile().getDesignation());
                            marital_st.setText(TextUtils.isEmpty(response.body().getProfile().getMaritalStatus()) ? "N/A" : response.body().getProfile().getMaritalStatus());
                            doa_date.setText(TextUtils.isEmpty(response.body().getProfile().getDOAnniversary()) ? "N/A" : Constant.date_converter2(response.body().getProfile().getDOAnniversary()));
                            father.setText(TextUtils.isEmpty(response.body().getProfile().getGender()) ? "N/A" : response.body().getProfile().getGender());

                            // Chooses the labels for the relative fields. An isSpouseName flag
                            // gives spouse labels. Otherwise a Female profile gets spouse labels
                            // only when the status is "Married", and a non-Female profile gets
                            // father labels. The comparisons are case-sensitive.
                            if (response.body().getProfile().isSpouseName()) {
                                f_h_name.setText("Spouse Name");
                                f_h_number.setText("Spouse Contact Nos.");
                            } else if ("Female".equals(response.body().getProfile().getGender())) {
                                if ("Married".equals(response.body().getProfile().getMaritalStatus())) {
                                    f_h_name.setText("Spouse Name");
                                    f_h_number.setText("Spouse Contact Nos.");
                                }
                            } else if ("Female".equals(response.body().getProfile().getGender())) {
                                f_h_name.setText("Father Name");
                                f_h_number.setText("Father Contact Nos.");
                            } else {
                                f_h_name.setText("Father Name");
                                f_h_number.setText("Father Contact Nos.");
                            }

                            f_h_name_t.setText(TextUtils.isEmpty(response.body().getProfile().getFatherHusbandName()) ? "N/A" : response.body().getProfile().getFatherHusbandName());
                            f_h_number_t.setText(TextUtils.isEmpty(response.body().getProfile().getFatherHusbandMob()) ? "N/A" : response.body().getProfile().getFatherHusbandMob());
                            tv_aadhar.setText(TextUtils.isEmpty(response.body().getProfile().getAadharCardNo()) ? "N/A" : response.body().getProfile().getAadharCardNo());
                            tv_pancard.setText(TextUtils.isEmpty(response.body().getProfile().getPAN_Number()) ? "N/A" : response.body().getProfile().getPAN_Number());
                            tv_nationality.setText(TextUtils.isEmpty(response.body().getProfile().getNationality()) ? "N/A" : response.body().getProfile().getNationality());
                            tv_religion.setText(TextUtils.isEmpty(response.body().getProfile().getReligion()) ? "N/A" : response.body().getProfile().getReligion());
                            uan_number.setText(TextUtils.isEmpty(response.body().getProfile().getUAN_Number()) ? "N/A" : response.body().getProfile().getUAN_Number());
                            bank_number.setText(TextUtils.isEmpty(response.body().getProfile().getBankAccountNumber()) ? "N/A" : response.body().getProfile().getBankAccountNumber());
                            dob_mother.setText(TextUtils.isEmpty(response.body().getProfile().getDOJ()) ? "N/A" : Constant.date_converter2(response.body().getProfile().getDOJ()));
                            text_p_address.setText(TextUtils.isEmpty(response.body().getProfile().getP_Address()) ? "N/A" : response.body().getProfile().getP_Address());
                            email_id.setText(!TextUtils.isEmpty(response.body().getProfile().getEmailID()) ? response.body().getProfile().getEmailID() : "N/A");
                            // Shows the own number followed, each on its own line, by the father
                            // or husband number and the emergency number. Empty ones are left out,
                            // so with no extras only ph_no appears, with no blank lines.
                            contact_us_add.setText(ph_no +
                                    (TextUtils.isEmpty(response.body().getProfile().getFatherHusbandMob()) ? "" : "\n" + response.body().getProfile().getFatherHusbandMob()) +
                                    (TextUtils.isEmpty(response.body().getProfile().getEmergencyContactNo()) ? "" : "\n" + response.body().getProfile().getEmergencyContactNo()));
                            // The edit button appears only here, after a successful load has
                            // filled the values it forwards.
                            done.setVisibility(View.VISIBLE);

                            if (response.body().getProfile().getUserImgReq() != null) {
                                isEditCoverPic = response.body().getProfile().getUserImgReq().getCoverImg();
                                isEditDP = response.body().getProfile().getUserImgReq().getProfileImg();
                            }

                        } else {
                            Toast.makeText(staffProfile, Constant.server_error, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(staffProfile, Constant.server_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(staffProfile, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MainProfileModel> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(staffProfile, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds an untitled dialog with a transparent background from the terms layout and reuses it
     * as an information panel. Both sub-headings and the agree button are hidden, so the close
     * icon or the system back action is the way out.
     */
    private void informationDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.dialog_leave_term_conditions);
        TextView tvTCHeading = dialog.findViewById(R.id.tvTCHeading);
        tvTCHeading.setText(R.string.information);
        ImageView tvCancelIc = dialog.findViewById(R.id.iv_cancel);
        TextView tvTc = dialog.findViewById(R.id.tv_tc);
        TextView tvIn = dialog.findViewById(R.id.tv_in_heading);
        TextView tvRfl = dialog.findViewById(R.id.tv_rfl_heading);
        tvIn.setVisibility(View.GONE);
        tvRfl.setVisibility(View.GONE);


        Spannable tvInContact = new SpannableString(getString(R.string.switch_account_contact1));
        Spannable tvRflContact = new SpannableString(getString(R.string.switch_account_contact2));

        StyleSpan boldInProfileSpan = new StyleSpan(Typeface.BOLD);

        StyleSpan boldRflProfileSpan = new StyleSpan(Typeface.BOLD);

        // bold the leading heading part of each message
        tvInContact.setSpan(boldInProfileSpan, 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRflContact.setSpan(boldRflProfileSpan, 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The two styled messages are joined with a space and a blank line. TextUtils.concat keeps
        // the bold spans, which plain String concatenation would drop.
        tvTc.setText(TextUtils.concat(tvInContact, " \n\n", tvRflContact));
        Button ok_btn = dialog.findViewById(R.id.btn_agree);
        ok_btn.setVisibility(View.GONE);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvCancelIc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
