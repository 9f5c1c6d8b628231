/*
 * Renders a shared square post inside group chat. convert pulls the "post" JSON from the message's
 * data map and parses it into a Post. It hands the post to PostContentBinder, which fills this
 * row's views through PostElementHolder. A click on the detail area then routes to the post detail
 * screen with the post id. The send and receive sides use different layouts.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatBaseProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.utils.PostContentBinder
import cn.syvefen.android.platform.view.FlowLayout
import cn.syvefen.android.square.post.PostElementImpl
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.ui.ExpandableTextView
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.im3.JsonUtils
import app.profile.UserSession

class PostShareProvider : GroupChatBaseProvider() {

    override val extraType: Int get() {
        return R.layout.c_ct_item_chat_send_post
    }

    override val extraLayoutId: Int get() {
        return R.layout.c_ct_item_chat_received_post
    }

    override val itemViewType: Int get() {
        return 11
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val imMessage = item.data
        val map: Map<String, String>? = imMessage?.groupMsg?.dataMap
        // Returns without further binding when there is no message, no group message, or the data
        // map is null or empty. The base convert has already run by then.
        if (imMessage == null || imMessage.groupMsg == null || map == null || map.isEmpty()) {
            return
        }
        val postStr = imMessage!!.groupMsg.dataMap["post"]
        // An empty or missing "post" value also stops here, before any JSON parsing.
        if (TextUtils.isEmpty(postStr)) {
            return
        }
        val post = JsonUtils.fromJson2(postStr, Post::class.java)
        if (post != null) {
            // The attachment container is cleared before binding because the holder is reused, so
            // attachments from an earlier post don't stay next to the new ones.
            helper.getView<ViewGroup>(R.id.container_attach).removeAllViewsInLayout()
            // The poster's user id goes through UserSession.encryptUserIdValue before it reaches
            // the binder, together with the adapter position.
            PostContentBinder(context)
                .setDisabled(false)
                .bind(
                    post,
                    PostElementHolder(helper),
                    helper.bindingAdapterPosition,
                    UserSession.encryptUserIdValue(imMessage.groupMsg?.userId)
                )
            helper.getView<View>(R.id.to_post_detail).setOnClickListener {
                // The listener captures this bind's post, so the route always carries the id of
                // the post currently shown.
                SoulRouter.instance().route("/post/postDetailActivity").withLong("KEY_POST_ID", post.id)
                    .withString("source", "CHAT_DETAIL")
                    .withString("sourceType", "squareRecommend")
                    .withString("key_chatsource","CHAT_DETAIL")
                    .navigate()
            }
        }
    }

    /**
     * Adapts a BaseViewHolder to PostElementImpl so PostContentBinder can reach the text, header,
     * attachment, tag, location and signature views by id without knowing the row layout.
     */
    class PostElementHolder(private val helper:BaseViewHolder) : PostElementImpl{
        override fun getExpandableTextView(): ExpandableTextView {
           return helper.getView(R.id.square_item_text)
        }

        override fun getHeader(): ImageView {
            return helper.getView(R.id.head_share)
        }

        override fun getItemView(): View {
            return helper.itemView
        }

        override fun getAttachSum(): FrameLayout {
           return helper.getView(R.id.container_attach)
        }

        override fun getTagLayout(): FlowLayout {
           return helper.getView(R.id.square_item_liushi)
        }

        override fun getLocation(): TextView {
            return helper.getView(R.id.square_item_location)
        }

        override fun getSign(): TextView {
            return helper.getView(R.id.text_signature)
        }

    }

}
