/*
 * A countdown banner that inflates its own layout and shows an icon picked by storm grade next to
 * a coloured "minutes:seconds" label. showCountDown is the only entry point, and it leaves the
 * view unchanged for a zero or negative time.
 */
package cn.syvefen.cpnt_welnelor.alletor.widget.giftRain

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpGiftRainCountDownViewBinding
import cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.bean.GiftStormBean
import org.apache.commons.lang3.time.FastDateFormat
import java.util.TimeZone

class GiftStormCountDownView : ConstraintLayout {

    private var binding: CVpGiftRainCountDownViewBinding? = null
    /**
     * Formatting in UTC turns a millisecond count into a duration without any zone offset; for
     * example, 65000 gives "01:05". Only minutes and seconds are shown.
     */
    private val timeFormat: FastDateFormat = FastDateFormat.getInstance("mm:ss", TimeZone.getTimeZone("UTC"))

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.c_vp_gift_rain_count_down_view, this)
        binding = CVpGiftRainCountDownViewBinding.bind(this)
    }

    /**
     * 礼物风暴等级转换成对应icon
     */
    private fun gradeToIconRes(grade: Int?): Int {
        // Grades 1 to 5 each have their own icon, and a null grade or any other value falls back
        // to the default icon.
        return when (grade) {
            1 -> {
                R.drawable.c_vp_gift_storm_custom_icon1
            }

            2 -> {
                R.drawable.c_vp_gift_storm_custom_icon2
            }

            3 -> {
                R.drawable.c_vp_gift_storm_custom_icon3
            }

            4 -> {
                R.drawable.c_vp_gift_storm_custom_icon4
            }

            5 -> {
                R.drawable.c_vp_gift_storm_custom_icon5
            }

            else -> {
                R.drawable.c_vp_gift_storm_custom_icon
            }
        }

    }

    fun showCountDown(bean: GiftStormBean?, countDownTime: Long) {
        if (countDownTime <= 0) return
        binding?.giftIcon?.apply {
            setImageResource(gradeToIconRes(bean?.grade))
        }
        // The fixed label is written in white, then two spaces, then the formatted time in orange.
        SpanUtils.with(binding?.countDownText)
            .append("礼物风暴倒计时").setForegroundColor(Color.WHITE)
            .append("  ")
            .append(timeFormat.format(countDownTime)).setForegroundColor(Color.parseColor("#FF9A22"))
            .create()
    }

}
