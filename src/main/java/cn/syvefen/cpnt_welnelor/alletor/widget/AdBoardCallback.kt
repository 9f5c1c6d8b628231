/*
 * Receives the ad board's two user actions, closing it and tapping its product.
 */
package cn.syvefen.cpnt_welnelor.alletor.widget

import cn.syvefen.cpnt_welnelor.alletor.data.AdvertisingBoardModel

interface AdBoardCallback {

    fun onClickClose()

    fun onClickProduction(model: AdvertisingBoardModel?)

}
