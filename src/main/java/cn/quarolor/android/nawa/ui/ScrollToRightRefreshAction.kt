/*
 * Asks the block to refresh its layout each time it is invoked.
 */
package cn.quarolor.android.nawa.ui

class ScrollToRightRefreshAction(
    private val block: MetaPlazaBlock
) : kotlin.Function0<Unit> {
    
    override fun invoke() {
        block.refreshLayout()
    }
}
