/*
 * Drives the main dashboard screen that concrete subclasses build on. It loads the current user
 * and school from the local database into the global ConstantsResUserVar values, then re-checks
 * the stored username and password with the server. An accepted login fills the shared menu,
 * report and session-month lists and several preferences, then requests recent updates, today's
 * activities and the user-undertaking check. A refused login opens a dialog for new credentials,
 * which re-enters the same check with passValue 1. The code needs initlialiZe first, then
 * prepare_user_info_details (or hitSchoolDetails, which ends in it), and only then
 * onCreateActivity, because later steps read element 0 of lists the earlier ones fill.
 */
package com.dalvenix.ecare_pro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.assign_to_roll_no.AssignModel;
import com.dalvenix.ecare_pro.assign_to_roll_no.AssignToRollNoActivity;
import com.dalvenix.ecare_pro.database.AppController;
import com.dalvenix.ecare_pro.database.DatabaseAdapter;
import com.dalvenix.ecare_pro.database.School_info_db;
import com.dalvenix.ecare_pro.database.UserInfo_database;
import com.dalvenix.ecare_pro.global.CalenderInstance;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.SearchActivity;
import com.dalvenix.ecare_pro.java_package.assignment.ActivityAssignmentSelection;
import com.dalvenix.ecare_pro.java_package.assignment.StuAssignmentActivity;
import com.dalvenix.ecare_pro.java_package.attendance.model.Activities;
import com.dalvenix.ecare_pro.java_package.board.AdapterRecentUpdate;
import com.dalvenix.ecare_pro.java_package.board.CurrentUpdatesModel;
import com.dalvenix.ecare_pro.java_package.board.MenuListModel;
import com.dalvenix.ecare_pro.java_package.board.ReportModel;
import com.dalvenix.ecare_pro.java_package.board.StaffRPT;
import com.dalvenix.ecare_pro.java_package.board.Update;
import com.dalvenix.ecare_pro.java_package.circular.Activity_Circular;
import com.dalvenix.ecare_pro.java_package.lessonPlan.LessonPlanActivity;
import com.dalvenix.ecare_pro.java_package.lessonPlan.LessonPlanTeacherListActivity;
import com.dalvenix.ecare_pro.java_package.login.UserDTL2;
import com.dalvenix.ecare_pro.java_package.main_profile.EditRoot;
import com.dalvenix.ecare_pro.java_package.message.MessageActivity;
import com.dalvenix.ecare_pro.java_package.notice.Activity_Notice;
import com.dalvenix.ecare_pro.java_package.school_code.Activity_School_Code;
import com.dalvenix.ecare_pro.java_package.today_activities.TodayActivitesAdapter;
import com.dalvenix.ecare_pro.java_package.today_activities.model.TodayActivity;
import com.dalvenix.ecare_pro.java_package.under_standing_knowledge.model.ResponseDataCon;
import com.dalvenix.ecare_pro.java_package.zohoSupport.ZohoWebViewActivity;
import com.dalvenix.ecare_pro.listener.IItemListener;
import com.dalvenix.ecare_pro.mainMenu.MainMenu;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.dalvenix.ecare_pro.model_class.LoginModel.Menu;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;
import com.dalvenix.ecare_pro.utils.swipeRefresh.SwipyRefreshLayout;
import com.dalvenix.ecare_pro.utils.swipeRefresh.SwipyRefreshLayoutDirection;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views come from the ButterKnife-bound fields below, so binding must already have happened before
 * any method here touches them. The class registers itself as the app bar's offset listener in
 * initlialiZe.
 */
