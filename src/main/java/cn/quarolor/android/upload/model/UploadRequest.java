package cn.quarolor.android.upload.model;

import java.io.Serializable;

/**
 * One file to upload through an upload token: the local path, the file type ("IMAGE", "AUDIO", "VIDEO",
 * "LOG" ...) and the business source the token is asked for. Images are compressed first unless
 * compress is turned off; the compressed copy's path goes into compressFilePath. fileName is the name
 * sent with the token request (filled from the path when empty).
 */
public class UploadRequest implements Serializable {
    private String filePath;
    private String type;
    private String source;
    private String fileName = "";
    private String compressFilePath;
    private boolean compress = true;

    public UploadRequest(String filePath, String type) {
        this(filePath, type, "common");
    }

    public UploadRequest(String filePath, String type, String source) {
        this.filePath = filePath;
        this.type = type;
        this.source = source;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCompressFilePath() {
        return compressFilePath;
    }

    public void setCompressFilePath(String compressFilePath) {
        this.compressFilePath = compressFilePath;
    }

    public boolean getCompress() {
        return compress;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }
}
