package app.bean;

import cn.syvefen.android.lib.common.bean.Photo;

import app.model3.BaseBean;

import java.util.List;

/**
 * Same shape as PhotoSelection; original stays false unless set later.
 */
public class PhotoBatch extends BaseBean {

    public List<Photo> photos;
    public boolean original;
    /** The picker was closed without sending. */
    public boolean cancelled;
    /** Send the pictures as flash photos (shown once, for a moment). */
    public boolean flash;

    public PhotoBatch(List<Photo> photos) {
        this.photos = photos;
    }
}
