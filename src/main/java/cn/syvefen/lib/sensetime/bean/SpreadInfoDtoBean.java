package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

/**
 * A promoted camera sticker's spread info: its rule (title, text, image) and the prompts the
 * square and the camera show for it.
 */
public class SpreadInfoDtoBean implements Serializable {
    public String toolId;
    public String promptImgSquare;
    public String promptTitleSquare;
    public String promptCamera;
    public String promptImgRule;
    public String ruleDescribe;
    public String ruleTitle;
}
