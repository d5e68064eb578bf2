/*
 * Maps each menu action of the app to the screen that should open, and can hand off to two
 * external companion apps. Most public methods pick a target activity class, sometimes from menu
 * or user JSON stored by PreferenceUtils, and pass it to one of the startIntent helpers. The
 * helpers share one Intent owned by the singleton: each call clears its extras, adds its own, sets
 * the target class and starts it. Every helper first runs the connectivity check and shows a
 * no-internet snackbar when it fails. The "WithFinish" helpers then close the calling screen
 * unless it is MainActivity.
 */
package com.dalvenix.ecare_pro;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.dalvenix.ecare_pro.assign_to_roll_no.AssignToRollNoActivity;
import com.dalvenix.ecare_pro.classPromotion.StudentClassPromotionActivity;
import com.dalvenix.ecare_pro.database.AppController;
import com.dalvenix.ecare_pro.database.UserInfo_database;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.AssignHouseToStudent.AssignHomeToStudentActivity;
import com.dalvenix.ecare_pro.java_package.NCERTBook.ActivityNCERTBookWebView;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.activity_calender.Activity_Calender;
import com.dalvenix.ecare_pro.java_package.add_more_number.ActivityMoreNumber;
import com.dalvenix.ecare_pro.java_package.appointment.AppointmentWebsite;
import com.dalvenix.ecare_pro.java_package.appreciation.AppreciationAllStudentActivity;
import com.dalvenix.ecare_pro.java_package.appreciation.ApprectionLogsSelection;
import com.dalvenix.ecare_pro.java_package.assessment.ActivityAssessmentWebView;
import com.dalvenix.ecare_pro.java_package.assignment.ActivityAssignmentSelection;
import com.dalvenix.ecare_pro.java_package.assignment.StuAssignmentActivity;
import com.dalvenix.ecare_pro.java_package.attendance.SubjectAttendanceActivity;
import com.dalvenix.ecare_pro.java_package.attendance.TryAttendanceTest2;
import com.dalvenix.ecare_pro.java_package.attendance.mark_attendance.ActivityMarkAttendance;
import com.dalvenix.ecare_pro.java_package.attendance.mark_attendance.ActivityMarkAttendanceSelection;
import com.dalvenix.ecare_pro.java_package.attendance.mark_trans_attendance.ActivityMarkTransprotAttendanceSelection;
import com.dalvenix.ecare_pro.java_package.attendance.mark_trans_attendance.ActivityTransMarkAttendance;
import com.dalvenix.ecare_pro.java_package.attendance.teacherAttendance.ActivityTeacherAttendance;
import com.dalvenix.ecare_pro.java_package.attendanceReport.ActivityAttendanceReport;
import com.dalvenix.ecare_pro.java_package.attendanceReport.ActivityAttendanceSummary;
import com.dalvenix.ecare_pro.java_package.attendanceReport.staffAttendanceRpt.ActivityStaffAttendanceRpt;
import com.dalvenix.ecare_pro.java_package.bankStatementRpt.BankStatementRptActivity;
import com.dalvenix.ecare_pro.java_package.birthday.Activity_Birhtday;
import com.dalvenix.ecare_pro.java_package.board.Principal_Teacher_Sub_Report;
import com.dalvenix.ecare_pro.java_package.busLocation.BusLocationActivity;
import com.dalvenix.ecare_pro.java_package.circular.Activity_Circular;
import com.dalvenix.ecare_pro.java_package.class_list_report.ActivityClassListReport;
import com.dalvenix.ecare_pro.java_package.class_mate_list.Activity_ClassateList;
import com.dalvenix.ecare_pro.java_package.conversation.ActivityConversationReport;
import com.dalvenix.ecare_pro.java_package.discipline_logs.ActivityDisciplineLogsSelection;
import com.dalvenix.ecare_pro.java_package.discipline_logs.InfractionAllStudentActivity;
import com.dalvenix.ecare_pro.java_package.exam_previous.Activity_Exam_Prev;
import com.dalvenix.ecare_pro.java_package.executiveAttendance.ActivityExecutiveAttendance;
import com.dalvenix.ecare_pro.java_package.fee_report.sub.Fee_Sub_Report;
import com.dalvenix.ecare_pro.java_package.gallery.Activity_Gallery;
import com.dalvenix.ecare_pro.java_package.leave.ActivityLeaveApplication;
import com.dalvenix.ecare_pro.java_package.leave.teacherLeave.ActivityTeacherLeaveStatus;
import com.dalvenix.ecare_pro.java_package.leave_report.ActivityLeaveReport;
import com.dalvenix.ecare_pro.java_package.lessonPlan.LessonPlanActivity;
import com.dalvenix.ecare_pro.java_package.lessonPlan.LessonPlanTeacherListActivity;
import com.dalvenix.ecare_pro.java_package.library.ActivityLibrary;
import com.dalvenix.ecare_pro.java_package.login.UserDTL2;
import com.dalvenix.ecare_pro.java_package.marks.ActivitySetMarks;
import com.dalvenix.ecare_pro.java_package.marks.ClassMarkSelection;
import com.dalvenix.ecare_pro.java_package.marksEntry.ActivityMarksEntry;
import com.dalvenix.ecare_pro.java_package.medicalHistory.MedicalHistoryActivity;
import com.dalvenix.ecare_pro.java_package.medicalReport.ActivityMedicalClassListReport;
import com.dalvenix.ecare_pro.java_package.medicine_issue.MedicineIssueActivity;
import com.dalvenix.ecare_pro.java_package.notice.Activity_Notice;
import com.dalvenix.ecare_pro.java_package.payment.ActivitySubModulePayment;
import com.dalvenix.ecare_pro.java_package.payment.ParentFee_Sub_Report;
import com.dalvenix.ecare_pro.java_package.question.QuestionnaireActivity;
import com.dalvenix.ecare_pro.java_package.reports.ActivityReportCardSelection;
import com.dalvenix.ecare_pro.java_package.reports.AppUserReports;
import com.dalvenix.ecare_pro.java_package.reports.ReportCardReport;
import com.dalvenix.ecare_pro.java_package.reports.StaticalReport;
import com.dalvenix.ecare_pro.java_package.reports.TeacherListReport;
import com.dalvenix.ecare_pro.java_package.sms.ActivitySMS;
import com.dalvenix.ecare_pro.java_package.sms.sms_report.Activity_SMS_Report;
import com.dalvenix.ecare_pro.java_package.staff.ActivityPaySlip;
import com.dalvenix.ecare_pro.java_package.student_id.StudentID;
import com.dalvenix.ecare_pro.java_package.student_lessonPlan.StudentLessonPlanActivity;
import com.dalvenix.ecare_pro.java_package.survey.ActivitySurveyList;
import com.dalvenix.ecare_pro.java_package.survey.surveyReport.ActivitySurveyReportSurveyList;
import com.dalvenix.ecare_pro.java_package.syllabus.ActivitySyllabusLst;
import com.dalvenix.ecare_pro.java_package.syllabus.Teacher_Syllabus;
import com.dalvenix.ecare_pro.java_package.teacherList.Activity_TeacherList;
import com.dalvenix.ecare_pro.java_package.teachingSlab.DefineTeachingSlabActivity;
import com.dalvenix.ecare_pro.java_package.teachingSlab.TeachingSlabSelectionActivity;
import com.dalvenix.ecare_pro.java_package.teachingSlab.TopicTeachingSlabActivity;
import com.dalvenix.ecare_pro.java_package.thought.Activity_All_Thought;
import com.dalvenix.ecare_pro.java_package.time_table.Activity_TimeTable;
import com.dalvenix.ecare_pro.java_package.time_table.principle.ActivityPTimeTable;
import com.dalvenix.ecare_pro.java_package.tryReportCard.reportCard.TryActivity_ReportCard;
import com.dalvenix.ecare_pro.java_package.website.ActivityWebsite;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.ActivityWeeklyPlanSelection;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.coordinatorWeeklyPlan.ActivityCoordinatorSelection;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.studentWeeklyPlan.ActivityStuWeeklyPlan;
import com.dalvenix.ecare_pro.model_class.GSModel;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.dalvenix.ecare_pro.model_class.LoginModel.Menu;
import com.dalvenix.ecare_pro.model_class.Param_Bundle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless apart from the shared intent and the lazily cached database handle. Callers reach it
 * only through getInstanceIntentCalling, so every screen reuses the same Intent object.
 */
