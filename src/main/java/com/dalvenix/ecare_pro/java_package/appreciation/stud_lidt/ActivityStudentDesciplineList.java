/*
 * Shows the school's students in tabs, one tab per class, loaded from a teacher API and filtered
 * by boarding type and by a name search. onCreate reads the stored school details and sets up the
 * toolbar and the radio group. It then requests the list with boarding type 2. The response
 * callback rebuilds tryReportCard_classesArrayList and the flat stuentList, then installs a new
 * ViewPager adapter. The search icon toggles an autocomplete box whose suggestions come from
 * stuentList, and picking a suggestion moves the pager to that student's class tab.
 */
package com.dalvenix.ecare_pro.java_package.appreciation.stud_lidt;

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
     * Classes with their students, as last loaded. The suggestion click handler scans it for a tab
     * index, so its order must match the tab order. It is cleared on each 200 response and
     * whenever the boarding filter changes.
     */
    public ArrayList<StudentInClass> tryReportCard_classesArrayList = new ArrayList<>();
    /**
     * Classes that keep only the students matching the search text. It is emptied and refilled on
     * each filtering pass, then passed to the pager adapter alongside the full list.
     */
    public ArrayList<StudentInClass> tryReportCard_classesArrayList_Searching = new ArrayList<>();

    @BindView(R.id.parent_co)
    RelativeLayout parentCo;
    ArrayList<Students> reportCardsArrayList = new ArrayList<>();
    @BindView(R.id.main_toolbar_title2)
    TextView main_toolbar_title2;
    @BindView(R.id.name_user)
    TextView name_user;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.logo)
    ImageView back;
    @BindView(R.id.et_search_ctb)
    AutoCompleteTextView etSearch;
    public static String title;

    /**
     * Milliseconds the timer waits after a text change before filtering runs on the UI thread.
     */
    private final long DELAY = 700;
    private Context context = this;
    /**
     * One timer shared by all scheduled filtering tasks. onDestroy cancels it, so no task runs
     * after the activity is gone.
     */
    private Timer timer = new Timer();
    private TextWatcher searchWatcher;

    StudentInClass studentInClass_Search;
    ArrayList<Students> reportCardsArrayList_Search;
    /**
     * True while a non-empty search filter is applied. It is static, so the value outlives the
     * instance, and onDestroy resets it.
     */
    public static boolean searching;
    public static final int DIALOG_LOADING = 1;
    @BindView(R.id.toprightIcon)
    ImageView search;

    /**
     * Static handle on this activity's support FragmentManager. onDestroy clears it only if it
     * still belongs to this instance, so a newer instance's value is kept.
     */
    public static FragmentManager fragmentManager;
    ArrayAdapter<Students> adapter;
    /**
     * Flat list of every loaded student across all classes, and the data behind the autocomplete
     * adapter. It must be refilled before adapter.notifyDataSetChanged() is called.
     */
    ArrayList<Students> stuentList = new ArrayList<>();

    @BindView(R.id.rgBoardingType)
    RadioGroup rgBoardingType;
    /**
     * ScholarType sent to the API, as the radio listener maps it: 2 for all, 1 for boarding, 0 for
     * day scholars. It starts at 2, so the first load shows everyone.
     */
    private int boardingTypeIndex = 2;
    private Root schoolInfo;
    private SearchViewModel searchViewModel;
    /**
     * Read from the "isView" extra with false as the default, and passed to every pager adapter
     * built here.
     */
    boolean isView = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list_desclpline);
        ButterKnife.bind(this);
        isView = getIntent().getBooleanExtra("isView", false);
        fragmentManager = getSupportFragmentManager();
        // schoolInfo must be non-null, because initialize() calls isBoardingSchool() on it. The
        // "schoolDetails" preference is therefore expected to be stored before this screen opens.
        String JSONSchool = PreferenceUtils.getString("schoolDetails", this);
        schoolInfo = new Gson().fromJson(JSONSchool, Root.class);
        initialize();
        initial_process();

        // The request is enqueued before the autocomplete adapter exists. Retrofit delivers the
        // callback on the main thread after onCreate returns, so the adapter is set by the time
        // the callback calls notifyDataSetChanged().
        SubjectAssignmentReportCard(boardingTypeIndex);
        search.setImageResource(R.drawable.search);
        adapter = new ArrayAdapter<Students>
                (this, R.layout.select_dialog_item, stuentList);


        // Suggestions appear after a single typed character.
        etSearch.setThreshold(1);
        etSearch.setAdapter(adapter);


        etSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Students studentsAddadapter = (Students) parent.getItemAtPosition(position);

                // Passing false keeps the new text from filtering the list again, so the dropdown
                // does not reopen.
                etSearch.setText(studentsAddadapter.getStudentName(), false);
                etSearch.clearFocus();
                Generic.hideKeyboard(ActivityStudentDesciplineList.this, etSearch);
                // jump to the tab of the selected student's class
                for (int i = 0; i < tryReportCard_classesArrayList.size(); i++) {
                    // Classes are matched by name, ignoring case, and the first match wins. If no
                    // class matches, the pager stays on its current tab.
                    if (tryReportCard_classesArrayList.get(i).getClassName().equalsIgnoreCase(studentsAddadapter.getClassName())) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        });
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 45);
    }

    @OnClick(R.id.logo)
    public void onClickBack() {
        finish();
    }

    /**
     * While the box is hidden, this shows it, swaps the icon to a cross and attaches a watcher.
     * While it is visible, it clears the box, hides it and detaches that watcher. The watcher is
     * kept in searchWatcher, so the close branch removes the same instance it added.
     */
    @OnClick(R.id.toprightIcon)
    public void onClickSearch() {
        if (etSearch.getVisibility() == View.GONE) {
            Generic.showKeyboard(context, Generic.getViewContext(this));

            search.setImageResource(R.drawable.cross1);
            etSearch.setVisibility(View.VISIBLE);
            etSearch.setHint("Search by Name");
            etSearch.requestFocus();


            etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(final Editable editable) {
                    // Every change is forwarded to the shared SearchViewModel as the query,
                    // including the empty string set when the box closes.
                    searchViewModel.setQuery(editable.toString());
                }

                // Queues a filtering pass DELAY ms later on the shared timer. TimerTask runs on
                // the timer's own thread, so the work is passed on to the UI thread.
                private void timerTextChange(final String editableString){
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThreadTextChange(editableString);
                        }
                    }, DELAY);
                }

                private void runOnUiThreadTextChange(final String editableString){
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // An empty string turns searching off and rebuilds the pager from the
                            // full list.
                            if (editableString.length()>0) {
                                searching = true;

                                // keep only the students whose name or admission number matches
                                tryReportCard_classesArrayList_Searching.clear();
                                for (StudentInClass tryReportCard_classes : tryReportCard_classesArrayList) {
                                    // Each class gets a fresh holder and list. Otherwise the next
                                    // class would overwrite objects already added to the filtered
                                    // list.
                                    studentInClass_Search = new StudentInClass();
                                    reportCardsArrayList_Search = new ArrayList<>();
                                    if (tryReportCard_classes.getStudents()!= null) {
                                        for (Students students : tryReportCard_classes.getStudents()) {
                                            // Case-insensitive substring match on the name or the
                                            // admission number. For example, typing "an" keeps
                                            // "Anita" and admission number "AN12".
                                            if (students.getStudentName().toLowerCase().contains(editableString.toLowerCase()) ||
                                                    students.getAdmissionNo().toLowerCase().contains(editableString.toLowerCase())) {
                                               reportCardsArrayList_Search.add(students);
                                            }

                                        }
                                        // Classes with no match are left out. The not-found label
                                        // is set once per class that has a student list, so its
                                        // final state follows the last such class.
                                        if (reportCardsArrayList_Search.size()>0) {
                                        studentInClass_Search.setClassID(tryReportCard_classes.getClassID());
                                        studentInClass_Search.setClassName(tryReportCard_classes.getClassName());
                                        studentInClass_Search.setStudents(reportCardsArrayList_Search);
                                        tryReportCard_classesArrayList_Searching.add(studentInClass_Search);
                                        findViewById(R.id.tv_student_not_found).setVisibility(View.GONE);
                                        }else {
                                            findViewById(R.id.tv_student_not_found).setVisibility(View.VISIBLE);

                                        }
                                    }


                                }
                                // A new adapter replaces the old one, so the tabs are rebuilt.
                                // setupWithViewPager must follow to recreate the tab titles.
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
            // Clearing the text still fires the attached watcher, so the view model gets an empty
            // query before the watcher is removed.
            etSearch.setText("");
            etSearch.removeTextChangedListener(searchWatcher);
            search.setImageResource(R.drawable.search);
            Generic.hideKeyboard(context, Generic.getViewContext(this));

            etSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new pager adapter over the full list, the filtered list and isView. Callers install
     * it and then call setupWithViewPager.
     */
    private PagerAdapter setVPAdapter(){
        viewPager.setOffscreenPageLimit(0);
        return new StudentDesListPagerAdapter(tryReportCard_classesArrayList, tryReportCard_classesArrayList_Searching,
                isView);
    }

    /**
     * Loads the classes and students for scholarType (2 all, 1 boarding, 0 day scholars) and
     * rebuilds the tabs and the suggestion list. The loading dialog opens here, and every callback
     * path closes it with getCreateDialog(0, context).
     */
    private void SubjectAssignmentReportCard(int scholarType) {
        Generic.getCreateDialog(DIALOG_LOADING, context);

        String url = "https://android.school-portal.example/api/teacher/StudentInClass?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&ScholarType="+scholarType+"&ShowAll=true"  ;

        Call<Class_List_Main_model> getClassListReort = RetrofitAdapter.createService(ApiInterface.class).getClassListReort(url);
        getClassListReort.enqueue(new Callback<Class_List_Main_model>() {
            @Override
            public void onResponse(Call<Class_List_Main_model> call, Response<Class_List_Main_model> response) {
                // Only HTTP 200 is processed. Any other code closes the dialog without a message.
                if (response.code() == 200) {
                    // Old classes are dropped on any 200 response, before the status is checked.
                    tryReportCard_classesArrayList.clear();
                    if (response.body().getStatus().equalsIgnoreCase("Ok")) {
                        stuentList.clear();
                        if ((response.body().getStudentInClass() != null) && response.body().getStudentInClass().size() > 0){

                        for (int i = 0; response.body().getStudentInClass().size() > i; i++) {
                            // A new list per class gives each StudentInClass its own students.
                            // Reusing one list would merge the classes.
                            reportCardsArrayList = new ArrayList<>();
                            StudentInClass addedClasses = new StudentInClass();
                            addedClasses.setClassID(response.body().getStudentInClass().get(i).getClassID());
                            addedClasses.setClassName(response.body().getStudentInClass().get(i).getClassName());
                            addedClasses.setBoys(response.body().getStudentInClass().get(i).getBoys());
                            addedClasses.setGirls(response.body().getStudentInClass().get(i).getGirls());
                            // A class with a null or empty student list is still added as a tab,
                            // but without a student list set.
                            if ((response.body().getStudentInClass().get(i).getStudents() != null) && (response.body().getStudentInClass().get(i).getStudents().size()>0)) {
                                for (int j = 0; response.body().getStudentInClass().get(i).getStudents().size() > j; j++) {
                                    // Copies each student's fields into a new Students object. The
                                    // object goes both into its class list and into stuentList for
                                    // autocomplete.
                                    Students students = new Students();
                                    students.setClassName(response.body().getStudentInClass().get(i).getStudents().get(j).getClassName());
                                    students.setPhoto(response.body().getStudentInClass().get(i).getStudents().get(j).getPhoto());
                                    students.setStudentName(response.body().getStudentInClass().get(i).getStudents().get(j).getStudentName());
                                    students.setUserID(response.body().getStudentInClass().get(i).getStudents().get(j).getUserID());
                                    students.setAdmissionNo(response.body().getStudentInClass().get(i).getStudents().get(j).getAdmissionNo());
                                    students.setRollNumber(response.body().getStudentInClass().get(i).getStudents().get(j).getRollNumber());
                                    students.setUserType(response.body().getStudentInClass().get(i).getStudents().get(j).getUserType());
                                    reportCardsArrayList.add(students);
                                    stuentList.add(students);
                                }
                                addedClasses.setStudents(reportCardsArrayList);
                            }
                            tryReportCard_classesArrayList.add(addedClasses);


                        }
                        } else {
                            Snackbar.make(parentCo, context.getString(R.string.class_list_not_available), Snackbar.LENGTH_LONG).show();
                        }
                        // This runs for an Ok status even when no classes came back, so the
                        // suggestions and tabs are refreshed to empty after the snackbar.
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
     * Stores the module label under "module_report_assignment" only when a database name is set.
     */
    private void initial_process() {
        if (ConstantsResUserVar.NAME_DATABASE != null) {
            PreferenceUtils.setString("module_report_assignment", "Report Card", context);
        }
    }

    private void initialize() {
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));

        // The toolbar reads "Students List" whether or not the pagetitle extra is empty.
        title = getIntent().getStringExtra("pagetitle");

        if (TextUtils.isEmpty(title)) {
            main_toolbar_title2.setText("Students List");
        } else {
            main_toolbar_title2.setText("Students List");
        }

        // Only boarding schools see the filter. Other schools keep the initial type-2 request.
        if (schoolInfo.isBoardingSchool()) {
            rgBoardingType.setVisibility(View.VISIBLE);
        }else{
            rgBoardingType.setVisibility(View.GONE);
        }

        // While offline, a change is ignored and the current list stays. Otherwise the list is
        // emptied and the pager rebuilt at once, so the old tabs disappear while the new request
        // runs. The chosen button is then highlighted and the data reloaded with its type.
        rgBoardingType.setOnCheckedChangeListener((group, checkedId) -> {
            if (Connection.isNetworkAvailable()) {
                RadioButton rbAll = (RadioButton) rgBoardingType.findViewById(R.id.rbAll);
                RadioButton rbBoarding = (RadioButton) rgBoardingType.findViewById(R.id.rbBoarding);
                RadioButton rbDayScholar = (RadioButton) rgBoardingType.findViewById(R.id.rbDayScholar);
                tryReportCard_classesArrayList.clear();
                viewPager.setAdapter(setVPAdapter());
                tabs.setupWithViewPager(viewPager);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer drops any pending filtering task, so none can touch views after
        // destruction.
        timer.cancel();
        // The static flag needs resetting, because static fields outlive this instance.
        searching = false;
        reportCardsArrayList_Search = null;
        if (fragmentManager == getSupportFragmentManager()) {
            fragmentManager = null;
        }


    }
}
