package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The body of a block request: the (encrypted) id of the user to block.
 */
public class BlockPost implements Serializable {

    public String targetUserIdEcpt;

    public BlockPost(String targetUserIdEcpt) {
        this.targetUserIdEcpt = targetUserIdEcpt;
    }
}
