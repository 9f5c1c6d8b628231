/*
 * Inflates the turtle-soup layout once per proxy without a parent. getModeRootView returns that
 * root for placement, and turtleSoupView gives that layout's TurtleSoupView child.
 */
package playmode.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.syvefen.cpnt_welnelor.databinding.CVpModeTurtleSoupBinding
import cn.syvefen.cpnt_welnelor.alletor.playmode.IModeViewProxy
import cn.syvefen.cpnt_welnelor.alletor.soup.TurtleSoupView

/**
 * 海龟汤
 */
class TurtleSoupModeProxy(context: Context) : IModeViewProxy {

    private val binding: CVpModeTurtleSoupBinding =
        CVpModeTurtleSoupBinding.inflate(LayoutInflater.from(context), null, false)

    val turtleSoupView: TurtleSoupView
        get() = binding.turtleSoupView

    override fun getModeRootView(): View {
        return binding.root
    }
}
