package cn.syvefen.android.miniprogram.core.bean;

import java.io.Serializable;

import cn.syvefen.android.lib.common.bean.MediaType;

/** A mini-program card shared into a chat: card type, picture, texts and the link it opens. */
public class SMPChatShareInfo implements Serializable {
    public MediaType type;
    public String thumbUrl;
    public int shareType;
    public String desc;
    public String title;
    public String content;
    public String linkUrl;
}
