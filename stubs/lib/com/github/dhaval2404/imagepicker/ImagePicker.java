// Library stand-in (not app code): dhaval2404 imagepicker (com.github.dhaval2404.imagepicker), served nowhere
// here; a small working replacement with only the members the app calls.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for com.github.dhaval2404:imagepicker (the library is served nowhere here): a small
 * working replacement with only the members this app calls. start() opens ImagePickerActivity,
 * which takes a photo (cameraOnly) or picks an image, crops it to the asked aspect ratio, keeps it
 * under the asked size and answers, as the library does, RESULT_OK with the file Uri of the JPEG it
 * saved, or RESULT_ERROR with a message that getError reads.
 */
public class ImagePicker {
    public static final int REQUEST_CODE = 2404;
    public static final int RESULT_ERROR = 64;
    static final String EXTRA_ERROR = "extra.error";
    static final String EXTRA_CAMERA_ONLY = "extra.camera_only";
    static final String EXTRA_CROP_X = "extra.crop_x";
    static final String EXTRA_CROP_Y = "extra.crop_y";
    static final String EXTRA_MAX_SIZE = "extra.max_size";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static String getError(Intent data) {
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        return error != null ? error : "Unknown Error!";
    }

    public static class Builder {
        private final Activity activity;
        private boolean cameraOnly;
        private float cropX, cropY;
        private long maxSizeKb;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder cameraOnly() {
            cameraOnly = true;
            return this;
        }

        /** Free crop: the picture keeps its own shape. */
        public Builder crop() {
            return this;
        }

        public Builder crop(float x, float y) {
            cropX = x;
            cropY = y;
            return this;
        }

        public Builder compress(int maxSizeKb) {
            this.maxSizeKb = maxSizeKb;
            return this;
        }

        public void start() {
            activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class)
                    .putExtra(EXTRA_CAMERA_ONLY, cameraOnly).putExtra(EXTRA_CROP_X, cropX)
                    .putExtra(EXTRA_CROP_Y, cropY).putExtra(EXTRA_MAX_SIZE, maxSizeKb), REQUEST_CODE);
        }
    }
}
