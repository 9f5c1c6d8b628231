package cn.quarolor.android.upload.model;

import java.io.Serializable;

/** Answer of the upload-token calls: the object store credentials for one upload (null when refused). */
public class RingUploadTokenResultMo implements Serializable {
    private UploadTokenMo data;

    public UploadTokenMo getData() {
        return data;
    }

    public void setData(UploadTokenMo data) {
        this.data = data;
    }
}
