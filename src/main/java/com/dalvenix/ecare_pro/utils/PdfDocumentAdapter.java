/*
 * Lets the system print service print a PDF file that already exists. onLayout reports a single
 * document of unknown page count. onWrite then copies the file's bytes unchanged to the print
 * destination, checking for cancellation between chunks. Layout must run before write, as the
 * print framework requires.
 */
package com.dalvenix.ecare_pro.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Hands an existing PDF file (by path) to the print service as one document. */
public class PdfDocumentAdapter extends PrintDocumentAdapter {
    private final Context context;
    private final String path;

    public PdfDocumentAdapter(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle extras) {
        // A cancelled layout must be reported through onLayoutCancelled, and it returns before any
        // document info is built.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        // Every job gets the fixed document name "file name". The second argument tells the print
        // service the layout changed only when the new attributes differ from the old ones.
        callback.onLayoutFinished(new PrintDocumentInfo.Builder("file name")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build(), !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {
        // Copies the file at path straight into the destination descriptor. A missing or
        // unreadable file throws and ends in onWriteFailed.
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
            byte[] buf = new byte[16384];
            // The loop stops either at end of file or as soon as cancellation is seen, so a
            // cancelled job may leave a partial copy behind.
            for (int n; (n = in.read(buf)) > 0 && !cancellationSignal.isCanceled(); ) {
                out.write(buf, 0, n);
            }
            if (cancellationSignal.isCanceled()) {
                callback.onWriteCancelled();
            } else {
                // Reports ALL_PAGES whatever page ranges were asked for, since the whole file is
                // always copied.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }
        } catch (Exception e) {
            // Any exception, including an I/O error mid-copy, is passed on with its message.
            callback.onWriteFailed(e.getMessage());
        }
    }
}
