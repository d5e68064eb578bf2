package com.dalvenix.ecare_pro.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers (the facade of the app's FileUtils.kt).
 */
public final class FIleUtilsKt {
    private FIleUtilsKt() {
    }

    /**
     * A copy, in the cache directory under its display name, of the content at URI. If the content
     * cannot be read, no partial copy is left: the returned file does not exist.
     */
    public static File fileFromContentUri(Context context, Uri uri) {
        String name = uri.getLastPathSegment() == null ? "attachment" : uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) name = cursor.getString(0);
        } catch (RuntimeException ignored) {
            // no name column: keep the path's last part
        }
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
        return file;
    }
}
