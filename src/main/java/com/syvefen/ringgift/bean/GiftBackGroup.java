/*
 * Serializable pairing of a title with its list of GiftBack entries.
 */
package com.syvefen.ringgift.bean;

import java.io.Serializable;
import java.util.List;

public class GiftBackGroup implements Serializable {
    
    public String          title;
    public List<GiftBack> giftBacks;

    
}
