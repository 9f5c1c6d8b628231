/*
 * Callback for loadGuideVideo that puts the received name into the block's status text. An empty
 * name leaves the text unchanged.
 */
package cn.quarolor.android.nawa.ui

import cn.syvefen.android.lib.common.utils.isNotEmpty

class ScrollToLeftNameCallback(
    private val block: MetaPlazaBlock
) : kotlin.Function1<String?, Unit> {
    
    override fun invoke(safeName: String?) {
        if (safeName.isNotEmpty()) {
            block.setStatusText(safeName)
        }
    }
}
