package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * A user in the avatar plaza: the avatar description inline (userMeta) or at userMetaUrl.
 */
public class MetaPlazaUserMo implements Serializable {
    private MetaHumanMo userMeta;
    private String userMetaUrl;
    /** The name the viewer gave this user; shown instead of the signature when set. */
    private String alias;
    private String signature;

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

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
