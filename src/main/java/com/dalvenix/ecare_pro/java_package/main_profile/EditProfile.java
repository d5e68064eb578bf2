/*
 * Screen where the signed-in user views and edits their profile: username, mobile number, three
 * social URLs, and the cover, own profile and child profile photos. initView runs the setup steps
 * in a fixed order; intent extras supply the current values, approval states and permission flags,
 * and the views are set from them. Photo edits go from a picker tap, through onActivityResult
 * (which stores the file and its bytes by target), to hitUploadProfileApi, which on HTTP 201 turns
 * the target's badge to pending. A username is checked on Enter and saved by its tick icon. A
 * mobile number is checked on Enter; its tick sends a four-digit code by SMS, collects it in a
 * four-box dialog, and saves the number only when the code matches the one kept in preferences.
 */
package com.dalvenix.ecare_pro.java_package.main_profile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.ConstantResponseURL;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.database.AppController;
import com.dalvenix.ecare_pro.database.DatabaseAdapter;
import com.dalvenix.ecare_pro.database.School_info_db;
import com.dalvenix.ecare_pro.database.UserInfo_database;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.board.MenuListModel;
import com.dalvenix.ecare_pro.java_package.login.UserDTL2;
import com.dalvenix.ecare_pro.java_package.main_profile.change_password.ActivityChangePassword;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.dalvenix.ecare_pro.model_class.LoginModel.Menu;
import com.dalvenix.ecare_pro.model_class.LoginModel.UserName_Model;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener (username, mobile and back icons) and as the TextWatcher for the
 * four code boxes of the SMS dialog, so onTextChanged and afterTextChanged only run once
 * sendOtp_dialog has assigned ed1 to ed4.
 */
public class EditProfile extends BaseActivity implements View.OnClickListener, TextWatcher {

    String img_Decodable_Str;
    /**
     * Photo-target flags: each picker tap sets one of these to 1 and the other two to 0.
     * onActivityResult tests them in the order cover, profile, child to decide which preview and
     * which upload field receive the picked image.
     */
    int ivProfileEdit, ivProfileEditCh, ivCoverEdit;
    /**
     * The cover pair is filled from rel_bg's measured size on its first pre-draw pass; until then
     * the fields hold 0.
     */
    int ivProfilePicWidth, ivProfilePicHeight, ivCoverPicWidth, ivCoverPicHeight;
    Bitmap bitmapImageGallery;
    /**
     * Views bound by ButterKnife.bind in initView, so they are null until that call; setId later
     * looks up some of the same ids again, which yields the same view objects.
     */
    @BindView(R.id.ctv_change_password)
    CustomTextView ctv_change_password;
    @BindView(R.id.cover_pic)
    ImageView cover_pic;
    @BindView(R.id.cover_pic_ok)
    ImageView cover_pic_ok;
    @BindView(R.id.iv_profile_pic_ok)
    ImageView iv_profile_pic_ok;
    @BindView(R.id.iv_profile_pic_ok_ch)
    ImageView iv_profile_pic_ok_ch;
    @BindView(R.id.iv_profile_pic_edit)
    ImageView iv_profile_pic_edit;
    @BindView(R.id.iv_profile_pic_edit_ch)
    ImageView iv_profile_pic_edit_ch;
    @BindView(R.id.et_fb_url)
    EditText et_fb_url;
    @BindView(R.id.iv_edit_fb_url)
    ImageView iv_edit_fb_url;
    @BindView(R.id.iv_edit_fb_url_cross)
    ImageView iv_edit_fb_url_cross;
    @BindView(R.id.iv_edit_fb_url_right)
    ImageView iv_edit_fb_url_right;
    @BindView(R.id.et_tw_url)
    EditText et_tw_url;
    @BindView(R.id.iv_edit_tw_url)
    ImageView iv_edit_tw_url;
    @BindView(R.id.iv_edit_tw_url_cross)
    ImageView iv_edit_tw_url_cross;
    @BindView(R.id.iv_edit_tw_url_right)
    ImageView iv_edit_tw_url_right;
    @BindView(R.id.et_linkdin_url)
    EditText et_linkdin_url;
    @BindView(R.id.iv_edit_linkdin_url)
    ImageView iv_edit_linkdin_url;
    @BindView(R.id.iv_edit_linkdin_url_cross)
    ImageView iv_edit_linkdin_url_cross;
    @BindView(R.id.iv_edit_linkdin_url_right)
    ImageView iv_edit_linkdin_url_right;
    @BindView(R.id.tv_profile_status)
    TextView tv_profile_status;
    @BindView(R.id.tv_profile_status_ch)
    TextView tv_profile_status_ch;
    /**
     * Index of the social field whose save is in flight: 0 and 1 pick the first two endpoints and
     * any other value the third. The response callback reads this field, not its own argument, so
     * it always acts on the most recent request.
     */
    int socialMediaSelectedId = -1;
    private TextView username_edit_ch;
    private TextView tv_role_name;
    private TextView tv_role_name_ch;
    private TextView tv_role_mobile;
    private TextView tv_class;
    private RelativeLayout rvChild;
    private CircleImageView rel_bg2;
    private RecyclerView menu_recyclerview;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter adapter_recycle;
    private RecyclerView.Adapter adapter;
    private TextView username_edit, validation;
    private TextView name_profiler;
    private TextView mobile;
    private EditText user_name_edit;
    private EditText user_name_edit2;
    /**
     * Current username in upper case, shown with an "@" prefix; verifyUsernameOnly compares typed
     * text against it without regard to case, and edit_username replaces it after a successful
     * save.
     */
    private String username_profile;
    /**
     * Mobile number taken from the "ph_no" extra; verify_mobile_number rejects a typed value equal
     * to it, and it fills the mobile edit field at start.
     */
    private String mobile_profile_;
    private CircleImageView bg_imge_ch2;
    private TextView name_user;
    private LinearLayout rel_user_name_edit;
    private RelativeLayout rel_mobile_edit;
    /**
     * Typed username with every "@" removed; this stripped form is the value sent to the server
     * and written to the local user table.
     */
    private String username_;
    private RelativeLayout rel_main2;
    private ImageView edit_mob, edit_mob_right, logo;
    private ImageView edit_username;
    private ImageView edit_username_right;
    private CircleImageView profile_image;
    private TextView terms_text, terms, main_toolbar_title2;
    private RelativeLayout parent_co;
    /**
     * Raw text last read by verifyUsernameOnly or verify_mobile_number; both write it.
     * generate_otp copies it into phone, so the number sent is whatever the most recent of those
     * two checks read.
     */
    private String ener_username_lenght;
    /**
     * The four one-character code boxes of the SMS dialog; they stay null until sendOtp_dialog
     * runs and are replaced each time the dialog is built again.
     */
    private EditText ed1, ed2, ed3, ed4;
    private String phone;
    private RelativeLayout rel;
    private CircleImageView userimg;
    private RelativeLayout rel_main1;
    private ImageView edit_mob_disable, edit_username_disable;
    private String otp, code1, code2, code3, code4;
    private String image_path;
    private String photoPath;
    private Context context = this;
    /**
     * Database adapter from the Application object; initialize uses it to reach the user-info and
     * school-info tables.
     */
    private DatabaseAdapter databaseAdapter;
    UserInfo_database userInfo_database;
    /**
     * Rows from the user-info table, refreshed in initialize and after a username save;
     * edit_username reads the user name id from index 0, so at least one row must be present
     * before that call.
     */
    private ArrayList<UserDTL2> user_latest_details;
    ArrayList<MenuListModel> menu_arraylist;
    ArrayList<Menu> menu_arraylist_moduleid;
    private BoardLogo activeUserDetails;
    School_info_db school_info_db;
    /**
     * Rows from the school-info table, loaded in setLayout; generateOTP reads the SMS provider id
     * and country code from index 0.
     */
    private ArrayList<Root> school_details;
    private boolean callForCamera = false;
    private static final int DIALOG_LOADING = 1;
    /**
     * Request code used when takePicFromCamera starts the gallery picker.
     */
    private static int RESULT_LOAD = 1;
    /**
     * Set when a picker is opened for that target and cleared when its upload returns HTTP 201.
     */
    private boolean profileIsEditMode, profileIsEditModeCh, coverIsEditmode;
    private static File imagePath;
    private static final int MY_PERMISSIONS_REQUEST_Camera = 200;
    /**
     * Files of the picked images, one per target; each stays null until a picker result for that
     * target arrives, and hitUploadProfileApi sends the one matching its type argument.
     */
    private File finalCoverFile, finalProfileFile, finalProfileFileCh;
    /**
     * Approval states read from the intent, -1 when absent: 1 shows a pending badge and hides the
     * edit icon, 2 shows a rejected badge and keeps the icon, any other value hides the badge.
     */
    private int isEditCoverPic = -1, isEditDP = -1, isEditChildDP = -1;
    private ImageView rel_bg;
    private TextView tv_cover_piv_status;
    private ScrollView scrollView;
    private String finalPath;
    /**
     * Full byte contents of the picked files, read in onActivityResult; Task_TurnoutPost builds
     * its multipart body from coverImgByte and profileImgByte.
     */
    byte[] coverImgByte,profileImgByte,profileImgByteCh;
    /**
     * Intent strings compared with "true" without regard to case in initialize; equalsIgnoreCase
     * is called on each one, so the launching intent has to supply all three extras.
     */
    private String CanChangeProfileImg, CanChangeCoverImg, CanChangeChildImg;