public abstract class BaseMainActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * The school logo, name and city fill these header views in setInitialProcess, from the first
     * school_details entry.
     */
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.school_name)
    TextView school_name;
    @BindView(R.id.main_toolbar_layout)
    RelativeLayout main_toolbar_layout;
    @BindView(R.id.main_toolbar_title)
    TextView main_toolbar_title;
    @BindView(R.id.name_user)
    TextView name_user;
    @BindView(R.id.profile_image)
    ImageView profile_image;
    /**
     * The report menu and the principal_report container stay hidden until a login response
     * carries at least one StaffRPT entry.
     */
    @BindView(R.id.reports_menu)
    RecyclerView reports_menu;
    /**
     * Pulling at the bottom of this layout loads the next page of recent updates, and pulling at
     * the top reruns onCreateActivity (see initlialiZe).
     */
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;

    @BindView(R.id.iv_discuss)
    ImageView ivZohoSupport;

    /**
     * Shown only when the first page of recent updates comes back empty. Its layout params depend
     * on the user type.
     */
    @BindView(R.id.icNoRecentUpdate)
    CustomTextView ctvNoRecentUpdate;
    /**
     * Becomes visible, together with viewLine, only when the login response has search enabled.
     * Nothing here hides it again.
     */
    @BindView(R.id.iv_searchicon1)
    ImageView iv_searchicon;

    /**
     * Rows read from the user table by prepare_user_info_details. Element 0 is treated as the
     * signed-in user and supplies the credentials that onCreateActivity re-checks, so the list
     * must be non-empty by then.
     */
    ArrayList<UserDTL2> user_latest_details;
    /**
     * These static lists are shared by every instance and by other classes. initlialiZe replaces
     * them with new, empty lists, and the login callback fills them.
     */
    public static ArrayList<Menu> menuArrayList;
    public static ArrayList<MenuListModel> menuListModelArrayList;
    public static ArrayList<StaffRPT> reportsArrayListArrayList;
    /**
     * Report models with icon and title, built in the same order as reportsArrayListArrayList and
     * handed to the MainMenu report adapter.
     */
    private ArrayList<ReportModel> ModelArrayList;
    /**
     * School rows from the school table. setInitialProcess and prepare_user_info_details read
     * element 0.
     */
    private ArrayList<Root> school_details;
    public static School_info_db school_info_db;
    /**
     * One player for the whole process. onCreateActivity releases the previous one before creating
     * a new one, so only one native player is held at a time.
     */
    public static MediaPlayer mediaPlayer;
    public static final int DIALOG_LOADING = 1;
    private UserInfo_database userInfo_database;
    public Context context = this;
    private RecyclerView.Adapter adapter_recycle_question;
    /**
     * Set to 1 while the change-credentials dialog is showing, so a second failed login does not
     * stack another dialog. onResume sets it back to 0.
     */
    private int isDialogOpen = 0;
    /**
     * Today's date as yyyy-MM-dd, set after an accepted login. getActivityList sends it as
     * ActDate, and the activity popup stores it as the "don't show again" date.
     */
    String formattedDate;
    private String serverDatetime;
    /**
     * The three session lists run in parallel: index i holds the month number, its year and its
     * display name for the i-th month of the active session.
     */
    public static ArrayList<String> session_month_string_list = new ArrayList();
    public static ArrayList<Integer> session_year_list, session_month_list;
    public static final int MY_PERMISSIONS_REQUEST_Camera = 200;
    public BoardLogo boardLogo;
    /**
     * Created once per instance when the field initialises, and shared by the login check and the
     * recent-updates paging.
     */
    private ApiInterface interfaceRetrofit = RetrofitAdapter.createService(ApiInterface.class);
    /**
     * Starts as false. The login callback rebuilds the module menu only when this is true and then
     * clears it, so later checks on the same instance skip the rebuild.
     */
    boolean isFirstTime_menu;
    /**
     * Created in onCreateActivity only on the online path. The login callback that reads it always
     * comes from a request made after that point.
     */
    private RelativeLayout.LayoutParams params;
    @BindView(R.id.menu_recyclerview)
    RecyclerView menu_recyclerview;
    @BindView(R.id.view_two)
    View viewLine;

    //recent updates...
    private LinearLayoutManager mLayoutManager;
    /**
     * 1-based page number for recent updates. onCreateActivity resets it to 1, and allRecentUpdate
     * raises it before each further page.
     */
    private int pg = 1;
    /**
     * Holds every page loaded so far. getRecentUpdateDetails replaces it only when pg is 1.
     */
    private ArrayList<Update> updateArrayList = new ArrayList<>();
    private AdapterRecentUpdate adapterRecentUpdate;
    @BindView(R.id.rv_recent_update)
    RecyclerView rvRecentUpdate;
    /**
     * Total count the server reports for recent updates. Paging stops once updateArrayList reaches
     * this size.
     */
    int recentUpdateCount = 0;
    /**
     * rptID and mdId are public and set from outside. After each recent-updates response they can
     * open a module or report screen once.
     */
    public String rptID;
    public String mdId;
    /**
     * Login details as last written to the "userDetails" preference. Request URLs read the user
     * type, user ID and role name from it.
     */
    private BoardLogo activeUserDetails;

    @BindView(R.id.principal_report)
    RelativeLayout principal_report;

    /**
     * schoolInfo is read from the "schoolDetails" preference, which prepare_user_info_details
     * writes.
     */
    Root schoolInfo;
    /**
     * Holds the "ACTIVITY" preferences, loaded in the login callback. Its ACTIVITY_DATE key
     * records the day the user chose not to see today's activities again.
     */
    SharedPreferences sharedPreTodayActivity;
    private SharedPreferences.Editor sharedPreTodayActivityEdit;
    public ViewGroup viewGroup;
    /**
     * c and df hold the moment and the yyyy-MM-dd format used to build formattedDate.
     */
    Date c;
    SimpleDateFormat df;

    /**
     * Activities from the latest today's-activity or undertaking request. The activity popup
     * displays this list.
     */
    private ArrayList<Activities> activityArrayList;

    /**
     * Full (re)load of the dashboard, run once at start and again on each pull at the top. It
     * reads stored user and school JSON, resets paging, starts the login re-check when online,
     * then runs the init hook and setInitialProcess. The network results arrive later through
     * getIsAuthenticateAPI's callback.
     */
    void onCreateActivity() {
        // the stored login, until this start's re-check answers
        activeUserDetails = new Gson().fromJson(PreferenceUtils.getString("userDetails"), BoardLogo.class);
        //recent updates list
        String jsonSchool = PreferenceUtils.getString("schoolDetails", BaseMainActivity.this);
        // The school code from this JSON is upper-cased before it goes to the login check, so a
        // missing "schoolDetails" preference would fail here.
        schoolInfo = new Gson().fromJson(jsonSchool, Root.class);
        // Nested scrolling is off so that the recent-updates list scrolls with its parent instead
        // of on its own.
        rvRecentUpdate.setNestedScrollingEnabled(false);
        mLayoutManager = new LinearLayoutManager(BaseMainActivity.this.context, LinearLayoutManager.VERTICAL, false);
        BaseMainActivity.this.rvRecentUpdate.setLayoutManager(mLayoutManager);

        // The static player may still exist from an earlier screen or an earlier reload, so it is
        // released before a new one replaces it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();

        // Starting over from page 1 makes the next recent-updates response replace the list
        // instead of appending to it.
        pg = 1;

        if (isNetworkAvailable()) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Re-checks the saved credentials with passValue 0 and no dialog. Everything else the
            // dashboard shows follows from this call's response.
            getIsAuthenticateAPI(schoolInfo.getSchoolCode().toUpperCase(), user_latest_details.get(0).getUser_name_id(), user_latest_details.get(0).getPassword(), 0, null);
        } else {
            Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
        }

        // A top pull turns the spinner on before calling here. Because the requests above only
        // queue, the spinner is cleared at once rather than when data arrives.
        if (swipyrefreshlayout.isRefreshing()) {
            swipyrefreshlayout.setRefreshing(false);
        }

        // init runs before setInitialProcess, and setInitialProcess needs school_details to hold
        // at least one row.
        init();
        setInitialProcess();

    }

    /**
     * Loads one page (pg) of recent updates and rebuilds the list adapter with every item loaded
     * so far. A new adapter is set on each response, so the whole list redraws rather than just
     * the new rows.
     */
    private void getRecentUpdateDetails() {
        showLoadingDialog();
        // Only the first page starts a fresh list. Later pages append to the existing one, for
        // example 20 items plus a second page of 20 gives 40.
        if (pg == 1) {
            updateArrayList = new ArrayList<>();
        }
        // The query carries the school code, key, role name, user ID, user type and page number
        // taken from activeUserDetails.
        interfaceRetrofit.getRecentUpdate("https://android.school-app.example/api/School/CurrentUpdates?SchCode="
                + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key
                + "&RoleName=" + activeUserDetails.getUserDTL().getRoleName() + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&UserType=" + activeUserDetails.getUserDTL().getUserType() + "&pg=" + pg)
                .enqueue(new Callback<CurrentUpdatesModel>() {
                    @Override
                    public void onResponse(Call<CurrentUpdatesModel> call, Response<CurrentUpdatesModel> response) {
                        // The loading dialog is hidden before any navigation, so it does not stay
                        // up over the next screen.
                        hideLoadingDialog();
                        // A pending module request takes priority. "1" opens notices, "3"
                        // circulars, "12" assignments, "16" messages, "34" lesson plans and "38"
                        // roll-number assignment, and any other value opens nothing.
                        if (!TextUtils.isEmpty(mdId) && !mdId.equals("0")) {

                            switch (mdId) {
                                case "1":
                                    Intent intentNotice = new Intent(context, Activity_Notice.class);
                                    startActivity(intentNotice);
                                    break;
                                case "3":

                                    Intent intentCircular = new Intent(context, Activity_Circular.class);
                                    startActivity(intentCircular);
                                    break;
                                case "12":
                                    Intent assignmentActivity;
                                    // User type 3 goes to the assignment selection screen, and
                                    // every other user type goes to the student assignment list.
                                    if (activeUserDetails.getUserDTL().getUserType() != 3) {
                                        assignmentActivity = new Intent(context, StuAssignmentActivity.class);
                                    } else {

                                        assignmentActivity = new Intent(context, ActivityAssignmentSelection.class);

                                    }

                                    startActivity(assignmentActivity);
                                    break;
                                case "16":
                                    Intent intent = new Intent(context, MessageActivity.class);
                                    startActivity(intent);
                                    break;
                                case "34":

                                    Intent lesson_plan = new Intent(context, LessonPlanActivity.class);
                                    lesson_plan.putExtra("pagetitle", "Lesson Plan");
                                    startActivity(lesson_plan);
                                    break;
                                case "38":
                                    Intent assignRollNumber = new Intent(context, AssignToRollNoActivity.class);
                                    assignRollNumber.putExtra("pagetitle", "Assign Roll No. To Student");
                                    startActivity(assignRollNumber);
                                    break;
                            }
                            // Clearing mdId makes the navigation happen only once, not again on
                            // the next page load.
                            mdId = "";
                        } else if (!TextUtils.isEmpty(mdId) && !rptID.equals("0")) {

                            switch (rptID) {
                                case "12":
                                    Intent lesson_plan = new Intent(context, LessonPlanTeacherListActivity.class);
                                    lesson_plan.putExtra("pagetitle", "Lesson Plan");

                                    lesson_plan.putExtra("LessonID", "12");
                                    startActivity(lesson_plan);
                                    break;

                            }
                        }

                        // A missing body leaves the list empty and shows the server-error toast,
                        // but the empty-state text below still follows the current list.
                        if (response.body() == null) {
                            adapterRecentUpdate = new AdapterRecentUpdate(context, new ArrayList<>(), "", "");
                            Toast.makeText(context, "" + Constant.server_error, Toast.LENGTH_SHORT).show();
                        } else {
                            // Only error code 0 with a non-null update list counts as success. The
                            // count, the server time used for display and the AWS path then go to
                            // the adapter.
                            if (response.body().getErrorCode() == 0 && response.body().getUpdates() != null) {
                                recentUpdateCount = response.body().getTotal();
                                serverDatetime = response.body().getServerDateTime();
                                updateArrayList.addAll(response.body().getUpdates());
                                adapterRecentUpdate = new AdapterRecentUpdate(context, updateArrayList, serverDatetime, response.body().getAWS_Path());

                            } else {
                                // Any error from the server shows an empty list and a toast with
                                // its message. Items from earlier pages are not shown after this.
                                adapterRecentUpdate = new AdapterRecentUpdate(context, new ArrayList<>(), "", "");

                                Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        rvRecentUpdate.setAdapter(adapterRecentUpdate);
                        // The empty-state text appears only when page 1 has no items. An empty
                        // later page keeps the earlier items and hides the text.
                        if (pg == 1 && updateArrayList.size() == 0) {
                            ctvNoRecentUpdate.setVisibility(View.VISIBLE);
                        } else {
                            ctvNoRecentUpdate.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(Call<CurrentUpdatesModel> call, Throwable t) {
                        // On failure the adapter stays as it was, and pg keeps its raised value.
                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                        hideLoadingDialog();
                    }
                });

    }


    /**
     * Fills the header from the first school row and saves today's calendar values. The logo loads
     * with memory and network caching off, so a changed logo shows at once.
     */
    private void setInitialProcess() {
        Picasso.get().load("https://images.school-app.example:8080/files" + school_details.get(0).getLogo()).networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE).into(logo);
        school_name.setText(school_details.get(0).getSchoolName());
        main_toolbar_title.setText(school_details.get(0).getCity());

        // Calendar.MONTH is 0-based, so each stored month adds 1. In March, MONTH is 2 and 3 is
        // stored.
        Calendar calendar = Calendar.getInstance();
        CalenderInstance.currentYear = calendar.get(Calendar.YEAR);
        CalenderInstance.currentMonth = calendar.get(Calendar.MONTH);
        CalenderInstance.currentDateDD = calendar.get(Calendar.DATE);
        PreferenceUtils.setInt("current_month_dynamic", CalenderInstance.currentMonth + 1);
        PreferenceUtils.setInt("month_position", CalenderInstance.currentMonth + 1);
        PreferenceUtils.setInt("current_month", CalenderInstance.currentMonth + 1);
        PreferenceUtils.setInt("current_year", CalenderInstance.currentYear);
        PreferenceUtils.setInt("current_date", CalenderInstance.currentDateDD);

    }


    /**
     * Must run before the other loaders. It swaps every shared static list for a new empty one,
     * takes both database tables from the application's DatabaseAdapter, and wires the
     * pull-to-refresh and app-bar listeners.
     */
    void initlialiZe() {

        menuArrayList = new ArrayList<>();
        reportsArrayListArrayList = new ArrayList<>();
        ModelArrayList = new ArrayList<>();
        menuListModelArrayList = new ArrayList<>();
        DatabaseAdapter adapter = ((AppController) getApplication()).getAdapter();
        userInfo_database = adapter.getUser_info_db_table();
        school_info_db = adapter.getSchool_info_db_table();
        user_latest_details = new ArrayList<>();
        school_details = new ArrayList<>();
        session_year_list = new ArrayList<>();
        session_month_list = new ArrayList<>();
        session_month_string_list = new ArrayList<>();

        // Bottom pulls page through recent updates, and top pulls redo the whole load.
        swipyrefreshlayout.setOnRefreshListener(
                new SwipyRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh(SwipyRefreshLayoutDirection direction) {
                        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                            // The work is posted to the handler from Generic rather than run
                            // inside the refresh callback itself.
                            Generic.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // The spinner stops before paging because
                                    // getRecentUpdateDetails shows its own loading dialog.
                                    if (swipyrefreshlayout.isRefreshing()) {
                                        swipyrefreshlayout.setRefreshing(false);
                                    }
                                    allRecentUpdate();
                                }
                            });
                        } else if (direction == SwipyRefreshLayoutDirection.TOP) {
                            Generic.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // The spinner is turned on here, and onCreateActivity turns it
                                    // off again once its requests are queued.
                                    swipyrefreshlayout.setRefreshing(true);
                                    onCreateActivity();
                                }
                            });

                        }
                    }
                });

        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(this);
    }


    /**
     * Fetches today's activities for the given class ID, or "0" when the user has no class. It
     * needs formattedDate to be set already. The popup opens only when the response has error code
     * 0, asks for a popup and holds at least one activity.
     */
    void getActivityList(String classID) {


        showLoadingDialog();
        activityArrayList = new ArrayList<>();
        // ActDate is formattedDate, so a call made before a successful login would send a null
        // date.
        String url = Constant.FEE_RECEIPT_BASE_URL + "/api/Academic/TodaysActivity" + "?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                "&key=" + Constant.key + "&UserType=" + activeUserDetails.getUserDTL().getUserType() +
                "&ActDate=" + formattedDate + "&ClassID=" + classID + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER;
        RetrofitAdapter.createService(ApiInterface.class)
                .getTodayActivity(url)
                .enqueue(new Callback<TodayActivity>() {
                    @Override
                    public void onResponse(Call<TodayActivity> call, Response<TodayActivity> response) {

                        hideLoadingDialog();
                        if (response.body() != null) {

                            if (response.body().getErrorCode() == 0) {

                                // A response without the popup flag, or with no activities, shows
                                // nothing, and activityArrayList stays empty.
                                if (response.body().isShowPopup()) {
                                    if (response.body().getActivities() != null && !response.body().getActivities().isEmpty()) {
                                        activityArrayList.addAll(response.body().getActivities());
                                        getActivityPopUp(response.body().getMessage());

                                    }
                                }

                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<TodayActivity> call, Throwable t) {
                        hideLoadingDialog();
                        Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * Asks the server whether the user still has to accept an undertaking, and if so shows the
     * terms popup. The body is handled as raw text and reparsed here rather than mapped directly
     * to a model.
     */
    void getUnderStandingKnowledge() {

        showLoadingDialog();
        activityArrayList = new ArrayList<>();
        String url = Constant.FEE_RECEIPT_BASE_URL + "/api/User/UserUndertaking" + "?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                "&key=" + Constant.key + "&UserType=" + activeUserDetails.getUserDTL().getUserType() +
                "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER;
        RetrofitAdapter.createService(ApiInterface.class)
                .getUnderStandingKnowledge(url)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        hideLoadingDialog();
                        if (response.body() != null) {
                            if (response.body() != null) {
                                JSONObject jsonObjectPopulatedDetails = null;
                                try {
                                    // the body arrives as a quoted JSON string; unescape quotes and strip the outer pair
                                    jsonObjectPopulatedDetails = new JSONObject(response.body().replace("\\\"", "'").substring(1, response.body().replace("\\\"", "'").length() - 1));

                                    System.out.println("JSON Object Success: " + jsonObjectPopulatedDetails);
                                    // Gson maps the cleaned JSON to ResponseDataCon. The popup
                                    // appears only when showUserUndertaking is true.
                                    ResponseDataCon responseDataCon = new Gson().fromJson(jsonObjectPopulatedDetails.toString(), ResponseDataCon.class);

                                    if (responseDataCon.showUserUndertaking) {
                                        getUnderStandingKnowledgePopUp(responseDataCon);

                                    }
                                } catch (JSONException e) {
                                    // A body that cannot be parsed as JSON ends with the
                                    // server-error toast and no popup.
                                    System.out.println("JSON Object error: " + e);
                                    Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        hideLoadingDialog();
                        Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Records the user's acceptance of the undertaking identified by utID. Every outcome only
     * hides the loading dialog, and only a network failure shows a toast.
     */
    private void saveUndertakingAckowledgement(ResponseDataCon responseDataCon) {
        showLoadingDialog();


        RetrofitAdapter.createServiceNew(ApiInterface.class)
                .saveUndertakingAckowledgement(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, ConstantsResUserVar.USER_ID_APP_USER
                        , activeUserDetails.getUserDTL().getUserType(), responseDataCon.utID).enqueue(new Callback<EditRoot>() {
                    @Override
                    public void onResponse(Call<EditRoot> call, Response<EditRoot> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getErrorCode() == 0) {
                                hideLoadingDialog();
                            } else {
                                hideLoadingDialog();
                            }
                        } else {
                            hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<EditRoot> call, Throwable t) {
                        Toast.makeText(context, "Error " + t, Toast.LENGTH_SHORT).show();
                        hideLoadingDialog();
                    }
                });

    }




    /**
     * Looks up the classes this user teaches and passes them all to getActivityList in one string.
     */
    void getClassList() {

        showLoadingDialog();
        String url = Constant.FEE_RECEIPT_BASE_URL + "/api/Teacher/ClassTeacherOf" + "?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID();
        RetrofitAdapter.createService(ApiInterface.class).getClassAssignToRollNoList(url).enqueue(new Callback<AssignModel>() {
            @Override
            public void onResponse(Call<AssignModel> call, Response<AssignModel> response) {

                hideLoadingDialog();
                // Any status other than 200 only hides the loading dialog and shows nothing.
                if (response.code() == 200) {

                    if (response.body().myClasses != null && response.body().myClasses.size() > 0) {
                        // Each ID is written after a leading comma, so classes 5 and 7 give
                        // ",5,7".
                        StringBuilder stringBuilder = new StringBuilder();
                        for (AssignModel.MyClass mc : response.body().myClasses) {
                            stringBuilder.append(",");
                            stringBuilder.append(mc.classID);

                        }
                        getActivityList(stringBuilder.toString());

                    } else {

                        Toast.makeText(context, "Teacher don't have any class", Toast.LENGTH_SHORT).show();
                    }
                }


            }

            @Override
            public void onFailure(Call<AssignModel> call, Throwable t) {
                hideLoadingDialog();
            }
        });

    }

    /**
     * Shows today's activities in a dialog that a tap outside does not close. OK closes it and, if
     * "don't show again" is ticked, stores today's date so the login callback skips this fetch for
     * the rest of the day.
     */
    private void getActivityPopUp(String message) {

        // The heading is singular only when the list holds exactly one activity.
        String heading = activityArrayList.size() == 1 ? "Today Activity" : "Today's Activities";
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The window is used here without the null check above, so the dialog is assumed to have a
        // window.
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.custom_popup_calender_activity);
        TextView tvTitle = dialog.findViewById(R.id.tv_heading);
        tvTitle.setText(heading);
        RecyclerView rvClass = dialog.findViewById(R.id.rv_class);
        CheckBox cb_dont_show_again = dialog.findViewById(R.id.cb_dont_show_again);
        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        rvClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Tapping an activity in this list does nothing.
        TodayActivitesAdapter adapter = new TodayActivitesAdapter(this, activityArrayList, new IItemListener<Activities>() {
            @Override
            public void onItemClick(Activities object, int pos) {

            }
        });
        rvClass.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        dialog.show();

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK works only when online. Offline it shows the connection toast and the dialog
                // stays open.
                if (isNetworkAvailable()) {

                    if (cb_dont_show_again.isChecked()) {
                        // commit writes at once, so the date is saved before the dialog closes.
                        sharedPreTodayActivityEdit = sharedPreTodayActivity.edit();
                        sharedPreTodayActivityEdit.putString("ACTIVITY_DATE",formattedDate);
                        sharedPreTodayActivityEdit.commit();
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Shows the undertaking terms as HTML with tappable links. The dialog can be closed neither by
     * back nor by an outside tap, so OK with the box ticked is its only exit.
     */
    private void getUnderStandingKnowledgePopUp(ResponseDataCon responseDataCon) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.user_undertaking_popup);
        TextView tvTitle = dialog.findViewById(R.id.tv_heading);
        tvTitle.setText("Term and Conditions");
        CheckBox cb_dont_show_again = dialog.findViewById(R.id.cb_dont_show_again);
        TextView tvTml = dialog.findViewById(R.id.tv_tml);
        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        tvTml.setMovementMethod(LinkMovementMethod.getInstance());
        String textvalue = removeUTFCharacters(responseDataCon.htmlDecription).toString();
        // On Android N and later the legacy HTML mode is passed explicitly. Older versions use the
        // single-argument call.
        tvTml.setText(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(textvalue, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(textvalue));
        dialog.show();

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {

                    // Ticking the box is required. Acceptance is sent and the dialog closes at
                    // once, without waiting for the server's answer.
                    if (cb_dont_show_again.isChecked()) {
                        saveUndertakingAckowledgement(responseDataCon);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(context, "Please Agree to the Term and Condition", Toast.LENGTH_SHORT).show();

                    }

                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public static StringBuffer removeUTFCharacters(String data) {
        Pattern p = Pattern.compile("\\\\u(\\p{XDigit}{4})");
        Matcher m = p.matcher(data);
        StringBuffer buf = new StringBuffer(data.length());
        while (m.find()) {
            // group(1) holds the four hex digits, and parsing in base 16 gives the UTF-16 code
            // unit.
            String ch = String.valueOf((char) Integer.parseInt(m.group(1), 16));
            // quoteReplacement keeps a decoded "$" or "\" from being read as a group reference or
            // an escape by appendReplacement.
            m.appendReplacement(buf, Matcher.quoteReplacement(ch));
        }
        // appendTail copies whatever follows the last match, so trailing text is kept.
        m.appendTail(buf);
        return buf;
    }

    // Method to wrap HTML tags with CDATA
    public String convertToHtml(String htmlString) {
        // The input goes in unchanged, so "<b>x</b>" becomes "<![CDATA[<b>x</b>]]>".
        return "<![CDATA[" + htmlString + "]]>";
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainMenu.getPositionFromMID(-1);
        // Coming back to the screen clears the open-dialog flag, so a later refused login can show
        // the credentials dialog again.
        if (isDialogOpen != 0) {
            isDialogOpen = 0;
        }
    }

    /**
     * Checks credentials with the server. passValue 0 is the silent check at start and needs no
     * dialog. passValue 1 comes from the credentials dialog, which must be passed in so it can
     * close on success. An accepted login drives the whole dashboard setup, and a refused one
     * opens the credentials dialog.
     */
    public void getIsAuthenticateAPI(final String schoolCode, final String userName, final String password, final int passValue, final Dialog dialog) {
        showLoadingDialog();
        interfaceRetrofit.passwordVerify(schoolCode, Constant.key, userName, password).enqueue(new Callback<BoardLogo>() {
            @Override
            public void onResponse(Call<BoardLogo> call, Response<BoardLogo> response) {

                hideLoadingDialog();
                // Status 200 with a null body, or any other status, shows the server-error
                // snackbar. A non-zero error code shows nothing at all.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getErrorCode() == 0) {
                            boardLogo = response.body();
                            if (boardLogo != null && boardLogo.getUserDTL() != null) {

                                // From here to the recent-updates request, everything runs only
                                // for an accepted login.
                                if (boardLogo.getIsAuthenticate()) {
                                    // A dialog login counts only if it signs in the same user ID
                                    // and user type as the current session. A different account
                                    // returns without any message, and the dialog stays open.
                                    if (passValue == 1) {
                                        if (ConstantsResUserVar.USER_ID_APP_USER.equals("" + boardLogo.getUserDTL().getUserID())
                                                && ConstantsResUserVar.USER_TYPE_APP_USER.equals("" + boardLogo.getUserDTL().getUserType())) {
                                            // The new username and password are saved to the user
                                            // table and to the globals, so later silent checks use
                                            // them.
                                            userInfo_database.update_UsernamePassword(schoolCode, userName, password,
                                                    ConstantsResUserVar.USER_ID_APP_USER, ConstantsResUserVar.USER_TYPE_APP_USER,
                                                    Constant.getDateTime());
                                            userInfo_database.updatedDateList();
                                            ConstantsResUserVar.USER_PASSWORD_APP_USER = password;
                                            ConstantsResUserVar.USER_NAME_APP_USER = userName;
                                            dialog.dismiss();
                                        } else {
                                            return;
                                        }
                                    }

                                    // The search icon is only ever shown here, never hidden, so it
                                    // stays visible for the life of the view.
                                    if (boardLogo.getUserDTL().getSearchEnabled()) {
                                        iv_searchicon.setVisibility(View.VISIBLE);
                                        viewLine.setVisibility(View.VISIBLE);
                                    }
                                    // The menu and the full login response are stored.
                                    // activeUserDetails is then read back from the preference, so
                                    // it matches what other screens read.
                                    PreferenceUtils.setString("allMenu", new Gson().toJson(boardLogo.getMenu()));
                                    PreferenceUtils.setString("userDetails", new Gson().toJson(boardLogo), context);
                                    String jsonSchool = PreferenceUtils.getString("userDetails");
                                    activeUserDetails = new Gson().fromJson(jsonSchool, BoardLogo.class);
                                    PreferenceUtils.setString("userFirstName", boardLogo.getUserDTL().getFirstName(), context);
                                    // setMenu attaches the touch listeners before the menus are
                                    // filled below.
                                    setMenu();
                                    // A missing photo leaves the path empty, so the request falls
                                    // back to the no-profile icon used as placeholder and error
                                    // image.
                                    String image_path = "";
                                    if (boardLogo.getUserDTL().getPhoto() != null) {
                                        image_path = boardLogo.getUserDTL().getPhoto();
                                    }
                                    Picasso.get().load("https://images.school-app.example:8080/files" + image_path)
                                            .placeholder(Generic.getIcNoProfileBig(context)).
                                            error(Generic.getIcNoProfileBig(context))
                                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                                            .networkPolicy(NetworkPolicy.NO_CACHE).into(profile_image);
                                    ConstantsResUserVar.PHOTO_PATH_DATABASE = image_path;
                                    /*********************************Session Start */

                                    String sessionStart = null,
                                            sessionEnd = null;

                                    // Session start and end are also stored as timestamps,
                                    // converted by Generic, next to the string dates saved further
                                    // down.
                                    if (boardLogo.getActiveSession() != null) {

                                        PreferenceUtils.setLong("TimeStampSessionStart",
                                                Generic.convertApiDateTimeToTimeStamp(boardLogo.getActiveSession().getSessionStart()), context);
                                        PreferenceUtils.setLong("TimeStampSessionEnd",
                                                Generic.convertApiDateTimeToTimeStamp(boardLogo.getActiveSession().getSessionEnd()), context);
                                    }
                                    // The menu is rebuilt only on the first accepted login while
                                    // isFirstTime_menu is true. Every stored sub-menu preference
                                    // is cleared first, so modules no longer in the response leave
                                    // no stale sub-menu behind.
                                    if (isFirstTime_menu && boardLogo.getMenu() != null && boardLogo.getMenu().size() > 0) {
                                        isFirstTime_menu = false;
                                        menuArrayList.clear();
                                        PreferenceUtils.setString("attendanceSubMenu", null);
                                        PreferenceUtils.setString("disciplineSubMenu", null);
                                        PreferenceUtils.setString("apprectionSubMenu", null);
                                        PreferenceUtils.setString("FeeSubMenu", null);
                                        PreferenceUtils.setString("SubReports", null);
                                        PreferenceUtils.setString("tranattendanceSubMenu", null);
                                        PreferenceUtils.setString("ClassTest", null);
                                        PreferenceUtils.setString("librarySubmenu", null);
                                        PreferenceUtils.setString("reportCardSubMenu", null);
                                        PreferenceUtils.setString("reportCardSubMenu", null);
                                        PreferenceUtils.setString("teachersSubMenu", null);
                                        // Each module is stored as given, gets an icon model, and
                                        // has its whole Menu saved as JSON under a fixed
                                        // preference key when its ID matches and it has a
                                        // sub-menu.
                                        for (Menu menu : boardLogo.getMenu()) {
                                            menuArrayList.add(menu);

                                            addSwitchCaseMenuModel(menu.getMdlID(), menu.getModule());

                                                /*attendanceList sub-menu*/
                                            if (menu.getMdlID() == 21 && menu.getSubMenu() != null) {
                                                PreferenceUtils.setString("attendanceSubMenu", new Gson().toJson(menu));
                                            }

                                            /*discipline sub-menu*/
                                            if (menu.getMdlID() == 43 && menu.getSubMenu() != null) {
                                                PreferenceUtils.setString("disciplineSubMenu", new Gson().toJson(menu));
                                            }

                                            /*apprectionSubMenu sub-menu*/
                                            if (menu.getMdlID() == 45 && menu.getSubMenu() != null) {
                                                PreferenceUtils.setString("apprectionSubMenu", new Gson().toJson(menu));
                                            }

                                            /*fee sub-menu*/
                                            if (menu.getMdlID() == 15 && menu.getSubMenu() != null) {
                                                PreferenceUtils.setString("FeeSubMenu", new Gson().toJson(menu));
                                            }

                                            /*submenu reports*/
                                            if (menu.getMdlID() == 7 && menu.getSubMenu() != null) {
                                                PreferenceUtils.setString("SubReports", new Gson().toJson(menu));
                                            }

                                            /*subtranattendance sub-menu*/
                                            if (menu.getMdlID() == 36 && menu.getSubMenu() != null) {
                                                PreferenceUtils.setString("tranattendanceSubMenu", new Gson().toJson(menu));
                                            }

                                            /*classtest sub-menu*/
                                            if (menu.getMdlID() == 37 && menu.getSubMenu() != null) {
                                                PreferenceUtils.setString("ClassTest", new Gson().toJson(menu));
                                            }

                                            /*library sub-menu*/
                                            if (menu.getMdlID() == 7 && menu.getSubMenu() != null) {
                                                PreferenceUtils.setString("librarySubmenu", new Gson().toJson(menu));
                                            }

                                            /*report card sub-menu*/
                                            if (menu.getMdlID() == 11 && menu.getSubMenu() != null) {
                                                PreferenceUtils.setString("reportCardSubMenu", new Gson().toJson(menu));
                                            }


                                            /*subteachers*/
                                            if (menu.getMdlID() == 10 && menu.getSubMenu() != null) {
                                                PreferenceUtils.setString("teachersSubMenu", new Gson().toJson(menu));
                                            }


                                        }

                                    }
                                    // The main menu adapter is set on every accepted login, even
                                    // when the rebuild above was skipped.
                                    MainMenu.getInstanceMainMenu().setMainMenuRVAndAdapter(context, menu_recyclerview, -1);

                                    // Report views are shown only when the response has staff
                                    // reports. An empty or missing list leaves them as they were.
                                    if (boardLogo.getStaffRPT() != null && boardLogo.getStaffRPT().size() > 0) {
                                        if (reports_menu.getVisibility() == View.GONE) {
                                            reports_menu.setVisibility(View.VISIBLE);
                                        }
                                        if (principal_report.getVisibility() == View.GONE) {
                                            principal_report.setVisibility(View.VISIBLE);
                                        }

                                        // Reports are added only while the shared list is empty,
                                        // so repeated logins do not duplicate them.
                                        if (reportsArrayListArrayList.size() == 0) {

                                            for (StaffRPT staffRpt : boardLogo.getStaffRPT()) {

                                                reportsArrayListArrayList.add(staffRpt);
                                                addSwitchCaseReportMenuModel(staffRpt.getRptID(), staffRpt.getTitle());
                                            }

                                            MainMenu.getInstanceMainMenu().setReportMenuRVAndAdapter(context, reports_menu, ModelArrayList, -1);
                                        }

                                    }


                                    if (boardLogo.getActiveSession() != null) {
                                        sessionStart = boardLogo.getActiveSession().getSessionStart();
                                    }
                                    // With no session start, none of the session preferences or
                                    // month lists are updated.
                                    if (sessionStart != null) {
                                        PreferenceUtils.setString("SessionStartDate",
                                                boardLogo.getActiveSession().getSessionStart(), context);
                                        PreferenceUtils.setString("SessionEndDate",
                                                boardLogo.getActiveSession().getSessionEnd(), context);
                                        String year_start = Constant.date_converterYear(sessionStart);
                                        PreferenceUtils.setString("session_start_y", year_start, context);
                                        String monthStart = Constant.date_converterMonth2(sessionStart);
                                        PreferenceUtils.setString("session_start_m", monthStart, context);
                                        // The month and year strings from Constant's converters
                                        // must be plain integers here, or parseInt throws.
                                        int START_MONTH = Integer.parseInt(monthStart);

                                        int START_YEAR = Integer.parseInt(year_start);

                                        session_month_list.clear();
                                        session_year_list.clear();
                                        session_month_string_list.clear();
                                        // Builds the 12 months of the session. The month rises by
                                        // 1 each step, and when it is already 12 at a later step
                                        // it wraps to 1 and the year goes up by 1. Starting at
                                        // month 4 of year Y gives 4 to 12 in Y, then 1, 2 and 3 in
                                        // Y+1.
                                        for (int i = 0; i < 12; i++) {
                                            // A month of 12 on the first step is added as is, and
                                            // the wrap happens on the next step.
                                            if (START_MONTH > 11) {
                                                if (i > 0) {
                                                    START_MONTH = START_MONTH - 11;
                                                    session_month_list.add(START_MONTH);
                                                    START_YEAR = START_YEAR + 1;
                                                    session_year_list.add(START_YEAR);
                                                    switch_case_month(START_MONTH);


                                                } else {

                                                    session_month_list.add(START_MONTH);
                                                    session_year_list.add(START_YEAR);
                                                    switch_case_month(START_MONTH);

                                                }

                                            } else {
                                                if (i > 0) {
                                                    START_MONTH = START_MONTH + 1;
                                                    session_month_list.add(START_MONTH);
                                                    session_year_list.add(START_YEAR);
                                                    switch_case_month(START_MONTH);
                                                } else {
                                                    session_month_list.add(START_MONTH);
                                                    session_year_list.add(START_YEAR);
                                                    switch_case_month(START_MONTH);
                                                }
                                            }
                                        }

                                        // The end month uses a different converter from the start
                                        // month.
                                        sessionEnd = boardLogo.getActiveSession().getSessionEnd();
                                        if (sessionEnd != null) {
                                            year_start = Constant.date_converterYear(sessionEnd);
                                            PreferenceUtils.setString("session_end_y", year_start, context);
                                            String endMonth = Constant.date_converterMonth(sessionEnd);
                                            PreferenceUtils.setString("session_end_m", endMonth, context);
                                        }
                                        // The active session's year ID is stored for other
                                        // screens.
                                        PreferenceUtils.setInt("year_id", boardLogo.getActiveSession().getYrID(), context);

                                    }

                                    // User type 3 gets the empty-state text centred horizontally
                                    // with a top margin of 100. Other user types get it centred in
                                    // the parent.
                                    if (boardLogo.getUserDTL().getUserType() == 3) {
                                        params.setMargins(0, 100, 0, 0);
                                        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                    } else {

                                        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                                    }
                                    ctvNoRecentUpdate.setLayoutParams(params);

                                    // Recent updates load only after login, because their URL
                                    // needs activeUserDetails.
                                    getRecentUpdateDetails();

                                } else {


                                    // A refused login shows the snackbar and, unless a credentials
                                    // dialog is already open, asks for new credentials.
                                    showSnackBar(context, "Incorrect username or password !!!");

                                    if (isDialogOpen == 0) {
                                        // For user types 1 and 3, "|" separators become commas, so
                                        // "A|B" shows as "A, B". Other types get the parent_comma
                                        // string appended to the full name.
                                        if (ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("1") || ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("3")) {
                                            ChangeUsernamePasswordCondition(user_latest_details.get(0).getFull_name().replace("|", ", "));
                                        } else {
                                            ChangeUsernamePasswordCondition(user_latest_details.get(0).getFull_name() + context.getResources().getString(R.string.parent_comma));
                                        }
                                    }

                                    // Returning here skips the today's-activity and undertaking
                                    // checks for a refused login.
                                    return;
                                }
                                // formattedDate is set before getActivityList, which sends it as
                                // ActDate.
                                c = Calendar.getInstance().getTime();
                                df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                formattedDate = df.format(c);

                                // If no date was ever saved, the default "NO Date" never matches
                                // today, so activities are fetched. Once a day has been saved,
                                // they are skipped for the rest of that day.
                                sharedPreTodayActivity= getSharedPreferences("ACTIVITY",Context.MODE_PRIVATE);
                                if (!sharedPreTodayActivity.getString("ACTIVITY_DATE", "NO Date").equals(formattedDate)) {

                                    // User types 1 and 2 send their own class ID, and every other
                                    // type sends "0". The undertaking check runs after this either
                                    // way.
                                    switch (activeUserDetails.getUserDTL().getUserType()) {
                                        case 1:
                                        case 2:
                                            getActivityList(String.valueOf(activeUserDetails.getUserDTL().getClassID()));
                                            break;
                                        default:
                                            getActivityList("0");
                                            break;
                                    }
                                }
                                //for user undertaking condition
                                getUnderStandingKnowledge();

                            }
                        }
                    } else
                        showSnackBar(context, Constant.server_error);
                } else
                    showSnackBar(context, Constant.server_error);

            }

            @Override
            public void onFailure(Call<BoardLogo> call, Throwable t) {
                // A network failure shows only the server-error snackbar and leaves the screen as
                // it was.
                hideLoadingDialog();
                showSnackBar(context, Constant.server_error);
            }
        });

    }

    /**
     * Builds the credentials dialog shown after a refused login. The user can log out, which
     * clears all local data, or enter new credentials, which go back to getIsAuthenticateAPI with
     * passValue 1.
     */
    private void ChangeUsernamePasswordCondition(String userFullName) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.dialog_change_username_password);
        dialog.setCanceledOnTouchOutside(false);
        // Neither an outside tap nor back closes the dialog. Only a matching login or logout ends
        // it.
        dialog.setCancelable(false);
        ImageView invisible_password = dialog.findViewById(R.id.invisible_password);
        ImageView visible_password = dialog.findViewById(R.id.visible_password);
        invisible_password.setImageResource(R.drawable.ic_eye_invisible);
        visible_password.setImageResource(R.drawable.ic_eye_visible);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvDescription = dialog.findViewById(R.id.tv_description);
        TextView tvLogin = dialog.findViewById(R.id.tv_login);
        TextView tvLogout = dialog.findViewById(R.id.tvLogout);
        EditText et_enter_password = dialog.findViewById(R.id.et_enter_password);
        EditText et_enter_username = dialog.findViewById(R.id.et_enter_username);


        // The two eye icons swap with each other. This one masks the password again and tints the
        // field's compound drawables in the app colour.
        visible_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invisible_password.setVisibility(View.VISIBLE);
                visible_password.setVisibility(View.GONE);
                // getColor(int) on Resources is deprecated from API 23 but still returns the
                // colour.
                setTextViewDrawableColor(et_enter_password, getResources().getColor(R.color.app_color));
                et_enter_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Moving the cursor to the end keeps it after the last character once the
                // transformation changes.
                et_enter_password.setSelection(et_enter_password.length());

            }
        });
        invisible_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visible_password.setVisibility(View.VISIBLE);
                invisible_password.setVisibility(View.GONE);
                // The second call replaces the first, so the password ends up shown as plain text.
                et_enter_password.setTransformationMethod(new TAsteriskPasswordTransformationMethod());
                et_enter_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                et_enter_password.setSelection(et_enter_password.length());
            }
        });

        // Typing in either field removes the red error style that an empty submit set.
        et_enter_username.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_enter_username.setTextColor(getResources().getColor(R.color.module));
                et_enter_username.setBackground(getResources().getDrawable(R.drawable.edit_text_box_round_app_color));

            }
        });

        et_enter_password.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_enter_password.setTextColor(getResources().getColor(R.color.module));
                et_enter_password.setBackground(getResources().getDrawable(R.drawable.edit_text_box_round_app_color));

            }
        });


        // Logout clears both database tables and every shared preference, then starts the
        // school-code screen as a new task, so no dashboard screen can be returned to.
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*clear local data and log out*/
                school_info_db.clearDatabase();
                userInfo_database.clearDatabase();
                new PreferenceUtils(getApplicationContext()).deleteSharedPreference();
                Intent intent = new Intent(BaseMainActivity.this, Activity_School_Code.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each empty field (after trimming) is marked red on its own. The request is sent
                // only when both fields have text.
                if (et_enter_username.getText().toString().trim().length() == 0) {
                    et_enter_username.setTextColor(getResources().getColor(R.color.red));
                    et_enter_username.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                }

                if (et_enter_password.getText().toString().trim().length() == 0) {
                    et_enter_password.setTextColor(getResources().getColor(R.color.red));
                    et_enter_password.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                } else if (et_enter_username.getText().toString().trim().length() != 0) {
                    // The raw, untrimmed text is sent, so spaces at either end become part of the
                    // credentials.
                    getIsAuthenticateAPI(ConstantsResUserVar.SCHOOL_CODE_APP_USER, et_enter_username.getText().toString(), et_enter_password.getText().toString(), 1, dialog);

                }
            }
        });
        // The description string's format placeholder receives the name built in
        // getIsAuthenticateAPI.
        tvDescription.setText(String.format(context.getString(R.string.change_username_password_description), userFullName));
        // The flag is set before show, so any later refused login within this screen's life does
        // not open a second dialog.
        isDialogOpen = 1;
        dialog.show();
    }

    /**
     * Applies the colour with SRC_IN to every non-null compound drawable of the field, so each
     * icon keeps its shape but takes the one colour.
     */
    public void setTextViewDrawableColor(EditText textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Masks the text by wrapping it instead of copying it, so the mask follows later edits.
     */
    private class TAsteriskPasswordTransformationMethod implements TransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PassWordCharSequence(source);
        }

        @Override
        public void onFocusChanged(View view, CharSequence charSequence, boolean b, int i, Rect rect) {

        }

        private class PassWordCharSequence implements CharSequence {
            private CharSequence mSource;

            public PassWordCharSequence(CharSequence source) {
                mSource = source;
            }

            /**
             * Every position reads as '*', and length follows the real text, so "abc" displays as
             * "***".
             */
            public char charAt(int index) {
                return '*'; // This is the important part
            }

            public int length() {
                return mSource.length();
            }

            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end);
            }
        }
    }

    /**
     * Maps a module ID to its drawable and appends a menu model with the module name. An unknown
     * ID adds nothing, so this list can be shorter than menuArrayList.
     */
    private void addSwitchCaseMenuModel(int mdlID, String module) {

        switch (mdlID) {
            case 1://"Notice Board":
                addMenuToArrayList(R.drawable.ic_notice_test, module);
                break;
            case 3://"Circular":
                addMenuToArrayList(R.drawable.circular_default, module);
                break;
            case 5://"Take Attendance":
                addMenuToArrayList(R.drawable.attendance, module);
                break;
            case 6://"Time Table":
                addMenuToArrayList(R.drawable.timetable, module);
                break;
            case 7://"Library"
                addMenuToArrayList(R.drawable.library, module);
                break;
            case 8://"Calendar":
                addMenuToArrayList(R.drawable.activity_calender, module);
                break;
            case 9://"My Classmates":
                addMenuToArrayList(R.drawable.classmate_unselected, module);
                break;
            case 10:
                addMenuToArrayList(R.drawable.teacher_unselected, module);
                break;
            case 11:
                addMenuToArrayList(R.drawable.report_card_unselected, module);
                break;
            case 13://"Birthdays":
                addMenuToArrayList(R.drawable.birthday, module);
                break;
            case 4://Syllabus
                addMenuToArrayList(R.drawable.syllabus, module);
                break;
            case 14://for leave
                addMenuToArrayList(R.drawable.leave_request, module);
                break;
            case 2: //Gallery
                addMenuToArrayList(R.drawable.photo_icon, module);
                break;


            case 21:
                addMenuToArrayList(R.drawable.attendance, module);
                break;
            case 22:
                addMenuToArrayList(R.drawable.thoughts, module);
                break;
            case 23:
                addMenuToArrayList(R.drawable.ic_all_my_question, module);
                break;
            case 15: //FEES
                addMenuToArrayList(R.drawable.ic_fee_menu, module);
                break;
            case 16: //sms
                addMenuToArrayList(R.drawable.ic_sms, module);
                break;
            case 17: //guard
                addMenuToArrayList(R.drawable.ic_guard, module);
                break;
            case 18: //add more
                addMenuToArrayList(R.drawable.ic_add_more_number, module);
                break;
            case 19: //web ic_website
                addMenuToArrayList(R.drawable.ic_website, module);
                break;
            case 20: //appinment
                addMenuToArrayList(R.drawable.ic_appinment, module);
                break;

            case 12: //Assignment
                addMenuToArrayList(R.drawable.assignment_unselected, module);
                break;

            // IDs 25, 30 and 34 share the lesson-plan icon. Other IDs share icons too, such as 5,
            // 21 and 36, and 26 and 37.
            case 25:
            case 30:
            case 34: //Lesson Plan
                addMenuToArrayList(R.drawable.ic_weekly_plan, module);
                break;

            case 26: //Marks Entry
                addMenuToArrayList(R.drawable.ic_marks_entry, module);
                break;

            case 27: //Bus Location
                addMenuToArrayList(R.drawable.ic_bus_location, module);
                break;

            case 28: //Servey
                addMenuToArrayList(R.drawable.ic_nav_servey, module);
                break;


            case 29: //Payslip
                addMenuToArrayList(R.drawable.ic_payslip, module);
                break;


            case 31: //health
                addMenuToArrayList(R.drawable.ic_student_medical_history, module);
                break;
            case 32: //NCERT
                addMenuToArrayList(R.drawable.ic_ncert_icon, module);
                break;

            case 33: //Assessments
                addMenuToArrayList(R.drawable.ic_assessment, module);
                break;

            case 35: //Google class room icon
                addMenuToArrayList(R.drawable.ic_gc_icon, module);
                break;

            case 36: //Transfer Student Attendance List
                addMenuToArrayList(R.drawable.attendance, module);
                break;

            case 37: //Class Test.
                addMenuToArrayList(R.drawable.ic_marks_entry, module);
                break;

            case 38: //Assign Roll Number.
                addMenuToArrayList(R.drawable.assign_rollnew, module);
                break;

            case 39: //exam prepartion.
                addMenuToArrayList(R.drawable.exam_pre_icon, module);
                break;

            case 40: //medicine
                addMenuToArrayList(R.drawable.medicine_iocn, module);
                break;


            case 41: //student id card
                addMenuToArrayList(R.drawable.student_id_card, module);
                break;


            case 42: //e-diary
                addMenuToArrayList(R.drawable.e_diary_module, module);
                break;

            case 43: //discipline
                addMenuToArrayList(R.drawable.infraction_module, module);
                break;

            case 44: //house assign
                addMenuToArrayList(R.drawable.moudule_house_assign, module);
                break;

            case 45: //appreciation
                addMenuToArrayList(R.drawable.appreciation, module);
                break;
            case 46:
                addMenuToArrayList(R.drawable.assign_rollnew, module);
                break;



        }
    }

    /**
     * Appends to the static list, so its contents survive until initlialiZe replaces it.
     */
    private void addMenuToArrayList(int Menu_Icon, String Module) {
        MenuListModel menuListModel = new MenuListModel();
        menuListModel.setIcon(Menu_Icon);
        menuListModel.setOption(Module);
        menuListModelArrayList.add(menuListModel);
    }

    /**
     * Maps report IDs 1 to 13 to icons. Reports 9 and 12 share one icon, and any other ID is
     * skipped, so ModelArrayList can end up shorter than the report list.
     */
    private void addSwitchCaseReportMenuModel(int rptID, String title) {

        switch (rptID) {

            case 1:
                addReportMenuToArrayList(R.drawable.student_rc_report, title);
                break;
            case 2:
                addReportMenuToArrayList(R.drawable.statical_report, title);
                break;
            case 3:
                addReportMenuToArrayList(R.drawable.teacher_report, title);
                break;
            case 4:
                addReportMenuToArrayList(R.drawable.sms_report, title);
                break;
            case 5:
                addReportMenuToArrayList(R.drawable.ic_time_table_report, title);
                break;
            case 6:
                addReportMenuToArrayList(R.drawable.ic_executive_attendance, title);
                break;
            case 7:
                addReportMenuToArrayList(R.drawable.ic_fee_report, title);
                break;
            case 8:
                addReportMenuToArrayList(R.drawable.ic_conve_report, title);
                break;
            case 9:
                addReportMenuToArrayList(R.drawable.ic_weekly_plan_report, title);
                break;
            case 10:
                addReportMenuToArrayList(R.drawable.ic_survey_report, title);
                break;
            case 11:
                addReportMenuToArrayList(R.drawable.ic_bank_statement, title);
                break;

            case 12:
                addReportMenuToArrayList(R.drawable.ic_weekly_plan_report, title);
                break;

            case 13:
                addReportMenuToArrayList(R.drawable.assignment_grey, title);
                break;

        }

    }

    /**
     * Adds one report model to ModelArrayList, the list the report menu adapter receives.
     */
    private void addReportMenuToArrayList(int icon, String Module) {
        ReportModel reportModel = new ReportModel();
        reportModel.setReport_icon(icon);
        reportModel.setReport_title(Module);
        ModelArrayList.add(reportModel);
    }

    /**
     * Appends the name of months 1 to 12. Any other value adds nothing, which would leave the name
     * list shorter than the number list.
     */
    private void switch_case_month(int start_month) {

        switch (start_month) {

            case 1:
                session_month_string_list.add(getResources().getString(R.string.jan));
                break;
            case 2:
                session_month_string_list.add(getResources().getString(R.string.feb));
                break;
            case 3:
                session_month_string_list.add(getResources().getString(R.string.mar));
                break;
            case 4:
                session_month_string_list.add(getResources().getString(R.string.apr));
                break;

            case 5:
                session_month_string_list.add(getResources().getString(R.string.may));
                break;

            case 6:
                session_month_string_list.add(getResources().getString(R.string.jun));
                break;

            case 7:
                session_month_string_list.add(getResources().getString(R.string.jul));
                break;
            case 8:
                session_month_string_list.add(getResources().getString(R.string.aug));
                break;

            case 9:
                session_month_string_list.add(getResources().getString(R.string.sep));
                break;
            case 10:
                session_month_string_list.add(getResources().getString(R.string.oct));
                break;
            case 11:
                session_month_string_list.add(getResources().getString(R.string.nov));
                break;

            case 12:
                session_month_string_list.add(getResources().getString(R.string.dec));
                break;
        }

    }

    /**
     * footerIndex comes from the launching intent and defaults to 0. The MainMenu singleton then
     * attaches touch handling to both menu lists.
     */
    void setMenu() {
        FooterClickEvent footerClickEvent = new FooterClickEvent(context, BaseMainActivity.this, getIntent().getIntExtra("footerIndex", 0));

        MainMenu.getInstanceMainMenu().onItemTouchListenerMainMenu(context, menu_recyclerview);
        MainMenu.getInstanceMainMenu().onItemTouchListenerReportsMenu(context, reports_menu);
    }


    /**
     * Opens the search screen. The icon is visible only when the login response enables search.
     */
    @OnClick(R.id.iv_searchicon1)
    public void iv_searchicon1() {
        startActivity(new Intent(context, SearchActivity.class));
    }

    /**
     * Opens the support web-view screen.
     */
    @OnClick(R.id.iv_discuss)
    public void ivZohoSupport() {
        startActivity(new Intent(context, ZohoWebViewActivity.class));
    }

    /**
     * Copies the current user and school from the database into the ConstantsResUserVar globals
     * and the "schoolDetails" preference. If there are no users, only the school code is taken,
     * from the school table.
     */
    void prepare_user_info_details() {

        // With no user rows, user_latest_details stays empty, and onCreateActivity's get(0) would
        // fail.
        if (userInfo_database.getRowCount().intValue() > 0) {
            userInfo_database.LatestData();
            user_latest_details = userInfo_database.updatedDateList();
            String school_code = user_latest_details.get(0).getSchool_code();
            String user_id = user_latest_details.get(0).getUserID();
            String user_type = user_latest_details.get(0).getUserType();
            user_latest_details.get(0).getPhoto();
            String name = user_latest_details.get(0).getName();
            String complete_name = user_latest_details.get(0).getFull_name();
            String role_name = user_latest_details.get(0).getRoleName();
            user_latest_details.get(0).getCategory_id();
            user_latest_details.get(0).getClassID();
            // The globals must be set before any URL is built, since every request reads the
            // school code and user ID from them.
            ConstantsResUserVar.SCHOOL_CODE_APP_USER = school_code;
            ConstantsResUserVar.USER_ID_APP_USER = user_id;
            ConstantsResUserVar.USER_TYPE_APP_USER = user_type;
            ConstantsResUserVar.USER_FULL_USER = complete_name;
            ConstantsResUserVar.ROLE_NAME = role_name;
            ConstantsResUserVar.NAME_DATABASE = name;
            ConstantsResUserVar.USER_NAME_APP_USER = user_latest_details.get(0).getUser_name_id();
            ConstantsResUserVar.USER_PASSWORD_APP_USER = user_latest_details.get(0).getPassword();
            if (school_info_db.getRowCount().intValue() > 0) {
                school_info_db.LatestData();
                // The school row is looked up by the lower-cased code. The global is then reset to
                // the upper-case form that requests use.
                school_details = school_info_db.selectedSchoolDetails(ConstantsResUserVar.SCHOOL_CODE_APP_USER.toLowerCase());
                String schoolDetailJson = new Gson().toJson(school_details.get(0));
                // onCreateActivity reads this JSON back into schoolInfo.
                PreferenceUtils.setString("schoolDetails", schoolDetailJson, context);
                ConstantsResUserVar.SCHOOL_CODE_APP_USER = school_details.get(0).getSchoolCode().toUpperCase();
                // The school's theme colour is saved through PreferenceUtils.setColor.
                PreferenceUtils.setColor(school_details.get(0).getThemColor(), this);
            }
        } else {
            if (school_info_db.getRowCount().intValue() > 0) {
                school_info_db.LatestData();
                school_details = school_info_db.updatedDateList();
                ConstantsResUserVar.SCHOOL_CODE_APP_USER = school_details.get(0).getSchoolCode();
            }
        }


    }


    // Loads the next page of recent updates while more remain on the server.
    private void allRecentUpdate() {
        // The layout is made visible again if it was hidden, and its spinner is stopped before
        // paging.
        if (swipyrefreshlayout.getVisibility() == View.INVISIBLE) {
            swipyrefreshlayout.setVisibility(View.VISIBLE);
        }
        swipyrefreshlayout.setRefreshing(false);
        // A further page is requested only while fewer items are loaded than the server total.
        // With 45 in total and 20 loaded, pg goes to 2. Once both are 45, a bottom pull does
        // nothing.
        if (recentUpdateCount != updateArrayList.size()) {
            if (isNetworkAvailable()) {
                pg++;
                getRecentUpdateDetails();
            } else {
                Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
            }
        }

    }

    // close the screen on back key
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // After finish, the key is still passed to the superclass, because the default
                // branch only breaks.
                finish();
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch on the screen hides the keyboard whenever a view has focus. The event is
        // then dispatched as usual.
        if (getCurrentFocus() != null) {

            InputMethodManager manager
                    = ((InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE));
            if (manager != null) {
                manager
                        .hideSoftInputFromWindow(
                                getCurrentFocus()
                                        .getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Empty hook that onCreateActivity calls just before setInitialProcess. Classes in this
     * package can override it to add their own setup.
     */
    void init() {

    }


    @Override
    public void showSnackBar(Context context, String text) {

        // The context must be an Activity, since the snackbar attaches to its content view.
        // Callers here pass this screen's context.
        Activity activity = (Activity) context;
        Snackbar snackBar = Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT);
        snackBar.show();
    }

    /**
     * Fetches the school details for the given code, saves them to the school table and then
     * reloads the user and school globals through prepare_user_info_details.
     */
    void hitSchoolDetails(String schoolCode) {
        String urlBillInfo = "https://android.school-app.example/api/school/DTL" + "?SchCode=" + schoolCode + "&key=" + Constant.key;
        Call<Root> call = RetrofitAdapter.createService(ApiInterface.class).getverifyDetails(urlBillInfo);
        call.enqueue(new Callback<Root>() {
            @Override
            public void onResponse(Call<Root> call, Response<Root> response) {

                if (response.isSuccessful()) {

                    // Only a non-null body with status "Ok" (ignoring case) is stored. Any other
                    // status does nothing, with no message.
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("Ok")) {

                        try {
                            String logo, logo_sc_name, webSite, contactEmail, supportEmail, supportPhone, sch_add_1, sch_Add_2, theme_color, city, countryCode, sms, additional_mobile_sms_msg, feePayemt, total_fee_report, mark_entry_url, assessmentMarksURL, sch_updated_on;
                            // Most string fields start empty, and nulls from the server are turned
                            // into "" before being stored.
                            sch_add_1 = sch_Add_2 = theme_color = webSite = contactEmail = supportEmail = supportPhone = city = countryCode = sms = additional_mobile_sms_msg = feePayemt = total_fee_report = mark_entry_url = "";
                            logo_sc_name = response.body().getLogoScName();
                            logo = response.body().getLogo();

                            if (logo == null) {
                                logo = "";
                            }

                            if (logo_sc_name == null) {
                                logo_sc_name = "";
                            }
                            webSite = response.body().getWebSite();
                            contactEmail = response.body().getContactEmail();
                            supportEmail = response.body().getSupportEmail();
                            supportPhone = response.body().getSupportPhone();
                            sch_add_1 = response.body().getSchAdd_1();
                            sch_Add_2 = response.body().getSchAdd_2();

                            if (sch_add_1 == null) {
                                sch_add_1 = "";
                            }

                            if (sch_Add_2 == null) {
                                sch_Add_2 = "";
                            }

                            if (webSite == null) {
                                webSite = "";
                            }

                            if (contactEmail == null) {
                                contactEmail = "";
                            }

                            if (supportEmail == null) {
                                supportEmail = "";
                            }

                            if (supportPhone == null) {
                                supportPhone = "";
                            }
                            if (response.body() != null) {
                                if (response.body().getThemColor() != null)
                                    theme_color = response.body().getThemColor();
                            }
                            city = response.body().getCity();

                            countryCode = response.body().getCountryCode();
                            sms = response.body().getSMS_Prvd_ID();


                            additional_mobile_sms_msg = response.body().getAdditionalMobileURL();
                            feePayemt = response.body().getFeePayemtURL();
                            total_fee_report = response.body().getFeeReportURL();
                            response.body().getSMSService();
                            mark_entry_url = response.body().getMarksEntryURL();
                            assessmentMarksURL = response.body().getAssessmentMarksURL();
                            sch_updated_on = response.body().getSchUpdatedOn();
                            // The active flag and the quiz flag are stored as the "palmboard" and
                            // "quiz" integer preferences.
                            int activeboardingSchool = response.body().getActive();

                            int quiz = response.body().getPlmQuiz();
                            PreferenceUtils.setInt("palmboard", activeboardingSchool, BaseMainActivity.this.context);
                            PreferenceUtils.setInt("quiz", quiz, BaseMainActivity.this.context);

                            if (sms == null) {
                                sms = "";
                            }

                            if (countryCode == null) {
                                countryCode = "";
                            }

                            if (city == null) {
                                city = "";
                            }
                            if (additional_mobile_sms_msg == null) {
                                additional_mobile_sms_msg = "";
                            }

                            if (feePayemt == null) {
                                feePayemt = "";
                            }

                            if (total_fee_report == null) {
                                total_fee_report = "";
                            }

                            // The boarding flag is stored as "1" or "0".
                            String isBoardingSchool = response.body().isBoardingSchool() ? "1" : "0";
                            // The row is keyed by the lower-cased school code, matching the lookup
                            // in prepare_user_info_details, and its update time is
                            // Constant.getDateTime().
                            school_info_db.updateSchoolRecord(response.body().getSchoolCode().toLowerCase(), logo_sc_name, logo, webSite, response.body().getSchoolName(),
                                    supportEmail, supportPhone, contactEmail, sch_add_1, sch_Add_2, theme_color, Constant.getDateTime(), city, countryCode,
                                    sms, additional_mobile_sms_msg, feePayemt, total_fee_report, mark_entry_url, assessmentMarksURL, sch_updated_on, isBoardingSchool);
                            prepare_user_info_details();
                        } catch (Exception e) {
                            // Any exception while storing or reloading shows the server-error
                            // snackbar instead of ending the callback.
                            e.printStackTrace();
                            showSnackBar(context, Constant.server_error);
                        }

                    }

                } else {
                    // An unsuccessful HTTP status shows the server-error snackbar.
                    showSnackBar(context, Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<Root> call, Throwable t) {
                // A network failure shows the same server-error snackbar.
                showSnackBar(context, Constant.server_error);
            }
        });
    }

}
