package avatar;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Checks the license of the face-effect (SenseTime) SDK before a camera or edit page uses it. The
 * SDK's native authenticator must confirm the license file shipped in the assets; it does not load
 * on this host, so the license is never confirmed there and pages show their license warning.
 */
public class LicenseChecker {
    static final String LICENSE_ASSET = "SenseME.lic";
    /** The SDK's native authenticator is not part of this build. */
    private static final boolean AUTHENTICATOR_AVAILABLE = false;

    private static Boolean licensed;

    private LicenseChecker() {
    }

    /** True once the SDK has confirmed the license file of the assets. */
    public static synchronized boolean checkLicense(Context context) {
        if (licensed == null) {
            // Without the SDK's authenticator in this build a present license file cannot be
            // confirmed, so only its absence is certain.
            licensed = hasLicenseFile(context) && AUTHENTICATOR_AVAILABLE;
        }
        return licensed;
    }

    private static boolean hasLicenseFile(Context context) {
        if (context == null) {
            return false;
        }
        try (InputStream in = context.getAssets().open(LICENSE_ASSET)) {
            return in.read() != -1;
        } catch (IOException e) {
            return false;
        }
    }

}
