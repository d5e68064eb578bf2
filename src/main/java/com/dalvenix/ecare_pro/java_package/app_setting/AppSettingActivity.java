/*
 * Runs the app settings screen, which fills a list of setting modules from the server, shows the
 * last sync date, and opens the password and username change screens. The sync row first checks
 * the stored username with the server and then logs in again with the stored credentials. It then
 * rewrites the saved user record and preferences, registers the device, reloads the school details
 * and restarts at the main screen. Pressing Enter in the username field checks that the name is
 * free, renames the user on the server and, once confirmed, wipes local data and returns to the
 * school code screen. The callbacks share the table fields, user_latest_details and school_details
 * with initView, and read and write the global user values in ConstantsResUserVar.
 */
package com.dalvenix.ecare_pro.java_package.app_setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dalvenix.ecare_pro.MainActivity;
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
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.login.UserDTL2;
import com.dalvenix.ecare_pro.java_package.main_profile.ActivityChangeUserName;
import com.dalvenix.ecare_pro.java_package.main_profile.EditRoot;
import com.dalvenix.ecare_pro.java_package.main_profile.change_password.ActivityChangePassword;
import com.dalvenix.ecare_pro.java_package.school_code.Activity_School_Code;
import com.dalvenix.ecare_pro.mainMenu.MainMenu;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.dalvenix.ecare_pro.model_class.LoginModel.UserName_Model;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;
import com.dalvenix.ecare_pro.registerDevice.APIRegisterDevice;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen on top of BaseActivity's hooks. hitGetSettingApi reads activeUserDetails, so initView
 * must have run before bindDataWithUi, or getUserDTL is called on null.
 */
