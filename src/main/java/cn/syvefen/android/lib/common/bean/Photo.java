package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

/**
 * A picked media item (image, video, expression ...): its path or uri, kind, size and, for a video,
 * the video facts. itemType tells the picker's special cells (camera, doodle, add expression) apart.
 */
public class Photo implements Serializable {
    public String path;
    public String oldPath;
    public String uri;
    public MediaType type = MediaType.IMAGE;
    public String mineType;
    public int width;
    public int height;
    public long size;
    public long data;
    public int itemType;
    public String publishId;
    public VideoEntity videoEntity;
    /** The media-store id (0 when unknown). */
    public long id;
    /** Taken with the app's own camera (not picked from the album). */
    public boolean isSoulCamera;
    /** Where the picture came from before it was edited or copied; a marker for special entries. */
    public String originPath;
    /** For a page-entry cell of the album (item type 6): the route its tap opens. */
    public String jumpUrl;

    public Photo() {
    }

    public Photo(String path) {
        this.path = path;
    }

    public Photo(Photo other) {
        path = other.path;
        oldPath = other.oldPath;
        uri = other.uri;
        type = other.type;
        mineType = other.mineType;
        width = other.width;
        height = other.height;
        size = other.size;
        data = other.data;
        itemType = other.itemType;
        publishId = other.publishId;
        videoEntity = other.videoEntity;
        id = other.id;
        isSoulCamera = other.isSoulCamera;
        originPath = other.originPath;
        jumpUrl = other.jumpUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOldPath() {
        return oldPath;
    }

    public void setOldPath(String oldPath) {
        this.oldPath = oldPath;
    }

    public String getUri() {
        return uri;
    }

    public MediaType getType() {
        return type;
    }

    public void setType(MediaType type) {
        this.type = type;
    }

    public String getMineType() {
        return mineType;
    }

    public void setMineType(String mineType) {
        this.mineType = mineType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setData(long data) {
        this.data = data;
    }

    public long getData() {
        return data;
    }

    /** A stable id of the item: its media-store id, else one made from its path. */
    public long getId() {
        if (id != 0) return id;
        return path == null ? 0 : path.hashCode();
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public VideoEntity getVideoEntity() {
        return videoEntity;
    }

    public void setVideoEntity(VideoEntity videoEntity) {
        this.videoEntity = videoEntity;
    }
}
