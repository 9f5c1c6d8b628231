package cn.syvefen.lib.sensetime.bean;

/**
 * Posted on the EventBus after a picked image has been added as the user's expression; carries
 * the local path of that image.
 */
public class ExpressionUploadedEvent {
    public final String path;

    public ExpressionUploadedEvent(String path) {
        this.path = path;
    }
}
