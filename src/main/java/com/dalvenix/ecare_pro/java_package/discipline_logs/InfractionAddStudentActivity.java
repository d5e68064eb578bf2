/*
 * Records a discipline infraction against one student. It first loads the student's details and
 * the possible consequences, then the infraction categories, and leads the user through three
 * pop-up pickers before posting the record. Choosing a category fetches its subcategories, and
 * confirming a subcategory fetches an instance count for that category, subcategory and student.
 * The dialogs and network callbacks share state through fields: picker positions hold -1 until
 * something is clicked, while cat_id, sub_id and sublast hold 0 until an ID is confirmed. Both
 * save buttons check those IDs in the same order and differ only in the action code they send.
 */
package com.dalvenix.ecare_pro.java_package.discipline_logs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.discipline_logs.model.AddInfractionModel;
import com.dalvenix.ecare_pro.java_package.discipline_logs.model.CateogryInfractionTypes;
import com.dalvenix.ecare_pro.java_package.discipline_logs.model.InfractionTypesModule;
import com.dalvenix.ecare_pro.java_package.discipline_logs.model.RequestAddInfraction;
import com.dalvenix.ecare_pro.java_package.discipline_logs.model.select_category_adapter;
import com.dalvenix.ecare_pro.java_package.discipline_logs.model.select_sub_category_adapter;
import com.dalvenix.ecare_pro.java_package.discipline_logs.stud_lidt.ActivityStudentDesciplineList;
import com.dalvenix.ecare_pro.listener.IItemListener;
import com.dalvenix.ecare_pro.mainMenu.MainMenu;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Overrides the getLayoutId, initView, initListener and bindDataWithUi hooks of BaseActivity, and
 * uses the inherited showLoadingDialog, hideLoadingDialog and isNetworkAvailable helpers.
 */
