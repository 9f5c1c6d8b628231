/*
 * Reports compositing progress as a double, then either the output video path or failure.
 */
package cn.melvono.lib.ring_view.card;

public interface OnCompositeVideoListener {
    void onCompositeVideoProgress(double progress);

    void onCompositeVideo(String videoPath);

    void onCompositeVideoFail();
}
