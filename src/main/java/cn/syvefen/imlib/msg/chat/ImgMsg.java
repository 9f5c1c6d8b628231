/*
 * Payload of image type 2: url, local path and size.
 */
package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;

public class ImgMsg implements Serializable {
    public String imageUrl;
    public String imageLocalPath;
    public int imageW;
    public int imageH;
}
