package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

/**
 * The video facts of a picked media item: its media-store id and title, file, uri, size in bytes,
 * duration, date taken and the album (bucket) it is in.
 */
public class VideoEntity implements Serializable {
    public int ID;
    public String title;
    public String filePath;
    public String fileUri;
    public long size;
    public int duration;
    public long date;
    public String buckName;
}
