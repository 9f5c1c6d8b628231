package cn.syvefen.android.mediaedit.p2v.event;

/** Posted (EventBus) when the photo-to-video page has composed its video: the mp4's path. */
public class P2VEvent {
    public final String path;

    public P2VEvent(String path) {
        this.path = path;
    }
}
