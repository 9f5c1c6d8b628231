package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A camera sticker as the sticker list gives it: its names and images, the resource files to
 * download (main, after, beauty), where it may be used, the beauty it brings, and the download
 * state (percent, isExist) the panels show. id "stop" is the "no sticker" item.
 */
public class StickerParams implements Serializable {
    public String id;
    public String nameEN;
    public String imageUrl;
    public String musicUrl;
    public String soulResourceUrl;
    public String quickIconUrl;
    public String relatedTag;
    public String prompt;
    public String promptCamera;
    public String promptImgCamera;
    public String promptImgRule;
    public String promptTitleSquare;
    public String ruleTitle;
    public String ruleDescribe;
    /** 1: needs the front camera. */
    public int type;
    /** 1: front camera only, 2: back camera only. */
    public int cameraRestrict;
    public int showUpdate;
    public int bizType;
    public int subTypeId;
    public boolean isSoul;
    public boolean enableBeauty;
    public boolean enableQuickApply;
    public boolean enableAutoRotation;
    public List<Integer> typeList;
    public List<Integer> sceneList;
    public List<Integer> pictureRestrictList;
    public List<String> mainResourceUrlList;
    public List<String> afterResourceUrlList;
    public List<String> beautyResourceUrlList;
    public StickerBeauty beauty;
    public float red;
    public float blur;
    public float white;
    public float enlarging;
    public float thinning;
    public float jew;
    public float eyelighting;
    /** Position in the sticker list. */
    public int index;
    public int percent;
    public boolean isExist;
}
