package cn.syvefen.lib.sensetime.bean;

/**
 * A picture, gif or video the camera has taken and saved, handed to the camera page to open the
 * preview or the editor: the file, its type ("image", "gif", "video"), the text and the names of
 * the sticker, filter and punch used, and the sticker and filter themselves.
 */
public class MediaSaveEvent {
    public String path;
    public String type;
    public String content;
    public String stickerTag;
    public String stickerId;
    public String filterName;
    public String punchName;
    public boolean isLongPhone;
    public StickerParams stickerParams;
    public FilterParams extraParams;

    public MediaSaveEvent(String path, String type) {
        this.path = path;
        this.type = type;
    }
}