public class IntentCalling implements InterfaceIntentCalling {

    /**
     * Created eagerly when the class loads, so the instance exists before any caller asks for it
     * and needs no locking.
     */
    private static final IntentCalling instanceIntentCalling = new IntentCalling();
    public static final Intent intentPutExtra = new Intent();
    /**
     * Reused by every startIntent helper. Each helper calls replaceExtras(null) before adding its
     * own extras, so extras from a previous navigation do not reach the next screen.
     */
    private final Intent intent = new Intent();
    /**
     * Null until CalleSmartGauard first runs. That method fills it from the AppController
     * application object and reuses it after that.
     */
    private UserInfo_database userInfo_database;
    /**
     * Store page opened from the install dialog when the package in eSmartGuardRootPacakage is not
     * found.
     */
    private final String smartGuardAppUrl = "https://play.google.com/store/apps/details?id=com.franciscansolutions.ecaresmartguard";
    /**
     * Store page opened from the install dialog when the package checked in CallGeniusCornerApp is
     * not found.
     */
    private final String geniusCornerAppUrl = "https://play.google.com/store/apps/details?id=com.genius.corner";
    /**
     * Package name passed both to appInstalledOrNot and to the ComponentName of the hand-off
     * intent, so the check and the launch target the same app.
     */
    private final String eSmartGuardRootPacakage = "com.franciscansolutions.ecaresmartguard";
    /**
     * Fully qualified class name of the external activity that CalleSmartGauard starts explicitly.
     */
    private final String eSmartGuardMainPacakage = "com.franciscansolutions.ecaresmartguard.Activity.LoginActivity";


    /**
     * Private, so getInstanceIntentCalling is the only way to obtain an instance.
     */
    private IntentCalling() {
    }

    /**
     * Returns the same object on every call, so the shared intent field is shared by all callers.
     */
    public static IntentCalling getInstanceIntentCalling() {
        return instanceIntentCalling;
    }


    @Override
    public void callActivityNotice(Context contextFrom, ArrayList<Menu.SubMenu> list) {
        // Passes the sub-menu entries to the notice screen as a parcelable list under the key
        // "subMenu".
        startIntentExtraModelWithFinish(contextFrom, Activity_Notice.class,list);
    }

