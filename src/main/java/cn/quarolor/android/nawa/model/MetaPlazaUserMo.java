package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * A user in the avatar plaza: the avatar description inline (userMeta) or at userMetaUrl.
 */
public class MetaPlazaUserMo implements Serializable {
    private MetaHumanMo userMeta;
    private String userMetaUrl;

    public MetaHumanMo getUserMeta() {
        return userMeta;
    }

    public void setUserMeta(MetaHumanMo userMeta) {
        this.userMeta = userMeta;
    }

    public String getUserMetaUrl() {
        return userMetaUrl;
    }

    public void setUserMetaUrl(String userMetaUrl) {
        this.userMetaUrl = userMetaUrl;
    }
}
