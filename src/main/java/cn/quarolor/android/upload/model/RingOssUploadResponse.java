package cn.quarolor.android.upload.model;

import java.io.Serializable;

/**
 * Answer of the media host's upload ("app/upload"): a negative code is a failure described by msg;
 * on success data holds the URL the file can be read from.
 */
public class RingOssUploadResponse implements Serializable {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The uploaded file. */
    public static class Data implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
