/*
 * Shows a bottom-anchored dialog with two pages of clues, switched by a tab row above a ViewPager.
 * newInstance puts soupId and clueList in the arguments bundle, but sets dataBus directly on the
 * instance, so dataBus is not carried by the bundle. onViewCreated reads the arguments back, wires
 * the close button, builds CluePagerAdapter and then the tab adapter, and links the tabs to the
 * pager. onStart sizes the window each time the dialog starts.
 */
package cn.syvefen.cpnt_welnelor.alletor.soup

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Checkable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.platform.view.IndicatorTabLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.ClueItem
import cn.syvefen.cpnt_welnelor.fragment.CommonClueFragment
import cn.syvefen.cpnt_welnelor.fragment.MyClueFragment
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import java.lang.ref.WeakReference
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.util2.DensityUtils2
import app.util2.DisplayUtils

/**
 * 海龟汤线索弹窗
 */
class TurtleClueTenantFragment : BaseKotlinDialogFragment() {
    /**
     * These are looked up through requireView() on every access, so reading them before the view
     * exists or after onDestroyView throws. Their types are non-null, so the ?. calls on them
     * below behave like plain calls.
     */
    private val tab_layout: IndicatorTabLayout
        get() = requireView().findViewById(R.id.tab_layout)
    private val touch_close: ImageView
        get() = requireView().findViewById(R.id.touch_close)
    private val view_pager: ViewPager
        get() = requireView().findViewById(R.id.view_pager)

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_turtle_clue
    }

    /**
     * The size of this array sets the page count in CluePagerAdapter, and each entry is the text
     * of one tab, so pages and tabs match by index.
     */
    val tabTitles = arrayOf("公共线索", "我的线索")
    /**
     * Set only by newInstance, so an instance created any other way starts with null here.
     */
    private var dataBus : DataBus? = null
    /**
     * Overwritten in onViewCreated with the value read from the arguments.
     */
    private var soupId: Long? = 0
    private var clueList:ArrayList<ClueItem>? = null
    companion object {
        /**
         * 创建 TurtleClueTenantFragment 实例
         * @param dataBus dataBus对象
         * @return TurtleClueTenantFragment
         */
        fun newInstance(dataBus: DataBus?,soupId:Long?,clueList:ArrayList<ClueItem>?): TurtleClueTenantFragment {
            val bundle = Bundle()
            // A null soupId is stored as 0, so later code cannot tell a missing id from an id of
            // 0.
            bundle.putLong("soupId",soupId?:0)
            // Stored with putSerializable, so the list and its ClueItem elements must be
            // Serializable for the bundle to be saved.
            bundle.putSerializable("clueList",clueList)
            return TurtleClueTenantFragment().apply {
                arguments = bundle
            }.apply {
                // The companion can assign this private field directly; it is set after the
                // arguments are attached.
                this.dataBus = dataBus
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before the dialog is built, so the frameless style and theme take
        // effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.c_vo_dialog_common_style)
    }

    override fun onStart() {
        super.onStart()
        // Set on every start; from then on the instance is kept across configuration changes,
        // along with dataBus, which the bundle does not hold.
        retainInstance = true
        dialog?.window?.run {
            attributes = attributes.apply {
                // Height is the real screen height minus dpToPx(258f). For example, if dpToPx(258f)
                // returns 774 on a 2400px screen, the dialog is 1626px tall.
                height = DisplayUtils.getRealScreenHeight() - DensityUtils2.dpToPx(258f)
            }
            // ADJUST_NOTHING keeps the height set above when a soft keyboard opens.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments == null) return
        soupId = requireArguments().get("soupId") as Long? ?: 0L
        // A missing or null clueList returns here, before the close button, pager or tabs are set
        // up.
        clueList = requireArguments().get("clueList") as ArrayList<ClueItem>? ?: return

        context ?: return
        // The context null check above means context!! cannot throw here.
        val normalColor = ContextCompat.getColor(context!!, R.color.color_ffffff)
        val checkedColor = Color.parseColor("#271B47")
        touch_close.setOnClickListener {
            // 800ms 内的重复点击不处理
            val currentTimeMillis = System.currentTimeMillis()
            // For example, a last click at 10000 and a tap at 10500 gives 500, which is ignored. A
            // Checkable view skips the time check.
            if (currentTimeMillis - getLastClickTime(it) > 800L || it is Checkable) {
                // The time is stored before dismiss, so the next tap on this view is measured from
                // this one.
                setLastClickTime(it, currentTimeMillis)
                dismiss()
            }
        }

        // childFragmentManager scopes the page fragments to this dialog rather than to its host.
        view_pager?.adapter = CluePagerAdapter(dataBus, tabTitles,soupId,clueList,childFragmentManager)

        tab_layout.setIndicatorVisible(false)

        tab_layout?.setTabAdapter(object : IndicatorTabLayout.SimpleTabAdapter() {
            // A single evaluator is shared by every tab state change. It blends two ARGB colors
            // channel by channel, according to a fraction.
            private val evaluator = ArgbEvaluator()
            override fun createTabView(inflater: LayoutInflater, parent: ViewGroup, position: Int): View? {
                // Returns no tab view when the fragment has no context.
                if (this@TurtleClueTenantFragment.context == null) return null
                val textView: View = inflater.inflate(R.layout.c_vp_item_text_tab, parent, false)
                (textView as TextView).run {
                    setTextColor(normalColor)
                    textSize = 15f
                    text = tabTitles[position]
                    this.setTypeface(Typeface.DEFAULT)
                    setPadding(0, 0, 0, 0)
                }
                return textView
            }

            override fun onViewTabStateChanged(tabView: View, nextView: View, curProgress: Float) {
                super.onViewTabStateChanged(tabView, nextView, curProgress)
                if (tabView is TextView && nextView is TextView) {

                    tabView.run {
                        // evaluate gives the start color at 0 and the end color at 1. At
                        // curProgress 0 the current tab gets checkedColor and the next tab gets
                        // normalColor; at 1 they swap. At 0.5 each channel sits at its midpoint.
                        setTextColor(evaluator.evaluate(curProgress, checkedColor, normalColor) as Int)
                        // Unlike the color, the typeface does not follow curProgress: tabView is
                        // made bold and nextView regular on every call.
                        setTypeface(Typeface.DEFAULT_BOLD)
                    }
                    nextView.run {
                        setTextColor(evaluator.evaluate(curProgress, normalColor, checkedColor) as Int)
                        setTypeface(Typeface.DEFAULT)
                    }
                }
            }
        })
        tab_layout?.setupWithViewPager(view_pager)


        // With only two pages, any limit of 1 or more keeps both page fragments alive.
        view_pager?.offscreenPageLimit = 2
        // Posting the reset runs it after the setup above has been processed, once the pager's
        // current layout work is done.
        view_pager?.post {
            // 重置到第一页
            view_pager?.setCurrentItem(0)
        }

    }

    /**
     * Supplies the pager's two pages. Position 0 is CommonClueFragment, built with dataBus, soupId
     * and clueList. Position 1 is MyClueFragment, built with dataBus only.
     */
    private class CluePagerAdapter(
        private val dataBus: DataBus?,
        private val tabTitles: Array<String>,
        private val soupId:Long?,
        private val clueList:ArrayList<ClueItem>?,
        fm: FragmentManager
    ) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int = tabTitles.size

        /**
         * Weak references let a page fragment be collected once nothing else holds it; getItem
         * then creates a new one.
         */
        private var myClueRef: WeakReference<MyClueFragment>? = null
        private var commonClueRef: WeakReference<CommonClueFragment>? = null

        override fun getPageTitle(position: Int): CharSequence? = tabTitles[position]

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    // Reuses the fragment from an earlier getItem call while it is still
                    // reachable; otherwise it creates and remembers a new one.
                    if (commonClueRef == null || commonClueRef?.get() == null) {
                        commonClueRef = WeakReference(CommonClueFragment.newInstance(dataBus,soupId,clueList))
                    }
                    // The fallback covers the referent being collected between the check above and
                    // this read.
                    commonClueRef?.get() ?: CommonClueFragment.newInstance(dataBus,soupId,clueList)

                }
                1-> {
                    if (myClueRef == null || myClueRef?.get() == null) {
                        myClueRef = WeakReference(MyClueFragment.newInstance(dataBus))
                    }
                    myClueRef?.get() ?: MyClueFragment.newInstance(dataBus)
                }
                else -> {
                    // Not reached while getCount is 2, because positions then run only from 0 to
                    // 1.
                    CommonClueFragment.newInstance(dataBus,soupId,clueList)
                }
            }
        }
    }



    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }

    override fun windowMode(): Int {
        return 1
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
