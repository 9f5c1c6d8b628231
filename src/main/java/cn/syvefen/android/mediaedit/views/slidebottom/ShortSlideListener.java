package cn.syvefen.android.mediaedit.views.slidebottom;

/**
 * Callbacks from SlideBottomLayout when it extends, folds, or is released after a drag too short
 * to toggle.
 */
public interface ShortSlideListener {

    /**
     * 展开
     */
    void onExtend();

    /**
     * 折叠
     */
    void onFold();

    /**
     * 如果设置这个回调，那么滑动距离达不到收缩的要求，则不会执行收缩动画，需要手动调用fold方法收缩
     * @param detalY 抬起时的触摸纵坐标
     */
    void onShortSlide(float detalY);

}
