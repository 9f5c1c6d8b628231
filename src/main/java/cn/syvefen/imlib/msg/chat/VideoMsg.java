/*
 * Payload of chat type 4: remote url, local path, width and height, all set through the
 * constructor.
 */
package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;

public class VideoMsg implements Serializable {
    public String url;
    public String localUrl;
    public int width;
    public int height;

    public VideoMsg(String url, String localUrl, int width, int height) {
        this.url = url;
        this.localUrl = localUrl;
        this.width = width;
        this.height = height;
    }
}
