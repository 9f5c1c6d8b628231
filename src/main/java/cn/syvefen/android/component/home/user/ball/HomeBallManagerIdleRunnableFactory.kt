/*
 * Supplies Runnables that show the manager's ball when run, unless the ball is being dragged. Each
 * invoke returns a new Runnable bound to the same manager.
 */
package cn.syvefen.android.component.home.user.ball

/**
 * 获取idle超时的Runnable
 */
class HomeBallManagerIdleRunnableFactory(
    private val manager: HomeBallManager,
) : () -> Runnable {

    companion object {
        /**
         * 执行空闲超时任务
         */
        fun HomeBallManager.runIdleCheck() = onIdleTimeout()

        /**
         * 当空闲超时，需要展开小球
         */
        private fun HomeBallManager.onIdleTimeout() {
            if (isBallDragging()) return
            showBall()
        }
    }

    override fun invoke() =
        Runnable { manager.runIdleCheck() }
}
