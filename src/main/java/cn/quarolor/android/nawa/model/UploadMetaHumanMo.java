package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * A meta human to save: its icon url, the model (data) and, when it is updated, its metaId.
 */
public class UploadMetaHumanMo implements Serializable {
    private long metaId;
    private String avatarIcon;
    private MetaHumanMo data;

    public long getMetaId() {
        return metaId;
    }

    public void setMetaId(long metaId) {
        this.metaId = metaId;
    }

    public String getAvatarIcon() {
        return avatarIcon;
    }

    public void setAvatarIcon(String avatarIcon) {
        this.avatarIcon = avatarIcon;
    }

    public MetaHumanMo getData() {
        return data;
    }

    public void setData(MetaHumanMo data) {
        this.data = data;
    }
}
