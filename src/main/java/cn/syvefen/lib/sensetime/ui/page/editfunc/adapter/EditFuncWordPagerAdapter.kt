/*
 * Provides a two-page ViewPager whose pages are horizontal RecyclerViews: page 0 lists a fixed
 * colour palette through EditFuncWordClassicAdapter, and page 1 lists TitleStyleResource items
 * through EditFuncFontWordAdapter. Both adapters are lazily created single instances, so a page
 * the pager recreates reuses the same adapter and keeps its selection. The pager keeps its own
 * copies of the selected colour and template id, pushes them into the child adapters and reports
 * user picks through OnFuncItemClickListener. setStyleResources and setItemClickListener must be
 * called before the pages are created, because the style list and the initial colour callback are
 * read only in createPage.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.EditFuncItemDecoration

class EditFuncWordPagerAdapter : PagerAdapter() {
    private val classicAdapter by lazy { EditFuncWordClassicAdapter() }
    private val signatureAdapter by lazy { EditFuncFontWordAdapter() }
    private var styleResources: List<TitleStyleResource>? = null
    private var itemClickListener: OnFuncItemClickListener? = null


    /**
     * Palette shown on page 0 as ARGB ints; index 0 is white and index 1 is black, the position
     * the classic adapter draws with a grey outline.
     */
    private var colors = listOf(
        Color.WHITE,//白色
        Color.BLACK,//黑色
        -11566,
        -34687,
        -56780,
        -2024448,
        -105983,
        -615423,
        -471552,
        -8555,
        -172,
        -3684607,
        -6705919,
        -4784383,
        -9452799,
        -16659692,
        -16656720,
        -8733493,
        -14510337,
        -13872652,
        -7835137,
        -3971329,
        -6870089,
        -12381383,
        -6462975,
        -9948927,
        -11992818
    )

    private var selectedColor: Int? = Color.WHITE
    /**
     * Compared against TitleStyleResource.templateId on each tap; tapping a style whose id equals
     * this value fires no callback.
     */
    private var selectedTemplateId: String? = "none"

    @JvmName("obtainClassicAdapter")
    private fun getClassicAdapter(): EditFuncWordClassicAdapter {
        return classicAdapter
    }

    /**
     * Page 0 holds colours and page 1 holds styles; createPage treats any position other than 0 as
     * the style page.
     */
    override fun getCount(): Int {
        return 2
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val rv = createPage(container.context, position)
        container.addView(rv)
        return rv
    }

    /**
     * instantiateItem returns the RecyclerView itself as the page key, so comparing identity is
     * enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    private fun createPage(context: Context, style: Int): RecyclerView {
        val rv = RecyclerView(context).apply {
            setItemAnimator(null)
            isHorizontalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        if (style == 0) {
            rv.addItemDecoration(
                EditFuncItemDecoration(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16f,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 12f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
            )
            rv.adapter = getClassicAdapter()
            getClassicAdapter().setSelectedColor(selectedColor)
            getClassicAdapter().setList(colors)
            getClassicAdapter().setOnItemClickListener { adapter, _, position ->
                val color = adapter.getItem(position) as? Int ?: return@setOnItemClickListener
                // Tapping the selected colour again is ignored; otherwise the new colour is
                // stored, every row is rebound so the old mark clears, and the listener is told.
                if (selectedColor == null || color != selectedColor) {
                    selectedColor = color
                    getClassicAdapter().setSelectedColor(selectedColor)
                    getClassicAdapter().notifyItemRangeChanged(0, adapter.itemCount)
                    itemClickListener?.onFuncItemClick(color, position)
                }
            }
            // Fires each time page 0 is created, reporting the current colour with position 0 even
            // though no tap occurred.
            itemClickListener?.onFuncItemClick(selectedColor, 0)
        } else {
            rv.addItemDecoration(
                EditFuncItemDecoration(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 12f,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
            )
            rv.adapter = getSignatureAdapter()
            // The list is read only here, so a later setStyleResources call does not reach a page
            // that already exists.
            getSignatureAdapter().setList(styleResources)
            getSignatureAdapter().setOnItemClickListener { adapter, _, position ->
                val style = adapter.getItem(position) as? TitleStyleResource
                    ?: return@setOnItemClickListener
                // Same guard as the colour page: tapping the current style does nothing.
                if (style.templateId != selectedTemplateId) {
                    selectedTemplateId = style.templateId
                    getSignatureAdapter().selectedTemplateId = selectedTemplateId
                    getSignatureAdapter().notifyItemRangeChanged(0, adapter.itemCount)
                    itemClickListener?.onFuncItemClick(style, position)
                }
            }
        }
        return rv
    }

    @JvmName("obtainSignatureAdapter")
    private fun getSignatureAdapter(): EditFuncFontWordAdapter {
        return signatureAdapter
    }

    /**
     * Rebinds one style row, so a change to that item shows without redrawing the whole list.
     */
    fun refreshSignatureItem(position: Int) {
        getSignatureAdapter().notifyItemChanged(position)
    }

    fun setItemClickListener(l: OnFuncItemClickListener?) {
        itemClickListener = l
    }

    /**
     * Sets the selection from outside; unlike a tap, it notifies no listener.
     */
    fun setSelectedColor(color: Int) {
        selectedColor = color
        getClassicAdapter().setSelectedColor(selectedColor)
        getClassicAdapter().notifyItemRangeChanged(0, classicAdapter.itemCount)
    }

    fun setSelectedTemplateId(templateId: String?) {
        selectedTemplateId = templateId
        getSignatureAdapter().selectedTemplateId = selectedTemplateId
        getSignatureAdapter().notifyItemRangeChanged(0, signatureAdapter.itemCount)
    }

    fun setStyleResources(styleResources: List<TitleStyleResource>?) {
        this.styleResources = styleResources
    }
}
