package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * Whether a function (or chatting with one user) is allowed right now, and what the block dialog
 * says when it is not.
 */
public class FuncSwitch implements Serializable {
    /** true when the function is allowed. */
    public boolean status;
    /** Block kind: 1, 2, 3, 5 (may apply to unban), 7 (unban restricted). */
    public int code;
    public String title;
    /** Body text of the block dialog. */
    public String context;
    public String buttonText;
    /** Page opened by the dialog button, if any. */
    public String url;
    public boolean cancelAble;
    /** Seconds until the block ends; -1 when it does not end by itself. */
    public long unbanTime = -1;
    public boolean enableApplyUnban;
}
