package com.quarolor.slmediasdkandroid.capture;

import android.content.Context;
import android.graphics.Rect;

import cn.syvefen.android.core.GLTextureView;

import com.quarolor.slmediasdkandroid.capture.config.Config;
import com.quarolor.slmediasdkandroid.capture.config.Size;
import com.quarolor.slmediasdkandroid.capture.recorder.RecorderListener;
import com.quarolor.slmediasdkandroid.capture.render.OnRenderListener;
import com.soulface.IEffectManager;
import com.soulface.entity.Sticker;
import com.soulface.pta.entity.AvatarPTA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. The effect camera opens the device camera, draws face effects with the native
 * computer-vision engine and records. Neither a camera device nor the engine exists on the host:
 * the camera keeps every setting it is given (config, effects, beauty strengths), starting a
 * recording reports a failure, and taking a picture reports a failure.
 */
public class EffectCamera {

    /** The beauty kits of the engine: basic beauty and the extended face shaping. */
    public enum CVBeautyEnum {
        beauty, beautyEx
    }

    /** The strengths (0..1) set on one beauty kit, by key. */
    public static class BeautyFunckit {
        private final Map<String, Float> values = new HashMap<>();

        public BeautyFunckit apply(String key, float value) {
            values.put(key, value);
            return this;
        }

        public Float get(String key) {
            return values.get(key);
        }
    }

    /** The device camera: preview size, flash, focus, switching sides. */
    public class CameraManager {
        public void setExceptSize(Size size) {
            if (config != null) {
                config.exceptSize = size;
            }
        }

        public void setFlashMode(int flashMode) {
            if (config != null) {
                config.flashMode = flashMode;
            }
        }

        /** Whether the current camera has a flash; no camera here. */
        public boolean flashEnable() {
            return false;
        }

        public void setFocusArea(Rect rect) {
            focusArea = rect;
        }

        public void switchCamera() {
            if (config != null) {
                config.cameraFacing = 1 - config.cameraFacing;
            }
        }

        public void stopPreview() {
            previewing = false;
        }

        public void destroy() {
            previewing = false;
        }
    }

    /** The preview renderer. */
    public static class Renderer {
        private OnRenderListener renderListener;

        public void setRenderListener(OnRenderListener listener) {
            this.renderListener = listener;
        }
    }

    /** The effects state of the engine. */
    private static class EffectManager implements IEffectManager {
        final Map<String, Float> levels = new HashMap<>();
        List<Sticker> stickers = new ArrayList<>();
        AvatarPTA avatar;
        String lut = "";
        String effect = "";
        String extraMakeup = "";
        String makeup = "";

        @Override public void setStickers(List<Sticker> stickers) { this.stickers = stickers == null ? new ArrayList<>() : stickers; }
        @Override public void setAvatar(AvatarPTA avatar) { this.avatar = avatar; }
        @Override public void setSLFilter(String lutPath) { this.lut = lutPath; }
        @Override public void setSLREFilter(String effectDir) { this.effect = effectDir; }
        @Override public void setExtraMakeup(String path) { this.extraMakeup = path; }
        @Override public void setMakeup(String type) { this.makeup = type; }
        @Override public void setMakeupIntensity(float intensity) { levels.put("makeup", intensity); }
        @Override public void setBlurLevel(float value) { levels.put("blur", value); }
        @Override public void setColorLevel(float value) { levels.put("color", value); }
        @Override public void setRedLevel(float value) { levels.put("red", value); }
        @Override public void setEyeBright(float value) { levels.put("eyeBright", value); }
        @Override public void setEyeEnlarging(float value) { levels.put("eyeEnlarging", value); }
        @Override public void setCheekThinning(float value) { levels.put("cheekThinning", value); }
        @Override public void setCheekNarrow(float value) { levels.put("cheekNarrow", value); }
        @Override public void setCheekSmall(float value) { levels.put("cheekSmall", value); }
        @Override public void setCheekV(float value) { levels.put("cheekV", value); }
        @Override public void setIntensityChin(float value) { levels.put("chin", value); }
        @Override public void setIntensityForehead(float value) { levels.put("forehead", value); }
        @Override public void setIntensityNose(float value) { levels.put("nose", value); }
        @Override public void setIntensityLongNose(float value) { levels.put("longNose", value); }
        @Override public void setIntensityMouth(float value) { levels.put("mouth", value); }
        @Override public void setIntensitySmile(float value) { levels.put("smile", value); }
        @Override public void setIntensityCanthus(float value) { levels.put("canthus", value); }
        @Override public void setIntensityEyeSpace(float value) { levels.put("eyeSpace", value); }
        @Override public void setIntensityEyeRotate(float value) { levels.put("eyeRotate", value); }
        @Override public void setIntensityPhiltrum(float value) { levels.put("philtrum", value); }
    }

    private final Context context;
    private final GLTextureView view;
    private final EffectManager effectManager = new EffectManager();
    private final CameraManager cameraManager = new CameraManager();
    private final Renderer renderer = new Renderer();
    private final Map<CVBeautyEnum, BeautyFunckit> beautyKits = new HashMap<>();
    private Config config;
    private Rect focusArea;
    private boolean previewing;
    private boolean cvReady;
    private boolean debug;
    private boolean needAutoRotation;
    private int beautyOn;

    public EffectCamera(Context context, boolean useEffects, GLTextureView view) {
        this.context = context;
        this.view = view;
    }

    /** Whether the computer-vision libraries were found. */
    public void cvInit(boolean librariesReady) {
        this.cvReady = librariesReady;
    }

    public void initCameraConfig(Config config) {
        this.config = config;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public IEffectManager getEffectManager() {
        return effectManager;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public BeautyFunckit configBeautyFunckit(CVBeautyEnum kit) {
        BeautyFunckit k = beautyKits.get(kit);
        if (k == null) {
            k = new BeautyFunckit();
            beautyKits.put(kit, k);
        }
        return k;
    }

    public void setIsBeautyOn(int on) {
        this.beautyOn = on;
    }

    public void setNeedAutoRotation(boolean needAutoRotation) {
        this.needAutoRotation = needAutoRotation;
    }

    public void setBlurLevel(float value) {
        effectManager.setBlurLevel(value);
    }

    public void setCheekThinning(float value) {
        effectManager.setCheekThinning(value);
    }

    public void setColorLevel(float value) {
        effectManager.setColorLevel(value);
    }

    public void setEyeEnlarging(float value) {
        effectManager.setEyeEnlarging(value);
    }

    /** Records to path (type 0 GIF, else video); there is no camera or encoder here. */
    public void startRecord(String path, int type, RecorderListener listener) {
        if (listener != null) {
            listener.onStartRecordFailed("no camera on this host");
        }
    }

    public void stopRecord() {
    }

    /** Takes a picture and saves it to path; there is no camera here. */
    public void takePictureAndSave(String path, OnPictureTokenListener listener) {
        if (listener != null) {
            listener.onTokenFailed("no camera on this host");
        }
    }

    /** Takes a picture of the preview; there is no camera here. */
    public void takePicture(OnPictureTokenListener listener) {
        if (listener != null) {
            listener.onTokenFailed("no camera on this host");
        }
    }

    public void onResume() {
        previewing = true;
    }

    public void onPause() {
        previewing = false;
    }
}
