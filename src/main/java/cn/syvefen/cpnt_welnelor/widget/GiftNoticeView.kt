package cn.syvefen.cpnt_welnelor.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage

/**
 * The banner over a full-screen gift animation: "sender 送给 receiver(s) gift ×combo". Its
 * background is the gift's banner image, set by the caller. With a sender user given, tapping the
 * banner opens that user's card in the room.
 */
class GiftNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val contentView = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 13f
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER_VERTICAL
    }
    private var senderName: String = ""
    private var receiverName: String = ""
    private var receiverCount: Int = 1
    private var giftName: String = ""
    private var comboCount: String = "1"
    private var animator: AnimatorSet? = null

    init {
        val pad = (12 * resources.displayMetrics.density).toInt()
        contentView.setPadding(pad, 0, pad, 0)
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Fills the banner. [receiverName] is shown for one receiver, "N人" for several. When
     * [clickable] and [sender] are given, a tap opens the sender's card in the room on [dataBus].
     */
    @JvmOverloads
    fun setContent(
        dataBus: DataBus?,
        senderName: String?,
        comboCount: String?,
        receiverName: String?,
        receiverCount: Int,
        giftName: String?,
        clickable: Boolean = false,
        sender: RoomUser? = null
    ) {
        this.senderName = shorten(senderName)
        this.receiverName = shorten(receiverName)
        this.receiverCount = receiverCount
        this.giftName = giftName ?: ""
        this.comboCount = comboCount ?: "1"
        render()
        if (clickable && sender != null) {
            setOnClickListener {
                getAlleTorDriver(dataBus)?.getContainer()
                    ?.sendBlockMessageWithData(BlockMessage.MSG_SHOW_USER_CARD, sender)
            }
        } else {
            setOnClickListener(null)
            isClickable = false
        }
    }

    /**
     * A new combo count for the gift on show.
     */
    fun updateComboCount(comboCount: String?) {
        this.comboCount = comboCount ?: "1"
        render()
    }

    /**
     * Shows the banner: 0 slides it in from the left, 1 also pops it, 2 fades it in.
     */
    fun startNoticeAnim(type: Int) {
        animator?.cancel()
        visibility = View.VISIBLE
        val set = AnimatorSet()
        when (type) {
            2 -> set.play(ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f))
            1 -> set.playTogether(
                ObjectAnimator.ofFloat(this, View.TRANSLATION_X, -width.toFloat().coerceAtLeast(1f), 0f),
                ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 1.1f, 1f),
                ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 1.1f, 1f)
            )
            else -> set.play(ObjectAnimator.ofFloat(this, View.TRANSLATION_X, -width.toFloat().coerceAtLeast(1f), 0f))
        }
        set.duration = 300
        animator = set
        set.start()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    private fun render() {
        val receiver = if (receiverCount > 1) "${receiverCount}人" else receiverName
        SpanUtils.with(contentView)
            .append(senderName).setForegroundColor(Color.parseColor("#FFD772"))
            .append(" 送给 ").setForegroundColor(Color.WHITE)
            .append(receiver).setForegroundColor(Color.parseColor("#FFD772"))
            .append(" $giftName").setForegroundColor(Color.WHITE)
            .append(" x$comboCount").setForegroundColor(Color.parseColor("#FFD772"))
            .create()
    }

    private fun shorten(name: String?): String {
        val text = name ?: ""
        return if (text.length > 7) text.substring(0, 7) + "..." else text
    }
}
