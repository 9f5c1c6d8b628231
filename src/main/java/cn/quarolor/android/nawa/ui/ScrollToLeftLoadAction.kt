/*
 * Loads the guide video only when no main path is cached, passing a ScrollToLeftNameCallback that
 * writes the returned name into the status text.
 */
package cn.quarolor.android.nawa.ui

class ScrollToLeftLoadAction(
    private val block: MetaPlazaBlock
) : kotlin.Function0<Unit> {
    
    override fun invoke() {
        val mainCount = block.viewModel?.getCachedMainPath()
        if (mainCount.isNullOrEmpty()) {
            block.viewModel?.loadGuideVideo(ScrollToLeftNameCallback(block))
        }
    }
}
