/*
 * Static entry points for exposure tracking, each taking a nullable listener, plus a callback
 * interface for seed events. ExposureSeedScrollListener drives these statics.
 */
package cn.syvefen.android.client.component.middle.platform.analytics

class ExposureSeedListener {
    companion object{

        @JvmStatic
        fun flushExposure(listener: ExposureSeedListener?) {

        }

        /**
         * @param newState new scroll state ,RecyclerView.SCROLL_STATE_IDLE RecyclerView.SCROLL_STATE_DRAGGING RecyclerView.SCROLL_STATE_SETTLING
         */
        @JvmStatic
        fun handleScrollState(listener: ExposureSeedListener?, newState: Int) {

        }

        @JvmStatic
        fun getScrollState(listener: ExposureSeedListener?): Int {
            // 0 equals RecyclerView.SCROLL_STATE_IDLE, so a caller comparing against SETTLING sees
            // a non-settling state.
            return 0
        }

        @JvmStatic
        fun isAttached(listener: ExposureSeedListener?): Boolean {
            // Returning false makes ExposureSeedScrollListener.onScrolled return before it reaches
            // its flush.
            return false
        }

    }


    interface OnExposureSeedListener {
        fun onUploadSeed(exposureList: List<Int>?): Boolean

        fun onExposureSeed(seed: Int)
    }
}
