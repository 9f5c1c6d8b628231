package follow;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.lib.common.bean.Photo;

/**
 * The photos and videos picked on the chat board's media page, to be sent into the chat: as flash
 * (view-once) media or not, and as originals or compressed. A handler may set cancelled to stop
 * the others from sending them.
 */
public class ForwardMessageEvent {
    public List<Photo> photos;
    public boolean flash;
    public boolean original;
    public boolean cancelled;

    public ForwardMessageEvent(List<Photo> photos, boolean flash, boolean original) {
        this.photos = photos == null ? new ArrayList<>() : new ArrayList<>(photos);
        this.flash = flash;
        this.original = original;
    }
}
