/*
 * Shows the classes from the StudentInClass request as tabs over a ViewPager, each page listing
 * that class's students, with a radio group that refetches all, boarding or day-scholar students
 * and a search box. onCreate parses the stored school details, wires the boarding filter in
 * initialize, then calls SubjectAssignmentReportCard, whose callback refills
 * tryReportCard_classesArrayList and stuentList and rebuilds the pager through setVPAdapter.
 * stuentList backs the autocomplete dropdown, and picking a name moves the pager to that student's
 * class tab. The search icon toggles the box and a watcher that forwards edits to SearchViewModel;
 * static searching and fragmentManager are reset in onDestroy.
 */
package com.dalvenix.ecare_pro.java_package.discipline_logs.stud_lidt;

import android.content.Context;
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
import androidx.recyclerview.widget.RecyclerView;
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
import com.dalvenix.ecare_pro.mainMenu.MainMenu;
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

public class ActivityStudentDesciplineList extends AppCompatActivity {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Full class list from the last HTTP 200 Ok response, one StudentInClass per tab; tab
     * positions match positions in this list, which the autocomplete click handler relies on to
     * pick a tab.
     */
    public ArrayList<StudentInClass> tryReportCard_classesArrayList = new ArrayList<>();
    /**
     * Static, so the last page title read in initialize stays reachable from other code after this
     * activity ends.
     */
    public static String title;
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
    AutoCompleteTextView etSearch;
    public static final int DIALOG_LOADING = 1;
    private SearchViewModel searchViewModel;
    /**
     * Static flag set by the filtering routine: true while a non-empty query is applied, false
     * otherwise; it outlives the activity, so onDestroy resets it.
     */
    public static boolean searching = false;
    /**
     * Static copy of this activity's fragment manager, assigned in onCreate and cleared in
     * onDestroy only while it still points at this activity's manager.
     */
    public static FragmentManager fragmentManager;
    ArrayList<Students> reportCardsArrayList_Search;
    StudentInClass studentInClass_Search;
    /**
     * Filtered copy of the class list holding only classes with at least one match, each with a
     * new student list containing just the matches.
     */
    public ArrayList<StudentInClass> tryReportCard_classesArrayList_Searching = new ArrayList<>();
    ArrayAdapter<Students> adapter;
    /**
     * Milliseconds timerTextChange waits before the filter runs on the UI thread.
     */
    private final long DELAY = 700;
    ArrayList<Students> reportCardsArrayList = new ArrayList<>();
    /**
     * All students from every class in one flat list backing the autocomplete adapter; the
     * response handler clears and refills this same list so the adapter built over it in onCreate
     * sees the new entries after notifyDataSetChanged.
     */
    ArrayList<Students> stuentList = new ArrayList<>();
    @BindView(R.id.rgBoardingType)
    RadioGroup rgBoardingType;
    /**
     * ScholarType sent with the request; it starts at 2 so the first load asks for all students,
     * and the radio listener updates it on each change.
     */
    private int boardingTypeIndex = 2;
    private Root schoolInfo;
    private Context context = this;
    /**
     * Single Timer for delayed filter runs; once onDestroy cancels it, it accepts no more tasks.
     */
    private Timer timer = new Timer();
    private TextWatcher searchWatcher;

