/*
 * Shows one pairing seat card with two overlapping avatars, a title built from both nicknames, a
 * description, a background image and a like counter. bindSeat is the entry point: it stores the
 * bean, seeds the local like total from it, then loads the background, avatars, text and click
 * handlers. Taps on the like area raise the local total right away. getCpSeatLikeCount later
 * reports how many likes were added since the bean's count and hands the new total back to the
 * bean. Seat taps and likes reach the host only through callback, which is dropped on detach.
 */
package cn.syvefen.cpnt_welnelor.widget

import cn.syvefen.lib.utils.ext.truncate
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.DisplayUtils
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.CpSeatBean
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class CPSeatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set by the host; cleared in onDetachedFromWindow, so it must be set again after the view is
     * reattached.
     */
    var callback: ICPSeatCallback? = null

    private var seatBean: CpSeatBean? = null
    /**
     * Local like total: seeded from the bean in bindSeat and raised on each like tap, ahead of the
     * bean's own count.
     */
    private var likeCount = 0L
    /**
     * Kept so the next loadBackground can clear the previous request before starting a new one.
     */
    private var backgroundTarget: SimpleTarget<Drawable>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_cp_seat, this, true)
    }

    private fun updateLikeCountText() {
        findViewById<TextView>(R.id.tvLikeCount).text = seatBean?.formatLikeCount(likeCount)
    }

    private fun bindClickListeners() {
        findViewById<View>(R.id.cpSeatContainer).setOnClickListener {
            val now = System.currentTimeMillis()
            // Taps on the same view less than 800 ms apart are ignored; the time of the last tap
            // is stored on the view itself through the util extensions.
            if (now - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(now)
                onSeatClicked(it as ConstraintLayout)
            }
        }
        findViewById<RelativeLayout>(R.id.llLikeContainer).setOnClickListener {
            playLikeAnimation()
        }
    }

    private fun onSeatClicked(view: ConstraintLayout) {
        callback?.openCpSeatListDialog()
    }

    fun getCpSeatLikeCount(): Long {
        // Example: the bean holds 10 and the user tapped like three times, so likeCount is 13 and
        // this returns 3; the bean is then given 13.
        val diff = likeCount - (seatBean?.likeCount ?: 0L)
        seatBean?.updateLikeCount(likeCount)
        return diff
    }

    private fun refreshUserAvatars() {
        // Old avatar views are removed first, so binding again does not stack new avatars on old
        // ones.
        findViewById<FrameLayout>(R.id.userContainer).removeAllViews()
        // Two slots are always built, even when a user is null; the avatar is then loaded with
        // null name and colour.
        arrayOf(seatBean?.firstUser, seatBean?.secondUser).forEachIndexed { index, seatUserInfo ->
            val avatarView = createAvatarView(index)
            findViewById<FrameLayout>(R.id.userContainer).addView(avatarView)
            HeadHelper.loadAvatarWithFlag(avatarView, seatUserInfo?.avatarName, seatUserInfo?.avatarColor)
        }
    }

    /**
     * 加载背景图
     */
    private fun loadBackground() {
        // Clearing the previous target stops an earlier, slower load from replacing this seat's
        // background after a rebind.
        backgroundTarget?.let { Glide.with(context).clear(it) }
        backgroundTarget = Glide.with(context)
            .asDrawable()
            .load(seatBean?.backgroundUrl)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    findViewById<ConstraintLayout>(R.id.cpSeatContainer).background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    private fun bindTitleAndDesc() {
        SpanUtils.with(findViewById(R.id.tvSeatTitle))
            .append(
                seatBean?.firstUser?.nickName.truncate(4)
            )
            .append("  &  ")
            .setForegroundColor(Color.parseColor("#80FFFFFF"))
            .append(
                seatBean?.secondUser?.nickName.truncate(4)
            )
            .create()

        findViewById<TextView>(R.id.tvSeatDesc).text = seatBean?.desc
    }

    /**
     * 获取头像的大小
     */
    private fun getAvatarSize() = DisplayUtils.dpToPx(42f).toInt()

    private fun getMarginSize() = DisplayUtils.dpToPx(23f).toInt()

    /**
     * 创建头像并设置布局
     */
    private fun createAvatarView(index: Int): RingAvatarView {
        return RingAvatarView(context).apply {
            setShowOctagonPendantBitmap(true)
            layoutParams = ViewGroup.MarginLayoutParams(getAvatarSize(), getAvatarSize()).apply {
                // Index 0 sits at 0 and index 1 at 23dp; with a 42dp width, the second avatar
                // overlaps the first by 19dp.
                marginStart = (index * getMarginSize())
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    /**
     * 播放点赞动画
     */
    private fun playLikeAnimation() {
        // The count and its text go up on every tap, even while the animation is still running.
        likeCount++
        updateLikeCountText()

        // The host is told and the animation started only when none is running, so three quick
        // taps add 3 likes but call onSeatLike once.
        if (!findViewById<LottieAnimationView>(R.id.lottieLike).isAnimating) {
            findViewById<LottieAnimationView>(R.id.lottieLike).cancelAnimation()
            callback?.onSeatLike()
            findViewById<LottieAnimationView>(R.id.lottieLike).playAnimation()
        }
    }

    /**
     * 绑定数据到视图。
     * @param cpSeatBean 包含CP座位信息的数据对象
     */
    fun bindSeat(cpSeatBean: CpSeatBean) {
        this.seatBean = cpSeatBean
        // A null count on the bean starts the local total at 0.
        likeCount = cpSeatBean.likeCount ?: 0L
        loadBackground()
        refreshUserAvatars()
        bindTitleAndDesc()
        updateLikeCountText() // 在绑定数据时更新点赞数
        bindClickListeners()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        findViewById<LottieAnimationView>(R.id.lottieLike).clearAnimation()
        callback = null
    }

    companion object

    interface ICPSeatCallback {
        /**
         * 打开CP座位列表对话框，点击座位区域时调用
         */
        fun openCpSeatListDialog()

        /**
         * 座位点赞回调，点赞时调用
         */
        fun onSeatLike()
    }
}
