/*
 * Opens a link after the server's check. When the returned switch is on, it routes to the web link
 * middle page with a state code and the link prefixed with https when needed. When the switch is
 * off, or the request fails, nothing happens.
 */
package cn.syvefen.android.component.group.helper

import cn.syvefen.android.component.chat.bean.ExternalLinkOpenModel
import cn.cynevel.android.component.SoulRouter

import com.walid.rxretrofit.interfaces.SimpleHttpCallback

class ExternalLinkCallback(private val link: String) : SimpleHttpCallback<ExternalLinkOpenModel>()  {

    override fun onNext(linkModel: ExternalLinkOpenModel) {
        linkModel.apply {
            if (!linkModel.functionSwitch) return@apply
            // A link type of 0 becomes 1 when linkOpenType is false; any other type, or 0 with
            // linkOpenType true, passes through unchanged.
            val typeCode = if (linkModel.linkType == 0 && !linkModel.linkOpenType) 1 else linkModel.linkType
            SoulRouter.instance().build("/chat/WebLinkMiddleActivity")
                .withInt("WEB_STATE", typeCode)
                .withString("WEB_LINK", GroupUtil.ensureHttps(link))
                .navigate()
        }
    }

    override fun onError(code: Int, message: String) {
    }
}
