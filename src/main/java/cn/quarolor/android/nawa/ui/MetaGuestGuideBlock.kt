/*
 * Ties a guest guide view to its host's lifecycle: it pauses the guide animation on pause and
 * releases it on destroy, clearing the loading view model's listeners at that point. On resume it
 * either shows a stop icon or resumes the animation and asks for the guest's plaza user once.
 */
package cn.quarolor.android.nawa.ui

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.quarolor.android.nawa.util.NawaUtils
import cn.syvefen.lib.sensetime.databinding.LCmUserPageMetaGuideBinding

class MetaGuestGuideBlock : LifecycleObserver {
    private lateinit var viewBinding: LCmUserPageMetaGuideBinding
    private var loadingViewModel: MetaPlazaLoadingViewModel? = null
    private var guestViewModel: MetaGuestViewModel? = null
    private var guestLoaded = false
    private lateinit var guestId: String
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        viewBinding.guideAnimView.release()
        loadingViewModel?.resetListeners()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        viewBinding.guideAnimView.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // A non-zero resource id shows the stop icon and returns early. The animation then stays
        // paused, and the guest load waits for a later resume that gets past this check.
        val resId = NawaUtils.getStopIconRes()
        if (resId != 0) {
            viewBinding.stopIconView.loadResource(resId)
            viewBinding.stopIconView.visibility = View.VISIBLE
            return
        }
        viewBinding.stopIconView.visibility = View.GONE
        viewBinding.guideAnimView.resume()
        // The flag is set even when guestViewModel is null, so in that case the load is never
        // attempted; guestId is read only when the view model exists.
        if (!guestLoaded) {
            guestViewModel?.loadPlazaUser(guestId)
            guestLoaded = true
        }
    }
}
