/*
 * Shows the accounts saved on the device as a RecyclerView list and lets the user switch to one or
 * remove one. onBindViewHolder fills each row from a UserDTL2 and wires two taps. Tapping an
 * inactive row copies its id, type, name and school code into adapter fields and sends the saved
 * credentials through verifyPassword_details; tapping the remove icon asks for confirmation, then
 * logs the account out on the server and deletes it from the local user table. When the server
 * authenticates, verifyPassword_details saves the record, preferences and globals (the globals
 * through prepare_user_info_details) and restarts MainActivity in a fresh task. When the server
 * rejects the saved credentials, ChangeUsernamePasswordCondition opens a dialog whose Login button
 * calls verifyPassword_details again with passValue 1, relying on the fields the row tap set.
 */
package com.dalvenix.ecare_pro.java_package.main_profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.database.DatabaseAdapter;
import com.dalvenix.ecare_pro.database.School_info_db;
import com.dalvenix.ecare_pro.database.UserInfo_database;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.login.UserDTL2;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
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

public class AddedAccountAdapter extends RecyclerView.Adapter<AddedAccountAdapter.ViewHolder> {

    /**
     * Backs the rows. After a removal it is replaced with the table's updated list, and during a
     * switch with the single-user lookup made in prepare_user_info_details.
     */
    private ArrayList<UserDTL2> user_latest_details;
    private Context context;
    /**
     * databaseAdapter and userInfo_database are created when they are used, not in the
     * constructor, so they stay null until a removal or a successful login.
     */
    private DatabaseAdapter databaseAdapter;
    UserInfo_database userInfo_database;
    School_info_db school_info_db;
    Activity activity;
    /**
     * Copied from the tapped row so the asynchronous callback and the retry dialog can check the
     * server's answer against the account the user picked.
     */
    private String user_id,user_type,user_full_name;
    boolean isAuthenticate = false;
    /**
     * 1 while the change-credentials dialog is showing, so a rejected retry does not open a second
     * dialog on top of it.
     */
    private int isDialogOpen = 0;
    /**
     * School code of the last tapped row. The retry dialog asks only for username and password and
     * takes the school code from here.
     */
    private String school_code = "";
    /**
     * Stops repeated taps on the remove icon from stacking confirmation dialogs; either button or
     * a dismiss resets it.
     */
    private boolean isOpen = false;
    private ArrayList<Root> school_details;

    /**
     * verifyPassword_details casts the stored activity to BaseActivity to show and hide its
     * loading dialog, so the screen passed here has to be one.
     */
    public AddedAccountAdapter(Context context, ArrayList<UserDTL2> user_latest_details, Activity_MainProfile activity_mainProfile) {
        this.context = context;
        this.user_latest_details = user_latest_details;
        this.activity = activity_mainProfile; }

    /**
     * Same setup for the staff profile screen; the same BaseActivity cast applies.
     */
    public AddedAccountAdapter(Context context, ArrayList<UserDTL2> user_latest_details, StaffProfile staffProfile) {
        this.context = context;
        this.activity = staffProfile;
        this.user_latest_details = user_latest_details;
    }

