/*
 * Shows a shared game card built from a JSON string: bindData parses it into a GameShareModel,
 * stores it, and has bindModel fill the name, description and rounded thumbnail. A tap opens the
 * stored model's soulUrl through SoulRouter, behind a 500 ms repeat-tap check, an audio-running
 * check and the publishSource flag.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.GameShareModel
import cn.syvefen.android.chatroom.databinding.CCtLayoutGameShareCardViewBinding
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayUtil
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.cynevel.android.component.RouteRequest
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import transform.RoundedCornersTransform

class GameShareCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleInt: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleInt), CommonView {
    private var binding: CCtLayoutGameShareCardViewBinding? = null
    private val glideRoundTransform by lazy {
        RoundedCornersTransform(8)
    }
    private var model: GameShareModel? = null
    /**
     * Set by the host; when it equals "publish", taps never navigate.
     */
    var publishSource: String? = ""

    init {
        binding = CCtLayoutGameShareCardViewBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_s14_corner_12)
        setPadding(0, 0, 0, dp(16))
        setOnClickListener {
            val time = System.currentTimeMillis()
            // 500ms 内的重复点击忽略
            if (time - it.getLastClickTime() >= 500) {
                if (!AudioPlayUtil.checkAudioRunningWithToast() && "publish" != publishSource) {
                    model?.soulUrl?.let {
                        if (!it.isNullOrEmpty()) {
                            val launchModel1: RouteRequest =
                                SoulRouter.getInstance().build(it)
                            launchModel1.navigate()
                        }
                    }
                }
            }
            // Runs on every tap, ignored ones included, so each tap is measured against the one
            // just before it: after a tap at 1000 ms, taps at 1400 and 1800 ms are both ignored.
            it.setLastClickTime(time)
        }
    }

    private fun loadImage(coverUrl: String?) {
        if (!GlideUtils.isContextDestroyed(context)) {
            binding?.avatar?.let {
                Glide.with(this).asDrawable().load(coverUrl)
                    .placeholder(R.drawable.c_ct_icon_common_default_img)
                    .error(R.drawable.c_ct_icon_common_default_img)
                    .transform(glideRoundTransform)
                    .into(it)
            }
        }
    }

    /**
     * Fills views only and does not store the model, so taps still use the model from the last
     * bindData; null changes nothing.
     */
    fun bindModel(model: GameShareModel?) {
        model?.let {
            binding?.name?.text = it.appName
            binding?.desc?.text = it.desc
            loadImage(it.thumb)
        }
    }

    /**
     * Null or empty input keeps the previous model and views.
     */
    override fun bindData(voiceModelStr: String?) {
        if (!voiceModelStr.isNullOrEmpty()) {
            model = GsonTool.jsonToEntity(voiceModelStr, GameShareModel::class.java)
            bindModel(model)
        }
    }
}
