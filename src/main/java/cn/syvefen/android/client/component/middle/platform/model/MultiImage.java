package cn.syvefen.android.client.component.middle.platform.model;

import java.io.Serializable;

import cn.syvefen.imlib.msg.chat.ImgMsg;

/**
 * One image the server has stored for a chat (the answer to the chat image upload): its URL and,
 * once loaded, its size; convertToImgMsg makes the IM image message content.
 */
public class MultiImage implements Serializable {

    public String imageUrl;
    public int imageW;
    public int imageH;

    public ImgMsg convertToImgMsg() {
        ImgMsg msg = new ImgMsg();
        msg.imageUrl = imageUrl;
        msg.imageW = imageW;
        msg.imageH = imageH;
        return msg;
    }
}
