package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The answer to a signature change.
 */
public class SsrSignResponse implements Serializable {
    /** 1001 means the signature was changed. */
    public int resultCode;
    /** Message for the user, shown as a toast when not empty. */
    public String resultDesc;
}
