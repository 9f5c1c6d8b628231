/*
 * Bar that shows currentTimeStamp as a year-month string and reports taps to a TimeBarListener.
 * Assigning currentTimeStamp redraws the text immediately. Any value of zero or below shows an
 * empty string and makes getCurYear and getCurMonth return -1. Taps on the time text or the arrow
 * pass the current year and month, and taps on the top image or top text call onTopClick.
 */
package cn.syvefen.android.square.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.square.databinding.CSqLayoutTimeBarBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@SuppressLint("NewApi")
class HomePageTimeBarView @JvmOverloads
constructor(context: Context, attributes: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attributes, defStyle) {
    // Inflated without attaching; init adds the root itself.
    private val binding = CSqLayoutTimeBarBinding.inflate(LayoutInflater.from(context), this, false)
    var listener: TimeBarListener? = null
    var currentTimeStamp: Long = -1
        set(value) {
            field = value
            updateDateText()
        }

    init {
        addView(binding.root)
        // 消费点击事件
        binding.root.setOnClickListener {
        }
        binding.timeText.setOnClickListener {
            listener?.onTimeClick(getCurYear(), getCurMonth())
        }
        binding.arrowImage.setOnClickListener {
            listener?.onTimeClick(getCurYear(), getCurMonth())
        }
        binding.topImage.setOnClickListener {
            listener?.onTopClick()
        }
        binding.topText.setOnClickListener {
            listener?.onTopClick()
        }
        // Only refreshes the text, which is empty while currentTimeStamp is still -1.
        initListeners()
    }

    private fun getDateStr(): String {
        if (currentTimeStamp <= 0) {
            return ""
        }
        // Builds a new formatter on each call, using the default locale and time zone.
        return SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(Date(currentTimeStamp))
    }

    private fun initListeners() {
        updateDateText()
    }

    private fun updateDateText() {
        binding.timeText.text = getDateStr()
    }

    //1-12
    fun getCurMonth(): Int {
        if (currentTimeStamp <= 0) {
            return -1
        }
        Calendar.getInstance().apply {
            time = (Date(currentTimeStamp))
            // Calendar.MONTH is zero-based, so the first month yields 0 + 1 = 1.
            return get(Calendar.MONTH) + 1
        }
    }

    fun getCurYear(): Int {
        if (currentTimeStamp <= 0) {
            return -1
        }
        Calendar.getInstance().apply {
            time = (Date(currentTimeStamp))
            return get(Calendar.YEAR)
        }
    }

    interface TimeBarListener {
        fun onTopClick()
        fun onTimeClick(year: Int, month: Int)
    }
}
