package deviceinfo;

import android.content.Context;
import android.os.Build;

/** The build fingerprint reported with the device information ("brand/product/device:version/..."). */
public class FingerprintInfo {

    private FingerprintInfo() {
    }

    public static String getFingerprint(Context context) {
        String fingerprint = Build.FINGERPRINT;
        return fingerprint == null ? "" : fingerprint;
    }
}
