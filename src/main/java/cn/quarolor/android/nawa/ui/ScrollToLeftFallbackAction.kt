/*
 * Shows the block's full-screen close button. If a cached main path exists, it becomes the status
 * text; otherwise the block's onSceneReady runs.
 */
package cn.quarolor.android.nawa.ui

import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.lib.utils.ext.ensureVisible

class ScrollToLeftFallbackAction(
    private val block: MetaPlazaBlock
) : kotlin.Function0<Unit> {
    
    override fun invoke() {
        val binding = block.binding
        binding.ivFullScreenClose.ensureVisible()
        val color = block.viewModel?.getCachedMainPath()
        if (color.isNotEmpty()) {
            block.setStatusText(color)
        } else {
            block.onSceneReady()
        }
    }
}
