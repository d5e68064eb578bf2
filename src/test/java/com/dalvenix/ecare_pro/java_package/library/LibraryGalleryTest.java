/*
 * Covers the library and gallery screens as a signed-in teacher, against the stub server reset
 * before each test. library() and gallery() sign in and open the screen through IntentCalling.
 * open checks the started class, count and row read recycler lists, and search types a query and
 * sends Enter. The tests walk the library home tabs, book search with and without a match, a
 * book's details, paged photo and video album lists loaded by pulling up, an album grid into a
 * full-screen pager with like and favourite, and gallery search.
 */
package com.dalvenix.ecare_pro.java_package.library;

import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.server;
import static com.dalvenix.ecare_pro.TestSupport.shows;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static com.dalvenix.ecare_pro.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvenix.ecare_pro.IntentCalling;
import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.TestSupport;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.gallery.Activity_Gallery;
import com.dalvenix.ecare_pro.java_package.gallery.album.Activity_Album;
import com.dalvenix.ecare_pro.java_package.gallery.full_screen.Activity_FullScreen;
import com.dalvenix.ecare_pro.java_package.gallery.photo_video.Activity_PhotoVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Library home, search and a book; gallery albums (paged), an album, full screen, search. */
@RunWith(RobolectricTestRunner.class)
public class LibraryGalleryTest {

