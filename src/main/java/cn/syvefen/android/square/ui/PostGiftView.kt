/*
 * Shows who sent gifts to a post: a sender count, up to three sender avatars and, when asked, a
 * power count, with border and text colours chosen for a white or other background. bindGiftData
 * hides the view when there is nothing to show. Otherwise it stores the post, lays out the avatars
 * by how many gift users there are and styles them. A tap on the view reads that stored post and
 * opens a gift page URL through H5Service. Subviews are reached through findCachedViewById, which
 * memoises found views by id in viewCache.
 */
package cn.syvefen.android.square.ui

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.profile.UserSession
import app.util2.DensityUtils2
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService
import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils
import cn.syvefen.android.square.R
import cn.syvefen.android.square.compoentservice.H5Service
import cn.syvefen.android.square.post.bean.Post
import cn.cynevel.android.component.SoulRouter

class PostGiftView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    // 缓存 findViewById 的结果
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Fetched from the router on first use; if it is null, the avatar images are simply not set.
     */
    private val headHelperService by lazy {
        SoulRouter.instance().service(HeadHelperService::class.java)
    }

    /**
     * Also fetched lazily; if it is null, taps on the view do nothing.
     */
    private val h5Service by lazy {
        SoulRouter.instance().service(H5Service::class.java)
    }

    /**
     * Set only by bindGiftData once a post has at least one gift user; the click handler reads it
     * to build the gift page URL.
     */
    private var currentPost: Post? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_post_gift, this)

        this.setOnClickListener { _ ->
            onGiftViewClicked()
        }
    }

    /**
     * Does nothing until a post is bound. The signed-in user's avatarName, avatarBgColor and
     * signature are percent-encoded with Uri.encode, so a space becomes %20, while the post id and
     * authorIdEcpt are appended unencoded.
     */
    private fun onGiftViewClicked() {
        currentPost ?: return
        h5Service?.let { h5 ->
            val url = Const.H5URL.giftPostEntry +
                    "?avatarName=${Uri.encode(UserSession.getCurrentUser().avatarName)}" +
                    "&avatarColor=${Uri.encode(UserSession.getCurrentUser().avatarBgColor)}" +
                    "&signature=${Uri.encode(UserSession.getCurrentUser().signature)}" +
                    "&postId=${currentPost!!.id}" +
                    "&targetUserIdEcpt=${currentPost!!.authorIdEcpt}"
            h5.launch(url, false)
        }
    }

    // 查找 View，使用缓存
    fun findCachedViewById(@IdRes id: Int): View? {
        // A miss returns null straight from the function, so it is never stored and the next call
        // searches the hierarchy again; hits come from viewCache with no new search.
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        }
    }

    // 根据数据显示头像
    fun bindGiftData(
        post: Post?,
        isColor: Boolean = false,
        isWhiteBg: Boolean = false,
    ) {
        // A null post, a null giftMap, a null giftUserList or an empty list each hide the whole
        // view and return early, leaving currentPost and the subviews as they were.
        val giftMap = post?.giftMap ?: run {
            this@PostGiftView.isVisible = false
            return
        }
        if (giftMap.giftUserList == null) {
            this@PostGiftView.isVisible = false
            return
        }

        if (giftMap.giftUserList.size <= 0) {
            this@PostGiftView.isVisible = false
            return
        }

        this@PostGiftView.isVisible = true
        currentPost = post

        // 设置送礼人数
        (findCachedViewById(R.id.tvSendCount) as TextView).text =
            NumberFormatUtils.formatShortCount(giftMap.totalUser)

        // 设置头像并调整间距
        val giftUserSize = giftMap.giftUserList?.size ?: 0
        // Only the list size is checked here, and it is at least 1 after the guards, so the else
        // branch covers three or more users. Entries past the third are not shown, while the count
        // text above uses totalUser rather than the list size.
        when (giftUserSize) {
            1 -> {
                (findCachedViewById(R.id.ivGiftUser1) as RingAvatarView).isVisible = true
                (findCachedViewById(R.id.ivGiftUser2) as RingAvatarView).isVisible = false
                (findCachedViewById(R.id.ivGiftUser3) as RingAvatarView).isVisible = false
                // Each branch resets every margin it touches, because the cached views keep the
                // margins from the previous binding. The casts require the avatars to sit in a
                // RelativeLayout.
                val gift1 = giftMap.giftUserList!![0]
                headHelperService?.setNewAvatar(
                    findCachedViewById(R.id.ivGiftUser1) as RingAvatarView,
                    gift1.avatarName,
                    gift1.avatarColor
                )
                // 单个头像时：ivGiftUser1 起始边距为 0
                (findCachedViewById(R.id.ivGiftUser1) as RingAvatarView).layoutParams =
                    (findCachedViewById(R.id.ivGiftUser1) as RingAvatarView).layoutParams.apply {
                        (this as RelativeLayout.LayoutParams).marginStart = 0
                    }
            }

            2 -> {
                (findCachedViewById(R.id.ivGiftUser1) as RingAvatarView).isVisible = true
                (findCachedViewById(R.id.ivGiftUser2) as RingAvatarView).isVisible = true
                (findCachedViewById(R.id.ivGiftUser3) as RingAvatarView).isVisible = false
                // List order runs against view order: the first user goes on ivGiftUser2, which
                // gets start margin 0, and the second goes on ivGiftUser1, shifted 18dp.
                val gift1 = giftMap.giftUserList!![0]
                val gift2 = giftMap.giftUserList!![1]
                headHelperService?.setNewAvatar(
                    findCachedViewById(R.id.ivGiftUser2) as RingAvatarView,
                    gift1.avatarName,
                    gift1.avatarColor
                )
                headHelperService?.setNewAvatar(
                    findCachedViewById(R.id.ivGiftUser1) as RingAvatarView,
                    gift2.avatarName,
                    gift2.avatarColor
                )
                // 两个头像时：ivGiftUser2 起始边距为 0，ivGiftUser1 为 18dp
                (findCachedViewById(R.id.ivGiftUser2) as RingAvatarView).layoutParams =
                    (findCachedViewById(R.id.ivGiftUser2) as RingAvatarView).layoutParams.apply {
                        (this as RelativeLayout.LayoutParams).marginStart = 0
                    }
                (findCachedViewById(R.id.ivGiftUser1) as RingAvatarView).layoutParams =
                    (findCachedViewById(R.id.ivGiftUser1) as RingAvatarView).layoutParams.apply {
                        (this as RelativeLayout.LayoutParams).marginStart =
                            DensityUtils2.dpToPx(18.0f)
                    }
            }

            else -> {
                (findCachedViewById(R.id.ivGiftUser1) as RingAvatarView).isVisible = true
                (findCachedViewById(R.id.ivGiftUser2) as RingAvatarView).isVisible = true
                (findCachedViewById(R.id.ivGiftUser3) as RingAvatarView).isVisible = true
                // The first three entries are drawn in reverse: entry 0 on ivGiftUser3, entry 1 on
                // ivGiftUser2 at 18dp, and entry 2 on ivGiftUser1 at 36dp.
                val gift1 = giftMap.giftUserList!![0]
                val gift2 = giftMap.giftUserList!![1]
                val gift3 = giftMap.giftUserList!![2]
                headHelperService?.setNewAvatar(
                    findCachedViewById(R.id.ivGiftUser3) as RingAvatarView,
                    gift1.avatarName,
                    gift1.avatarColor
                )
                headHelperService?.setNewAvatar(
                    findCachedViewById(R.id.ivGiftUser2) as RingAvatarView,
                    gift2.avatarName,
                    gift2.avatarColor
                )
                headHelperService?.setNewAvatar(
                    findCachedViewById(R.id.ivGiftUser1) as RingAvatarView,
                    gift3.avatarName,
                    gift3.avatarColor
                )
                // 三个及以上头像时：ivGiftUser1 起始边距 36dp，ivGiftUser2 为 18dp
                (findCachedViewById(R.id.ivGiftUser1) as RingAvatarView).layoutParams =
                    (findCachedViewById(R.id.ivGiftUser1) as RingAvatarView).layoutParams.apply {
                        (this as RelativeLayout.LayoutParams).marginStart =
                            DensityUtils2.dpToPx(36.0f)
                    }
                (findCachedViewById(R.id.ivGiftUser2) as RingAvatarView).layoutParams =
                    (findCachedViewById(R.id.ivGiftUser2) as RingAvatarView).layoutParams.apply {
                        (this as RelativeLayout.LayoutParams).marginStart =
                            DensityUtils2.dpToPx(18.0f)
                    }
            }
        }

        // 是否显示战力
        if (isColor) {
            (findCachedViewById(R.id.tvPowerCount) as TextView).isVisible = true
            (findCachedViewById(R.id.tvPower) as TextView).isVisible = true
            (findCachedViewById(R.id.tvPowerCount) as TextView).text =
                NumberFormatUtils.formatShortCount(giftMap.totalPower)
        } else {
            (findCachedViewById(R.id.tvPowerCount) as TextView).isVisible = false
            (findCachedViewById(R.id.tvPower) as TextView).isVisible = false
        }

        // 根据背景设置头像边框和文字颜色
        if (isWhiteBg) {
            // A white background gets fixed literal colours for the three avatar borders and for
            // the tvPower and tvSend labels; tvSendCount and tvPowerCount keep their own colours.
            val darkColor = Color.parseColor("#111111")
            (findCachedViewById(R.id.ivGiftUser1) as RingAvatarView).setBorderColor(darkColor)
            (findCachedViewById(R.id.ivGiftUser2) as RingAvatarView).setBorderColor(darkColor)
            (findCachedViewById(R.id.ivGiftUser3) as RingAvatarView).setBorderColor(darkColor)
            val textColor = Color.parseColor("#BABABA")
            (findCachedViewById(R.id.tvPower) as TextView).setTextColor(textColor)
            (findCachedViewById(R.id.tvSend) as TextView).setTextColor(textColor)
        } else {
            // Otherwise the same five views take their colours from color resources, so changing
            // this look means editing those resources.
            val borderColor = ContextCompat.getColor(context, R.color.color_s_00)
            (findCachedViewById(R.id.ivGiftUser1) as RingAvatarView).setBorderColor(borderColor)
            (findCachedViewById(R.id.ivGiftUser2) as RingAvatarView).setBorderColor(borderColor)
            (findCachedViewById(R.id.ivGiftUser3) as RingAvatarView).setBorderColor(borderColor)
            val textColor = ContextCompat.getColor(context, R.color.color_s_03)
            (findCachedViewById(R.id.tvPower) as TextView).setTextColor(textColor)
            (findCachedViewById(R.id.tvSend) as TextView).setTextColor(textColor)
        }
    }
}
