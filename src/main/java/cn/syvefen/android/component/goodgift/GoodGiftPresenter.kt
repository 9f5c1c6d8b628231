/*
 * Fetches gift categories and pages of commodities from the PAY service, and passes each result or
 * failure to the IGoodGiftView it was built with. A commodity request goes to the backpack
 * endpoint or the category endpoint depending on the category id. Both requests use the same
 * paging keys and the same callback handling. Results come back asynchronously through
 * SimpleHttpCallback, so the view receives them some time after the load call returns.
 */
package cn.syvefen.android.component.goodgift

import android.text.TextUtils
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.square.bean.RalriToCategoriesBean
import cn.syvefen.android.square.ralrito.model.bean.RalritoCateInfo
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

class GoodGiftPresenter(val view: IGoodGiftView) {
    /**
     * Because this is a getter, each access asks ApiConstants.PAY for a service instead of keeping
     * one.
     */
    private val api: IGoodGiftApi
        get() = ApiConstants.PAY.service(IGoodGiftApi::class.java)

    fun loadCommodities(goodGiftCateInfo: RalritoCateInfo, pageCursor: String?, pageSize: Int) {
        val map = HashMap<String, Any?>()
        // A null or empty cursor is left out of the query, so a first-page call with pageSize 20
        // sends only pageSize=20.
        if (!TextUtils.isEmpty(pageCursor)) {
            map["pageCursor"] = pageCursor
        }
        map["pageSize"] = pageSize
        // category id -1 stands for the user's backpack
        if (goodGiftCateInfo.id == -1) {
            ApiConstants.PAY.subscribe2(
                api.queryGoodGiftCommodityPackage(map),
                object : SimpleHttpCallback<GoodGiftCommodity?>() {
                    override fun onNext(t: GoodGiftCommodity?) {
                        view.getGoodGiftCommoditySuccess(t)
                    }

                    // The base handler runs first, then the view receives only the message;
                    // errorCode is not passed on.
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        super.onError(errorCode, errorMsg)
                        view.getGoodGiftCommodityError(errorMsg)
                    }
                }
            )
        } else {
            // Only the category branch sends firstCategory and the fixed sceneId 1; the backpack
            // request carries just the paging keys.
            map["firstCategory"] = goodGiftCateInfo.id
            map["sceneId"] = 1
            ApiConstants.PAY.subscribe2(
                api.queryGoodGiftCommodity(map),
                object : SimpleHttpCallback<GoodGiftCommodity?>() {
                    override fun onNext(t: GoodGiftCommodity?) {
                        view.getGoodGiftCommoditySuccess(t)
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        super.onError(errorCode, errorMsg)
                        view.getGoodGiftCommodityError(errorMsg)
                    }
                }
            )
        }
    }

    fun loadCategories() {
        // Uses scene id 1, the same sceneId sent with category commodity queries.
        ApiConstants.PAY.subscribe2(
            api.queryGoodGiftCategory(1),
            object : SimpleHttpCallback<RalriToCategoriesBean>() {
                override fun onNext(t: RalriToCategoriesBean) {
                    view.getGoodGiftCategorySuccess(t)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    // The category error callback gives the view no code or message.
                    view.getGoodGiftCategoryError()
                }
            }
        )
    }
}
