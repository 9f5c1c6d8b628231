/*
 * Renders view type 12, a shared post, from commonMessage's extMap. The "content" entry holds the
 * post as JSON, which Gson parses into a Post. ShareViewHolder exposes its views through
 * PostElementImpl, so IPostViewHelperService, obtained through SoulRouter, can fill them from the
 * Post. convert first clears every field, then binds the name, hands the post to the service, and
 * finally attaches a click listener. That listener opens the post detail page with a 500 ms
 * debounce.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.util.getItemView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.platform.view.FlowLayout
import cn.syvefen.android.square.compoentservice.IPostViewHelperService
import cn.syvefen.android.square.post.PostElementImpl
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.ui.ExpandableTextView
import cn.syvefen.cpnt_welnelor.R
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson

class SharePostMsgProvider(dataBus: DataBus) : BaseMsgProvider(dataBus) {

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        kotlin.runCatching {
            // The cast holds because onCreateViewHolder builds ShareViewHolder; any failure inside
            // this block is only printed.
            val shareHolder = helper as ShareViewHolder
            val map = commonMessage?.extMap
            val content = map?.get("content") ?: ""
            // These fields are cleared before the early returns below, so a recycled row never
            // shows the previous post's name, text, sign, location, attachments or click target.
            shareHolder.tvName.text = ""
            shareHolder.expandableContainer.setText("")
            shareHolder.getSign().text = ""
            shareHolder.getLocation().text = ""
            shareHolder.attachContainer.removeAllViews()
            shareHolder.tvSeeDetail.setOnClickListener(null)
            // runCatching's lambda is inline, so this return leaves convert, leaving a blank row
            // when content is missing or empty.
            if (TextUtils.isEmpty(content)) return
            // A JSON null yields a null Post and returns here. Malformed JSON throws and lands in
            // getOrElse.
            val post = Gson().fromJson(content, Post::class.java) ?: return
            // A missing nickName shows a lone colon.
            shareHolder.tvName.text = map?.get("nickName") ?: ":"
            shareHolder.attachContainer.removeAllViews()
            // When the service is not available, only the name set above is shown for the post.
            SoulRouter.instance().service(IPostViewHelperService::class.java)?.bindPost(context, post, shareHolder, shareHolder.adapterPosition, "")
            shareHolder.tvSeeDetail.setOnClickListener(PostDetailClickListener(shareHolder.tvSeeDetail, 500, post))
        }.getOrElse {
            it.printStackTrace()
        }
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_share_post
    }

    /**
     * Overridden so that rows of this type get a ShareViewHolder, which convert casts to and
     * passes to the post service.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView: View = parent.getItemView(layoutId)
        return ShareViewHolder(itemView)
    }

    override val itemViewType: Int get() {
        return 12
    }

    /**
     * Caches the row's views once in init and hands them out through the PostElementImpl getters.
     */
    class ShareViewHolder(itemView: View) : BaseViewHolder(itemView), PostElementImpl {
        /**
         * 内容
         */
        internal val expandableContainer: ExpandableTextView

        /**
         * 附件
         */
        var attachContainer: FrameLayout

        /**
         * 话题
         */
        private var tagContainer: FlowLayout

        /**
         * 签名
         */
        private var tvShareName: TextView

        /**
         * 位置
         */
        private var tvLocation: TextView

        /**
         * 头像
         */
        private var ivShareAvatar: RingAvatarView

        val tvName: TextView
        val tvSeeDetail: TextView
        override fun getTagLayout(): FlowLayout {
            return tagContainer
        }

        override fun getSign(): TextView {
            return tvShareName
        }

        override fun getLocation(): TextView {
            return tvLocation
        }

        override fun getAttachSum(): FrameLayout {
            return attachContainer
        }

        override fun getExpandableTextView(): ExpandableTextView {
            return expandableContainer
        }

        override fun getHeader(): ImageView {
            return ivShareAvatar
        }

        override fun getItemView(): View {
            return itemView
        }

        init {
            tvName = itemView.findViewById(R.id.tv_signature_name)
            tvSeeDetail = itemView.findViewById(R.id.to_post_detail)
            expandableContainer = itemView.findViewById(R.id.square_item_text)
            tagContainer = itemView.findViewById(R.id.square_item_liushi)
            attachContainer = itemView.findViewById(R.id.container_attach)
            tvShareName = itemView.findViewById(R.id.text_signature)
            tvLocation = itemView.findViewById(R.id.square_item_location)
            ivShareAvatar = itemView.findViewById(R.id.head_share)
        }
    }

    /**
     * Suppresses navigation when the previous click on targetView was less than intervalMs ago,
     * using the time stored on that view by setLastClickTime.
     */
    private class PostDetailClickListener(private val targetView: View, private val intervalMs: Long, private val post: Post) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - targetView.getLastClickTime() >= intervalMs) {
                SoulRouter.instance().build("/post/postDetailActivity")
                    .withLong("KEY_POST_ID", post.id)
                    .withString("source", "CHAT_DETAIL")
                    .withString("sourceType", "squareRecommend")
                    .withString("key_chatsource", "CHAT_DETAIL")
                    .navigate()
            }
            // The time is stored on every click, including suppressed ones, so steady tapping
            // keeps the window moving. With 500 ms, taps at 0, 400 and 800 open the page only at
            // 0, because each later tap is 400 ms after the one before it.
            targetView.setLastClickTime(now)
        }
    }
}
