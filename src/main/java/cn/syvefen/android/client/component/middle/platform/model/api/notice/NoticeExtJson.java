package cn.syvefen.android.client.component.middle.platform.model.api.notice;

import java.io.Serializable;

/**
 * The parsed extension of a notice ({@link Notice#extJson}): extra text and link, avatar and jump settings.
 */
public class NoticeExtJson implements Serializable {

    public String txt;
    public String extendTxt;
    public String extendLink;
    public int likeType;
    public String signatureImgUrl;
    public String tagName;
    public String h5Url;
    public String avatarImgUrl;
    public boolean enableAvatarJump;
}
