package playmode.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.syvefen.cpnt_welnelor.alletor.playmode.IModeViewProxy
import cn.syvefen.cpnt_welnelor.databinding.CVpModeHeartBeatBinding
import android.widget.TextView
import cn.syvefen.cpnt_welnelor.alletor.heart.HeartBeatModeView

/**
 * The heart-beat (dating) mode's view: the seat area and the host's buttons. Inflated without a parent; PlayModeManager adds the root to the play area.
 */
class HeartBeatModeViewProxy(context: Context) : IModeViewProxy {

    private val binding: CVpModeHeartBeatBinding = CVpModeHeartBeatBinding.inflate(LayoutInflater.from(context), null, false)

    val heartBeatArea: HeartBeatModeView
        get() = binding.heartBeatArea

    /** Ends the round. */
    val finishButton: TextView
        get() = binding.tvHeartBeatFinish

    /** The host's step button (next stage). */
    val funcButton: TextView
        get() = binding.tvHeartBeatFuncBtn

    /** Starts the official round. */
    val startOfficialButton: TextView
        get() = binding.tvHeartBeatStartOfficial

    override fun getModeRootView(): View = binding.root
}
