/*
 * Screen where a user who has already picked a school and entered a login name types the password
 * to add that account on this device. onCreate parses the school details JSON stored in
 * preferences, binds the views and fills the header from intent extras. The next button sends the
 * password to the server. On a positive authentication it saves a row in the local user-info
 * table, registers the device, sends a broadcast and closes. The forgot-password link opens a
 * dialog to choose mobile or email, stores that choice under the "received_on" preference and
 * sends a recovery request; when the server reports several matching users, a list dialog lets one
 * be picked for a second request. Both recovery paths end in a thanks dialog whose text travels
 * through the "thanks_message" preference.
 */
package com.dalvenix.ecare_pro.java_package.add_account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.adapter.Forgot_User_nameAdapter;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.database.AppController;
import com.dalvenix.ecare_pro.database.DatabaseAdapter;
import com.dalvenix.ecare_pro.database.UserInfo_database;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.help.Activity_Help;
import com.dalvenix.ecare_pro.java_package.main_profile.Activity_MainProfile;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.dalvenix.ecare_pro.model_class.LoginModel.Forgot_Username_Model;
import com.dalvenix.ecare_pro.model_class.LoginModel.UserDTL;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;
import com.dalvenix.ecare_pro.registerDevice.APIRegisterDevice;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dialog views and selection flags live in fields, so listeners created in one dialog method can
 * be read by request methods called later.
 */
public class ActivityAddedSchoolListPassword extends AppCompatActivity {
    /**
     * Passed to Generic.getCreateDialog before the password request; the callbacks pass 0 to the
     * same call once an answer or failure arrives.
     */
    public static final int DIALOG_LOADING=1;
    /**
     * Provider id from the intent, sent only with the first forgot-password request; the
     * multi-user request takes its provider id from the parsed school details instead.
     */
    private String smsProviderId;
    /**
     * Login name from the intent; it is sent for verification and saved in the record, and the
     * response callback reaches it as ActivityAddedSchoolListPassword.this.userName because a
     * local variable there has the same name.
     */
    private String userName;
    /**
     * Sent as the user type with the first forgot-password request only.
     */
    private String userType;
    private String schoolCode;
    /**
     * name and photo are the account's display name and photo path from the intent; name is also
     * written into the saved record.
     */
    private String schoolName,name,photo;
    private String schoolLogo;

