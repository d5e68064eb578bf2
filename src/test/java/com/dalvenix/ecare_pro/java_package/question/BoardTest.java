/*
 * Exercises the Q&A board, a question's detail, asking with a picture and the thoughts feed under
 * Robolectric. board and feed open their screens from home through IntentCalling and wait for a
 * known row count, while open checks that the activity just started is the expected class before
 * building it. row lays a RecyclerView out so that its view holders exist, which the taps on likes
 * and menus need. Pictures serves one image file through a content URI in place of the system
 * picker. Each test checks its outcome with direct server queries as well as on screen.
 */
package com.dalvenix.ecare_pro.java_package.question;

import static com.dalvenix.ecare_pro.TestSupport.dialog;
import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.server;
import static com.dalvenix.ecare_pro.TestSupport.shows;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.IntentCalling;
import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.TestSupport;
import com.dalvenix.ecare_pro.java_package.LikeList;
import com.dalvenix.ecare_pro.java_package.thought.Activity_All_Thought;
import com.dalvenix.ecare_pro.java_package.thought.Activity_Post_Thought;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;

/** The Q&A board, a question's detail, asking with a picture, posting and liking thoughts. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    /**
     * Query prefix for the direct server calls; each assertion appends user and paging parameters
     * after it.
     */
    private static final String K = "SchCode=DEMO01&key=ecare-stub-key";

    @Before
    public void seed() {
        TestSupport.resetServer();
    }

    /** A gallery standing in for the system picker: every picture is the one file it was given. */
    public static class Pictures extends ContentProvider {
        /**
         * The picture test assigns this before the provider is registered; query and openFile both
         * read it, so it has to be set first.
         */
        static File picture;
        @Override public boolean onCreate() { return true; }
        /**
         * Returns one row whatever the URI, with only a display name column.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_display_name"});   // as the photo picker: no file path
            c.addRow(new Object[]{picture.getName()});
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Hands out a read-only descriptor to the one file for every URI.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static int rows(RecyclerView list) {
        // Reports 0 until an adapter is set, so polls can call it before loading finishes.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring with an exact 1000 width and up to 9000 height lays out enough rows to bind
        // them; a position left unbound gives null and the itemView access throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Takes the intent the last tap started from `from` and fails unless it targets the
        // expected class.
        Intent intent = TestSupport.started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static RecyclerView board(MainActivity home, int count) {
        IntentCalling.getInstanceIntentCalling().callQuestion(home);
        QuestionnaireActivity board = open(home, QuestionnaireActivity.class);
        RecyclerView list = board.findViewById(R.id.rv_records);
        // Blocks until the board shows the number of questions the caller expects for that user.
        idleUntil(() -> rows(list) == count);
        return list;
    }

    private static RecyclerView feed(MainActivity home) {
        IntentCalling.getInstanceIntentCalling().callThought(home);
        Activity_All_Thought feed = open(home, Activity_All_Thought.class);
        RecyclerView list = feed.findViewById(R.id.rv_records);
        // The seed gives the feed two thoughts.
        idleUntil(() -> rows(list) == 2);
        return list;
    }

    @Test
    public void boardLikesReportsAnothersAndDeletesMine() {
        // The row order is newest first, as the trailing note lists, so row 3 is Q1 and row 0 is
        // Q4.
        RecyclerView list = board(signIn("teacher1", "teacher1@123"), 4);   // newest first: Q4 (pending), Q3 (mine), Q2, Q1
        Activity screen = (Activity) list.getContext();
        assertTrue(shows(row(list, 0), "Pending"));
        // Liking Q1 raises its count from 1 to 2, and the server records the like for UserID 102.
        row(list, 3).findViewById(R.id.like_hover).performClick();
        idleUntil(() -> shows(row(list, 3), "2 Likes"));
        assertTrue(server("GET", "/api/question/lst?" + K + "&UserID=102&UserType=3&all=1&pg=1", null).contains("\"QID\":1,\"QType\":1,\"Que\":\"When does the winter break start?\",\"QueImg\":\"\",\"IsILike\":1,\"Likes\":2"));

        screen.findViewById(R.id.tv_action1).performClick();
        // The user's own questions list shows only Q3.
        MyQuestionActivity mine = open(screen, MyQuestionActivity.class);
        idleUntil(() -> rows(mine.findViewById(R.id.rl_my_question)) == 1);
        assertTrue(shows(mine, "Can we move the PTM to Friday?"));

        // Reporting runs through dialog steps in turn: the row menu, report, a reason, continue,
        // free text, submit.
        row(list, 0).findViewById(R.id.rel2).performClick();                 // someone else's: report
        dialog().findViewById(R.id.rel_report).performClick();
        dialog().findViewById(R.id.text_d).performClick();                    // spam
        dialog().findViewById(R.id.rel_right).performClick();
        ((EditText) dialog().findViewById(R.id.et_reason)).setText("An advert");
        dialog().findViewById(R.id.rel_right2).performClick();
        // The reported question leaves the list (4 to 3 rows) and a thank-you dialog appears.
        idleUntil(() -> rows(list) == 3 && dialog() != null && shows(dialog().getWindow().getDecorView(), "Thank you"));

        // Q4 is gone, so row 0 is now Q3, the user's own, and its menu offers delete.
        row(list, 0).findViewById(R.id.rel2).performClick();                 // mine: delete
        dialog().findViewById(R.id.rel_usernameof).performClick();
        idleUntil(() -> rows(list) == 2);
        String left = server("GET", "/api/question/lst?" + K + "&UserID=102&UserType=3&all=1&pg=1", null);
        // The server list now holds neither the deleted question nor the reported one.
        assertFalse(left, left.contains("PTM") || left.contains("cheap phones"));
    }

    @Test
    public void detailTakesMyAnswerALikeAndDeletesTheAnswer() {
        RecyclerView list = board(signIn("teacher1", "teacher1@123"), 4);
        row(list, 3).findViewById(R.id.rel_answer).performClick();
        // The answer button of row 3 opens Q1's detail, which starts with one answer.
        Question q = open((Activity) list.getContext(), Question.class);
        idleUntil(() -> rows(q.findViewById(R.id.recycler_view)) == 1 && shows(q, "On the 23rd of December."));
        ((EditText) q.findViewById(R.id.et1)).setText("After the exams");
        q.findViewById(R.id.post_answer2).performClick();
        // Posting shows the new answer and the count goes from 1 to 2 answers.
        idleUntil(() -> q.findViewById(R.id.rel_answer_hide).isShown() && shows(q, "After the exams") && shows(q, "2 Answers"));
        q.findViewById(R.id.like_hover).performClick();
        idleUntil(() -> shows(q, "2 Likes"));

        q.findViewById(R.id.rel2_answer).performClick();
        dialog().findViewById(R.id.rel_usernameof).performClick();
        // Deleting the answer takes the count back to 1 while the question's 2 likes remain, as
        // the server reply below shows.
        idleUntil(() -> q.findViewById(R.id.rel_recycler2).isShown() && shows(q, "1 Answer"));
        String now = server("GET", "/api/question/QAnslst?" + K + "&qid=1&UserId=102&UserType=3", null);
        assertFalse(now, now.contains("After the exams"));
        assertTrue(now, now.contains("\"IsILike\":1,\"Likes\":2"));
    }

    @Test
    public void askWithAPictureAfterAShortOneIsRefused() throws Exception {
        RecyclerView list = board(signIn("parent1", "parent1@123"), 3);
        Activity boardScreen = (Activity) list.getContext();
        boardScreen.findViewById(R.id.tv_action2).performClick();
        UploadQuestion ask = open(boardScreen, UploadQuestion.class);
        ((EditText) ask.findViewById(R.id.enter_thought)).setText("Why?");
        // A question this short is refused: the screen stays open.
        ask.findViewById(R.id.done).performClick();
        TestSupport.settle();
        assertFalse(ask.isFinishing());

        Pictures.picture = File.createTempFile("fair", ".jpg");
        // A 4 by 4 JPEG gives the provider a real image to serve.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", Pictures.picture);
        Robolectric.setupContentProvider(Pictures.class, "discboard.pictures");
        // Camera permission is granted so the upload tap goes on to start the pick for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ask.findViewById(R.id.upload_img).performClick();
        Intent pick = shadowOf(ask).getNextStartedActivityForResult().intent;
        // Returns a content URI from the provider as the picked picture; the cross icon shows once
        // it is attached.
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://discboard.pictures/1")));
        assertTrue(ask.findViewById(R.id.iv_cross).isShown());
        TestSupport.settle();
        ((EditText) ask.findViewById(R.id.enter_thought)).setText("What is the science fair theme?");
        ask.findViewById(R.id.done).performClick();
        idleUntil(ask::isFinishing);
        // An accepted question closes the screen with this toast and waits for verification.
        assertEquals("Thanks for your submission. Your question will be added after verification", ShadowToast.getTextOfLatestToast());
        String mine = server("GET", "/api/question/lst?" + K + "&UserID=201&UserType=2&all=0&pg=1", null);
        // The server stores it under UserID 201 as type 2 with an uploaded image path and
        // IsVerified 0, and the refused text was never sent.
        assertTrue(mine, mine.contains("\"QType\":2,\"Que\":\"What is the science fair theme?\",\"QueImg\":\"/Question/2012")
                && mine.contains("\"IsVerified\":0") && !mine.contains("Why?"));
    }

    @Test
    public void postAThoughtWithoutAnAuthor() {
        RecyclerView list = feed(signIn("parent1", "parent1@123"));
        Activity feedScreen = (Activity) list.getContext();
        feedScreen.findViewById(R.id.tv_action1).performClick();
        Activity_Post_Thought post = open(feedScreen, Activity_Post_Thought.class);
        ((EditText) post.findViewById(R.id.enter_thought)).setText("Hi");
        // Too short: the post screen stays open.
        post.findViewById(R.id.done).performClick();
        TestSupport.settle();
        assertFalse(post.isFinishing());
        ((EditText) post.findViewById(R.id.enter_thought)).setText("Be kind, always.");
        post.findViewById(R.id.done).performClick();
        idleUntil(post::isFinishing);
        String mine = server("GET", "/api/Thoughts/lst?" + K + "&UserID=201&UserType=2&pg=1", null);
        // With no author given, the thought is saved as Anonymous and unverified.
        assertTrue(mine, mine.contains("\"Author\":\"Anonymous\",\"Quotation\":\"Be kind, always.\",\"IsVerified\":\"0\""));
        // Another parent, UserID 202, does not see the unverified thought.
        assertFalse(server("GET", "/api/Thoughts/lst?" + K + "&UserID=202&UserType=2&pg=1", null).contains("Be kind"));
    }

    @Test
    public void likeAThoughtSeeWhoLikedItAndUnlike() {
        RecyclerView list = feed(signIn("teacher1", "teacher1@123"));
        // Liking the first thought takes it to 1 like.
        row(list, 0).findViewById(R.id.like).performClick();
        idleUntil(() -> shows(row(list, 0), "1 Like"));
        // The like count opens the list of who liked it, which names Ravi Verma.
        row(list, 0).findViewById(R.id.total_like2).performClick();
        LikeList who = open((Activity) list.getContext(), LikeList.class);
        idleUntil(() -> shows(who, "Ravi Verma"));
        // like2 takes the like back; the plain like button showing again marks that state.
        row(list, 0).findViewById(R.id.like2).performClick();
        idleUntil(() -> row(list, 0).findViewById(R.id.like).isShown());
        // After the unlike the server's liker list for thought 2 is empty.
        assertTrue(server("GET", "/api/like/LikedBy?" + K + "&Type=Thought&ID=2", null).contains("\"tArrayList\":[]"));
    }
}
