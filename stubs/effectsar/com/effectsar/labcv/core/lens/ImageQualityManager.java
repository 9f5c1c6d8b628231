package com.effectsar.labcv.core.lens;

import android.content.Context;

import com.effectsar.labcv.core.util.ImageUtil;
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;

/**
 * Stand-in for the effects AR SDK (com.effectsar.labcv), a native GPU effects engine that no registry
 * serves and that does not run on the host. The image-quality engine: no model runs here, so processing hands the input texture back
 * unchanged (result = input) and reports success (0).
 */
public class ImageQualityManager implements ImageQualityInterface {
    private final ImageQualityResourceHelper resourceHelper;
    private EffectsSDKEffectConstants.ImageQualityType selected;

    public ImageQualityManager(Context context, ImageQualityResourceHelper resourceHelper) {
        this.resourceHelper = resourceHelper;
    }

    @Override
    public int init(String resourcePath, ImageUtil imageUtil) {
        return 0;
    }

    @Override
    public void selectImageQuality(EffectsSDKEffectConstants.ImageQualityType type, boolean on) {
        selected = on ? type : null;
    }

    @Override
    public void setCameraIsoInfo(int iso, int maxIso) {
    }

    @Override
    public int processTexture(int textureId, int width, int height, ImageQualityResult result) {
        result.set(textureId, width, height);
        return 0;
    }

    @Override
    public void destroy() {
        selected = null;
    }
}
