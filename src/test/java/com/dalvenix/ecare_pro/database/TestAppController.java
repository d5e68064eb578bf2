package com.dalvenix.ecare_pro.database;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app under Robolectric (robolectric.properties), made afresh for each test. Robolectric
 * creates no content provider of the manifest, so this creates Picasso's, which gives
 * Picasso.get() its context on a device. ButterKnife blocks clicks until a main-looper message
 * allows them again, and a test that ends first drops that message: each test starts with
 * clicks allowed.
 */
public class TestAppController extends AppController {

    @Override
    public void onCreate() {
        super.onCreate();
        Robolectric.setupContentProvider(PicassoProvider.class);
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
