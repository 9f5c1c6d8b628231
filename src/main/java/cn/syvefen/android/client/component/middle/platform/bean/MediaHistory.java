package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

import cn.syvefen.imlib.msg.ImMessage;

/**
 * An item of a chat's media history: a date title, or an image or video of a message (its uri;
 * type 0 image, 1 gif, 2 video) shown under the date it was sent.
 */
public class MediaHistory implements Serializable {
    public boolean isTitle;
    public String date;
    public String messageId;
    public String uri;
    public int type;
    public ImMessage imMessage;
}
