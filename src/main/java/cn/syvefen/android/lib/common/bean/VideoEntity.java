package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

/** The video facts of a picked media item: file, uri, size in bytes and duration in seconds. */
public class VideoEntity implements Serializable {
    public String filePath;
    public String fileUri;
    public long size;
    public int duration;
}
