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

    public static void getOaid(Context context, IGetter getter) {
        if (getter != null) {
            getter.onOAIDGetError(new UnsupportedOperationException("OAID not available"));
        }
    }
}
