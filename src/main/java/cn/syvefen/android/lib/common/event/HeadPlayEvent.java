package cn.syvefen.android.lib.common.event;

/**
 * Posted by the square's avatar player view ({@code square.view.HeadPlayView}) as its audio changes:
 * 3 stopped, 4 failed, 5 started, 6 prepared, 7 played to the end.
 */
public class HeadPlayEvent {
    public final int state;

    public HeadPlayEvent(int state) {
        this.state = state;
    }
}
