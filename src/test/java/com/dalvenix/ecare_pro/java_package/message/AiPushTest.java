/*
 * Tests face-based recipient selection in the AI compose screen, a photo reply in a conversation,
 * and how push messages become notifications. The camera and gallery are simulated: takePhoto()
 * writes the two-colour image from photo() where the capture intent asked, and gallery picks
 * receive a file URI. The message service's onMessageReceived is called directly, and push()
 * returns the notification it posts. Server queries confirm delivered messages, and the
 * notification's saved intent shows which screen a tap would open, along with its extras.
 */
package com.dalvenix.ecare_pro.java_package.message;

import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.server;
import static com.dalvenix.ecare_pro.TestSupport.shows;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static com.dalvenix.ecare_pro.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.TestSupport;
import com.dalvenix.ecare_pro.java_package.AI_Message.ActivityComposeMessageAI;
import com.dalvenix.ecare_pro.java_package.fcm.MyFirebaseMessagingService;
import com.dalvenix.ecare_pro.java_package.fcm.model.ModelNotificationBody;
import com.dalvenix.ecare_pro.java_package.splash.Activity_Splash;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** A class photo's faces become recipients of a message; a push becomes a notification opening its module. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiPushTest {

    @Before
    public void seed() {
        TestSupport.resetServer();
    }

    /** Teacher1's AI compose screen, camera and storage allowed, with the camera started. */
    private static ActivityComposeMessageAI cameraStarted() {
        // Signing in first sets the teacher session the compose screen uses as sender (102, type 3
        // in the server checks).
        signIn("teacher1", "teacher1@123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The external storage directory is created in advance so files the screen puts under it
        // have a parent directory.
        android.os.Environment.getExternalStorageDirectory().mkdirs();
        ActivityComposeMessageAI screen = Robolectric.buildActivity(ActivityComposeMessageAI.class).setup().get();
        // Clicking the camera control starts the capture for a result; takePhoto() or the gallery
        // test answers it later.
        screen.findViewById(R.id.ctv_camera).performClick();
        return screen;
    }

    @Test
    public void theFacesFoundInAClassPhotoReceiveTheMessage() throws Exception {
        ActivityComposeMessageAI screen = cameraStarted();
        takePhoto(screen);   // two pupils, one in Aarav's colour (red) and one in Diya's (blue)

        RecyclerView chips = screen.findViewById(R.id.c_rv_main);
        // Two faces in the photo give two recipient chips.
        idleUntil(() -> chips.getAdapter() != null && chips.getAdapter().getItemCount() == 2);
        assertTrue(shows(screen, "Aarav Kumar"));
        assertTrue(shows(screen, "Diya Mehta"));
        ((EditText) screen.findViewById(R.id.et_subject)).setText("Science fair");
        ((EditText) screen.findViewById(R.id.et_reply)).setText("Your children won the science fair.");
        // Posting finishes the screen once the message is sent; each parent, 201 and 202, then
        // finds it among messages from sender 102.
        screen.findViewById(R.id.iv_post_reply2).performClick();
        idleUntil(screen::isFinishing);
        for (String parent : new String[]{"201", "202"}) {
            assertTrue(server("GET", "/api/Message/SenderMessages?SchCode=DEMO01&key=ecare-stub-key&SenderID=102&SenderType=3&UserID="
                    + parent + "&UserType=2", null).contains("Science fair"));
        }
    }

    @Test
    public void recipientsPickedByHandGoBackToTheAiScreen() {
        signIn("teacher1", "teacher1@123");
        ActivityComposeMessageAI screen = Robolectric.buildActivity(ActivityComposeMessageAI.class).setup().get();
        screen.findViewById(R.id.ctv_add_recipients).performClick();
        // The recipient chooser is a PopupWindow rather than an activity, so it is fetched as the
        // application's latest popup.
        PopupWindow recipients = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        recipients.getContentView().findViewById(R.id.tv_Cancel).performClick();
        // Cancel closes only the popup and returns to the AI screen, which keeps running.
        assertFalse(recipients.isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aClassPhotoFromTheGalleryFindsTheFacesToo() throws Exception {
        ActivityComposeMessageAI screen = cameraStarted();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The capture request from cameraStarted() is answered as cancelled first. This consumes
        // it, so the next started request is the gallery pick.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_CANCELED, null);   // the capture given up
        screen.findViewById(R.id.ctv_browse_photo).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = new File(screen.getCacheDir(), "class.jpg");
        try (FileOutputStream file = new FileOutputStream(picked)) {
            photo().compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        // The gallery result carries the picked file's URI as data, unlike the camera result,
        // which carries no data.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        RecyclerView chips = screen.findViewById(R.id.c_rv_main);
        idleUntil(() -> chips.getAdapter() != null && chips.getAdapter().getItemCount() == 2);
        assertTrue(shows(screen, "Aarav Kumar") && shows(screen, "Diya Mehta"));
    }

    /** A 200 x 100 photo of two pupils: red on the left, blue on the right. */
    static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        // The whole canvas is first filled red; clipping to x 100 to 200 then limits the blue fill
        // to the right half, leaving two 100 x 100 blocks.
        canvas.drawColor(Color.rgb(0xD0, 0x20, 0x20));
        canvas.clipRect(100, 0, 200, 100);
        canvas.drawColor(Color.rgb(0x20, 0x40, 0xD0));
        return photo;
    }

    /** Answers the camera the screen started with that photo. */
    static void takePhoto(Activity screen) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The capture intent names the file to write through EXTRA_OUTPUT, and the JPEG is written
        // to that path.
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            photo().compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        // The result carries no data, so the screen must read the photo from the file it asked the
        // camera to write.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void aTeacherRepliesToAThreadWithAPhoto() throws Exception {
        signIn("teacher1", "teacher1@123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opens the thread of message 3 from sender 201, type 2, which already has one bubble.
        Intent open = new Intent().putExtra("SenderID", 201).putExtra("SenderType", 2).putExtra("MsgId", 3);
        ActivityConversation thread = Robolectric.buildActivity(ActivityConversation.class, open).setup().get();
        RecyclerView bubbles = thread.findViewById(R.id.rv_Conversation);
        idleUntil(() -> bubbles.getAdapter() != null && bubbles.getAdapter().getItemCount() == 1);
        thread.findViewById(R.id.ctv_camera).performClick();
        takePhoto(thread);
        // The photo has been processed once GenericCompose's static BYTE_ARRAY is set; only then
        // is the reply posted.
        idleUntil(() -> com.dalvenix.ecare_pro.java_package.message.compose.GenericCompose.BYTE_ARRAY != null);
        thread.findViewById(R.id.iv_post_reply2).performClick();
        idleUntil(() -> bubbles.getAdapter().getItemCount() == 2);
        // The reply is stored as MsgType 2 with an empty body and the uploaded file path.
        assertTrue(server("GET", "/api/Message/SentMsgDTL?SchCode=DEMO01&key=ecare-stub-key&MsgID=3&UserID=201&UserType=2", null)
                .contains("\"MsgType\":2,\"Body\":\"\",\"FilePath\":\"/Message/3/r2.jpg\""));
    }

    static Notification push(String moduleId, String userId) {
        Bundle b = new Bundle();
        // The bundle is built in the RemoteMessage data layout, carrying the title, the body and
        // the app fields ModuleID, SchCode, UserID and UserType.
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.title", "New message");
        b.putString("gcm.n.body", "*PTM* on Saturday");
        b.putString("ModuleID", moduleId);
        b.putString("SchCode", "DEMO01");
        b.putString("UserID", userId);
        b.putString("UserType", "2");
        // A newly created service receives the message directly, so no messaging connection is
        // involved.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(b));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns the notification posted under the service's fixed NOTIFICATION_ID.
        return shadowOf(nm).getNotification(MyFirebaseMessagingService.NOTIFICATION_ID);
    }

    @Test
    public void aMessagePushForTheUserOpensMessages() {
        signIn("parent1", "parent1@123");
        Notification n = push("16", "201");
        assertEquals("New message", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The asterisks around PTM in the pushed body are removed in the notification text.
        assertEquals("PTM on Saturday", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The pending intent's saved intent shows what a tap would open: the messages screen,
        // flagged pushnotification "yes", with the push data under FCM_DATA.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MessageActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("yes", tap.getStringExtra("pushnotification"));
        assertEquals("16", ((ModelNotificationBody) tap.getSerializableExtra("FCM_DATA")).getModuleID());
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, tap).setup().get();
        idleUntil(() -> shows(messages, "Ravi Verma"));
    }

    @Test
    public void aPushForAnotherUserOpensTheSplashWhichGoesHome() {
        signIn("parent1", "parent1@123");
        // User 202 is not the signed-in user 201, so the tap opens the splash screen instead of
        // the messages screen.
        Intent tap = shadowOf(push("16", "202").contentIntent).getSavedIntent();
        assertEquals(Activity_Splash.class.getName(), tap.getComponent().getClassName());
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class, tap).setup().get();
        Intent next = started(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("yes", next.getStringExtra("pushnotification"));
        // The splash passes the push flag on to the home screen it starts, then finishes.
        assertTrue(splash.isFinishing());
    }
}
