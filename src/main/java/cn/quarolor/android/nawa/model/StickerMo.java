package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * A 2D sticker offered in the avatar list of video chat, with its download state.
 */
public class StickerMo implements Serializable {
    private long id;
    private String imageUrl;
    private String resourceUrl;
    private boolean isSelected;
    private int percent;
    private Boolean isExist;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public Boolean isExist() {
        return isExist;
    }

    public void setExist(Boolean isExist) {
        this.isExist = isExist;
    }
}
