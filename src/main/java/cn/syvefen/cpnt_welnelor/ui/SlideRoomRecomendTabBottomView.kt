/*
 * Bottom bar of the recommend tab with refresh and create-room buttons that forward their clicks
 * to an ActionCallBack supplied by the host.
 */
package cn.syvefen.cpnt_welnelor.ui

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpSlideRoomRecTabBottomBinding
import cn.syvefen.cpnt_welnelor.util.setOnClickSafeListener

class SlideRoomRecomendTabBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(
    context, attrs
) {
    private var binding: CVpSlideRoomRecTabBottomBinding? = null
    private var actionCallBack: ActionCallBack? = null

    init {
        // Fixed height of 40dp, converted with the system display metrics and truncated: at
        // density 2.75 that is 110 px, at 1.5 it is 60 px.
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics
            ).toInt()
        )
        layoutParams = params
        inflate(context, R.layout.c_vp_slide_room_rec_tab_bottom, this)
        binding = CVpSlideRoomRecTabBottomBinding.bind(
            this
        )
        // Clicks made before setActionCallBack is called are dropped by the null-safe call.
        binding?.refreshRoomContainer?.setOnClickSafeListener {
            actionCallBack?.refresh()
        }
        // Create-room passes 2000 to setOnClickSafeListener instead of the default used for
        // refresh.
        binding?.createRoomContainer?.setOnClickSafeListener(2000) {
            actionCallBack?.createRoom()
        }
    }

    fun setActionCallBack(actionCallBack: ActionCallBack) {
        this.actionCallBack = actionCallBack
    }


    interface ActionCallBack {
        fun refresh()
        fun createRoom()
    }
}
