/*
 * Callable that, when invoked, answers a round through sendInviteResponse with respondType 2 and
 * respond 1 for the given user, then records a click.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

/**
 * 参赛申请对话框"通过"回调：发送同意回复 + 追踪。
 */
internal class DialogApplyAgreeListener(
    private val block: PvpInviteBlock,
    private val roundId: String,
    private val userIdEcpt: String?,
) : () -> Unit {
    override fun invoke() {
        block.sendInviteResponse(roundId, 2, 1, userIdEcpt)
        PvpAnalytics.trackClick(block.blockContainer.dataBus, "yaoqing_caisaishenqingtanchuang_tongyi")
    }
}
