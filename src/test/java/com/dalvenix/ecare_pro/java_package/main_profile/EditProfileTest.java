/*
 * Exercises the edit-profile screen under Robolectric and checks each change both on screen and in
 * what the server then returns. Each test signs in, opens the profile from the home footer, and
 * clicks done, which starts EditProfile. It then builds EditProfile from the intent the profile
 * fired and edits one thing: a username after its availability check, a mobile number confirmed
 * with the code from the SMS the server records, a Facebook link, or the photo. Changes are
 * committed by typing and pressing Enter, read back through the MyProfile request, and checked
 * against server state exposed by ProfileTest.held().
 */
package com.dalvenix.ecare_pro.java_package.main_profile;

import static com.dalvenix.ecare_pro.TestSupport.dialogWith;
import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.server;
import static com.dalvenix.ecare_pro.TestSupport.shows;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static com.dalvenix.ecare_pro.TestSupport.started;
import static com.dalvenix.ecare_pro.java_package.main_profile.ProfileTest.held;
import static com.dalvenix.ecare_pro.java_package.main_profile.ProfileTest.profile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.TestSupport;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Edit profile (username, mobile with its OTP, social link, photo), opened from the profile. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Before
    public void seed() {
        // Each test starts from the seeded data, so a change one test makes, such as taking the
        // username ravi.verma, cannot make another test's "free" name look taken.
        TestSupport.resetServer();
    }

    private static EditProfile edit(String user, Class<? extends Activity> profileType) {
        Activity profile = profile(signIn(user, user + "@123"), profileType).get();
        // Clicking done on a loaded profile starts the editor, and started(profile) returns that
        // intent so the editor can be built and set up from it.
        profile.findViewById(R.id.done).performClick();
        return Robolectric.buildActivity(EditProfile.class, started(profile)).setup().get();
    }

    /** Types TEXT in the box and presses Enter, as the keyboard would. */
    private static void enter(EditText box, String text) {
        box.setText(text);
        // Only a key-down event is dispatched. The editor's reaction to Enter is what runs the
        // check or save that each test then waits for.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static String myProfile(String id, String type) {
        // The user id and type go into the query; the tests use 102/3 for teacher1 and 501/1 for
        // student1. The raw JSON text is returned for contains() checks.
        return server("GET", "/api/user/MyProfile?SchCode=DEMO01&key=ecare-stub-key&UserID=" + id + "&UserType=" + type, null);
    }

    @Test
    public void aTakenUsernameIsRefusedAndAFreeOneIsSaved() {
        EditProfile edit = edit("teacher1", StaffProfile.class);
        edit.findViewById(R.id.edit_username).performClick();
        enter(edit.findViewById(R.id.user_name_edit), "teacher2");
        // A taken name produces the error message, and the confirm tick stays GONE, so the taken
        // name cannot be saved.
        idleUntil(() -> shows(edit, "Username already exist!!!"));
        assertEquals(View.GONE, edit.findViewById(R.id.edit_username_right).getVisibility());

        enter(edit.findViewById(R.id.user_name_edit), "ravi.verma");
        // Once the name is accepted the tick becomes visible, and only then is it clicked to save.
        idleUntil(() -> edit.findViewById(R.id.edit_username_right).isShown());
        edit.findViewById(R.id.edit_username_right).performClick();
        idleUntil(() -> shows(edit, "Username changed successfully"));
        assertTrue(myProfile("102", "3").contains("\"Username\":\"ravi.verma\""));
    }

    @Test
    public void aStudentChangesTheMobileWithTheOtpSentToIt() {
        EditProfile edit = edit("student1", Activity_MainProfile.class);
        edit.findViewById(R.id.edit_mob).performClick();
        // Typing a new number and pressing Enter makes the tick appear; clicking it sends the code
        // and opens the four-box dialog found through R.id.ed1.
        enter(edit.findViewById(R.id.user_name_edit2), "9811000999");
        idleUntil(() -> edit.findViewById(R.id.edit_mob_right).isShown());
        edit.findViewById(R.id.edit_mob_right).performClick();
        idleUntil(() -> dialogWith(R.id.ed1) != null);
        // The first outbox entry is the code SMS. Its text also serves as the failure message of
        // the next assertion, so a wrong recipient shows what was sent.
        String sms = held().getAsJsonArray("Outbox").get(0).getAsJsonObject().get("Msg").getAsString();
        assertTrue(sms, held().toString().contains("\"Mobile\":\"9811000999\""));
        // Removing every non-digit leaves the code, as long as the message holds no other digits;
        // a message whose only digits are 4821 gives "4821".
        String otp = sms.replaceAll("\\D", "");
        int[] boxes = {R.id.ed1, R.id.ed2, R.id.ed3, R.id.ed4};
        // Each digit goes into its own box: i = 0 puts otp.substring(0, 1) in ed1, and so on up to
        // ed4.
        for (int i = 0; i < 4; i++) {
            ((EditText) dialogWith(R.id.ed1).findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        }
        dialogWith(R.id.ed1).findViewById(R.id.rel_right).performClick();
        // The check uses endsWith because the mobile label can carry text in front of the number.
        idleUntil(() -> ((TextView) edit.findViewById(R.id.mobile)).getText().toString().endsWith("9811000999"));
        assertTrue(myProfile("501", "1").contains("\"Mobile\":\"9811000999\""));
    }

    @Test
    public void aTeacherSetsAFacebookLink() {
        EditProfile edit = edit("teacher1", StaffProfile.class);
        edit.findViewById(R.id.iv_edit_fb_url).performClick();
        enter(edit.findViewById(R.id.et_fb_url), "https://facebook.example/ravi");
        // The edit icon showing again marks the end of the save, so the server check that follows
        // sees the stored link.
        idleUntil(() -> edit.findViewById(R.id.iv_edit_fb_url).isShown());
        assertTrue(myProfile("102", "3").contains("\"Facebook\":\"https://facebook.example/ravi\""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNewPhotoIsUploadedForVerification() throws Exception {
        EditProfile edit = edit("teacher1", StaffProfile.class);
        edit.findViewById(R.id.iv_profile_pic_edit).performClick();
        // The click starts the image picker for a result; the intent is captured here so a result
        // can be delivered to it later.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 x 8 JPEG at quality 90 is enough for an upload whose size can be compared.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker's reply is simulated with RESULT_OK and the file's URI as data, which is the
        // shape the screen reads.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idleUntil(() -> edit.findViewById(R.id.tv_profile_status).isShown());
        assertEquals(edit.getString(R.string.pending), ((TextView) edit.findViewById(R.id.tv_profile_status)).getText().toString());
        // The upload is stored under the school code and user id 102 with a .jpeg name. Its Size
        // equals the temp file's length, so the bytes were sent as written.
        assertTrue(held().getAsJsonArray("Uploads").toString().contains("\"Path\":\"/Uploads/DEMO01/ProfileImg/102.jpeg\",\"Size\":" + photo.length()));
        // ProfileImg becomes 1, and the pending label above shows that the new photo awaits
        // verification.
        assertTrue(myProfile("102", "3").contains("\"ProfileImg\":1"));
    }
}
