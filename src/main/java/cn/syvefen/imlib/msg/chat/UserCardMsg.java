/*
 * Payload of chat type 10; toJson writes the fields with a new Gson on each call, leaving out null
 * fields as Gson does by default.
 */
package cn.syvefen.imlib.msg.chat;

import com.google.gson.Gson;

import java.io.Serializable;

/** A shared user card. */
public class UserCardMsg implements Serializable {
    public String userId;
    public String userSignature;
    public String userAvatarName;
    public String userAvatarColor;
    public int useDayNum;
    public int postCount;

    public String toJson() {
        return new Gson().toJson(this);
    }
}