    @Override
    public AddedAccountAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.like_by_single_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }


    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    public void onBindViewHolder(final AddedAccountAdapter.ViewHolder holder, int position) {
        UserDTL2 userDTL = user_latest_details.get(position);
        // Only user type "2" rows show the child block. Rows are recycled, so the GONE branch is
        // needed to hide a block left visible by an earlier binding.
        if (userDTL.getUserType().equals("2")){
            holder.rl_child_dtl.setVisibility(View.VISIBLE);
        }else {
            holder.rl_child_dtl.setVisibility(View.GONE);
        }

        // For example, "Ravi|Class Teacher" splits into two parts; a value with no "|" gives a
        // single-element array.
        String[] name_user = userDTL.getFull_name().split("\\|"); // full name is stored as "name|detail"

        try {
            // Sets the plain name first, so a name with no separator still shows when the next
            // block fails.
            holder.name_user.setText(String.format(name_user[0]));

        } catch (Exception ex) {

        }

        try {
            // Overwrites the text with "name(detail)". With only one part, name_user[1] throws,
            // and the catch keeps the plain name set just above.
            holder.name_user.setText(String.format("%s(%s)", name_user[0], name_user[1]));

        } catch (Exception ex) {

        }

        // One random number per bind is appended as a query string to all three image URLs, for
        // example "...?0.4173". Each bind therefore asks Picasso for a URL that differs from
        // earlier ones, so an image cached under an older URL is not reused.
        double photoRand = Math.random();
        String finalPhotoPath = "https://files.example:8080/school" + userDTL.getPhoto() + "?" + photoRand;

        // The default profile image shows while loading and also when loading fails.
        Picasso.get()
                .load(finalPhotoPath)
                .placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context))
                .into(holder.userimg);

        // isActive 1 marks the account now signed in. It gets a tick instead of the remove icon,
        // so it cannot be removed here, and its row tap does nothing (see the check in the click
        // listener).
        if (userDTL.getIsActive() == 1) {
            holder.iv_active_user_tick.setVisibility(View.VISIBLE);
            holder.iv_remove.setVisibility(View.GONE);
        } else {
            holder.iv_remove.setVisibility(View.VISIBLE);
            holder.iv_active_user_tick.setVisibility(View.GONE);
        }

        holder.tv_school_name.setText(userDTL.getSchoolName());
        holder.tv_school_city.setText(userDTL.getCity());

        String school_logo_db = "https://files.example:8080/school" + userDTL.getLogo() + "?" + photoRand;

        Picasso.get()
                .load(school_logo_db)
                .placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context))
                .into(holder.iv_school_logo);


        // Set for every row; it is seen only when the child block is visible.
        holder.tv_child_name.setText(userDTL.getChild_name() +" ("+userDTL.getChild_class()+")");

        String chil_photo = "https://files.example:8080/school" + userDTL.getChild_photo() + "?" + photoRand;

        Picasso.get()
                .load(chil_photo)
                .placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context))
                .into(holder.circle_child_image);


        holder.rl_added_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only inactive accounts start a switch. The network check comes first so that no
                // request is made offline.
                if (userDTL.getIsActive() == 0){
                    if (Connection.isNetworkAvailable()) {
                        user_id = userDTL.getUserID();
                        user_type = userDTL.getUserType();
                        user_full_name = userDTL.getFull_name();
                        school_code = userDTL.getSchool_code();
                        // passValue 0 with no dialog marks the first attempt with saved
                        // credentials. An authenticated answer switches accounts directly.
                        verifyPassword_details((userDTL.getSchool_code()), (userDTL.getUser_name_id()), (userDTL.getPassword()), 0,null);
                    } else {
                        Snackbar.make(activity.findViewById(android.R.id.content), Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                    }

                }
            }
        });


        // One listener per bind serves both buttons. The position is read with
        // holder.getAdapterPosition() at click time, so it targets the row's current place in the
        // list, not the position it was bound at.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // The server logout is sent before the local row is deleted. Both use the
                        // same school code, user id and user type.
                        databaseAdapter = new DatabaseAdapter(context);
                        // here we call remove device API to delete exist data

                         new APIRegisterDevice().LogoutUser(0, user_latest_details.get(holder.getAdapterPosition()).getSchool_code(), user_latest_details.get(holder.getAdapterPosition()).getUserID(), user_latest_details.get(holder.getAdapterPosition()).getUserType());

                        userInfo_database = databaseAdapter.getUser_info_db_table();
                        userInfo_database.DeleteParticularUser(user_latest_details.get(holder.getAdapterPosition()).getSchool_code(), user_latest_details.get(holder.getAdapterPosition()).getUserID(), user_latest_details.get(holder.getAdapterPosition()).getUserType());
                        // Reloads the whole table after the delete. notifyDataSetChanged then
                        // rebinds every row, so the positions held by the listeners stay in line
                        // with the new list.
                        user_latest_details = userInfo_database.updatedDateList();
                        notifyDataSetChanged();
                        // Reset here so the remove icon can open a new confirmation.
                        isOpen = false;
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        isOpen = false;
                        break;
                }
            }
        };

        holder.iv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The confirmation is offered only when online, because confirming sends the
                // logout request.
                if (Connection.isNetworkAvailable()) {
                    // when we have to remove account ....

                    if (!isOpen){
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);

                        // here we have to set Full_name using which user can easily understand for which user we have to remove account
                        builder.setMessage("Are you sure you want to remove " + user_latest_details.get(holder.getAdapterPosition()).getFull_name().toUpperCase() + " ?")
                                .setPositiveButton("Yes", dialogClickListener)
                                .setNegativeButton("No", dialogClickListener)
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        isOpen = false;
                                    }
                                })
                                .show();

                        // Set after show(). The dismiss listener clears it whenever the dialog
                        // closes, including after a button press.
                        isOpen = true;

                    }


                } else {
                    Snackbar.make(activity.findViewById(android.R.id.content), Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return user_latest_details.size();
    }

    /**
     * Sends the school code, Constant.key and the credentials to passwordVerify. On HTTP 200 with
     * status "ok", an authenticated answer saves the user and switches to it, and an
     * unauthenticated one opens the retry dialog. passValue 0 means saved credentials from a row
     * tap; passValue 1 means typed credentials from the retry dialog, which is then passed in and
     * dismissed on success.
     */
    private void verifyPassword_details(final String schoolCode, final String username, final String password, final int passValue, final Dialog dialog) {

        ((BaseActivity) activity).showLoadingDialog();

        ApiInterface mAPIService = RetrofitAdapter.createService(ApiInterface.class);
        Call<BoardLogo> subjectWise = null;

        subjectWise = mAPIService.passwordVerify(schoolCode, Constant.key, username, password);
        // enqueue runs the request in the background; the callbacks run later, after this method
        // has returned.
        subjectWise.enqueue(new Callback<BoardLogo>() {
            @Override
            public void onResponse(Call<BoardLogo> call, final Response<BoardLogo> response) {
                ((BaseActivity) activity).hideLoadingDialog();

                if (response.code() == 200) {
                    // A null body or a null nested object throws inside this try and is only
                    // printed. The loading dialog is already hidden, so the screen simply stays as
                    // it was.
                    try {
                        // A status other than "ok" ends the callback without any message.
                        if (response.body().getStatus().equalsIgnoreCase("ok")) {

                            isAuthenticate = response.body().getIsAuthenticate();

                            if (isAuthenticate) {

                                // On the retry path, the typed credentials must log into the same
                                // user id and type as the tapped row. For example, if the tapped
                                // row has id "15" and type "3" but the server returns id 16, the
                                // method returns, and the dialog stays open without switching.
                                if (passValue == 1) {
                                    if (user_id.equals("" + response.body().getUserDTL().getUserID()) && user_type.equals("" + response.body().getUserDTL().getUserType())) {
                                        databaseAdapter = new DatabaseAdapter(context);
                                        userInfo_database = databaseAdapter.getUser_info_db_table();
                                        // Saves the new username and password for that account
                                        // before the common save steps below.
                                        userInfo_database.update_UsernamePassword(schoolCode, username, password, user_id, user_type,Constant.getDateTime());
                                        userInfo_database.updatedDateList();
                                        isDialogOpen = 0;
                                        // Closes the retry dialog and clears isDialogOpen so a
                                        // later rejection can open one again.
                                        dialog.dismiss();
                                    } else {
                                        return;
                                    }
                                }

                                Gson gson = new Gson();
                                // The whole response body is stored as JSON under "userDetails".
                                PreferenceUtils.setString("userDetails", gson.toJson(response.body()), context);
                                PreferenceUtils.setString("userFirstName", response.body().getUserDTL().getFirstName(), context);


                                String FullName = response.body().getUserDTL().getName();
                                String RoleName = response.body().getUserDTL().getRoleName();
                                String UserID = String.valueOf(response.body().getUserDTL().getUserID());
                                String UserType = String.valueOf(response.body().getUserDTL().getUserType());
                                String Cat_id = String.valueOf(response.body().getUserDTL().getCatID());
                                int ClassID = response.body().getUserDTL().getClassID();

                                databaseAdapter = new DatabaseAdapter(context);
                                userInfo_database = databaseAdapter.getUser_info_db_table();

                                // When child details are present, each child field that could be
                                // null becomes an empty string before it is stored in the record
                                // or in preferences.
                                if (response.body().getUserDTL().getChildDTL() != null) {

                                    userInfo_database.update_User_Record(schoolCode, username, password, FullName, RoleName, UserID, UserType, Constant.getDateTime(), Cat_id, ClassID, 1, 1, response.body().getUserDTL().getChildDTL().getName() == null ? "" : response.body().getUserDTL().getChildDTL().getName(), response.body().getUserDTL().getChildDTL().getPhoto() == null ? "" : response.body().getUserDTL().getChildDTL().getPhoto(), response.body().getUserDTL().getChildDTL().getClassName() == null ? "" : response.body().getUserDTL().getChildDTL().getClassName());

                                    PreferenceUtils.setString("FatherName", response.body().getUserDTL().getName(), context);
                                    PreferenceUtils.setString("StName", response.body().getUserDTL().getChildDTL().getName(), context);
                                    PreferenceUtils.setString("Class", response.body().getUserDTL().getChildDTL().getClassName(), context);
                                    // The student photo path is built from the school code and the
                                    // photo file name the server returned.
                                    PreferenceUtils.setString("stuPhotoPath", "https://app.example/SchImg/" + schoolCode + "/Student/Full/" + response.body().getUserDTL().getChildDTL().getPhoto(), context);
                                    PreferenceUtils.setString("MotherName", response.body().getUserDTL().getChildDTL().getMotherName() == null ? "" : response.body().getUserDTL().getChildDTL().getMotherName(), context);
                                    PreferenceUtils.setString("ContactMob", response.body().getUserDTL().getChildDTL().getContactmob() == null ? "" : response.body().getUserDTL().getChildDTL().getContactmob(), context);

                                } else {
                                    // With no child details, the three child fields are stored as
                                    // empty strings.
                                    userInfo_database.update_User_Record(schoolCode, username, password, FullName, RoleName, UserID, UserType, Constant.getDateTime(), Cat_id, ClassID, 1, 1, "", "", "");
                                }

                                // The same user id is stored under both "StID" and "PrID".
                                PreferenceUtils.setString("StID", UserID, context);
                                PreferenceUtils.setString("PrID", UserID, context);
                                PreferenceUtils.setString("SchoolCode", schoolCode, context);

                                // mark the user who logged in as the active one

                                userInfo_database.updateIsActiveValue(schoolCode,UserID,UserType);
                                // Registers the device for the account that was just marked
                                // active.
                                new APIRegisterDevice().postAPIRegisterDevice(schoolCode,UserID,UserType);

                                // Here we call Prepare School code method to get User details

                                prepare_user_info_details(schoolCode,username);

                                // here we start MainActivity

                                Intent intent = new Intent(context, MainActivity.class);
                                // CLEAR_TASK together with NEW_TASK removes the existing
                                // activities from the task, so Back does not lead to the account
                                // list again.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.right_to_left_quiz, R.anim.slide_out);

                            } else {

                                // Skipped while a retry dialog is already showing; the user
                                // corrects the input in that same dialog.
                                if (isDialogOpen == 0) {

                                    // For types "1" and "3", the "|" separators become ", ", so
                                    // "Ravi|Class Teacher" becomes "Ravi, Class Teacher". Other
                                    // types show the raw name followed by the parent_comma string.
                                    if (user_type.equals("1") || user_type.equals("3")) {
                                        ChangeUsernamePasswordCondition(user_full_name.replace("|", ", "));
                                    } else {
                                        ChangeUsernamePasswordCondition(user_full_name + context.getResources().getString(R.string.parent_comma));
                                    }
                                }
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Any code other than 200 shows the generic error message.
                    Snackbar.make(Generic.getViewContext(activity), "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BoardLogo> call, Throwable t) {
                ((BaseActivity) activity).hideLoadingDialog();
                t.printStackTrace();
                // Reached when the request could not complete, for example with no connection. The
                // loading dialog is hidden first.
                Snackbar.make(Generic.getViewContext(activity), "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Looks up the logged-in user in the local table by school code and username and copies its
     * fields into the static ConstantsResUserVar values. It then finds that school's row and
     * stores it under "schoolDetails". It uses the databaseAdapter and userInfo_database that
     * verifyPassword_details set just before calling it.
     */
    private void prepare_user_info_details(String school_code, String name) {
        user_latest_details = new ArrayList<>();
        school_info_db = databaseAdapter.getSchool_info_db_table();
        school_details = new ArrayList<>();

        int dbCount=userInfo_database.getRowCount();

        // An empty user table leaves every global unchanged.
        if (dbCount>0) {
            user_latest_details = userInfo_database.getParticularUserDetails(school_code, name);

            // Takes the first match; get(0) needs at least one row for this school code and
            // username.
            String SCHOOL_CODE_APP_USER = user_latest_details.get(0).getSchool_code();
            String USER_ID_APP_USER = user_latest_details.get(0).getUserID();
            String USER_TYPE_APP_USER = user_latest_details.get(0).getUserType();

            String PHOTO_PATH_DATABASE = user_latest_details.get(0).getPhoto();
            String NAME_DATABASE = user_latest_details.get(0).getName();
            String FULL_NAME_DATABASE = user_latest_details.get(0).getFull_name();
            String CATEGORY_USER = user_latest_details.get(0).getCategory_id();
            String STAFF_CAT_ID = user_latest_details.get(0).getCategory_id();

            // save user information in global variable

            ConstantsResUserVar.SCHOOL_CODE_APP_USER = SCHOOL_CODE_APP_USER;
            ConstantsResUserVar.USER_ID_APP_USER = USER_ID_APP_USER;
            ConstantsResUserVar.USER_TYPE_APP_USER = USER_TYPE_APP_USER;
            ConstantsResUserVar.PHOTO_PATH_DATABASE = PHOTO_PATH_DATABASE;
            ConstantsResUserVar.NAME_DATABASE = NAME_DATABASE;

            // here we will get school database details below and then save them globally
            dbCount = school_info_db.getRowCount();
            if (dbCount > 0) {
                school_info_db.LatestData();
                // Matches on the lower-cased school code; get(0) needs at least one matching
                // school row.
                school_details = school_info_db.selectedSchoolDetails(ConstantsResUserVar.SCHOOL_CODE_APP_USER.toLowerCase());

                // here we have to call Constant school details in Global value to use same value every where
                PreferenceUtils.setString("schoolDetails", new Gson().toJson(school_details.get(0)), context);
                // Replaces the global school code with the school table's own value, including its
                // casing.
                ConstantsResUserVar.SCHOOL_CODE_APP_USER = school_details.get(0).getSchoolCode();
            }
        }
    }

    /**
     * Opens a dialog for a new username and password after the saved ones were rejected. full_name
     * fills the description text, and Login sends the typed values with passValue 1 and the
     * school_code field.
     */
    private void ChangeUsernamePasswordCondition(String full_name) {
        final Dialog dialog = new Dialog(context);
        // requestWindowFeature has to be called before setContentView, which comes below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own shape show as the dialog's
            // outline.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;

        dialog.setContentView(R.layout.dialog_change_username_password_profile);

        final ImageView invisible_password = (ImageView) dialog.findViewById(R.id.invisible_password);
        final ImageView visible_password = (ImageView) dialog.findViewById(R.id.visible_password);

        invisible_password.setImageResource(R.drawable.ic_eye_invisible);
        visible_password.setImageResource(R.drawable.ic_eye_visible);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvDescription = dialog.findViewById(R.id.tv_description);
        TextView tvLogin = dialog.findViewById(R.id.tv_login);
        final EditText et_enter_password = dialog.findViewById(R.id.et_enter_password);
        final EditText et_enter_username = dialog.findViewById(R.id.et_enter_username);

        // Masks the password again, swaps the eye icons and tints the field's compound drawables
        // with the app colour.
        visible_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                invisible_password.setVisibility(View.VISIBLE);
                visible_password.setVisibility(View.GONE);
                setTextViewDrawableColor(et_enter_password, context.getResources().getColor(R.color.app_color));
                et_enter_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Keeps the cursor at the end of the text after the transformation changes.
                et_enter_password.setSelection(et_enter_password.length());
            }
        });

        // Shows the password as plain text and swaps the eye icons back.
        invisible_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                visible_password.setVisibility(View.VISIBLE);
                invisible_password.setVisibility(View.GONE);

                et_enter_password.setTransformationMethod(new TAsteriskPasswordTransformationMethod());
                // HideReturnsTransformationMethod displays the typed characters as plain text.
                et_enter_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                et_enter_password.setSelection(et_enter_password.length());
            }
        });



        // Clearing the flag lets a later rejection open the dialog again.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isDialogOpen = 0;
                dialog.dismiss();
            }
        });

        // Typing restores the normal colour and border after Login has marked the field red.
        et_enter_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                et_enter_username.setTextColor(context.getResources().getColor(R.color.module));
                et_enter_username.setBackground(context.getResources().getDrawable(R.drawable.edit_text_box_round_app_color));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_enter_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                et_enter_password.setTextColor(context.getResources().getColor(R.color.module));
                et_enter_password.setBackground(context.getResources().getDrawable(R.drawable.edit_text_box_round_app_color));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A field that is empty after trimming turns red. The request is sent only when both are
        // non-empty. For example, username "  " and password "x" marks the username red and sends
        // nothing.
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (et_enter_username.getText().toString().trim().length() == 0) {
                    et_enter_username.setTextColor(context.getResources().getColor(R.color.red));
                    et_enter_username.setBackground(context.getResources().getDrawable(R.drawable.school_code_box_red));
                }
                if (et_enter_password.getText().toString().trim().length() == 0) {
                    et_enter_password.setTextColor(context.getResources().getColor(R.color.red));
                    et_enter_password.setBackground(context.getResources().getDrawable(R.drawable.school_code_box_red));
                } else if (et_enter_username.getText().toString().trim().length() != 0) {
                    // The untrimmed text is sent, so spaces around the input are kept.
                    verifyPassword_details(school_code, et_enter_username.getText().toString(), et_enter_password.getText().toString(), 1, dialog);
                }
            }
        });

        tvDescription.setText(String.format(context.getString(R.string.change_username_password_description), full_name));

        // Set before show(); verifyPassword_details checks this flag before opening another
        // dialog.
        isDialogOpen = 1;

        dialog.show();
    }

    /**
     * Tints each non-null compound drawable (left, top, right, bottom). SRC_IN keeps each
     * drawable's shape and replaces only its colour.
     */
    public void setTextViewDrawableColor(EditText textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Makes the field display '*' for each character while the length still follows the real text.
     */
    private class TAsteriskPasswordTransformationMethod implements TransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PassWordCharSequence(source);
        }

        @Override
        public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        }

        /**
         * Wraps the real text for display only; the EditText still holds the original characters.
         */
        private class PassWordCharSequence implements CharSequence {
            private CharSequence mSource;

            public PassWordCharSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }

            @Override
            public char charAt(int index) {
                // The index is ignored, so every visible position shows '*'.
                return '*'; // Mask every character
            }

            @Override
            public int length() {
                // The length matches the source, so cursor and selection positions line up with
                // the real text.
                return mSource.length(); // Return default
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end); // Return default
            }
        }
    }

    /**
     * Looks up each row's views once when the row is inflated, so onBindViewHolder reuses them on
     * every rebind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView userimg,circle_child_image;
        public ImageView iv_active_user_tick, iv_remove,iv_school_logo;
        public TextView name_user, tv_school_name, tv_school_city,tv_child_name;
        public RelativeLayout rl_added_user,rl_child_dtl;

        public ViewHolder(View itemView) {
            super(itemView);
            this.userimg = (CircleImageView) itemView.findViewById(R.id.circle_image);
            this.name_user = (TextView) itemView.findViewById(R.id.name_user);
            this.iv_active_user_tick = (ImageView) itemView.findViewById(R.id.iv_active_user_tick);
            this.iv_school_logo = (ImageView) itemView.findViewById(R.id.iv_school_logo);
            this.tv_school_name = (TextView) itemView.findViewById(R.id.tv_school_name);
            this.tv_school_city = (TextView) itemView.findViewById(R.id.tv_school_city);
            this.iv_remove = (ImageView) itemView.findViewById(R.id.iv_remove);
            this.rl_added_user = (RelativeLayout) itemView.findViewById(R.id.rl_added_user);
            this.rl_child_dtl = (RelativeLayout) itemView.findViewById(R.id.rl_child_dtl);
            this.tv_child_name = (TextView) itemView.findViewById(R.id.tv_child_name);
            this.circle_child_image = (CircleImageView) itemView.findViewById(R.id.circle_child_image);
        }
    }

}