public class InfractionAddStudentActivity extends BaseActivity {
    ImageView logo;
    /**
     * The activity itself, kept as a Context for toasts, dialogs, adapters and the Generic helper
     * calls.
     */
    private Context context = InfractionAddStudentActivity.this;
    RelativeLayout main_toolbar_layout;
    TextView main_toolbar_title;
    LinearLayout lin_pro, LL_add_infraction;
    RelativeLayout rel;
    TextView tv_student_name, tv_admission_no, tv_class_name, tv_father_name, tv_contact, tv_no_record;
    CardView tvContinue, tv_continue_noti;
    CustomTextView ctv_instance;
    EditText et_plan_name;
    RecyclerView rv_infraction_list;
    CircleImageView circleImageViewProfile;
    private CustomTextView ctv_select_class, ctvSelectSubject, ctv_select_consequences;
    /**
     * Infraction categories filled by getClassList; the category picker indexes into it with
     * row_index.
     */
    private ArrayList<CateogryInfractionTypes> classesArrayList = new ArrayList<>();
    /**
     * Subcategories of the confirmed category, cleared and refilled by getSubjectList and indexed
     * by subject_index.
     */
    private ArrayList<CateogryInfractionTypes> subjectsList = new ArrayList<>();
    /**
     * Consequences delivered with the student details by getInfractionList and indexed by
     * consensuence_index.
     */
    private ArrayList<AddInfractionModel.InfractionConsequence> subjectsListLast = new ArrayList<>();
    /**
     * Logged-in user's details, parsed from preferences in initialize; they supply the fallback
     * student ID and the user ID sent with a save.
     */
    private BoardLogo activeUserDetails;
    /**
     * Position last clicked in each picker, with -1 meaning nothing picked. A value outlives the
     * dialog, so pressing OK on a reopened picker without clicking reuses the earlier position.
     */
    public int row_index, subject_index, consensuence_index;
    /**
     * IDs confirmed through the pickers, with 0 meaning none: cat_id for the category, sub_id for
     * the subcategory and sublast for the consequence, which starts at 0 as an unset int field.
     * Both save buttons require all three to be above 0.
     */
    private int sub_id = 0, cat_id = 0, sublast;
    /**
     * Student the infraction is recorded for, read from the intent and replaced by the logged-in
     * user's ID when the extra is missing or 0.
     */
    private int studentID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_infraction;
    }

    @Override
    protected void initView() {
        // initialize runs first so activeUserDetails is parsed before getInfractionList may need
        // it for the fallback student ID.
        initialize();

        main_toolbar_title = findViewById(R.id.main_toolbar_title2);
        logo = findViewById(R.id.logo);
        logo.setVisibility(View.VISIBLE);
        logo.setImageResource(R.drawable.back);
        main_toolbar_layout = findViewById(R.id.main_toolbar_layout);
        lin_pro = findViewById(R.id.lin_pro);
        rel = findViewById(R.id.rel);
        // lin_pro and LL_add_infraction are made visible only after student details arrive in
        // getInfractionList.
        rel.setVisibility(View.INVISIBLE);

        main_toolbar_title.setText(R.string.add_infraction);
        tv_student_name = findViewById(R.id.tv_student_name);
        tv_no_record = findViewById(R.id.tv_no_record);

        et_plan_name = findViewById(R.id.et_plan_name);
        tv_admission_no = findViewById(R.id.tv_admission_no);
        LL_add_infraction = findViewById(R.id.LL_add_infraction);
        ctv_instance = findViewById(R.id.ctv_instance);
        tv_class_name = findViewById(R.id.tv_class_name);
        tv_contact = findViewById(R.id.tv_contact);
        tv_father_name = findViewById(R.id.tv_father_name);

        rv_infraction_list = findViewById(R.id.rv_infraction_list);
        circleImageViewProfile = findViewById(R.id.circleImageViewProfile);
        ctv_select_class = findViewById(R.id.ctv_select_class);
        ctvSelectSubject = findViewById(R.id.ctv_select_subject);
        tvContinue = findViewById(R.id.tv_continue);
        tv_continue_noti = findViewById(R.id.tv_continue_noti);
        ctv_select_consequences = findViewById(R.id.ctv_select_consequences);
        // Every picker starts with no selection, so the OK handlers and the subcategory click
        // guard treat nothing as chosen.
        row_index = -1;
        subject_index = -1;
        consensuence_index = -1;
        // A missing extra gives 0, which getInfractionList treats as a request to use the
        // logged-in user.
        studentID = getIntent().getIntExtra("studentID", 0);


        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);
        rv_infraction_list.setLayoutManager(linearLayoutManager3);
        // The list view gets a layout manager but stays hidden; nothing in this class shows it
        // again.
        rv_infraction_list.setVisibility(View.GONE);

        // All later data hangs on this first request. When it is skipped, no categories or
        // consequences load and the pickers only show their toasts.
        if (isNetworkAvailable())
            getInfractionList();
        else
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);

    }

    @Override
    protected void initListener() {
        logo.setOnClickListener(v -> onBackPressed());
        ctv_select_class.setOnClickListener(v -> {

            // Categories exist only after the student request and then the category request
            // succeed, so a click before that shows the no-category toast.
            if (classesArrayList.size() > 0)
                getClassListPopUp();
            else
                Toast.makeText(context, "No Category assign ", Toast.LENGTH_SHORT).show();


        });
        ctvSelectSubject.setOnClickListener(v -> {

            // The list check runs before the position check. Before any category is confirmed,
            // subjectsList is empty, so the no-subcategory toast appears rather than the
            // select-category one.
            if (subjectsList.size() > 0) {
                if (row_index != -1)
                    getSubjectListPopUp();
                else
                    Toast.makeText(context, "Please Select Infraction Category", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(context, "No  Infraction Subcategory", Toast.LENGTH_SHORT).show();


        });

        ctv_select_consequences.setOnClickListener(v -> {

            // Consequences come with the student details, so this picker does not depend on the
            // category or subcategory choice.
            if (subjectsListLast.size() > 0) {
                getSubjectLastList();
            } else
                Toast.makeText(context, "Please Select Consequences", Toast.LENGTH_SHORT).show();


        });

        // Checks run in the order category, subcategory, consequence, and the first missing one
        // picks the toast. For example, cat_id 3 with sub_id 0 shows the subcategory message and
        // nothing is sent. This button sends action code 1.
        tvContinue.setOnClickListener(v -> {

            if (cat_id > 0) {
                if (sub_id > 0) {
                    if (sublast > 0) {
                        saveInfraction(1);
                    } else
                        Toast.makeText(context, "Please Select Infraction Consequences", Toast.LENGTH_SHORT).show();


                } else
                    Toast.makeText(context, "Please Select Infraction Sub Category", Toast.LENGTH_SHORT).show();


            } else
                Toast.makeText(context, "Please Select Infraction Category", Toast.LENGTH_SHORT).show();


        });

        // Same checks as tvContinue; the only difference is action code 2 passed to
        // saveInfraction.
        tv_continue_noti.setOnClickListener(v -> {

            if (cat_id > 0) {
                if (sub_id > 0) {
                    if (sublast > 0) {
                        saveInfraction(2);
                    } else
                        Toast.makeText(context, "Please Select Infraction Consequences", Toast.LENGTH_SHORT).show();


                } else
                    Toast.makeText(context, "Please Select Infraction Sub Category", Toast.LENGTH_SHORT).show();


            } else
                Toast.makeText(context, "Please Select Infraction Category", Toast.LENGTH_SHORT).show();


        });


    }


    /**
     * Nothing to bind here, because views are filled from the network callbacks.
     */
    @Override
    protected void bindDataWithUi() {

    }

    /**
     * Parses the stored user-details JSON into BoardLogo with Gson, then sets up the footer and
     * main menu. footerIndex from the intent defaults to 6, and the menu gets the number 43, which
     * onResume also passes to MainMenu.
     */
    private void initialize() {
        String mDashAry = PreferenceUtils.getString("userDetails", this);
        Gson gson = new Gson();
        activeUserDetails = gson.fromJson(mDashAry, BoardLogo.class);

        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));

        MainMenu mainMenulist = MainMenu.getInstanceMainMenu();
        RecyclerView boardRV = findViewById(R.id.menu_recyclerview);
        mainMenulist.setMainMenuForAll(context, boardRV, 43);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Passes the same menu number used in initialize each time the screen returns to the
        // front.
        MainMenu.getPositionFromMID(43);
    }

    /**
     * Loads the student's details and the consequence list, fills the header and then chains into
     * getClassList, so categories are requested only after a 200 reply that carries student
     * details.
     */
    void getInfractionList() {
        showLoadingDialog();
        // A studentID of 0 means no student was passed, so the logged-in user's own ID is used;
        // this needs activeUserDetails from initialize.
        if (studentID == 0)
            studentID = activeUserDetails.getUserDTL().getUserID();
        else
            studentID = studentID;
        // The query carries the school code, the key and the student ID.
        String url = "https://portal.example/api/DisciplineLog/AddInfraction?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&StID=" + studentID;
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        apiInterface.addInfraction(url).enqueue(new Callback<AddInfractionModel>() {
            @Override
            public void onResponse(Call<AddInfractionModel> call, Response<AddInfractionModel> response) {
                // This clear runs before the response code is checked, so any reply empties
                // consequences left from an earlier call; onFailure leaves them as they are.
                subjectsListLast.clear();
                hideLoadingDialog();
                // A non-200 reply, or a body without studentDTL, leaves the header and form hidden
                // and fetches no categories.
                if (response.code() == 200) {
                    if (response.body().studentDTL != null) {
                        lin_pro.setVisibility(View.VISIBLE);


                        tv_student_name.setText((response.body().studentDTL.name));
                        tv_admission_no.setText(("Admission No: " + response.body().studentDTL.admissionNo));
                        tv_class_name.setText(("Class: " + response.body().studentDTL._class));
                        tv_father_name.setText(("Contact Person: " + response.body().studentDTL.contactPerson));
                        tv_contact.setText(("Contact Number: " + response.body().studentDTL.contactMob));
                        // Picasso loads the photo URL asynchronously into the round profile image.
                        Picasso.get().load(response.body().studentDTL.photo).into(circleImageViewProfile);

                        LL_add_infraction.setVisibility(View.VISIBLE);
                        // A null consequence list leaves subjectsListLast empty, and the
                        // consequence picker then only shows its toast.
                        if (response.body().infractionConsequences != null) {
                            subjectsListLast.addAll(response.body().infractionConsequences);
                        }
                        //Infraction Category
                        getClassList();
                    }

                }
            }

            // A failed request only hides the loading dialog, leaving the form hidden and no
            // categories fetched.
            @Override
            public void onFailure(Call<AddInfractionModel> call, Throwable t) {
                hideLoadingDialog();

            }
        });


    }

    /**
     * Fetches every infraction category for the school and copies only each ID and name into new
     * CateogryInfractionTypes objects in classesArrayList.
     */
    void getClassList() {
        // Called with 1 before the request and with 0 in both callbacks, so each opening call is
        // matched by a closing one.
        Generic.getCreateDialog(1, context);
        // Emptied before the call so a repeat fetch does not duplicate entries.
        classesArrayList.clear();
        String url = "https://portal.example/api/DisciplineLog/InfractionTypes?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key;
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        apiInterface.getCategoryList(url).enqueue(new Callback<InfractionTypesModule>() {
            @Override
            public void onResponse(Call<InfractionTypesModule> call, Response<InfractionTypesModule> response) {
                Generic.getCreateDialog(0, context);
                if (response.code() == 200) {
                    if (response.body().getMyClasses() != null) {
                        if (response.body().getMyClasses().size() > 0) {
                            for (int i = 0; i < response.body().getMyClasses().size(); i++) {
                                CateogryInfractionTypes sub_classes = new CateogryInfractionTypes();
                                sub_classes.setInfrTypeID(response.body().getMyClasses().get(i).getInfrTypeID());
                                sub_classes.setInfraction(response.body().getMyClasses().get(i).getInfraction());
                                classesArrayList.add(sub_classes);

                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<InfractionTypesModule> call, Throwable t) {
                Generic.getCreateDialog(0, context);
            }
        });
    }


    /**
     * Shows the category picker. Clicks only record row_index; nothing else changes until OK is
     * pressed.
     */
    private void getClassListPopUp() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);
        final RecyclerView rvClass = dialog.findViewById(R.id.rv_class);
        TextView tvCancle = dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        TextView tvHeading = dialog.findViewById(R.id.tv_heading);
        tvHeading.setText("Infraction Category");
        rvClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter reports the clicked position through IItemListener, and that position
        // indexes classesArrayList directly.
        final select_category_adapter selectClassNewAdapter = new select_category_adapter(this, classesArrayList, new IItemListener<CateogryInfractionTypes>() {
            @Override
            public void onItemClick(CateogryInfractionTypes classes, int position) {
                row_index = position;
            }
        });
        rvClass.setAdapter(selectClassNewAdapter);
        selectClassNewAdapter.notifyDataSetChanged();
        dialog.show();

        tvCancle.setOnClickListener(v -> dialog.dismiss());

        // While offline, OK only shows a toast and keeps the dialog open, because confirming a
        // category starts a subcategory fetch.
        tvOk.setOnClickListener(v -> {
            if (isNetworkAvailable()) {
                if ((row_index > -1)) {
                    // A new category voids the earlier subcategory. Its label, position, ID and
                    // list are reset before the new list is requested, so an old sub_id cannot be
                    // saved with the new cat_id. The consequence choice is kept.
                    ctvSelectSubject.setText("Infraction Subcategory");
                    subject_index = -1;
                    sub_id = 0;
                    subjectsList.clear();
                    ctv_select_class.setText(classesArrayList.get(row_index).getInfraction());
                    cat_id = classesArrayList.get(row_index).getInfrTypeID();

                    if (isNetworkAvailable())
                        getSubjectList(classesArrayList.get(row_index).getInfrTypeID());
                    else Generic.setSnackBar(InfractionAddStudentActivity.this, Constant.INTERNET_CONNECTION);

                } else {
                    // With no position chosen, only the label is reset; cat_id and the lists keep
                    // their earlier values.
                    ctv_select_class.setText("Select Infraction Category");
                }
                dialog.dismiss();
            } else
                Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
        });
    }


    /**
     * Shows the consequence picker over subjectsListLast using SubjectListAdapter. OK copies the
     * picked consequence's consID into sublast and its text into the label.
     */
    private void getSubjectLastList() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);

        RecyclerView rvClass = dialog.findViewById(R.id.rv_class);
        TextView tvCancle = dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        TextView tvHeading = dialog.findViewById(R.id.tv_heading);
        tvHeading.setText("Subject Consequences");
        rvClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        SubjectListAdapter subjectListAdapter = new SubjectListAdapter(this, subjectsListLast, new IItemListener<AddInfractionModel.InfractionConsequence>() {
            @Override
            public void onItemClick(AddInfractionModel.InfractionConsequence classes, int position) {
                consensuence_index = position;
            }
        });
        rvClass.setAdapter(subjectListAdapter);
        subjectListAdapter.notifyDataSetChanged();
        dialog.show();

        tvCancle.setOnClickListener(v -> dialog.dismiss());

        // While offline, OK is refused and the dialog stays open, even though this choice starts
        // no request.
        tvOk.setOnClickListener(v -> {
            if (isNetworkAvailable()) {
                if ((consensuence_index > -1)) {


                    // For example, picking the entry at position 1 whose consID is 5 makes sublast
                    // 5, which passes the save check sublast > 0.
                    sublast = subjectsListLast.get(consensuence_index).consID;
                    ctv_select_consequences.setText(subjectsListLast.get(consensuence_index).consequences);


                } else {
                    // Without a pick, only the label resets; sublast keeps any earlier ID.
                    ctv_select_consequences.setText("Select Consequences");
                }
                dialog.dismiss();
            } else
                Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
        });


    }

    /**
     * Requests the subcategories of the given category ID. It uses the same getCategoryList call
     * and reply model as the category fetch, and adds the returned items as they are.
     */
    void getSubjectList(int classID) {
        Generic.getCreateDialog(1, context);
        // Cleared here as well, although the category OK handler has already cleared it before
        // calling.
        subjectsList.clear();
        String url = "https://portal.example/api/DisciplineLog/SubInfractionTypes?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&InfrTypeID=" + classID;

        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        apiInterface.getCategoryList(url).enqueue(new Callback<InfractionTypesModule>() {
            @Override
            public void onResponse(Call<InfractionTypesModule> call, Response<InfractionTypesModule> response) {
                Generic.getCreateDialog(0, context);
                if (response.code() == 200) {
                    if (response.body().getMyClasses() != null) {
                        // The list fills asynchronously, so opening the subcategory picker before
                        // this runs finds it empty.
                        subjectsList.addAll(response.body().getMyClasses());
                    }
                }
            }

            @Override
            public void onFailure(Call<InfractionTypesModule> call, Throwable t) {
                Generic.getCreateDialog(0, context);
            }
        });
    }


    /**
     * Shows the subcategory picker. Clicks record subject_index, which the category OK handler
     * resets to -1 whenever a new category is confirmed.
     */
    private void getSubjectListPopUp() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);

        TextView tvHeading = dialog.findViewById(R.id.tv_heading);
        RecyclerView rvClass = dialog.findViewById(R.id.rv_class);
        TextView tvCancle = dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        tvHeading.setText("Select Infraction Subcategory");
        rvClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        select_sub_category_adapter select_sub_category_adapter = new select_sub_category_adapter(this, subjectsList, new IItemListener<CateogryInfractionTypes>() {
            @Override
            public void onItemClick(CateogryInfractionTypes subjectsModel, int position) {
                subject_index = position;
            }
        });
        rvClass.setAdapter(select_sub_category_adapter);
        select_sub_category_adapter.notifyDataSetChanged();
        dialog.show();

        tvCancle.setOnClickListener(v -> dialog.dismiss());

        tvOk.setOnClickListener(v -> {
            if (isNetworkAvailable()) {
                if ((subject_index > -1)) {


                    ctvSelectSubject.setText(subjectsList.get(subject_index).getInfraction());
                    sub_id = subjectsList.get(subject_index).getInfrTypeID();
                    // The instance count depends on category, subcategory and student together, so
                    // it is requested only once a subcategory is confirmed. The category ID is
                    // taken from cat_id, the confirmed category.
                    if (isNetworkAvailable())
                        getinstantCount(cat_id, sub_id);
                    else Generic.setSnackBar(InfractionAddStudentActivity.this, Constant.INTERNET_CONNECTION);

                } else {
                    // Without a pick, only the label resets; sub_id keeps its value.
                    ctvSelectSubject.setText("Select Infraction Subcategory");
                }
                dialog.dismiss();
            } else
                Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
        });
    }


    /**
     * Asks for the instance number for one category, subcategory and student, and shows it in
     * ctv_instance. For example, an instance of 2 is shown as "2".
     */
    private void getinstantCount(int classID, int infrTypeID) {
        Generic.getCreateDialog(1, context);
        // classID fills InfrTypeID and infrTypeID fills InfrSubTypeID, together with the student
        // ID.
        String url = "https://portal.example/api/DisciplineLog/InfractionInstance?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&InfrTypeID=" + classID + "&InfrSubTypeID=" + infrTypeID + "&StID=" + studentID;
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        apiInterface.getCategoryList(url).enqueue(new Callback<InfractionTypesModule>() {
            @Override
            public void onResponse(Call<InfractionTypesModule> call, Response<InfractionTypesModule> response) {
                Generic.getCreateDialog(0, context);
                if (response.code() == 200) {

                    // Concatenating with an empty string turns the number into text for the view.
                    ctv_instance.setText("" + response.body().getInstance());
                }
            }

            @Override
            public void onFailure(Call<InfractionTypesModule> call, Throwable t) {
                Generic.getCreateDialog(0, context);
            }
        });
    }

    /**
     * Builds the request from the confirmed IDs, the instance shown on screen and the trimmed
     * corrective-action text. It then posts the request with the school code, the key and the
     * logged-in user's ID as a string. check_for becomes the request action, which is 1 or 2
     * depending on the button.
     */
    private void saveInfraction(int check_for) {
        // Each path below, including the early return, later calls this again with 0.
        Generic.getCreateDialog(1, context);
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        RequestAddInfraction requestAddInfraction = new RequestAddInfraction();
        requestAddInfraction.action = (check_for);
        requestAddInfraction.infrSubTypeID = (sub_id);
        requestAddInfraction.stID = (studentID);
        // The instance value is read back from the text that getinstantCount wrote.
        // Nothing is saved while ctv_instance does not hold plain digits.
        try {
            requestAddInfraction.instance = Integer.parseInt(ctv_instance.getText().toString());
        } catch (NumberFormatException e) {
            // This path returns before any request is sent, so it closes the dialog here to match
            // the opening call.
            Generic.getCreateDialog(0, context);
            Toast.makeText(context, "Please Select Infraction Category", Toast.LENGTH_SHORT).show();
            return;
        }
        requestAddInfraction.consID = (sublast);
        // An empty corrective-action box sends an empty string, because the text is not checked.
        requestAddInfraction.correctiveAction = et_plan_name.getText().toString().trim();
        Call<InfractionTypesModule> call = apiInterface.saveInfraction(
                ConstantsResUserVar.SCHOOL_CODE_APP_USER,
                Constant.key,
                "" + activeUserDetails.getUserDTL().getUserID(),
                requestAddInfraction
        );
        call.enqueue(new Callback<InfractionTypesModule>() {
            @Override
            public void onResponse(Call<InfractionTypesModule> call, Response<InfractionTypesModule> response) {
                Generic.getCreateDialog(0, context);
                if (response.code() == 200) {
                    // The server message is shown for any 200 reply, whether or not the save
                    // worked.
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // Error code 0 counts as saved: the discipline list opens and finish removes
                    // this screen, so back does not return to the filled form. Other codes leave
                    // the screen and its selections in place for another try.
                    if (response.isSuccessful() && response.body().getErrorCode() == 0) {
                        startActivity(new Intent(context, ActivityStudentDesciplineList.class));
                        finish();

                    }
                }
            }

            @Override
            public void onFailure(Call<InfractionTypesModule> call, Throwable t) {
                // A network failure only closes the dialog; no message appears and the selections
                // stay.
                Generic.getCreateDialog(0, context);
            }
        });

    }
}
