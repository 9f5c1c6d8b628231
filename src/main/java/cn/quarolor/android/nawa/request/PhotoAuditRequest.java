package cn.quarolor.android.nawa.request;

import java.io.Serializable;

/**
 * Asks the server to audit an uploaded photo before an avatar is made from it.
 */
public class PhotoAuditRequest implements Serializable {
    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
