/*
 * Forwards adapter events to card lifecycle events for fragments that implement
 * IFragmentCardLifecycleProvider. Binding a holder, attaching or detaching it from the window,
 * recycling it and the adapter's active-fragment hook are passed to each fragment's
 * CardLifecycleDispatcher. Fragment-manager callbacks mark that dispatcher ready once the
 * fragment's view exists and not ready after the view is destroyed, so events that arrive earlier
 * are queued.
 */
package cn.syvefen.cpnt_welnelor.alletor.state

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.cpnt_welnelor.alletor.state.CardLifecyclePerformer.CardActiveStore
import cn.syvefen.cpnt_welnelor.ui.viewpager2.FragmentStateAdapter
import cn.syvefen.cpnt_welnelor.ui.viewpager2.FragmentViewHolder

abstract class FragmentLifecycleStateAdapter(private val fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Protected so subclasses can hand it to their dispatchers. A shared store makes the counts
     * and the single active card span every page.
     */
    protected val cardActiveStore: CardActiveStore = CardActiveStore()

    private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Ready is set before create so queued events drain first. The following dispatchCreate
        // then does nothing if a queued create has already run.
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            getDispatcher(f)?.markReady()
            getDispatcher(f)?.dispatchCreate()
        }

        // Destroy is dispatched while the dispatcher is still ready so it reaches the performer.
        // Events after markNotReady are queued.
        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            getDispatcher(f)?.dispatchDestroy()
            getDispatcher(f)?.markNotReady()
        }
    }

    /**
     * Returns null for fragments that do not implement IFragmentCardLifecycleProvider, so those
     * pages get no card events.
     */
    private fun getDispatcher(fragment: Fragment?): CardLifecycleDispatcher? {
        return if (fragment is IFragmentCardLifecycleProvider) fragment.getCardLifecyclePerformer() else null
    }

    private fun getDispatcherForHolder(holder: FragmentViewHolder): CardLifecycleDispatcher? {
        val fragment = findFragment(holder) ?: return null
        return getDispatcher(fragment)
    }

    /**
     * If the fragment's view is not created yet, the dispatcher is not ready and this create is
     * queued until onFragmentViewCreated.
     */
    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        getDispatcherForHolder(holder)?.dispatchCreate()
    }

    override fun onFragmentActive(fragment: Fragment?) {
        getDispatcher(fragment)?.dispatchActive()
    }

    override fun onViewAttachedToWindow(holder: FragmentViewHolder) {
        super.onViewAttachedToWindow(holder)
        getDispatcherForHolder(holder)?.dispatchAppear()
    }

    override fun onViewDetachedFromWindow(holder: FragmentViewHolder) {
        super.onViewDetachedFromWindow(holder)
        getDispatcherForHolder(holder)?.dispatchDisAppear()
    }

    /**
     * Destroy is dispatched before the superclass handles recycling.
     */
    override fun onViewRecycled(holder: FragmentViewHolder) {
        getDispatcherForHolder(holder)?.dispatchDestroy()
        super.onViewRecycled(holder)
    }

    /**
     * Registered non-recursively, so only fragments directly in this manager report view creation
     * and destruction. The callbacks are unregistered on detach.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false)
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
    }
}
