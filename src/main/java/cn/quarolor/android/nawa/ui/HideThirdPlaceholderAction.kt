/*
 * Hides the third placeholder image in the block's binding each time it is invoked.
 */
package cn.quarolor.android.nawa.ui

import cn.syvefen.lib.utils.ext.ensureGone

class HideThirdPlaceholderAction(
    private val block: MetaPlazaBlock
) : kotlin.Function0<Unit> {
    
    override fun invoke() {
        val binding = block.binding
        binding.ivThirdPlaceHolder.ensureGone()
    }
}