    @Override
    public void callActivityCircular(Context contextFrom) {
        startIntentWithoutExtraWithFinish(contextFrom, Activity_Circular.class);
    }

    @Override
    public void callActivityGallery(Context contextFrom) {
        startIntentWithoutExtraWithFinish(contextFrom, Activity_Gallery.class);
    }

    @Override
    public void callActivitySyllabus(Context contextFrom) {
        startIntentWithoutExtraWithFinish(contextFrom, ActivitySyllabusLst.class);
    }

    @Override
    public void callTeacherSyllabus(Context contextFrom) {
        startIntentWithoutExtraWithFinish(contextFrom, Teacher_Syllabus.class);
    }

    @Override
    public void callStuMedicalHistory(Context contextFrom) {
         startIntentWithoutExtraWithFinish(contextFrom,
                 MedicalHistoryActivity.class);
    }

    @Override
    public void callTryAttendanceTest2(Context contextFrom) {
        startIntentWithoutExtraWithFinish(contextFrom,
                TryAttendanceTest2.class);
    }

    @Override
    public void callTeacherAttendance(Context contextFrom) {
        startIntentWithoutExtraWithFinish(contextFrom, ActivityTeacherAttendance.class);
    }

    @Override
    public void RollNoAssignToStudent(Context contextFrom, String pageTitle)
    {
        // The title reaches AssignToRollNoActivity under the "pagetitle" extra. The network check
        // and the finish rule of startIntentExtraWithFinish apply here too.
        startIntentExtraWithFinish(contextFrom, AssignToRollNoActivity.class,pageTitle);
    }

    @Override
    public void HouseNoAssignToStudent(Context contextFrom, String pageTitle)
    {
        startIntentExtraWithFinish(contextFrom, AssignHomeToStudentActivity.class,pageTitle);
    }

    @Override
    public void ClassPromoationToStudent(Context contextFrom, String pageTitle)
    {
        startIntentExtraWithFinish(contextFrom, StudentClassPromotionActivity.class,pageTitle);
    }


    @Override
    public void callConversationReport(Context contextFrom)
    {
        startIntentWithoutExtraWithFinish(contextFrom,ActivityConversationReport.class);
    }

    @Override
    public void callFeeReport(Context contextFrom, int type) {
        // Reads the stored sub-report menu JSON. Each branch below opens Fee_Sub_Report, passing
        // type under the "webviewType" extra.
        String strJson = PreferenceUtils.getString("SubReports");
        Menu menu = new Gson().fromJson(strJson, Menu.class);
        if (!strJson.isEmpty()) {
            if (menu.getSubMenu() != null && menu.getSubMenu().size() > 0) {
                startIntentExtraWithFinish(contextFrom, Fee_Sub_Report.class, type);
            } else {
                startIntentExtraWithFinish(contextFrom, Fee_Sub_Report.class, type);
            }
        } else {
            startIntentExtraWithFinish(contextFrom, Fee_Sub_Report.class, type);
        }
    }

    @Override
    public void callExecutiveAttendance(Context contextFrom) {
        startIntentWithoutExtraWithFinish(contextFrom,ActivityExecutiveAttendance.class);
    }


    @Override
    public void callPTimeTable(Context contextFrom) {
        startIntentWithoutExtraWithFinish(contextFrom, ActivityPTimeTable.class);
    }

    @Override
    public void viewAssigment(Context contextFrom) {
        // Builds its own Intent rather than using the shared one. It therefore skips the
        // connectivity check, leaves the caller open and carries only the assignment flag to the
        // screen that callPTimeTable also opens.
        Intent intent = new Intent(contextFrom, ActivityPTimeTable.class);
        intent.putExtra(ConstantsResUserVar.IS_FOR_ASSIGMENT,true);
        contextFrom.startActivity(intent);
    }

    @Override
    public void callSMSReport(Context contextFrom) {
        // Uses the variant that does not finish the caller, so pressing back from the SMS report
        // returns to the current screen.
        startIntentWithoutExtraWithoutFinish(contextFrom, Activity_SMS_Report.class);
    }

    @Override
    public void callPTSubReport(Context contextFrom) {
        startIntentWithoutExtraWithFinish(contextFrom, Principal_Teacher_Sub_Report.class);
    }

    @Override
    public void callWebsite(Context contextFrom) {
        startIntentWithoutExtraWithFinish(contextFrom,ActivityWebsite.class);
    }

    @Override
    public void callAppointment(Context contextFrom) {
        startIntentWithoutExtraWithFinish(contextFrom,AppointmentWebsite.class);
    }

    @Override
    public void callEDiary(Context contextFrom,String pageTitle) {
        // ActivityDairy is resolved from this same package, so it has no import.
        startIntentExtraWithFinish(contextFrom, ActivityDairy.class,pageTitle);
    }

    @Override
    public void callActivityCoordinatorSelection(Context contextFrom) {
       startIntentWithoutExtraWithFinish(contextFrom, ActivityCoordinatorSelection.class);
    }

    @Override
    public void callActivityMarksEntry(Context contextFrom) {
        startIntentWithoutExtraWithFinish(contextFrom, ActivityMarksEntry.class);
    }

    @Override
    public void callActivityBusLocation(Context contextFrom, int type) {
        // The type value becomes the "webviewType" extra, which BusLocationActivity can use to
        // tell its callers apart.
        startIntentExtraWithFinish(contextFrom, BusLocationActivity.class,type);
    }

