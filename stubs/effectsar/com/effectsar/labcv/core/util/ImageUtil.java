package com.effectsar.labcv.core.util;

import android.graphics.Bitmap;

import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;

/**
 * Stand-in for the effects AR SDK (com.effectsar.labcv), a native GPU effects engine that no registry
 * serves and that does not run on the host. Texture conversions: with no GPU engine here, a texture is handed on unchanged (its id),
 * a new texture is none (0) and no texture is read back into a bitmap (null).
 */
public class ImageUtil {

    public int prepareTexture(int width, int height) {
        return 0;
    }

    public int transferTextureToTexture(int texture, EffectsSDKEffectConstants.TextureFormat inputFormat,
                                        EffectsSDKEffectConstants.TextureFormat outputFormat,
                                        int width, int height, Transition transition) {
        return texture;
    }

    public Bitmap transferTextureToBitmap(int texture, EffectsSDKEffectConstants.TextureFormat format, int width, int height) {
        return null;
    }

    public void release() {
    }

    /** A flip and a rotation (degrees) applied in one texture conversion. */
    public static class Transition {
        private boolean flipX;
        private boolean flipY;
        private int rotation;

        public Transition flip(boolean x, boolean y) {
            flipX = x;
            flipY = y;
            return this;
        }

        public Transition rotate(float degrees) {
            rotation = ((int) degrees % 360 + 360) % 360;
            return this;
        }
    }
}
