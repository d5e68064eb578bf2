package com.dalvenix.ecare_pro.java_package.library.isbnScanner;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

/**
 * Asks the user to confirm the device credential (PIN, pattern, fingerprint) before the ISBN
 * scanner opens. A device without a screen lock has nothing to confirm and passes.
 */
public class LocalAuthHelper {
    public static final int REQUEST_CODE = 4410;

    public interface LocalAuthListener {
        void success(String msg);

        void error(String msg);
    }

    private final Activity activity;
    private final LocalAuthListener listener;

    public LocalAuthHelper(Activity activity, LocalAuthListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void startAuth() {
        KeyguardManager keyguard = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        Intent intent = keyguard == null || !keyguard.isDeviceSecure() ? null
                : keyguard.createConfirmDeviceCredentialIntent("e-Library", "Confirm it is you to scan books");
        if (intent == null) listener.success("No screen lock");
        else activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** The answer of the credential screen, passed on from the activity's onActivityResult. */
    public void setResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) return;
        if (resultCode == Activity.RESULT_OK) listener.success("Authenticated");
        else listener.error("Authentication failed");
    }
}
