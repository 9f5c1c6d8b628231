package cn.quarolor.android.upload.model;

import java.io.Serializable;

/**
 * One file to upload to the media host (app/upload): the local file and its kind ("IMAGE",
 * "VIDEO", "AUDIO" ...), the business it is for (the soul-oss-business header), whether an image is
 * compressed first, and what the upload fills in on its way: the compressed copy, the file name,
 * the encrypted bytes with the key that decodes them (pubKey), or the plain file when encryption
 * was not possible.
 */
public class RingOssUploadRequest implements Serializable {
    private String file;
    private String type;
    private String business = "";
    private boolean compress = true;
    private String compressFilePath;
    private String filename = "";
    private transient byte[] outputFileBytes;
    private String outputFile;
    private String pubKey;

    public RingOssUploadRequest(String file, String type) {
        this.file = file;
        this.type = type;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business == null ? "" : business;
    }

    public boolean getCompress() {
        return compress;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public String getCompressFilePath() {
        return compressFilePath;
    }

    public void setCompressFilePath(String compressFilePath) {
        this.compressFilePath = compressFilePath;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename == null ? "" : filename;
    }

    public byte[] getOutputFileBytes() {
        return outputFileBytes;
    }

    public void setOutputFileBytes(byte[] outputFileBytes) {
        this.outputFileBytes = outputFileBytes;
    }

    public String getOutputFile() {
        return outputFile;
    }

    public void setOutputFile(String outputFile) {
        this.outputFile = outputFile;
    }

    public String getPubKey() {
        return pubKey;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }
}
