/*
 * Static holder of file-system locations for face, hand, head, body, font, beauty and effect
 * resources, plus a registry of RingAiModel lists keyed by feature name. Each setter takes a base
 * directory and stores a derived path with a fixed suffix. Each getter returns the stored string,
 * which stays empty until its setter has run, so setup must call the setters before any getter is
 * relied on. Trailing separators differ from path to path, so callers joining file names must
 * check the matching setter.
 */
package app.selvavex;

import androidx.annotation.Nullable;

import cn.syvefen.media.entity.RingAiModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AiModelPaths {
    private static String rootDir = "";
    private static String resourceDir = "";
    private static String faceModelDir = "";
    private static String handModelDir = "";
    private static String headModelDir = "";
    private static String defaultHeadBundlePath = "";
    private static String patchDir = "";
    private static String effectDir = "";
    private static String wholeBodyDir = "";
    private static String fontFallbackPath = "";
    private static String emojiFontPath = "";
    private static String beautyDir = "";
    private static String animojiBackgroundDir = "";
    private static String modelCacheDir = "";
    private static String previewCameraDir = "";
    /**
     * Keyed by names such as "faceDetect" or "3DMM", which AiModelRegistrar looks up; registering
     * a key again replaces the earlier model.
     */
    private static Map<String, RingAiModel> registeredModels = new HashMap<>(10);

    public static String getModelCacheDir() {
        return modelCacheDir;
    }

    @Nullable
    public static RingAiModel getModel(String modelKey) {
        // A missing key and a key mapped to null both give null.
        if (registeredModels.containsKey(modelKey)) {
            return registeredModels.get(modelKey);
        }
        return null;
    }

    public static String getPreviewCameraDir() {
        return previewCameraDir;
    }

    public static String getAnimojiBackgroundDir() {
        return animojiBackgroundDir;
    }

    public static String getWholeBodyDir() {
        return wholeBodyDir;
    }

    public static String getDefaultHeadBundlePath() {
        return defaultHeadBundlePath;
    }

    public static String getPatchDir() {
        return patchDir;
    }

    public static String getHeadModelDir() {
        return headModelDir;
    }

    public static String getFontFallbackPath() {
        return fontFallbackPath;
    }

    public static String getFaceModelDir() {
        return faceModelDir;
    }

    public static String getEmojiFontPath() {
        return emojiFontPath;
    }

    public static String getBeautyDir() {
        return beautyDir;
    }

    public static String getEffectDir() {
        return effectDir;
    }

    public static String getHandModelDir() {
        return handModelDir;
    }

    public static void registerModel(String modelKey, RingAiModel ringAiModel) {
        registeredModels.put(modelKey, ringAiModel);
    }

    public static void setPreviewCameraDir(String previewCameraDir) {
        // No separator is added, so the argument must end with one: "/data/m/" gives
        // "/data/m/preview_camera".
        AiModelPaths.previewCameraDir = previewCameraDir + "preview_camera";
    }

    public static void setAnimojiBackgroundDir(String animojiBackgroundDir) {
        // E.g. "/data/m" gives "/data/m/animojiBackground/" with a trailing separator.
        AiModelPaths.animojiBackgroundDir = animojiBackgroundDir + File.separator + "animojiBackground" + File.separator;
    }

    public static void setRootDir(String rootDir) {
        AiModelPaths.rootDir = rootDir + File.separator;
    }

    public static void setWholeBodyDir(String dir) {
        // Joins with File.separator but ends in a literal slash: "/data/m" gives
        // "/data/m/whole_body/".
        wholeBodyDir = dir + File.separator + "whole_body/";
    }

    public static void setHeadModelDirs(String dir) {
        // One base gives three paths, e.g. "/data/m" yields "/data/m/head",
        // "/data/m/default_head_facepup.bundle" and "/data/m/patch".
        headModelDir = dir + File.separator + "head";
        defaultHeadBundlePath = dir + File.separator + "default_head_facepup.bundle";
        patchDir = dir + File.separator + "patch";
    }

    public static void setFaceModelDir(String dir) {
        faceModelDir = dir + File.separator;
    }

    public static void setBeautyDir(String dir) {
        beautyDir = dir + File.separator + "soulFaceBeauty" + File.separator;
    }

    public static void setFontPaths(String dir) {
        fontFallbackPath = dir + File.separator + "DroidSansFallback.ttf";
        emojiFontPath = dir + File.separator + "seguiemj.ttf";
    }

    public static void setEffectDir(String dir) {
        effectDir = dir + File.separator;
    }

    public static void setResourceDir(String dir) {
        resourceDir = dir + File.separator;
    }

    public static String getMeshPointsFileName(boolean legacy) {
        // Returns a relative name only; the non-legacy variant lives in a "new" subfolder.
        return legacy ? "MeshPoints_soul.json" : "new/MeshPoints_soul.json";
    }
}
