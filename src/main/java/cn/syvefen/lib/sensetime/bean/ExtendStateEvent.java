package cn.syvefen.lib.sensetime.bean;

/**
 * Posted when the camera's bottom panel unfolds (false) or folds (true), or when the album hands
 * over to the editor (false): whether the pages around the camera may be swiped.
 */
public class ExtendStateEvent {
    public boolean scrollEnabled;

    public ExtendStateEvent(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
