package com.quarolor.slmediasdkandroid.pta;

import java.io.Serializable;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. The face features its native detector reads from a photo (face shape, glasses, hair,
 * bangs, curls, eye size); the server makes an avatar from them.
 */
public class FaceAttribute implements Serializable {
    private int faceType;
    private int glassesType;
    private int hairType;
    private int hairBangsType;
    private boolean waveHair;
    private int eyeSizeType;

    public int getFaceType() { return faceType; }
    public void setFaceType(int faceType) { this.faceType = faceType; }
    public int getGlassesType() { return glassesType; }
    public void setGlassesType(int glassesType) { this.glassesType = glassesType; }
    public int getHairType() { return hairType; }
    public void setHairType(int hairType) { this.hairType = hairType; }
    public int getHairBangsType() { return hairBangsType; }
    public void setHairBangsType(int hairBangsType) { this.hairBangsType = hairBangsType; }
    public boolean isWaveHair() { return waveHair; }
    public int getEyeSizeType() { return eyeSizeType; }
    public void setEyeSizeType(int eyeSizeType) { this.eyeSizeType = eyeSizeType; }
}
