/*
 * Function object that dismisses the given GiftBlock's gift panel when invoked, if one is open.
 */
package cn.syvefen.cpnt_welnelor.alletor.bottom

private class DismissGiftDialogAction(private val giftBlock: GiftBlock) : Function0<Unit> {
    override operator fun invoke() {
        if (giftBlock.giftDialog != null) {
            giftBlock!!.giftDialog!!.dismiss()
        }
    }
}
