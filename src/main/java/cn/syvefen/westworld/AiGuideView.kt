/*
 * Full-screen overlay that shows a guide text and a remotely loaded card image, and removes itself
 * from its parent on an accepted tap. Taps are throttled using the last-click time stored on the
 * root view. Each accepted tap sends a click analytics event before the view detaches.
 */
package cn.syvefen.westworld

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.databinding.CCtViewAiGuideBinding
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import com.bumptech.glide.Glide
import java.util.HashMap

class AiGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with attach set to true puts the layout into this view during construction, so its
     * child views exist when init runs.
     */
    private val binding = CCtViewAiGuideBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.tvDesc.text = context.getString(R.string.c_ct_ai_guide)
        Glide.with(context)
            .load("https://img.cdn.example/app-source-prod/app-26/149/c_vp_img_guide_border.webp")
            .into(binding.ivCard)
        val root = binding.root
        // Ignore clicks within 500 ms of the previous one
        root.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - root.getLastClickTime() >= 500L) {
                val map = HashMap<String, Any>()
                map["stepid"] = 1
                RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_HomePage_NewUserGuideClk", map)

                (parent as? ViewGroup)?.removeView(this)
            }
            // The time is saved even for rejected taps, so rapid tapping keeps extending the quiet
            // period: after a tap accepted at 0 ms, taps at 400 and 800 ms are both rejected
            // because each one resets the stored time.
            root.setLastClickTime(currentTimeMillis)
        }

    }
}
