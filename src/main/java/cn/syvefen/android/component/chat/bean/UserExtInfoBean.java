package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Extra info of a user in the chat list, keyed by user id in the session's map.
 */
public class UserExtInfoBean implements Serializable {
    public boolean authorOnline;
}
