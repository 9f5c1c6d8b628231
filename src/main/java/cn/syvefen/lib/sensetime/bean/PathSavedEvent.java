package cn.syvefen.lib.sensetime.bean;

/**
 * Posted when a picture or expression made in the camera has been saved: the saved file's path.
 */
public class PathSavedEvent {
    public String path;

    public PathSavedEvent(String path) {
        this.path = path;
    }
}
