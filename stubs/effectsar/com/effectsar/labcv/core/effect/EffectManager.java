package com.effectsar.labcv.core.effect;

import android.content.Context;

import com.effectsar.labcv.core.license.EffectLicenseHelper;
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the effects AR SDK (com.effectsar.labcv), a native GPU effects engine that no registry
 * serves and that does not run on the host. The effects engine: it keeps the composer nodes and their intensities, but without a
 * licence init fails (LICENSE_ERROR) and no frame is processed.
 */
public class EffectManager {
    public static final int LICENSE_ERROR = -101;

    private final EffectLicenseHelper licenseHelper;
    private OnEffectListener listener;
    private boolean initialized;
    private boolean frontCamera = true;
    private String[] composeNodes = new String[0];
    private final Map<String, Float> intensities = new HashMap<>();

    public EffectManager(Context context, EffectResourceHelper resourceHelper, EffectLicenseHelper licenseHelper) {
        this.licenseHelper = licenseHelper;
    }

    public void setOnEffectListener(OnEffectListener listener) {
        this.listener = listener;
    }

    public int init() {
        if (!licenseHelper.hasLicense()) {
            return LICENSE_ERROR;
        }
        initialized = true;
        if (listener != null) {
            listener.onEffectInitialized();
        }
        return 0;
    }

    public void setPipeline(boolean usePipeline) {
    }

    public void setComposeNodes(String[] nodes, String[] tags) {
        composeNodes = nodes == null ? new String[0] : nodes;
    }

    public void updateComposerNodeIntensity(String node, String key, float value) {
        intensities.put(node + ":" + key, value);
    }

    public void setCameraPosition(boolean front) {
        frontCamera = front;
    }

    public boolean process(int textureId, int width, int height, int bufFormat,
                           EffectsSDKEffectConstants.Rotation rotation, long timeStamp) {
        return initialized;
    }

    public void destroy() {
        initialized = false;
        intensities.clear();
    }

    public interface OnEffectListener {
        void onEffectInitialized();
    }
}
