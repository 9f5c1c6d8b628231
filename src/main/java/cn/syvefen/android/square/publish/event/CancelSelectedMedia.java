/*
 * Carries one Photo so that listeners can drop it from the current media selection.
 */
package cn.syvefen.android.square.publish.event;

import cn.syvefen.android.lib.common.bean.Photo;

import java.io.Serializable;

/**
 * @Description 取消选择的图片
 */
public class CancelSelectedMedia implements Serializable {
    public Photo photo;

    public CancelSelectedMedia(Photo photo) {
        this.photo = photo;
    }
}
