/*
 * Creates a new scroll listener for the given manager on each invoke.
 */
package cn.syvefen.android.component.home.user.ball

/**
 * 创建滚动监听HomeBallManagerScrollListener
 */
class HomeBallManagerScrollListenerFactory(
    private val manager: HomeBallManager
) : () -> HomeBallManagerScrollListener {

    override fun invoke() = HomeBallManagerScrollListener(manager)
}
