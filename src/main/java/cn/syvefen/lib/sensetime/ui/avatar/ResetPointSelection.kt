/*
 * Resets point editing in the body fragment. It selects tab 3, forwards a body reset, turns face
 * editing on and disables the point reduction, undo and redo controls. It then reverts the face
 * parameters to their temporary values and refreshes the face editor.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.widget.ImageView
import android.widget.TextView
import avatar.AvatarTabs
import cn.syvefen.lib.sensetime.R

internal class ResetPointSelection(private val fragment: AvatarBodyFragment) : () -> Unit {
    override fun invoke() {
        fragment.updateSelection(3, AvatarTabs.tabAt(3));
        fragment.forwardBodyReset();
        fragment.setFaceEditing(true);
        fragment.forwardObserveData();
        (fragment.`_$_findCachedViewById`(R.id.tvPointReduction) as TextView).isEnabled = false;
        (fragment.`_$_findCachedViewById`(R.id.ivPointBack) as ImageView).isEnabled = false;
        (fragment.`_$_findCachedViewById`(R.id.ivPointNext) as ImageView).isEnabled = false;
        fragment.faceParameter?.let {
            it.resetToTemp();
        };
        fragment.refreshFaceEditor();
    }
}
