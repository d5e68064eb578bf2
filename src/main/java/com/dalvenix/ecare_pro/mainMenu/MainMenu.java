/*
 * Builds the horizontal module strip and the report strip for a screen, and turns taps on them
 * into screen launches. A screen calls setMainMenuForAll with the module ID it stands for.
 * getPositionFromMID turns that ID into an index in MainActivity.menuArrayList, which is handed to
 * the adapter, used as the first scroll target and stored in the strip's tag. On a tap, the index
 * is restored from the tag and a tap on that same index is ignored. Otherwise the network is
 * checked and the code switches on the tapped item's module ID to an IntentCalling launcher or a
 * local helper. Some branches depend on ConstantsResUserVar.USER_TYPE_APP_USER or write
 * PreferenceUtils keys first. The report strip is built separately and dispatches on report IDs
 * read from MainActivity.reportsArrayListArrayList at tap time.
 */
package com.dalvenix.ecare_pro.mainMenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.IntentCalling;
import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.adapter.AttendanceDailogAdapter;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.Menu.MenuAdapterRecycler;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.board.Principal_Teacher_Sub_Report;
import com.dalvenix.ecare_pro.java_package.board.ReportMenuAdapter;
import com.dalvenix.ecare_pro.java_package.board.ReportModel;
import com.dalvenix.ecare_pro.java_package.lessonPlan.LessonPlanTeacherListActivity;
import com.dalvenix.ecare_pro.java_package.time_table.Activity_TimeTable;
import com.dalvenix.ecare_pro.model_class.LoginModel.Menu;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Process-wide singleton that builds the horizontal module strip and the report strip and routes
 * taps to screens. The layout manager and adapter of each strip are held only by its RecyclerView,
 * and selectedPosition is static, but each module strip keeps its own index in its tag, which a
 * tap restores, so a screen never acts on another screen's index.
 */
public class MainMenu {

    /**
     * Eagerly created single instance, reached through getInstanceMainMenu because the constructor
     * is private. Its methods keep no per-screen data in instance fields, so one object serves
     * every screen.
     */
    private static final MainMenu instanceMainMenu = new MainMenu();
    /**
     * Index of the current screen's module in MainActivity.menuArrayList, or -1 when the screen
     * matches no module. It is static and shared by all screens, so the tap handler reloads it
     * from the strip's tag before using it.
     */
    private static  int selectedPosition = -1;
    private RecyclerView.Adapter adapter_recycle;
    private LinearLayoutManager mLayoutManager;

    private MainMenu(){

    }

    public static MainMenu getInstanceMainMenu(){
        return instanceMainMenu;
    }

