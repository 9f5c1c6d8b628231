/*
 * Provides a switch with two tabs, "recommend" and "newest", above the rest of an inflated
 * vertical layout. A tap on either tab restyles both tabs through setStyleViewState, records a
 * click event and passes a type to mOnTabClickListener. The caller sets that listener and can drop
 * it with clearReferences. setSwitchVisibility shows or hides the switch container.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RingRoomPowerBandModel
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import app.store.AppStore

/**
 * @Description 权益带页面
 */
class PowerBandView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 切换类型
    private var switchLayout: ConstraintLayout? = null
    private var recommendView: TextView? = null
    private var newestView: TextView? = null
    private var recommendParams: LinearLayout.LayoutParams? = null
    private var newestParams: LinearLayout.LayoutParams? = null
    /**
     * This field is public and nullable; while it is null, taps still restyle the tabs and record
     * the event.
     */
    var mOnTabClickListener: OnTabClickListener? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.c_vp_power_band_view, this)
        initViews()
    }

    private fun initViews() {
        switchLayout = findViewById(R.id.ctlSwitch)

        recommendView = findViewById<TextView?>(R.id.tvRecommend)?.apply {
            setOnClickListener {
                // 800ms 内的重复点击忽略
                val currentTimeMillis = System.currentTimeMillis()
                // A tap is accepted when more than 800ms have passed since the last accepted tap,
                // or when the view is Checkable. Unlike a filtered tap, an accepted tap stores a
                // new timestamp. For example, taps at 0ms, 500ms and 900ms are accepted, filtered
                // and accepted, in that order.
                if (currentTimeMillis - this.getLastClickTime() > 800L || this is Checkable) {
                    this.setLastClickTime(currentTimeMillis)
                    setStyleViewState(true)
                    // "1" marks the recommend tab in the click event, and "2" marks the newest
                    // tab.
                    RoomChatEventUtilsV2.trackRecommendIsNewClick("1")
                    // Recommend reports AppStore.TYPE_PRIMARY and newest reports
                    // getTypeSecondary().
                    mOnTabClickListener?.onTabClick(AppStore.TYPE_PRIMARY)
                }
            }
        }
        newestView = findViewById<TextView?>(R.id.tvNewest)?.apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - this.getLastClickTime() > 800L || this is Checkable) {
                    this.setLastClickTime(currentTimeMillis)
                    // Passing false makes newest the highlighted tab.
                    setStyleViewState(false)
                    RoomChatEventUtilsV2.trackRecommendIsNewClick("2")
                    mOnTabClickListener?.onTabClick(AppStore.TYPE_SECONDARY)
                }
            }
        }
    }

    fun bindModel(model: RingRoomPowerBandModel?) {

    }

    /**
     * The chosen tab gets the selection background, full alpha and fake bold text. The other tab
     * gets resource 0, which removes its background, alpha 0.5 and normal weight. For example,
     * passing true shows recommend at alpha 1 and newest at alpha 0.5.
     */
    private fun setStyleViewState(isRecommend: Boolean) {
        if (isRecommend) {
            recommendView?.setBackgroundResource(R.drawable.c_vp_bg_select_friend_btn)
            newestView?.setBackgroundResource(0)

            recommendView?.alpha = 1f
            newestView?.alpha = 0.5f
            recommendView?.paint?.isFakeBoldText = true
            newestView?.paint?.isFakeBoldText = false
        } else {
            recommendView?.setBackgroundResource(0)
            newestView?.setBackgroundResource(R.drawable.c_vp_bg_select_friend_btn)

            recommendView?.alpha = 0.5f
            newestView?.alpha = 1f
            recommendView?.paint?.isFakeBoldText = false
            newestView?.paint?.isFakeBoldText = true
        }
    }

    /**
     * 清空引用
     */
    fun clearReferences() {
        // After this call, taps still restyle the tabs but reach no listener until a new one is
        // assigned.
        mOnTabClickListener = null
        recommendParams = null
        newestParams = null
    }

    /**
     *  设置类型切换是否可见
     */
    fun setSwitchVisibility(isVisible : Boolean) {
        // visibleOrGone is used, so hiding also frees the space the switch took up.
        switchLayout?.visibleOrGone(isVisible)
    }

	/**
	 * 推荐最新通用点击事件
	 */
	interface OnTabClickListener {
		/**
		 * type is AppStore.TYPE_PRIMARY from the recommend tab and AppStore.TYPE_SECONDARY from
		 * the newest tab.
		 */
		fun onTabClick(type: Int)
	}
}
