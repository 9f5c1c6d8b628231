/*
 * Inflates the PVP layout once, at construction, without attaching it to a parent, and exposes its
 * root for PlayModeManager to place into a container and its PvpView child for code driving the
 * mode.
 */
package playmode.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.syvefen.cpnt_welnelor.databinding.CVpModePvpBinding
import cn.syvefen.cpnt_welnelor.alletor.playmode.IModeViewProxy
import cn.syvefen.cpnt_welnelor.alletor.pvp.PvpView

/**
 * pvp
 */
class PvpModeProxy(context: Context) : IModeViewProxy {

    private val binding: CVpModePvpBinding =
        CVpModePvpBinding.inflate(LayoutInflater.from(context), null, false)

    fun getPvpView(): PvpView {
        return binding.pvpView
    }

    override fun getModeRootView(): View {
        return binding.root
    }
}
