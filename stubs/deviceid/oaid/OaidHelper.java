package oaid;

import android.content.Context;

import cn.quadavan.android.ringidentifier.oaid.IGetter;

/**
 * Stand-in for the device OAID (advertising id) reader, a vendor service the host has not: every
 * request ends in onOAIDGetError.
 */
public final class OaidHelper {

    private OaidHelper() {
    }

    /** Starts the vendor OAID service; the host has none, so nothing is registered. */
    public static void register(Context context) {
    }

    public static boolean isGetComplete() {
        return false;
    }

    /** The OAID read so far: none on the host. */
    public static String getOaid() {
        return "";
    }

    public static void fetch(Context context, IGetter getter) {
        getOaid(context, getter);
    }

    public static void getOaid(Context context, IGetter getter) {
        if (getter != null) {
            getter.onOAIDGetError(new UnsupportedOperationException("OAID not available"));
        }
    }
}