    /**
     * Linear search for the first entry whose getMdlID equals mdID. It returns that index and also
     * stores it in selectedPosition. The field is reset to -1 before the search, so a null list or
     * a missing ID leaves -1 behind as well as returning it. Example: with modules whose IDs are
     * 5, 8, 8, asking for 8 gives 1, and asking for 9 gives -1.
     */
    public static int getPositionFromMID(int mdID) {
        // The reset stops an index left over from the previous screen from surviving a failed
        // lookup.
        selectedPosition = -1;
        if(MainActivity.menuArrayList != null) {
            for (int i = 0; i < MainActivity.menuArrayList.size(); i++) {
                if (MainActivity.menuArrayList.get(i).getMdlID() == mdID) {
                    selectedPosition = i;
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * The listener is attached before the adapter is set. addOnItemTouchListener adds a listener
     * rather than replacing one, so each call on the same RecyclerView registers one more tap
     * handler.
     */
    public void setMainMenuForAll(final Context mContext, RecyclerView gridView_menu, int mdID) {
        onItemTouchListenerMainMenu(mContext, gridView_menu);
        setMainMenuRVAndAdapter(mContext, gridView_menu, mdID);
    }

    public void setMainMenuRVAndAdapter(final Context mContext, final RecyclerView gridView_menu, int mdID) {

        // Called for its side effect on selectedPosition, which the next lines read. The return
        // value is not used.
        getPositionFromMID(mdID);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        gridView_menu.setLayoutManager(mLayoutManager);
        // The adapter is built from MainActivity.menuListModelArrayList, while the lookup above
        // searched MainActivity.menuArrayList. The index passed here is therefore a position in
        // the latter list.
        RecyclerView.Adapter adapter_recycle = new MenuAdapterRecycler(mContext,
                MainActivity.menuListModelArrayList, selectedPosition);
        gridView_menu.setAdapter(adapter_recycle);
        // Saves this strip's index on the view itself. onItemTouchListenerMainMenu reads it back,
        // because the static field may have been overwritten by another screen since this one was
        // built.
        gridView_menu.setTag(selectedPosition);

        // Count of visible items minus one, read straight after the adapter is set. Example: if
        // items 2 to 7 are visible, totalOdd is 5 and half is 2 after integer division.
        int totalOdd = mLayoutManager.findLastVisibleItemPosition() - mLayoutManager.findFirstVisibleItemPosition();
        int half = totalOdd / 2;
        // Scrolls to the item after the selected one so that the selected item comes into view as
        // well. With no match, -1 + 1 gives 0, so the strip starts at its first item. With a match
        // at 3, it scrolls toward item 4.
        gridView_menu.smoothScrollToPosition(selectedPosition + 1);
        gridView_menu.setScrollX(half);

        // The cast requires mContext to be an Activity. Both arrow views must be in that
        // Activity's layout, because findViewById would return null and the setVisibility calls
        // below would then throw.
        Activity activity = (Activity) mContext;
        final ImageView ivLeftArrow = activity.findViewById(R.id.ivLeftArrow);
        final ImageView ivRightArrow = activity.findViewById(R.id.ivRightArrow);

        // Arrows only make sense when there is something to scroll. A null or empty list hides
        // both and leaves their click listeners unset.
        if (MainActivity.menuListModelArrayList != null
                && MainActivity.menuListModelArrayList.size() > 0) {
            ivRightArrow.setVisibility(View.VISIBLE);
            ivLeftArrow.setVisibility(View.VISIBLE);
            // Jumps to the first item, then shows only the right arrow. The two arrows therefore
            // act as a toggle between the two ends of the strip.
            ivLeftArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gridView_menu.smoothScrollToPosition(0);
                    ivLeftArrow.setVisibility(View.GONE);
                    ivRightArrow.setVisibility(View.VISIBLE);
                }
            });
            ivRightArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list size is read when the arrow is clicked, not when the strip was
                    // built, so the last index follows any change to the static list. With 12
                    // modules, this scrolls to position 11.
                    gridView_menu.smoothScrollToPosition(MainActivity.menuListModelArrayList.size() - 1);
                    ivLeftArrow.setVisibility(View.VISIBLE);
                    ivRightArrow.setVisibility(View.GONE);
                }
            });
        }else{
            ivRightArrow.setVisibility(View.GONE);
            ivLeftArrow.setVisibility(View.GONE);
        }
    }

    public void onItemTouchListenerMainMenu(final Context mContext, final RecyclerView gridView_menu) {
        gridView_menu.addOnItemTouchListener(new MainActivity.RecyclerTouchListener(mContext,
                gridView_menu, new MainActivity.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Restores this strip's own index into the shared static field, for the equality
                // check in onItemTouchResultMainMenu. The instanceof test skips the restore if the
                // tag was never set or was replaced by a non-Integer. In that case whatever value
                // the static field holds is used.
                if (gridView_menu.getTag() instanceof Integer) {
                    selectedPosition = (Integer) gridView_menu.getTag();
                }
                onItemTouchResultMainMenu(mContext, position);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Dispatches a tap at position in MainActivity.menuArrayList by that entry's module ID.
     * Tapping the current screen's module does nothing, and no network shows a snackbar instead of
     * launching anything. Any exception thrown while dispatching, including an index outside the
     * list, a failed cast or a failed launch, is caught here. It is printed and shown as the
     * server error toast.
     */
    private void onItemTouchResultMainMenu(Context mContext, int position) {
        try {
            // With no matching module selectedPosition is -1. No tap position equals -1, so every
            // tap is dispatched.
            if(position != selectedPosition) {
                if (Connection.isNetworkAvailable()) {
                    // There is no default branch. Module IDs without a case, such as 24, fall out
                    // of the switch with no effect and no message.
                    switch (MainActivity.menuArrayList.get(position).getMdlID()) {
                        case 1:
                            IntentCalling.getInstanceIntentCalling().
                                    callActivityNotice(mContext,
                                            MainActivity.menuArrayList.get(position).getSubMenu());
                            break;
                        case 2:
                            IntentCalling.getInstanceIntentCalling().
                                    callActivityGallery(mContext);
                            break;
                        case 3:
                            IntentCalling.getInstanceIntentCalling().
                                    callActivityCircular(mContext);
                            break;
                        case 4:
                            selectActivitySyllabus(mContext);
                            break;
                        case 5:
                            // Attendance first offers a choice of sub menus in a dialog, and goes
                            // straight to the attendance screen when the module has none.
                            attendanceDialog(mContext,
                                    MainActivity.menuArrayList.get(position).getSubMenu());
                            break;
                        case 6:
                            selectActivityTimeTable(mContext);
                            break;
                        case 7:
                            // The tapped index is passed along so that selectActivityLibrary can
                            // store it for the library screen.
                            selectActivityLibrary(mContext, position);
                            break;
                        case 8:
                            selectActivityCalender(mContext);
                            break;
                        case 9:
                            IntentCalling.getInstanceIntentCalling().
                                    callClassateList(mContext);
                            break;
                        case 10:
                            IntentCalling.getInstanceIntentCalling().
                                    callTeacherList(mContext,
                                            MainActivity.menuArrayList.get(position).getSubMenu());
                            break;
                        case 11:
                            IntentCalling.getInstanceIntentCalling().
                                    callReportCard(mContext);
                            break;
                        case 12:
                            selectActivityAssignment(mContext);
                            break;
                        case 13:
                            IntentCalling.getInstanceIntentCalling().
                                    callBirhtday(mContext);
                            break;
                        case 14:
                            IntentCalling.getInstanceIntentCalling().
                                    callLeaveApplication(mContext,
                                      MainActivity.menuArrayList.get(position).getModule());
                            break;
                        case 15:
                            IntentCalling.getInstanceIntentCalling().
                                    callPayment(mContext, 0);
                            break;
                        case 16:
                            IntentCalling.getInstanceIntentCalling().
                                    callSMS(mContext);
                            break;
                        case 17:
                            IntentCalling.getInstanceIntentCalling().
                                    calleSmartGauard(mContext);
                            break;
                        case 18:
                            IntentCalling.getInstanceIntentCalling().
                                    callMoreNumber(mContext);
                            break;
                        case 19:
                            IntentCalling.getInstanceIntentCalling().
                                    callWebsite(mContext);
                            break;
                        case 20:
                            IntentCalling.getInstanceIntentCalling().
                                    callAppointment(mContext);
                            break;
                        case 21:
                            IntentCalling.getInstanceIntentCalling().
                                    callMarkAttendance(mContext);
                            break;
                        case 22:
                            IntentCalling.getInstanceIntentCalling().
                                    callThought(mContext);
                            break;
                        case 23:
                            IntentCalling.getInstanceIntentCalling().
                                    callQuestion(mContext);
                            break;
                        case 25:
                            IntentCalling.getInstanceIntentCalling().
                                    callWeeklyPlan(mContext);
                            break;
                        case 26:
                            IntentCalling.getInstanceIntentCalling().
                                    callActivityMarksEntry(mContext);
                            break;
                        case 27:
                            IntentCalling.getInstanceIntentCalling().
                                    callActivityBusLocation(mContext, 1);
                            break;
                        case 28:
                            IntentCalling.getInstanceIntentCalling().
                                    callActivitySurvey(mContext);
                            break;
                        case 29:
                            IntentCalling.getInstanceIntentCalling()
                                    .callActivityPaySlip(mContext);
                            break;
                        case 30:
                            // The teaching slab menu is only shown for two or more sub menus. A
                            // null or empty sub menu list makes this tap do nothing.
                            if (MainActivity.menuArrayList.get(position).getSubMenu() != null) {
                                if (MainActivity.menuArrayList.get(position).getSubMenu().size() > 1) {
                                    IntentCalling.getInstanceIntentCalling().
                                            callTeachingSlab(mContext,
                                                    MainActivity.menuArrayList.get(position).getSubMenu());
                                } else if (MainActivity.menuArrayList.get(position).getSubMenu().size() == 1) {
                                    // a single sub menu opens its screen directly
                                    switch (MainActivity.menuArrayList.get(position).
                                            getSubMenu().get(0).getS_MdlID()) {
                                        // The single sub menu's ID picks the screen. Any ID other
                                        // than 12 or 13 leaves the tap without effect.
                                        case 12:
                                            IntentCalling.getInstanceIntentCalling().
                                                    callTeachingSlabDefine(mContext, MainActivity.
                                                            menuArrayList.get(position).getModule());
                                            break;
                                        case 13:
                                            IntentCalling.getInstanceIntentCalling().
                                                    callTeachingSlabTopic(mContext, MainActivity.
                                                            menuArrayList.get(position).getModule());
                                            break;
                                    }
                                }
                            }
                            break;
                        case 31:
                            IntentCalling.getInstanceIntentCalling().
                                    callStuMedicalHistory(mContext);
                            break;
                        case 32:
                            IntentCalling.getInstanceIntentCalling().callNCERTBookWebView(mContext, "NCERT Book");
                            break;
                        case 33:
                            IntentCalling.getInstanceIntentCalling().
                                    callAssessmentWebView(mContext, "My Assessment");
                            break;
                        case 34:
                            // User type "3" gets the staff lesson plan, and types "1" and "2" get
                            // the student version. Any other user type does nothing.
                            if (ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("3")) {
                                IntentCalling.getInstanceIntentCalling().
                                        callLessonPlan(mContext,
                                                MainActivity.menuArrayList.get(position).getModule());

                            } else if (ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("1")
                                    || ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("2")){
                                IntentCalling.getInstanceIntentCalling().
                                        callStdLessonPlan(mContext,
                                                MainActivity.menuArrayList.get(position).getModule());
                            }
                            break;
                        case 35:
                            IntentCalling.getInstanceIntentCalling().
                                    callAssessmentWebView(mContext,
                                            MainActivity.menuArrayList.get(position).getModule());
                            break;
                        case 36:
                            IntentCalling.getInstanceIntentCalling().
                                    callMarkTransAttendance(mContext);
                            break;
                        case 37:
                            IntentCalling.getInstanceIntentCalling().
                                    ClassTest(mContext);
                            break;
                        case 38:
                            // Only user type "3" can open roll number assignment. Every other user
                            // type gets no response to the tap.
                            if (ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("3")) {
                                IntentCalling.getInstanceIntentCalling().
                                        RollNoAssignToStudent(mContext,
                                                MainActivity.menuArrayList.get(position).getModule());
                            }
                            break;
                        case 39:
                            IntentCalling.getInstanceIntentCalling().
                                    PreviousPaper(mContext);
                            break;
                        case 40:
                            IntentCalling.getInstanceIntentCalling().
                                    MedicineIssue(mContext);
                            break;
                        case 41:
                            IntentCalling.getInstanceIntentCalling().
                                    StudentID(mContext);
                            break;
                        case 42:
                            IntentCalling.getInstanceIntentCalling().
                                    callEDiary(mContext,
                                            MainActivity.menuArrayList.get(position).getModule());
                            break;
                        case 43:
                            IntentCalling.getInstanceIntentCalling().
                                    callDisiplineLogs(mContext);
                            break;
                        case 44:
                            IntentCalling.getInstanceIntentCalling().
                                    HouseNoAssignToStudent(mContext,
                                            MainActivity.menuArrayList.get(position).getModule());
                            break;
                        case 45:
                            IntentCalling.getInstanceIntentCalling().
                                    callApprecicationLogs(mContext);
                            break;
                        case 46:
                            IntentCalling.getInstanceIntentCalling().
                                    ClassPromoationToStudent(mContext,
                                            MainActivity.menuArrayList.get(position).getModule());
                            break;
                    }
                } else {
                    // The cast assumes mContext is an Activity. Otherwise the ClassCastException
                    // is caught below and shown as the server error toast.
                    Generic.setSnackBarNoInternet((Activity) mContext);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            Toast.makeText(mContext, Constant.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog is built first but is shown only in the non-null branch. With a null sub menu
     * list it is dropped unshown and the attendance screen opens directly.
     */
    private void attendanceDialog(final Context mContext, ArrayList<Menu.SubMenu> menu) {
        final Dialog dialog = new Dialog (mContext, R.style.AppTheme);
        dialog.setContentView (R.layout.attendance_dialog);
        RecyclerView recViewAttendance = dialog.findViewById(R.id.recView);
        ConstraintLayout llOuter = dialog.findViewById(R.id.llOuter);
        // Tapping the outer layout closes the dialog.
        llOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        recViewAttendance.setLayoutManager(new LinearLayoutManager(mContext));
        if (menu == null){
            selectActivityTryAttendanceTest2(mContext);
        }else {
            AttendanceDailogAdapter adapter = new AttendanceDailogAdapter(mContext, menu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires every clickable row to carry its Menu.SubMenu as the view
                    // tag. This listener runs after onItemTouchResultMainMenu has returned, so its
                    // try block does not cover a failure here.
                    Menu.SubMenu submenu = (Menu.SubMenu) v.getTag();
                    // The dialog closes before the choice is checked, so a row whose ID is neither
                    // 18 nor 19 just closes it.
                    dialog.dismiss();
                    if (submenu.getS_MdlID() == 18) {
                        selectActivityTryAttendanceTest2(mContext);
                    }
                    if (submenu.getS_MdlID() == 19) {
                        IntentCalling.getInstanceIntentCalling().
                                callSubject(mContext, "");
                    }
                }
            });
            recViewAttendance.setAdapter(adapter);
            // Gives the full-screen dialog a see-through dark background, so the screen behind
            // stays visible.
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(mContext.getResources().getColor(R.color.transparent_black)));
            dialog.show();
        }
    }
    private void selectActivityTryAttendanceTest2(Context mContext) {
        // Types "1" and "2" go to the student attendance view, and everything else goes to teacher
        // attendance.
        if(ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("1")
                || ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("2")){
            // Stores the current calendar year and sets "ac" to "attendance" before launching.
            // selectActivityCalender writes the same two keys with "calendar", so whichever ran
            // last decides the stored value.
            PreferenceUtils.setInt("current_year",
                    Calendar.getInstance().get(Calendar.YEAR), mContext);
            PreferenceUtils.setString("ac", "attendance", mContext);
            IntentCalling.getInstanceIntentCalling().
                    callTryAttendanceTest2(mContext);
        }else{
            IntentCalling.getInstanceIntentCalling().
                    callTeacherAttendance(mContext);
        }
    }

    /**
     * The layout manager and adapter are held only by reports_menu.
     */
    public void setReportMenuRVAndAdapter(Context mContext, RecyclerView reports_menu,
                                          ArrayList<ReportModel> reportsArrayListArrayList, int mdID) {
        // Unlike the module strip, nothing is looked up or stored in a tag here, and no arrows are
        // wired. mdID is passed straight to ReportMenuAdapter.
        reports_menu.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        reports_menu.setLayoutManager(mLayoutManager);
        RecyclerView.Adapter adapter_recycle = new ReportMenuAdapter(mContext, reportsArrayListArrayList, mdID);
        reports_menu.setAdapter(adapter_recycle);
        // Turning nested scrolling off lets an enclosing scroll container handle vertical drags.
        reports_menu.setNestedScrollingEnabled(false);
    }

    /**
     * As on the module strip, each call adds one more listener to reports_menu. Taps here skip the
     * network check and the current-item check.
     */
    public void onItemTouchListenerReportsMenu(final Context mContext, RecyclerView reports_menu) {
        reports_menu.addOnItemTouchListener(new MainActivity.RecyclerTouchListener(mContext,
                reports_menu, new MainActivity.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                onItemTouchResultReportsMenu(mContext, position);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void onItemTouchResultReportsMenu(Context mContext, int position) {

        // The report ID is read from the static MainActivity.reportsArrayListArrayList, not from
        // the list given to setReportMenuRVAndAdapter, so both must keep the same order. IDs
        // without a case do nothing. Unlike the module dispatcher, this code has no try block
        // around it.
        switch (MainActivity.reportsArrayListArrayList.get(position).getRptID()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
                // Report IDs 1 to 4 and 7 share one screen that lists sub reports for the entry at
                // position.
                selectActivityPTSubReport(mContext, position);
                break;
            case 5:
                IntentCalling.getInstanceIntentCalling().
                        callPTimeTable(mContext);
                break;
            case 6:
                IntentCalling.getInstanceIntentCalling().
                        callExecutiveAttendance(mContext);
                break;
            case 8:
                IntentCalling.getInstanceIntentCalling().
                        callConversationReport(mContext);
                break;
            case 9:
                IntentCalling.getInstanceIntentCalling().
                        callActivityCoordinatorSelection(mContext);
                break;
            case 10:
                IntentCalling.getInstanceIntentCalling().
                        callSurveyReport(mContext);
                break;
            case 11:
                IntentCalling.getInstanceIntentCalling().
                        callBankStatementRpt(mContext,
                                MainActivity.reportsArrayListArrayList.get(position).getTitle());
                break;
            case 12:
                // Builds the launch on the shared IntentCalling.intentPutExtra instead of a fresh
                // Intent. The title and a lesson ID of "12" are set as extras.
                IntentCalling.intentPutExtra.setClass(mContext, LessonPlanTeacherListActivity.class);
                IntentCalling.intentPutExtra.putExtra("pagetitle", "Lesson Plan");
                IntentCalling.intentPutExtra.putExtra("LessonID", "12");
                mContext.startActivity(IntentCalling.intentPutExtra);
                break;
            case 13:
                IntentCalling.getInstanceIntentCalling().
                        viewAssigment(mContext);
                break;
        }
    }

    private void selectActivityPTSubReport(Context mContext, int position) {
        // Opens the sub report screen only when the entry has at least one sub report. An empty
        // list makes the tap do nothing.
        if (MainActivity.reportsArrayListArrayList.get(position).getSubReports().size() > 0) {
            IntentCalling.intentPutExtra.setClass(mContext, Principal_Teacher_Sub_Report.class);
            // Only the index is passed, so the receiving screen looks the entry up again by
            // position.
            IntentCalling.intentPutExtra.putExtra("report_menu_pos", position);
            mContext.startActivity(IntentCalling.intentPutExtra);//to Call Sub Reports
        }
    }

    private void selectActivityAssignment(Context mContext) {
        // Types "1" and "2" get the dynamic assignment view, and every other user type gets the
        // staff view.
        if (ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("1")
                || ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("2")){
            IntentCalling.getInstanceIntentCalling().
                    callAssignmentDynamic(mContext);
        }else{
            IntentCalling.getInstanceIntentCalling().
                    callAssignmentStaff(mContext);
        }
    }

    private void selectActivityCalender(Context mContext) {
        // Saves the current year and sets "ac" to "calendar" before opening the calendar, sharing
        // both keys with the attendance path above.
        PreferenceUtils.setInt("current_year",
                Calendar.getInstance().get(Calendar.YEAR), mContext);
        PreferenceUtils.setString("ac", "calendar", mContext);
        IntentCalling.getInstanceIntentCalling().
                callCalender(mContext);
    }

    private void selectActivityLibrary(Context mContext, int position) {
        // Stores the tapped strip index under "position_menu" before opening the library.
        PreferenceUtils.setInt("position_menu", position, mContext);
        IntentCalling.getInstanceIntentCalling().
                callLibrary(mContext);
    }

    private void selectActivityTimeTable(Context mContext) {
        // User type "3" opens the timetable filtered to the user, with teacherWise true. Other
        // user types use the standard launcher.
        if (ConstantsResUserVar.USER_TYPE_APP_USER.equals("3")) {
            IntentCalling.intentPutExtra.setClass(mContext, Activity_TimeTable.class);
            IntentCalling.intentPutExtra.putExtra("teacherWise", true);
            // Integer.valueOf throws NumberFormatException when the user ID is not a decimal
            // integer. Such a failure is caught in onItemTouchResultMainMenu and shown as the
            // server error toast.
            IntentCalling.intentPutExtra.putExtra("receiverID", Integer.valueOf(ConstantsResUserVar.USER_ID_APP_USER));
            mContext.startActivity(IntentCalling.intentPutExtra);
        } else {
            IntentCalling.getInstanceIntentCalling().
                    callTimeTable(mContext);
        }
    }

    private void selectActivitySyllabus(Context mContext) {
        // Types "1" and "2" open the student syllabus, and all other user types open the teacher
        // syllabus.
        if (ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("1")
                || ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("2")){
            IntentCalling.getInstanceIntentCalling().
                    callActivitySyllabus(mContext);
        }else{
            IntentCalling.getInstanceIntentCalling().
                    callTeacherSyllabus(mContext);
        }
    }

}
