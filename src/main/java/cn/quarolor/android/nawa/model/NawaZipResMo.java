package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * A zip resource of the camera (the beauty pack, the animoji background): its [name], where it is
 * downloaded from ([url], checked against [md5]), the [key] it unzips under, and once loaded the
 * unzipped [path] and the download state.
 */
public class NawaZipResMo implements Serializable {
    private String name;
    private String url = "";
    private String md5;
    private String key;
    private String path;
    private int percent;
    private boolean exist;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /** The unzip key; the resource's name when none is given. */
    public String getKey() {
        return key == null || key.isEmpty() ? name : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /** The archive's file name: the url's last path segment. */
    public String getFileName() {
        String u = getUrl();
        return u.substring(u.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
