package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

/**
 * The face-shape intensities a sticker brings with it, applied to the effect manager when the
 * sticker is chosen.
 */
public class StickerBeauty implements Serializable {
    public float intensitySmile;
    public float eyeEnlarging;
    public float intensityEyeSpace;
    public float cheekV;
    public float intensityNose;
    public float cheekThinning;
    public float intensityMouth;
    public float intensityForehead;
    public float cheekSmall;
    public float cheekNarrow;
    public float intensityPhiltrum;
    public float intensityLongNose;
    public float intensityCanthus;
    public float intensityEyeRotate;
}
