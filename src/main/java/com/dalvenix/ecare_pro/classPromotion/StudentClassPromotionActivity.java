/*
 * Runs the class-promotion screen, where a teacher picks one of their classes, sees its students
 * and saves each student's chosen next class and section. Startup reads the logged-in user, wires
 * the views and loads the teacher's classes into the class spinner. Choosing a class fetches that
 * class's student list into a RecyclerView and stores the response in the static BodyResponse. The
 * Update button reads the year IDs from BodyResponse and each student's selected target from the
 * static studentListArrayList, then posts them and closes the screen when the server accepts the
 * request.
 */
package com.dalvenix.ecare_pro.classPromotion;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.attendance.mark_trans_attendance.RouteLST;
import com.dalvenix.ecare_pro.java_package.attendance.mark_trans_attendance.TransMarkAttModel;
import com.dalvenix.ecare_pro.mainMenu.MainMenu;
import com.dalvenix.ecare_pro.model_class.LoginModel.BaseCommonResponse;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentClassPromotionActivity extends BaseActivity {
    public int userID;
    private RecyclerView rv_stu_att;
    private LinearLayoutManager layoutManager;
    public int row_index;
    public int subject_index;
    private TextView main_toolbar_title, save,session;
    private TextView tvNoRecord;
    /**
     * Holds the activity itself so the callbacks and helper constructors below can use one Context
     * reference.
     */
    private Context context = this;
    private BoardLogo activeUserDetails;
    private ArrayList<RouteLST> classesArrayList = new ArrayList<>();
    private ArrayAdapter<ClassPrmotionModel.MyClass> classAdapter;
    private Spinner spClass, spOrder;
    private TransMarkAttModel markAttModel;
    private ProomationStudentListAdapter mStudentAdapter;
    /**
     * Static and set only by a successful getStudentList response; the save handler reads its year
     * IDs, which is why the save button stays hidden until that response arrives.
     */
    public static PromoationStudentListModel BodyResponse;
    private ClassPrmotionModel.MyClass classModel;
    private ClassProomationOrderModel orderModel;
    private int isSub = 0;
    private CheckBox checkAutoAssign;

    @Override
    protected int getLayoutId() {
        // Layout resource that BaseActivity inflates for this screen.
        return R.layout.activity_student_class_promoation;
    }

    @Override
    protected void initView() {
        // The stored user-details JSON is parsed into BoardLogo only to read the user ID, which
        // getClassList sends as UserID.
        String json = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = new Gson().fromJson(json, BoardLogo.class);
        userID = activeUserDetails.getUserDTL().getUserID();

        // Both indexes start at -1 rather than 0.
        row_index = -1;
        subject_index = -1;

        layoutManager = new LinearLayoutManager(context);
        rv_stu_att = findViewById(R.id.rv_stu_att);
        main_toolbar_title = findViewById(R.id.main_toolbar_title2);
        tvNoRecord = findViewById(R.id.tv_no_record);
        spClass = findViewById(R.id.spClass);
        checkAutoAssign=findViewById(R.id.checkAutoAssign);
        spOrder = findViewById(R.id.spOrder);
        // Must run after rv_stu_att and spClass are looked up, because spinnerAdapter attaches
        // adapters and a listener to both.
        spinnerAdapter();
        save = findViewById(R.id.done);
        session=findViewById(R.id.session);

        main_toolbar_title.setText("Class Promotion");
        save.setText(R.string.update);
        // Stays hidden until a student list has loaded with errorCode 0, so it cannot be pressed
        // before BodyResponse is set.
        save.setVisibility(View.GONE);

        save.setTextColor(getResources().getColor(R.color.app_color));
        // The footer index comes from the launching intent and defaults to 6 when the extra is
        // absent.
        new FooterClickEvent(context, StudentClassPromotionActivity.this, getIntent().getIntExtra("footerIndex", 6));

        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, findViewById(R.id.menu_recyclerview), 46);
    }

    private void spinnerAdapter() {
        // The student adapter is built over the static list; later loads clear and refill that
        // same list and call notifyDataSetChanged rather than replacing the adapter.
        rv_stu_att.setLayoutManager(layoutManager);
        mStudentAdapter = new ProomationStudentListAdapter(context, studentListArrayList);
        rv_stu_att.setAdapter(mStudentAdapter);

        // Created empty; getClassList fills it once the server answers.
        classAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        classAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spClass.setAdapter(classAdapter);

        spClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each spinner item is a ClassPrmotionModel.MyClass, so the selected item's
                // classID drives the student request.
                classModel = (ClassPrmotionModel.MyClass) parent.getItemAtPosition(position);
                // Passes the order model's id when one is set, otherwise 0.
                if (orderModel != null) {
                    getStudentList(classModel.classID, orderModel.id);
                } else {
                    getStudentList(classModel.classID, 0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void initListener() {
        save.setOnClickListener(v -> {
            // Builds one promotion request from the loaded session IDs and the per-student choices
            // made in the list.
            RequestSumitClassPromationModel requestSumitClassPromationModel=new RequestSumitClassPromationModel();
            requestSumitClassPromationModel.YrID=BodyResponse.YrID;
            requestSumitClassPromationModel.nYrID=BodyResponse.nYrID;
            List<RequestSumitClassPromationModel.StudentPromoationClass> studentList = new ArrayList<>();
            for (PromoationStudentListModel.Student student : studentListArrayList) {
                // Students with no chosen target class are left out, so the request carries only
                // students the user actually assigned.
                if (student.selected != null) {
                    RequestSumitClassPromationModel.StudentPromoationClass data = new RequestSumitClassPromationModel.StudentPromoationClass();
                    data.NewClassID = student.selected.ClassID;
                    data.NewSectionID = student.selected.getSecID();
                    data.stID = student.StID;
                    studentList.add(data);
                }
            }

            // An empty selection never reaches the server; a toast is shown instead.
            if (!studentList.isEmpty()) {
                requestSumitClassPromationModel.studentRollNumber=studentList;
                updateRollNo(requestSumitClassPromationModel);
            } else {
                Toast.makeText(context, "Add Message here", Toast.LENGTH_LONG).show();
            }

        });
    }

    @Override
    protected void bindDataWithUi() {
        // Without a connection the class list is not requested and only a snackbar is shown.
        if (isNetworkAvailable()) {
            getClassList();
        } else {
            Generic.setSnackBar(StudentClassPromotionActivity.this, Constant.INTERNET_CONNECTION);
        }
    }

    /**
     * Fetches the classes this user teaches and appends them to the spinner adapter; filling the
     * spinner is what lets a class selection trigger getStudentList.
     */
    void getClassList() {
        showLoadingDialog();
        classesArrayList.clear();
        // The query carries the school code, API key and the user ID read in initView.
        String url = Constant.FEE_RECEIPT_BASE_URL + "/api/Teacher/ClassTeacherOf?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + userID;
        RetrofitAdapter.createService(ApiInterface.class)
                .getClassPromotionStudentList(url)
                .enqueue(new Callback<ClassPrmotionModel>() {
                    @Override
                    public void onResponse(Call<ClassPrmotionModel> call, Response<ClassPrmotionModel> response) {
                        hideLoadingDialog();
                        // Classes are added only on HTTP 200 with a non-empty myClasses list; any
                        // other response or a network failure just closes the loading dialog and
                        // leaves the spinner empty.
                        if (response.code() == 200) {
                            if (response.body().myClasses != null) {
                                if (response.body().myClasses.size() > 0) {
                                    classAdapter.addAll(response.body().myClasses);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ClassPrmotionModel> call, Throwable t) {
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Loads the students of one class; the list, adapter and save button are reset first so stale
     * rows from a previously chosen class never show while the request is pending.
     */
    void getStudentList(int class_id, int order_by) {
        showLoadingDialog();
        save.setVisibility(View.GONE);
        studentListArrayList.clear();
        mStudentAdapter.notifyDataSetChanged();
        // Only the class ID is placed in the query string.
        String url = Constant.FEE_RECEIPT_BASE_URL + "/api/Academic/ClassPromotion?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&ClassID=" + class_id;
        RetrofitAdapter.createService(ApiInterface.class).getPromotionTranStudentList(url).enqueue(new Callback<PromoationStudentListModel>() {
            @Override
            public void onResponse(Call<PromoationStudentListModel> call, Response<PromoationStudentListModel> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    // Only errorCode 0 counts as success; otherwise the list stays empty and the
                    // save button stays hidden.
                    if (response.body().errorCode == 0) {
                        save.setVisibility(View.VISIBLE);
                        BodyResponse = response.body();
                        // Shows the next session name returned with the list.
                        session.setText("(Next Session : "+response.body().NextSession+")");
                        studentListArrayList.addAll(response.body().students);
                        // An empty student array shows the no-record message in place of the
                        // RecyclerView.
                        if (studentListArrayList.isEmpty()) {
                            tvNoRecord.setVisibility(View.VISIBLE);
                            rv_stu_att.setVisibility(View.GONE);
                        } else {
                            tvNoRecord.setVisibility(View.GONE);
                            rv_stu_att.setVisibility(View.VISIBLE);
                        }
                        mStudentAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<PromoationStudentListModel> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the promotion request with the school code, key and user ID as separate arguments.
     */
    void updateRollNo(RequestSumitClassPromationModel requestAssignRollNoModel) {
        showLoadingDialog();
        RetrofitAdapter.createServiceNew(ApiInterface.class).promotionStudent(ConstantsResUserVar.SCHOOL_CODE_APP_USER,Constant.key, "" + activeUserDetails.getUserDTL().getUserID(),
                requestAssignRollNoModel).enqueue(new Callback<BaseCommonResponse>() {
            @Override
            public void onResponse(Call<BaseCommonResponse> call, Response<BaseCommonResponse> response) {
                // On HTTP 200 the server's message is shown and the activity finishes; any other
                // status keeps the screen open with a generic error toast.
                if (response.code() == 200) {
                    hideLoadingDialog();
                    Toast.makeText(StudentClassPromotionActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    hideLoadingDialog();
                    Toast.makeText(StudentClassPromotionActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BaseCommonResponse> call, Throwable t) {
                // A network failure only closes the dialog, leaving the user's selections in place
                // for another try.
                hideLoadingDialog();
            }
        });
    }

    /**
     * Counts loaded students whose roll number matches rollNo, ignoring case; for roll numbers
     * "a1", "A1" and "b2", passing "a1" returns 2.
     */
    public int getCountNumber(String rollNo) {
        int i = 0;
        for (PromoationStudentListModel.Student student : studentListArrayList) {
            if (student.rollNumber.equalsIgnoreCase(rollNo)) {
                i++;
            }
        }
        return i;
    }

    /**
     * Static, so the adapter, the save handler and getCountNumber all read the same list, and its
     * contents outlive a single activity instance.
     */
    public static ArrayList<PromoationStudentListModel.Student> studentListArrayList = new ArrayList<>();


}
