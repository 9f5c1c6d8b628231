/*
 * Carries send flags for media and, through the second constructor, a list of photos.
 */
package app.bean;

import cn.syvefen.android.lib.common.bean.Photo;

import java.util.List;

public class MediaOptions {
    public boolean sendOrigin;

    public boolean enabled;
    public boolean compressed;
    public List<Photo> photos;

    /**
     * With this constructor photos stays null.
     */
    public MediaOptions(boolean enabled, boolean compressed, boolean sendOrigin) {
        this.enabled = enabled;
        this.sendOrigin = sendOrigin;
        this.compressed = compressed;
    }

    /**
     * With this constructor sendOrigin stays false.
     */
    public MediaOptions(boolean enabled, boolean compressed, List<Photo> photos) {
        this.enabled = enabled;
        this.compressed = compressed;
        this.photos = photos;
    }
}
