/*
 * Shows the school's students grouped by class, one tab and pager page per class, loaded from a
 * remote endpoint for a chosen scholar type (all, boarding or day scholar). onCreate reads the
 * saved school details, sets up the header and radio group, starts the load, then builds the name
 * suggestions over the same list that each load refills. Each 200 "Ok" response rebuilds the class
 * list and the student list, then installs a fresh ClassListPagerAdapter. The search field pushes
 * each edit into a shared SearchViewModel, and picking a suggestion jumps to that student's class
 * page.
 */
package com.dalvenix.ecare_pro.java_package.class_list_report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import com.dalvenix.ecare_pro.java_package.reports.ClassListPagerAdapter;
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

public class ActivityClassListReport extends AppCompatActivity {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.parent_co)
    RelativeLayout parentCo;
    @BindView(R.id.main_toolbar_title2)
    TextView main_toolbar_title2;
    @BindView(R.id.logo)
    ImageView back;
    @BindView(R.id.toprightIcon)
    ImageView search;
    @BindView(R.id.et_search_ctb)
    AutoCompleteTextView etSearch;
    @BindView(R.id.name_user)
    TextView name_user;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.rgBoardingType)
    RadioGroup rgBoardingType;
    private Root schoolInfo;


    public static final int DIALOG_LOADING = 1;

    private Context context;

    /**
     * Full result of the last successful load, one entry per class in response order; page i of
     * the pager is matched against entry i when a suggestion is picked.
     */
    public ArrayList<StudentInClass> tryReportCard_classesArrayList = new ArrayList<>();

    StudentInClass studentInClass_Search;
    ArrayList<Students> reportCardsArrayList_Search;
    /**
     * Filtered copy of the class list, handed to the pager adapter next to the full list.
     */
    public ArrayList<StudentInClass> tryReportCard_classesArrayList_Searching = new ArrayList<>();

    /**
     * Static, so it is shared by every instance; onDestroy resets it to false.
     */
    public static boolean searching = false;
    private Timer timer;
    private TextWatcher searchWatcher;
    /**
     * Delay in milliseconds for tasks scheduled on the timer.
     */
    private final long DELAY = 700;

    ArrayList<Students> reportCardsArrayList = new ArrayList<>();
    /**
     * Flat list of every loaded student across all classes; the autocomplete adapter is built over
     * this list object, so a load that refills it and calls notifyDataSetChanged updates the
     * suggestions.
     */
    ArrayList<Students> stuentList = new ArrayList<>();
    public static String title;
    private SearchViewModel searchViewModel;
    ArrayAdapter<Students> adapter;
    // 2 = all students, 1 = boarding, 0 = day scholar
    private int boardingTypeIndex = 2;


    /**
     * context is the activity itself, and each instance gets its own Timer, which onDestroy
     * cancels.
     */
    public ActivityClassListReport() {
        context = this;
        timer = new Timer();

    }

    /**
     * Static, holding the manager of the most recently created instance until it is destroyed.
     */
    public static FragmentManager fragmentManager;

    /**
     * Order matters: views must be bound before initialize touches them, and schoolInfo must be
     * parsed before initialize reads isBoardingSchool. The adapter is created after the request is
     * enqueued, but the Retrofit callback only runs after onCreate returns, so it is set by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_list_report_search);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();

        String json = PreferenceUtils.getString("schoolDetails", ActivityClassListReport.this);
        schoolInfo = new Gson().fromJson(json, Root.class);

        initialize();
        initial_process();
        SubjectAssignmentReportCard(boardingTypeIndex);


        back.setImageResource(R.drawable.back);
        search.setImageResource(R.drawable.search);


        adapter = new ArrayAdapter<Students>(this, R.layout.select_dialog_item, stuentList);
        etSearch.setThreshold(1);//will start working from first character
        etSearch.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView
        // The loop picks the first class whose name equals the student's class name ignoring case
        // and moves the pager to that index; if no class matches, the pager stays where it is.
        etSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Students students = (Students) parent.getItemAtPosition(position);
                // Passing false sets the text without filtering, so the dropdown does not reopen
                // for the chosen name.
                etSearch.setText(students.getStudentName(), false);
                etSearch.clearFocus();
                Generic.hideKeyboard(ActivityClassListReport.this, etSearch);

                for (int i = 0; i < tryReportCard_classesArrayList.size(); i++) {
                    if (tryReportCard_classesArrayList.get(i).getClassName().equalsIgnoreCase(students.getClassName())) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }

            }
        });


        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);


    }

    @OnClick(R.id.logo)
    public void onClickBack() {
        finish();
    }


    /**
     * Toggles the search field: when it is hidden, it shows it with focus and keyboard and swaps
     * the icon to a cross; otherwise it clears, hides and restores the icon.
     */
    @OnClick(R.id.toprightIcon)
    public void onClickSearch() {

        if (etSearch.getVisibility() == View.GONE) {


            Generic.showKeyboard(context, Generic.getViewContext(this));
            search.setImageResource(R.drawable.cross1);
            etSearch.setVisibility(View.VISIBLE);
            etSearch.setHint("Search by Name");
            etSearch.requestFocus();
            // Removing the previous watcher first keeps repeated open and close cycles from
            // stacking several watchers on the field.
            etSearch.removeTextChangedListener(searchWatcher);
            etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }


                // Runs on every edit, so each keystroke produces a new query value.
                @Override
                public void afterTextChanged(final Editable s) {
                    // fragment listener
                    searchViewModel.setQuery(s.toString());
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
                    ActivityClassListReport.this.runOnUiThread(new Runnable() {
                        public void run() {


                            if (editableString.length() > 0) {
                                searching = true;
                                tryReportCard_classesArrayList_Searching.clear();
                                for (StudentInClass studentInClassclass : tryReportCard_classesArrayList) {
                                    studentInClass_Search = new StudentInClass();
                                    reportCardsArrayList_Search = new ArrayList<>();
                                    if (studentInClassclass.getStudents() != null) {
                                        for (Students students : studentInClassclass.getStudents()) {

                                            // search by name, then by admission no
                                            if (students.getStudentName().toLowerCase().contains(editableString.toLowerCase())
                                                    || students.getAdmissionNo().toLowerCase().contains(editableString.toLowerCase()))
                                                reportCardsArrayList_Search.add(students);
                                        }
                                        if (reportCardsArrayList_Search.size() > 0) {
                                            studentInClass_Search.setClassID(studentInClassclass.getClassID());
                                            studentInClass_Search.setClassName(studentInClassclass.getClassName());
                                            studentInClass_Search.setStudents(reportCardsArrayList_Search);

                                            tryReportCard_classesArrayList_Searching.add(studentInClass_Search);
                                            findViewById(R.id.tv_student_not_found).setVisibility(View.GONE);
                                        } else
                                            findViewById(R.id.tv_student_not_found).setVisibility(View.VISIBLE);
                                    }
                                }
                                viewPager.setAdapter(setVPAdapter());
                                tabs.setupWithViewPager(viewPager);

                            } else {
                                searching = false;
                                viewPager.setAdapter(setVPAdapter());
                                tabs.setupWithViewPager(viewPager);
                            }
                        }
                    });
                }
            });

        } else {
            // The watcher is still attached here, so clearing the text sends an empty query to the
            // view model before the field is hidden.
            etSearch.setText("");
            search.setImageResource(R.drawable.search);
            Generic.hideKeyboard(context, Generic.getViewContext(this));
            etSearch.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a new adapter each time rather than updating the old one, so every call rebuilds all
     * pages. The last argument is true when no page title came with the intent.
     */
    private PagerAdapter setVPAdapter() {
        // ViewPager treats values below 1 as its default of 1, so neighbouring pages are still
        // kept.
        viewPager.setOffscreenPageLimit(0);
        return new ClassListPagerAdapter(tryReportCard_classesArrayList, tryReportCard_classesArrayList_Searching, TextUtils.isEmpty(title));
    }

    /**
     * Loads classes and students for one scholar type: 2 all, 1 boarding, 0 day scholar. A loading
     * dialog is shown first, and each completion path, whether Ok, not Ok, non-200 or failure,
     * calls getCreateDialog with 0.
     */
    private void SubjectAssignmentReportCard(int boardingType) {
        Generic.getCreateDialog(DIALOG_LOADING, context);
        final ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);

        // The query carries the school code, key, user id and the scholar type passed in, for
        // example ScholarType=1 for boarding.
        String request = "https://api.school-portal.example/api/teacher/StudentInClass?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&ScholarType=" + boardingType;
        Call<Class_List_Main_model> call = apiService.getClassListReort(request);
        call.enqueue(new Callback<Class_List_Main_model>() {
            @Override
            public void onResponse(Call<Class_List_Main_model> call, Response<Class_List_Main_model> response) {

                // Only a 200 response is handled; any other code leaves the lists and pager as
                // they were and reports a server error.
                if (response.code() == 200) {

                    // Cleared on every 200 response so a reload replaces the class pages and the
                    // name suggestions instead of adding to them.
                    tryReportCard_classesArrayList.clear();
                    stuentList.clear();
                    if (response.body().getStatus().equalsIgnoreCase("Ok")) {

                        // A null or empty class list skips the copy loop, shows a Snackbar, and
                        // still resets the pager below, so the tabs end up empty.
                        if (response.body().getStudentInClass() != null && response.body().getStudentInClass().size() > 0) {

                            // Each class and student is copied into new model objects instead of
                            // keeping the response objects.
                            for (int i = 0; i < response.body().getStudentInClass().size(); i++) {
                                reportCardsArrayList = new ArrayList<>();
                                StudentInClass studentInClass = new StudentInClass();

                                studentInClass.setClassID(response.body().getStudentInClass().get(i).getClassID());
                                studentInClass.setClassName(response.body().getStudentInClass().get(i).getClassName());
                                studentInClass.setBoys(response.body().getStudentInClass().get(i).getBoys());
                                studentInClass.setGirls(response.body().getStudentInClass().get(i).getGirls());

                                // A class with no students is still added below, but its students
                                // field is left unset.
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
                                        // The same Students object goes into its class list and
                                        // into the flat suggestion list.
                                        stuentList.add(students);
                                    }
                                    studentInClass.setStudents(reportCardsArrayList);
                                }
                                tryReportCard_classesArrayList.add(studentInClass);
                            }

                        } else {
                            Snackbar.make(parentCo, context.getString(R.string.class_list_not_available), Snackbar.LENGTH_LONG).show();
                        }
                        // Runs even when no classes came back, so the suggestions empty out along
                        // with the pages.
                        adapter.notifyDataSetChanged();

                        // Tab colours are applied after setupWithViewPager, once the tabs for the
                        // new pages exist.
                        viewPager.setAdapter(setVPAdapter());
                        tabs.setupWithViewPager(viewPager);

                        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
                        tabs.setTabTextColors(getResources().getColor(R.color.module), getResources().getColor(R.color.app_color));
                        Generic.getCreateDialog(0, context);
                    } else {
                        // A 200 response whose status is not "Ok" has already cleared both lists,
                        // but the pager keeps its old adapter.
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
     * Stores "Report Card" under module_report_assignment, only when NAME_DATABASE is set.
     */
    private void initial_process() {

        if (ConstantsResUserVar.NAME_DATABASE != null) {
            PreferenceUtils.setString("module_report_assignment", "Report Card", context);
        }
    }

    /**
     * Reads the intent extras into the header and footer and wires the scholar-type radio group;
     * it must run after schoolInfo is loaded.
     */
    private void initialize() {

        Intent intent = getIntent();
        // Without a "footerIndex" extra, the footer receives 6.
        int child_pos = intent.getIntExtra("footerIndex", 6);
        new FooterClickEvent(context, this, child_pos);

        // Static, so the last opened instance's title is what setVPAdapter reads; an empty or
        // missing title shows the default class-list string.
        title = getIntent().getStringExtra("pagetitle");


        if (TextUtils.isEmpty(title))
            main_toolbar_title2.setText(R.string.class_lst_rpt);
        else
            main_toolbar_title2.setText(title);

        // check if boarding school or not.
        if (schoolInfo.isBoardingSchool()){
            rgBoardingType.setVisibility(View.VISIBLE);

        } else{
            rgBoardingType.setVisibility(View.GONE);
        }

        // The radio group is only visible for boarding schools, so this listener only fires there.
        rgBoardingType.setOnCheckedChangeListener((radioGroup, i) -> {

            // Without a network connection the checked button changes but no reload runs and the
            // colours stay as they were.
            if (Connection.isNetworkAvailable()){
                RadioButton selectedRb = rgBoardingType.findViewById(R.id.rbAll);
                RadioButton rbBoarding = rgBoardingType.findViewById(R.id.rbBoarding);
                RadioButton rbDayScholar = rgBoardingType.findViewById(R.id.rbDayScholar);
                // Clears the pages before the request so old classes do not stay on screen while
                // loading; the suggestion list is only refilled when the response arrives.
                tryReportCard_classesArrayList.clear();
                viewPager.setAdapter(setVPAdapter());
                tabs.setupWithViewPager(viewPager);
                // Each case highlights the checked button, greys the other two and reloads with
                // index 2, 1 or 0; selectedRb is the rbAll button.
                switch (rgBoardingType.getCheckedRadioButtonId()) {
                    case R.id.rbAll:{
                        selectedRb.setTextColor(getResources().getColor(R.color.app_color));
                        rbBoarding.setTextColor(getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        rbDayScholar.setTextColor(getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        boardingTypeIndex = 2;
                        SubjectAssignmentReportCard(boardingTypeIndex);

                        break;
                    }
                    case R.id.rbBoarding:{
                        rbBoarding.setTextColor(getResources().getColor(R.color.app_color));
                        selectedRb.setTextColor(getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        rbDayScholar.setTextColor(getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        boardingTypeIndex = 1;
                        SubjectAssignmentReportCard(boardingTypeIndex);

                        break;
                    }
                    case R.id.rbDayScholar:{
                        rbDayScholar.setTextColor(getResources().getColor(R.color.app_color));
                        selectedRb.setTextColor(getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        rbBoarding.setTextColor(getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        boardingTypeIndex = 0;
                        SubjectAssignmentReportCard(boardingTypeIndex);

                        break;
                    }
                }

            }

        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Cancelling the timer stops its thread and drops any pending tasks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        // Resetting the static flag keeps a later instance from starting in search mode.
        searching = false;
        reportCardsArrayList_Search = null;
        // Cleared only when the static still holds this instance's manager, so a newer instance's
        // manager is left in place.
        if (fragmentManager == getSupportFragmentManager())
            fragmentManager = null;
    }
}
