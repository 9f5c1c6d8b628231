/*
 * Renders a chat message that carries a shared sung-song post as a card. The send and receive
 * sides use the same layout, and both bind through one private method. Binding parses the message
 * text as a Post and reads the song fields from its bizJson. It then fills in the title, rating
 * icon, thumbnail and score, or resets them all when bizJson is absent. On each bind the item also
 * registers itself with the hosting activity's lifecycle. Tapping the bubble opens the post's
 * detail page.
 */
package cn.syvefen.android.component.chat.widget

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.cpnt_welnelor.widget.KTVShareCardView
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.StringMsg
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.truncate
import cn.cynevel.android.component.SoulRouter
import org.json.JSONObject
import com.bumptech.glide.Glide
import java.util.Locale

/**
 * One instance serves every row of this type, in both directions. Its only per-row state therefore
 * lives in the views, and the bind method must overwrite each view on every call.
 */
class RowKTVShareView protected constructor() : BaseChatDualItem(0, null, null), LifecycleObserver {

    /**
     * Returns the same layout as getReceiveLayoutId, so a single binder can handle both sides.
     */
    override fun getSendLayoutId(): Int {
        return R.layout.c_ct_ktv_share_item_for_single_chat
    }

    override fun getReceiveLayoutId(): Int {
        return R.layout.c_ct_ktv_share_item_for_single_chat
    }

    /**
     * A null holder is skipped. Otherwise the receive side binds exactly like the send side.
     */
    override fun bindReceiveContent(holder: AbsChatDualItem.ReceiveViewHolder?, item: ImMessage?, position: Int, payloads: MutableList<Any>?) {
        if (holder != null) {
            bindShareCard(holder, item, position, payloads)
        }
    }

    override fun bindSendContent(holder: AbsChatDualItem.SendViewHolder?, item: ImMessage?, position: Int, payloads: MutableList<Any>?) {
        if (holder != null) {
            bindShareCard(holder, item, position, payloads)
        }
    }

    override fun onBubbleLongClick2(v: View?, item: ImMessage?, position: Int): Boolean {
        return super.onBubbleLongClick2(v, item, position)
    }

    /**
     * Works on the common AbsChatDualItem.ViewHolder type, which lets both send and receive
     * holders share this code. Every branch sets each view it touches, because recycled rows still
     * hold the previous message's content.
     */
    private fun bindShareCard(holder: AbsChatDualItem.ViewHolder, item: ImMessage?, position: Int, payloads: MutableList<Any>?) {
        val activity = holder.itemView.context
        // The item observes the lifecycle only when the row's context is a LifecycleOwner, such as
        // an activity.
        if (activity is LifecycleOwner) {
            val lifecycle = activity.lifecycle
            // Removing before adding keeps this item registered at most once with the lifecycle,
            // however many times rows are rebound.
            lifecycle.removeObserver(this)
            lifecycle.addObserver(this)
        }
        val contentJson = (item?.getChatMessage()?.getMsgContent() as StringMsg?)?.content
        val post: Post? = GsonTool.jsonToEntity(contentJson, Post::class.java)?.let { post ->
            post
        }
        // Without bizJson the views are reset to their empty state and the method returns.
        if (post?.globalViewModel?.bizJson == null) {
            // Resets the views for a recycled row, so the previous message's song, rating and
            // score do not remain visible.
            holder.setText(R.id.songName, "")
            holder.setText(R.id.score_level, "评级:-")
            holder.obtainImageView(R.id.score_level_Image).ensureGone()
            val ivThumb: ImageView = holder.obtainImageView(R.id.songThumb)
            // Clears any Glide request on the thumbnail, so an earlier load cannot finish into
            // this recycled view.
            Glide.with(ivThumb).clear(ivThumb)
            SpanUtils.with(holder.obtainView(R.id.score_text_title) as TextView).append("评分:-").create()
            (holder.obtainView(R.id.score_text) as TextView).ensureGone()
            return
        }
        // A bizJson that is not a valid JSON object makes the JSONObject constructor throw
        // JSONException.
        val bizJson = JSONObject(post.globalViewModel.bizJson)
        // optString yields an empty string for a missing key. optInt falls back to -1 here, which
        // the score branch below treats as "no score".
        val imageUrl = bizJson.optString("imageUrl")
        val songName = bizJson.optString("songName")
        val songScore = bizJson.optInt("singScore", -1)
        val singLevel = bizJson.optString("singLevel")
        val singName = bizJson.optString("singerName")
        // Builds "<signature>唱了一首<singer>的《<song>》" with the signature passed through truncate(8).
        // Missing singer or song keys leave empty slots, for example "的《》".
        holder.setText(R.id.songName, post.signature.truncate(8) + "唱了一首" + singName + "的" + "《" + songName + "》")
        val ivLevelImage: ImageView = holder.obtainImageView(R.id.score_level_Image)
        val ivSongImg: ImageView = holder.obtainImageView(R.id.songThumb)
        val textLevelTips: TextView = holder.obtainView(R.id.score_text_title) as TextView
        val textScore: TextView = holder.obtainView(R.id.score_text) as TextView
        // The font is loaded from the app assets on every bind and applied only to the score
        // number.
        val tf: Typeface = Typeface.createFromAsset(holder.itemView.context.assets, "din-alternate-bold.ttf")
        textScore.typeface = tf
        // optString never returns null, so in practice this branch catches an empty or missing
        // level. That case shows "评级:-" and hides the level icon.
        if (singLevel.isNullOrEmpty()) {
            holder.setText(R.id.score_level, "评级:-")
            ivLevelImage.ensureGone()
        } else {
            holder.setText(R.id.score_level, "评级:")
            // The level is uppercased with Locale.ROOT so the icons lookup does not depend on the
            // device locale. For example, "sss" becomes "SSS". A level with no entry in the map
            // gives Glide a null model.
            Glide.with(ivLevelImage).load(KTVShareCardView.icons[singLevel.uppercase(Locale.ROOT)]).into(ivLevelImage)
            ivLevelImage.ensureVisible()
        }
        Glide.with(ivSongImg).load(imageUrl).into(ivSongImg)

        // Negative scores, including the -1 default for a missing singScore, show "评分:-" and hide
        // the number. A score of 0 is shown as "0", and a score of 87 is shown as "87".
        if (songScore < 0) {
            SpanUtils.with(textLevelTips).append("评分:-").create()
            textScore.ensureGone()
        } else {
            SpanUtils.with(textLevelTips).append("评分:").create()
            textScore.text = "$songScore"
            textScore.ensureVisible()
        }

    }


    /**
     * Always returns true, so the click counts as handled on both paths.
     */
    override fun onBubbleClick(v: View?, item: ImMessage?, position: Int): Boolean {
        // If the content does not parse into a Post, the click does nothing.
        val contentJson = (item?.chatMessage?.msgContent as StringMsg?)?.content
        val post = GsonTool.jsonToEntity(contentJson, Post::class.java) ?: return true
        // Routes to the post detail page, passing the parsed post's id under KEY_POST_ID.
        SoulRouter.instance().build("/post/postDetail")
            .withParam("KEY_POST_ID", post.id)
            .navigate()
        return true
    }

}
