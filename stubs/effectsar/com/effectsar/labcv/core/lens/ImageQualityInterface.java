package com.effectsar.labcv.core.lens;

import com.effectsar.labcv.core.util.ImageUtil;
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;

/**
 * Stand-in for the effects AR SDK (com.effectsar.labcv), a native GPU effects engine that no registry
 * serves and that does not run on the host. The image-quality stage (super-resolution, one-key enhance).
 */
public interface ImageQualityInterface {
    int init(String resourcePath, ImageUtil imageUtil);

    void selectImageQuality(EffectsSDKEffectConstants.ImageQualityType type, boolean on);

    void setCameraIsoInfo(int iso, int maxIso);

    int processTexture(int textureId, int width, int height, ImageQualityResult result);

    void destroy();

    /** The processed texture and its size. */
    class ImageQualityResult {
        private int texture;
        private int width;
        private int height;

        public void set(int texture, int width, int height) {
            this.texture = texture;
            this.width = width;
            this.height = height;
        }

        public int getTexture() {
            return texture;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
