/*
 * Records an appreciation for one student. It loads the student's details, the appreciation
 * categories and the rewards, then steps the user through three popup pickers and posts the
 * result. Confirming a category fetches its subcategories, confirming a subcategory fetches an
 * instance count shown in ctv_instance, and confirming a reward stores its ID. The picks live in
 * shared fields: tapped list positions, which are -1 for none, and confirmed IDs (cat_id, sub_id,
 * sublast), which are 0 for none. Both submit buttons check those IDs and call saveInfraction,
 * which differs only in its Action value.
 */
package com.dalvenix.ecare_pro.java_package.appreciation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.dalvenix.ecare_pro.java_package.appreciation.model.AddApprectionModel;
import com.dalvenix.ecare_pro.java_package.appreciation.model.AppreciationReward;
import com.dalvenix.ecare_pro.java_package.appreciation.model.AppreciationType;
import com.dalvenix.ecare_pro.java_package.appreciation.model.AprSubTypeModel;
import com.dalvenix.ecare_pro.java_package.appreciation.model.RequestAddApprication;
import com.dalvenix.ecare_pro.java_package.appreciation.model.Type;
import com.dalvenix.ecare_pro.java_package.appreciation.stud_lidt.ActivityStudentDesciplineList;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.askForSearch.utils.DateUtils;
import com.dalvenix.ecare_pro.java_package.discipline_logs.model.InfractionTypesModule;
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
 * initListener uses views that initView looks up, so initView must have run before it.
 */
public class InfractionAddStudentActivity extends BaseActivity {

    private Context context= this;
    /**
     * Logged-in user parsed from the userDetails preference; its user ID is the fallback student
     * ID and is sent as the acting user with the save.
     */
    private BoardLogo activeUserDetails;

    /**
     * Categories for the first picker, appended from the AddAppreciation response and never
     * cleared here.
     */
    private ArrayList<AppreciationType> apprectionTypeList = new ArrayList<>();
    /**
     * Subcategories of the confirmed category; cleared when a category is confirmed and again when
     * getSubjectList starts, then refilled from its response.
     */
    private ArrayList<Type> aprSubTypeList = new ArrayList<>();
    /**
     * Rewards for the third picker; cleared at the start of every AddAppreciation response, even a
     * non-200 one, then filled if the response has them.
     */
    private ArrayList<AppreciationReward> appreciationRewardArrayList=new ArrayList<>();
    /**
     * Confirmed subcategory and category IDs; 0 means nothing confirmed, and the submit checks
     * reject any value of 0 or below.
     */
    private int sub_id = 0,cat_id=0;

    TextView main_toolbar_title,tv_no_record,tv_student_name,tv_admission_no,tv_class_name,tv_contact,tv_father_name;
    ImageView logo;
    RelativeLayout main_toolbar_layout,rel;
    LinearLayout lin_pro,LL_add_infraction;

    RecyclerView rv_infraction_list;
    CircleImageView circleImageViewProfile;

    private CustomTextView ctvSelectSubject,ctv_select_consequences,ctv_select_class;
    CustomTextView ctv_instance;
    /**
     * Positions tapped in the category, subcategory and reward popups. Cancel never resets them.
     * row_index and reword_index are never set back to -1, and subject_index goes back to -1 only
     * when a new category is confirmed.
     */
    public int row_index,subject_index,reword_index;