    @Override
    public void callPayment(Context contextFrom, int type) {
        // Chooses the payment screen from the stored fee sub-menu JSON. strJson must not be null,
        // because isEmpty is called on it after parsing.
        String strJson = PreferenceUtils.getString("FeeSubMenu");
        Menu menu= new Gson().fromJson(strJson, Menu.class);
        // For an empty string Gson returns null, but menu is only dereferenced inside this branch,
        // so empty input safely falls through to ActivitySubModulePayment.
        if (!strJson.isEmpty()) {
            // Example: stored JSON whose sub-menu holds two entries opens ParentFee_Sub_Report. A
            // null or empty sub-menu list opens ActivitySubModulePayment directly.
            if (menu.getSubMenu() != null && menu.getSubMenu().size() > 0) {
                startIntentExtraWithFinish(contextFrom, ParentFee_Sub_Report.class, type);
            } else {
                startIntentExtraWithFinish(contextFrom, ActivitySubModulePayment.class, type);
            }
        } else {
            startIntentExtraWithFinish(contextFrom, ActivitySubModulePayment.class, type);
        }
    }

    @Override
    public void callActivitySurvey(Context contextFrom) {
        startIntentWithoutExtraWithFinish(contextFrom, ActivitySurveyList.class);
    }

    @Override
    public void callActivityPaySlip(Context contextFrom) {
        startIntentWithoutExtraWithFinish(contextFrom, ActivityPaySlip.class);
    }

    @Override
    public void calStudentPortfolio(Context contextFrom, String pagetitle) {
        // Opens the same class-list screen as callClassListReport, but with the caller's title
        // instead of an empty one.
        startIntentExtraWithFinish(contextFrom, ActivityClassListReport.class,pagetitle);
    }


    @Override
    public void callTeachingSlabTopic(Context contextFrom, String pagetitle) {
        startIntentExtraWithFinish(contextFrom, TopicTeachingSlabActivity.class,pagetitle);
    }

    @Override
    public void callTeachingSlabDefine(Context contextFrom, String pagetitle) {
        startIntentExtraWithFinish(contextFrom, DefineTeachingSlabActivity.class,pagetitle);
    }

    @Override
    public void callTeachingSlab(Context contextFrom, ArrayList<Menu.SubMenu> list) {
        // Sends the sub-menu list under "subMenu" so the selection screen can build its options
        // from the entries the caller passes in.
        startIntentExtraModelWithFinish(contextFrom, TeachingSlabSelectionActivity.class,list);
    }

    @Override
    public void callBankStatementRpt(Context contextFrom, String pagetitle) {
        startIntentExtraWithFinish(contextFrom, BankStatementRptActivity.class,pagetitle);
    }

    @Override
    public void callNCERTBookWebView(Context contextFrom, String pagetitle) {
        startIntentExtraWithFinish(contextFrom, ActivityNCERTBookWebView.class,pagetitle);
    }

    @Override
    public void callAssessmentWebView(Context contextFrom, String pagetitle) {
        startIntentExtraWithFinish(contextFrom, ActivityAssessmentWebView.class,pagetitle);
    }

    @Override
    public void callLessonPlan(Context contextFrom, String pagetitle) {
        startIntentExtraWithFinish(contextFrom, LessonPlanActivity.class,pagetitle);
    }

    @Override
    public void callStdLessonPlan(Context contextFrom, String pagetitle) {
        startIntentExtraWithFinish(contextFrom, StudentLessonPlanActivity.class,pagetitle);
    }

    @Override
    public void callTeacherListForLessonPlan(Context contextFrom, String pagetitle) {
        startIntentExtraWithFinish(contextFrom, LessonPlanTeacherListActivity.class,pagetitle);
    }


    @Override
    public void callSubjectAttendance(Context contextFrom, String pagetitle) {
        // Opens ActivityAttendanceReport, whereas callSubject below opens
        // SubjectAttendanceActivity. The two names are close, so check the target class before
        // changing either.
        startIntentExtraWithFinish(contextFrom, ActivityAttendanceReport.class,pagetitle);
    }


    @Override
    public void callSubject(Context contextFrom, String pagetitle) {
        startIntentExtraWithFinish(contextFrom, SubjectAttendanceActivity.class,pagetitle);
    }

    @Override
    public void callGeniusCornerApp(Context contextFrom) {
        // Delegates to the package-private method that does the package check and the hand-off.
        CallGeniusCornerApp(contextFrom);
    }

    /**
     * Launches an external app by explicit component when its package is installed, passing
     * credentials as JSON under the "data" extra. Otherwise it offers the store page. Any
     * exception is printed and swallowed, so the user stays on the current screen with no message.
     */
    void CallGeniusCornerApp(Context contextFrom)
    {
        try {
            // userDetails must hold a serialized BoardLogo. If it is empty, login is null and the
            // call to getUserDTL throws, which the catch below absorbs.
            String strJson = PreferenceUtils.getString("userDetails");
            BoardLogo login = new Gson().fromJson(strJson, BoardLogo.class);
            // open the Genius Corner app if it is installed
            if (appInstalledOrNot(contextFrom,"com.genius.corner")) {
                Intent i = new Intent();
                // The package name and the activity class name differ, so both are needed to
                // address the external activity explicitly.
                i.setComponent(
                        new ComponentName("com.genius.corner",
                                "com.app.genius_corner.MainActivity"));
                GSModel model = new GSModel();
                // The user field joins the app-user school code and the logged-in user ID with a
                // dash. For example, school code ABC and user ID 42 give "ABC-42".
                model.setU(ConstantsResUserVar.SCHOOL_CODE_APP_USER + "-" + login.getUserDTL().getUserID());
                model.setP(ConstantsResUserVar.USER_PASSWORD_APP_USER);
                String str= new Gson().toJson(model);
                // Clears any activities above an existing instance of the target in its task. No
                // NEW_TASK flag is set, so contextFrom must be an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("data",str);
                contextFrom.startActivity(i);
            } else {
                // Shows the non-cancelable install prompt that links to geniusCornerAppUrl.
                launcherDialog(contextFrom,contextFrom.getString(R.string.geniusCornerAppNotInstalled),geniusCornerAppUrl);
            }
        }catch (Exception e)
        {e.printStackTrace();}
    }

