package cn.syvefen.android.chat.bean;

import java.io.Serializable;

/** One @mention in a group message: the text shown ("@name ") and the user it names. */
public class ChatGroupAtInfo implements Serializable {
    public String atName;
    public long userId;
    /** The mentioned user's encrypted id and shown name. */
    public String userIdEcpt;
    public String signature;
    /** Where the mention stands in the message text: [begin, end). */
    public int begin;
    public int end;
}
