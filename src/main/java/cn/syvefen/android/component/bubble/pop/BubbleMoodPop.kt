/*
 * Shows a centred three-column grid of moods and reports the one the user taps. onViewCreated
 * creates the adapter and its click handling. setMoodData fills that adapter and sets the current
 * mood name, so it must be called only after onViewCreated has run. The first tap marks the mood,
 * waits 250 ms, passes it to the listener from setOnMoodSelectedListener and dismisses. Show and
 * dismiss pair a scale about the centre with a fade.
 */
package cn.syvefen.android.component.bubble.pop

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.syvefen.android.component.bubble.adapter.PublishMoodAdapter
import cn.syvefen.android.component.bubble.api.bean.MoodBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.executors.LightExecutor
import razerdp.basepopup.BasePopupWindow

class BubbleMoodPop(context: Context?) : BasePopupWindow(context) {

    private var onMoodSelected:((MoodBean) -> Unit)? = null
    /**
     * Only onViewCreated assigns this. Reading it earlier, as setMoodData does, throws an
     * uninitialized-property exception.
     */
    private lateinit var  moodAdapter: PublishMoodAdapter
    /**
     * Nothing here resets this flag, so each popup handles one tap. Later taps are ignored,
     * including those during the 250 ms wait.
     */
    private var hasClicked = false

    override fun onViewCreated(contentView: View) {
        setPopupGravity(17)
        setOutSideDismiss(true)
        val rv = contentView.findViewById<RecyclerView>(R.id.moodRv)
        moodAdapter = PublishMoodAdapter()
        // If the layout has no moodRv, the adapter is still created and filled, but nothing is
        // displayed.
        rv?.let {
            it.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            it.adapter = moodAdapter
        }

        moodAdapter.setOnItemClickListener { _, _, position ->
            if (hasClicked) return@setOnItemClickListener
            hasClicked = true
            val  currentMoodBean = moodAdapter.data[position] as MoodBean
            moodAdapter.setSelectedTip(currentMoodBean.tip)
            // Redraws the whole grid so every item is rebound against the new selected tip.
            moodAdapter.notifyDataSetChanged()
            LightExecutor.runOnMainDelayed(250) { notifyAndDismiss(currentMoodBean) }
        }
    }

    fun setOnMoodSelectedListener(call: ((MoodBean) -> Unit)?): BubbleMoodPop {
        this.onMoodSelected = call
        return this
    }

    fun setMoodData(moodList: List<MoodBean>, moodName: String?): BubbleMoodPop {
        // The selected tip is set before the items are added, so they are first bound with it
        // already in place.
        moodAdapter.setSelectedTip(moodName)
        moodAdapter.addData(moodList)
        return this
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.c_ct_pop_bubble_mood)

    private fun createScaleAnimation(
        fromX: Float, toX: Float, fromY: Float, toY: Float, pivotXValue: Float, pivotYValue: Float
    ): Animation {
        return ScaleAnimation(
            fromX, toX, fromY, toY,
            ScaleAnimation.RELATIVE_TO_SELF, pivotXValue,
            ScaleAnimation.RELATIVE_TO_SELF, pivotYValue
        )
    }

    private fun createAlphaAnimation(fromAlpha: Float, toAlpha: Float): Animation {
        return AlphaAnimation(fromAlpha, toAlpha)
    }

    private fun notifyAndDismiss(currentMoodBean: MoodBean) {
        onMoodSelected?.invoke(currentMoodBean)
        dismiss()
    }

    override fun onCreateDismissAnimation(): Animation {
        // Shrinks to a tenth of its size about the centre while fading out. The set's 250 ms
        // duration covers both parts.
        val scaleAnimation = createScaleAnimation(1f, 0.1f, 1f, 0.1f, 0.5f, 0.5f)
        val alphaAnimation = createAlphaAnimation(1f, 0f)

        return AnimationSet(false).apply {
            addAnimation(scaleAnimation)
            addAnimation(alphaAnimation)
            duration =  250
        }
    }

    override fun onCreateShowAnimation(): Animation {
        val scaleAnimation = createScaleAnimation(0.1f, 1f, 0.1f, 1f, 0.5f, 0.5f)
        val alphaAnimation = createAlphaAnimation(0f, 1f)

        return AnimationSet(false).apply {
            addAnimation(scaleAnimation)
            addAnimation(alphaAnimation)
            duration =  250
        }
    }
}
