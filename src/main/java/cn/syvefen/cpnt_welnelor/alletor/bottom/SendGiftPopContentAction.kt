package cn.syvefen.cpnt_welnelor.alletor.bottom

import com.syvefen.ringgift.bean.GiftUserBuyBean

private class SendGiftPopContentAction(private val giftBlock: GiftBlock, private val giftUserBuyBean: GiftUserBuyBean) : Function0<Unit> {
    /**
     * Defers sendBuyPropGift for the held purchase bean until invoked.
     */
    override operator fun invoke() {
        giftBlock.sendBuyPropGift(giftUserBuyBean)
    }
}
