package cn.quarolor.android.upload.model;

import java.io.Serializable;

/**
 * Outcome of one upload: code 0 or above is success (negative codes are failures, message says why),
 * token carries the credentials used and fileUrl, the address of the uploaded file.
 */
public class UploadResultMo implements Serializable {
    private int code;
    private String message;
    private UploadTokenMo token;

    public UploadResultMo() {
    }

    public UploadResultMo(int code, String message, UploadTokenMo token) {
        this.code = code;
        this.message = message;
        this.token = token;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UploadTokenMo getToken() {
        return token;
    }

    public void setToken(UploadTokenMo token) {
        this.token = token;
    }
}
