package com.syvefen.android.share.bean;

import java.io.Serializable;

/**
 * The card of an invite share (e.g. the coin invite): link, title, text, image and the Weibo text.
 */
public class InviteShareInfo implements Serializable {
    public String shareUrl;
    public String shareTitle;
    public String shareContent;
    public String shareImgUrl;
    public String shareContentWeibo;
}