    /**
     * The order of these calls matters: views must be bound and looked up, and the user details
     * and intent flags read, before initialize uses them; setLayout loads the school rows that the
     * SMS request needs later.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        String userDetails = PreferenceUtils.getString("userDetails", EditProfile.this);
        // User details stored in preferences as JSON; initialize branches on
        // getUserDTL().getUserType() of this object, so the stored JSON has to parse to a non-null
        // value.
        activeUserDetails = new Gson().fromJson(userDetails, BoardLogo.class);
        setId();
        getvalue();
        hide();
        initialize();
        setInitial_process();
        setOnclickListener();
        setLayout();
    }

    /**
     * Reads the photo states and permission strings from the launching intent; note that the child
     * state uses the key "isEditDPChild".
     */
    private void getvalue() {
        Intent i = getIntent();
        isEditCoverPic = i.getIntExtra("isEditCoverPic", -1);
        isEditDP = i.getIntExtra("isEditDP", -1);
        isEditChildDP = i.getIntExtra("isEditDPChild", -1);
        CanChangeProfileImg = i.getStringExtra("CanChangeProfileImg");
        CanChangeCoverImg = i.getStringExtra("CanChangeCoverImg");
        CanChangeChildImg = i.getStringExtra("CanChangeChildImg");
    }

