/*
 * Wraps a list of picked photos with an original flag that defaults to false.
 */
package app.bean;

import cn.syvefen.android.lib.common.bean.Photo;

import app.model3.BaseBean;

import java.util.List;

public class PhotoSelection extends BaseBean {

    public List<Photo> photos;
    public boolean original;

    public PhotoSelection(List<Photo> photos) {
        this.photos = photos;
    }
}
