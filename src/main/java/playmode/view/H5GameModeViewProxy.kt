package playmode.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.syvefen.cpnt_welnelor.alletor.playmode.IModeViewProxy
import cn.syvefen.cpnt_welnelor.databinding.CVpModeH5GameBinding
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.syvefen.cpnt_welnelor.widget.StripeProgressBar
import com.walid.jsbridge.BridgeWebView

/**
 * The H5 game mode's view: the game web view and its resource-loading overlay. Inflated without a parent; PlayModeManager adds the root to the play area.
 */
class H5GameModeViewProxy(context: Context) : IModeViewProxy {

    private val binding: CVpModeH5GameBinding = CVpModeH5GameBinding.inflate(LayoutInflater.from(context), null, false)

    val gameArea: BridgeWebView?
        get() = binding.gameArea

    val contentLayout: FrameLayout
        get() = binding.contentLayout

    /** Shown while the game's resources download. */
    val resLoadingLayout: LinearLayout
        get() = binding.resLoadingLayout

    val resLogo: ImageView
        get() = binding.ivResLogo

    val resProgressBar: StripeProgressBar
        get() = binding.pbGameRes

    val loadingTipView: TextView
        get() = binding.tvLoadingTip

    override fun getModeRootView(): View = binding.root
}
