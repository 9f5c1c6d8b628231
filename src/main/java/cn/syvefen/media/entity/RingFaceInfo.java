/*
 * Holds a face score, a front-facing flag and a float rectangle array; toString uses
 * Arrays.toString, so a rectangle still null prints as "null" instead of throwing.
 */
package cn.syvefen.media.entity;

import java.io.Serializable;
import java.util.Arrays;

public class RingFaceInfo implements Serializable {
    public int faceScore;
    public boolean isFrontFace;
    public float[] faceRect;
    @Override
    public String toString() {
        return "RingFaceInfo{" +
                "faceScore=" + faceScore +
                ", isFrontFace=" + isFrontFace +
                ", faceRect=" + Arrays.toString(faceRect) +
                '}';
    }
}
