/*
 * Builds a picker screen with a search field and two swipeable pages whose tab labels come from
 * pageTitles. Tapping the search field opens FollowSearchActivity with a "from" extra and no
 * transition animation. pageAdapter is assigned before the tab adapter is installed, so the tab
 * callbacks and the posted call at the end can reach it. While swiping, the tab strip recolors the
 * two neighbouring tab labels by blending between two color resources.
 */
package cn.syvefen.android.component.chat

import android.animation.ArgbEvaluator
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.component.chat.adapter.ReportPageAdapter
import cn.syvefen.android.platform.view.IndicatorTabLayout
import cn.cynevel.android.component.annotation.Router

@Router(path = "/chat/mp/report")
class ReportChatActivity : BaseTitleBarActivity() {
    private var pageAdapter: ReportPageAdapter? = null

    companion object {
        /**
         * Array order is the page order: index 0 is the first tab and page.
         */
        private val pageTitles = arrayOf("最近聊天","我的关注")

        fun titles(): Array<String> = pageTitles
    }

    override fun initView() {
        super.initView()
        setMainTitle("选择举报人")
        (vh.getView(R.id.searchLayout) as CommonSearchView).setEditClick(object: CommonSearchView.IEditClick{
            override fun editClick() {
                Intent().run {
                    setClass(this@ReportChatActivity,FollowSearchActivity::class.java)
                    putExtra("from","reportChat")
                    startActivity(this)
                    overridePendingTransition(0, 0)
                }
            }

        })

        // The adapter gets the same array that titles() returns, so page order and tab labels stay
        // aligned.
        pageAdapter = ReportPageAdapter(supportFragmentManager, pageTitles)
        findViewById<ViewPager>(R.id.view_pager).adapter = pageAdapter

        findViewById<IndicatorTabLayout>(R.id.tab_layout).setTabAdapter(object : IndicatorTabLayout.SimpleTabAdapter() {

            private var selectedColor = ContextCompat.getColor(this@ReportChatActivity, R.color.color_s_06)
            private var normalColor = ContextCompat.getColor(this@ReportChatActivity, R.color.color_s_02)
            private val evaluator = ArgbEvaluator()

            override fun createTabView(inflater: LayoutInflater, parent: ViewGroup?, position: Int): View? {
                val view =
                    inflater.inflate(R.layout.c_vp_item_text_tab_share, parent, false) as TextView
                // Every tab starts in selectedColor; only onViewTabStateChanged changes the colors
                // after that.
                view.setTextColor(selectedColor)
                view.textSize = 14f
                // position indexes titles() directly, so any position outside 0..1 throws
                // ArrayIndexOutOfBoundsException.
                view.text = titles()[position]
                view.typeface = Typeface.DEFAULT_BOLD

                view.setPadding(0, 0, 0, 0)
                return view
            }

            override fun onTabSelected(index: Int) {
                super.onTabSelected(index)
                // The page returned by getItem is discarded.
                pageAdapter?.getItem(index)
            }

            override fun onViewTabStateChanged(
                left: View?,
                right: View?,
                offset: Float
            ) {
                // The blend is skipped unless both neighbouring tabs are TextViews.
                if (left is TextView && right is TextView) {
                    // The two colors run in opposite directions. At offset 0, left is normalColor
                    // and right is selectedColor. At offset 1 they are swapped, and at 0.5 both
                    // are the midpoint color.
                    left.setTextColor(evaluator.evaluate(offset, normalColor, selectedColor) as Int)
                    right.setTextColor(
                        evaluator.evaluate(
                            offset,
                            selectedColor,
                            normalColor
                        ) as Int
                    )
                }
            }

        })
        findViewById<IndicatorTabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))
        // With only two pages, a limit of 2 keeps both pages attached while swiping.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 2
        // post defers the call until after the views queued for layout have been handled.
        findViewById<ViewPager>(R.id.view_pager).post {
            pageAdapter?.getItem(0)
        }
    }

    override fun getContentLayoutId() = R.layout.layout_report_chat_activity
}
