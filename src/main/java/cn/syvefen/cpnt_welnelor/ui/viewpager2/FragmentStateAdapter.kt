/*
 * Keeps one fragment per page in a map keyed by item id, and the item id is the position itself.
 * Binding records which item a holder's container shows and finds or creates that item's fragment.
 * Attaching the holder adds the fragment to the manager and moves its view into the container.
 * Recycling a holder or shrinking the list removes fragments. After a page change, a scroll-state
 * change, a full data change or a host lifecycle event, updateFragmentMaxLifecycle caps every
 * added fragment at STARTED and the current one at RESUMED. The observers exist only between
 * onAttachedToRecyclerView and onDetachedFromRecyclerView.
 */
package cn.syvefen.cpnt_welnelor.ui.viewpager2

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * The room pages' fragment adapter for a ViewPager2. It works like androidx's FragmentStateAdapter
 * (one fragment a page, tagged "f" + item id, added to [fragmentManager] without a container and
 * its view moved into the page holder; the current page may reach RESUMED, the others STARTED),
 * but its holder callbacks stay open so subclasses can follow each page's appearance, and it
 * reports the page that becomes current through [onFragmentActive].
 */
abstract class FragmentStateAdapter(
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle
) : RecyclerView.Adapter<FragmentViewHolder>() {

    /**
     * Fragments by item id; the max-lifecycle pass visits them in insertion order.
     */
    private val fragments = LinkedHashMap<Long, Fragment>()
    /**
     * Container view id to the item id it currently shows; removeFragment skips any id still
     * listed here.
     */
    private val boundItemIds = HashMap<Int, Long>()
    private var viewPager: ViewPager2? = null
    /**
     * Item id last made RESUMED, so a pass can be skipped when the current page has not changed.
     */
    private var primaryItemId = RecyclerView.NO_ID
    private var activeFragment: Fragment? = null

    /**
     * Both events request a pass, but the pass returns while scrolling is not idle, so a swipe
     * takes effect when the scroll state settles to IDLE.
     */
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            updateFragmentMaxLifecycle(false)
        }

        override fun onPageSelected(position: Int) {
            updateFragmentMaxLifecycle(false)
        }
    }

    /**
     * Only a full onChanged forces the pass with true, even when the current id and active
     * fragment are unchanged; range inserts and removals do not trigger it here.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            updateFragmentMaxLifecycle(true)
        }
    }

    /**
     * Any host lifecycle event retries the pass, so a pass skipped while the manager's state was
     * saved runs on a later event.
     */
    private val lifecycleObserver = LifecycleEventObserver { _: LifecycleOwner, _: Lifecycle.Event ->
        updateFragmentMaxLifecycle(false)
    }

    init {
        // Calls super because this class's own setHasStableIds always throws.
        super.setHasStableIds(true)
    }

    abstract fun createFragment(position: Int): Fragment

    /**
     * Called when [fragment] has become the current page's fragment (its max state is RESUMED).
     */
    open fun onFragmentActive(fragment: Fragment?) {
    }

    /**
     * With ids equal to positions, 5 items give valid ids 0 to 4, and gcFragments treats ids 5 and
     * up as stale.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    open fun containsItem(itemId: Long): Boolean = itemId >= 0 && itemId < itemCount

    /**
     * The fragment shown in [holder], or null when the holder has none yet.
     */
    fun findFragment(holder: FragmentViewHolder): Fragment? {
        // Uses the id bound to the container, falling back to the holder's id, then to the
        // manager's tag lookup for a fragment not in the map.
        val itemId = boundItemIds[holder.container.id] ?: holder.itemId
        return fragments[itemId] ?: fragmentManager.findFragmentByTag("f$itemId")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FragmentViewHolder =
        FragmentViewHolder.create(parent)

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int) {
        val itemId = holder.itemId
        val containerId = holder.container.id
        val previous = boundItemIds[containerId]
        if (previous != null && previous != itemId) {
            removeFragment(previous)
        }
        boundItemIds[containerId] = itemId
        if (!fragments.containsKey(itemId)) {
            // A fragment the manager already holds under this tag is reused rather than created a
            // second time.
            val existing = fragmentManager.findFragmentByTag("f$itemId")
            fragments[itemId] = existing ?: createFragment(position)
        }
        // A detached container is filled later by onViewAttachedToWindow.
        if (holder.container.isAttachedToWindow) {
            placeFragmentInViewHolder(holder)
        }
        gcFragments()
    }

    override fun onViewAttachedToWindow(holder: FragmentViewHolder) {
        placeFragmentInViewHolder(holder)
        gcFragments()
    }

    override fun onViewDetachedFromWindow(holder: FragmentViewHolder) {
    }

    override fun onViewRecycled(holder: FragmentViewHolder) {
        // A holder with no binding has nothing to remove.
        val itemId = boundItemIds.remove(holder.container.id) ?: return
        removeFragment(itemId)
    }

    /**
     * Returning true lets RecyclerView recycle a holder that still has transient state.
     */
    override fun onFailedToRecycleView(holder: FragmentViewHolder): Boolean = true

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The adapter's RecyclerView is a child of the ViewPager2; under any other parent
        // viewPager stays null and updateFragmentMaxLifecycle does nothing.
        val pager = recyclerView.parent as? ViewPager2
        viewPager = pager
        pager?.registerOnPageChangeCallback(pageCallback)
        registerAdapterDataObserver(dataObserver)
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        viewPager?.unregisterOnPageChangeCallback(pageCallback)
        unregisterAdapterDataObserver(dataObserver)
        lifecycle.removeObserver(lifecycleObserver)
        viewPager = null
    }

    override fun setHasStableIds(hasStableIds: Boolean) {
        throw UnsupportedOperationException("Stable Ids are required for the adapter to function properly")
    }

    private fun placeFragmentInViewHolder(holder: FragmentViewHolder) {
        val fragment = fragments[holder.itemId] ?: return
        val container = holder.container
        val view = fragment.view
        // Added but without a view yet: the view is moved in once the fragment creates it.
        if (fragment.isAdded && view == null) {
            scheduleViewAttach(fragment, container)
            return
        }
        if (fragment.isAdded && view != null) {
            addViewToContainer(view, container)
            return
        }
        // The manager cannot commit now; if it is destroyed nothing happens, otherwise placement
        // is retried on the first host lifecycle event after the state is no longer saved, if the
        // container is still attached.
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) {
            if (fragmentManager.isDestroyed) return
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (fragmentManager.isStateSaved) return
                    source.lifecycle.removeObserver(this)
                    if (holder.container.isAttachedToWindow) {
                        placeFragmentInViewHolder(holder)
                    }
                }
            })
            return
        }
        // Registered before the commit because commitNow creates the view synchronously, and the
        // callback must see that creation.
        scheduleViewAttach(fragment, container)
        // The STARTED cap keeps a newly added page from resuming until the max-lifecycle pass
        // picks it as current.
        fragmentManager.beginTransaction()
            .add(fragment, "f${holder.itemId}")
            .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            .commitNow()
        // Now that the fragment is added, the current page can be resumed.
        updateFragmentMaxLifecycle(false)
    }

    private fun scheduleViewAttach(fragment: Fragment, container: FrameLayout) {
        // false limits the callback to this manager's own fragments; it unregisters itself after
        // the first view of the matching fragment.
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f === fragment) {
                    fm.unregisterFragmentLifecycleCallbacks(this)
                    addViewToContainer(v, container)
                }
            }
        }, false)
    }

    private fun addViewToContainer(view: View, container: FrameLayout) {
        // A view can have only one parent, so anything left in the container is cleared and the
        // view is taken from its old parent before addView.
        if (view.parent === container) return
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
    }

    private fun removeFragment(itemId: Long) {
        val fragment = fragments[itemId] ?: return
        // A fragment still bound to some container is kept.
        if (boundItemIds.containsValue(itemId)) return
        (fragment.view?.parent as? ViewGroup)?.removeView(fragment.view)
        fragments.remove(itemId)
        if (activeFragment === fragment) {
            activeFragment = null
        }
        // The manager transaction runs only when the manager can commit now.
        if (fragment.isAdded && !fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
            fragmentManager.beginTransaction().remove(fragment).commitNow()
        }
    }

    /**
     * Fragments of items that no longer exist (the list shrank) are removed.
     */
    private fun gcFragments() {
        // Ids are collected first because removeFragment changes the map while it runs.
        val stale = fragments.keys.filter { !containsItem(it) }
        // Bindings to a stale id are dropped first, since removeFragment refuses ids that are
        // still bound.
        stale.forEach { itemId ->
            boundItemIds.entries.removeAll { it.value == itemId }
            removeFragment(itemId)
        }
    }

    /**
     * Runs only when attached to a pager that is idle, the manager can commit and the current
     * page's fragment is added; with current item 2, fragment 2 gets RESUMED and menu visibility,
     * and every other added fragment gets STARTED.
     */
    private fun updateFragmentMaxLifecycle(dataSetChanged: Boolean) {
        val pager = viewPager ?: return
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
        if (pager.scrollState != ViewPager2.SCROLL_STATE_IDLE) return
        if (fragments.isEmpty() || itemCount == 0) return
        val currentItem = pager.currentItem
        if (currentItem >= itemCount) return
        val currentItemId = getItemId(currentItem)
        // Same page already resumed and no full data change: nothing to do.
        if (currentItemId == primaryItemId && !dataSetChanged && activeFragment != null) return
        val current = fragments[currentItemId]
        // The current fragment is not added yet; placeFragmentInViewHolder calls this again after
        // adding it.
        if (current == null || !current.isAdded) return
        primaryItemId = currentItemId
        val transaction = fragmentManager.beginTransaction()
        for ((itemId, fragment) in fragments) {
            if (!fragment.isAdded) continue
            if (itemId != primaryItemId) {
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
            fragment.setMenuVisibility(itemId == primaryItemId)
        }
        // Set after the loop so the current fragment ends with the RESUMED cap.
        transaction.setMaxLifecycle(current, Lifecycle.State.RESUMED)
        if (!transaction.isEmpty) {
            transaction.commitNow()
        }
        // onFragmentActive fires only when the resumed fragment changes, not on every pass.
        if (activeFragment !== current) {
            activeFragment = current
            onFragmentActive(current)
        }
    }
}
