package cn.syvefen.android.client.component.middle.platform.view.commonview

/**
 * 生命周期回调 ,感知view的生命周期变化 给出不同的处理方式
 *
 */
interface CommonViewLifecycleCallback {
    /**
     * view 生命周期变化时回调，默认不做处理
     */
    fun listenerCommonViewLifecycle(state: Int) {}
}
