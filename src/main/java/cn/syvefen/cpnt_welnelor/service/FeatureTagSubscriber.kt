/*
 * Receives the feature-tag response: a success stores the list, even a null one, in
 * ChatRoomCellImpl's companion, and a failure toasts the message.
 */
package cn.syvefen.cpnt_welnelor.service

import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.bean.FeatureTagModel

import com.walid.rxretrofit.HttpSubscriber

/**
 * 功能标签网络请求订阅器
 */
class FeatureTagSubscriber internal constructor() : HttpSubscriber<ArrayList<FeatureTagModel>>() {
    override fun success(t: ArrayList<FeatureTagModel>?) {
        ChatRoomCellImpl.setFeatureTags(t)
    }

    override fun error(code: Int, message: String?) {
        (message ?: "").toast()
    }
}
