package com.dalvenix.ecare_pro.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes one photo with the camera app: takePhoto starts it, writing to a file in the app's
 * pictures folder; resultPhoto (from onActivityResult) keeps that file as the photo.
 */
public class MagicalTakePhoto {
    public static final int REQUEST_TAKE_PHOTO = 1313;
    private final Activity activity;
    private final int resizeTo;
    private File pending;
    private Uri photoUri;

    /** resizeTo: the largest side, in pixels, the caller wants to work with. */
    public MagicalTakePhoto(Activity activity, int resizeTo) {
        this.activity = activity;
        this.resizeTo = resizeTo;
    }

    /** Starts the camera; the picture goes to NAME.jpg in the folder DIR of the app's pictures. */
    public void takePhoto(String name, String dir) {
        File folder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), dir);
        folder.mkdirs();
        pending = new File(folder, name + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pending));
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void resultPhoto(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK && pending != null && pending.exists()) {
            photoUri = Uri.fromFile(pending);
        } else {
            photoUri = null;
        }
    }

    /** The photo taken, or null (getPath() then throws, as callers expect of a failed capture). */
    public Uri getPhotoUri() {
        return photoUri;
    }

    public int getResizeTo() {
        return resizeTo;
    }
}
