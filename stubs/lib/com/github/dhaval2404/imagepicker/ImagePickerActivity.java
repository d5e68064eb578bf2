// Library stand-in (not app code): dhaval2404 imagepicker (com.github.dhaval2404.imagepicker), served nowhere
// here; a small working replacement with only the members the app calls.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Stand-in for the imagepicker library's picker screen (see ImagePicker): asks the camera or the
 * gallery for a picture, centre-crops it to the asked aspect ratio, lowers the JPEG quality until
 * it fits the asked size, saves it in the cache folder and returns its file Uri.
 */
public class ImagePickerActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent ask = getIntent().getBooleanExtra(ImagePicker.EXTRA_CAMERA_ONLY, false)
                    ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            try {
                startActivityForResult(ask, PICK);
            } catch (Exception e) {
                fail(e);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            Bitmap picture;
            if (data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    picture = BitmapFactory.decodeStream(in);
                }
            } else {
                picture = (Bitmap) data.getExtras().get("data");
            }
            if (picture == null) {
                throw new IllegalArgumentException("Failed to read the image");
            }
            float x = getIntent().getFloatExtra(ImagePicker.EXTRA_CROP_X, 0);
            float y = getIntent().getFloatExtra(ImagePicker.EXTRA_CROP_Y, 0);
            if (x > 0 && y > 0) {
                int w = picture.getWidth(), h = picture.getHeight();
                int cw = Math.min(w, Math.round(h * x / y)), ch = Math.min(h, Math.round(w * y / x));
                picture = Bitmap.createBitmap(picture, (w - cw) / 2, (h - ch) / 2, cw, ch);
            }
            long maxBytes = getIntent().getLongExtra(ImagePicker.EXTRA_MAX_SIZE, 0) * 1024;
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            int quality = 100;
            do {
                jpeg.reset();
                picture.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
                quality -= 10;
            } while (maxBytes > 0 && jpeg.size() > maxBytes && quality > 0);
            File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                jpeg.writeTo(out);
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            finish();
        } catch (Exception e) {
            fail(e);
        }
    }

    private void fail(Exception e) {
        setResult(ImagePicker.RESULT_ERROR, new Intent().putExtra(ImagePicker.EXTRA_ERROR, String.valueOf(e.getMessage())));
        finish();
    }
}
