package cn.syvefen.cpnt_welnelor.alletor.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.bean.LuckBagModel
import cn.syvefen.cpnt_welnelor.bean.LuckBagPackModel
import cn.syvefen.lib.utils.ext.stringToInt
import com.bumptech.glide.Glide

/**
 * The party room's hot challenge bar (left side of the room frame): the challenge step with its
 * progress, the flow-card recommendation count, and the lucky bag entry with its countdown and
 * pack label. HotChallengeBlock drives it; taps go back through [HotChallengeCallback].
 *
 * Steps: [stepOne] the challenge is running, [stepTwo] its target is reached, [stepSix] the room
 * is being recommended by a flow card, [stepSeven] people are being called up.
 */
class AlleTorHotChallengeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface HotChallengeCallback {
        /** The pack label needs the user's lucky bag pack (count) again. */
        fun updateLuckyBagInfo()

        /** The lucky bag entry was tapped while its countdown runs or no bag is waiting. */
        fun onLuckyBagClick()

        /** The lucky bag's countdown is over and the bag was tapped: show its award popup. */
        fun getFortuneBagPopInfo(pageId: String?)
    }

    private val tvState: TextView
    private val tvProgress: TextView
    private val ivLuckyBag: ImageView
    private val tvLuckyBagTime: TextView
    private val tvPackLabel: TextView
    private val tvRank: TextView

    private var dataBus: DataBus? = null
    private var callback: HotChallengeCallback? = null
    private var luckyBag: LuckBagModel? = null
    private var luckyBagTime: Long = 0L
    private var recommendCount: Int = 0
    private var completeAnimator: AnimatorSet? = null

    var state: Int = stepOne
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_hot_challenge, this, true)
        tvState = findViewById(R.id.tvHotChallengeState)
        tvProgress = findViewById(R.id.tvHotChallengeProgress)
        ivLuckyBag = findViewById(R.id.ivHotLuckyBag)
        tvLuckyBagTime = findViewById(R.id.tvHotLuckyBagTime)
        tvPackLabel = findViewById(R.id.tvHotLuckyBagPack)
        tvRank = findViewById(R.id.tvHotChallengeRank)
        ivLuckyBag.setOnClickListener { onLuckyBagTapped() }
        tvPackLabel.setOnClickListener { callback?.onLuckyBagClick() }
        showNormalPackLabel()
        render()
    }

    fun bindDataBus(dataBus: DataBus?) {
        this.dataBus = dataBus
        render()
    }

    fun setHotChallengeCallback(callback: HotChallengeCallback?) {
        this.callback = callback
    }

    fun setState(step: Int) {
        state = step
        render()
    }

    fun setRecommendCount(count: Int) {
        recommendCount = count
        render()
    }

    /**
     * The lucky bag the room holds now; null hides the entry. A fresh bag (not a resume of the
     * page) also asks for the pack so the label shows how many bags the user has.
     */
    fun updateLuckyBag(model: LuckBagModel?, isResume: Boolean) {
        luckyBag = model
        if (model == null) {
            ivLuckyBag.visibility = View.GONE
            tvLuckyBagTime.visibility = View.GONE
            return
        }
        ivLuckyBag.visibility = View.VISIBLE
        if (!model.picUrl.isNullOrEmpty()) {
            Glide.with(ivLuckyBag).load(model.picUrl).into(ivLuckyBag)
        }
        if (!isResume) {
            callback?.updateLuckyBagInfo()
        }
    }

    /** Seconds left on the lucky bag countdown; 0 or less hides the time. */
    fun setLuckyBagTimeCount(seconds: Long) {
        luckyBagTime = seconds
        if (seconds > 0) {
            tvLuckyBagTime.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
            tvLuckyBagTime.visibility = View.VISIBLE
        } else {
            tvLuckyBagTime.visibility = View.GONE
        }
    }

    fun bindLuckBagPack(pack: LuckBagPackModel) {
        val count = pack.luckyBagCount ?: 0
        tvPackLabel.text = if (count > 0) "福袋×$count" else "福袋"
        tvPackLabel.visibility = View.VISIBLE
    }

    fun showNormalPackLabel() {
        tvPackLabel.text = "福袋"
    }

    /** The challenge was completed: the rank pops in and fades out, and the bar shows stepTwo. */
    fun playCompleteAnimation(rank: Int) {
        completeAnimator?.cancel()
        tvRank.text = if (rank > 0) "第${rank}名完成挑战" else "挑战完成"
        tvRank.visibility = View.VISIBLE
        tvRank.alpha = 1f
        val scaleX = ObjectAnimator.ofFloat(tvRank, View.SCALE_X, 0.6f, 1.1f, 1f)
        val scaleY = ObjectAnimator.ofFloat(tvRank, View.SCALE_Y, 0.6f, 1.1f, 1f)
        val fade = ObjectAnimator.ofFloat(tvRank, View.ALPHA, 1f, 0f).apply { startDelay = 1500L }
        completeAnimator = AnimatorSet().apply {
            playTogether(scaleX, scaleY, fade)
            duration = 600L
            start()
        }
        setState(stepTwo)
    }

    fun release() {
        completeAnimator?.cancel()
        completeAnimator = null
        callback = null
        dataBus = null
        luckyBag = null
    }

    private fun onLuckyBagTapped() {
        if (luckyBag != null && luckyBagTime <= 0L) {
            callback?.getFortuneBagPopInfo(FORTUNE_BAG_PAGE_ID)
        } else {
            callback?.onLuckyBagClick()
        }
    }

    private fun render() {
        tvState.text = when (state) {
            stepTwo -> "挑战成功"
            stepSix -> if (recommendCount > 0) "流量卡已召集${recommendCount}人" else "推荐召集中"
            stepSeven -> "召集中"
            else -> "热力挑战"
        }
        // The progress comes from the room's ChallengeInput; it is shown only while a target is set.
        val input = getAlleTorDriver(dataBus)?.getX(RoomBlocks.challengeInputBlock)
        val target = input?.targetValue.stringToInt()
        if (input != null && target > 0 && (state == stepOne || state == stepTwo)) {
            tvProgress.text = "${input.currentValue.stringToInt()}/$target"
            tvProgress.visibility = View.VISIBLE
        } else {
            tvProgress.visibility = View.GONE
        }
    }

    companion object {
        const val stepOne = 1
        const val stepTwo = 2
        const val stepSix = 6
        const val stepSeven = 7

        /** The page the fortune bag popup is asked for (the room's hot challenge bar). */
        const val FORTUNE_BAG_PAGE_ID = "ChatRoom_HotChallenge"
    }
}
