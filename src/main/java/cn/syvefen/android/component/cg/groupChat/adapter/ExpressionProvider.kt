/*
 * Renders an expression message as an image sized from the width and height in the message's
 * dataMap, and opens a preview when the container is tapped. convert reads the sizes and url,
 * picks one of three sizing cases, and sets the view's layout params before loading the
 * CDN-prepared url. It then installs an ExpressionClickListener. That listener debounces taps with
 * a timestamp kept on the container view. It hands the preview service this item's media plus
 * collectPreviewMedia, which gathers media from every adapter row whose innerType is 2 or 8.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import app.groupchat.message.getMediaLocalOrUrl
import android.view.View
import android.view.ViewGroup
import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia
import cn.syvefen.android.client.component.middle.platform.service.IPreViewService
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatBaseProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.utils.ext.stringToInt
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import app.groupchat.message.buildPreviewMedia
import app.groupchat.message.getMediaLocalOrUrl
import app.groupchat.message.isCustomTypeMessage
import app.source.ImageLoader
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ExpressionProvider : GroupChatBaseProvider() {

    /**
     * Returned as itemViewType; the same number 8 appears in collectPreviewMedia's innerType
     * filter.
     */
    private val viewType = 8

    override val itemViewType: Int get() {
        return viewType
    }

    /**
     * extraType and extraLayoutId both return the same layout resource id.
     */
    override val extraType: Int get() {
        return R.layout.c_ct_item_chat_expression
    }

    override val extraLayoutId: Int get() {
        return R.layout.c_ct_item_chat_expression
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val image = helper.getView<RoundImageView>(R.id.image)
        var w = ""
        var h = ""
        var imgUrl: String? = null
        item.data?.groupMsg?.dataMap?.apply {
            // A missing imageW or imageH returns from convert entirely, so nothing is sized,
            // loaded or given a click listener; a missing url only leaves imgUrl null.
            w = this["imageW"] ?: return
            h = item.data?.groupMsg?.dataMap?.get("imageH") ?: return
            imgUrl = item.data?.groupMsg?.dataMap?.get("url")
            if (w == "222222222222000") {
                SLogHolder.logService.d("groupChatExpression", imgUrl.toString());
            }
        } ?: return
        val imgW = w.stringToInt()
        val imgH = h.stringToInt()
        val params: ViewGroup.LayoutParams = image.layoutParams
        // Checking for zero first also keeps the divisions in the next branch from dividing by
        // zero.
        if (imgH == 0 || imgW == 0) {
            // Unknown size: fall back to a fixed square
            params.width = 453
            params.height = 453
            image.layoutParams = params
            ImageLoader.loadImage(context, CDNSwitchUtils.preHandleUrl(imgUrl), image, 453, 453)
        } else if (imgW < dp(48) || imgH < dp(48)) {
            // Scale small images up so the shorter side is 48dp, keeping the aspect ratio
            var newWidth = 0
            var newHeight = 0
            // Worked case: if dp(48) comes to 144 px and the image is 90x60, imgH < imgW, so the
            // height becomes 144 and the width 144 * 90 / 60 = 216, with integer division
            // truncating any remainder; equal sides take the else branch and give a 144 square.
            if (imgH < imgW) {
                newHeight = dp(48)
                newWidth = dp(48) * imgW / imgH
            } else {
                newHeight = dp(48) * imgH / imgW
                newWidth = dp(48)
            }
            params.height = newHeight
            params.width =  newWidth
            image.layoutParams = params
            // The view is enlarged, but the loader is still given the image's own width and
            // height.
            ImageLoader.loadImage(context, CDNSwitchUtils.preHandleUrl(imgUrl), image, imgW, imgH)
        } else {
            // Images at least 48dp on both sides are shown at their stored pixel size, unscaled.
            params.height = imgH
            params.width = imgW
            image.layoutParams = params
            ImageLoader.loadImage(context, CDNSwitchUtils.preHandleUrl(imgUrl), image, imgW, imgH)
        }

        val container = helper.getView<View>(R.id.container)
        // A new listener is created on every bind, so it refers to the current item and image.
        container.setOnClickListener(ExpressionClickListener(container, 500L, item, image, this))
    }


    /**
     * Debounces taps: a tap counts only when more than interval ms have passed since the last
     * accepted tap, and only accepted taps update the time stored on the container.
     */
    class ExpressionClickListener(
        private val container: View,
        private val interval: Long,
        private val item: ChatMsgEntity,
        private val image: RoundImageView,
        private val provider: ExpressionProvider,
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = container.getLastClickTime()
            if (currentClickTime - lastClickTime > interval) {
                container.setLastClickTime(currentClickTime)
                item.data?.groupMsg?.dataMap?.apply {
                    val url = this["url"]
                    // No preview opens when the url is missing or empty, or when the router
                    // returns no preview service.
                    if (!url.isNullOrEmpty()) {
                        SoulRouter.instance().service(IPreViewService::class.java)?.apply {
                            item.data?.let {
                                // The source label is chosen by isCustomTypeMessage, and the list
                                // from collectPreviewMedia is passed along with this message.
                                preViewSingle(
                                    image,
                                    (it).getMediaLocalOrUrl(),
                                    if (it.isCustomTypeMessage()) "chatGroup" else "chat",
                                    provider.collectPreviewMedia(),
                                    it
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the provider has no adapter. Otherwise it keeps rows with innerType 2 or 8
     * in adapter order and drops those whose buildPreviewMedia gives null. Each row is cast to
     * ChatMsgEntity and its data to ImMessage, so other types in the list would throw.
     */
    private fun collectPreviewMedia(): List<PreviewMedia>? {
        return getAdapter()?.data
            ?.filter { (it as ChatMsgEntity).innerType == 2 || it.innerType == 8 }
            ?.mapNotNull {
                val data = (it as ChatMsgEntity).data as ImMessage
                data.buildPreviewMedia()
            }
    }
}
