package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

/**
 * One system notice of the notice list: the text shown for it and when it was sent (ms).
 */
public class SystemNotice implements Serializable {
    public String showMessage;
    public long time;
}
