package cn.quarolor.android.nawa.response;

import cn.syvefen.android.middle.scene.SceneResult;
import java.io.Serializable;
import java.util.List;

/**
 * The brand page of the avatar shop: its background image and the ads (scenes) shown in its banner.
 */
public class BrandAdResponse implements Serializable {
    private String bgUrl;
    private List<SceneResult> bannerAdList;

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public List<SceneResult> getBannerAdList() {
        return bannerAdList;
    }

    public void setBannerAdList(List<SceneResult> bannerAdList) {
        this.bannerAdList = bannerAdList;
    }
}