    /**
     * Looks up the views that are not bound by ButterKnife, applies the shared typefaces to the
     * profile labels, and turns the toolbar title into a scroll-to-top control.
     */
    private void setId() {
        rel_bg = (ImageView) findViewById(R.id.bg_imge);
        rel_bg2 = findViewById(R.id.bg_imge2);
        bg_imge_ch2 = findViewById(R.id.bg_imgeCh);
        username_edit_ch = findViewById(R.id.name_profiler_ch);
        tv_role_name_ch = findViewById(R.id.tv_role_name_ch);
        tv_role_mobile = findViewById(R.id.mobile_ch);
        tv_class = findViewById(R.id.username_ch);
        rvChild = findViewById(R.id.rvChild);
        tv_role_name = findViewById(R.id.tv_role_name);
        tv_role_name.setTypeface(Constant.light);
        username_edit = findViewById(R.id.username);
        username_edit.setTypeface(Constant.light);
        name_profiler = findViewById(R.id.name_profiler);
        name_profiler.setTypeface(Constant.regular);
        mobile = findViewById(R.id.mobile);
        mobile.setTypeface(Constant.regular);
        user_name_edit = findViewById(R.id.user_name_edit);
        user_name_edit2 = findViewById(R.id.user_name_edit2);
        terms_text = findViewById(R.id.terms_text);
        terms = findViewById(R.id.terms);
        main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
        parent_co = findViewById(R.id.parent_co);
        userimg = findViewById(R.id.user_img);
        profile_image = findViewById(R.id.profile_image);
        name_user = findViewById(R.id.name_user);
        menu_recyclerview = findViewById(R.id.menu_recyclerview);
        rel = findViewById(R.id.rel);
        rel_main1 = findViewById(R.id.rel_main1);
        edit_mob = findViewById(R.id.edit_mob);
        edit_username = findViewById(R.id.edit_username);
        edit_mob_disable = findViewById(R.id.edit_mob_disable);
        edit_username_disable = findViewById(R.id.edit_username_disable);
        edit_mob_right = findViewById(R.id.edit_mob_right);
        edit_username_right = findViewById(R.id.edit_username_right);
        logo = findViewById(R.id.logo);
        // The toolbar logo shows a back arrow; its click goes to onClick, which treats it like the
        // back button.
        logo.setImageResource(R.drawable.back);
        rel_user_name_edit = findViewById(R.id.rel_user_name_edit);
        rel_mobile_edit = findViewById(R.id.rel_mobile_edit);
        cover_pic_ok = findViewById(R.id.cover_pic_ok);
        scrollView = findViewById(R.id.scroll);
        rel_fb_edit = findViewById(R.id.rel_fb_edit);
        rel_tw_edit = findViewById(R.id.rel_tw_edit);
        rel_linkdn_edit = findViewById(R.id.rel_linkdn_edit);
        et_fb_url = findViewById(R.id.et_fb_url);
        et_tw_url = findViewById(R.id.et_tw_url);
        et_linkdin_url = findViewById(R.id.et_linkdin_url);
        tv_cover_piv_status = findViewById(R.id.tv_cover_piv_status);



        main_toolbar_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });






    }

    /**
     * Keeps the soft keyboard closed when the screen opens, so the disabled edit fields don't pull
     * it up.
     */
    private void hide() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Prepares the database tables and then sets each photo's edit icon and status badge, first
     * from the approval states and then from the permission strings, which have the last word.
     * Finally it arranges a one-time measurement of the cover view.
     */
    private void initialize() {
        menu_arraylist_moduleid = new ArrayList<>();
        databaseAdapter = ((AppController) getApplication()).getAdapter();
        userInfo_database = databaseAdapter.getUser_info_db_table();
        user_latest_details = new ArrayList<>();
        school_info_db = databaseAdapter.getSchool_info_db_table();
        school_details = new ArrayList<>();

        // Cover trace: state 1 hides the camera icon and shows a pending badge; state 2 keeps the
        // icon and shows a rejected badge; -1 or any other value shows the icon and hides the
        // badge.
        if (isEditCoverPic == 1) {
            cover_pic.setVisibility(View.GONE);
            tv_cover_piv_status.setVisibility(View.VISIBLE);
            tv_cover_piv_status.setText(R.string.pending);
            // Tinting the badge background needs API 21; on older devices the badge keeps its
            // layout background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tv_cover_piv_status.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pending_color)));
            }
        } else if (isEditCoverPic == 2) {
            cover_pic.setVisibility(View.VISIBLE);
            tv_cover_piv_status.setVisibility(View.VISIBLE);
            tv_cover_piv_status.setText(R.string.rejected);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tv_cover_piv_status.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.absent_red)));
            }
        } else {
            cover_pic.setVisibility(View.VISIBLE);
            tv_cover_piv_status.setVisibility(View.GONE);
        }

        // Only a non-empty table refreshes the cached rows; otherwise user_latest_details stays an
        // empty list.
        if (userInfo_database.getRowCount() > 0) {
            userInfo_database.LatestData();
            user_latest_details = userInfo_database.updatedDateList();
        }

        main_toolbar_title2.setText(R.string.edit_profile_title);

        // User type 2 hides the mobile row and all three social rows and disables the URL fields,
        // then sets the own and child photo badges. Because 2 is not 3, the else branch below runs
        // as well and applies the same badge settings a second time.
        if (activeUserDetails.getUserDTL().getUserType() == 2) {
            rel_mobile_edit.setVisibility(View.GONE);
            rel_fb_edit.setVisibility(View.GONE);
            rel_tw_edit.setVisibility(View.GONE);
            rel_linkdn_edit.setVisibility(View.GONE);
            et_fb_url.setEnabled(false);
            et_tw_url.setEnabled(false);
            et_linkdin_url.setEnabled(false);
            if (isEditDP == 1) {
                iv_profile_pic_edit.setVisibility(View.GONE);
                tv_profile_status.setText(R.string.pending);
                tv_profile_status.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tv_profile_status.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pending_color)));
                }
            } else if (isEditDP == 2) {
                iv_profile_pic_edit.setVisibility(View.VISIBLE);
                tv_profile_status.setVisibility(View.VISIBLE);
                tv_profile_status.setText(R.string.rejected);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tv_profile_status.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.absent_red)));
                }
            } else {
                iv_profile_pic_edit.setVisibility(View.VISIBLE);
                tv_profile_status.setVisibility(View.GONE);
            }


            if (isEditChildDP == 1) {
                iv_profile_pic_edit_ch.setVisibility(View.GONE);
                tv_profile_status_ch.setText(R.string.pending);
                tv_profile_status_ch.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tv_profile_status_ch.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pending_color)));
                }
            } else if (isEditChildDP == 2) {
                iv_profile_pic_edit_ch.setVisibility(View.VISIBLE);
                tv_profile_status_ch.setVisibility(View.VISIBLE);
                tv_profile_status_ch.setText(R.string.rejected);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tv_profile_status_ch.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.absent_red)));
                }
            } else {
                iv_profile_pic_edit_ch.setVisibility(View.VISIBLE);
                tv_profile_status_ch.setVisibility(View.GONE);
            }

        }


        // User type 3 hides only the mobile row; the social rows stay visible. Its badge logic
        // matches the other branches.
        if (activeUserDetails.getUserDTL().getUserType() == 3) {

            rel_mobile_edit.setVisibility(View.GONE);
            if (isEditDP == 1) {
                iv_profile_pic_edit.setVisibility(View.GONE);
                tv_profile_status.setText(R.string.pending);
                tv_profile_status.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tv_profile_status.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pending_color)));
                }
            } else if (isEditDP == 2) {
                iv_profile_pic_edit.setVisibility(View.VISIBLE);
                tv_profile_status.setVisibility(View.VISIBLE);
                tv_profile_status.setText(R.string.rejected);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tv_profile_status.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.absent_red)));
                }
            } else {
                iv_profile_pic_edit.setVisibility(View.VISIBLE);
                tv_profile_status.setVisibility(View.GONE);
            }


            if (isEditChildDP == 1) {
                iv_profile_pic_edit_ch.setVisibility(View.GONE);
                tv_profile_status_ch.setText(R.string.pending);
                tv_profile_status_ch.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tv_profile_status_ch.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pending_color)));
                }
            } else if (isEditChildDP == 2) {
                iv_profile_pic_edit_ch.setVisibility(View.VISIBLE);
                tv_profile_status_ch.setVisibility(View.VISIBLE);
                tv_profile_status_ch.setText(R.string.rejected);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tv_profile_status_ch.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.absent_red)));
                }
            } else {
                iv_profile_pic_edit_ch.setVisibility(View.VISIBLE);
                tv_profile_status_ch.setVisibility(View.GONE);
            }
        } else {



            if (isEditDP == 1) {
                iv_profile_pic_edit.setVisibility(View.GONE);
                tv_profile_status.setText(R.string.pending);
                tv_profile_status.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tv_profile_status.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pending_color)));
                }
            } else if (isEditDP == 2) {
                iv_profile_pic_edit.setVisibility(View.VISIBLE);
                tv_profile_status.setVisibility(View.VISIBLE);
                tv_profile_status.setText(R.string.rejected);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tv_profile_status.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.absent_red)));
                }
            } else {
                iv_profile_pic_edit.setVisibility(View.VISIBLE);
                tv_profile_status.setVisibility(View.GONE);
            }


            if (isEditChildDP == 1) {
                iv_profile_pic_edit_ch.setVisibility(View.GONE);
                tv_profile_status_ch.setText(R.string.pending);
                tv_profile_status_ch.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tv_profile_status_ch.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pending_color)));
                }
            } else if (isEditChildDP == 2) {
                iv_profile_pic_edit_ch.setVisibility(View.VISIBLE);
                tv_profile_status_ch.setVisibility(View.VISIBLE);
                tv_profile_status_ch.setText(R.string.rejected);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tv_profile_status_ch.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.absent_red)));
                }
            } else {
                iv_profile_pic_edit_ch.setVisibility(View.VISIBLE);
                tv_profile_status_ch.setVisibility(View.GONE);
            }
        }

        // The permission strings override the badges: "true" shows the edit icon unless the photo
        // is pending, anything else hides it. Example: isEditDP 2 with CanChangeProfileImg "false"
        // leaves a rejected badge showing but no edit icon.
        if (CanChangeProfileImg.equalsIgnoreCase("true")) {
            if (isEditDP != 1) {
                iv_profile_pic_edit.setVisibility(View.VISIBLE);
            }
        } else {
            iv_profile_pic_edit.setVisibility(View.GONE);
        }
        // When the cover may be changed and is not pending, the camera icon is shown and its
        // upload-confirm button is hidden until a new image is picked.
        if (CanChangeCoverImg.equalsIgnoreCase("true")) {
            if (isEditCoverPic != 1) {
                cover_pic.setVisibility(View.VISIBLE);
                cover_pic_ok.setVisibility(View.GONE);
            }
        } else {
            cover_pic.setVisibility(View.GONE);
        }
        if (CanChangeChildImg.equalsIgnoreCase("true")) {
            if (isEditChildDP != 1) {
                iv_profile_pic_edit_ch.setVisibility(View.VISIBLE);
            }
        } else {
            iv_profile_pic_edit_ch.setVisibility(View.GONE);
        }


        // The view's size is only known after layout, so it is read in the first pre-draw
        // callback. The listener removes itself before reading, and returning true lets that frame
        // draw normally.
        rel_bg.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Remove after the first run so it doesn't fire forever
                        rel_bg.getViewTreeObserver().removeOnPreDrawListener(this);
                        ivCoverPicHeight = rel_bg.getMeasuredHeight();
                        ivCoverPicWidth = rel_bg.getMeasuredWidth();
                        Log.e("Value :", "Height: " + ivCoverPicHeight + " Width: " + ivCoverPicWidth);
                        return true;
                    }
                });
    }


    /**
     * Wires the edit icons to onClick and makes Enter in each editable field run its check or
     * save, provided a network is available.
     */
    private void setOnclickListener() {
        edit_username.setOnClickListener(this);
        edit_mob.setOnClickListener(this);
        edit_mob_disable.setOnClickListener(this);
        edit_username_disable.setOnClickListener(this);
        edit_username_right.setOnClickListener(this);
        edit_mob_right.setOnClickListener(this);
        logo.setOnClickListener(this);

        user_name_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so a key press fires once rather than on both down
                // and up; returning true consumes Enter so the field gets no newline.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (isNetworkAvailable())
                        verifyUsernameOnly();
                    else
                        Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                    return true;
                }
                return false;
            }
        });
        user_name_edit2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (isNetworkAvailable())
                        verify_mobile_number();
                    else
                        Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                    return true;
                }
                return false;
            }
        });

        // The social fields pass a fixed index to edit_socialMediaUrl: 0 here, 1 for the next
        // field and 2 for the last.
        et_fb_url.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (isNetworkAvailable())
                        edit_socialMediaUrl(0, et_fb_url.getText().toString());
                    else
                        Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                    return true;
                }
                return false;
            }
        });

        et_tw_url.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (isNetworkAvailable())
                        edit_socialMediaUrl(1, et_tw_url.getText().toString());
                    else
                        Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                    return true;
                }
                return false;
            }
        });

        et_linkdin_url.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (isNetworkAvailable())
                        edit_socialMediaUrl(2, et_linkdin_url.getText().toString());
                    else
                        Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                    return true;
                }
                return false;
            }
        });


        // Opens the separate change-password screen; nothing comes back to this activity.
        ctv_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, ActivityChangePassword.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Opens the image picker with a 640:360 crop ratio, which is 16:9. The flags below are set
     * right after start(), and the result only arrives later in onActivityResult, so they are
     * already in place when it does.
     */
    @OnClick(R.id.cover_pic)
    public void onClick_cover_pic() {
        ImagePicker.with(EditProfile.this)
                .crop(640f,360f)
                .start();

        coverIsEditmode = true;
        ivCoverEdit = 1;
        ivProfileEdit = 0;
        ivProfileEditCh = 0;
    }

    /**
     * Own profile photo: crop ratio 216:253, and the flags point the coming result at the profile
     * preview.
     */
    @OnClick(R.id.iv_profile_pic_edit)
    public void onClickiv_profile_pic_edit() {
        ImagePicker.with(EditProfile.this)
                .crop(216f,253f)
                .start();

        profileIsEditMode = true;
        ivCoverEdit = 0;
        ivProfileEdit = 1;
        ivProfileEditCh = 0;
    }

    /**
     * Child profile photo: same crop ratio as the own photo, and the flags point the coming result
     * at the child preview.
     */
    @OnClick(R.id.iv_profile_pic_edit_ch)
    public void onClickiv_profile_pic_edit_ch() {
        ImagePicker.with(EditProfile.this)
                .crop(216f,253f)
                .start();
        profileIsEditModeCh = true;
        ivCoverEdit = 0;
        ivProfileEdit = 0;
        ivProfileEditCh = 1;
    }

    /**
     * A cover upload waits for this confirm tap (type "1"), whereas profile and child picks upload
     * straight from onActivityResult.
     */
    @OnClick(R.id.cover_pic_ok)
    public void onClick_cover_pic_ok() {
        if (isNetworkAvailable()) {
            hitUploadProfileApi("1");
        } else {
            Generic.setSnackBarNoInternet(EditProfile.this);
        }
    }

    /**
     * Manual confirm for the own profile photo (type "2"); it sends whatever finalProfileFile
     * holds at the time.
     */
    @OnClick(R.id.iv_profile_pic_ok)
    public void onClick_iv_profile_pic_ok() {
        if (isNetworkAvailable()) {
            hitUploadProfileApi("2");
        } else {
            Generic.setSnackBarNoInternet(EditProfile.this);
        }
    }
    /**
     * Manual confirm for the child photo (type "3"); it sends finalProfileFileCh.
     */
    @OnClick(R.id.iv_profile_pic_ok_ch)
    public void onClick_iv_profile_pic_ok_ch() {
        if (isNetworkAvailable()) {
            hitUploadProfileApi("3");
        } else {
            Generic.setSnackBarNoInternet(EditProfile.this);
        }
    }

    /**
     * Unlocks the field for typing and swaps the pencil for the cross icon; the value is saved
     * only when Enter is pressed, and a successful save locks it again.
     */
    @OnClick(R.id.iv_edit_fb_url)
    public void onClickiv_edit_fb_url() {
        iv_edit_fb_url.setVisibility(View.GONE);
        et_fb_url.setEnabled(true);
        iv_edit_fb_url_cross.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_edit_tw_url)
    public void onClickiv_edit_tw_url() {
        iv_edit_tw_url.setVisibility(View.GONE);
        et_tw_url.setEnabled(true);
        iv_edit_tw_url_cross.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_edit_linkdin_url)
    public void onClickiv_edit_linkdin_url() {
        iv_edit_linkdin_url.setVisibility(View.GONE);
        et_linkdin_url.setEnabled(true);
        iv_edit_linkdin_url_cross.setVisibility(View.VISIBLE);
    }

    /**
     * Rows holding the social URL fields; initialize hides all three for user type 2.
     */
    private RelativeLayout rel_fb_edit;
    private RelativeLayout rel_tw_edit;
    private RelativeLayout rel_linkdn_edit;

    private Uri currentImageUri;

    /**
     * Builds a file URI in a fixed subfolder of the public Pictures directory, named after the
     * user id with a ".jpeg" suffix. It returns null only when the folder cannot be created. A
     * failure to create the file itself is logged, and the URI is still returned.
     */
    private Uri getImageFileUri() {
        imagePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Palmboard");
        if (!imagePath.exists()) {
            if (!imagePath.mkdirs()) {
                return null;
            }
        }

        image_path = ConstantsResUserVar.USER_ID_APP_USER + ".jpeg";
        File imageFile = new File(imagePath, image_path);
        photoPath = image_path;

        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return Uri.fromFile(imageFile);
    }

    /**
     * Starts the system gallery pick with request code RESULT_LOAD; its result goes through the
     * RESULT_OK branch of onActivityResult.
     */
    private void takePicFromCamera() {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallery, RESULT_LOAD);
    }

    /**
     * Handles picker results. RESULT_OK is tested before the request code, so every successful
     * result, whatever its request code, takes the first branch. There it reads the returned file
     * and routes it to the cover, profile or child target by the edit flags.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode==RESULT_OK)
        {
            // Reads the whole returned file into memory in 1024-byte chunks. A read error is only
            // logged, so the byte array may then be empty or partial. The URI's path is used as a
            // local file path.
            ByteArrayOutputStream bytArrayOutputStream = new ByteArrayOutputStream();
            try (FileInputStream fis = new FileInputStream(new File(data.getData().getPath()))) {
                byte buf[] = new byte[1024];
                int n;
                while (-1 != (n = fis.read(buf)))
                    bytArrayOutputStream.write(buf, 0, n);
            } catch (Exception e2) {e2.printStackTrace();}




            // Trace: after the profile icon tap, ivCoverEdit is 0 and ivProfileEdit is 1, so the
            // second branch previews the image in bg_imge2, keeps its bytes and file, and uploads
            // it at once as type "2".
            if(ivCoverEdit==1){
                ImageView ivPreview = (ImageView) findViewById(R.id.bg_imge);
                ivPreview.setImageURI(data.getData());
                // Only the cover shows a confirm button; its upload waits for
                // onClick_cover_pic_ok.
                cover_pic_ok.setVisibility(View.VISIBLE);
                coverImgByte=bytArrayOutputStream.toByteArray();
                finalCoverFile =  new File(data.getData().getPath());
            }else
            if(ivProfileEdit==1){
                ImageView ivPreview = (ImageView) findViewById(R.id.bg_imge2);
                ivPreview.setImageURI(data.getData());
                profileImgByte=bytArrayOutputStream.toByteArray();
                finalProfileFile =  new File(data.getData().getPath());
                // Profile photos upload without a confirm step; with no network only a snackbar
                // appears, and the file stays stored for the manual confirm button.
                if (isNetworkAvailable()) {
                    hitUploadProfileApi("2");
                } else {
                    Generic.setSnackBarNoInternet(EditProfile.this);
                }
            }else
            if(ivProfileEditCh==1){
                ImageView ivPreview = (ImageView) findViewById(R.id.bg_imgeCh);
                ivPreview.setImageURI(data.getData());
                // The child branch stores its bytes in profileImgByte, the same field the
                // own-profile branch uses, and its file in finalProfileFileCh.
                profileImgByte=bytArrayOutputStream.toByteArray();
                finalProfileFileCh =  new File(data.getData().getPath());
                if (isNetworkAvailable()) {
                    hitUploadProfileApi("3");
                } else {
                    Generic.setSnackBarNoInternet(EditProfile.this);
                }
            }
            // These two lines run for every successful result, even when none of the three flags
            // is 1.
            finalPath = data.getData().getPath();
            Toast.makeText(EditProfile.this, "Cropping successful", Toast.LENGTH_LONG).show();
        }else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(EditProfile.this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show();
        }else
        if (requestCode == 203) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {

                ByteArrayOutputStream bytArrayOutputStream = new ByteArrayOutputStream();
                try (FileInputStream fis = new FileInputStream(new File(result.getUri().getPath()))) {
                    byte buf[] = new byte[1024];
                    int n;
                    while (-1 != (n = fis.read(buf)))
                        bytArrayOutputStream.write(buf, 0, n);
                } catch (Exception e2) {e2.printStackTrace();}

                if(ivCoverEdit==1){
                    ImageView ivPreview = (ImageView) findViewById(R.id.bg_imge);
                    ivPreview.setImageURI(result.getUri());
                    cover_pic_ok.setVisibility(View.VISIBLE);
                    coverImgByte=bytArrayOutputStream.toByteArray();
                    finalCoverFile =  new File(result.getUri().getPath());
                }else
                if(ivProfileEdit==1){
                    ImageView ivPreview = (ImageView) findViewById(R.id.bg_imge2);
                    ivPreview.setImageURI(result.getUri());
                    iv_profile_pic_ok.setVisibility(View.VISIBLE);
                    profileImgByte=bytArrayOutputStream.toByteArray();
                    finalProfileFile =  new File(result.getUri().getPath());
                }else
                if(ivProfileEditCh==1){
                    ImageView ivPreview = (ImageView) findViewById(R.id.bg_imgeCh);
                    ivPreview.setImageURI(result.getUri());
                    iv_profile_pic_ok_ch.setVisibility(View.VISIBLE);
                    profileImgByte=bytArrayOutputStream.toByteArray();
                    finalProfileFileCh =  new File(result.getUri().getPath());
                }
                finalPath = result.getUri().getPath();
                Toast.makeText(EditProfile.this, "Cropping successful", Toast.LENGTH_LONG).show();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(EditProfile.this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Asks for camera and storage permissions with request code 200 when any of the three checked
     * ones is missing; when all are granted it goes straight to the gallery pick.
     */
    private void checkForCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_Camera);
        } else {
            // Permission has already been granted
            takePicFromCamera();
        }
    }

    /**
     * Checks the typed mobile number. A value equal to the stored number, ignoring case, restores
     * the pencil and reports an old number. Text shorter than 10 characters restores the pencil
     * and reports an invalid number. Anything else shows the tick, whose tap starts the SMS code
     * flow. Example: "98765" has length 5 and is rejected.
     */
    private void verify_mobile_number() {
        try {
            ener_username_lenght = user_name_edit2.getText().toString();
            if (ener_username_lenght.equalsIgnoreCase(mobile_profile_)) {
                keyboard_hide();
                if (edit_mob_disable.getVisibility() == View.VISIBLE) {
                    edit_mob_disable.setVisibility(View.GONE);
                }
                if (edit_mob.getVisibility() == View.GONE) {
                    edit_mob.setVisibility(View.VISIBLE);
                }
                if (edit_mob_right.getVisibility() == View.VISIBLE) {
                    edit_mob_right.setVisibility(View.GONE);
                }
                String old_mobile = "You have entered old mobile number";
                Snackbar.make(parent_co, old_mobile, Snackbar.LENGTH_LONG).show();
            } else {
                if (ener_username_lenght.length() < 10) {
                    keyboard_hide();
                    if (edit_mob_disable.getVisibility() == View.VISIBLE) {
                        edit_mob_disable.setVisibility(View.GONE);
                    }
                    if (edit_mob_right.getVisibility() == View.VISIBLE) {
                        edit_mob_right.setVisibility(View.GONE);
                    }
                    if (edit_mob.getVisibility() == View.GONE) {
                        edit_mob.setVisibility(View.VISIBLE);
                    }
                    String Invalid = "Please enter valid mobile number";
                    Snackbar.make(parent_co, Invalid, Snackbar.LENGTH_LONG).show();
                } else {
                    if (edit_mob_right.getVisibility() == View.GONE) {
                        edit_mob_right.setVisibility(View.VISIBLE);
                    }
                    if (edit_mob.getVisibility() == View.VISIBLE) {
                        edit_mob.setVisibility(View.GONE);
                    }
                    if (edit_mob_disable.getVisibility() == View.VISIBLE) {
                        edit_mob_disable.setVisibility(View.GONE);
                    }
                }
            }
        } catch (NullPointerException n) {
            // Catches a NullPointerException from the checks above and continues without any
            // message.
            n.getStackTrace();
        }

    }

    private void verifyUsernameOnly() {
        ener_username_lenght = user_name_edit.getText().toString();
        username_ = user_name_edit.getText().toString().replace("@","");

        if (user_name_edit.getText().toString().equalsIgnoreCase(username_profile)) {
            keyboard_hide();
            if (edit_username_disable.getVisibility() == View.VISIBLE) {
                edit_username_disable.setVisibility(View.GONE);
            }
            if (edit_username.getVisibility() == View.GONE) {
                edit_username.setVisibility(View.VISIBLE);
            }
            if (edit_username_right.getVisibility() == View.VISIBLE) {
                edit_username_right.setVisibility(View.GONE);
            }
            String old_username = "You have entered old user name";
            Snackbar.make(parent_co, old_username, Snackbar.LENGTH_LONG).show();

        } else {

            if (username_.length() < 5) {
                keyboard_hide();
                if (edit_username_right.getVisibility() == View.VISIBLE) {
                    edit_username_right.setVisibility(View.GONE);
                }
                String minimum_required = "Minimum 6 characters required";
                Snackbar.make(parent_co, minimum_required, Snackbar.LENGTH_LONG).show();
            } else {
                // The availability query sends the raw typed text, "@" included, while a later
                // save sends the stripped username_.
                RetrofitAdapter.createService(ApiInterface.class).getverify_username(ConstantResponseURL.urlVerifyUsername(ConstantsResUserVar.SCHOOL_CODE_APP_USER, ener_username_lenght)).enqueue(new Callback<UserName_Model>() {
                    @Override
                    public void onResponse(Call<UserName_Model> call, Response<UserName_Model> response) {
                        if (response.code() == 200) {
                            if (response.body().getStatus().equalsIgnoreCase("Ok")) {
                                // A status of "Ok" with isVerified false means the name is free:
                                // the pencil and clear icons are hidden and the tick appears.
                                // isVerified true reports that the name exists.
                                if (!response.body().getIsVerified()) {
                                    if (edit_username_disable.getVisibility() == View.VISIBLE) {
                                        edit_username_disable.setVisibility(View.GONE);
                                    }
                                    if (edit_username.getVisibility() == View.VISIBLE) {
                                        edit_username.setVisibility(View.GONE);
                                    }
                                    if (edit_username_right.getVisibility() == View.GONE) {
                                        edit_username_right.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Snackbar.make(parent_co, "Username already exist!!!", Snackbar.LENGTH_LONG).show();
                                }
                            } else {
                                Snackbar.make(parent_co, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                            }
                        } else {
                            keyboard_hide();
                            Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserName_Model> call, Throwable t) {
                        keyboard_hide();
                        Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    /**
     * Hides the soft keyboard using the window token of the view that Generic.getViewContext
     * returns for this activity.
     */
    private void keyboard_hide() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        IBinder windowToken = Generic.getViewContext((Activity) context).getWindowToken();
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * Stores the short name preference and loads the school rows. Exceptions are swallowed here,
     * so school_details can stay empty, and generateOTP depends on its first element.
     */
    private void setLayout() {
        try {
            if (userInfo_database.getRowCount() > 0) {
                PreferenceUtils.setString("short_name", ConstantsResUserVar.NAME_DATABASE, context);
            }
        } catch (Exception e) {
        }
        try {
            if (school_info_db.getRowCount() > 0) {
                school_info_db.LatestData();
                school_details = school_info_db.updatedDateList();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fills the labels and fields from intent extras and the global user values, and loads both
     * photos by appending the image paths from the extras to a fixed server base URL.
     */
    private void setInitial_process() {
        Intent i = getIntent();
        // The username is held upper-cased and shown with an "@" prefix, while the edit field
        // receives it without the prefix.
        username_profile = ConstantsResUserVar.USER_NAME_APP_USER.toUpperCase();
        String uname = username_profile;
        uname = "@" + uname;
        username_edit.setText(uname);
        mobile_profile_ = i.getStringExtra("ph_no");
        String mob = mobile_profile_;
        mobile.setText(mob);

        String role = i.getStringExtra("class_role_name");
        tv_role_name.setText(role);

        String user_name = i.getStringExtra("user_name");
        name_profiler.setText(user_name);

        String fb_url = i.getStringExtra("");
        et_fb_url.setText(fb_url);

        // NO_CACHE for memory and network makes every visit fetch the current image, so a newly
        // approved photo is not shown stale. The default drawable stands in while loading and on
        // error.
        Picasso.get()
                .load("https://api-ap-south-mum-1.openstack.acecloudhosting.com:8080/schoolapp" + i.getStringExtra("user_img"))
                .placeholder(Generic.getIcNoProfileBig(context))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .error(Generic.getIcNoProfileBig(context))
                .into(rel_bg2);
        Picasso.get()
                .load("https://api-ap-south-mum-1.openstack.acecloudhosting.com:8080/schoolapp" + i.getStringExtra("cover_img"))
                .placeholder(R.drawable.ic_cover_image)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .error(R.drawable.ic_cover_image)
                .into(rel_bg);

        String fbUrl = i.getStringExtra("fb_url");
        et_fb_url.setText(fbUrl);

        String twUrl = i.getStringExtra("tw_url");
        et_tw_url.setText(twUrl);

        String liUrl = i.getStringExtra("li_url");
        et_linkdin_url.setText(liUrl);

        // profileDate is optional JSON; only when it is present, non-empty and has user type 2 is
        // the child card filled and made visible. In every other case rvChild keeps its layout
        // visibility.
        String profileDate = i.getStringExtra("profileDate");
        if(profileDate!=null) {
            if (!profileDate.isEmpty()) {
                Profile profile = new Gson().fromJson(profileDate, Profile.class);
                if (profile.getUserType() == 2) {
                    Picasso.get()
                            .load("https://api-ap-south-mum-1.openstack.acecloudhosting.com:8080/schoolapp" + profile.getChildDTL().getPhoto())
                            .placeholder(Generic.getIcNoProfileBig(context))
                            .error(Generic.getIcNoProfileBig(context))
                            .into(bg_imge_ch2);
                    username_edit_ch.setText(profile.getChildDTL().getName());
                    tv_role_name_ch.setText("Student");
                    tv_role_mobile.setText(profile.getStContact());
                    tv_class.setText(profile.getChildDTL().getClassName());
                    rvChild.setVisibility(View.VISIBLE);
                }
            }
        }

        // Both edit fields start disabled; onClick enables them when their pencil icon is tapped.
        user_name_edit.setText(username_profile);
        user_name_edit.setEnabled(false);

        if (!TextUtils.isEmpty(mobile_profile_)) {
            user_name_edit2.setText(mobile_profile_.trim());
        }
        user_name_edit2.setEnabled(false);
    }

    /**
     * Saves username_ (without "@") for the user name id in the first cached row. It counts as
     * success only with a 2xx response whose body has a non-null status, error code 0 and status
     * "ok". An HTTP error status falls through the first test and leaves the screen unchanged with
     * no message.
     */
    private void edit_username() {
        RetrofitAdapter.createService(ApiInterface.class).editUsername(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, user_latest_details.get(0).getUser_name_id(), username_).enqueue(new Callback<EditRoot>() {
            @Override
            public void onResponse(Call<EditRoot> call, Response<EditRoot> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getStatus() != null && response.body().getErrorCode()==0) {
                        if (response.body().getStatus().equalsIgnoreCase("ok")) {
                            // On success the local user row, the cached list and the global
                            // username are all updated, so that later comparisons and screens see
                            // the new name.
                            userInfo_database.update_User_Record2(ConstantsResUserVar.SCHOOL_CODE_APP_USER, username_, ConstantsResUserVar.USER_ID_APP_USER, ConstantsResUserVar.USER_TYPE_APP_USER, Constant.getDateTime());
                            userInfo_database.LatestData();
                            user_latest_details = userInfo_database.updatedDateList();
                            ConstantsResUserVar.USER_NAME_APP_USER = username_;
                            keyboard_hide();
                            // The label gets the raw typed text, which may include "@", and
                            // username_profile takes the same value for later "old username"
                            // checks.
                            username_edit.setText(ener_username_lenght);
                            username_profile = ener_username_lenght;
                            Snackbar.make(parent_co, Constant.username_change, Snackbar.LENGTH_LONG).show();
                            user_name_edit.setEnabled(false);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                rel_user_name_edit.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.approved)));
                            } else {
                                rel_user_name_edit.setBackgroundColor(context.getResources().getColor(R.color.approved));
                            }
                            if (edit_username_right.getVisibility() == View.VISIBLE) {
                                edit_username_right.setVisibility(View.GONE);
                                if (edit_username.getVisibility() == View.GONE) {
                                    edit_username.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // On a rejected save the tick is hidden and the clear icon shown, so
                            // the user can edit and check again.
                            keyboard_hide();
                            if (edit_username_right.getVisibility() == View.VISIBLE) {
                                edit_username_right.setVisibility(View.GONE);
                            }
                            if (edit_username_disable.getVisibility() == View.GONE) {
                                edit_username_disable.setVisibility(View.VISIBLE);
                            }
                            Generic.setSnackBar(EditProfile.this, response.body().getMessage());
                        }
                    } else {
                        keyboard_hide();
                        if (edit_username_right.getVisibility() == View.VISIBLE) {
                            edit_username_right.setVisibility(View.GONE);
                        }
                        if (edit_username_disable.getVisibility() == View.GONE) {
                            edit_username_disable.setVisibility(View.VISIBLE);
                        }
                        Snackbar.make(parent_co, response.body() != null ? response.body().getMessage() : Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EditRoot> call, Throwable t) {
                keyboard_hide();
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Saves the number held in phone, which generate_otp copied. It runs only after otp_verify has
     * matched the code. On success the label shows the number prefixed with "+91-" and the pencil
     * returns.
     */
    private void edit_mpbile_number() {
        RetrofitAdapter.createService(ApiInterface.class).change_mobile_number(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, phone, ConstantsResUserVar.USER_ID_APP_USER).enqueue(new Callback<EditRoot>() {
            @Override
            public void onResponse(Call<EditRoot> call, Response<EditRoot> response) {
                if (response.isSuccessful()) {
                    // With error code 0 but a status other than "ok", this branch does nothing
                    // visible.
                    if (response.body() != null && response.body().getErrorCode()==0) {
                        if (response.body().getStatus().equalsIgnoreCase("ok")) {
                            keyboard_hide();
                            mobile.setText("+91-" + phone);
                            Snackbar.make(parent_co, Constant.username_mobile, Snackbar.LENGTH_LONG).show();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                rel_mobile_edit.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.approved)));
                            }
                            if (edit_mob_right.getVisibility() == View.VISIBLE) {
                                edit_mob_right.setVisibility(View.GONE);
                                if (edit_mob.getVisibility() == View.GONE) {
                                    edit_mob.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        keyboard_hide();
                        Snackbar.make(parent_co, response.body() != null ? response.body().getMessage() : Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EditRoot> call, Throwable t) {
                keyboard_hide();
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The toolbar logo works as back. An open username edit with text, or an open mobile edit with
     * text, asks before discarding; a picked cover waiting for confirm also asks; otherwise the
     * screen closes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logo:
                // A hidden pencil icon is how an edit in progress is detected, since onClick hides
                // it when editing starts and the success paths restore it.
                if (edit_username.getVisibility() == View.GONE) {
                    if (user_name_edit.getText().toString().length() > 0) {
                        alertDialog();
                    } else {
                        finish();
                    }
                } else if (edit_mob.getVisibility() == View.GONE) {
                    if (edit_mob.getVisibility() == View.GONE) {
                        if (user_name_edit2.getText().toString().length() > 0) {
                            alertDialog();
                        } else {
                            finish();
                        }
                    }
                } else if (cover_pic_ok.getVisibility() == View.VISIBLE) {
                    alertDialog();
                } else {
                    finish();
                }
                break;


            // Starts a username edit: hides the pencil, greys the row, enables the field with the
            // keyboard and the cursor at the end, and shows the clear icon.
            case R.id.edit_username:
                if (edit_username.getVisibility() == View.VISIBLE) {
                    edit_username.setVisibility(View.GONE);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rel_user_name_edit.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey_light)));
                } else {
                    rel_user_name_edit.setBackgroundColor(context.getResources().getColor(R.color.grey_light));
                }

                user_name_edit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(user_name_edit, InputMethodManager.SHOW_IMPLICIT);
                }
                user_name_edit.setEnabled(true);
                user_name_edit.requestFocus();
                user_name_edit.setSelection(user_name_edit.getText().toString().length());
                if (edit_username_disable.getVisibility() == View.GONE) {
                    edit_username_disable.setVisibility(View.VISIBLE);
                }
                break;

            // Starts a mobile edit the same way, minus the background change.
            case R.id.edit_mob:
                if (edit_mob.getVisibility() == View.VISIBLE) {
                    edit_mob.setVisibility(View.GONE);
                }

                user_name_edit2.setEnabled(true);
                user_name_edit2.requestFocus();
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.showSoftInput(user_name_edit2, InputMethodManager.SHOW_IMPLICIT);
                user_name_edit2.setSelection(user_name_edit2.getText().toString().length());
                if (edit_mob_disable.getVisibility() == View.GONE) {
                    edit_mob_disable.setVisibility(View.VISIBLE);
                }
                break;


            // The "disable" icons act as clear buttons: they empty their field without changing
            // any other state.
            case R.id.edit_mob_disable:
                user_name_edit2.getText().clear();
                break;

            case R.id.edit_username_disable:
                user_name_edit.getText().clear();
                break;

            // The tick is only reachable after verifyUsernameOnly has shown it, so a save always
            // follows a passed availability check.
            case R.id.edit_username_right:
                if (edit_username_right.getVisibility() == View.VISIBLE) {
                    if (isNetworkAvailable()) {
                        edit_username();
                    } else {
                        Generic.setSnackBarNoInternet(EditProfile.this);
                    }
                }
                break;

            case R.id.edit_mob_right:
                if (edit_mob_right.getVisibility() == View.VISIBLE) {
                    generate_otp();
                }
                break;
        }
    }

    /**
     * nextInt(9000) gives 0 to 8999; adding 1000 gives 1000 to 9999, so the code always has four
     * digits. Example: 0 becomes "1000" and 8999 becomes "9999". The code and number go to
     * preferences, and a resend overwrites the code, so only the newest one will match.
     */
    private void generate_otp() {
        int min = 1000;
        int max = 10000;
        int finalMax = max - min;
        SecureRandom r = new SecureRandom();
        int i1 = (r.nextInt(finalMax) + min);
        String final_code = String.valueOf(i1);
        phone = ener_username_lenght;
        PreferenceUtils.setString("mobile_number", phone, context);
        PreferenceUtils.setString("otp", final_code, context);
        String message = "Use " + final_code + " to register your mobile no.";
        if (isNetworkAvailable()) {
            generateOTP(message, phone);
        } else {
            Generic.setSnackBarNoInternet(EditProfile.this);
        }
    }

    /**
     * Builds the SMS request as one absolute URL carrying the school code, key, number, message
     * and the provider and country code from the first school row. A body with status "ok" opens
     * the code dialog; any exception, such as a missing body, shows the server error.
     */
    private void generateOTP(String message, final String phone) {
        String url = "https://api.schoolapp.example//api/SMSService/SingleSMS?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&mobile=" + phone + "&Msg=" + message + "&prvd_ID=" + school_details.get(0).getSMS_Prvd_ID() + "&CountryCode=" + school_details.get(0).getCountryCode();
        RetrofitAdapter.createService(ApiInterface.class).getOtp(url).enqueue(new Callback<EditRoot>() {
            @Override
            public void onResponse(Call<EditRoot> call, Response<EditRoot> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("ok")) {
                        sendOtp_dialog();
                    } else {
                        Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<EditRoot> call, Throwable t) {
                t.printStackTrace();
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the code-entry dialog. The four boxes report to this activity's TextWatcher, the
     * validation text doubles as a resend link, the cancel row only dismisses, and the confirm row
     * dismisses and then calls otp_verify.
     */
    private void sendOtp_dialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.send_otp_username);

        ed1 = dialog.findViewById(R.id.ed1);
        ed2 = dialog.findViewById(R.id.ed2);
        ed3 = dialog.findViewById(R.id.ed3);
        ed4 = dialog.findViewById(R.id.ed4);

        ed1.addTextChangedListener(this);
        ed2.addTextChangedListener(this);
        ed3.addTextChangedListener(this);
        ed4.addTextChangedListener(this);
        ImageView correct = dialog.findViewById(R.id.right_enable);
        RelativeLayout rl2 = dialog.findViewById(R.id.rel_usernameof);
        validation = dialog.findViewById(R.id.validation);
        validation.setTypeface(Constant.regular);
        validation.setText(context.getResources().getString(R.string.resend_otp));
        rl2.setBackgroundColor(context.getResources().getColor(R.color.app_color));
        validation.setTextColor(context.getResources().getColor(R.color.app_color));
        RelativeLayout rel_cancel = dialog.findViewById(R.id.rel_cancel);
        RelativeLayout rel_right = dialog.findViewById(R.id.rel_right);
        rel_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rel_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                otp_verify();
            }
        });

        validation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generate_otp();
            }
        });

        // Delete-key handling: a box with text is cleared, and an empty box moves focus back one
        // box (ed1 just clears). Returning false lets the normal delete still happen. The listener
        // sees both key down and key up.
        ed1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    ed1.setText("");
                }
                return false;
            }
        });
        ed2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (ed2.getText().length() == 0) {
                        ed1.requestFocus();
                    } else {
                        ed2.setText("");
                    }
                }
                return false;
            }
        });
        ed3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (ed3.getText().length() == 0) {
                        ed2.requestFocus();
                    } else {
                        ed3.setText("");
                    }
                }
                return false;
            }
        });
        ed4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (ed4.getText().length() == 0) {
                        ed3.requestFocus();
                    } else {
                        ed4.setText("");
                    }
                }
                return false;
            }
        });

        dialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    /**
     * Advances focus as boxes fill: ed1 with text moves to ed2; if ed2 also has text, to ed3; if
     * ed3 too, to ed4. After the first character in ed1, this watcher detaches from ed1, so later
     * changes there no longer move focus. Example: "5" in ed1 focuses ed2; then "3" in ed2 focuses
     * ed3.
     */
    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        try {
            boolean flag = false;
            boolean flag_2 = false;
            if (ed1.getText().length() > 0) {
                ed2.requestFocus();
                flag = true;
                ed1.removeTextChangedListener(this);
            }

            if (flag && ed2.getText().length() > 0) {
                ed3.requestFocus();
                flag_2 = true;
            }

            if (flag_2 && ed3.getText().length() > 0) {
                ed4.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Trims overlong boxes: if ed3 reaches 4 characters its last one is deleted; otherwise, if ed2
     * reaches 3, its last one is deleted. The setText calls trigger the watcher again, but the
     * shorter text then fails both tests, so it stops.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (ed3.getText().length() == 4) {
            ed3.setText(ed3.getText().delete(ed3.getText().length() - 1, ed3.getText().length()));
            ed3.setSelection(ed3.getText().toString().length());
        } else if (ed2.getText().length() == 3) {
            ed2.setText(ed2.getText().delete(ed2.getText().length() - 1, ed2.getText().length()));
            ed2.setSelection(ed2.getText().toString().length());
        }
    }

    /**
     * Joins the four boxes into one string and resets their backgrounds. A match with the stored
     * code saves the number; otherwise an empty entry asks for the code and any other entry is
     * reported as invalid.
     */
    private void otp_verify() {
        code1 = ed1.getText().toString();
        ed1.setBackgroundDrawable(getResources().getDrawable(R.drawable.school_code_box));
        code2 = ed2.getText().toString();
        ed2.setBackgroundDrawable(getResources().getDrawable(R.drawable.school_code_box));
        code3 = ed3.getText().toString();
        ed3.setBackgroundDrawable(getResources().getDrawable(R.drawable.school_code_box));
        code4 = ed4.getText().toString();
        ed4.setBackgroundDrawable(getResources().getDrawable(R.drawable.school_code_box));
        otp = code1 + code2 + code3 + code4;

        String user_otp = PreferenceUtils.getString("otp", context);
        if (otp.equalsIgnoreCase(user_otp)) {
            edit_mpbile_number();
        } else if (otp.trim().length() == 0) {
            validation.setText("Please Enter OTP.");
        } else {
            validation.setText("Invalid OTP.");
        }
    }


    /**
     * Same discard rules as the logo in onClick, except that a cover waiting for confirm does not
     * trigger the prompt here.
     */
    @Override
    public void onBackPressed() {
        if (edit_username.getVisibility() == View.GONE) {
            if (user_name_edit.getText().toString().length() > 0) {
                alertDialog();
            } else {
                finish();
            }
        } else if (edit_mob.getVisibility() == View.GONE) {
            if (edit_mob.getVisibility() == View.GONE) {
                if (user_name_edit2.getText().toString().length() > 0) {
                    alertDialog();
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Confirms leaving with unsaved edits: "Discard" finishes the activity, and "Cancel" only
     * closes the dialog.
     */
    private void alertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(EditProfile.this);
        builder.setMessage("Are you sure you want to discard this change?");
        builder.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Picks the endpoint from the index (0, 1, or anything else for the third) and sends the URL
     * for the current user. On a 2xx response with error code 0 and status "ok", the matching
     * field is locked and its pencil restored.
     */
    private void edit_socialMediaUrl(int i, String url) {
        socialMediaSelectedId = i;
        ApiInterface ai = RetrofitAdapter.createService(ApiInterface.class);
        Call<EditRoot> callEdit;
        if (socialMediaSelectedId == 0) {

            callEdit = ai.changeFbUrl(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, ConstantsResUserVar.USER_ID_APP_USER, url);
        } else if (socialMediaSelectedId == 1) {
            callEdit = ai.changeTwUrl(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, ConstantsResUserVar.USER_ID_APP_USER, url);
        } else {
            callEdit = ai.changeLinkdnUrl(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, ConstantsResUserVar.USER_ID_APP_USER, url);
        }
        callEdit.enqueue(new Callback<EditRoot>() {
            @Override
            public void onResponse(Call<EditRoot> call, Response<EditRoot> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getStatus() != null && response.body().getErrorCode()==0) {
                        if (response.body().getStatus().equalsIgnoreCase("ok")) {
                            if (socialMediaSelectedId == 0) {
                                iv_edit_fb_url_cross.setVisibility(View.GONE);
                                iv_edit_fb_url.setVisibility(View.VISIBLE);
                                et_fb_url.setEnabled(false);
                            } else if (socialMediaSelectedId == 1) {
                                iv_edit_tw_url_cross.setVisibility(View.GONE);
                                iv_edit_tw_url.setVisibility(View.VISIBLE);
                                et_tw_url.setEnabled(false);
                            } else {
                                iv_edit_linkdin_url_cross.setVisibility(View.GONE);
                                iv_edit_linkdin_url.setVisibility(View.VISIBLE);
                                et_linkdin_url.setEnabled(false);
                            }
                        } else {
                            // A non-"ok" status leaves the field unlocked so the user can correct
                            // it and press Enter again.
                            keyboard_hide();
                            Generic.setSnackBar(EditProfile.this, response.body().getMessage());
                        }
                    } else {
                        keyboard_hide();
                        Snackbar.make(parent_co, response.body() != null ? response.body().getMessage() : Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EditRoot> call, Throwable t) {
                keyboard_hide();
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Uploads one photo as a multipart part named "picture", with the user id and ".jpeg" as file
     * name. "1" targets the cover endpoint, "2" the own profile, and "3" the profile endpoint with
     * UserType fixed at 1. Any other value leaves the path empty and the file null. The path is
     * relative, so the Retrofit service resolves it.
     */
    private void hitUploadProfileApi(final String type) {
        showLoadingDialog();
        String Url = "";
        File media = null;

        if (type.equals("1")) {
            Url = "api/Upload/CoverImg?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER + "&key=" + Constant.key;
            media = finalCoverFile;
        } else  if (type.equals("2")) {
            Url = "api/Upload/ProfileImg?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER +  "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER + "&key=" + Constant.key;
            media = finalProfileFile;
        }else  if (type.equals("3")) {
            Url = "api/Upload/ProfileImg?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER +  "&UserType=1&key=" + Constant.key;
            media = finalProfileFileCh;
        }
        MultipartBody.Part profileImage = MultipartBody.Part.createFormData("picture", ConstantsResUserVar.USER_ID_APP_USER + ".jpeg",
                RequestBody.create(MediaType.parse("image/JPEG"), media));
        RetrofitAdapter.createService(ApiInterface.class).UploadProfilePic(Url,profileImage).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                hideLoadingDialog();
                // Only HTTP 201 counts as success: the target's confirm and edit icons hide, its
                // edit-mode flag clears, and a pending badge appears. Any other code just shows
                // the server error, leaving the icons as they were.
                if(response.code()==201){
                    if(type.equalsIgnoreCase("3")){
                        iv_profile_pic_ok_ch.setVisibility(View.GONE);
                        iv_profile_pic_edit_ch.setVisibility(View.GONE);
                        profileIsEditModeCh=false;

                        tv_profile_status_ch.setText(R.string.pending);
                        tv_profile_status_ch.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            tv_profile_status_ch.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pending_color)));
                        }

                        Snackbar.make(parent_co, "It will be uploaded after verification", Snackbar.LENGTH_LONG).show();
                    }else if(type.equalsIgnoreCase("2")){
                        iv_profile_pic_ok.setVisibility(View.GONE);
                        iv_profile_pic_edit.setVisibility(View.GONE);
                        profileIsEditMode=false;

                        tv_profile_status.setText(R.string.pending);
                        tv_profile_status.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            tv_profile_status.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pending_color)));
                        }

                        Snackbar.make(parent_co, "It will be uploaded after verification", Snackbar.LENGTH_LONG).show();
                    }else if(type.equalsIgnoreCase("1")){
                        cover_pic_ok.setVisibility(View.GONE);
                        cover_pic.setVisibility(View.GONE);
                        coverIsEditmode=false;

                        tv_cover_piv_status.setVisibility(View.VISIBLE);
                        tv_cover_piv_status.setText(R.string.pending);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            tv_cover_piv_status.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pending_color)));
                        }
                        Snackbar.make(parent_co, "It will be uploaded after verification", Snackbar.LENGTH_LONG).show();
                    }
                }else{
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(context, t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_profile;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Background upload of the stored image bytes through the Apache HTTP client, as an
     * alternative to hitUploadProfileApi. param[0] "1" posts the cover bytes and "2" the profile
     * bytes; any other value posts to the bare base URL. The loading dialog is shown and hidden by
     * paired Generic.getCreateDialog calls with 1 and 0.
     */
    private class Task_TurnoutPost extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog = new ProgressDialog(EditProfile.this);
        JSONObject object_feed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Generic.getCreateDialog(1, context);
        }

        @Override
        protected String doInBackground(final String... param) {

            try {
                HttpClient httpClient = new DefaultHttpClient();
                String url = "https://api.schoolapp.example/";
                if (param[0].equals("1")) {

                    url = "https://api.schoolapp.example/" +
                            "api/Upload/CoverImg?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER + "&key=" + Constant.key;

                } else if (param[0].equals("2")) {
                    url = "https://api.schoolapp.example/" +
                            "api/Upload/ProfileImg?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER + "&key=" + Constant.key;
                }

                HttpPost httpPost = new HttpPost(url);
                MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                try {
                    // For "2" the profile bytes are copied into coverImgByte so that one addPart
                    // line serves both cases; afterwards coverImgByte holds the profile bytes.
                    if(param[0].equals("2")){
                        coverImgByte=profileImgByte;
                    }
                    entity.addPart("picture", new ByteArrayBody(coverImgByte, ConstantsResUserVar.USER_ID_APP_USER + ".jpeg"));
                } catch (Exception e) {
                    entity.addPart("picture", new StringBody(""));
                }
                httpPost.setEntity(entity);
                HttpResponse response = httpClient.execute(httpPost);

                // The full response body is read before the status is checked, so the connection
                // is drained either way.
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
                StringBuilder builder = new StringBuilder();
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line);
                }
                // doInBackground runs off the main thread, so the view changes for a 201 response
                // are posted to the UI thread. They mirror the success handling in
                // hitUploadProfileApi for the cover and profile targets.
                if (response.getStatusLine().getStatusCode() == 201) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (param[0].equals("1")) {
                                cover_pic_ok.setVisibility(View.GONE);
                                cover_pic.setVisibility(View.GONE);
                                coverIsEditmode=false;

                                tv_cover_piv_status.setVisibility(View.VISIBLE);
                                tv_cover_piv_status.setText(R.string.pending);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    tv_cover_piv_status.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pending_color)));
                                }

                                Snackbar.make(parent_co, "It will be uploaded after verification", Snackbar.LENGTH_LONG).show();

                            } else {
                                iv_profile_pic_ok.setVisibility(View.GONE);
                                iv_profile_pic_edit.setVisibility(View.GONE);
                                profileIsEditMode=false;

                                tv_profile_status.setText(R.string.pending);
                                tv_profile_status.setVisibility(View.VISIBLE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    tv_profile_status.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pending_color)));
                                }

                                Snackbar.make(parent_co, "It will be uploaded after verification", Snackbar.LENGTH_LONG).show();
                            }
                        }
                    });
                }

            } catch (Exception e) {
                // Any network or parsing error is only logged; the UI keeps its state apart from
                // the dialog closing in onPostExecute.
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Always runs after the background step, even after an error, closing the dialog and
         * clearing callForCamera.
         */
        @Override
        protected void onPostExecute(String result) {
            Generic.getCreateDialog(0, context);
            callForCamera = false;
        }


    }

}
