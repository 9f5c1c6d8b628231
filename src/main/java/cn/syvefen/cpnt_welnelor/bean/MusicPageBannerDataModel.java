package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;
import java.util.List;

/** The music page's header banner: the banners, the header video ([mp4Url]; [playMp4Url] its downloaded file) and whether the video changed since it last played. */
public class MusicPageBannerDataModel implements Serializable {
    private List<HotBannerBean> bannerData;
    private String mp4Url;
    private String playMp4Url;
    private boolean isUpdate;

    public List<HotBannerBean> getBannerData() { return bannerData; }
    public void setBannerData(List<HotBannerBean> bannerData) { this.bannerData = bannerData; }
    public String getMp4Url() { return mp4Url; }
    public void setMp4Url(String mp4Url) { this.mp4Url = mp4Url; }
    public String getPlayMp4Url() { return playMp4Url; }
    public void setPlayMp4Url(String playMp4Url) { this.playMp4Url = playMp4Url; }
    public boolean isUpdate() { return isUpdate; }
    public void setUpdate(boolean isUpdate) { this.isUpdate = isUpdate; }
}
