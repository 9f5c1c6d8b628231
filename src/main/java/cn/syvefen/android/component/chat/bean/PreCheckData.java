package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Result of a send pre-check: code 0 lets the message go, 10 asks for a recharge; desc is shown
 * to the user otherwise.
 */
public class PreCheckData implements Serializable {
    public int code;
    public String desc;
}
