/*
 * Turns each incoming Firebase message that carries a notification payload into a system
 * notification whose tap opens an activity picked from the message's data. The data is parsed with
 * Gson into ModelNotificationBody, and its module ID, report ID, school code, user ID and user
 * type are compared with the values held in ConstantsResUserVar to pick the target; anything
 * unmatched opens Activity_Splash. The body text passes through getFormatedString, which turns
 * marker-delimited runs into bold, italic and underline spans and strips the markers. Every
 * notification uses one channel and one ID, so a new one replaces the last.
 */
package com.dalvenix.ecare_pro.java_package.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.appreciation.AppreciationAllStudentActivity;
import com.dalvenix.ecare_pro.java_package.assignment.ActivityAssignmentSelection;
import com.dalvenix.ecare_pro.java_package.assignment.StuAssignmentActivity;
import com.dalvenix.ecare_pro.java_package.circular.Activity_Circular;
import com.dalvenix.ecare_pro.java_package.discipline_logs.InfractionAllStudentActivity;
import com.dalvenix.ecare_pro.java_package.fcm.model.ModelNotificationBody;
import com.dalvenix.ecare_pro.java_package.leave.ActivityLeaveApplication;
import com.dalvenix.ecare_pro.java_package.leave.teacherLeave.ActivityTeacherLeaveStatus;
import com.dalvenix.ecare_pro.java_package.lessonPlan.LessonPlanActivity;
import com.dalvenix.ecare_pro.java_package.lessonPlan.LessonPlanTeacherListActivity;
import com.dalvenix.ecare_pro.java_package.message.MessageActivity;
import com.dalvenix.ecare_pro.java_package.message.compose.ActivityComposeMessageSms;
import com.dalvenix.ecare_pro.java_package.notice.Activity_Notice;
import com.dalvenix.ecare_pro.java_package.splash.Activity_Splash;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = "MsgFirebaseServ";
    /**
     * Passed to every notify call; because it never changes, each new message replaces the
     * notification already shown instead of adding another.
     */
    public static final int NOTIFICATION_ID = 100;


    /**
     * These three callbacks only defer to the base service and add no behaviour of their own.
     */
    @Override
    public void onMessageSent(@NonNull String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onSendError(@NonNull String s, @NonNull Exception e) {
        super.onSendError(s, e);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    /**
     * Messages with no notification part fall through without showing anything. When the data
     * string is empty, the intent still targets the splash screen but gets neither the clear-top
     * flag nor the pushnotification extra.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        if (remoteMessage != null) {
            // Default target, kept whenever the data cannot be parsed or no branch below matches.
            Intent intentDash = new Intent(getApplicationContext(), Activity_Splash.class);
            if (remoteMessage.getNotification() != null) {
                // Start empty so the builder gets an empty title or body rather than null when the
                // payload omits one.
                String strBody = "";
                String strTitle = "";
                if (!TextUtils.isEmpty(remoteMessage.getNotification().getBody())) {
                    Log.v("okhttp FCM body", remoteMessage.getNotification().getBody());
                    strBody = remoteMessage.getNotification().getBody();
                }

                if (!TextUtils.isEmpty(remoteMessage.getNotification().getTitle())) {
                    Log.v("okhttp FCM title", remoteMessage.getNotification().getTitle());
                    strTitle = remoteMessage.getNotification().getTitle();
                }


                if (!TextUtils.isEmpty(remoteMessage.getData().toString())) {
                    try {
                        Log.v("okhttp FCM Data", remoteMessage.getData().toString());
                        ModelNotificationBody modelInspectionNotification = new ModelNotificationBody();
                        // Parses the string form of the data map into the model; any parse error
                        // jumps to the catch, leaving the intent at its default target.
                        modelInspectionNotification = new Gson().fromJson(remoteMessage.getData().toString(), ModelNotificationBody.class);
                        if (modelInspectionNotification != null) {


                            // Branches are tried in order and only the first whose ID matches
                            // runs. For 43, 44 and 16 the identity check sits inside, so a
                            // matching module ID with a different school, user or type keeps the
                            // splash target and skips every later branch. User ID and type are
                            // turned into text with +"" before comparing, so a null value becomes
                            // the text null instead of throwing.
                            if (!TextUtils.isEmpty(modelInspectionNotification.getModuleID()) && modelInspectionNotification.getModuleID().equalsIgnoreCase("43")) {
                                // A null school code throws here; the catch below swallows it and
                                // the intent keeps whatever target it already had.
                                if (modelInspectionNotification.getSchCode().equalsIgnoreCase(ConstantsResUserVar.SCHOOL_CODE_APP_USER) &&
                                        (modelInspectionNotification.getUserID()+"").equals(ConstantsResUserVar.USER_ID_APP_USER) && (modelInspectionNotification.getUserType()+"").equals(ConstantsResUserVar.USER_TYPE_APP_USER)) {
                                    intentDash = new Intent(getApplicationContext(), InfractionAllStudentActivity.class);
                                }
                            } else  if (!TextUtils.isEmpty(modelInspectionNotification.getModuleID()) && modelInspectionNotification.getModuleID().equalsIgnoreCase("44")) {
                                if (modelInspectionNotification.getSchCode().equalsIgnoreCase(ConstantsResUserVar.SCHOOL_CODE_APP_USER) &&
                                        (modelInspectionNotification.getUserID()+"").equals(ConstantsResUserVar.USER_ID_APP_USER) && (modelInspectionNotification.getUserType()+"").equals(ConstantsResUserVar.USER_TYPE_APP_USER)) {
                                    intentDash = new Intent(getApplicationContext(), AppreciationAllStudentActivity.class);
                                }
                            } else if (!TextUtils.isEmpty(modelInspectionNotification.getModuleID()) && modelInspectionNotification.getModuleID().equalsIgnoreCase("16")) {
                                if (modelInspectionNotification.getSchCode().equalsIgnoreCase(ConstantsResUserVar.SCHOOL_CODE_APP_USER)
                                        && (modelInspectionNotification.getUserID() + "").equals(ConstantsResUserVar.USER_ID_APP_USER) && (modelInspectionNotification.getUserType() + "").equals(ConstantsResUserVar.USER_TYPE_APP_USER)) {
                                    intentDash = new Intent(getApplicationContext(), MessageActivity.class);
                                }

                            } else if (!TextUtils.isEmpty(modelInspectionNotification.getModuleID()) && modelInspectionNotification.getModuleID().equalsIgnoreCase("1") && modelInspectionNotification.getSchCode().equalsIgnoreCase(ConstantsResUserVar.SCHOOL_CODE_APP_USER)) {
                                intentDash = new Intent(getApplicationContext(), Activity_Notice.class);
                            } else if (!TextUtils.isEmpty(modelInspectionNotification.getModuleID()) && modelInspectionNotification.getModuleID().equalsIgnoreCase("3") &&
                                    modelInspectionNotification.getSchCode().equalsIgnoreCase(ConstantsResUserVar.SCHOOL_CODE_APP_USER) && (modelInspectionNotification.getUserType() + "").equals(ConstantsResUserVar.USER_TYPE_APP_USER)) {
                                intentDash = new Intent(getApplicationContext(), Activity_Circular.class);
                            } else if (!TextUtils.isEmpty(modelInspectionNotification.getModuleID()) && modelInspectionNotification.getModuleID().equalsIgnoreCase("14") &&
                                    modelInspectionNotification.getSchCode().equalsIgnoreCase(ConstantsResUserVar.SCHOOL_CODE_APP_USER) && (modelInspectionNotification.getUserID() + "").equals(ConstantsResUserVar.USER_ID_APP_USER) && (modelInspectionNotification.getUserType() + "").equals(ConstantsResUserVar.USER_TYPE_APP_USER)) {
                                // With module 14, user type 3 opens the leave status screen; any
                                // other type opens the leave application with openStatus set to
                                // true.
                                if (modelInspectionNotification.getUserType().equalsIgnoreCase("3")) {
                                    intentDash = new Intent(getApplicationContext(), ActivityTeacherLeaveStatus.class);
                                } else {
                                    intentDash = new Intent(getApplicationContext(), ActivityLeaveApplication.class);
                                    intentDash.putExtra("openStatus",true);
                                }
                            } else if (!TextUtils.isEmpty(modelInspectionNotification.getModuleID()) && modelInspectionNotification.getModuleID().equalsIgnoreCase("12") &&
                                    modelInspectionNotification.getSchCode().equalsIgnoreCase(ConstantsResUserVar.SCHOOL_CODE_APP_USER) && (modelInspectionNotification.getUserID() + "").equals(ConstantsResUserVar.USER_ID_APP_USER) && (modelInspectionNotification.getUserType() + "").equals(ConstantsResUserVar.USER_TYPE_APP_USER)) {
                                // Module 12 splits the same way: type 3 opens assignment
                                // selection, any other type the student assignment screen.
                                if (modelInspectionNotification.getUserType().equalsIgnoreCase("3")) {
                                    intentDash = new Intent(getApplicationContext(), ActivityAssignmentSelection.class);
                                } else {
                                    intentDash = new Intent(getApplicationContext(), StuAssignmentActivity.class);
                                }
                            }else if (!TextUtils.isEmpty(modelInspectionNotification.getModuleID()) && modelInspectionNotification.getModuleID().equalsIgnoreCase("34") &&
                                    modelInspectionNotification.getSchCode().equalsIgnoreCase(ConstantsResUserVar.SCHOOL_CODE_APP_USER) && (modelInspectionNotification.getUserID() + "").equals(ConstantsResUserVar.USER_ID_APP_USER) && (modelInspectionNotification.getUserType() + "").equals(ConstantsResUserVar.USER_TYPE_APP_USER)) {
                                // For module 34 only user type 3 gets a target; other types keep
                                // the splash screen.
                                if (modelInspectionNotification.getUserType().equalsIgnoreCase("3")) {
                                    intentDash = new Intent(getApplicationContext(), LessonPlanActivity.class);
                                    intentDash.putExtra("pagetitle","Lesson Plan");
                                }
                            } else if (!TextUtils.isEmpty(modelInspectionNotification.getRptID()) && modelInspectionNotification.getRptID().equalsIgnoreCase("12") &&
                                    modelInspectionNotification.getSchCode().equalsIgnoreCase(ConstantsResUserVar.SCHOOL_CODE_APP_USER) && (modelInspectionNotification.getUserID() + "").equals(ConstantsResUserVar.USER_ID_APP_USER) && (modelInspectionNotification.getUserType() + "").equals(ConstantsResUserVar.USER_TYPE_APP_USER)) {
                                if (modelInspectionNotification.getUserType().equalsIgnoreCase("3")){
                                    intentDash = new Intent(getApplicationContext(), LessonPlanTeacherListActivity.class);
                                    intentDash.putExtra("pagetitle","Lesson Plan");
                                }
                            }
                        }
                        // Attached under FCM_DATA even when parsing gave null, so the opened
                        // screen can read the payload; the putExtra overload taken requires
                        // ModelNotificationBody to be Serializable or Parcelable.
                        intentDash.putExtra("FCM_DATA", modelInspectionNotification);
                        remoteMessage.getData();
                    } catch (Exception ex) {
                        ex.getStackTrace();
                    }
                    // Outside the try, so these apply even when parsing failed. Clear-top brings a
                    // running copy of the target activity forward and closes the activities above
                    // it, and the pushnotification extra is set to yes for the opened screen to
                    // read.
                    intentDash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentDash.putExtra("pushnotification", "yes");
                }

                PendingIntent pIntent;
                // From API level S a pending intent must state its mutability, so FLAG_MUTABLE is
                // used there and FLAG_ONE_SHOT on older levels. Request code 0 with
                // FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its extras with the
                // newest message.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pIntent = PendingIntent.getActivity(this, 0, intentDash, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    pIntent = PendingIntent.getActivity(this, 0, intentDash, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // Channel ID 99999 must match the channel created below, or from API level O the
                // notification is not shown.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "99999")
                        .setSmallIcon(R.drawable.ic_stat_push)
                        .setContentTitle(strTitle)
                        .setContentText(getFormatedString(strBody))
                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                        .setAutoCancel(true)
                        .setContentIntent(pIntent);

                // Replaces the small icon set above: Lollipop and later use ic_notification_pro
                // tinted with the app colour, older levels use the app icon.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    notificationBuilder.setSmallIcon(R.drawable.ic_notification_pro);
                    notificationBuilder.setColor(getResources().getColor(R.color.app_color));
                } else {
                    notificationBuilder.setSmallIcon(R.drawable.app_icon);
                }

                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Created before each notify; creating a channel whose ID already exists keeps
                    // settings the user has changed, so repeating it on every message does not
                    // reset them.
                    NotificationChannel notificationChannel = new NotificationChannel("99999", "Default channel", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

            }
        }
    }


    /**
     * Builds a styled copy of msg. The helper lists give marker positions in the original text,
     * paired by list position; each run gets its span over the opening marker and the content,
     * then both markers are deleted, so the span shrinks to just the content. Because deletions
     * shift text left, each pass subtracts the markers already removed before the run. Positions
     * from the strikethrough helpers are rendered with UnderlineSpan.
     */
    SpannableStringBuilder getFormatedString(String msg) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(msg);
        try {


            List<Integer> startIndexesBold = ActivityComposeMessageSms.boldFindStartIndexes(msg);
            List<Integer> endIndexesBold = ActivityComposeMessageSms.boldFindEndStarIndexes(msg);

            List<Integer> startIndexesItalic = ActivityComposeMessageSms.italicFindStartIndexes(msg);
            List<Integer> endIndexesItalic = ActivityComposeMessageSms.italicFindEndStarIndexes(msg);

            List<Integer> startIndexesUnderline = ActivityComposeMessageSms.strikethroughFindStartIndexes(msg);
            List<Integer> endIndexesUnderline = ActivityComposeMessageSms.strikethroughFindEndStarIndexes(msg);

            // each styled run loses its two marker characters, so later indexes shift left
            int doubleDigitOffset = 0;
            // Only pairs with both a start and an end are styled: with three starts and two ends,
            // the third start is skipped by the check below.
            if (startIndexesBold.size() >= 1 && endIndexesBold.size() >= 1) {
                for (int start = 0; start < startIndexesBold.size(); start++) {
                    int boldStart = startIndexesBold.get(start);
                    if (start < endIndexesBold.size()) {
                        int boldEnd = endIndexesBold.get(start);
                        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD); //span that will make text bold
                        int spannableStringLength = spannableString.length();

                        // Worked case: markers at 2 and 5 around bc. The span covers 2 to 5;
                        // deleting index 2 moves bc to 2 and 3 and the closing marker to 4, and
                        // deleting 4 to 5 removes it, leaving the span on bc.
                        if (boldStart == 0) {
                            spannableString.setSpan(boldSpan, boldStart, boldEnd, 1);
                            spannableString.delete(boldStart, boldStart + 1);
                            spannableString.delete(boldEnd - 1, boldEnd);
                        } else {
                            // A second bold run at original 8 and 11 sits at 6 and 9 after the
                            // first run's two deletions, which is what subtracting the offset of 2
                            // gives.
                            spannableString.setSpan(boldSpan, boldStart - doubleDigitOffset, boldEnd - doubleDigitOffset, 1);
                            spannableString.delete(boldStart - doubleDigitOffset, boldStart - doubleDigitOffset + 1);
                            spannableString.delete(boldEnd - doubleDigitOffset - 1, boldEnd - doubleDigitOffset);

                        }
                        doubleDigitOffset = doubleDigitOffset + 2;
                    }
                }
            }

            // The italic and underline passes count only the markers already removed before each
            // run. All three passes use indexes from the original message.
            if (startIndexesItalic.size() >= 1 && endIndexesItalic.size() >= 1) {
                for (int start = 0; start < startIndexesItalic.size(); start++) {
                    int boldStart = startIndexesItalic.get(start);
                    if (start < endIndexesItalic.size()) {
                        int boldEnd = endIndexesItalic.get(start);
                        StyleSpan boldSpan = new StyleSpan(Typeface.ITALIC); //span that will make text italic
                        // Counts this pass's earlier runs plus bold markers lying before this run.
                        // Example: one bold pair at 1 and 4 and a first italic run at 7 and 10
                        // give an offset of 0 plus 2, so the span goes on 5 to 8 in the current
                        // text.
                        int italicOffset = 2 * start + markersBefore(startIndexesBold, endIndexesBold, boldStart);

                        if (boldStart == 0) {
                            spannableString.setSpan(boldSpan, boldStart, boldEnd, 1);
                            spannableString.delete(boldStart, boldStart + 1);
                            spannableString.delete(boldEnd - 1, boldEnd);
                        } else {
                            spannableString.setSpan(boldSpan, boldStart - italicOffset, boldEnd - italicOffset, 1);
                            spannableString.delete(boldStart - italicOffset, boldStart - italicOffset + 1);
                            spannableString.delete(boldEnd - italicOffset - 1, boldEnd - italicOffset);

                        }
                        doubleDigitOffset = doubleDigitOffset + 2;
                    }
                }
            }
            if (startIndexesUnderline.size() >= 1 && endIndexesUnderline.size() >= 1) {
                for (int start = 0; start < startIndexesUnderline.size(); start++) {
                    int boldStart = startIndexesUnderline.get(start);
                    if (start < endIndexesUnderline.size()) {
                        int boldEnd = endIndexesUnderline.get(start);
                        UnderlineSpan underlineSpan = new UnderlineSpan(); //span that will underline text
                        // Adds the bold and italic markers that lie before this run's start; one
                        // bold and one italic pair before it add 4, on top of 2 for each earlier
                        // underline run.
                        int underlineOffset = 2 * start + markersBefore(startIndexesBold, endIndexesBold, boldStart)
                                + markersBefore(startIndexesItalic, endIndexesItalic, boldStart);
                        if (boldStart == 0) {
                            spannableString.setSpan(underlineSpan, boldStart, boldEnd, 1);
                            spannableString.delete(boldStart, boldStart + 1);
                            spannableString.delete(boldEnd - 1, boldEnd);
                        } else {
                            spannableString.setSpan(underlineSpan, boldStart - underlineOffset, boldEnd - underlineOffset, 1);
                            spannableString.delete(boldStart - underlineOffset, boldStart - underlineOffset + 1);
                            spannableString.delete(boldEnd - underlineOffset - 1, boldEnd - underlineOffset);

                        }
                        doubleDigitOffset = doubleDigitOffset + 2;
                    }
                }
            }

            return spannableString;
        } catch (Exception ex) {
        }
        // Reached when a helper or an out-of-range span or delete throws; the text is returned
        // with whatever spans and deletions were applied before the failure.
        return spannableString;
    }

    /**
     * Counts marker characters before position among pairs that have both ends. For starts 1 and
     * 9, ends 4 and 12, and position 7, it returns 2, since 1 and 4 lie before 7 but 9 and 12 do
     * not.
     */
    private static int markersBefore(List<Integer> starts, List<Integer> ends, int position) {
        int count = 0;
        for (int i = 0; i < starts.size() && i < ends.size(); i++) {
            if (starts.get(i) < position) count++;
            if (ends.get(i) < position) count++;
        }
        return count;
    }


}
