package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

/**
 * A request to turn a photo into a cartoon: the style (by gender, 0 or 1 as the page's choice), the
 * photo as base64 JPEG and the user it is made for.
 */
public class CartoonReqBean implements Serializable {
    public int gender;
    public String imageBase64;
    public long userId;

    public CartoonReqBean(int gender, String imageBase64, long userId) {
        this.gender = gender;
        this.imageBase64 = imageBase64;
        this.userId = userId;
    }
}
