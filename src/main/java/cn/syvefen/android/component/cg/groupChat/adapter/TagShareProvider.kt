/*
 * Renders a shared-tag message in the reusable room-invite card layout, and routes taps either to
 * a deep link or to the tag square. convert parses the tagPost JSON into a ShareTagMsg and fills
 * the count line, cover and tag name. It also hides the card parts that belong to room invites.
 * TagClickListener reads jumpUrl from the message at tap time and debounces with a timestamp
 * stored on the container.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatBaseProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.imlib.msg.chat.ShareTagMsg
import cn.cynevel.android.component.SoulRouter
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.im3.JsonUtils

class TagShareProvider : GroupChatBaseProvider() {
    override val itemViewType: Int get() = 15
    override val extraType: Int get() = R.layout.c_ct_row_room_invite
    override val extraLayoutId: Int get() = R.layout.c_ct_row_room_invite
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val data = item.data
        // Without a tagPost entry, or if it does not parse, convert binds nothing beyond the base
        // provider's work.
        data?.groupMsg?.dataMap?.get("tagPost")?.apply {
            val shareTagMsg = JsonUtils.fromJson2(this, ShareTagMsg::class.java) ?: return
            val dataMap = data.groupMsg?.dataMap ?: return
            val postCount = dataMap["postCountStr"]
            val seeCount = dataMap["seeCountStr"]
            val coverImgUrl = dataMap["coverImgUrl"]
            // Each count is added only when non-empty: a post count of 12 with an empty view count
            // gives 12条瞬间 with a trailing space, and both empty hides tv_content.
            var content = ""
            if (!TextUtils.isEmpty(postCount)) {
                content += "${postCount}条瞬间 "
            }
            if (!TextUtils.isEmpty(seeCount)) {
                content += "${seeCount}次浏览"
            }
            if (TextUtils.isEmpty(content)) {
                helper.setGone(R.id.tv_content, true)
            } else {
                helper.setVisible(R.id.tv_content, true)
                helper.setText(R.id.tv_content, content)
            }

            // An empty or missing coverImgUrl falls back to a fixed default icon.
            val avatarTag = if (TextUtils.isEmpty(coverImgUrl)) {
                "http://img.example/image/2020-04-09/icon_tagout.png"
            } else {
                coverImgUrl
            }
            Glide.with(context).load(avatarTag).into(helper.getView<ImageView>(R.id.iv_room_bg))
            helper.setText(R.id.tv_invite, "#${shareTagMsg.tagName}")
            val lottieView = helper.getView<LottieAnimationView>(R.id.iv_room_music)
            // The music animation view is hidden and any running animation is cancelled, since a
            // view reused from another row may still be animating.
            lottieView.visibility = View.GONE
            if (lottieView.isAnimating) {
                lottieView.cancelAnimation()
            }
            helper.setText(R.id.tv_room_atmosphere, "话题")
            helper.setGone(R.id.cover_bg, true)
            helper.setGone(R.id.tv_tag, true)

            val container = helper.getView<View>(R.id.container)
            container.setOnClickListener(TagClickListener(container, 500L, item, shareTagMsg))
        }
    }

    class TagClickListener(
        private val view: View,
        private val interval: Long,
        private val item: ChatMsgEntity,
        private val msg: ShareTagMsg
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = view.getLastClickTime()
            // The check uses >= interval. The time is recorded on every tap, accepted or not, so
            // taps spaced under 500 ms apart keep being dropped.
            if (currentClickTime - lastClickTime >= interval) {
                var url = ""
                item.data?.groupMsg?.dataMap?.apply {
                    url = this["jumpUrl"] ?: ""
                }
                // Game deep links are opened directly, everything else goes to the tag square
                if (!TextUtils.isEmpty(url) && url.startsWith("examplegame://ul.link.example")) {
                    SoulRouter.instance().build(url).navigate()
                } else {
                    // An empty jumpUrl, or any other jumpUrl, opens the tag square with the tag
                    // name prefixed by # as the topic and the tag id as activityType.
                    SoulRouter.instance().buildPath("/square/tagSquareActivity")
                        .withString("topic", "#${msg.tagName}")
                        .withString("activityType", msg.tagId)
                        .withString("activityMetaData", "")
                        .navigate()

                }
            }
            view.setLastClickTime(currentClickTime)
        }
    }
}
