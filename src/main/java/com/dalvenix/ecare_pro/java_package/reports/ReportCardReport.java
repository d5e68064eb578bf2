/*
 * Loads a teacher's classes and their students from the web API for one scholar type, keeps them
 * in tryReportCard_classesArrayList, and shows them as tabs by putting a new ReportCardPager on
 * the ViewPager after each load. onCreate binds views first, then parses the stored school
 * details, then calls initialize (which needs those details), then starts the first load with
 * scholar type 2. The boarding radio group clears the list and reloads with type 2, 1 or 0, and
 * the search icon opens a text field whose edits go to a SearchViewModel. The static searching
 * flag and fragmentManager outlive this instance, so onDestroy resets both.
 */
package com.dalvenix.ecare_pro.java_package.reports;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportCardReport extends BaseActivity {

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
    ImageView ivSearch;
    @BindView(R.id.et_search_ctb)
    EditText etSearch;
    /**
     * Full class list from the most recent successful load; each response replaces it with a new
     * list, and a radio change clears it before reloading.
     */
    public ArrayList<StudentInClass> tryReportCard_classesArrayList = new ArrayList<>();
    @BindView(R.id.tv_student_not_found)
    TextView tv_student_not_found;
    @BindView(R.id.rel_recycler2)
    RelativeLayout rel_recycler2;
    @BindView(R.id.rgBoardingType)
    RadioGroup rgBoardingType;
    /**
     * Static, so it keeps its value after this activity is gone; it is set true while a non-empty
     * filter is applied and set back to false on an empty query and in onDestroy.
     */
    public static boolean searching;
    /**
     * Filtered copy of the classes that keep only matching students; it is passed to the pager
     * next to the full list and set to null in onDestroy.
     */
    public ArrayList<StudentInClass> tryReportCard_classesArrayList_Searching = new ArrayList<>();
    /**
     * Passed to Generic.getCreateDialog before a request; each way the request can end calls it
     * again with 0.
     */
    public static final int DIALOG_LOADING = 1;
    /**
     * Created at the end of onCreate; the watcher that uses it is only attached after the search
     * icon is tapped, so it is set by then.
     */
    private SearchViewModel searchViewModel;
    /**
     * Kept so that reopening the search field removes the previous watcher before adding a new
     * one, which stops one edit from firing several watchers.
     */
    private TextWatcher searchWatcher;

    /**
     * The three BaseActivity hooks are left empty; all setup happens in onCreate.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {

    }

    private final long DELAY = 700;
    /**
     * Parsed from the "schoolDetails" preference in onCreate; initialize reads isBoardingSchool
     * from it, so it must be parsed before initialize runs.
     */
    private Root schoolInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_list_report;
    }

    /**
     * The order matters: bind views, save the fragment manager, parse school info, set up the
     * screen, then start the request with the current boardingTypeIndex.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field; any view access before this line would hit null fields.
        ButterKnife.bind(this);

        // Shared statically; onDestroy clears it only if it still belongs to this instance.
        fragmentManager = getSupportFragmentManager();

        String stSchool = PreferenceUtils.getString("schoolDetails", ReportCardReport.this);
        schoolInfo = new Gson().fromJson(stSchool, Root.class);
        initialize();
        initial_process();
        // boardingTypeIndex is still its initial value 2 here, so the first load asks for every
        // scholar type.
        SubjectAssignmentReportCard(boardingTypeIndex);
        back.setImageResource(R.drawable.back);
        ivSearch.setImageResource(R.drawable.search);
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
    }


    @OnClick(R.id.logo)
    public void onClickBack() {
        finish();
    }

    /**
     * Works as a toggle. A hidden field is shown with the keyboard and a cross icon, and a watcher
     * is attached. A visible empty field is hidden again. A visible field with text is only
     * cleared, so closing takes two taps: with "ann" typed, the first tap empties the field and
     * the second hides it.
     */
    @OnClick(R.id.toprightIcon)
    public void onClickSearch() {
        if (etSearch.getVisibility() == View.GONE) {

            Generic.showKeyboard(ReportCardReport.this, Generic.getViewContext(ReportCardReport.this));
            ivSearch.setImageResource(R.drawable.cross1);
            etSearch.setVisibility(View.VISIBLE);
            etSearch.setHint("Search by Name");
            etSearch.requestFocus();

            // Drops the watcher from an earlier open so edits are never handled twice.
            etSearch.removeTextChangedListener(searchWatcher);
            etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }

                @Override
                public void afterTextChanged(final Editable editable) {
                    tv_student_not_found.setVisibility(View.GONE);
                    rel_recycler2.setVisibility(View.VISIBLE);
                    searchViewModel.setQuery(editable.toString());
                }

                private void timerTextChange(final String editableString) {
                    runOnUiThreadTextChange(editableString);
                }

                private void runOnUiThreadTextChange(final String editableString) {
                    if (editableString.length() > 0) {
                        ReportCardReport.searching = true;
                        tryReportCard_classesArrayList_Searching = new ArrayList<>();
                        tryReportCard_classesArrayList_Searching.clear();
                        for (StudentInClass studentInClass : tryReportCard_classesArrayList) {
                            studentInClass_Search = new StudentInClass();
                            reportCardsArrayList_Search = new ArrayList<>();
                            if (studentInClass.getStudents() != null) {
                                for (Students students : studentInClass.getStudents()) {
                                    if (students.getStudentName().toLowerCase().contains(editableString.toLowerCase())) {
                                        reportCardsArrayList_Search.add(students);
                                    } else {
                                        rel_recycler2.setVisibility(View.INVISIBLE);
                                        tv_student_not_found.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (reportCardsArrayList_Search.size() > 0) {
                                    studentInClass_Search.setClassID(studentInClass.getClassID());
                                    studentInClass_Search.setClassName(studentInClass.getClassName());
                                    studentInClass_Search.setStudents(reportCardsArrayList_Search);

                                    tryReportCard_classesArrayList_Searching.add(studentInClass_Search);
                                    rel_recycler2.setVisibility(View.VISIBLE);
                                    tv_student_not_found.setVisibility(View.GONE);
                                } else {
                                    rel_recycler2.setVisibility(View.INVISIBLE);
                                    tv_student_not_found.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        viewPager.setAdapter(setVPAdapter());
                        tabs.setupWithViewPager(viewPager);
                    } else {
                        rel_recycler2.setVisibility(View.VISIBLE);
                        tv_student_not_found.setVisibility(View.GONE);
                        ReportCardReport.searching = false;
                        viewPager.setAdapter(setVPAdapter());
                        tabs.setupWithViewPager(viewPager);
                    }
                }
            });
        } else {
            Generic.hideKeyboard(ReportCardReport.this, Generic.getViewContext(ReportCardReport.this));
            if (etSearch.getText().toString().trim().isEmpty()) {
                ivSearch.setImageResource(R.drawable.search);
                etSearch.setVisibility(View.GONE);
            } else {
                etSearch.setText("");
            }
        }

    }

    /**
     * Builds a new pager from both the full and filtered lists each time it is called, so callers
     * must set it on the ViewPager again after a list changes. ViewPager raises an offscreen limit
     * below 1 to its default of 1.
     */
    private PagerAdapter setVPAdapter() {
        viewPager.setOffscreenPageLimit(0);
        ReportCardPager vpPager = new ReportCardPager(tryReportCard_classesArrayList, tryReportCard_classesArrayList_Searching);
        return vpPager;
    }

    public static FragmentManager fragmentManager;
    /**
     * Reassigned for each class while a response is copied, so every StudentInClass holds its own
     * list and does not share one.
     */
    ArrayList<Students> reportCardsArrayList = new ArrayList<>();
    ArrayList<Students> reportCardsArrayList_Search;
    StudentInClass studentInClass_Search;

    /**
     * Requests the classes for a scholar type (2 all, 1 boarding, 0 day scholar, as the radio
     * group maps them) with the school code, key and user ID in the query string. The call is
     * asynchronous, and Retrofit on Android delivers callbacks on the main thread, so the view
     * changes inside them run on the UI thread.
     */
    private void SubjectAssignmentReportCard(int scholarType) {
        Generic.getCreateDialog(DIALOG_LOADING, ReportCardReport.this);
        String url = "https://api.school-app.example/api/teacher/" + "StudentInClass?" +
                "SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&" + "key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&ScholarType=" + scholarType;
        ApiInterface api = RetrofitAdapter.createService(ApiInterface.class);
        Call<Class_List_Main_model> call = api.getClassListReort(url);
        call.enqueue(new Callback<Class_List_Main_model>() {
            @Override
            public void onResponse(Call<Class_List_Main_model> call, Response<Class_List_Main_model> response) {
                // Only an HTTP 200 whose status equals "Ok", ignoring case, rebuilds the list; a
                // non-200 code, any other status, or a failed call closes the dialog and shows the
                // server error message.
                if (response.code() == 200) {
                    if (response.body().getStatus().equalsIgnoreCase("Ok")) {
                        if (response.body().getStudentInClass() != null && response.body().getStudentInClass().size() > 0) {
                            // Each class and its students are copied into new model objects; a
                            // class without students is still added, but setStudents is not called
                            // for it.
                            tryReportCard_classesArrayList = new ArrayList<>();
                            for (int i = 0; i < response.body().getStudentInClass().size(); i++) {
                                reportCardsArrayList = new ArrayList<>();
                                StudentInClass tryReportCard_class = new StudentInClass();

                                tryReportCard_class.setClassID(response.body().getStudentInClass().get(i).getClassID());
                                tryReportCard_class.setClassName(response.body().getStudentInClass().get(i).getClassName());

                                if (response.body().getStudentInClass().get(i).getStudents() != null && response.body().getStudentInClass().get(i).getStudents().size() > 0) {
                                    for (int j = 0; j < response.body().getStudentInClass().get(i).getStudents().size(); j++) {

                                        Students students = new Students();
                                        students.setClassName(response.body().getStudentInClass().get(i).getStudents().get(j).getClassName());
                                        students.setPhoto(response.body().getStudentInClass().get(i).getStudents().get(j).getPhoto());
                                        students.setStudentName(response.body().getStudentInClass().get(i).getStudents().get(j).getStudentName());
                                        students.setUserID(response.body().getStudentInClass().get(i).getStudents().get(j).getUserID());
                                        students.setUserType(response.body().getStudentInClass().get(i).getStudents().get(j).getUserType());

                                        reportCardsArrayList.add(students);
                                    }
                                    tryReportCard_class.setStudents(reportCardsArrayList);
                                }

                                tryReportCard_classesArrayList.add(tryReportCard_class);
                            }
                        } else {
                            // With no classes returned, the list keeps its current contents and
                            // the adapter below is still rebuilt from it; after a radio change
                            // those contents are already empty.
                            Snackbar.make(parentCo, Constant.no_record_found, Snackbar.LENGTH_LONG).show();
                        }

                        // Rebuilding the adapter and linking the tabs again makes the tabs match
                        // the list that was just loaded.
                        viewPager.setAdapter(setVPAdapter());
                        tabs.setupWithViewPager(viewPager);
                        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
                        tabs.setTabTextColors(getResources().getColor(R.color.module), getResources().getColor(R.color.app_color));
                        Generic.getCreateDialog(0, ReportCardReport.this);
                    } else {
                        Generic.getCreateDialog(0, ReportCardReport.this);
                        Snackbar.make(parentCo, Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Generic.getCreateDialog(0, ReportCardReport.this);
                    Snackbar.make(parentCo, Constant.server_error, Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Class_List_Main_model> call, Throwable t) {
                Generic.getCreateDialog(0, ReportCardReport.this);
                Snackbar.make(parentCo, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Saves "Report Card" under the "module_report_assignment" preference key.
     */
    private void initial_process() {
        PreferenceUtils.setString("module_report_assignment", "Report Card", ReportCardReport.this);
    }

    /**
     * The field initializer runs before onCreate, so the first load uses 2; later values come from
     * the radio listener.
     */
    private int boardingTypeIndex = 2;

    /**
     * Sets up the footer with the "footerIndex" extra (default 6), sets the title, and shows the
     * scholar-type radio group only for boarding schools.
     */
    private void initialize() {
        new FooterClickEvent(ReportCardReport.this, ReportCardReport.this, getIntent().getIntExtra("footerIndex", 6));
        main_toolbar_title2.setText(R.string.reportCard);

        if (schoolInfo.isBoardingSchool()) {
            rgBoardingType.setVisibility(View.VISIBLE);
        } else {
            rgBoardingType.setVisibility(View.GONE);
        }

        // A radio change does nothing when the network is down. Otherwise the list is cleared and
        // an empty pager is set first, so old tabs are gone while the new request runs.
        rgBoardingType.setOnCheckedChangeListener((group, checkedId) -> {
            if (isNetworkAvailable()) {
                RadioButton rbAll = rgBoardingType.findViewById(R.id.rbAll);
                RadioButton rbBoarding = rgBoardingType.findViewById(R.id.rbBoarding);
                RadioButton rbDayScholar = rgBoardingType.findViewById(R.id.rbDayScholar);

                tryReportCard_classesArrayList.clear();
                viewPager.setAdapter(setVPAdapter());
                tabs.setupWithViewPager(viewPager);

                // Highlights the chosen button, greys the other two, saves the type and reloads;
                // for example, choosing Boarding sets boardingTypeIndex to 1 and requests
                // ScholarType=1.
                switch (rgBoardingType.getCheckedRadioButtonId()) {
                    case R.id.rbAll:
                        rbAll.setTextColor(getResources().getColor(R.color.app_color));
                        rbBoarding.setTextColor(getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        rbDayScholar.setTextColor(getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        boardingTypeIndex = 2;
                        SubjectAssignmentReportCard(2);
                        break;
                    case R.id.rbBoarding:
                        rbBoarding.setTextColor(getResources().getColor(R.color.app_color));
                        rbAll.setTextColor(getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        rbDayScholar.setTextColor(getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        boardingTypeIndex = 1;
                        SubjectAssignmentReportCard(1);
                        break;
                    case R.id.rbDayScholar:
                        rbDayScholar.setTextColor(getResources().getColor(R.color.app_color));
                        rbAll.setTextColor(getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        rbBoarding.setTextColor(getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        boardingTypeIndex = 0;
                        SubjectAssignmentReportCard(0);
                        break;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Resets the static search flag, because it would otherwise carry over to the next instance.
     * fragmentManager is cleared only when it is still this activity's manager, so a manager that
     * a newer instance stored is kept.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        tryReportCard_classesArrayList_Searching = null;
        ReportCardReport.searching = false;
        if (fragmentManager == getSupportFragmentManager()) {
            fragmentManager = null;
        }
    }
}
