/*
 * Payload of chat type 8: an image url and size; convert fills only the url, leaving both sizes at
 * 0.
 */
package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;

public class ExpressionMsg implements Serializable {
    public String imageUrl;
    public int imageW;
    public int imageH;

    public ExpressionMsg() {
    }

    public ExpressionMsg(String imageUrl, int imageW, int imageH) {
        this.imageUrl = imageUrl;
        this.imageW = imageW;
        this.imageH = imageH;
    }
}
