package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;

/** A shared tag: its id and name. */
public class ShareTagMsg implements Serializable {
    public String tagId;
    public String tagName;

    public ShareTagMsg(String tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }
}
