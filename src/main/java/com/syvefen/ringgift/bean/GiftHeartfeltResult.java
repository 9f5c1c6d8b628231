/*
 * Serializable holder of receiver user ID strings, toast and notice texts, an int postRank and a
 * GiftInfo.
 */
package com.syvefen.ringgift.bean;

import java.io.Serializable;
import java.util.List;

public class GiftHeartfeltResult implements Serializable {
    
    public List<String> receiveGiftUserIds;
    public String      toast;
    public String notice;
    public int postRank;
    public GiftInfo    xdGift;
    
    
}
