package playmode.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.syvefen.cpnt_welnelor.alletor.playmode.IModeViewProxy
import cn.syvefen.cpnt_welnelor.databinding.CVpModePkBinding
import cn.syvefen.cpnt_welnelor.widget.PKView

/**
 * The PK (two-team battle) mode's view. Inflated without a parent; PlayModeManager adds the root to the play area.
 */
class PkModeViewProxy(context: Context) : IModeViewProxy {

    private val binding: CVpModePkBinding = CVpModePkBinding.inflate(LayoutInflater.from(context), null, false)

    val pkView: PKView
        get() = binding.pkView

    override fun getModeRootView(): View = binding.root
}
