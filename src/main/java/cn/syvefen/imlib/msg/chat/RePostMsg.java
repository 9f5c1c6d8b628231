package cn.syvefen.imlib.msg.chat;

import com.google.gson.Gson;

import java.io.Serializable;

/** A shared post: its text, media type, address and author card; sent as JSON. */
public class RePostMsg implements Serializable {
    public String content;
    public String userSignature;
    public String userAvatarColor;
    public String userAvatarName;
    public String type;
    public String url;
    public int postId;
    public int officialTag;

    public String toJson() {
        return new Gson().toJson(this);
    }
}
