package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.SeekBar

/**
 * Volume slider of the room's music and KTV panels: shows a volume of 0..100 and reports the
 * volume the user drags to (changes made by setVolume are not reported).
 */
class VolumeControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface OnVolumeChangedListener {
        fun onVolumeChanged(volume: Int)
    }

    private val seekBar = SeekBar(context).apply { max = 100 }
    private var listener: OnVolumeChangedListener? = null

    init {
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) listener?.onVolumeChanged(progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}

            override fun onStopTrackingTouch(bar: SeekBar?) {}
        })
    }

    fun setVolume(volume: Int) {
        seekBar.progress = volume.coerceIn(0, 100)
    }

    fun setVolumeChangedListener(l: OnVolumeChangedListener?) {
        listener = l
    }

    fun setOnVolumeChangeListener(l: (Int) -> Unit) {
        listener = OnVolumeChangedListener(l)
    }

    fun setVolumeChangeListener(l: (Int) -> Unit) {
        listener = OnVolumeChangedListener(l)
    }

    /** Drops the listener, so a dismissed panel gets no more callbacks. */
    fun release() {
        listener = null
    }
}
