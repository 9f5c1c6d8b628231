/*
 * Puts a TabLayout into the center slot of a CommonNavigateBar and binds it to a ViewPager with
 * custom tab views. setPagerAdapter gives each tab a text label and an underline image, and styles
 * the chosen tab as larger and bold with its underline shown. It then installs one selection
 * listener that moves that styling as the selection changes and forwards reselection to a
 * callback. setTabViewRedotViewOrGone relies on setPagerAdapter having run first, because it reads
 * the custom views that call creates.
 */
package cn.melvono.lib.ring_view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.melvono.lib.ring_view.reddot.RingRedDotView
import cn.syvefen.lib.utils.ext.setVisibleOrGone
import com.google.android.material.tabs.TabLayout
import com.bumptech.glide.Glide
import transform.RoundedCornersTransform

open class TabLayoutNavigateBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CommonNavigateBar(context, attrs, defStyleAttr) {
    /**
     * Inflated lazily with no parent, but init passes it to setCenterView, so it is created as
     * soon as the bar is constructed.
     */
    private val tabLayout: TabLayout by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_title_tab_bar_view, null) as TabLayout
    }

    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    fun setPagerAdapter(viewPager: ViewPager, selectedPosition: Int = 0) {
        // Overload without a reselect callback; it delegates with an empty lambda.
        setPagerAdapter(viewPager, selectedPosition) {}
    }

    fun setPagerAdapter(
        viewPager: ViewPager, selectedPosition: Int = 0, onTabReSelect: (TabLayout.Tab) -> Unit = {}
    ) {
        // The adapter's count drives the tab loop below, so a ViewPager without an adapter fails
        // here with IllegalArgumentException.
        require(viewPager.adapter != null) { "not set pagerAdapter for viewPager argument" }
        tabLayout.setupWithViewPager(viewPager)
        for (i in 0 until viewPager.adapter!!.count) {
            // setupWithViewPager creates the tabs from the adapter, so each index up to the count
            // gets the custom layout; a missing tab is skipped.
            tabLayout.getTabAt(i)?.setCustomView(R.layout.c_ct_view_tab_textview)
            val tab = tabLayout.getTabAt(i) ?: continue
            val view: TextView? =
                tab.customView?.findViewById<TextView>(R.id.tv_tab)
            // Example: with three pages and selectedPosition 1, tab 1 gets 18sp bold text and a
            // visible line, while tabs 0 and 2 get 16sp regular text and an invisible line.
            view?.isSelected = i == selectedPosition
            view?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (i == selectedPosition) 18F else 16F)
            view?.paint?.isFakeBoldText = i == selectedPosition
            view?.text = viewPager.adapter!!.getPageTitle(tab.position)

            val imageView = tab.customView!!.findViewById<ImageView>(R.id.viewLine)
            Glide.with(this)
                .load(R.drawable.bg_tab_tabline)
                .transform(RoundedCornersTransform(2))
                .into(imageView)
            // INVISIBLE rather than GONE keeps the line's layout space reserved on unselected
            // tabs.
            imageView.visibility = if (i == selectedPosition) View.VISIBLE else View.INVISIBLE
        }
        // Removing the previous listener first keeps repeated setPagerAdapter calls from stacking
        // listeners that would each restyle tabs and each fire the reselect callback.
        tabSelectedListener?.let { tabLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val view = tab.customView ?: return
                view.findViewById<TextView>(R.id.tv_tab).apply {
                    isSelected = true
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                    paint.isFakeBoldText = true
                    // The color is applied only here in the listener, so the initially selected
                    // tab keeps its layout color until the selection first changes.
                    if (setTextColorWhenSelectedChange) {
                        setTextColor(
                            this@TabLayoutNavigateBar.resources.getColor(
                                R.color.square_tab_text
                            )
                        )
                    }
                }
                tab.customView!!.findViewById<View>(R.id.viewLine).visibility = View.VISIBLE

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val view: View = tab.customView ?: return
                view.findViewById<TextView>(R.id.tv_tab).apply {
                    isSelected = false
                    paint.isFakeBoldText = false
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                    if (setTextColorWhenSelectedChange) {
                        setTextColor(
                            this@TabLayoutNavigateBar.resources.getColor(
                                R.color.color_s_02
                            )
                        )
                    }
                }
                tab.customView!!.findViewById<View>(R.id.viewLine).visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                onTabReSelect(tab)
            }
        }.also { tabLayout.addOnTabSelectedListener(it) }
    }

    /**
     * The filter receives each tab's label and decides whether that tab's red dot is shown or
     * gone. The non-null assertions require every tab to carry the custom view from
     * setPagerAdapter.
     */
    fun setTabViewRedotViewOrGone(filter: (TextView) -> Boolean) {
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)!!
            val textView = tab.customView!!.findViewById<TextView>(R.id.tv_tab)
            val redDotView = tab.customView!!.findViewById<RingRedDotView>(R.id.redPointView)
            redDotView.setVisibleOrGone(filter(textView))
        }
    }

    /**
     * Declared without an initializer. init assigns true, so selection changes recolor the labels
     * unless a caller clears the flag.
     */
    var setTextColorWhenSelectedChange: Boolean

    init {
        setCenterView(tabLayout)
        setTextColorWhenSelectedChange = true
    }
}
