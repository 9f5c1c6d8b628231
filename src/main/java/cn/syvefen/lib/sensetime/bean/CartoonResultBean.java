package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

/**
 * The cartoon made from a photo: the picture as base64, and whether the photo was good enough to
 * make it (qualityFlag false: the page asks for another photo).
 */
public class CartoonResultBean implements Serializable {
    public String returnBase64;
    public boolean qualityFlag;
}
