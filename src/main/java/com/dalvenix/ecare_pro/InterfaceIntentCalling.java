/*
 * Declares one method for each screen a module tap can open. Each method takes the Context to
 * start from. Most need nothing more; some also take a page title, an int type or the module's
 * list of Menu.SubMenu. The start* methods near the end take the Class of the activity to open, so
 * callers can start any screen without a dedicated method. The interface fixes only the arguments;
 * how each screen starts is left to the implementation.
 */
package com.dalvenix.ecare_pro;

import android.content.Context;

import com.dalvenix.ecare_pro.model_class.LoginModel.Menu;

import java.util.ArrayList;

/**
 * The screens a module tap can open; IntentCalling starts each.
 */
public interface InterfaceIntentCalling {

    /**
     * Receives the tapped module's Menu.SubMenu list. callTeachingSlab, callTeacherList and
     * startIntentExtraModelWithFinish take the same argument type.
     */
    void callActivityNotice(Context contextFrom, ArrayList<Menu.SubMenu> list);

    void callActivityCircular(Context contextFrom);

    void callActivityGallery(Context contextFrom);

    void callActivitySyllabus(Context contextFrom);

    void callTeacherSyllabus(Context contextFrom);

    void callStuMedicalHistory(Context contextFrom);

    void callTryAttendanceTest2(Context contextFrom);

    void callTeacherAttendance(Context contextFrom);

    /**
     * This method and the two after it take a pageTitle string besides the context, like the other
     * String-taking openers below.
     */
    void RollNoAssignToStudent(Context contextFrom, String pageTitle);

    void HouseNoAssignToStudent(Context contextFrom, String pageTitle);

    void ClassPromoationToStudent(Context contextFrom, String pageTitle);

    void callConversationReport(Context contextFrom);

    /**
     * callFeeReport, callActivityBusLocation and callPayment each take an int type besides the
     * context. Its values are set by callers and read by the implementation.
     */
    void callFeeReport(Context contextFrom, int type);

    void callExecutiveAttendance(Context contextFrom);

    void callPTimeTable(Context contextFrom);

    void viewAssigment(Context contextFrom);

    void callSMSReport(Context contextFrom);

    void callPTSubReport(Context contextFrom);

    void callWebsite(Context contextFrom);

    void callAppointment(Context contextFrom);

    void callEDiary(Context contextFrom, String pageTitle);

    void callActivityCoordinatorSelection(Context contextFrom);

    void callActivityMarksEntry(Context contextFrom);

    void callActivityBusLocation(Context contextFrom, int type);

    void callPayment(Context contextFrom, int type);

    void callActivitySurvey(Context contextFrom);

    void callActivityPaySlip(Context contextFrom);

    void calStudentPortfolio(Context contextFrom, String pagetitle);

    void callTeachingSlabTopic(Context contextFrom, String pagetitle);

    void callTeachingSlabDefine(Context contextFrom, String pagetitle);

    void callTeachingSlab(Context contextFrom, ArrayList<Menu.SubMenu> list);

    void callBankStatementRpt(Context contextFrom, String pagetitle);

    void callNCERTBookWebView(Context contextFrom, String pagetitle);

    void callAssessmentWebView(Context contextFrom, String pagetitle);

    void callLessonPlan(Context contextFrom, String pagetitle);

    void callStdLessonPlan(Context contextFrom, String pagetitle);

    void callTeacherListForLessonPlan(Context contextFrom, String pagetitle);

    void callSubjectAttendance(Context contextFrom, String pagetitle);

    void callSubject(Context contextFrom, String pagetitle);

    void callGeniusCornerApp(Context contextFrom);

    /**
     * The parameter is named moreNumber, but it is still the Context to start from.
     */
    void callMoreNumber(Context moreNumber);

    void calleSmartGauard(Context contextFrom);

    void callSMS(Context contextFrom);

    void callLeaveApplication(Context contextFrom, String str);

    void callBirhtday(Context contextFrom);

    void callAssignmentDynamic(Context contextFrom);

    void callAssignmentStaff(Context contextFrom);

    void callReportCard(Context contextFrom);

    void callTeacherList(Context contextFrom, ArrayList<Menu.SubMenu> list);

    void callClassateList(Context contextFrom);

    void callCalender(Context contextFrom);

    void callLibrary(Context contextFrom);

    void callTimeTable(Context contextFrom);

    void callStaffPortfolio(Context contextFrom, String pagetitle);

    /**
     * Unlike the named openers above, these take the Class of the activity to start, with at most
     * one extra argument or set of arguments.
     */
    void startIntentWithoutExtraWithFinish(Context contextFrom, Class<?> classToCall);

    void startIntentWithoutExtraWithoutFinish(Context contextFrom, Class<?> classToCall);

    /**
     * Overloaded with the String version below. Java chooses by the static type of the third
     * argument, so an int and a page title reach different implementations.
     */
    void startIntentExtraWithFinish(Context contextFrom, Class<?> classToCall, int webviewType);

    /**
     * Takes a page title plus two flags, isValue and isForClassTeacher, all passed through to the
     * started screen's implementation.
     */
    void startIntentExtraWithBoolFinish(Context contextFrom, Class<?> classToCall, String pageTitle, boolean isValue, boolean isForClassTeacher);

    void startIntentExtraWithFinish(Context contextFrom, Class<?> classToCall, String pageTitle);

    /**
     * Takes a Menu.SubMenu list like callActivityNotice, but for any target class.
     */
    void startIntentExtraModelWithFinish(Context contextFrom, Class<?> classToCall, ArrayList<Menu.SubMenu> list);

    void callMarkAttendance(Context contextFrom);

    void callDisiplineLogs(Context contextFrom);

    void callApprecicationLogs(Context contextFrom);

    void callMarkTransAttendance(Context contextFrom);

    void ClassTest(Context contextFrom);

    void callThought(Context contextFrom);

    void PreviousPaper(Context contextFrom);

    void StudentID(Context contextFrom);

    void MedicineIssue(Context contextFrom);

    void callQuestion(Context contextFrom);

    void callWeeklyPlan(Context contextFrom);
}
