package cn.syvefen.lib.sensetime.ui.page.handcard.model;

import java.io.Serializable;

/**
 * The data of a hand-card background resource: video (isVideo 1) or picture, its colour, thumbnail,
 * horizontal and vertical pictures, its own music and the subtype of its other music.
 */
public class MRHandCardExtMo implements Serializable {
    public int isVideo;
    public String colorValue;
    public String thumbnailImgUrl;
    public String horizontalBackgroundImgUrl;
    public String verticalBackgroundImgUrl;
    public Integer musicSubType;
    public int musicId;
    public String musicSourceUrl;
}
