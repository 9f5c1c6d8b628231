/*
 * Provides a ClassicsFooter that can report when a load-more finishes and can have its
 * no-more-data text changed while it is showing.
 */
package cn.syvefen.cpnt_welnelor.alletor.page.recommend

import android.content.Context
import android.util.AttributeSet
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

class RecommendRoomFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ClassicsFooter(context, attrs) {
    /**
     * Invoked on each transition into LoadFinish; a null callback is skipped.
     */
    var callback: (() -> Unit)? = null
    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        super.onStateChanged(refreshLayout, oldState, newState)
        when (newState) {
            RefreshState.LoadFinish -> callback?.invoke()
            else -> {}
        }
    }

    /**
     * Sets both the stored no-more-data text and the title now on screen, so the change shows at
     * once.
     */
    fun setNothingText(strNothing: String) {
        mTextNothing = strNothing
        mTitleText.text = strNothing
    }
}
