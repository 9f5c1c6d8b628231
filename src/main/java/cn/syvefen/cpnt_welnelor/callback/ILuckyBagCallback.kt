/*
 * Callback that receives a gift lucky bag title and dialog dismissal.
 */
package cn.syvefen.cpnt_welnelor.callback

interface ILuckyBagCallback {

    fun setGiftLuckyBagTitle(title: String)

    /**
     * dialog Dismiss的回调
     *
     */
    fun onDismiss()
}
