package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

/**
 * Whether the current user may chat with a user: isLimit, the limit type and the messages to show
 * (subMsg: the tip the limited-gift list shows).
 */
public class ChatLimitModel implements Serializable {
    public boolean isLimit;
    public int type;
    public String msg;
    public String extMsg;
    public String subMsg;
}
