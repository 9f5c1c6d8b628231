/*
 * Each beauty or face-shape level is stored in one map, keyed by the name of the method that set
 * it, so a repeated call overwrites the earlier value. resetBeautyParams empties only that map,
 * and resetStickState empties only the effect list. The filter name, makeup, flip flags, makeup
 * intensities and avatar hair all survive both resets. setMakeup and both onMakeupSelected
 * overloads write the same makeup field, so the last call wins.
 */
package com.soulface;

import android.content.Context;
import android.net.Uri;

import com.soulface.entity.Effect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the face SDK (com.soulface), which no registry serves and whose native tracker and
 * renderer cannot run on the host. The face renderer: it keeps the chosen effects, beauty levels,
 * filter and makeup; nothing is tracked or drawn here.
 */
public class FURenderer implements OnFUControlListener {
    private final Map<String, Float> levels = new HashMap<>();
    private final Map<String, Float> makeupIntensity = new HashMap<>();
    private final List<Effect> effects = new ArrayList<>();
    private String filterName = "origin";
    private String makeup;
    private String avatarHair;
    private boolean leftFlippedMakeup;
    private boolean rightFlippedMakeup;

    public void onEffectSelected(List<Effect> chosen, IEffectLoaded callBack) {
        effects.clear();
        effects.addAll(chosen);
    }

    public void loadAvatarHair(String randomId) {
        avatarHair = randomId;
    }

    @Override
    public void resetStickState() {
        effects.clear();
    }

    @Override
    public void resetBeautyParams() {
        levels.clear();
    }

    @Override
    public void onFilterNameSelected(String name) {
        filterName = name;
    }

    @Override
    public void onFilterLevelSelected(float level) {
        levels.put("onFilterLevelSelected", level);
    }

    @Override
    public void onBlurLevelSelected(float level) {
        levels.put("onBlurLevelSelected", level);
    }

    @Override
    public void onColorLevelSelected(float level) {
        levels.put("onColorLevelSelected", level);
    }

    @Override
    public void onRedLevelSelected(float level) {
        levels.put("onRedLevelSelected", level);
    }

    @Override
    public void onEyeEnlargeSelected(float level) {
        levels.put("onEyeEnlargeSelected", level);
    }

    @Override
    public void onEyeBrightSelected(float level) {
        levels.put("onEyeBrightSelected", level);
    }

    @Override
    public void onEyeSpaceSelected(float level) {
        levels.put("onEyeSpaceSelected", level);
    }

    @Override
    public void onEyeRotateSelected(float level) {
        levels.put("onEyeRotateSelected", level);
    }

    @Override
    public void onCanthusSelected(float level) {
        levels.put("onCanthusSelected", level);
    }

    @Override
    public void onCheekThinningSelected(float level) {
        levels.put("onCheekThinningSelected", level);
    }

    @Override
    public void onCheekVSelected(float level) {
        levels.put("onCheekVSelected", level);
    }

    @Override
    public void onCheekNarrowSelected(float level) {
        levels.put("onCheekNarrowSelected", level);
    }

    @Override
    public void onCheekSmallSelected(float level) {
        levels.put("onCheekSmallSelected", level);
    }

    @Override
    public void onIntensityChinSelected(float level) {
        levels.put("onIntensityChinSelected", level);
    }

    @Override
    public void onIntensityForeheadSelected(float level) {
        levels.put("onIntensityForeheadSelected", level);
    }

    @Override
    public void onIntensityNoseSelected(float level) {
        levels.put("onIntensityNoseSelected", level);
    }

    @Override
    public void onIntensityMouthSelected(float level) {
        levels.put("onIntensityMouthSelected", level);
    }

    @Override
    public void onLongNoseSelected(float level) {
        levels.put("onLongNoseSelected", level);
    }

    @Override
    public void onPhiltrumSelected(float level) {
        levels.put("onPhiltrumSelected", level);
    }

    @Override
    public void onSmileSelected(float level) {
        levels.put("onSmileSelected", level);
    }

    @Override
    public void setMakeup(String type) {
        makeup = type;
    }

    @Override
    public void setIsMakeupFlipPoints(boolean left, boolean right) {
        leftFlippedMakeup = left;
        rightFlippedMakeup = right;
    }

    @Override
    public void setMakeupItemIntensity(String type, float value) {
        makeupIntensity.put(type, value);
    }

    @Override
    public void onMakeupSelected(String path) {
        makeup = path;
    }

    @Override
    public void onMakeupSelected(Context context, Uri uri) {
        makeup = String.valueOf(uri);
    }
}
