package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * A native library package the app downloads after install: its zip, the zip's md5, the folder alias it
 * unpacks to, the A/B experiment that gates it, and the libraries inside with their md5.
 */
public class StableSolibBean implements Serializable {

    public String zipRes;
    public String zipMd5;
    public String fileAlias;
    public String experimentNo;
    public SoModel[] solibs;

    public static class SoModel implements Serializable {
        public String soName;
        public String md5;
    }
}
