/*
 * Reloads the wish list from its view model each time the observed lifecycle resumes, unless
 * skipNextResume is set, in which case that one resume is skipped.
 */
package cn.syvefen.android.nft.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.syvefen.android.nft.ui.viewmodel.WishListViewModel

class ExhibitionWishListBlock : LifecycleObserver {
    // 跳过下一次的load
    private var skipNextResume = false

    // 心愿单VM
    private var viewModel: WishListViewModel? = null


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (!skipNextResume) {
            if (viewModel != null) {
                viewModel!!.loadWishList()
            }
        }
        // Cleared after every resume, so a skip covers exactly one resume.
        skipNextResume = false
    }
}
