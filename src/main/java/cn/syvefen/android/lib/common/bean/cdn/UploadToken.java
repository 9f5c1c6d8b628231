package cn.syvefen.android.lib.common.bean.cdn;

import java.io.Serializable;
import java.util.List;

/**
 * Upload credentials the server hands out: one token in data, or several in tokens for a batch.
 * aliOss tells whether the file goes to Ali OSS (the url is fileUrl) or Qiniu (the url is the key).
 */
public class UploadToken implements Serializable {
    public boolean aliOss;
    public Token data;
    public List<Token> tokens;

    public String getKey() {
        return data == null ? null : data.key;
    }

    public String getFileUrl() {
        return data == null ? null : data.fileUrl;
    }

    public List<Token> getTokens() {
        return tokens;
    }

    public static class Token implements Serializable {
        public String key;
        public String fileUrl;
    }
}
