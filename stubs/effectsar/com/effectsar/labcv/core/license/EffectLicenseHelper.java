package com.effectsar.labcv.core.license;

import android.content.Context;

/**
 * Stand-in for the effects AR SDK (com.effectsar.labcv), a native GPU effects engine that no registry
 * serves and that does not run on the host. The SDK's licence provider: this host holds no licence, so the engine refuses to start.
 */
public class EffectLicenseHelper {
    private static volatile EffectLicenseHelper instance;

    private EffectLicenseHelper() {
    }

    public static EffectLicenseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (EffectLicenseHelper.class) {
                if (instance == null) {
                    instance = new EffectLicenseHelper();
                }
            }
        }
        return instance;
    }

    /** No licence is held on this host. */
    public boolean hasLicense() {
        return false;
    }
}
