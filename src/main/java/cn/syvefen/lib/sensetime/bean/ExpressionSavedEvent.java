package cn.syvefen.lib.sensetime.bean;

/**
 * Posted when an expression taken in the camera has been uploaded (or saved): its url, whether it
 * succeeded, whether the camera was opened from a vote, and the sticker it was taken with.
 */
public class ExpressionSavedEvent {
    public String url;
    public boolean success;
    public boolean fromVote;
    public StickerParams stickerParams;

    public ExpressionSavedEvent(String url, boolean success, boolean fromVote, StickerParams stickerParams) {
        this.url = url;
        this.success = success;
        this.fromVote = fromVote;
        this.stickerParams = stickerParams;
    }
}
