package com.effectsar.labcv.core.effect;

import android.content.Context;

/**
 * Stand-in for the effects AR SDK (com.effectsar.labcv), a native GPU effects engine that no registry
 * serves and that does not run on the host. Where the effect resources are found.
 */
public class EffectResourceHelper {
    private final Context context;

    public EffectResourceHelper(Context context) {
        this.context = context;
    }
}
