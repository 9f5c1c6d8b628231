package cn.syvefen.android.chatroom.adapter

/**
 * The paging footer row of a list: loading, no more data, or load failed. Clicks on the row report
 * the current status (STATUS_NO_MORE or STATUS_ERROR when the row shows those) to the listener.
 */
class NewLoadMoreFooterModel {

    var status: Int = STATUS_LOADING
        private set

    /** Redraws the bound row; set by LoadMoreFooterProvider while the row is shown. */
    internal var onStatusChanged: ((Int) -> Unit)? = null

    var onFooterClickListener: ((Int) -> Unit)? = null
        private set

    fun setOnFooterClickListener(listener: (Int) -> Unit) {
        onFooterClickListener = listener
    }

    fun showLoading() = update(STATUS_LOADING)

    fun showNoMore() = update(STATUS_NO_MORE)

    fun showError() = update(STATUS_ERROR)

    private fun update(newStatus: Int) {
        status = newStatus
        onStatusChanged?.invoke(newStatus)
    }

    companion object {
        const val STATUS_LOADING = 0
        const val STATUS_NO_MORE = 1
        const val STATUS_ERROR = 2
    }
}
