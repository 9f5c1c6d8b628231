/*
 * Renders a group party card from a GroupUserPartyCard. bindPartyCard picks a label and an
 * animation view from the room type, then fills the title, one ring avatar, the online-count text
 * and the sign icon. It then installs a debounced click listener, applies the night gradient and
 * reports an exposure. All child views are looked up once in init and are nullable, so any update
 * to a view missing from the layout is skipped. The last bound card is kept in partyCard, and the
 * listener holds its own reference to the item it was built with.
 */
package cn.syvefen.android.component.cg.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.SharedPrefs
import cn.syvefen.android.chatroom.bean.RingAvatarModel
import cn.syvefen.android.chatroom.utils.ShareUtils
import cn.syvefen.android.chatroom.view.RingAvatarContainView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupUserPartyCard
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.airbnb.lottie.LottieAnimationView

class GroupChatRoomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val backgroundView: ImageView?
    private val stateLayout: LinearLayout?
    private val lottieView: LottieAnimationView?
    private val gifView: View?
    private val climateView: TextView?
    private val avatarLayout: RingAvatarContainView?
    private val onlineView: TextView?
    private val signView: ImageView?
    private val titleView: TextView?

    private var partyCard: GroupUserPartyCard? = null

    private val avatarList: MutableList<RingAvatarModel> by lazy {
        mutableListOf()
    }

    init {
        inflate(context, R.layout.c_ct_layout_group_chatroom_view, this)

        backgroundView = findViewById(R.id.ivBg)
        stateLayout = findViewById(R.id.llState)
        lottieView = findViewById(R.id.lottieView)
        gifView = findViewById(R.id.gifView)
        climateView = findViewById(R.id.tvClimate)
        avatarLayout = findViewById(R.id.avatarLayout)
        onlineView = findViewById(R.id.tvOnline)
        signView = findViewById(R.id.ivSign)
        titleView = findViewById(R.id.tvTitle)

        // The avatar container is set to 22dp avatars, at most four of them, with a 16dp left
        // margin, although bindPartyCard only ever passes it one avatar.
        avatarLayout?.apply {
            avatarSize = dp(22)
            avatarCount = 4
            avatarLeftMargin = dp(16)
        }
    }

    /**
     * The gradient is painted only when the night-mode preference is true. Otherwise the method
     * returns and leaves the image view's current background in place, so an earlier gradient is
     * not cleared.
     */
    private fun applyNightBackground() {
        val isNight = SharedPrefs.getBooleanById(R.string.sp_night_mode)
        if (!isNight) return
        backgroundView?.run {
            background = GradientDrawable(
                GradientDrawable.Orientation.TR_BL,
                intArrayOf(
                    Color.parseColor("#212529"),
                    Color.parseColor("#222F48")
                )
            ).apply { cornerRadius = dp(16).toFloat() }
        }
    }

    fun bindPartyCard(item: GroupUserPartyCard) {
        this.partyCard = item
        // Type 1 and any unknown type show the Lottie view, while type 2 shows the GIF view
        // instead. Every branch sets both views, so a rebound card never keeps the previous type's
        // visibility.
        when (item.roomType) {
            1 -> {
                climateView?.text = "群聊派对"
                lottieView?.ensureVisible()
                gifView?.ensureGone()
            }

            2 -> {
                climateView?.text = "Lumo狼人"
                lottieView?.ensureGone()
                gifView?.ensureVisible()
            }

            else -> {
                climateView?.text = "闲聊"
                lottieView?.ensureVisible()
                gifView?.ensureGone()
            }
        }
        titleView?.text = item.title
        val list = mutableListOf<RingAvatarModel>()
        list.add(
            RingAvatarModel().apply {
                avatarName = item.avatarName
                avatarColor = item.avatarColor
            }
        )
        avatarLayout?.bindAvatars(list)
        val name = ShareUtils.ellipsize(item.onlineUserName, 4)
        // A null count is treated as 0. With onlineCount 3 the text is the shortened name followed
        // by the 等3人在线 suffix. With 0, 1 or null, the text is the name followed by 在线.
        onlineView?.text = if ((item.onlineCount ?: 0L) > 1L) "$name" + "等${item.onlineCount}人在线" else "${name}在线"
        if (item.showSign) {
            signView.ensureVisible()
        } else {
            signView.ensureGone()
        }
        // Each bind replaces the previous listener. The last click time is read from and written
        // to this view through extension functions rather than kept in the listener.
        setOnClickListener(DebouncedClickListener(this, 500, this, item))
        applyNightBackground()
        GroupTracker.trackPartyCardExposure(item)
    }

    private fun checkPartyCard(item: GroupUserPartyCard): Boolean {
        return false
    }

    fun clear() {}

    class DebouncedClickListener(private val target: View, private val delay: Long, private val chatRoom: GroupChatRoomView, private val card: GroupUserPartyCard) :
        OnClickListener {
        /**
         * Implementation of the `View.OnClickListener` callback.
         */
        override fun onClick(view: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // With a delay of 500, a click at 1000 ms is accepted and its time is stored. A click
            // at 1300 ms is dropped because 300 is not above 500, and a click at 1600 ms passes.
            // Dropped clicks do not update the stored time.
            if (currentTimeMillis - target.getLastClickTime() > delay) {
                target.setLastClickTime(currentTimeMillis)
                chatRoom.checkPartyCard(card)
                GroupTracker.trackPartyCardClick(card)
            }
        }
    }
}