    CardView tvContinue,tv_continue_noti;
    EditText et_plan_name;
    /**
     * Student shown and saved; 0 from the intent means getInfractionList replaces it with the
     * logged-in user's ID.
     */
    private int studentID;
    /**
     * RwdID of the confirmed reward; 0 until one is confirmed.
     */
    private int sublast;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_appreciation;
    }

    @Override
    protected void initView() {
        // initialize must come first, because getInfractionList, started at the end of this
        // method, reads activeUserDetails when studentID is 0.
        initialize();
        main_toolbar_title=findViewById(R.id.main_toolbar_title2);
        logo=findViewById(R.id.logo);
        logo.setVisibility(View.VISIBLE);
        logo.setImageResource(R.drawable.back);
        main_toolbar_layout=findViewById(R.id.main_toolbar_layout);
        lin_pro=findViewById(R.id.lin_pro);
        rel=findViewById(R.id.rel);
        // The student card and the add form are set visible only by the AddAppreciation response.
        rel.setVisibility(View.INVISIBLE);
        main_toolbar_title.setText(R.string.add_Appreciations);
        tv_student_name=findViewById(R.id.tv_student_name);
        tv_no_record=findViewById(R.id.tv_no_record);
        et_plan_name = (EditText)findViewById(R.id.et_plan_name);
        tv_admission_no=findViewById(R.id.tv_admission_no);
        LL_add_infraction =findViewById(R.id.LL_add_infraction);
        ctv_instance =                          (CustomTextView) findViewById(R.id.ctv_instance);
        tv_class_name=findViewById(R.id.tv_class_name);
        tv_contact=findViewById(R.id.tv_contact);
        tv_father_name=findViewById(R.id.tv_father_name);
        rv_infraction_list=findViewById(R.id.rv_infraction_list);
        circleImageViewProfile=findViewById(R.id.circleImageViewProfile);

        ctv_select_class =                      (CustomTextView) findViewById(R.id.ctv_select_class);                   ///AprID
        ctvSelectSubject =                      (CustomTextView) findViewById(R.id.ctv_select_subject);
        tvContinue =                            (CardView) findViewById(R.id.tv_continue);
        tv_continue_noti =                            (CardView) findViewById(R.id.tv_continue_noti);
        ctv_select_consequences =               (CustomTextView) findViewById(R.id.ctv_select_consequences);

        // -1 marks each picker as untouched; every OK handler tests index > -1 before reading a
        // list.
        row_index=-1;
        subject_index=-1;
        reword_index=-1;
        // Gives 0 when the extra is absent, which getInfractionList treats as the logged-in user.
        studentID=getIntent().getIntExtra("studentID",0);


        LinearLayoutManager sectionLayoutManager = new LinearLayoutManager(context);
        rv_infraction_list.setLayoutManager(sectionLayoutManager);
        rv_infraction_list.setVisibility(View.GONE);
        // Without a network only a snackbar is shown and nothing is loaded, so every picker later
        // finds an empty list.
        if (isNetworkAvailable()) {
            getInfractionList();
        } else {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        }
    }
    @Override
    protected void initListener() {
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ctv_select_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category list fills asynchronously, so a tap before the response arrives, or
                // after one with no types, only shows a toast.
                if (apprectionTypeList.size() > 0) {
                    getClassListPopUp();
                } else {
                    Toast.makeText(context, "No Category assign ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ctvSelectSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is checked before the tapped category. Because getSubjectList clears
                // the list before its request, a tap before that response arrives gets the
                // empty-list toast.
                if (aprSubTypeList.size() > 0) {
                    if (row_index!=-1){
                        getSubjectListPopUp();

                    }else {
                        Toast.makeText(context, "Please Select Appreciation Category", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "No  Appreciation Subcategory", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ctv_select_consequences.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rewards come only from the AddAppreciation response; when it brought none, this
                // picker does not open.
                if (appreciationRewardArrayList.size() > 0) {
                    getSubjectLastList();
                } else {
                    Toast.makeText(context, "Please Select Reward", Toast.LENGTH_SHORT).show();
                }
            }
        });


        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in pick order, so the first missing pick is reported: with cat_id 5,
                // sub_id 0 and sublast 0 the toast names the subcategory. The instance count is
                // checked later, inside saveInfraction.
                if (cat_id<=0) {
                    Toast.makeText(context, "Please Select Appreciation Category", Toast.LENGTH_SHORT).show();
                }else if (sub_id<=0) {
                    Toast.makeText(context, "Please Select Appreciation Sub Category", Toast.LENGTH_SHORT).show();
                }
                else if (sublast<=0) {
                    Toast.makeText(context, "Please Select Appreciation Reward", Toast.LENGTH_SHORT).show();
                } else {
                    saveInfraction(1);
                }
            }
        });
        tv_continue_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same checks as tvContinue; the saved request differs only by Action 2 instead of
                // 1.
                if (cat_id<=0) {
                    Toast.makeText(context, "Please Select Appreciation Category", Toast.LENGTH_SHORT).show();
                }else if (sub_id<=0) {
                    Toast.makeText(context, "Please Select Appreciation Sub Category", Toast.LENGTH_SHORT).show();
                }
                else if (sublast<=0) {
                    Toast.makeText(context, "Please Select Appreciation Reward", Toast.LENGTH_SHORT).show();
                } else {
                    saveInfraction(2);
                }
            }
        });

    }

    private void initialize() {
        // activeUserDetails is read later without checks, so this preference must hold BoardLogo
        // JSON for the screen to work.
        String user = PreferenceUtils.getString("userDetails", context);
        Gson gson = new Gson();
        activeUserDetails = (BoardLogo) gson.fromJson(user, BoardLogo.class);
        // footerIndex falls back to 6 when the intent lacks it.
        FooterClickEvent clickEvent = new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));

        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 45);

    }



    @Override
    protected void onResume() {
        super.onResume();

        MainMenu.getPositionFromMID(43);
    }





    /**
     * Loads the student card, the category list and the reward list in one request. A studentID of
     * 0 is replaced here, before the URL is built, and that replacement is also used later by
     * getinstantCount and saveInfraction.
     */
    void getInfractionList() {
        showLoadingDialog();
        if (studentID==0){
            studentID =activeUserDetails.getUserDTL().getUserID();
        }else {
            studentID =studentID;
        }
        String apiUrl = "https://api.school.example/api/DisciplineLog/AddAppreciation?SchCode="+ConstantsResUserVar.SCHOOL_CODE_APP_USER+"&key=" + Constant.key + "&StID="+studentID;

         RetrofitAdapter.createService(ApiInterface.class).addApprection(apiUrl).enqueue(new Callback<AddApprectionModel>() {
            @Override
            public void onResponse(Call<AddApprectionModel> call, Response<AddApprectionModel> response) {
                appreciationRewardArrayList.clear();
                hideLoadingDialog();
                // Only a 200 with student details fills the screen; any other outcome leaves the
                // card and form as they were and the category list empty.
                if (response.code() == 200) {
                     if (response.body().getStudentDTL()!=null) {
                         lin_pro.setVisibility(View.VISIBLE);

                         tv_student_name.setText(response.body().getStudentDTL().getName());
                         tv_admission_no.setText("Admission No: "+response.body().getStudentDTL().getAdmissionNo());
                         tv_class_name.setText("Class: "+response.body().getStudentDTL().getClasss());
                         tv_father_name.setText("Contact Person: "+response.body().getStudentDTL().getContactPerson());
                         tv_contact.setText("Contact Number: "+response.body().getStudentDTL().getContactMob());
                         Picasso.get().load(response.body().getStudentDTL().getPhoto()).into(circleImageViewProfile);

                         LL_add_infraction.setVisibility(View.VISIBLE);
                         // Both lists are optional in the response; a missing one leaves its
                         // picker empty, so its button shows a toast instead of opening.
                         if (response.body().getAppreciationRewards()!=null){
                             appreciationRewardArrayList.addAll(response.body().getAppreciationRewards());
                         }
                         if (response.body().getAppreciationTypes()!=null){
                             apprectionTypeList.addAll(response.body().getAppreciationTypes());
                         }

                    }
                }
             }

            @Override
            public void onFailure(Call<AddApprectionModel> call, Throwable t) {
                // A failed request only closes the loading dialog; the screen stays without data
                // and no retry is made.
                hideLoadingDialog();
             }
        });
    }


    /**
     * Category popup: a tap only records row_index, and OK turns that position into cat_id and
     * starts loading that category's subcategories.
     */
    private void getClassListPopUp() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);
        RecyclerView rvClass = (RecyclerView) dialog.findViewById(R.id.rv_class);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView tv_heading = (TextView) dialog.findViewById(R.id.tv_heading);
        tv_heading.setText("Appreciation Category");
        rvClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        select_category_adapter  adapter = new select_category_adapter(this, apprectionTypeList, new IItemListener<AppreciationType>() {
            @Override
            public void onItemClick(AppreciationType classes, int position) {
                row_index=position;
            }
        });
        rvClass.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network OK shows a toast and leaves the dialog open, so nothing is
                // confirmed.
                if (isNetworkAvailable()) {
                    if (row_index > -1) {
                        // Picking a new category resets the subcategory label, index, list, chosen
                        // id and instance count. The subcategory popup then shows only what
                        // getSubjectList loads for this category.
                        ctvSelectSubject.setText("Appreciation Subcategory");
                        subject_index    = -1;
                        sub_id = 0;
                        ctv_instance.setText("");
                        aprSubTypeList.clear();
                        ctv_select_class.setText(apprectionTypeList.get(row_index).getAppreciation());
                        cat_id=apprectionTypeList.get(row_index).getAprID();
                        if (isNetworkAvailable()) {
                            getSubjectList(apprectionTypeList.get(row_index).getAprID());
                        } else {
                            Generic.setSnackBar(InfractionAddStudentActivity.this, Constant.INTERNET_CONNECTION);
                        }
                    }
                    else {
                        // Reached only before any category row has been tapped, since row_index
                        // never returns to -1; cat_id is then still 0.
                        ctv_select_class.setText("Select AppreciationType Category");

                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Reward popup. Confirming a reward starts no request and resets no other pick; it only stores
     * the reward's RwdID in sublast and shows its text.
     */
    private void getSubjectLastList() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);
        RecyclerView rvClass = (RecyclerView) dialog.findViewById(R.id.rv_class);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView tv_heading = (TextView) dialog.findViewById(R.id.tv_heading);
        tv_heading.setText("Subject Consequences");
        rvClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));




        SubjectListAdapter adapter = new SubjectListAdapter(this, appreciationRewardArrayList, new IItemListener<AppreciationReward>() {
            @Override
            public void onItemClick(AppreciationReward classes, int position) {
                reword_index = position;
            }
        });
        rvClass.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    if (reword_index > -1) {
                         sublast = appreciationRewardArrayList.get(reword_index).getRwdID();
                        ctv_select_consequences.setText(appreciationRewardArrayList.get(reword_index).getReward());
                    }
                    else {
                        // Reached only before any reward has been tapped, since reword_index never
                        // returns to -1, so sublast is still 0 here.
                        ctv_select_consequences.setText("Select Reward");
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads one category's subcategories into aprSubTypeList. Until the response arrives, and for
     * good after a failure or a non-200, the list stays empty.
     */
    void getSubjectList(int class_id) {
        // Called with 1 before the request and with 0 in both callbacks, so every exit pairs it.
        Generic.getCreateDialog(1, InfractionAddStudentActivity.this);
        aprSubTypeList.clear();
        String apiUrl = "https://api.school.example/api/DisciplineLog/SubAppreciationTypes?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&AprID=" + class_id;
        RetrofitAdapter.createService(ApiInterface.class).getAprSubTypeList(apiUrl).enqueue(new Callback<AprSubTypeModel>() {
            @Override
            public void onResponse(Call<AprSubTypeModel> call, Response<AprSubTypeModel> response) {
                Generic.getCreateDialog(0, InfractionAddStudentActivity.this);
                if (response.code() == 200) {
                    if (response.body().getTypes()!=null) {
                        aprSubTypeList.addAll(response.body().getTypes());
                    }
                }
            }

            @Override
            public void onFailure(Call<AprSubTypeModel> call, Throwable t) {
                Generic.getCreateDialog(0, InfractionAddStudentActivity.this);
            }
        });
    }

    /**
     * Subcategory popup over aprSubTypeList. OK stores the tapped subcategory's AprSubID in
     * sub_id, then asks for the instance count for cat_id and sub_id.
     */
    private void getSubjectListPopUp() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);
        TextView tv_heading = (TextView) dialog.findViewById(R.id.tv_heading);
        RecyclerView rvClass = (RecyclerView) dialog.findViewById(R.id.rv_class);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        tv_heading.setText("Select Infraction Subcategory");
        rvClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
         select_sub_category_adapter adapter = new select_sub_category_adapter(this, aprSubTypeList, new IItemListener<Type>() {
            @Override
            public void onItemClick(Type subjectsModel, int position) {
                subject_index = position;
            }
        });
        rvClass.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network the dialog stays open and sub_id keeps its previous value.
                if (isNetworkAvailable()) {
                  if (subject_index > -1) {
                        ctvSelectSubject.setText(aprSubTypeList.get(subject_index).getAppreciation());
                        sub_id=aprSubTypeList.get(subject_index).getAprSubID();
                    if (isNetworkAvailable()) {
                    // Uses cat_id, the confirmed category.
                    getinstantCount(cat_id,sub_id);
                } else {
                    Generic.setSnackBar(InfractionAddStudentActivity.this, Constant.INTERNET_CONNECTION);
                }
                    }
                    else {
                        // Reached when no subcategory was tapped since the last category
                        // confirmation, which also reset sub_id to 0.
                        ctvSelectSubject.setText("Select Infraction Subcategory");

                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    /**
     * Leaves aprSubTypeList as loaded, so the subcategory popup can be reopened to change the
     * choice. infrid goes out as AprSubID and infrsubid as InfrSubTypeID.
     */
    private void getinstantCount(int infrid,int infrsubid) {
        // ctv_instance changes only on a 200. It was emptied when the category was confirmed, so a
        // failed lookup leaves it empty and saveInfraction then refuses to send.
        Generic.getCreateDialog(1, InfractionAddStudentActivity.this);
        // StID is the studentID settled by getInfractionList, so it is never 0 here once the first
        // load has started.
        String apiUrl = "https://api.school.example/api/DisciplineLog/AppreciationInstance?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&AprSubID=" +infrid+"&InfrSubTypeID="+infrsubid+"&StID="+studentID;
        RetrofitAdapter.createService(ApiInterface.class).getCategoryList(apiUrl).enqueue(new Callback<InfractionTypesModule>() {
            @Override
            public void onResponse(Call<InfractionTypesModule> call, Response<InfractionTypesModule> response) {
                Generic.getCreateDialog(0, InfractionAddStudentActivity.this);
                if (response.code() == 200) {
                    // The instance count is stored as text. saveInfraction reads it back with
                    // Integer.parseInt and does not save while the text is empty or not a plain
                    // integer.
                    ctv_instance.setText(""+response.body().getInstance());
                }
            }

            @Override
            public void onFailure(Call<InfractionTypesModule> call, Throwable t) {
                Generic.getCreateDialog(0, InfractionAddStudentActivity.this);
            }
        });
    }

    /**
     * Builds and posts the appreciation. type becomes Action: 1 from tvContinue, 2 from
     * tv_continue_noti. The other fields come from the confirmed picks, the instance text and the
     * remark box.
     */
    private void saveInfraction(int type) {
        // Device time at the moment of saving, sent as AppreciationOn in the pattern given here.
        String dateTime = DateUtils.currentDate("dd-MMM-yyyy hh:mm a");
         // Every exit closes this dialog again: the parse-failure return and both callbacks.
         Generic.getCreateDialog(1, InfractionAddStudentActivity.this);
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
         RequestAddApprication requestLogAdapt = new RequestAddApprication();
        requestLogAdapt.Action = type;
        requestLogAdapt.AprSubID = sub_id;
        requestLogAdapt.StID = studentID;
        requestLogAdapt.AppreciationOn = dateTime;
        try {
            // Example: text "3" gives Instance 3. Empty text, as right after a category change,
            // throws NumberFormatException and ends the save before any request.
            requestLogAdapt.Instance = Integer.parseInt(ctv_instance.getText().toString());
        } catch (NumberFormatException e) {
            Generic.getCreateDialog(0, InfractionAddStudentActivity.this);
            Toast.makeText(context, "Please Select Appreciation Category", Toast.LENGTH_SHORT).show();
            return;
        }
        requestLogAdapt.RwdID = sublast;
        // Trimmed and allowed to be empty; nothing requires a remark.
        requestLogAdapt.Remark = et_plan_name.getText().toString().trim();

        // The user ID passed here is always the logged-in user's, while StID may name a student
        // passed in the intent.
        apiInterface.saveAppreciation(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, "" + activeUserDetails.getUserDTL().getUserID(), requestLogAdapt).enqueue(new Callback<InfractionTypesModule>() {
            @Override
            public void onResponse(Call<InfractionTypesModule> call, Response<InfractionTypesModule> response) {
                Generic.getCreateDialog(0, InfractionAddStudentActivity.this);
                // The server message is shown for any 200 response; only an error code of 0 leaves
                // this screen.
                if (response.code() == 200) {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    if (response.isSuccessful()) {
                        // On success the discipline list opens and this activity finishes, so Back
                        // does not return to the filled form. On a non-zero code every pick stays
                        // set and either button can resubmit.
                        if (response.body().getErrorCode()==0) {
                            Intent activityIntent = new Intent(context,ActivityStudentDesciplineList.class);
                            startActivity(activityIntent);
                            finish();
                        }
                    }



                }
            }

            @Override
            public void onFailure(Call<InfractionTypesModule> call, Throwable t) {
                // Only closes the dialog; the form keeps its picks so the user can submit again.
                Generic.getCreateDialog(0, InfractionAddStudentActivity.this);
            }
        });
    }

    @Override
    protected void bindDataWithUi() {

    }
}
