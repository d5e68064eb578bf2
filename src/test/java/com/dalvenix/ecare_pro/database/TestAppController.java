package com.dalvenix.ecare_pro.database;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app under Robolectric (robolectric.properties), made afresh for each test. Robolectric
 * creates no content provider of the manifest, so this creates Firebase's and Picasso's, which
 * start FirebaseApp and give Picasso.get() its context on a device. ButterKnife blocks clicks until
 * a main-looper message allows them again, and a test that ends first drops that message: each
 * test starts with clicks allowed. After a test, the server's answers still on their way are
 * delivered to that test's screens, not to the next test's.
 */
public class TestAppController extends AppController implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // An answer delivered here may start another call: the test ends when a pause finds no call
        // running and no answer waiting.
        long end = System.nanoTime() + 10_000_000_000L;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while ((callsRunning() || !shadowOf(Looper.getMainLooper()).isIdle()) && System.nanoTime() < end);
    }

    /** OkHttp names a thread after the URL it is calling while the call runs. */
    private static boolean callsRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }
}
