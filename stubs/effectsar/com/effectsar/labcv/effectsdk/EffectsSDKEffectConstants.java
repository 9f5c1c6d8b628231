package com.effectsar.labcv.effectsdk;

/**
 * Stand-in for the effects AR SDK (com.effectsar.labcv), a native GPU effects engine that no registry
 * serves and that does not run on the host. The constants its callers name.
 */
public class EffectsSDKEffectConstants {
    public enum TextureFormat {
        Texure2D, Texture_Oes
    }

    public enum Rotation {
        CLOCKWISE_ROTATE_0, CLOCKWISE_ROTATE_90, CLOCKWISE_ROTATE_180, CLOCKWISE_ROTATE_270
    }

    public enum ImageQualityType {
        IMAGE_QUALITY_TYPE_VIDEO_SR, IMAGE_QUALITY_TYPE_ONEKEY_ENHANCE
    }
}
