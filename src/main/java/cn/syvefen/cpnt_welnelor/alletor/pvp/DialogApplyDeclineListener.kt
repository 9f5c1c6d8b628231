/*
 * Callable that, when invoked, only records a click on the block's data bus and sends no reply.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

internal class DialogApplyDeclineListener(
    private val block: PvpInviteBlock,
) : () -> Unit {
    override fun invoke() {
        PvpAnalytics.trackClick(block.blockContainer.dataBus, "yaoqing_caisaishenqingtanchuang_hulve")
    }
}
