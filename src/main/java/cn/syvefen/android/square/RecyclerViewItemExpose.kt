/*
 * Reports list rows as exposed while a LinearLayoutManager scrolls, passing each row's post tag to
 * an ItemExposureCallback. exposeVisibleItems reports the whole visible range and records its
 * bounds; onScrolled then reports only the row that newly enters at the leading edge. Both share
 * the stored first and last positions, so calling exposeVisibleItems first keeps onScrolled from
 * repeating the initial rows.
 */
package cn.syvefen.android.square

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewItemExpose(private val layoutManager: LinearLayoutManager, private val onExposure: ItemExposureCallback) : RecyclerView.OnScrollListener() {

    private var firstVisiblePosition = 0
    private var lastVisiblePosition = 0
    private var childCount = 0
    private var itemCount = 0

    /**
     * The payload is the view's key_item_post tag; an off-screen position or untagged view sends
     * null.
     */
    fun exposeItem(position: Int) {
        val childAt = layoutManager.findViewByPosition(position)
        val post = childAt?.getTag(R.id.key_item_post)
        "$position   $post"
        onExposure.onExposure(post)
    }

    /**
     * With no items the first and last positions are both -1, so one null is reported.
     */
    fun exposeVisibleItems() {
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        firstVisiblePosition = firstPosition
        lastVisiblePosition = last
        for (cur in firstPosition..last) {
            exposeItem(cur)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        childCount = layoutManager.childCount
        itemCount = layoutManager.itemCount

        // Downward scrolls check the last row; zero, upward and purely horizontal scrolls check
        // the first row.
        when {
            dy > 0 -> {
                if (last != lastVisiblePosition) {
                    exposeItem(last)
                }
            }
            else -> {
                if (firstPosition != firstVisiblePosition) {
                    exposeItem(firstPosition)
                }
            }
        }

        // Saving both bounds after every event means each row is reported once per entry into
        // view.
        firstVisiblePosition = firstPosition
        lastVisiblePosition = last
    }
}
