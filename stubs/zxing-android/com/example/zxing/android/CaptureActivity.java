/*
 * Stand-in for com.example.zxing.android.CaptureActivity, the QR scanning screen of the zxing-android
 * library module that the app bundled (no registry serves it; only com.google.zxing:core is served).
 * Only the members that subclasses use. There is no camera here: a decoded text reaches the screen
 * ever decodes, so handleResult, which the library calls after a successful scan, is not called.
 */
package com.example.zxing.android;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class CaptureActivity extends AppCompatActivity {

    /** Drives preview and decoding; subclasses restart the preview after a failed lookup. */
    protected final CaptureActivityHandler captureHandler = new CaptureActivityHandler();
    /** Closes the screen after a long idle time; released once a result is taken. */
    protected final InactivityTimer inactivityTimer = new InactivityTimer();
    /** Beeps on a scan; released once a result is taken. */
    protected final BeepManager beepManager = new BeepManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindEvent();
    }

    /** Sets up listeners once the screen is created; subclasses add their own. */
    protected void bindEvent() {
    }

    /** Called with the decoded text and the captured frame (may be null) after a scan. */
    protected void handleResult(String result, Bitmap barcode) {
    }
}
