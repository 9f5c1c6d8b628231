package playmode.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.syvefen.cpnt_welnelor.alletor.playmode.IModeViewProxy
import cn.syvefen.cpnt_welnelor.databinding.CVpModeKtvBinding
import cn.syvefen.cpnt_welnelor.widget.ktv.KtvPanelView

/**
 * The KTV mode's view (the song panel). Inflated without a parent; PlayModeManager adds the root to the play area.
 */
class KtvModeViewProxy(context: Context) : IModeViewProxy {

    private val binding: CVpModeKtvBinding = CVpModeKtvBinding.inflate(LayoutInflater.from(context), null, false)

    val ktvPanel: KtvPanelView
        get() = binding.ktvPanel

    override fun getModeRootView(): View = binding.root
}
