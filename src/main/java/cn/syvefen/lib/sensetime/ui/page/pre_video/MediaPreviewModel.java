package cn.syvefen.lib.sensetime.ui.page.pre_video;

import cn.syvefen.lib.basic.mvp.IModel;

/**
 * What the media preview page shows: the file's path and its type ("video" or "photo"), both
 * null until the page sets them from its arguments.
 */
class MediaPreviewModel implements IModel {
    private String path;
    private String type;

    String getPath() {
        return path;
    }

    void setPath(String path) {
        this.path = path;
    }

    String getType() {
        return type;
    }

    void setType(String type) {
        this.type = type;
    }
}
