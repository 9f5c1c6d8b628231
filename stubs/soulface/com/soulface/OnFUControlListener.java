package com.soulface;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the face SDK (com.soulface), which no registry serves and whose native tracker and
 * renderer cannot run on the host. The beauty, filter and makeup settings of the face renderer.
 */
public interface OnFUControlListener {
    void resetStickState();

    void resetBeautyParams();

    void onFilterLevelSelected(float level);

    void onFilterNameSelected(String name);

    void onBlurLevelSelected(float level);

    void onColorLevelSelected(float level);

    void onRedLevelSelected(float level);

    void onEyeEnlargeSelected(float level);

    void onEyeBrightSelected(float level);

    void onEyeSpaceSelected(float level);

    void onEyeRotateSelected(float level);

    void onCanthusSelected(float level);

    void onCheekThinningSelected(float level);

    void onCheekVSelected(float level);

    void onCheekNarrowSelected(float level);

    void onCheekSmallSelected(float level);

    void onIntensityChinSelected(float level);

    void onIntensityForeheadSelected(float level);

    void onIntensityNoseSelected(float level);

    void onIntensityMouthSelected(float level);

    void onLongNoseSelected(float level);

    void onPhiltrumSelected(float level);

    void onSmileSelected(float level);

    void setMakeup(String type);

    void setIsMakeupFlipPoints(boolean left, boolean right);

    void setMakeupItemIntensity(String type, float value);

    void onMakeupSelected(String path);

    void onMakeupSelected(Context context, Uri uri);
}
