package cn.syvefen.android.lib.common.event;

/** An IM push the screens react to, by its status ("Verify_SUC", "Verify_Fail" for identity checks). */
public class ImPushEvent {
    private final String status;

    public ImPushEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
