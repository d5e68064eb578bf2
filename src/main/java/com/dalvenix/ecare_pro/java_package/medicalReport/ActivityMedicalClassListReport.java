/*
 * Shows a tabbed pager of classes and their students for a medical report screen, loaded from a
 * school web API and filtered by boarding type. onCreate reads the saved school details, sets up
 * the toolbar and the boarding filter, then asks for every student (type 2). The Retrofit callback
 * rebuilds the class list and puts a new adapter on the pager. Changing the radio choice clears
 * the list and fetches again with another type. The search icon toggles a text box whose input is
 * passed to a shared view model.
 */
package com.dalvenix.ecare_pro.java_package.medicalReport;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.reports.Model.Class_List_Main_model;
import com.dalvenix.ecare_pro.java_package.reports.Model.StudentInClass;
import com.dalvenix.ecare_pro.java_package.reports.Model.Students;
import com.dalvenix.ecare_pro.listener.SearchViewModel;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The pager gets a new adapter after each load, each filter change and each search change; the old
 * adapter is never updated in place.
 */
public class ActivityMedicalClassListReport extends AppCompatActivity {


    /**
     * Page title from the launching intent. It is static, so every instance shares it and it
     * outlives this one. An empty or null title gives the default "Medical Card" heading and sets
     * the adapter flag to true.
     */
    public static String title;
    /**
     * Full class list from the last successful response. Each such response replaces it with a new
     * list, and a change of the boarding filter clears it.
     */
    public ArrayList<StudentInClass> tryReportCard_classesArrayList = new ArrayList<>();
    StudentInClass studentInClass_Search;
    /**
     * Filtered classes, passed to the pager adapter along with the full list.
     */
    public ArrayList<StudentInClass> tryReportCard_classesArrayList_Searching = new ArrayList<>();
    ArrayList<Students> reportCardsArrayList = new ArrayList<>();
    ArrayList<Students> reportCardsArrayList_Search;
    /**
     * Static search flag shared across instances; onDestroy resets it to false so a later screen
     * does not start in search mode.
     */
    public static boolean searching;
    private final long DELAY = 700;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.parent_co)
    RelativeLayout parentCo;
    @BindView(R.id.main_toolbar_title2)
    TextView main_toolbar_title2;
    @BindView(R.id.name_user)
    TextView name_user;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.logo)
    ImageView back;
    @BindView(R.id.toprightIcon)
    ImageView search;
    @BindView(R.id.et_search_ctb)
    EditText etSearch;
    @BindView(R.id.rgBoardingType)
    RadioGroup rgBoardingType;

    private Context context = this;
    /**
     * Dialog id passed to Generic.getCreateDialog when a request starts; every response and
     * failure path calls it again with 0.
     */
    public static final int DIALOG_LOADING = 1;
    /**
     * onDestroy cancels this timer, so it lives only as long as this activity.
     */
    private Timer timer = new Timer();
    public static FragmentManager fragmentManager;
    private SearchViewModel searchViewModel;
    private TextWatcher searchWatcher;
    /**
     * ScholarType sent with the request: 2 for all students, 1 for boarding, 0 for day scholars,
     * as the radio handler sets it. It starts at 2, so the first load shows everyone.
     */
    private int boardingTypeIndex = 2;
    /**
     * School details parsed from preferences in onCreate; initialize reads them to decide whether
     * the boarding filter is shown.
     */
    private Root schoolInfo;

    /**
     * The order matters. Binding must come before initialize touches the views, and schoolInfo
     * must be parsed first because initialize calls isBoardingSchool on it. So the stored school
     * details must exist when this screen opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_list_report);
        ButterKnife.bind(this);
        // Held in a static so other code can reach this activity's fragment manager; onDestroy
        // clears it.
        fragmentManager = getSupportFragmentManager();
        String myVerifiedSchoolJson = PreferenceUtils.getString("schoolDetails", this);
        schoolInfo = new Gson().fromJson(myVerifiedSchoolJson,Root.class);
        initialize();
        initial_process();
        SubjectAssignmentReportCard(boardingTypeIndex);
        back.setImageResource(R.drawable.back);
        search.setImageResource(R.drawable.search);
        // Only the search watcher uses the view model, and that watcher is created on the first
        // search tap, so creating it after the first request is early enough.
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Resets the static state and cancels the timer so nothing from this instance carries over to
     * the next screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        searching = false;
        reportCardsArrayList_Search = null;
        timer.cancel();
        // Clears the static only if it still points at this activity's manager, so a newer
        // instance that already replaced it keeps its own.
        if (fragmentManager == getSupportFragmentManager()) {
            fragmentManager = null;
        }
    }


    @OnClick(R.id.logo)
    public void onClickBack() {
        finish();
    }


    /**
     * Toggles the search box. When hidden, it shows the box with keyboard, hint and focus, then
     * attaches a watcher. When visible, it clears the text, restores the search icon and hides the
     * keyboard and the box.
     */
    @OnClick(R.id.toprightIcon)
    public void onClickSearch() {
        if (etSearch.getVisibility() == View.GONE) {
            Generic.showKeyboard(context, Generic.getViewContext(this));
            search.setImageResource(R.drawable.cross1);
            etSearch.setVisibility(View.VISIBLE);
            etSearch.setHint("Search by Name");
            etSearch.requestFocus();

            // Removes the watcher from an earlier opening so that reopening the box does not stack
            // duplicate watchers on the same field.
            etSearch.removeTextChangedListener(searchWatcher);
            etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                }

                // Each edit is passed to the shared view model as the query, including the empty
                // text set when the box closes.
                @Override
                public void afterTextChanged(final Editable editable) {
                    searchViewModel.setQuery(editable.toString());
                }

                private void timerTextChange(final String editableString) {
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThreadTextChange(editableString);
                        }
                    }, DELAY);
                }

                private void runOnUiThreadTextChange(final String editableString) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (editableString.length() > 0) {
                                searching = true;
                                tryReportCard_classesArrayList_Searching.clear();
                                ActivityMedicalClassListReport.this.findViewById(R.id.tv_student_not_found).setVisibility(View.GONE);
                                for (StudentInClass model : tryReportCard_classesArrayList) {
                                    studentInClass_Search = new StudentInClass();
                                    reportCardsArrayList_Search = new ArrayList<>();
                                    if (model.getStudents() != null) {
                                        for (Students students : model.getStudents()) {
                                            if (students.getStudentName().toLowerCase().contains(editableString.toLowerCase()) || students.getAdmissionNo().toLowerCase().contains(editableString.toLowerCase())) {
                                                reportCardsArrayList_Search.add(students);
                                            }
                                        }
                                        if (reportCardsArrayList_Search.size() > 0) {
                                            studentInClass_Search.setClassID(model.getClassID());
                                            studentInClass_Search.setClassName(model.getClassName());
                                            studentInClass_Search.setStudents(reportCardsArrayList_Search);
                                            tryReportCard_classesArrayList_Searching.add(studentInClass_Search);
                                            ActivityMedicalClassListReport.this.findViewById(R.id.tv_student_not_found).setVisibility(View.GONE);
                                        } else {
                                            ActivityMedicalClassListReport.this.findViewById(R.id.tv_student_not_found).setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                viewPager.setAdapter(setVPAdapter());
                                tabs.setupWithViewPager(viewPager);
                            } else {
                                ActivityMedicalClassListReport.this.findViewById(R.id.tv_student_not_found).setVisibility(View.GONE);
                                searching = false;
                                viewPager.setAdapter(setVPAdapter());
                                tabs.setupWithViewPager(viewPager);
                            }
                        }
                    });
                }
            });
        } else {
            // The watcher is still attached, so clearing the text fires it with an empty string
            // and resets the query before the box is hidden.
            etSearch.setText("");
            search.setImageResource(R.drawable.search);
            Generic.hideKeyboard(context, Generic.getViewContext(this));
            etSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh adapter from both class lists. The third argument is true when no page title
     * was supplied.
     */
    private PagerAdapter setVPAdapter() {
        viewPager.setOffscreenPageLimit(0);
        return new ClassMedicalListPagerAdapter(tryReportCard_classesArrayList, tryReportCard_classesArrayList_Searching, TextUtils.isEmpty(title));
    }

    /**
     * Requests the classes with their students for one ScholarType. The query string carries the
     * school code, API key, user id and type. The loading dialog opens first and is dismissed with
     * 0 on every exit.
     */
    private void SubjectAssignmentReportCard(int scholarType) {
        Generic.getCreateDialog(DIALOG_LOADING, context);
        String url = "https://mobile.school-portal.example/api/teacher/StudentInClass?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&ScholarType=" + scholarType;
        ApiInterface service = RetrofitAdapter.createService(ApiInterface.class);
        Call<Class_List_Main_model> call = service.getClassListReort(url);
        call.enqueue(new Callback<Class_List_Main_model>() {
            @Override
            public void onResponse(Call<Class_List_Main_model> call, Response<Class_List_Main_model> response) {
                // Only HTTP 200 with status "Ok" (in any case) counts as data. Other codes, other
                // statuses and network failures all show the server error snackbar.
                if (response.code() == 200) {
                    if (response.body().getStatus().equalsIgnoreCase("Ok")) {
                        // The list is replaced only when the response has at least one class. If
                        // the list is missing or empty, the previous contents stay and the
                        // snackbar says no classes are available.
                        if (response.body().getStudentInClass() != null && response.body().getStudentInClass().size() > 0) {
                            tryReportCard_classesArrayList = new ArrayList<>();
                            for (int i = 0; i < response.body().getStudentInClass().size(); i++) {
                                reportCardsArrayList = new ArrayList<>();
                                // Each class and student is copied field by field into new
                                // objects. A class with no students is still added, with its
                                // students left unset.
                                StudentInClass studentInClass = new StudentInClass();
                                studentInClass.setClassID(response.body().getStudentInClass().get(i).getClassID());
                                studentInClass.setClassName(response.body().getStudentInClass().get(i).getClassName());
                                studentInClass.setBoys(response.body().getStudentInClass().get(i).getBoys());
                                studentInClass.setGirls(response.body().getStudentInClass().get(i).getGirls());
                                if (response.body().getStudentInClass().get(i).getStudents() != null && response.body().getStudentInClass().get(i).getStudents().size() > 0) {
                                    for (int j = 0; j < response.body().getStudentInClass().get(i).getStudents().size(); j++) {
                                        Students students = new Students();
                                        students.setClassName(response.body().getStudentInClass().get(i).getStudents().get(j).getClassName());
                                        students.setPhoto(response.body().getStudentInClass().get(i).getStudents().get(j).getPhoto());
                                        students.setStudentName(response.body().getStudentInClass().get(i).getStudents().get(j).getStudentName());
                                        students.setUserID(response.body().getStudentInClass().get(i).getStudents().get(j).getUserID());
                                        students.setAdmissionNo(response.body().getStudentInClass().get(i).getStudents().get(j).getAdmissionNo());
                                        students.setRollNumber(response.body().getStudentInClass().get(i).getStudents().get(j).getRollNumber());
                                        students.setUserType(response.body().getStudentInClass().get(i).getStudents().get(j).getUserType());
                                        reportCardsArrayList.add(students);
                                    }
                                    studentInClass.setStudents(reportCardsArrayList);
                                }
                                tryReportCard_classesArrayList.add(studentInClass);
                            }
                        } else {
                            Snackbar.make(parentCo, context.getString(R.string.class_list_not_available), Snackbar.LENGTH_LONG).show();
                        }
                        // The adapter is rebuilt even when no classes came back, so after a filter
                        // change the pager shows the cleared list instead of the old one.
                        viewPager.setAdapter(setVPAdapter());
                        tabs.setupWithViewPager(viewPager);
                        // The selected tab and its indicator use the app colour; unselected tab
                        // text uses the module colour.
                        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
                        tabs.setTabTextColors(getResources().getColor(R.color.module), getResources().getColor(R.color.app_color));
                        Generic.getCreateDialog(0, context);
                    } else {
                        Generic.getCreateDialog(0, context);
                        Snackbar.make(parentCo, Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Generic.getCreateDialog(0, context);
                    Snackbar.make(parentCo, Constant.server_error, Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Class_List_Main_model> call, Throwable t) {
                Generic.getCreateDialog(0, context);
                Snackbar.make(parentCo, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Stores "Report Card" under module_report_assignment, but only when a database name is set.
     */
    private void initial_process() {
        if (ConstantsResUserVar.NAME_DATABASE != null) {
            PreferenceUtils.setString("module_report_assignment", "Report Card", context);
        }
    }

    /**
     * Sets up the footer (index 6 unless the intent gives one), the title and the boarding filter;
     * it relies on schoolInfo already being parsed.
     */
    private void initialize() {
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        title = getIntent().getStringExtra("pagetitle");
        if (TextUtils.isEmpty(title)) {
            main_toolbar_title2.setText("Medical Card");
        } else {
            main_toolbar_title2.setText(title);
        }
        // The filter is shown only for boarding schools. Otherwise it stays hidden and every
        // request keeps type 2.
        if(schoolInfo.isBoardingSchool()){
            rgBoardingType.setVisibility(View.VISIBLE);
        }else{
            rgBoardingType.setVisibility(View.GONE);
        }
        // With no network the radio selection still changes, but nothing is cleared or reloaded.
        // For example, tapping Boarding colours that button, sets the index to 1 and requests
        // ScholarType=1.
        rgBoardingType.setOnCheckedChangeListener((radioGroup, i) -> {
            if (Connection.isNetworkAvailable()) {
                RadioButton btnAll = rgBoardingType.findViewById(R.id.rbAll);
                RadioButton btnBoarding = rgBoardingType.findViewById(R.id.rbBoarding);
                RadioButton btnDayScholar = rgBoardingType.findViewById(R.id.rbDayScholar);
                // Clears the list and sets an empty adapter before the request, so the old classes
                // are not shown while the new ones load.
                tryReportCard_classesArrayList.clear();
                viewPager.setAdapter(setVPAdapter());
                tabs.setupWithViewPager(viewPager);
                switch (rgBoardingType.getCheckedRadioButtonId()) {
                    case R.id.rbAll:
                        btnAll.setTextColor(getResources().getColor(R.color.app_color));
                        btnBoarding.setTextColor(getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        btnDayScholar.setTextColor(getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        boardingTypeIndex = 2;
                        SubjectAssignmentReportCard(2);
                        break;
                    case R.id.rbBoarding:
                        btnBoarding.setTextColor(getResources().getColor(R.color.app_color));
                        btnAll.setTextColor(getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        btnDayScholar.setTextColor(getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        boardingTypeIndex = 1;
                        SubjectAssignmentReportCard(1);
                        break;
                    case R.id.rbDayScholar:
                        btnDayScholar.setTextColor(getResources().getColor(R.color.app_color));
                        btnAll.setTextColor(getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        btnBoarding.setTextColor(getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        boardingTypeIndex = 0;
                        SubjectAssignmentReportCard(0);
                        break;
                }
            }
        });
    }
}
