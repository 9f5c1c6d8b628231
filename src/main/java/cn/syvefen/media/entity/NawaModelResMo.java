package cn.syvefen.media.entity;

import java.io.Serializable;

/** One model file of an AI ability: its key, local path, model type and engine type. */
public class NawaModelResMo implements Serializable {
    private String modelKey;
    private String path;
    private int modelType;
    private int engineType;
    private String url;
    private String md5;

    public String getModelKey() {
        return modelKey;
    }

    public void setModelKey(String modelKey) {
        this.modelKey = modelKey;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public int getEngineType() {
        return engineType;
    }

    public void setEngineType(int engineType) {
        this.engineType = engineType;
    }

    /** Where the model file is downloaded from. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The md5 the downloaded file must have. */
    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public String toString() {
        return "NawaModelResMo{modelKey=" + modelKey + ", path=" + path + ", modelType=" + modelType + ", engineType=" + engineType + "}";
    }
}
