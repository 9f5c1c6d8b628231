/*
 * Receives scene tap results, camera-animation completion and horizontal swipe directions.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

public interface OnEventListener {
    void singleClick(RenderEventResponse result);

    void doubleClick(RenderEventResponse result);

    /**
     * 镜头动画结束
     */
    void cameraAnimationFinished();

    void scrollToLeft();

    void scrollToRight();
}