    @Before
    public void seed() {
        TestSupport.resetServer();
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static int count(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        // A missing adapter returns -1 rather than 0, which tells "not loaded" apart from "loaded
        // but empty". Waits for a count of 0 therefore only pass once an empty result has really
        // arrived.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        // Rows are bound only after measure and layout, so the list is laid out 1000 wide and up
        // to 5000 tall before the view holder lookup.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ActivityLibrary library() {
        MainActivity home = signIn("teacher1", "teacher1@123");
        IntentCalling.getInstanceIntentCalling().callLibrary(home);
        ActivityLibrary library = open(home, ActivityLibrary.class);
        // Every library test starts from a home screen already showing its four latest books.
        idleUntil(() -> count(library, R.id.rv_school_library) == 4);
        return library;
    }

    private static void search(Activity a, String text) {
        EditText bar = a.findViewById(R.id.et_sg_searchbar);
        bar.setText(text);
        // Only a key-down Enter is sent; no key-up follows.
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void libraryHomeLatestBooksAndMyIssuedBooks() {
        ActivityLibrary library = library();
        assertTrue(shows(row(library, R.id.rv_school_library, 0), "Oxford Student Atlas"));
        assertEquals(View.VISIBLE, library.findViewById(R.id.speedDial).getVisibility());
        // The my-account tab reuses the same list for issued books. The new count of 2 is asserted
        // without waiting, so the switch must happen during the click itself.
        library.findViewById(R.id.ctv_my_account).performClick();
        assertEquals(2, count(library, R.id.rv_school_library));
        assertTrue(shows(row(library, R.id.rv_school_library, 0), "Returned"));
        assertTrue(shows(row(library, R.id.rv_school_library, 1), "A Tale of Two Cities"));
        library.findViewById(R.id.rl_mega_ebook).performClick();
        // The e-book tab reveals its web view.
        assertEquals(View.VISIBLE, library.findViewById(R.id.wv_mega_ebook).getVisibility());
    }

    @Test
    public void searchBooksAndNoMatch() {
        ActivityLibrary library = library();
        library.findViewById(R.id.iv_searchicon).performClick();
        ActivitySearchLibrary search = open(library, ActivitySearchLibrary.class);
        search(search, "dickens");
        idleUntil(() -> count(search, R.id.rv_sg_items) == 1);
        assertTrue(shows(row(search, R.id.rv_sg_items, 0), "A Tale of Two Cities"));
        assertEquals(View.GONE, search.findViewById(R.id.iv_sg_no_record).getVisibility());
        search(search, "astronomy");
        // The second search replaces the results with an empty list; the adapter is still present,
        // so the count reads 0, not -1.
        idleUntil(() -> count(search, R.id.rv_sg_items) == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_sg_no_record).getVisibility());
    }

    @Test
    public void aBooksDetails() {
        ActivityLibrary library = library();
        // The third latest book opens its detail screen.
        row(library, R.id.rv_school_library, 2).performClick();
        ActivityELibrary book = open(library, ActivityELibrary.class);
        idleUntil(() -> ((TextView) book.findViewById(R.id.tv_book_title)).getText().toString().equals("Mathematics for Class V"));
        assertEquals("ACC-0002", ((TextView) book.findViewById(R.id.tv_accession_no)).getText().toString());
        assertEquals("Rack 1, Shelf A", ((TextView) book.findViewById(R.id.tv_storage_hint)).getText().toString());
        // The issuable flag is shown as the app's localized "yes" string.
        assertEquals(book.getString(R.string.yes), ((TextView) book.findViewById(R.id.tv_issuable)).getText().toString());
    }

    private static Activity_Gallery gallery() {
        MainActivity home = signIn("teacher1", "teacher1@123");
        IntentCalling.getInstanceIntentCalling().callActivityGallery(home);
        return open(home, Activity_Gallery.class);
    }

    @Test
    public void photoAndVideoAlbumsPaged() {
        Activity_Gallery gallery = gallery();
        gallery.findViewById(R.id.tv_photos).performClick();
        Activity_PhotoVideo photos = open(gallery, Activity_PhotoVideo.class);
        idleUntil(() -> count(photos, R.id.rv_gallery) == 4);
        assertTrue(shows(row(photos, R.id.rv_gallery, 0), "Annual Day 2026"));
        TestSupport.touch(photos.findViewById(R.id.swipyrefreshlayout), 50, 400, 20);   // pull up at the end: next page
        // The pull-up loads the next page and appends a fifth album after the first four.
        idleUntil(() -> count(photos, R.id.rv_gallery) == 5);
        assertTrue(shows(row(photos, R.id.rv_gallery, 4), "Van Mahotsav"));
        TestSupport.touch(photos.findViewById(R.id.swipyrefreshlayout), 50, 400, 20);   // past the last page
        // A pull past the last page shows the end-of-list message instead of adding rows.
        idleUntil(() -> shows(photos, "No more Item"));

        gallery.findViewById(R.id.tv_videos).performClick();
        // Videos open the same photo-video screen class as photos, now listing two video albums.
        Activity_PhotoVideo videos = open(gallery, Activity_PhotoVideo.class);
        idleUntil(() -> count(videos, R.id.rv_gallery) == 2);
        // Either the screen's header text or the second video row's title is accepted.
        assertTrue(shows(videos, "Video Album") || shows(row(videos, R.id.rv_gallery, 1), "Science Fair Walkthrough"));
    }

    @Test
    public void albumGridFullScreenLikeAndGallerySearch() {
        Activity_Gallery gallery = gallery();
        gallery.findViewById(R.id.tv_photos).performClick();
        Activity_PhotoVideo photos = open(gallery, Activity_PhotoVideo.class);
        idleUntil(() -> count(photos, R.id.rv_gallery) == 4);
        row(photos, R.id.rv_gallery, 0).findViewById(R.id.rl_photo).performClick();
        Activity_Album album = open(photos, Activity_Album.class);
        idleUntil(() -> count(album, R.id.rv_album) == 8);
        // The caption reports 10 photos while the grid holds 8 loaded items.
        assertTrue(shows(album, "Annual Day 2026") && shows(album, "10 Photos"));

        TestSupport.tapRow(album.findViewById(R.id.rv_album), 0);
        Activity_FullScreen full = open(album, Activity_FullScreen.class);
        // The full-screen pager has one page for each of the 8 grid items.
        assertEquals(8, ((ViewPager) full.findViewById(R.id.vp_full_screen)).getAdapter().getCount());
        TextView like = full.findViewById(R.id.tv_fs_like);
        assertEquals("Like (2)", like.getText().toString());
        like.performClick();
        // Liking changes the label from Like to Liked and raises the count from 2 to 3 once the
        // server answers.
        idleUntil(() -> like.getText().toString().equals("Liked (3)"));
        full.findViewById(R.id.tv_fs_favourite).performClick();
        idleUntil(() -> shows(full, "Favourite"));
        // This query (S_MdlID=3, AlID=0, user 102) returns the teacher's favourites. The photo
        // just liked and favourited must appear as module 1, id 1, with IslLike set.
        String favourites = server("GET", "/api/Gallery/Album?SchCode=DEMO01&key=ecare-stub-key&S_MdlID=3&AlID=0&UserID=102&UserType=3&pg=1", null);
        assertTrue(favourites, favourites.contains("{\"S_MdlID\":1,\"ID\":1,") && favourites.contains("\"IslLike\":true"));

        EditText bar = gallery.findViewById(R.id.et_sg_searchbar);
        bar.setText("science");
        // Gallery search is sent as an IME search action, unlike the library search, which uses
        // the Enter key.
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> count(gallery, R.id.rv_sg_items) == 2);
        row(gallery, R.id.rv_sg_items, 1).findViewById(R.id.rl_photo).performClick();
        Intent videoAlbum = started(gallery);
        assertEquals(Activity_Album.class.getName(), videoAlbum.getComponent().getClassName());
        // The started album intent carries module id 2 from the tapped result and the app user's
        // id.
        assertEquals(2, videoAlbum.getIntExtra("s_MdlId", 0));
        assertEquals(ConstantsResUserVar.USER_ID_APP_USER, videoAlbum.getStringExtra("userID"));
        bar.setText("picnic");
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> count(gallery, R.id.rv_sg_items) == 0);
        // A search with no match shows the no-record image.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.iv_sg_no_record).getVisibility());
    }
}
