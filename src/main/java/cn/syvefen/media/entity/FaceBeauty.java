/*
 * Holds four public float settings, each zero by default, serializable as one value.
 */
package cn.syvefen.media.entity;

import java.io.Serializable;

public class FaceBeauty implements Serializable {
    public float blur;
    public float white;
    public float jew;
    public float enlarging;
}
