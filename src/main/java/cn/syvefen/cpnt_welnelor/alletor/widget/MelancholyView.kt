/*
 * Shows a profile card for a MelancholyMasterModel with two panels: the up and down buttons swap
 * bigPanel and smallPanel and report the new state through expandCallback, while updateExpandState
 * sets the same panels from outside without calling back. setData stores the model that the root
 * click later reads for homepageUrl and tuid, fills avatar, name and record text, and rebuilds the
 * tag row through renderTags, which uses createTag to make one TextView per tag. Each clickable
 * view keeps its own last-click time, so the three listeners throttle independently.
 */
package cn.syvefen.cpnt_welnelor.alletor.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpViewMelancholyBinding
import cn.syvefen.cpnt_welnelor.alletor.data.MelancholyMasterModel
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class MelancholyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: CVpViewMelancholyBinding = CVpViewMelancholyBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    interface ExpandCallback {
        fun onStateChange(expanded: Boolean)
    }

    /**
     * Only the two arrow-button clicks call it; while it is null those clicks still switch panels.
     */
    var expandCallback: ExpandCallback? = null

    /**
     * Null until setData receives a non-null model; the root click reads it at click time, not
     * when the listener is set.
     */
    private var model: MelancholyMasterModel? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // Tags shown before any data arrives; setData replaces them because renderTags clears the
        // container first.
        renderTags(context, listOf("心里咨询", "情感疏导", "职场解惑", "职场", "呵呵哒"))

        // 点击间隔 500ms 内的重复点击被忽略
        binding.ivBtnUp.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The check is strictly greater than: after an accepted tap at 1000 ms, a tap at 1500
            // is dropped and one at 1501 runs. The time is stored only when a tap is accepted, so
            // dropped taps do not extend the window.
            if (currentTimeMillis - binding.ivBtnUp.getLastClickTime() > 500L) {
                binding.ivBtnUp.setLastClickTime(currentTimeMillis)
                binding.bigPanel.ensureGone()
                binding.smallPanel.ensureVisible()
                // false means collapsed, the same meaning updateExpandState uses.
                expandCallback?.onStateChange(false)
            }
        }
        binding.ivBtnDown.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.ivBtnDown.getLastClickTime() > 500L) {
                binding.ivBtnDown.setLastClickTime(currentTimeMillis)
                binding.smallPanel.ensureGone()
                binding.bigPanel.ensureVisible()
                expandCallback?.onStateChange(true)
            }
        }

        binding.rootLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.rootLayout.getLastClickTime() > 500L) {
                binding.rootLayout.setLastClickTime(currentTimeMillis)
                val homepageUrl = model?.homepageUrl
                if(homepageUrl != null) {
                    ChatRoomRouter.openRouteUrl(homepageUrl)
                } else {
                    logError(this, "Melancholy", "打开解忧师主页失败，homepageUrl = null")
                }
                // Sent on every accepted tap, whether or not a homepage opened; tuid is null when
                // no model has been set.
                RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_OwnerBannerClk", mutableMapOf<String, Any?>(
                    "tuid" to model?.tuid
                ))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun createTag(tag: String, context: Context): TextView = TextView(context).apply {
        text = tag
        textSize = 10F
        gravity = Gravity.CENTER
        includeFontPadding = false
        setPadding(6.dp, 0, 6.dp, 0)
        setTextColor(ContextCompat.getColor(context, R.color.color_ffffff))
        // Fixed 14dp height, and a 4dp right margin that spaces each tag from the next.
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            14.dp
        ).apply {
            setMargins(0, 0, 4.dp, 0.dp)
        }
        background = ContextCompat.getDrawable(context, R.drawable.c_vp_bg_melancholy_tag)
        maxLines = 1
    }

    private fun renderTags(context: Context, list: List<String>?) {
        // A null list and an empty list both hide the container; otherwise old tags are removed
        // first, so repeated calls do not stack tags from earlier lists.
        if (list?.isNotEmpty() == true) {
            // 标签
            binding.tagContainer.ensureVisible()
            binding.tagContainer.removeAllViews()
            list.forEach { tag ->
                // 解忧师标签
                binding.tagContainer.addView(createTag(tag, context))
            }
        } else {
            binding.tagContainer.ensureGone()
        }
    }

    //更新扩展状态 true:展开 false:收起
    fun updateExpandState(isExpand: Boolean?) {
        // Makes the whole widget visible on every call.
        this.ensureVisible()
        // Only an explicit false collapses; null and true both show bigPanel. Unlike the button
        // clicks, this does not call expandCallback.
        if(isExpand == false) {
            binding.bigPanel.ensureGone()
            binding.smallPanel.ensureVisible()
        } else {
            binding.smallPanel.ensureGone()
            binding.bigPanel.ensureVisible()
        }
    }

    fun setData(model: MelancholyMasterModel?) {
        // A null model is ignored, and the previous model and views stay as they were.
        if(model == null) return
        this.model = model
        // 头像
        HeadHelper.loadAvatarWithFlag(binding.head, model.avatarUrl, model.avatarFlag)
        binding.tvName.text = model.name
        // A missing count is treated as 0, which hides the record line; relieveCount 12 with
        // praiseRate 98 gives "解忧12次 | 好评98%".
        val relieveCount = model.relieveCount ?: 0
        if(relieveCount == 0) {
            binding.tvRecord.ensureGone()
        } else {
            binding.tvRecord.ensureVisible()
            binding.tvRecord.text = "解忧${relieveCount}次 | 好评${model.praiseRate}%"
        }
        renderTags(context, model.tags)
    }
}
