/*
 * Holds the current gift combo animation, kept in comboView and placed as child 0. addGiftCombo
 * replaces any existing combo with a fresh RoomGiftComboView and fills it from the event,
 * animateCombo starts its animation, and clearCombo drops it. The layout shows itself when a combo
 * is added and hides when it has no children; an old combo is hidden at once but removed from the
 * hierarchy only in a posted callback.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import cn.syvefen.android.lib.common.utils.visibleOrGone
import com.syvefen.ringgift.event.ChatRoomHeartFeltGiftEvent
import com.syvefen.ringgift.view.RoomGiftComboView
import kotlin.jvm.JvmOverloads

class GiftComboTrackView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val maxTrackCount = 2
    private var comboView: RoomGiftComboView? = null

    /**
     * This is a getter, so every access loads the font from assets again; it is read once per new
     * combo view.
     */
    private val typeface: Typeface
        get() = Typeface.createFromAsset(context.assets, "roboto-condensed.bold-italic.ttf")

    private val params: LayoutParams
        get() = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    private fun createComboView(): RoomGiftComboView {
        return RoomGiftComboView(context, typeface)
    }

    fun addGiftCombo(giftInfo: ChatRoomHeartFeltGiftEvent?) {
        makeVisible()

        //移除第一个动画
        if (comboView != null) removeTrackAt(0)
        comboView = createComboView()
        addView(comboView, 0, params)
        invalidate()

        comboView?.setSendHeadTopMessage(giftInfo)

    }

    fun clearCombo() {
        if (comboView != null) {
            removeTrackAt(0)
            comboView = null
            hideIfEmpty()
        }
    }


    /**
     * Does nothing until addGiftCombo has set comboView.
     */
    fun animateCombo() {
        comboView?.startComboAnimation(300L, 10)
    }

    private fun makeVisible() {
        if (visibility == GONE) {
            visibility = VISIBLE
        }
    }

    private fun hideIfEmpty() {
        if (childCount == 0) {
            visibility = GONE
        }
    }


    /**
     * An index past the last child is ignored, so calling this on an empty layout has no effect.
     */
    private fun removeTrackAt(index: Int) {
        if (index >= childCount) {
            return
        }
        val trackView = getChildAt(index)
        trackView.visibleOrGone(false)
        // 隐藏后在下一帧再移除
        post { removeTrackView(this, index) }
    }


    private fun removeTrackView(view: GiftComboTrackView, index: Int) {
        view.removeViewAt(index)
    }

}
