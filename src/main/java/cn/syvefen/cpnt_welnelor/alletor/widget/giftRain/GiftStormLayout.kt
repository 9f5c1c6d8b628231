package cn.syvefen.cpnt_welnelor.alletor.widget.giftRain

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.bean.GiftPicBean
import kotlin.random.Random

/**
 * The gift storm ("gift rain") layer: start(n) drops n gift boxes (GiftPacketView) from above
 * the top edge at random columns, one after another; a tap on a box counts in mClickCount and
 * fades it out. stopGiftStorm cancels the boxes still falling and clears the count.
 */
class GiftStormLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Boxes tapped since the last start. */
    var mClickCount: Int = 0
        private set

    private var dataBus: DataBus? = null
    private val handler = Handler(Looper.getMainLooper())
    private val packets = ArrayList<GiftPacketView>()
    private val boxIcons = intArrayOf(
        R.drawable.c_vp_gift_storm_custom_icon1, R.drawable.c_vp_gift_storm_custom_icon2,
        R.drawable.c_vp_gift_storm_custom_icon3, R.drawable.c_vp_gift_storm_custom_icon4,
        R.drawable.c_vp_gift_storm_custom_icon5
    )

    fun bindDataBus(dataBus: DataBus?) {
        this.dataBus = dataBus
    }

    /** Drops [count] boxes, one every 200 ms. A storm already running is stopped first. */
    fun start(count: Int) {
        stopGiftStorm()
        val boxSize = (resources.displayMetrics.density * 60).toInt()
        for (i in 0 until count) {
            handler.postDelayed({ dropPacket(boxSize) }, i * DROP_INTERVAL_MS)
        }
    }

    private fun dropPacket(boxSize: Int) {
        val packet = GiftPacketView(context)
        val room = (width - boxSize).coerceAtLeast(1)
        packet.setGiftBean(GiftPicBean().apply {
            x = Random.nextInt(room).toFloat()
            y = -boxSize.toFloat()
            resId = boxIcons[Random.nextInt(boxIcons.size)]
        })
        packet.setOnTranslationListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                removePacket(packet)
            }
        })
        packet.setOnAlphaAndScaleListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                removePacket(packet)
            }
        })
        packet.setOnClickListener {
            // One count per box: the listener is dropped before the fade starts.
            it.setOnClickListener(null)
            mClickCount++
            packet.playAlphaScale()
        }
        packets.add(packet)
        addView(packet, LayoutParams(boxSize, boxSize))
        packet.startAnimation()
    }

    private fun removePacket(packet: View) {
        packets.remove(packet)
        removeView(packet)
    }

    /** Cancels pending and falling boxes and resets the tap count. */
    fun stopGiftStorm() {
        handler.removeCallbacksAndMessages(null)
        val running = ArrayList(packets)
        packets.clear()
        running.forEach {
            it.clearAnimation()
            removeView(it)
        }
        mClickCount = 0
    }

    override fun onDetachedFromWindow() {
        stopGiftStorm()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val DROP_INTERVAL_MS = 200L
    }
}
