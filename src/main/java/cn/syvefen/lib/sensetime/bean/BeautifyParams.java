package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

/**
 * A beauty setting for the camera: its name, an effect package to apply with it (empty for none),
 * the face values (by slot: 0 base, 1 smoothing, 2 whitening, 3 eye enlarging / sharpening,
 * 4 cheek thinning, ...) and the face-shape values.
 */
public class BeautifyParams implements Serializable {
    public String name;
    public String effectPath;
    public float[] faceValues;
    public float[] shapeValues;

    public BeautifyParams(String name, String effectPath, float[] faceValues) {
        this(name, effectPath, faceValues, new float[0]);
    }

    public BeautifyParams(String name, String effectPath, float[] faceValues, float[] shapeValues) {
        this.name = name;
        this.effectPath = effectPath;
        this.faceValues = faceValues == null ? new float[0] : faceValues;
        this.shapeValues = shapeValues == null ? new float[0] : shapeValues;
    }
}