    /**
     * Read from the isView intent extra and handed to every pager adapter this activity builds.
     */
    boolean isView = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list_desclpline);
        // Binding must come first, since everything below reads the bound views.
        ButterKnife.bind(this);
        isView = getIntent().getBooleanExtra("isView", false);
        fragmentManager = getSupportFragmentManager();

        // schoolInfo must be parsed before initialize(), which reads isBoardingSchool() to show or
        // hide the boarding filter.
        String shoolSampling = PreferenceUtils.getString("schoolDetails", this);
        Gson gson = new Gson();
        schoolInfo = gson.fromJson(shoolSampling, Root.class);

        initialize();
        initial_process();
        // First fetch uses the default index 2; later fetches come from the radio listener.
        SubjectAssignmentReportCard(boardingTypeIndex);
        search.setImageResource(R.drawable.search);

        // Wraps stuentList, which is still empty here and gets filled when the response arrives.
        adapter = new ArrayAdapter<Students>(this, R.layout.select_dialog_item, stuentList);
        // Suggestions start appearing after one typed character.
        etSearch.setThreshold(1);
        etSearch.setAdapter(adapter);
        etSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view, int itemIndex, long id) {
                Students students = (Students) listView.getItemAtPosition(itemIndex);
                // Passing false sets the text without filtering, so choosing an item does not
                // reopen the dropdown with that name.
                etSearch.setText(students.getStudentName(), false);
                etSearch.clearFocus();
                Generic.hideKeyboard(ActivityStudentDesciplineList.this, etSearch);
                // Jump to the tab of the selected student's class
                for (int i = 0; i < tryReportCard_classesArrayList.size(); i++) {
                    // Compares class names ignoring case and stops at the first hit; if no class
                    // matches, the current tab stays as it is.
                    if (tryReportCard_classesArrayList.get(i).getClassName().equalsIgnoreCase(students.getClassName())) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        });

        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 43);
    }

    @OnClick(R.id.logo)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.toprightIcon)
    public void onClickSearch() {
        // The box's visibility serves as the toggle state: GONE means it is closed and this click
        // opens it.
        if (etSearch.getVisibility() == View.GONE) {
            Generic.showKeyboard(context, Generic.getViewContext(this));
            search.setImageResource(R.drawable.cross1);
            etSearch.setVisibility(View.VISIBLE);
            etSearch.setHint("Search by Name");
            etSearch.requestFocus();
            // A new watcher is built on each open and kept in searchWatcher so the close branch
            // can remove that same instance.
            etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
                @Override
                public void afterTextChanged(final Editable editable) {
                    // Every edit goes to the view model unchanged, including an empty string.
                    searchViewModel.setQuery(editable.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }

                // Schedules the filter DELAY ms later on the timer thread; each call adds its own
                // task and earlier tasks stay scheduled.
                private void timerTextChange(final String editableString) {
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThreadTextChange(editableString);
                        }
                    }, DELAY);

                }

                // TimerTask runs off the main thread, so all view work is posted through
                // runOnUiThread.
                private void runOnUiThreadTextChange(final String editableString) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A non-empty query rebuilds the filtered list; an empty one sets
                            // searching to false and rebuilds the pager without filtering.
                            if (editableString.length() > 0) {
                                searching = true;
                                tryReportCard_classesArrayList_Searching.clear();
                                for (StudentInClass studentInClass : tryReportCard_classesArrayList) {
                                    studentInClass_Search = new StudentInClass();
                                    reportCardsArrayList_Search = new ArrayList<>();
                                    // Classes whose student list is null are skipped and never
                                    // appear in the filtered list.
                                    if (studentInClass.getStudents() != null) {
                                        for (Students students : studentInClass.getStudents()) {
                                            // Case-insensitive substring match on name or
                                            // admission number; for example the query "ra" keeps a
                                            // student whose admission number is "RA-12" even when
                                            // the name has no "ra".
                                            if (students.getStudentName().toLowerCase().contains(editableString.toLowerCase()) ||
                                                    students.getAdmissionNo().toLowerCase().contains(editableString.toLowerCase())) {
                                                reportCardsArrayList_Search.add(students);
                                            }
                                        }
                                        // Classes with no matching student are left out, so
                                        // filtered tab positions can differ from those of the full
                                        // list.
                                        if (reportCardsArrayList_Search.size() > 0) {
                                            studentInClass_Search.setClassID(studentInClass.getClassID());
                                            studentInClass_Search.setClassName(studentInClass.getClassName());
                                            studentInClass_Search.setStudents(reportCardsArrayList_Search);
                                            tryReportCard_classesArrayList_Searching.add(studentInClass_Search);
                                            findViewById(R.id.tv_student_not_found).setVisibility(View.GONE);
                                        } else {
                                            findViewById(R.id.tv_student_not_found).setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                // Overrides the per-class toggles above, so the not-found message
                                // shows only when no class had any match.
                                findViewById(R.id.tv_student_not_found).setVisibility(tryReportCard_classesArrayList_Searching.isEmpty() ? View.VISIBLE : View.GONE);
                                // A new adapter is set instead of notifying the old one, and the
                                // tabs are re-linked so their titles follow the new page set.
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
            // Clearing the text while the watcher is still attached sends an empty query to the
            // view model before the watcher is removed.
            etSearch.setText("");
            // Removing the watcher keeps the next open from stacking a second one on the same box.
            etSearch.removeTextChangedListener(searchWatcher);
            search.setImageResource(R.drawable.search);
            Generic.hideKeyboard(context, Generic.getViewContext(this));
            etSearch.setVisibility(View.GONE);
        }
    }


    private PagerAdapter setVPAdapter() {
        // ViewPager raises limits below 1 to 1, so one page on each side of the current one is
        // still kept alive.
        viewPager.setOffscreenPageLimit(0);
        // Each call builds a fresh adapter from both lists and isView.
        return new StudentDesListPagerAdapter(
                tryReportCard_classesArrayList,
                tryReportCard_classesArrayList_Searching,
                isView
        );
    }

    // ScholarType: 2 = all, 1 = boarding, 0 = day scholar
    private void SubjectAssignmentReportCard(int boardingTypeIndex) {
        // Opens the loading dialog; every callback path below calls getCreateDialog with 0,
        // including failure.
        Generic.getCreateDialog(DIALOG_LOADING, context);
        // The query carries the school code, key, user id, the ScholarType index and ShowAll=true.
        String date = "https://android.school-api.example/api/teacher/StudentInClass?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" +
                ConstantsResUserVar.USER_ID_APP_USER + "&ScholarType=" + boardingTypeIndex + "&ShowAll=true";
        Call<Class_List_Main_model> call = RetrofitAdapter.createService(ApiInterface.class).getClassListReort(date);
        // Retrofit delivers these callbacks on the Android main thread, so views are updated
        // directly inside them.
        call.enqueue(new Callback<Class_List_Main_model>() {
            @Override
            public void onResponse(Call<Class_List_Main_model> call, final Response<Class_List_Main_model> response) {
                // Only HTTP 200 updates the data. Any other code leaves the current lists and pager
                // as they are.
                if (response.code() == 200) {
                    // Both lists are emptied and refilled in place with new StudentInClass and
                    // Students objects copied field by field from the body.
                    tryReportCard_classesArrayList.clear();
                    stuentList.clear();
                    if (response.body().getStatus().equalsIgnoreCase("Ok")) {
                        // A null or empty class list leaves both lists empty and shows a snackbar,
                        // but the pager is still rebuilt below, now with no tabs.
                        if (response.body().getStudentInClass() != null && response.body().getStudentInClass().size() > 0) {
                            for (int i = 0; i < response.body().getStudentInClass().size(); i++) {
                                reportCardsArrayList = new ArrayList<>();
                                StudentInClass studentInClass = new StudentInClass();
                                studentInClass.setClassID(response.body().getStudentInClass().get(i).getClassID());
                                studentInClass.setClassName(response.body().getStudentInClass().get(i).getClassName());
                                studentInClass.setBoys(response.body().getStudentInClass().get(i).getBoys());
                                studentInClass.setGirls(response.body().getStudentInClass().get(i).getGirls());
                                // Classes with no students are still added as tabs, just without a
                                // student list.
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
                                        // Each student goes both into its own class list and into
                                        // the flat autocomplete list.
                                        stuentList.add(students);
                                    }
                                    studentInClass.setStudents(reportCardsArrayList);
                                }
                                tryReportCard_classesArrayList.add(studentInClass);
                            }
                        } else {
                            Snackbar.make(parentCo, context.getString(R.string.class_list_not_available), Snackbar.LENGTH_LONG).show();
                        }
                        // Runs after the loop, so the dropdown and tabs reflect the whole response
                        // at once.
                        adapter.notifyDataSetChanged();
                        viewPager.setAdapter(setVPAdapter());
                        tabs.setupWithViewPager(viewPager);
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
     * Stores "Report Card" under module_report_assignment only when a database name is set;
     * otherwise preferences stay untouched.
     */
    private void initial_process() {
        if (ConstantsResUserVar.NAME_DATABASE != null) {
            PreferenceUtils.setString("module_report_assignment", "Report Card", context);
        }
    }

    private void initialize() {
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        title = getIntent().getStringExtra("pagetitle");
        if (TextUtils.isEmpty(title)) {
            main_toolbar_title2.setText("Students List");
        } else {
            main_toolbar_title2.setText("Students List");
        }


        // The filter shows only for boarding schools; for other schools ScholarType stays at the
        // default 2.
        if (schoolInfo.isBoardingSchool()) {
            rgBoardingType.setVisibility(View.VISIBLE);
        } else {
            rgBoardingType.setVisibility(View.GONE);
        }
        // The whole listener runs only with a network connection; without one the checked button
        // changes but colours, index and data stay as they were.
        rgBoardingType.setOnCheckedChangeListener((group, checkedId) -> {

            if (Connection.isNetworkAvailable()) {
                RadioButton rbAll = rgBoardingType.findViewById(R.id.rbAll);
                RadioButton rbBoarding = rgBoardingType.findViewById(R.id.rbBoarding);
                RadioButton rbDayScholar = rgBoardingType.findViewById(R.id.rbDayScholar);
                // Empties the list and resets the pager first, so the old tabs disappear while the
                // new request is in flight.
                tryReportCard_classesArrayList.clear();

                viewPager.setAdapter(setVPAdapter());
                tabs.setupWithViewPager(viewPager);
                switch (rgBoardingType.getCheckedRadioButtonId()) {
                    case R.id.rbAll:
                        rbAll.setTextColor(getResources().getColor(R.color.app_color));
                        rbBoarding.setTextColor(getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        rbDayScholar.setTextColor(getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        // Stores the index before fetching; the checked button takes the app
                        // colour and the other two turn grey, the same pattern in each case.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending filter tasks so none run against a destroyed activity.
        timer.cancel();
        // Static and long-lived state is reset here because it outlives this instance.
        searching = false;
        reportCardsArrayList_Search = null;
        // Compares references, so a newer instance that already replaced fragmentManager keeps its
        // value.
        if (fragmentManager == getSupportFragmentManager()) {
            fragmentManager = null;
        }
    }
}
