/*
 * Serializable envelope of an int code, a failedMsg string, a boolean result and a
 * GiftHeartfeltResult data payload.
 */
package com.syvefen.ringgift.bean;

import java.io.Serializable;

public class GiftHeartfeltParentResult implements Serializable {
    
    public int                   code;
    public String failedMsg;
    public boolean               result;
    public GiftHeartfeltResult data;
    
}
