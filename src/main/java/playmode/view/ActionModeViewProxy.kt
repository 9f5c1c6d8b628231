package playmode.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.syvefen.cpnt_welnelor.alletor.playmode.IModeViewProxy
import cn.syvefen.cpnt_welnelor.databinding.CVpModeActionBinding
import cn.syvefen.cpnt_welnelor.widget.AuctionAreaView

/**
 * The auction mode's view. Inflated without a parent; PlayModeManager adds the root to the play area.
 */
class ActionModeViewProxy(context: Context) : IModeViewProxy {

    private val binding: CVpModeActionBinding = CVpModeActionBinding.inflate(LayoutInflater.from(context), null, false)

    val auctionAreaView: AuctionAreaView
        get() = binding.auctionAreaView

    override fun getModeRootView(): View = binding.root
}