    @Override
    public void callMoreNumber(Context moreNumber) {
        // Same navigation rules as the other no-extra screens: the connectivity check applies, and
        // the caller closes unless it is MainActivity.
        startIntentWithoutExtraWithFinish(moreNumber, ActivityMoreNumber.class);

    }

    @Override
    public void calleSmartGauard(Context contextFrom) {
        // Delegates to the package-private method that builds the user bundle list.
        CalleSmartGauard(contextFrom);
    }

    /**
     * Returns true only when getPackageInfo finds the package. The NameNotFoundException it throws
     * for an unknown package is mapped to false. On Android 11 and later, a package not declared
     * visible to this app is also reported as not found.
     */
    private boolean appInstalledOrNot(Context contextFrom,String uri)
    {
        PackageManager pm = contextFrom.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
    /**
     * Hands every stored account for the current role to an external app as a JSON list under
     * "param_lst", or offers its store page when the app is absent. A failure at any step, such as
     * parsing a user type, is caught and printed, and nothing is launched.
     */
    void CalleSmartGauard(Context contextFrom)
    {
        try {
            String strJson = PreferenceUtils.getString("userDetails");
            BoardLogo login = new Gson().fromJson(strJson, BoardLogo.class);
            if (appInstalledOrNot(contextFrom,eSmartGuardRootPacakage)) {
                ArrayList<UserDTL2> usrList;
                // Fetches the table handle once from the application object and caches it in the
                // field. This requires the application context to be an AppController.
                if (userInfo_database == null) {
                    userInfo_database = ((AppController) contextFrom.getApplicationContext()).getAdapter().getUser_info_db_table();
                }
                // Loads the locally stored user rows that match the logged-in role name. Each row
                // becomes one Param_Bundle below.
                usrList = userInfo_database.GetUserData(login.getUserDTL().getRoleName());
                Intent i = new Intent();
                i.setComponent(new ComponentName(eSmartGuardRootPacakage, eSmartGuardMainPacakage));
                Param_Bundle param_bundle = null;
                List<Param_Bundle> param_bundleList = new ArrayList<>();
                // With no matching rows the loop does nothing, and the external app still starts,
                // receiving an empty JSON array.
                for (int j = 0; j < usrList.size(); j++) {
                    param_bundle = new Param_Bundle();
                    param_bundle.setAppName("e-CareV2");
                    param_bundle.setSchoolCode(usrList.get(j).getSchool_code());
                    param_bundle.setUserID(usrList.get(j).getUser_name_id());
                    param_bundle.setPassword(usrList.get(j).getPassword());
                    param_bundle.setIsActive(usrList.get(j).getIsActive());
                    param_bundle.setSchoolName(usrList.get(j).getSchoolName());
                    param_bundle.setCity(usrList.get(j).getCity());
                    // Both logo fields are built by prefixing the stored relative path with the
                    // fixed media base URL. For example, a path "/logo.png" becomes that base
                    // followed by "/logo.png".
                    param_bundle.setLogoUrl("https://files.example:8080/media" +usrList.get(j).getLogo());
                    param_bundle.setSchoolNameLogo("https://files.example:8080/media" +usrList.get(j).getLogoScName());
                    // The stored user type is a string. A non-numeric value throws
                    // NumberFormatException here, which the outer catch swallows, aborting the
                    // whole hand-off.
                    param_bundle.setUserType(Integer.parseInt(usrList.get(j).getUserType()));
                    // The role name comes from the logged-in user rather than from each row. It
                    // matches the value used to select the rows.
                    param_bundle.setRoleName(login.getUserDTL().getRoleName());
                    param_bundle.setCountryCode(usrList.get(j).getCountryCode());
                    param_bundle.setProviderID(usrList.get(j).getSMS_Prvd_ID());
                    param_bundleList.add(param_bundle);
                }
                new TypeToken<List<Param_Bundle>>() {
                }.getType();
                Gson gson = new Gson();
                // The list is serialized here because the receiving app reads it from a single
                // string extra.
                String listString = gson.toJson(param_bundleList);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("param_lst",listString);
                contextFrom.startActivity(i);
            } else {
                // Shows the install prompt pointing at smartGuardAppUrl.
                launcherDialog(contextFrom,contextFrom.getString(R.string.eSmartAppNotInstalled),smartGuardAppUrl);
            }
        }catch (Exception e)
        {e.printStackTrace();}
    }

    /**
     * Builds a non-cancelable alert, so the user must choose Install or Cancel. Install opens the
     * store URL only when the network check passes; otherwise it shows the no-internet snackbar,
     * which requires contextFrom to be an Activity.
     */
    private void launcherDialog(final Context contextFrom,String msg, final String url)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(contextFrom);
        builder.setMessage(msg).setCancelable(false)
                .setPositiveButton("Install", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        try {
                            // Checked again at click time because the network state may have
                            // changed while the dialog was open.
                            if (Connection.isNetworkAvailable()) {
                                Intent intent = new Intent(Intent.ACTION_VIEW)
                                        .setData(Uri.parse(url));
                                contextFrom.startActivity(intent);
                            }else{
                                Generic.setSnackBarNoInternet((Activity) contextFrom);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    // Intentionally empty. AlertDialog dismisses itself when a button is pressed,
                    // so Cancel simply closes it.
                    public void onClick(final DialogInterface dialog, final int id) {
                    }
                });
        AlertDialog alert = builder.create();
        // The title is set on the built dialog before it is shown, so it appears together with the
        // message.
        alert.setTitle("Alert !");
        alert.show();
    }

    @Override
    public void callSMS(Context contextFrom) {
        startIntentWithoutExtraWithFinish(contextFrom, ActivitySMS.class);
    }


    @Override
    public void callLeaveApplication(Context contextFrom,String str) {
        // The stored login decides the screen. For example, user type 3 opens
        // ActivityTeacherLeaveStatus, while type 1 or any other value opens
        // ActivityLeaveApplication. The str argument is not read.
        String strJson = PreferenceUtils.getString("userDetails");
        BoardLogo login = new Gson().fromJson(strJson, BoardLogo.class);
        if (login.getUserDTL().getUserType() == 3) {
            startIntentWithoutExtraWithFinish(contextFrom, ActivityTeacherLeaveStatus.class);
        } else {
            startIntentWithoutExtraWithFinish(contextFrom, ActivityLeaveApplication.class);
        }
    }

    @Override
    public void callBirhtday(Context contextFrom) {
        startIntentWithoutExtraWithFinish(contextFrom, Activity_Birhtday.class);
    }


    @Override
    public void callAssignmentDynamic(Context contextFrom) {
      startIntentWithoutExtraWithFinish(contextFrom, StuAssignmentActivity.class);
    }


    @Override
    public void callAssignmentStaff(Context contextFrom) {
      startIntentWithoutExtraWithFinish(contextFrom, ActivityAssignmentSelection.class);
    }

    @Override
    public void callReportCard(Context contextFrom) {
        // Any stored report-card menu with a non-null sub-menu, even an empty one, opens the
        // selection screen. An empty or missing value makes Gson return null, which leads to
        // TryActivity_ReportCard.
        String strJson = PreferenceUtils.getString("reportCardSubMenu");
        Menu menu = new Gson().fromJson(strJson, Menu.class);
        // Unlike callPayment, this test does not require the sub-menu to have entries.
        if (menu != null && menu.getSubMenu() != null) {
            startIntentWithoutExtraWithFinish(contextFrom, ActivityReportCardSelection.class);
        } else {
            startIntentWithoutExtraWithFinish(contextFrom, TryActivity_ReportCard.class);
        }
    }

    @Override
    public void callTeacherList(Context contextFrom, ArrayList<Menu.SubMenu> list) {
      startIntentExtraModelWithFinish(contextFrom, Activity_TeacherList.class,list);
    }

    @Override
    public void callClassateList(Context contextFrom) {
      startIntentWithoutExtraWithFinish(contextFrom, Activity_ClassateList.class);
    }

    @Override
    public void callCalender(Context contextFrom) {
      startIntentWithoutExtraWithFinish(contextFrom, Activity_Calender.class);
    }

    @Override
    public void callLibrary(Context contextFrom) {
      startIntentWithoutExtraWithFinish(contextFrom, ActivityLibrary.class);
    }

    @Override
    public void callTimeTable(Context contextFrom) {
      startIntentWithoutExtraWithFinish(contextFrom, Activity_TimeTable.class);
    }

    /**
     * Not part of the interface. It keeps the caller open, so back returns to the screen that
     * opened the summary.
     */
    public void callAttendanceReport(Context contextFrom) {
        startIntentWithoutExtraWithoutFinish(contextFrom, ActivityAttendanceSummary.class);
    }

    public void callLeaveReport(Context contextFrom, int type) {
        // Leave and staff reports share ActivityLeaveReport. Only the type value, sent as
        // "webviewType", distinguishes them.
        startIntentExtraWithFinish(contextFrom, ActivityLeaveReport.class, type);
    }
    public void callStaffReport(Context contextFrom, int type) {
        // Same target and extra as callLeaveReport. Callers pass a different type to select the
        // staff view.
        startIntentExtraWithFinish(contextFrom, ActivityLeaveReport.class, type);
    }

    /**
     * Report screens in this group use the non-finishing helper, so the calling screen stays on
     * the back stack.
     */
    public void callStaffAttendanceReport(Context contextFrom) {
        startIntentWithoutExtraWithoutFinish(contextFrom, ActivityStaffAttendanceRpt.class);
    }

    public void callReportCardReport(Context contextFrom) {
        startIntentWithoutExtraWithoutFinish(contextFrom, ReportCardReport.class);
    }

    public void callStaticalReport(Context contextFrom) {
        startIntentWithoutExtraWithoutFinish(contextFrom, StaticalReport.class);
    }

    public void callSurveyReport(Context contextFrom) {
        startIntentWithoutExtraWithoutFinish(contextFrom, ActivitySurveyReportSurveyList.class);
    }


    public void callAppUserReports(Context contextFrom) {
        startIntentWithoutExtraWithoutFinish(contextFrom, AppUserReports.class);
    }


    //StudentPortfolio
    public void callClassListReport(Context contextFrom)
    {
        // Passes an empty title, so ActivityClassListReport receives "" under "pagetitle" rather
        // than no extra.
        startIntentExtraWithFinish(contextFrom, ActivityClassListReport.class,"");
    }


    public void callMedicalClassListReport(Context contextFrom)
    {
        // Like callClassListReport, this passes an empty title to the medical class-list screen.
        startIntentExtraWithFinish(contextFrom, ActivityMedicalClassListReport.class,"");
    }


    /**
     * isValue is fixed to false here, while isForClassTeacher comes from the caller. Both reach
     * TeacherListReport as boolean extras.
     */
    public void callTeacherListReport(Context contextFrom,String pageTitle,boolean isForClassTeacher) {
        // False means TeacherListReport & True means StaffPortfolio
        startIntentExtraWithBoolFinish(contextFrom, TeacherListReport.class, pageTitle, false,isForClassTeacher);
    }

    //Staff portfolio
    @Override
    public void callStaffPortfolio(Context contextFrom, String pagetitle) {
        // True means StaffPortfolio
        startIntentExtraWithBoolFinish(contextFrom, TeacherListReport.class,pagetitle, true,false);
    }


    /* Activity Calling Methods*/
    @Override
    public void startIntentWithoutExtraWithFinish(Context contextFrom, Class<?> classToCall) {
        // Gate shared by all helpers: when no network is reported, nothing is started and only the
        // snackbar appears.
        if (Connection.isNetworkAvailable()) {
            // Removes every extra left on the shared intent by the previous navigation, so the
            // target gets none.
            intent.replaceExtras((Bundle) null);
            // setClass changes the shared intent's target in place and returns it, so the target
            // class is replaced on every call.
            contextFrom.startActivity(intent.setClass(contextFrom, classToCall));
            // MainActivity is kept alive so back navigation returns to it. Any other caller is
            // closed, which requires it to be an Activity or the cast throws.
            if (!(contextFrom instanceof MainActivity))
                ((Activity) contextFrom).finish();
        }else{
            // Also casts to Activity, so callers passing a non-Activity context fail on this path.
            Generic.setSnackBarNoInternet((Activity) contextFrom);
        }
    }

    @Override
    public void startIntentWithoutExtraWithoutFinish(Context contextFrom, Class<?> classToCall) {
        // Same as the finishing variant, except the caller stays open below the new screen.
        if (Connection.isNetworkAvailable()) {
            intent.replaceExtras((Bundle) null);
            contextFrom.startActivity(intent.setClass(contextFrom, classToCall));

        }else{
            Generic.setSnackBarNoInternet((Activity) contextFrom);
        }
    }

    @Override
    public void startIntentExtraWithFinish(Context contextFrom, Class<?> classToCall, int webviewType) {
        if (Connection.isNetworkAvailable()) {
            intent.replaceExtras((Bundle) null);
            // Stored under the key "webviewType", which the receiving screens read to choose their
            // mode.
            intent.putExtra("webviewType", webviewType);
            contextFrom.startActivity(intent.setClass(contextFrom, classToCall));
            if (!(contextFrom instanceof MainActivity))
                ((Activity) contextFrom).finish();
        }else{
            Generic.setSnackBarNoInternet((Activity) contextFrom);
        }

    }

    @Override
    public void startIntentExtraWithBoolFinish(Context contextFrom, Class<?> classToCall,String pageTitle, boolean isValue,boolean isForClassTeacher) {
        if (Connection.isNetworkAvailable()) {
            intent.replaceExtras((Bundle) null);
            // Keys read by the target are "pagetitle", "isValue" and "isForClassTeacher". All
            // three are always set, so the target never sees a stale value.
            intent.putExtra("pagetitle", pageTitle);
            intent.putExtra("isValue", isValue);
            intent.putExtra("isForClassTeacher", isForClassTeacher);
            contextFrom.startActivity(intent.setClass(contextFrom, classToCall));
            if (!(contextFrom instanceof MainActivity))
                ((Activity) contextFrom).finish();
        }else{
            Generic.setSnackBarNoInternet((Activity) contextFrom);
        }

    }
    @Override
    public void startIntentExtraWithFinish(Context contextFrom, Class<?> classToCall,String pageTitle) {
        if (Connection.isNetworkAvailable()) {
            intent.replaceExtras((Bundle) null);
            // Only "pagetitle" is set after the extras are cleared. A null title is stored as a
            // null string extra.
            intent.putExtra("pagetitle", pageTitle);
            contextFrom.startActivity(intent.setClass(contextFrom, classToCall));
            if (!(contextFrom instanceof MainActivity))
                ((Activity) contextFrom).finish();
        }else{
            Generic.setSnackBarNoInternet((Activity) contextFrom);
        }
    }

    @Override
    public void startIntentExtraModelWithFinish(Context contextFrom, Class<?> classToCall, ArrayList<Menu.SubMenu> list) {
        if (Connection.isNetworkAvailable()) {
            intent.replaceExtras((Bundle) null);
            // The list is written under "subMenu", the key the selection screens read. Its
            // elements must be Parcelable to be stored this way.
            intent.putParcelableArrayListExtra("subMenu", list);
            contextFrom.startActivity(intent.setClass(contextFrom, classToCall));
            if (!(contextFrom instanceof MainActivity))
                ((Activity) contextFrom).finish();
        }else{
            Generic.setSnackBarNoInternet((Activity) contextFrom);
        }
    }

    /*
     * attendance selection start*/
    @Override
    public void callMarkAttendance(Context contextFrom) {
        // Picks the selection screen when a stored attendance sub-menu exists, even an empty one.
        // Missing or empty JSON makes Gson return null, which opens ActivityMarkAttendance
        // directly.
        String strJson = PreferenceUtils.getString("attendanceSubMenu");
        Menu menu = new Gson().fromJson(strJson, Menu.class);
        if (menu != null && menu.getSubMenu() != null) {
            startIntentWithoutExtraWithFinish(contextFrom, ActivityMarkAttendanceSelection.class);
        }else {
            startIntentWithoutExtraWithFinish(contextFrom, ActivityMarkAttendance.class);
        }
    }

    @Override
    public void callDisiplineLogs(Context contextFrom) {
        // Same rule with the discipline sub-menu: a stored non-null sub-menu opens the selection
        // screen, and otherwise InfractionAllStudentActivity opens.
        String strJson = PreferenceUtils.getString("disciplineSubMenu");
        Menu menu = new Gson().fromJson(strJson, Menu.class);
        if (menu != null && menu.getSubMenu() != null) {
            startIntentWithoutExtraWithFinish(contextFrom, ActivityDisciplineLogsSelection.class);
        }else {
            startIntentWithoutExtraWithFinish(contextFrom, InfractionAllStudentActivity.class);
        }
    }

    @Override
    public void callApprecicationLogs(Context contextFrom) {
        // Same rule with the appreciation sub-menu: a stored non-null sub-menu opens
        // ApprectionLogsSelection, and otherwise AppreciationAllStudentActivity opens.
        String strJson = PreferenceUtils.getString("apprectionSubMenu");
        Menu menu = new Gson().fromJson(strJson, Menu.class);
        if (menu != null && menu.getSubMenu() != null) {
            startIntentWithoutExtraWithFinish(contextFrom,ApprectionLogsSelection.class);
        }else {
            startIntentWithoutExtraWithFinish(contextFrom,AppreciationAllStudentActivity.class);
        }
    }
    @Override
    public void callMarkTransAttendance(Context contextFrom) {
        // Same rule with the transport attendance sub-menu, choosing between its selection screen
        // and ActivityTransMarkAttendance.
        String strJson = PreferenceUtils.getString("tranattendanceSubMenu");
        Menu menu = new Gson().fromJson(strJson, Menu.class);
        if (menu != null && menu.getSubMenu() != null) {
            startIntentWithoutExtraWithFinish(contextFrom, ActivityMarkTransprotAttendanceSelection.class);
        }else {
            startIntentWithoutExtraWithFinish(contextFrom, ActivityTransMarkAttendance.class);
        }
    }
    /*
     * attendance selection end*/


    /*
    * class test selection start*/
    @Override
    public void ClassTest(Context contextFrom) {
        // Same rule with the class-test menu: a stored non-null sub-menu opens ClassMarkSelection,
        // and otherwise ActivitySetMarks opens.
        String strJson = PreferenceUtils.getString("ClassTest");
        Menu menu = new Gson().fromJson(strJson, Menu.class);
        if (menu != null && menu.getSubMenu() != null) {
            startIntentWithoutExtraWithFinish(contextFrom, ClassMarkSelection.class);
        }else {
            startIntentWithoutExtraWithFinish(contextFrom, ActivitySetMarks.class);
        }
    }
    /*
    * class test selection end*/

    @Override
    public void callThought(Context contextFrom) {
      startIntentWithoutExtraWithFinish(contextFrom, Activity_All_Thought.class);

    }

    @Override
    public void PreviousPaper(Context contextFrom) {
      startIntentWithoutExtraWithFinish(contextFrom, Activity_Exam_Prev.class);
    }

    @Override
    public void StudentID(Context contextFrom) {
      startIntentWithoutExtraWithFinish(contextFrom, StudentID.class);
    }

    @Override
    public void MedicineIssue(Context contextFrom) {
        startIntentWithoutExtraWithFinish(contextFrom, MedicineIssueActivity.class);
    }

    @Override
    public void callQuestion(Context contextFrom) {
        startIntentWithoutExtraWithFinish(contextFrom, QuestionnaireActivity.class);
    }

    @Override
    public void callWeeklyPlan(Context contextFrom) {
        // Requires a stored login. If userDetails is empty, Gson returns null and getUserDTL
        // throws, because nothing here catches it. User type 3 opens the planning selection
        // screen, and every other type opens the student weekly plan.
        String strJson = PreferenceUtils.getString("userDetails");
        BoardLogo obj = new Gson().fromJson(strJson, BoardLogo.class);
        if( obj.getUserDTL().getUserType()==3) {
            startIntentWithoutExtraWithFinish(contextFrom, ActivityWeeklyPlanSelection.class);
        }else{
            startIntentWithoutExtraWithFinish(contextFrom, ActivityStuWeeklyPlan.class);
        }

    }
}
