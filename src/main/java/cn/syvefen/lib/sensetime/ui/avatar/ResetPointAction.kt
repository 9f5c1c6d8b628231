/*
 * Resets point editing on the make fragment. It clears edit state, reselects the current component
 * type, marks the screen dirty and disables the point reduction, back and next controls. The face
 * parameters are then returned to their temp values before the fragment restores them.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.lib.sensetime.R

/**
 * 点位重置操作。
 */
internal class ResetPointAction(
    private val fragment: AbsAvatarMakeFragment
) : () -> Unit {

    override fun invoke() {
        AbsAvatarMakeFragment.resetEditState(fragment)
        fragment.selectComponentType(fragment.currentType)
        fragment.markDirty()
        fragment.requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled = false
        fragment.requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled = false
        fragment.requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled = false
        fragment.faceParameter?.resetToTemp()
        AbsAvatarMakeFragment.restoreFaceParameter(fragment)
    }
}
