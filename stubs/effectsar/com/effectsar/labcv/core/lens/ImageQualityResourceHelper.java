package com.effectsar.labcv.core.lens;

import android.content.Context;

/**
 * Stand-in for the effects AR SDK (com.effectsar.labcv), a native GPU effects engine that no registry
 * serves and that does not run on the host. Where the image-quality models are found.
 */
public class ImageQualityResourceHelper {
    private final Context context;

    public ImageQualityResourceHelper(Context context) {
        this.context = context;
    }
}
