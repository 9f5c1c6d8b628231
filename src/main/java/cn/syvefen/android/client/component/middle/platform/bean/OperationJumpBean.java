package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * An operation (campaign) entry from app/config/fetch: how to jump (type: 2 web page, 3 tag square,
 * 4 home page, 5 post search, 6/7 star meeting page, 8 own avatar maker, 9 VIP page, 10 party room
 * list) and what to open (target: the page address or the tag).
 */
public class OperationJumpBean implements Serializable {
    public int type;
    public String target;
}
