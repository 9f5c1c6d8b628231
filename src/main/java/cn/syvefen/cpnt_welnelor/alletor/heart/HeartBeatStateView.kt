/*
 * Compound view that shows four stage labels and highlights the one that matches a status code.
 * The binding is created once in init by inflating the layout into this view. Each setStatus call
 * first resets all four labels to the unselected background and muted text colour, then highlights
 * at most one label.
 */
package cn.syvefen.cpnt_welnelor.alletor.heart

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpViewHeartBeatStateBinding

/**
 * 心动信号开关状态
 */
class HeartBeatStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: CVpViewHeartBeatStateBinding?

    init {
        // Inflating with this as the parent attaches the layout's children to this
        // ConstraintLayout, and the binding is bound to that result.
        binding = CVpViewHeartBeatStateBinding.bind(LayoutInflater.from(context).inflate(R.layout.c_vp_view_heart_beat_state, this))
    }

    /**
     * 修改状态，高亮 currentStatus 对应的阶段
     * @param currentStatus 当前阶段
     */
    fun setStatus(currentStatus: Int?) {
        // Resetting every label first clears the previous highlight, so a change from 1 to 3
        // un-highlights tvPrepare before tvChoose is selected.
        binding?.tvPrepare?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_state)
        binding?.tvPrepare?.setTextColor(Color.parseColor("#66FFFFFF"))
        binding?.tvChoose?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_state)
        binding?.tvChoose?.setTextColor(Color.parseColor("#66FFFFFF"))
        binding?.tvPublishResult?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_state)
        binding?.tvPublishResult?.setTextColor(Color.parseColor("#66FFFFFF"))
        binding?.tvOfficial?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_state)
        binding?.tvOfficial?.setTextColor(Color.parseColor("#66FFFFFF"))
        // Only 1, 3, 4 and 6 map to a label; null or any other code, such as 2 or 5, leaves all
        // four unselected.
        when(currentStatus){
            1 -> {
                binding?.tvPrepare?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_state_select)
                binding?.tvPrepare?.setTextColor(Color.parseColor("#CCFFFFFF"))
            }
            3 -> {
                binding?.tvChoose?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_state_select)
                binding?.tvChoose?.setTextColor(Color.parseColor("#CCFFFFFF"))
            }
            4 -> {
                binding?.tvPublishResult?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_state_select)
                binding?.tvPublishResult?.setTextColor(Color.parseColor("#CCFFFFFF"))
            }
            6 -> {
                binding?.tvOfficial?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_state_select)
                binding?.tvOfficial?.setTextColor(Color.parseColor("#CCFFFFFF"))
            }
        }
    }
}
