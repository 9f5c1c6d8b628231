package cn.syvefen.lib.sensetime.bean;

/**
 * Asks the camera, preview and picker pages to close, for instance after the result has been
 * shared to a chat (type 2). Type 0 asks nothing.
 */
public class FinishEvent {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SHARED = 2;

    public int type;

    public FinishEvent(int type) {
        this.type = type;
    }

    public boolean shouldFinish() {
        return type != TYPE_NONE;
    }
}