public class AppSettingActivity extends BaseActivity {
    RecyclerView rvSetting;
    TextView tvRate,tv_app_sync,passwordText;
    /**
     * The adapter is built over this same list instance, and hitGetSettingApi appends to it and
     * then notifies, so no new adapter is ever needed.
     */
    ArrayList<AppSettingModel>settingModelArrayList;
    AdapterAppSetting adapterAppSetting;
    /**
     * Field initializer that holds the activity itself. Intents, dialogs and snackbars use it, and
     * keyboard_hide casts it back to Activity, which works only because of this value.
     */
    Context context=this;
    LinearLayoutManager layoutManager;
    /**
     * Parsed from the "userDetails" preference JSON, which the sync path also rewrites. Gson
     * yields null when nothing is saved, and hitGetSettingApi depends on it being non-null.
     */
    BoardLogo activeUserDetails;
    DatabaseAdapter databaseAdapter;
    UserInfo_database userInfo_database;
    School_info_db school_info_db;
    LinearLayout tv_username,edit_password,ll_main_sync,ll_rate;
    RelativeLayout parent_co;
    EditText user_name_edit;
    /**
     * username_profile holds the current name in upper case so that unchanged input can be
     * rejected. ener_username_lenght holds the typed text that is sent for the availability check.
     */
    String username_profile,ener_username_lenght;
    private UserName_Model userName_model;
    /**
     * edit_username reads element 0 of this list, so it must hold at least one row before a rename
     * is sent.
     */
    ArrayList<UserDTL2> user_latest_details;
    ArrayList<Root> latest_school_list;
    ImageView edit_username,edit_pass,edit_username_right;
    String User_password="";
    /**
     * Starts as the rows read in initView, and is replaced whenever prepare_user_info_details
     * runs. The logout dialog joins the school codes it holds at that moment.
     */
    private ArrayList<Root> school_details;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

@Override
protected void initView() {
    ButterKnife.bind(this);
    initCustomToolbar();
    // Only NullPointerException is caught here. A null from a missing view or preference ends the
    // rest of the setup, including the click listeners, and only the message is kept.
    try{
        String userDetail = PreferenceUtils.getString("userDetails", this);
        Gson gson = new Gson();
        // Keeps the saved login response, whose role name is later put into the settings request
        // URL.
        activeUserDetails = gson.fromJson(userDetail, BoardLogo.class);

        rvSetting = findViewById(R.id.rv_setting);
        tvRate = findViewById(R.id.tv_rate);
        tv_app_sync = findViewById(R.id.tv_app_sync);
        tv_username = findViewById(R.id.tv_username);
        edit_username_right = findViewById(R.id.edit_username_right);
        parent_co=findViewById(R.id.parent_co);
        user_name_edit=findViewById(R.id.user_name_edit);
        edit_username=findViewById(R.id.edit_username);
        edit_pass=findViewById(R.id.edit_pass);
        ll_rate=findViewById(R.id.ll_rate);
        edit_password=findViewById(R.id.edit_password);
        ll_main_sync=findViewById(R.id.ll_main_sync);
        passwordText = findViewById(R.id.passwordText);
        // The rename field starts hidden. The Enter handler below can act only while the field is
        // shown and has focus.
        user_name_edit.setVisibility(View.GONE);

        // Shows the stored sync date as soon as the views exist, before any request runs.
        showSynDate();

        // The tables come from the adapter held by the AppController application object. The sync
        // path later swaps this field for a new DatabaseAdapter.
        databaseAdapter = ((AppController) getApplication()).getAdapter();
        school_info_db= databaseAdapter.getSchool_info_db_table();
        userInfo_database=databaseAdapter.getUser_info_db_table();
        school_info_db=databaseAdapter.getSchool_info_db_table();

        // The field is prefilled with the current global username. verifyUsernameOnly compares the
        // input with this value while ignoring case.
        username_profile=ConstantsResUserVar.USER_NAME_APP_USER.toUpperCase();
        user_name_edit.setText(username_profile);
        user_name_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is handled, so the key-up of the same press does not
                // send a second request. Returning true consumes the key, and other keys return
                // false so the field handles them normally.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (isNetworkAvailable()) {
                        verifyUsernameOnly();
                    } else {
                        Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                    }
                    return true;
                }
                return false;
            }
        });


        // Lays the setting modules out as a single vertical list.
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rvSetting.setLayoutManager(layoutManager);
        FooterClickEvent footerClickEvent=new FooterClickEvent(context,AppSettingActivity.this,4);

        MainMenu mainMenu = MainMenu.getInstanceMainMenu();
        mainMenu.setMainMenuForAll(context, findViewById(R.id.menu_recyclerview),-1);

        // The list is empty until hitGetSettingApi adds the server's module list.
        settingModelArrayList=new ArrayList<>();
        adapterAppSetting=new AdapterAppSetting(context,settingModelArrayList);
        rvSetting.setAdapter(adapterAppSetting);

        // Each read of these tables calls LatestData first and then reads the rows, and the same
        // order is used in prepare_user_info_details and edit_username.
        if(userInfo_database.getRowCount()>0){
            userInfo_database.LatestData();
            user_latest_details = userInfo_database.updatedDateList();
        }
        //set the school details
        school_details=new ArrayList<>();
        // Any exception while reading the schools is swallowed, and school_details stays the empty
        // list created just above.
        try{
            if (school_info_db.getRowCount()>0) {

                school_info_db.LatestData();
                school_details = school_info_db.updatedDateList();
            }
        }catch (Exception e){

        }

        // Both the password row and its icon open the same change-password screen.
        edit_password.setOnClickListener(view -> {
            startActivity(new Intent(context, ActivityChangePassword.class));
        });

        edit_pass.setOnClickListener(view -> {
            startActivity(new Intent(context, ActivityChangePassword.class));
        });

        // Tapping the username row opens a separate screen, not the inline rename field.
        tv_username.setOnClickListener(view->{
            startActivity(new Intent(context, ActivityChangeUserName.class));

        });

        // Sync is a chain of two requests. The username check must return 200 with status Ok
        // before the login request is sent, and only an authenticated login changes any stored
        // data.
        ll_main_sync.setOnClickListener(view -> {
            // Called with 1 before the first request, and with 0 at the start of its response and
            // on each failure path below.
            Generic.getCreateDialog(1,context);
            // The check uses the global school code and username, not the text typed in the rename
            // field.
            RetrofitAdapter.createService(ApiInterface.class).getverify_username(ConstantResponseURL.urlVerifyUsername(ConstantsResUserVar.SCHOOL_CODE_APP_USER,ConstantsResUserVar.USER_NAME_APP_USER)).enqueue(new Callback<UserName_Model>() {
                @Override
                public void onResponse(Call<UserName_Model> call, Response<UserName_Model> response) {
                    Generic.getCreateDialog(0,context);
                    // A reply other than 200 ends the sync through hideLoadingDialog. A 200 reply
                    // whose status is not Ok ends it with no message.
                    if(response.code() == 200 ) {
                        if (response.body().getStatus().equalsIgnoreCase("Ok")) {
                            userName_model=response.body();
                            response.body().getIsVerified();

                            // Logs in again with the stored school code, key, username and
                            // password to get fresh user details.
                            RetrofitAdapter.createService(ApiInterface.class).passwordVerify(ConstantsResUserVar.SCHOOL_CODE_APP_USER,Constant.key,ConstantsResUserVar.USER_NAME_APP_USER,ConstantsResUserVar.USER_PASSWORD_APP_USER).enqueue(new Callback<BoardLogo>() {
                                @Override
                                public void onResponse(Call<BoardLogo> call, Response<BoardLogo> response) {
                                    if(response.isSuccessful()){

                                        try {
                                            if (response.body().getStatus().equalsIgnoreCase("ok")) {
                                                // Only an Ok status together with isAuthenticate
                                                // true goes on. Anything else leaves all stored data
                                                // as it was.
                                                if (response.body().getIsAuthenticate()) {

                                                    //Save SyncDate
                                                    PreferenceUtils.setSyncDate();

                                                    // The whole response is saved under the same key
                                                    // that initView parses into activeUserDetails.
                                                    PreferenceUtils.setString("userDetails", new Gson().toJson(response.body()), context);
                                                    PreferenceUtils.setString("userFirstName",response.body().getUserDTL().getFirstName(),context);
                                                    String NAME  = response.body().getUserDTL().getName();
                                                    String RoleName = response.body().getUserDTL().getRoleName();
                                                    String UserID = String.valueOf(response.body().getUserDTL().getUserID());
                                                    String UserType = String.valueOf(response.body().getUserDTL().getUserType());
                                                    String CATEGORY_ID = String.valueOf(response.body().getUserDTL().getCatID());
                                                    int classID = response.body().getUserDTL().getClassID();

                                                    //Student
                                                    databaseAdapter=new DatabaseAdapter(context);
                                                    userInfo_database=databaseAdapter.getUser_info_db_table();
                                                    // A user with child details is stored with the
                                                    // child's name, photo and class, using "" for null
                                                    // ones. Otherwise the record is written with empty
                                                    // strings in those three places.
                                                    if(response.body().getUserDTL().getChildDTL()!=null){
                                                        userInfo_database.update_User_Record(ConstantsResUserVar.SCHOOL_CODE_APP_USER.toLowerCase(),ConstantsResUserVar.USER_NAME_APP_USER, ConstantsResUserVar.USER_PASSWORD_APP_USER,NAME,RoleName,UserID,UserType,Constant.getDateTime(),CATEGORY_ID,classID,1,1,response.body().getUserDTL().getChildDTL().getName()==null?"":response.body().getUserDTL().getChildDTL().getName(),response.body().getUserDTL().getChildDTL().getPhoto()==null?"":response.body().getUserDTL().getChildDTL().getPhoto(),response.body().getUserDTL().getChildDTL().getClassName()==null?"":response.body().getUserDTL().getChildDTL().getClassName());
                                                        //Parent name
                                                        PreferenceUtils.setString("FatherName",response.body().getUserDTL().getName(),context);
                                                        PreferenceUtils.setString("StName",response.body().getUserDTL().getChildDTL().getName(),context);
                                                        PreferenceUtils.setString("Class",response.body().getUserDTL().getChildDTL().getClassName(),context);
                                                        // The photo preference is a fixed image path
                                                        // followed by the school code and the child's photo
                                                        // file name.
                                                        PreferenceUtils.setString("stuPhotoPath", "https://app.schoolportal.example/SchImg/"+ConstantsResUserVar.SCHOOL_CODE_APP_USER+"/Student/Full/"+response.body().getUserDTL().getChildDTL().getPhoto(),context) ;
                                                        PreferenceUtils.setString("MotherName",response.body().getUserDTL().getChildDTL().getMotherName()==null?"":response.body().getUserDTL().getChildDTL().getMotherName(),context);
                                                        PreferenceUtils.setString("ContactMob",response.body().getUserDTL().getChildDTL().getContactmob()!=null?response.body().getUserDTL().getChildDTL().getContactmob():"",context);
                                                    }else{
                                                        //Staff
                                                        userInfo_database.update_User_Record(ConstantsResUserVar.SCHOOL_CODE_APP_USER.toLowerCase(),ConstantsResUserVar.USER_NAME_APP_USER, ConstantsResUserVar.USER_PASSWORD_APP_USER,NAME,RoleName,UserID,UserType,Constant.getDateTime(),CATEGORY_ID,classID,1,1,"","","");
                                                    }


                                                    // The same UserID is stored under both StID and
                                                    // PrID.
                                                    PreferenceUtils.setString("StID", UserID,context);
                                                    PreferenceUtils.setString("PrID", UserID,context);
                                                    PreferenceUtils.setString("SchoolCode", ConstantsResUserVar.SCHOOL_CODE_APP_USER,context);
                                                    // Marks this school, user and type as the active
                                                    // record, then registers the device for that user.
                                                    userInfo_database.updateIsActiveValue(ConstantsResUserVar.SCHOOL_CODE_APP_USER,UserID,UserType);
                                                    APIRegisterDevice device=new APIRegisterDevice();
                                                    device.postAPIRegisterDevice(ConstantsResUserVar.SCHOOL_CODE_APP_USER,UserID,UserType);

                                                    //update the school details
                                                    prepare_user_info_details(ConstantsResUserVar.SCHOOL_CODE_APP_USER,ConstantsResUserVar.USER_NAME_APP_USER);
                                                    hitSchoolDetails(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
                                                    showSynDate();
                                                }
                                            }
                                        } catch (Exception e) {
                                            Generic.getCreateDialog(0,context);
                                            e.printStackTrace();
                                        }

                                    }else{
                                        Generic.getCreateDialog(0,context);
                                    }

                                }

                                @Override
                                public void onFailure(Call<BoardLogo> call, Throwable t) {
                                    Generic.getCreateDialog(0,context);
                                    t.printStackTrace();
                                }
                            });
                        }
                    }else {
                        // A reply other than 200 ends the sync here.
                        hideLoadingDialog();
                    }
                }
                @Override
                public void onFailure(Call<UserName_Model> call, Throwable t) {
                    Generic.getCreateDialog(0,context);
                }
            });
        });

    }catch (NullPointerException e){
        String error=e.getMessage();
    }
}

    /**
     * Fetches the school's details and stores them as a local row. It then refreshes the globals
     * and restarts at MainActivity. An unsuccessful reply or a failed call shows the server error,
     * and a reply whose status is not Ok does nothing.
     */
    private void hitSchoolDetails(String schoolCode) {
        // The query carries the school code and the shared key.
        String url = "https://app.schoolportal.example/api/school/DTL?SchCode=" + schoolCode + "&key=" + Constant.key;
        RetrofitAdapter.createService(ApiInterface.class).getverifyDetails(url).enqueue(new Callback<Root>() {
            @Override
            public void onResponse(Call<Root> call, Response<Root> response) {
                if(response.isSuccessful()){
                    if(response.body()!=null){
                        if(response.body().getStatus().equalsIgnoreCase("Ok")){
                            try{
                                // Each null text field becomes "" so the row update always gets
                                // strings. For example, a school with no website is stored with
                                // webSite "".
                                String logo=response.body().getLogo()==null?"":response.body().getLogo();
                                String logo_sc=response.body().getLogoScName()==null?"":response.body().getLogoScName();
                                String webSite=response.body().getWebSite()==null?"":response.body().getWebSite();
                                String contact_email=response.body().getContactEmail()==null?"":response.body().getContactEmail();
                                String support_email=response.body().getSupportEmail()==null?"":response.body().getSupportEmail();
                                String support_phone=response.body().getSupportPhone()==null?"":response.body().getSupportPhone();
                                String sch_add_1=response.body().getSchAdd_1()==null?"":response.body().getSchAdd_1();
                                String sch_add_2=response.body().getSchAdd_2()==null?"":response.body().getSchAdd_2();
                                String color=response.body()==null || response.body().getThemColor()==null?"":response.body().getThemColor();
                                String city=response.body().getCity()==null?"":response.body().getCity();
                                String SMS_Prvd_ID= response.body().getSMS_Prvd_ID()==null?"":response.body().getSMS_Prvd_ID();
                                String CountryCode= response.body().getCountryCode()==null?"":response.body().getCountryCode();
                                String AdditionalMobileURL= response.body().getAdditionalMobileURL()==null?"":response.body().getAdditionalMobileURL();
                                String FeePayemtURL= response.body().getFeePayemtURL()==null?"":response.body().getFeePayemtURL();
                                String FeeReportURL= response.body().getFeeReportURL()==null?"":response.body().getFeeReportURL();
                                int SMSService= response.body().getSMSService();

                                // These three values and the school name are passed on as
                                // received, without the "" default used above.
                                String MarksEntryURL=response.body().getMarksEntryURL();
                                String AssessMentMarksURL=response.body().getAssessmentMarksURL();
                                String SchUpdatedOn=response.body().getSchUpdatedOn();
                                int palmboard=response.body().getActive();
                                int quiz=response.body().getPlmQuiz();
                                // Active and PlmQuiz are stored as int preferences under
                                // "palmboard" and "quiz".
                                PreferenceUtils.setInt("palmboard",palmboard,context);
                                PreferenceUtils.setInt("quiz",quiz,context);
                                // The boolean is stored as a text flag: true gives "1" and false
                                // gives "0".
                                String BoardingSchStatus = response.body().isBoardingSchool() ? "1" : "0";
                                // The row is keyed by the school code in lower case, matching the
                                // lower-case lookup in prepare_user_info_details.
                                school_info_db.updateSchoolRecord(response.body().getSchoolCode().toLowerCase(),logo_sc,logo,webSite,response.body().getSchoolName(),support_email,support_phone,contact_email,sch_add_1,sch_add_2,color,Constant.getDateTime(),city,CountryCode,SMS_Prvd_ID,AdditionalMobileURL,FeePayemtURL,FeeReportURL,MarksEntryURL,AssessMentMarksURL,SchUpdatedOn,BoardingSchStatus);
                                // Runs after the row is written, so that the "schoolDetails"
                                // preference and the global school code come from the new data.
                                prepare_user_info_details(ConstantsResUserVar.SCHOOL_CODE_APP_USER,ConstantsResUserVar.USER_NAME_APP_USER);
                                //Go to the main screen
                                Intent intent=new Intent(context,MainActivity.class);
                                // NEW_TASK with CLEAR_TASK drops this screen and everything under
                                // it, so Back from the main screen does not return to settings.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|  Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.right_to_left_quiz,R.anim.slide_out);
                            }catch(Exception e){
                                e.printStackTrace();
                            }

                        }
                    }
                }else{
                    showSnackBar(context,Constant.server_error);
                }
            }
            @Override
            public void onFailure(Call<Root> call, Throwable t) {
                showSnackBar(context,Constant.server_error);

            }
        });
    }

    /**
     * Checks the typed name on the device before asking the server. With the current name ABCDE,
     * input "abcde" equals it ignoring case and is rejected as the old name. Input "abcd" has
     * length 4, so it is below 5 and rejected. Input "abcdx" goes on to the server check.
     */
    private void verifyUsernameOnly() {
        ener_username_lenght=user_name_edit.getText().toString();
        String new_username=user_name_edit.getText().toString();

        if(user_name_edit.getText().toString().equalsIgnoreCase(username_profile)) {
            keyboard_hide();
            Snackbar.make(parent_co, "You have entered old user name", Snackbar.LENGTH_LONG).show();
        }  else if(new_username.length()<5){
            keyboard_hide();
            Snackbar.make(parent_co, "Minimum 6 characters required", Snackbar.LENGTH_LONG).show();
        }else{
            // Asks the server whether the typed name is already taken in the current school.
            RetrofitAdapter.createService(ApiInterface.class).getverify_username(ConstantResponseURL.urlVerifyUsername(ConstantsResUserVar.SCHOOL_CODE_APP_USER,ener_username_lenght)).enqueue(new Callback<UserName_Model>() {
                @Override
                public void onResponse(Call<UserName_Model> call, Response<UserName_Model> response) {
                    if(response.code() == 200 ) {
                        if (response.body().getStatus().equalsIgnoreCase("Ok")) {
                            //an unverified name is still free to take
                            if(!response.body().getIsVerified()){
                                if(isNetworkAvailable()) {
                                    edit_username();
                                }else{
                                    Generic.setSnackBarNoInternet(AppSettingActivity.this);
                                }
                            }else{
                                Snackbar.make(parent_co, "Username already exist!!!", Snackbar.LENGTH_LONG).show();
                            }
                        } else {
                            // A 200 reply with a status other than Ok shows the server's own
                            // message.
                            Snackbar.make(parent_co, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    }else {
                        // A reply other than 200 and a failed call both hide the keyboard and show
                        // the generic server error.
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

    /**
     * Loads the row for the given school code and username and copies its school code, id, type,
     * photo and name into the ConstantsResUserVar globals. It then saves the matching school row
     * as "schoolDetails" JSON and takes the global school code from that row. Both lookups use
     * get(0), so each must find at least one row, or an IndexOutOfBoundsException is thrown.
     */
    private void prepare_user_info_details(String schoolcode,String username) {
        user_latest_details = new ArrayList<>();
        // Takes the school table again from the current adapter, which the sync path may have
        // replaced.
        school_info_db= databaseAdapter.getSchool_info_db_table();
        // The list is reset first, so if the user table is empty, school_details stays empty and
        // the logout list later becomes "".
        school_details = new ArrayList<>();
        if(userInfo_database.getRowCount()>0){
            user_latest_details=userInfo_database.getParticularUserDetails(schoolcode,username);
            String school_code=user_latest_details.get(0).getSchool_code();
            String user_id=user_latest_details.get(0).getUserID();
            String usertype=user_latest_details.get(0).getUserType();
            String photo=user_latest_details.get(0).getPhoto();
            String name=user_latest_details.get(0).getName();
            String fullname=user_latest_details.get(0).getFull_name();
            String program_id=user_latest_details.get(0).getCategory_id();
            String userrole=user_latest_details.get(0).getCategory_id();

            // From here on, every request in this screen uses the stored school code rather than
            // the argument it was given.
            ConstantsResUserVar.SCHOOL_CODE_APP_USER =school_code;
            ConstantsResUserVar.USER_ID_APP_USER=user_id;
            ConstantsResUserVar.USER_TYPE_APP_USER=usertype;
            ConstantsResUserVar.PHOTO_PATH_DATABASE=photo;
            ConstantsResUserVar.NAME_DATABASE=name;

            if (school_info_db.getRowCount()>0) {
                school_info_db.LatestData();
                // Looks the school up in lower case because that is how hitSchoolDetails keys the
                // rows.
                school_details = school_info_db.selectedSchoolDetails(ConstantsResUserVar.SCHOOL_CODE_APP_USER.toLowerCase());
                PreferenceUtils.setString("schoolDetails", new Gson().toJson(school_details.get(0)),context);

                ConstantsResUserVar.SCHOOL_CODE_APP_USER =school_details.get(0).getSchoolCode();
            }
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void bindDataWithUi() {
        hitGetSettingApi();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Home button sets result code 200 and goes back, and the event is still passed on to
        // super.
        if(id == android.R.id.home) {
            Intent intent = new Intent();
            setResult(200, intent);
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the settings modules for the current school, role and device. DeviceType is fixed
     * at 1, and the device id is the Firebase token.
     */
    void hitGetSettingApi() {
        showLoadingDialog();
        String url1="https://app.schoolportal.example/api/PushNotification/AppSeting?";
        String url = url1 + "key=" + Constant.key + "&SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&RoleName=" + activeUserDetails.getUserDTL().getRoleName()+"&DeviceType=1&DeviceID="+FirebaseInstanceId.getInstance().getToken();
        RetrofitAdapter.createService(ApiInterface.class).getAppSetting(url).enqueue(new Callback<AppSettingResponse>() {
            @Override
            public void onResponse(Call<AppSettingResponse> call, Response<AppSettingResponse> response) {
                hideLoadingDialog();
                // Rows are added only when the body exists, errorCode is 0 and the list is
                // non-null. Each call appends, so calling it twice would show each module twice.
                if (response.body() != null && response.body().getErrorCode() == 0) {
                    if (response.body().getModuleList() != null) {
                        settingModelArrayList.addAll(response.body().getModuleList());
                    }
                }
                // The adapter is notified even when nothing was added, which leaves the list as it
                // was.
                adapterAppSetting.notifyDataSetChanged();
            }
            @Override
            public void onFailure(Call<AppSettingResponse> call, Throwable t) {
                hideLoadingDialog();
            }
        });

    }
    /**
     * When no sync date is stored, the label is left unchanged. Otherwise the date is shown in
     * upper case.
     */
    private void showSynDate() {
        String lastUpdated=PreferenceUtils.getSyncDate();
        if(lastUpdated!=null){
            tv_app_sync.setText("Last updated on : "+lastUpdated.toUpperCase());
        }
    }


    /**
     * Hides the keyboard using the window token of the view returned by Generic.getViewContext for
     * this activity.
     */
    private void keyboard_hide() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = Generic.getViewContext((Activity) context);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Sends the user's name id from the first row of user_latest_details together with the new
     * text. On success it updates the local record and the global username, then shows a dialog
     * that cannot be cancelled and ends with a logout. Other replies show the server's message,
     * and a failed call shows nothing.
     */
    private void edit_username() {
        RetrofitAdapter.createService(ApiInterface.class).editUsername(ConstantsResUserVar.SCHOOL_CODE_APP_USER,Constant.key,user_latest_details.get(0).getUser_name_id(),user_name_edit.getText().toString()).enqueue(new Callback<EditRoot>() {
            @Override
            public void onResponse(Call<EditRoot> call, Response<EditRoot> response) {
                if(response.isSuccessful()) {
                    // Goes on only with a body, a non-null status and errorCode 0. A status other
                    // than Ok still shows the server's message below.
                    if (response.body() != null && response.body().getStatus() != null && response.body().getErrorCode() == 0) {
                        if(response.body().getStatus().equalsIgnoreCase("ok")){
                            // The local record is updated first and then read back, so
                            // user_latest_details holds the renamed row.
                            userInfo_database.update_User_Record2(ConstantsResUserVar.SCHOOL_CODE_APP_USER,user_name_edit.getText().toString(), ConstantsResUserVar.USER_ID_APP_USER,ConstantsResUserVar.USER_TYPE_APP_USER,Constant.getDateTime());
                            userInfo_database.LatestData();
                            user_latest_details=userInfo_database.updatedDateList();
                            ConstantsResUserVar.USER_NAME_APP_USER=user_name_edit.getText().toString();
                            keyboard_hide();
                            Snackbar.make(parent_co, Constant.username_change, Snackbar.LENGTH_LONG).show();
                            // Locks the field and swaps the confirm icon back to the edit icon, so
                            // the same name cannot be sent twice.
                            user_name_edit.setEnabled(false);
                            if(edit_username_right.getVisibility()==View.VISIBLE)
                                edit_username_right.setVisibility(View.GONE);
                            if(edit_username.getVisibility()==View.GONE)
                                edit_username.setVisibility(View.VISIBLE);
                            //Tell the user about the redirect to the login page
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            // Yes is the only button and the dialog cannot be cancelled, so every
                            // confirmed rename ends in a logout.
                            builder.setMessage(" Now you'll be redirected to Login Page...").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    APIRegisterDevice iLogoutInterface=new APIRegisterDevice();
                                    StringBuilder entireSchoolList=new StringBuilder();
                                    // Joins the school codes with commas and no trailing
                                    // separator. For example, s1, s2 gives "s1,s2", and an empty
                                    // list gives "".
                                    for(int i=0;i<school_details.size();i++){
                                        if(entireSchoolList.length()>0){
                                            entireSchoolList.append(",");
                                            entireSchoolList.append(school_details.get(i).getSchoolCode());
                                        }else{
                                            entireSchoolList.append(school_details.get(i).getSchoolCode());
                                        }
                                    }
                                    // Logs out with the joined list, built from the in-memory
                                    // school list before the tables are cleared.
                                    iLogoutInterface.LogoutUser(1,entireSchoolList.toString(),"","");
                                    // Both tables and all shared preferences are wiped, so no
                                    // stored user or school remains for the next screen.
                                    school_info_db.clearDatabase();
                                    userInfo_database.clearDatabase();
                                    //Delete preference data
                                    PreferenceUtils preferenceUtils=new PreferenceUtils(getApplicationContext());
                                    preferenceUtils.deleteSharedPreference();
                                    //Start over at the school code screen
                                    Intent loginIntent=new Intent(AppSettingActivity.this,Activity_School_Code.class);
                                    // Clears the task so that Back cannot return to screens of the
                                    // logged-out user.
                                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
                                            Intent.FLAG_ACTIVITY_NEW_TASK|
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(loginIntent);
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.setTitle("Alert!!");
                            alert.show();
                        }else{
                            // An Ok-less status with errorCode 0 shows the server's message
                            // through the shared snackbar helper.
                            keyboard_hide();
                            Generic.setSnackBar(AppSettingActivity.this,response.body().getMessage());
                        }
                    }else{
                        keyboard_hide();
                        Snackbar.make(parent_co, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                }
            }
            // A failed rename request leaves the screen as it is and shows no message.
            @Override
            public void onFailure(Call<EditRoot> call, Throwable t) {
            }
        });
    }
}
