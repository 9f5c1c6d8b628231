package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;

/**
 * The blind box an auction winner receives (MSG_AUCTION_SUCCESS): its id, name and the full-screen
 * animation played when the box opens.
 */
public class AuctionBlindBoxGiftBean implements Serializable {

    private String boxId;
    private String boxName;
    private String boxOpenUrl;

    public String getBoxId() {
        return boxId;
    }

    public String getBoxOpenUrl() {
        return boxOpenUrl;
    }
}
