package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One news item of an official account ("MP_NEWS" json message): title, picture or media (type
 * "video" or a picture), and for the "TUI_REN_AND_TAG" show type the recommended users
 * (supplyList).
 */
public class RingMpNewsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String showType;
    private String title;
    private String picUrl;
    private String mediaUrl;
    private String mediaType;
    private List<Object> supplyList;

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public List<Object> getSupplyList() {
        return supplyList;
    }
}
