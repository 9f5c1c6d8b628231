package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The answer to a signature change. resultCode 1001 means the new signature was accepted;
 * resultDesc is the message to show the user.
 */
public class SsrSignResponse implements Serializable {
    public int resultCode;
    public String resultDesc;
}
