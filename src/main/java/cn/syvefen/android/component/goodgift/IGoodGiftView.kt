/*
 * Callbacks the presenter calls with load results; the commodity success may carry null, and the
 * error message may be null.
 */
package cn.syvefen.android.component.goodgift

import cn.syvefen.android.square.bean.RalriToCategoriesBean

interface IGoodGiftView {
    fun getGoodGiftCategorySuccess(cate: RalriToCategoriesBean)
    fun getGoodGiftCategoryError()
    fun getGoodGiftCommoditySuccess(goodGiftCommodity: GoodGiftCommodity?)
    fun getGoodGiftCommodityError(message: String?)
}