    @BindView(R.id.tv_help) public TextView tv_help;
    @BindView(R.id.enter_password)
    public EditText enter_password;
    @BindView(R.id.user_photo)
    CircleImageView user_photo;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;
    @BindView(R.id.tv_school_location)
    TextView tv_school_location;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.invisible_password)
    ImageView invisible_password;
    @BindView(R.id.visible_password)
    ImageView visible_password;
    @BindView(R.id.parent_co)
    public RelativeLayout parent_co;
    @BindView(R.id.forgot_password)
    TextView forgot_password;
    @BindView(R.id.iv_school_logo)
    ImageView iv_school_logo;
    /**
     * Built once in onCreate; the first forgot-password request shows it and its callbacks dismiss
     * it.
     */
    private ProgressDialog progressdialog;

    private TextView name_user;
    private TextView forgot_user_name2;
    private TextView invalid_username;
    private TextView invalid_password;
    private RelativeLayout rel_cancel;
    private RelativeLayout rel_cancel2;
    private RelativeLayout rel_cancel3;
    /**
     * Confirm area shared by both dialogs; each dialog method reassigns it to its own view before
     * attaching a listener.
     */
    private RelativeLayout rel_right;
    private RelativeLayout rel;
    private ImageView cancel;
    private ListView listview;
    private ImageView right;
    /**
     * Its visibility is the "something was chosen" signal: row taps and channel taps make it
     * visible, and the multi-user confirm button checks it.
     */
    private ImageView right_enable;
    /**
     * text and text2 are the mobile and email options in the recovery dialog; text_a and text_b
     * are the highlighted labels shown for the chosen option.
     */
    private TextView text;
    private TextView text_a;
    private TextView text2;
    private TextView text_b;
    private ImageView staff_icon,student_icon2,parent_icon2;
    private boolean flag=false;
    private  int unusedIntA,unusedIntB,unusedIntC,unusedIntF,unusedIntG;
    private ImageView student_icon,parent_icon;
    /**
     * Each is 0 or 1; both are reset to 0 whenever the recovery dialog opens, and its confirm
     * button goes on only when at least one is 1.
     */
    private int emailSelected,mobileSelected;
    /**
     * Picked from the channel before a recovery request is sent, but written to preferences only
     * on success, so the thanks dialog text matches the channel used.
     */
    private String message_thanks;
    private TextView text4,validation,validation_email;
    /**
     * Adapter position of the last tapped row in the multi-user dialog, used to index
     * userDTLArrayList2 when building the follow-up request.
     */
    int postion;
    /**
     * Cleared and refilled from an error-code-2 response; the multi-user dialog's adapter displays
     * this same list.
     */
    public ArrayList<UserDTL> userDTLArrayList2=new ArrayList<>();
    /**
     * Parsed in onCreate from the "schoolDetails" preference; supplies the country code and the
     * SMS provider id for recovery requests.
     */
    private Root schoolInfo;
    Context context=this;
    private boolean isAuthenticate =false;
    /**
     * Taken from the application object; userInfo_database is the table that receives the new
     * account row.
     */
    DatabaseAdapter databaseAdapter;
    UserInfo_database userInfo_database;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_added_school_list_password);
        String schoolDetailsResponse = PreferenceUtils.getString("schoolDetails", this);
        Gson gson=new Gson();
        schoolInfo= gson.fromJson(schoolDetailsResponse, Root.class);
        // Binding has to happen before getvalue, which writes into the bound image and text views.
        ButterKnife.bind(this);
        getvalue();
        invisible_password.setImageResource(R.drawable.ic_eye_invisible);
        visible_password.setImageResource(R.drawable.ic_eye_visible);
        // Casts the application object, so the app's application class must be AppController.
        databaseAdapter=((AppController)getApplication()).getAdapter();
        userInfo_database=databaseAdapter.getUser_info_db_table();
        // Restores the normal colour and box before every edit, clearing the red styling set when
        // the field was empty or the password was rejected.
        enter_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                enter_password.setTextColor(getResources().getColor(R.color.module));
                enter_password.setBackground(getResources().getDrawable(R.drawable.school_code_box_edittext2));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Creates the progress dialog here so it already exists when a recovery request calls show
        // on it.
        progressDialog();
    }

    /**
     * The trim is only for the emptiness test; the untrimmed text is what gets sent, so "   "
     * counts as empty and turns the box red, while " ab " is sent with its spaces.
     */
    public void onClickNext(View view) {
        if(enter_password.getText().toString().trim().length()>0){
                // Offline, only a snackbar is shown and no request is made.
                if(Connection.isNetworkAvailable()) {
                    verifyPassword_details();
                }else {
                    Snackbar.make(parent_co,Constant.INTERNET_CONNECTION,Snackbar.LENGTH_LONG).show();
                }
        }else {
            enter_password.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
            Snackbar.make(parent_co,"Please enter the password",Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Closes this screen and returns to the previous one.
     */
    public void logoOnClick(View view) {
        finish();
    }

    /**
     * Masks the password again: swaps the eye icons, tints the field's compound drawables with the
     * app colour and puts the caret back at the end of the text.
     */
    @OnClick(R.id.visible_password)
    public void onVisibleClick() {
        invisible_password.setVisibility(View.VISIBLE);
        visible_password.setVisibility(View.GONE);
        setTextViewDrawableColor(enter_password,getResources().getColor(R.color.app_color));
        enter_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        enter_password.setSelection(enter_password.length());
    }
    /**
     * Reveals the password; the last transformation set is HideReturnsTransformationMethod, which
     * shows the characters as typed, and the caret is moved to the end.
     */
    @OnClick(R.id.invisible_password)
    public void oninvisibleClick() {
        visible_password.setVisibility(View.VISIBLE);
        invisible_password.setVisibility(View.GONE);
        enter_password.setTransformationMethod(new TAsteriskPasswordTransformationMethod());
        enter_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        enter_password.setSelection(enter_password.length());
    }
    /**
     * Wraps the text in a sequence of the same length that reports an asterisk at every index;
     * focus changes need no handling.
     */
    private class TAsteriskPasswordTransformationMethod implements TransformationMethod {
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PassWordCharSequence(source);
        }

        public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        }

        /**
         * Only charAt masks: length and subSequence delegate to the source, so "abc" reports
         * length 3 and charAt(1) gives '*', while subSequence(0, 2) returns the real "ab".
         */
        private class PassWordCharSequence implements CharSequence {
            private CharSequence mSource;

            public PassWordCharSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }

            public char charAt(int index) {
                return '*'; // Every character is shown as an asterisk
            }

            public int length() {
                return mSource.length(); // Return default
            }

            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end); // Return default
            }
        }
    }
    /**
     * Opens help only when online, passing the school code as "school_code"; offline the tap does
     * nothing and shows no message.
     */
    @OnClick(R.id.tv_help)
    public void onClickHelp() {
        if(Connection.isNetworkAvailable()){
            Intent intent=new Intent(this,Activity_Help.class);
            intent.putExtra("school_code",schoolCode);
            startActivity(intent);
        }
    }
    /**
     * Starts the recovery flow by opening the channel-choice dialog.
     */
    @OnClick(R.id.forgot_password)
    public void onClickForgotPass() {
        detail_received_on_password();
    }
    public void onClickForgotPassword(View view) {
    }
    /**
     * Reads every account and school value from the intent extras, then loads both images and
     * fills the header; a missing extra is null.
     */
    private void getvalue(){
        schoolCode=getIntent().getStringExtra("schoolCode");
        schoolName=getIntent().getStringExtra("SchoolName");
        schoolLogo=getIntent().getStringExtra("SchoolLogo");
        userType=getIntent().getStringExtra("userType");
        userName=getIntent().getStringExtra("userName");
        name=getIntent().getStringExtra("name");
        photo=getIntent().getStringExtra("photo");
        smsProviderId=getIntent().getStringExtra("smsProviderId");
        // The photo and logo paths are appended to a fixed media base; the profile placeholder
        // from Generic is shown until the photo loads.
        Picasso.get().load("https://media.example:8080/app" + photo).placeholder(Generic.getIcNoProfileBig(context)).into(user_photo);
        Picasso.get().load("https://media.example:8080/app"+schoolLogo).into(iv_school_logo);
        tv_school_name.setText(schoolName);
        // Builds the greeting, for example name "Sam" gives "Hi, Sam".
        tv_username.setText(String.format("%s%s", "Hi, ", name));

    }
    /**
     * Shows the loading dialog and sends school code, key, login name and password; the callback
     * both saves the account and handles every error display.
     */
    private void verifyPassword_details() {
        Generic.getCreateDialog(DIALOG_LOADING,context);
        enter_password.getText().toString();
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        // Only this request upper-cases the school code ("abc12" goes as "ABC12"); the saved
        // record and the recovery requests use it as received.
        Call<BoardLogo> boardLogoCall = apiInterface.passwordVerify(schoolCode.toUpperCase(),Constant.key,userName,enter_password.getText().toString());
        // Asynchronous; Retrofit on Android delivers these callbacks on the main thread, so they
        // can touch views directly.
        boardLogoCall.enqueue(new Callback<BoardLogo>() {
            @Override
            public void onResponse(Call<BoardLogo> call, Response<BoardLogo> response) {
                String userName;
                String userType1;
                String class_name="";
                // Hides the loading dialog first, whatever the outcome.
                Generic.getCreateDialog(0,context);
                // A missing body, as with a non-2xx response, goes straight to the generic error.
                if(response.body()!=null) {
                    try {
                        // Status is compared case-insensitively; any other status turns the field
                        // red and shows the server's own message.
                        if (response.body().getStatus().equalsIgnoreCase("ok")) {
                            isAuthenticate = response.body().getIsAuthenticate();
                            // A false flag means the password was wrong: the field turns red and
                            // nothing is saved.
                            if (isAuthenticate) {
                                // This local userName is the display name from the response and
                                // shadows the login-name field.
                                userName = response.body().getUserDTL().getUserType() == 1 || response.body().getUserDTL().getUserType() == 3
                                        ? response.body().getUserDTL().getName()
                                        : response.body().getUserDTL().getName();
                                userType1 = response.body().getUserDTL().getRoleName();
                                String userId=String.valueOf(response.body().getUserDTL().getUserID());
                                String user_type=String.valueOf(response.body().getUserDTL().getUserType());
                                String photo=response.body().getUserDTL().getPhoto();
                                // Concatenation turns the numeric category into text, for example
                                // 5 becomes "5".
                                String categoryID=response.body().getUserDTL().getCatID()+"";
                                int classId=response.body().getUserDTL().getClassID();
                                // With child details present, the child's name, photo and class
                                // are saved, each null becoming an empty string; otherwise three
                                // empty strings go in their place.
                                if(response.body().getUserDTL().getChildDTL()!=null){
                                    // Argument order: school code, intent display name, login
                                    // name, typed password, server name, photo, role, user id,
                                    // user type, current time, category, class id, then the child
                                    // fields.
                                    userInfo_database.insertSchoolRecord(schoolCode,name,ActivityAddedSchoolListPassword.this.userName,enter_password.getText().toString(),
                                            userName,photo,userType1,userId,user_type, Constant.getDateTime(),categoryID,classId,1,
                                            response.body().getUserDTL().getChildDTL().getName()==null?"":response.body().getUserDTL().getChildDTL().getName(),
                                            response.body().getUserDTL().getChildDTL().getPhoto()==null?"":response.body().getUserDTL().getChildDTL().getPhoto(),
                                            response.body().getUserDTL().getChildDTL().getClassName()==null?class_name: response.body().getUserDTL().getChildDTL().getClassName(),0);
                                }else{

                                    userInfo_database.insertSchoolRecord(schoolCode,name,ActivityAddedSchoolListPassword.this.userName,enter_password.getText().toString(),
                                            userName,photo,userType1,userId,user_type, Constant.getDateTime(),categoryID,classId,1,"","","",0);
                                }


                                // After saving, registers the device for this user, then
                                // broadcasts the Activity_MainProfile.AASP action so a receiver
                                // registered for it can react to the new account before this
                                // screen closes.
                                new APIRegisterDevice().postAPIRegisterDevice(schoolCode,userId,user_type);
                                Intent intent = new Intent();
                                intent.setAction(Activity_MainProfile.AASP);
                                sendBroadcast(intent);
                                finish();

                            } else {
                                enter_password.setTextColor(getResources().getColor(R.color.red));
                                enter_password.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                                Snackbar.make(parent_co,"Incorrect Password",Snackbar.LENGTH_LONG).show();
                            }
                        }else{
                            enter_password.setTextColor(getResources().getColor(R.color.red));
                            enter_password.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                            Snackbar.make(parent_co,response.body().getMessage(),Snackbar.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Snackbar.make(parent_co,"Oops ! something went wrong...",Snackbar.LENGTH_LONG).show();

                    }
                } else {
                    Snackbar.make(parent_co,"Oops ! something went wrong...",Snackbar.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<BoardLogo> call, Throwable t) {
                // Network or conversion failure: hide the loading dialog and show the server error
                // text.
                t.printStackTrace();
                Generic.getCreateDialog(0,context);
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();

            }
        });
    }
    /**
     * getCompoundDrawables returns start, top, end and bottom slots, with null where none is set;
     * SRC_IN keeps each icon's shape but paints it in the given colour.
     */
    public void setTextViewDrawableColor(EditText textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }
    private void progressDialog(){
        progressdialog=new ProgressDialog(this);
        progressdialog.setMessage("Loading");
        // Not cancelable, so the back key cannot close it; only the recovery callbacks dismiss it.
        progressdialog.setCancelable(false);

    }
    /**
     * Builds the mobile-or-email dialog; ColorDrawable(0) is fully transparent, so only the
     * layout's own background shows.
     */
    private void detail_received_on_password(){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.detial_receive_on_dialog);
        text = (TextView) dialog. findViewById(R.id.text);
        text_a = (TextView) dialog. findViewById(R.id.text_a);
        text_a.setTextColor(getResources().getColor(R.color.app_color));
        text2 = (TextView) dialog. findViewById(R.id.text2);
        text_b = (TextView) dialog. findViewById(R.id.text_b);
        text_b.setTextColor(getResources().getColor(R.color.app_color));
        right= (ImageView) dialog.findViewById(R.id.right);
        right_enable= (ImageView) dialog.findViewById(R.id.right_enable);
        student_icon2=(ImageView)dialog.findViewById(R.id.student_icon2);
        parent_icon2=(ImageView)dialog.findViewById(R.id.parent_icon2);
        RelativeLayout rel= (RelativeLayout) dialog.findViewById(R.id.rel_usernameof);
        rel.setBackgroundColor(getResources().getColor(R.color.app_color));
        rel_cancel2= (RelativeLayout) dialog.findViewById(R.id.rel_cancel2);
        // The flags start at 0 each time, but the "received_on" preference keeps the previous
        // choice until a new one is tapped.
        mobileSelected=0;
        emailSelected=0;
        rel_right= (RelativeLayout) dialog.findViewById(R.id.rel_right);

        rel_cancel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Without a chosen channel the confirm tap is ignored; otherwise the dialog closes before
        // the request starts.
        rel_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mobileSelected==1||emailSelected==1){
                    dialog.dismiss();
                    password_verify_dialog();
                }
            }
        });
        // Choosing mobile stores "mob", which password_verify_dialog reads; switching options
        // leaves both flags at 1, and then the preference written last decides the channel.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting a click listener makes a view clickable, so the selecting branch is the
                // one that runs.
                if(text.isClickable()){
                    mobileSelected=1;
                    PreferenceUtils.setString("received_on","mob",context);
                    text_a.setVisibility(View.VISIBLE);
                    text_b.setVisibility(View.INVISIBLE);
                    text_a.setTypeface(Constant.italic);
                    text.setVisibility(View.GONE);
                    text2.setVisibility(View.VISIBLE);
                    right_enable.setVisibility(View.VISIBLE);
                    parent_icon2.setVisibility(View.VISIBLE);
                    student_icon2.setVisibility(View.GONE);
                }else{
                    mobileSelected=0;
                    text_a.setVisibility(View.GONE );

                }
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(text2.isClickable()){
                    emailSelected=1;
                    PreferenceUtils.setString("received_on","email",context);
                    text_b.setVisibility(View.VISIBLE);
                    text_a.setVisibility(View.INVISIBLE);
                    text_b.setTypeface(Constant.italic);
                    text2.setVisibility(View.GONE);
                    text.setVisibility(View.VISIBLE);
                    right_enable.setVisibility(View.VISIBLE);
                    parent_icon2.setVisibility(View.GONE);
                    student_icon2.setVisibility(View.VISIBLE);

                }else{
                    emailSelected=0;
                    text_b.setVisibility(View.GONE);

                }
            }
        });
        dialog. show();
    }
    /**
     * Sends the recovery request for the channel saved in preferences; it returns 0 in every case
     * and its caller ignores the value.
     */
    private int password_verify_dialog(){
        progressdialog.show();
        String userTypeValue = userType;
        String receivedon = PreferenceUtils.getString("received_on", context);
        String countryCode = schoolInfo.getCountryCode();
        // "mob" selects the SMS text; any other value, including "email", selects the email text.
        if (receivedon.equalsIgnoreCase("mob")) {
            PreferenceUtils.getString("MobileNumber", context);
            message_thanks=getString(R.string.SMS_Sent_Successfully);
        } else {
            PreferenceUtils.getString("EmailID", context);
            message_thanks=getString(R.string.Email_Sent_Successfully);
        }

        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        // The school code goes as received here, not upper-cased, together with userType, channel,
        // login name, country code and provider id.
        Call<Forgot_Username_Model> passwordModelCall = apiInterface.forgot_password_verify(schoolCode,Constant.key, userTypeValue, receivedon, userName,countryCode,smsProviderId);
        passwordModelCall.enqueue(new Callback<Forgot_Username_Model>() {
            @Override
            public void onResponse(Call<Forgot_Username_Model> call, Response<Forgot_Username_Model> response) {
                int statusCode = response.code();
                // Only HTTP 200 reads the body; other codes dismiss the progress dialog and show
                // the generic message.
                if (statusCode == 200) {
                    progressdialog.dismiss();
                    try {
                        int error_code = response.body().getErrorCode();
                        if (error_code == 0) {
                            // Error code 0 with status ok saves the thanks text before showing the
                            // dialog that reads it back.
                            if (response.body().getStatus().equalsIgnoreCase("ok")) {
                                PreferenceUtils.setString("thanks_message",message_thanks,context);
                                thanksDialog2();
                            } else {
                                flag =true;
                            }
                        } else {
                            // Error code 2 with a user list means several accounts matched: each
                            // entry is copied into a new UserDTL, the list is replaced and the
                            // choice dialog opens; without a list, nothing further is shown.
                            if (error_code == 2) {
                                if(response.body().getUsers()!=null){
                                    userDTLArrayList2.clear();
                                    for (int i=0;i<response.body().getUsers().size();i++){
                                        UserDTL userDTL =new UserDTL();
                                        userDTL.setName(response.body().getUsers().get(i).getName());
                                        userDTL.setPhoto(response.body().getUsers().get(i).getPhoto());
                                        userDTL.setRoleName(response.body().getUsers().get(i).getRoleName());
                                        userDTL.setUserID(response.body().getUsers().get(i).getUserID());
                                        userDTL.setUserType(response.body().getUsers().get(i).getUserType());
                                        userDTLArrayList2.add(userDTL);

                                    }
                                    multiple_user_forgot();
                                }

                            } else {
                                flag =true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Snackbar.make(parent_co, "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    progressdialog.dismiss();
                    Snackbar.make(parent_co, "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<Forgot_Username_Model> call, Throwable t) {
                t.printStackTrace();
                progressdialog.dismiss();

            }
        });
        return (0);
    }

    /**
     * Reads its text from the "thanks_message" preference, so callers must store the message
     * first; OK only closes the dialog.
     */
    private void thanksDialog2(){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.thanks_layout);
        RelativeLayout rel= (RelativeLayout) dialog.findViewById(R.id.rel_usernameof);
        rel.setBackgroundColor(getResources().getColor(R.color.app_color));
        TextView thanksMessage= (TextView) dialog.findViewById(R.id.thanks_message22);
        thanksMessage.setText(PreferenceUtils.getString("thanks_message",context));
        TextView ok= (TextView) dialog.findViewById(R.id.ok);
        thanksMessage.setTypeface(Constant.regular);
        ok.setTypeface(Constant.regular);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog. show();
    }

    /**
     * Shows userDTLArrayList2 as a selectable list; confirming a selection sends the follow-up
     * request for that user.
     */
    private void multiple_user_forgot(){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.find_multiple_user);
        RelativeLayout rel= (RelativeLayout) dialog.findViewById(R.id.rel_usernameof);
        rel.setBackgroundColor(getResources().getColor(R.color.app_color));
        TextView text_a_forgot= (TextView) dialog. findViewById(R.id.text_a_forgot);
        text_a_forgot.setTextColor(getResources().getColor(R.color.app_color));
        right= (ImageView) dialog.findViewById(R.id.right);
        cancel= (ImageView) dialog.findViewById(R.id.cancel);
        right_enable= (ImageView) dialog.findViewById(R.id.right_enable);
        listview= (ListView) dialog.findViewById(R.id.listview);
        rel_cancel= (RelativeLayout) dialog.findViewById(R.id.rel_cancel);
        rel_right= (RelativeLayout) dialog.findViewById(R.id.rel_right);
        // Clears any earlier adapter before attaching one over the current list.
        listview.setAdapter(null);
        Forgot_User_nameAdapter forgot_user_nameAdapter = new Forgot_User_nameAdapter(listview,ActivityAddedSchoolListPassword.this, userDTLArrayList2);
        listview.setAdapter(forgot_user_nameAdapter);
        forgot_user_nameAdapter.notifyDataSetChanged();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the visible rows exist as children, and child i is adapter position
                // firstVisible + i; with the first visible row at 3, tapping position 5 highlights
                // child 2 and resets the others.
                for (int i = 0; i < parent.getChildCount(); i++) {

                    if (position == parent.getFirstVisiblePosition() + i) {
                        parent.getChildAt(i).findViewById(R.id.text_a_forgot).setVisibility(View.VISIBLE);
                        parent.getChildAt(i).findViewById(R.id.text_forgot).setVisibility(View.INVISIBLE);
                        right_enable.setVisibility(View.VISIBLE);
                        postion=position;

                    }else{
                        parent.getChildAt(i).findViewById(R.id.text_a_forgot).setVisibility(View.INVISIBLE);
                        parent.getChildAt(i).findViewById(R.id.text_forgot).setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        rel_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Goes on only after a row tap has made right_enable visible.
        rel_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(right_enable.getVisibility()==View.VISIBLE){
                    dialog.dismiss();
                    verifymultiple_userForgot();
                }
            }
        });
        dialog. show();
    }
    /**
     * Builds the recovery URL by hand for the user at postion, with user type, channel and a
     * stored id read from preferences.
     */
    private void verifymultiple_userForgot() {
        String userTypeValue = PreferenceUtils.getString("user_type", context);
        String receiveon = PreferenceUtils.getString("received_on", context);
        String sms_Prvd_ID = schoolInfo.getSMS_Prvd_ID();
        String countryCode = schoolInfo.getCountryCode();
        String userId = PreferenceUtils.getString("userId_selected", context);
        String url_main = "";
        // The UserID parameter is this numeric id followed directly by the stored
        // "userId_selected" text.
        int user_id = userDTLArrayList2.get(postion).getUserID();
        // Mobile adds the provider id and country code from the school details; the email URL
        // omits both.
        if (receiveon.equalsIgnoreCase("mob")) {
            url_main = "https://android.app.example/api/User/GetUserByUID?SchCode=" + schoolCode + "&key=" + Constant.key + "&UserID=" + user_id + userId + "&UserType=" + userTypeValue + "&RcvOn=" + receiveon + "&prvd_ID=" + sms_Prvd_ID + "&CountryCode=" + countryCode;
            message_thanks=getString(R.string.SMS_Sent_Successfully);
        } else {
            url_main = "https://android.app.example/api/User/GetUserByUID?SchCode=" + schoolCode + "&key=" + Constant.key + "&UserID=" + user_id + userId + "&UserType=" + userTypeValue + "&RcvOn=" + receiveon;
            message_thanks=getString(R.string.Email_Sent_Successfully);
        }
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<Forgot_Username_Model> forgot_username_modelCall = apiInterface.multiple_user_verify_forgot(url_main);
        forgot_username_modelCall.enqueue(new Callback<Forgot_Username_Model>() {
            @Override
            public void onResponse(Call<Forgot_Username_Model> call, Response<Forgot_Username_Model> response) {
                // Only HTTP 200 is handled; a status of "Ok" in any case shows the thanks dialog,
                // and any other status shows the server error.
                int responseCode = response.code();
                if (responseCode == 200) {
                    if (response.body().getStatus().equalsIgnoreCase("Ok")){
                        PreferenceUtils.setString("thanks_message",message_thanks,context);
                        thanksDialog2();

                    }else{
                        Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<Forgot_Username_Model> call, Throwable t) {
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();

            }
        });
    }


}
