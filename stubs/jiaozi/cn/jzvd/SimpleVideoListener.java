// Stand-in for the player state listener of the app's JiaoZi-based player (MyJzvdStd), not
// served here: every state callback does nothing unless overridden.
package cn.jzvd;

public class SimpleVideoListener {
    public void onNormal() {
    }

    public void onStatePreparing() {
    }

    public void onStatePlaying() {
    }

    public void onUiPauseShow() {
    }

    public void onUiError() {
    }
}
