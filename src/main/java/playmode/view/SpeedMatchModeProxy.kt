/*
 * Holds one speed-match layout, inflated unattached when the proxy is built, and hands its root to
 * the container that shows the mode.
 */
package playmode.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_welnelor.databinding.CVpModeSpeedMatchBinding
import cn.syvefen.cpnt_welnelor.alletor.match.SpeedMatchBoardView
import cn.syvefen.cpnt_welnelor.alletor.match.SpeedMatchView
import cn.syvefen.cpnt_welnelor.alletor.playmode.IModeViewProxy

/**
 * 快速匹配
 */
class SpeedMatchModeProxy(context: Context) : IModeViewProxy {

    private val binding: CVpModeSpeedMatchBinding =
        CVpModeSpeedMatchBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * These getters read the binding on each access, so they return the same child views of the
     * one inflated layout for the proxy's lifetime.
     */
    val speedMatchContainer: ConstraintLayout
        get() = binding.speedMatchContainer

    val speedMatchBoardView: SpeedMatchBoardView
        get() = binding.speedMatchBoardView

    val speedMatchView: SpeedMatchView
        get() = binding.speedMatchView

    override fun getModeRootView(): View {
        return binding.root
    }
}
