package cn.syvefen.cpnt_welnelor.alletor.soup

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.SoupInfo
import cn.syvefen.cpnt_welnelor.bean.SoupResult
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible

class TurtleSoupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    interface ITurtleSoupCallback {
        fun openTurtleSoupDialog()

        fun onFinishTurtleSoup(gameId: Long)

        fun openClueDialog(soupInfo: SoupInfo?)

        fun openTurtleSoupBaseDialog()

        fun openReportDialog()
    }

    /**
     * While null, accepted clicks still record their time but trigger nothing.
     */
    var callback: ITurtleSoupCallback? = null
    var soupResult: SoupResult? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_view_turtle_soup, this)
        bindClickListeners()
    }


    private fun bindClickListeners() {
        // A view absent from the layout gets no listener instead of throwing. Every button shares
        // its own 800 ms window, kept per view.
        findViewById<TextView>(R.id.tv_select_soup)?.let {
            it.setOnClickListener(
                SelectSoupClickListener(
                    it, 800L, this
                )
            )
        }
        findViewById<TextView>(R.id.tv_finish)?.let { it.setOnClickListener(FinishClickListener(it, 800L, this)) }
        findViewById<TextView>(R.id.tv_soup)?.let { it.setOnClickListener(SoupClickListener(it, 800L, this)) }
        findViewById<TextView>(R.id.tv_clue)?.let { it.setOnClickListener(ClueClickListener(it, 800L, this)) }
        findViewById<View>(R.id.view_warm)?.let { it.setOnClickListener(ReportClickListener(it, 800L, this)) }
    }

    private fun setContent(content: String) {
        val contentTv = findViewById<TextView>(R.id.tv_content)
        contentTv.text = content
    }

    //true : 可以结束。可点击
    fun updateFinishButton(isCanEnd: Boolean) {
        // The flag is stored on the current soupResult, if there is one. Only the text colour
        // changes here, so the finish listener still fires while the button looks disabled.
        soupResult?.canEnd = isCanEnd
        if (isCanEnd) {
            findViewById<TextView>(R.id.tv_finish).setTextColor(context.resources.getColor(R.color.white))
        } else {
            findViewById<TextView>(R.id.tv_finish).setTextColor(context.resources.getColor(R.color.color_s00_alpha50))
        }
    }

    fun updateSelectSoupButton(canEnd: Boolean) {
        if (canEnd) {
            findViewById<TextView>(R.id.tv_select_soup).text = "选择汤面"
            findViewById<TextView>(R.id.tv_select_soup)
                .setBackgroundResource(R.drawable.c_vp_bg_s00_corner_18)
            findViewById<TextView>(R.id.tv_select_soup).setTextColor(Color.parseColor("#3D7C7A"))
        } else {
            findViewById<TextView>(R.id.tv_select_soup).text = "等待群主选择汤面..."
            findViewById<TextView>(R.id.tv_select_soup)
                .setTextColor(context.resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tv_select_soup)
                .setBackgroundResource(0)
        }
    }

    fun bindSoupResult() {
        findViewById<TextView>(R.id.tv_title).text = soupResult?.soupInfo?.soupName
        // A missing soup text shows as empty rather than keeping the old text.
        setContent(soupResult?.soupInfo?.soupText ?: "")
        // An absent soupResult or canEnd counts as false, giving the disabled colour.
        updateFinishButton(soupResult?.canEnd == true)
    }

    /**
     * Listeners are attached only from init, so nothing in this class reattaches them after this
     * call.
     */
    fun clearClickListeners() {
        findViewById<TextView>(R.id.tv_select_soup)?.setOnClickListener(null)
        findViewById<TextView>(R.id.tv_finish)?.setOnClickListener(null)
        findViewById<TextView>(R.id.tv_soup)?.setOnClickListener(null)
        findViewById<TextView>(R.id.tv_clue)?.setOnClickListener(null)
        findViewById<View>(R.id.view_warm)?.setOnClickListener(null)
    }

    // Clicks within the interval after the last accepted one are ignored, except on Checkable views
    class SelectSoupClickListener(
        private val view: View,
        private val interval: Long,
        private val soupView: TurtleSoupView
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            // Worked example with interval 800: last accepted click at 1000 ms, so a click at 1700
            // (700 elapsed) is dropped and one at 1801 passes. Only accepted clicks move the
            // stored time.
            if (currentTimeMillis - getLastClickTime(view) > interval || view is Checkable) {
                setLastClickTime(view, currentTimeMillis)
                soupView.callback?.openTurtleSoupDialog()
            }
        }
    }

    class FinishClickListener(
        private val view: View,
        private val interval: Long,
        private val soupView: TurtleSoupView
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(view) > interval || view is Checkable) {
                setLastClickTime(view, currentTimeMillis)
                // Without a soupResult the callback still fires, with gameId 0.
                soupView.callback?.onFinishTurtleSoup(soupView.soupResult?.gameId ?: 0L)
            }
        }
    }

    class SoupClickListener(
        private val view: View,
        private val interval: Long,
        private val soupView: TurtleSoupView
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(view) > interval || view is Checkable) {
                setLastClickTime(view, currentTimeMillis)
                soupView.callback?.openTurtleSoupBaseDialog()
            }
        }
    }

    class ClueClickListener(
        private val view: View,
        private val interval: Long,
        private val soupView: TurtleSoupView
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(view) > interval || view is Checkable) {
                setLastClickTime(view, currentTimeMillis)
                // With no soupResult the click is still accepted and timed, but no dialog opens.
                soupView.soupResult?.let {
                    soupView.callback?.openClueDialog(it.soupInfo)
                }
            }
        }
    }

    class ReportClickListener(
        private val view: View,
        private val interval: Long,
        private val soupView: TurtleSoupView
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(view) > interval || view is Checkable) {
                setLastClickTime(view, currentTimeMillis)
                soupView.callback?.openReportDialog()
            }
        }
    }

    /**
     * Only toggles between VISIBLE and GONE. The hidden branch of updateViewVisibility also makes
     * the point INVISIBLE.
     */
    fun setCluePointVisible(show: Boolean) {
        val viewPoint = findViewById<View>(R.id.clue_point)
        visibleOrGone(viewPoint, show)
    }

    /**
     * Hidden views are mostly made INVISIBLE so they keep their layout space. tv_select_soup is
     * the exception: it is GONE when shown is true. Non-owners get finish and soup INVISIBLE, so
     * the row keeps its layout.
     */
    fun updateViewVisibility(show: Boolean, isOwner: Boolean) {
        if (show) {
            ensureVisible(findViewById<TextView>(R.id.tv_title))
            ensureVisible(findViewById<View>(R.id.view_warm))
            ensureGone(findViewById<TextView>(R.id.tv_select_soup))
            ensureVisible(findViewById<ScrollView>(R.id.sv_content))
            ensureVisible(findViewById<TextView>(R.id.tv_clue))
            if (isOwner) {
                ensureVisible(findViewById<TextView>(R.id.tv_finish))
                ensureVisible(findViewById<TextView>(R.id.tv_soup))
            } else {
                ensureInvisible(findViewById<TextView>(R.id.tv_finish))
                ensureInvisible(findViewById<TextView>(R.id.tv_soup))
            }
            ensureVisible(findViewById<TextView>(R.id.tv_clue))
        } else {
            ensureInvisible(findViewById<TextView>(R.id.tv_title))
            ensureInvisible(findViewById<View>(R.id.view_warm))
            ensureVisible(findViewById<TextView>(R.id.tv_select_soup))
            ensureInvisible(findViewById<ScrollView>(R.id.sv_content))
            ensureInvisible(findViewById<TextView>(R.id.tv_finish))
            ensureInvisible(findViewById<TextView>(R.id.tv_soup))
            ensureInvisible(findViewById<TextView>(R.id.tv_clue))
            ensureInvisible(findViewById<TextView>(R.id.tv_clue))
            ensureInvisible(findViewById<View>(R.id.clue_point))
        }
    }

}
