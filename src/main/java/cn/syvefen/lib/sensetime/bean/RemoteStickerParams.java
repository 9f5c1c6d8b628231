package cn.syvefen.lib.sensetime.bean;

import java.util.List;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

/**
 * One sticker of static resource "2" as the resource server sends it: the base body's id, name and
 * sourceUrl (the sticker package), with the sticker's other fields. The flags are ints as the
 * server sends them (1: on). ParamsConverter turns it into the camera's StickerParams.
 */
public class RemoteStickerParams extends BaseResourcesBody {
    public String nameEN;
    public String imageUrl;
    public String musicUrl;
    public String quickIconUrl;
    public String relatedTag;
    public String prompt;
    public String promptCamera;
    public String promptImgCamera;
    public String promptImgRule;
    public String promptTitleSquare;
    public String ruleTitle;
    public String ruleDescribe;
    public int type;
    public int cameraRestrict;
    public int showUpdate;
    public int bizType;
    public int subTypeId;
    public int isSoul;
    public int enableBeauty;
    public int enableQuickApply;
    public int enableAutoRotation;
    public List<Integer> typeList;
    public List<Integer> sceneList;
    public List<Integer> pictureRestrictList;
    public List<String> mainResourceUrlList;
    public List<String> afterResourceUrlList;
    public List<String> beautyResourceUrlList;
    public StickerBeauty beauty;

    @Override
    public String toString() {
        return "RemoteStickerParams{id=" + getId() + ", name='" + getName() + "', sourceUrl='" + getSourceUrl() + "'}";
    }
}
