package com.syvefen.ringgift.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * One gift or prop of the gift shop. The server sends the display extras as the JSON string
 * extAttributes; getExt() parses it into a GiftExtraInfo on first use.
 */
public class GiftInfo implements Serializable {
    public String id;
    public String itemIdentity;
    public String commodityName;
    public String commodityUrl;
    public String commodityIntro;
    public String description;
    public String firstCategory;
    public String secondCategory;
    /** Prop type: "1".."7"; "2" and "4" are the two horn props. */
    public String type;
    public double price;
    public int chatGiftPoint;
    public int supportKnock;
    public int dayCanBuyTimes;
    public int freeTimes;
    public boolean isTogetherStyle;
    public int sendAmount;
    public String packageId;
    /** Blind-box gift: may go to one recipient only. */
    public boolean blindBox;
    /** Time-generated (free) commodity: may go to one recipient only. */
    public boolean genCommodity;
    /** Effect tag the send request carries when set. */
    public String effectTag;
    public String extAttributes;
    public HashMap<String, String> extMap;
    public List<String> receiveGiftUserIds;
    /** The purchase this gift was sent with, once bought; passed on to the gift show. */
    public String purchaseCode;
    public GenConfig genConfig;
    public ShowKickPearInfo showKickPearInfo;
    private GiftExtraInfo ext;

    /** The parsed extAttributes; an empty one when there are none or they do not parse. */
    public GiftExtraInfo getExt() {
        if (ext == null) {
            if (!TextUtils.isEmpty(extAttributes)) {
                try {
                    ext = new Gson().fromJson(extAttributes, GiftExtraInfo.class);
                } catch (RuntimeException e) {
                    ext = null;
                }
            }
            if (ext == null) {
                ext = new GiftExtraInfo();
            }
        }
        return ext;
    }

    public void setExt(GiftExtraInfo ext) {
        this.ext = ext;
    }

    public HashMap<String, String> getExtMap() {
        return extMap;
    }

    public void setExtMap(HashMap<String, String> extMap) {
        this.extMap = extMap;
    }

    public List<String> getReceiveGiftUserIds() {
        return receiveGiftUserIds;
    }

    public String getPackageId() {
        return packageId;
    }

    /**
     * Writes the current ext (which callers may have changed, e.g. by a multi-knock animation)
     * back into extAttributes, so the JSON sent to others carries the changed attributes.
     */
    public void replaceAttr() {
        if (ext != null) {
            extAttributes = new Gson().toJson(ext);
        }
    }

    /** The super horn is prop type "4"; type "2" is the ordinary (room) horn. */
    public boolean isSuperHorn() {
        return "4".equals(type);
    }

    /** Free-gift generation config: genValue is the countdown until the next free gift. */
    public static class GenConfig implements Serializable {
        public long genValue;
    }

    /** Result of the kick-pear gift: scoreResult is the distance in metres, "-1" when none. */
    public static class ShowKickPearInfo implements Serializable {
        public String scoreResult;
    }
}
