package cn.syvefen.lib.sensetime.bean;

/** Posted on the EventBus when an expression GIF has been saved; path is the saved file. */
public class GifSavedEvent {
    public final String path;

    public GifSavedEvent(String path) {
        this.path = path;
    }
}
