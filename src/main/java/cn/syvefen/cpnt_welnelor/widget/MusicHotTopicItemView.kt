/*
 * Renders one popular-topic card and turns a tap on it into joining a recommended chat room.
 * setData fills the title, text and icon, paints a left-to-right gradient built by
 * parseColorWithAlpha, and installs a click handler. That handler asks the server for a room for
 * the topic and routes into the first one returned, with buildExtParams as extras. setMinStyle is
 * a separate, one-way switch that hides the icon and centers the title.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.party.api.AlleTorRequests
import cn.syvefen.android.chatroom.utils.ChatRoomHelper
import cn.syvefen.android.chatroom.utils.ImageBackgroundLoader
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.bean.KtvZoneInfo
import cn.syvefen.cpnt_welnelor.bean.MusicRecommendRoomBean
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.databinding.CVpMusicHotTopicItemViewBinding
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import com.bumptech.glide.Glide
import com.walid.rxretrofit.HttpSubscriber
import app.util2.DensityUtils2
import app.util2.GsonUtils2

/**
 * 热门话题
 */
class MusicHotTopicItemView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CardView(context, attrs, defStyleAttr) {
    // Inflated with this card as parent and attached at once, so the child views exist before
    // setupCard or any setData call.
    private var binding: CVpMusicHotTopicItemViewBinding = CVpMusicHotTopicItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setupCard()
    }

    private fun setupCard() {
        // Same 8 dp radius as the gradient drawable in setData, so the card clip and the painted
        // background share corners.
        this.radius = dp(8).toFloat()
        this.cardElevation = 0f
    }

    // Returns 0, a fully transparent color, when alpha or color is missing or the string is empty,
    // so an incomplete topic paints clear.
    private fun parseColorWithAlpha(alpha: Int?, color: String?): Int {
        return if (alpha == null || color == null || color.isEmpty()) {
            0
        } else {
            // alpha is a percentage; the color string is "#RRGGBB"
            val alphaStr = Integer.toHexString(alpha * 255 / 100).padStart(2, '0')
            // Drops the leading '#', so "#FF0000" with alpha 50 becomes "#7fFF0000" for
            // Color.parseColor.
            val code = color.substring(1)
            Color.parseColor("#$alphaStr$code")
        }
    }

    // Builds the ext JSON passed to joinRoomByParams, holding only the topic id under "topicId".
    fun buildExtParams(data: KtvZoneInfo.PopularTopics?): String? {
        val ext = mutableMapOf<String, Any?>()
        ext["topicId"] = data?.topicId
        return GsonUtils2.toJson(ext)
    }

    // With null data every text, URL and id passed on is null and both gradient ends resolve to 0;
    // each call replaces the click listener with one capturing this data.
    fun setData(data: KtvZoneInfo.PopularTopics?) {
        binding.tvTitle.text = data?.topicName
        binding.tvContent.text = data?.content
        Glide.with(this).load(data?.iconUrl).into(binding.imgIcon)
        val containerBg = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                parseColorWithAlpha(data?.startTransparency, data?.startColor),
                parseColorWithAlpha(data?.endTransparency, data?.endColor)
            )
        )
        containerBg.cornerRadius = DensityUtils2.dpToPx(8f).toFloat()
        binding.container.setBackgroundDrawable(containerBg)
        ImageBackgroundLoader.loadBackground(binding.bgView, data?.bgUrlForAndroid, 0)
        binding.container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                // ignore clicks within 500 ms of the previous one
                if (currentTime - binding.container.getLastClickTime() >= 500) {
                    // The ext field is a JSON string whose topicIdList holds this single topic id.
                    AlleTorRequests.getRecommendRoomId(
                        hashMapOf<String, Any>(
                            "recId" to 9,
                            "ext" to GsonUtils2.toJson(
                                hashMapOf<Any, Any?>(
                                    "topicIdList" to arrayOf(data?.topicId)
                                )
                            )
                        )
                    ).subscribe(
                        object : HttpSubscriber<RequestResult<MusicRecommendRoomBean>>() {
                            override fun success(result: RequestResult<MusicRecommendRoomBean>?) {
                                // A reply arriving after the card left the window is dropped, so
                                // no toast or navigation starts from a detached view.
                                if (!isAttachedToWindow) return
                                var roomId: String? = result?.data?.roomIds?.getOrNull(0)
                                // The server message is shown and navigation skipped only when no
                                // first room id came back and the message is non-empty.
                                if (roomId == null && !TextUtils.isEmpty(result?.failedMsg)) {
                                    result?.failedMsg?.toast()
                                    return
                                }
                                ChatRoomRouter.joinRoomByParams(
                                    roomId = roomId,
                                    joinType = 28,
                                    isSlideRoom = ChatRoomHelper.isSlidePushEnabled(),
                                    sourceCode = "CARD:MUSIC_HOT_TOPIC",
                                    ext = buildExtParams(data)
                                )
                            }

                            // Request failures give the user no feedback.
                            override fun error(code: Int, msg: String?) {
                                /* no-op */
                            }
                        }
                    )
                    // Logged for each accepted click, whatever the request's outcome.
                    RingAnalyticsV2.getInstance().onEvent(
                        "clk", "GroupChat_Music_Topic_Clk",
                        hashMapOf("topic" to data?.topicId)
                    )
                }
                binding.container.setLastClickTime(currentTime)
            }
        })
    }

    // Hides the icon and stretches the title group to the parent's end so its centered gravity
    // centers across the card; nothing here restores the full style.
    fun setMinStyle() {
        binding.imgIcon.visibleOrGone(false)
        binding.vgTitle.gravity = Gravity.CENTER
        val layoutParams = binding.vgTitle.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            binding.vgTitle.layoutParams = layoutParams
        }
    }
}
