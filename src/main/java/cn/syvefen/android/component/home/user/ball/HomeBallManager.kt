package cn.syvefen.android.component.home.user.ball

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The floating ball beside a home list: it tucks half away while the list scrolls and comes back
 * out once scrolling has been still for a moment (see [HomeBallManagerScrollListener]).
 */
class HomeBallManager(private var ballView: View? = null) {

    private var ballDragging = false

    private val idleTask: Runnable by lazy { HomeBallManagerIdleRunnableFactory(this).invoke() }

    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        HomeBallManagerScrollListenerFactory(this).invoke()
    }

    fun getIdleRunnable(): Runnable = idleTask

    fun isBallDragging(): Boolean = ballDragging

    fun getBallView(): View? = ballView

    fun setBallView(view: View?) {
        ballView = view
    }

    /** Starts following the list's scrolling. */
    fun attach(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun detach(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
    }

    /** Brings the ball fully back into view. */
    fun showBall() {
        val view = ballView ?: return
        view.animate().cancel()
        view.animate().translationX(0f).alpha(1f).setDuration(ANIM_MS).start()
    }

    /** Tucks the ball half behind the nearer screen edge and fades it a little. */
    fun hideBall() {
        val view = ballView ?: return
        val parentWidth = (view.parent as? View)?.width ?: 0
        val towardsRight = view.left + view.width / 2 >= parentWidth / 2
        val shift = view.width / 2f
        view.animate().cancel()
        view.animate().translationX(if (towardsRight) shift else -shift).alpha(HIDDEN_ALPHA)
            .setDuration(ANIM_MS).start()
    }

    companion object {
        private const val ANIM_MS = 200L
        private const val HIDDEN_ALPHA = 0.5f
    }
}
