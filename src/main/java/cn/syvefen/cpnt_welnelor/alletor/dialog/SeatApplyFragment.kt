/*
 * Shows a bottom dialog with two pages in a ViewPager: the mic application list and the mic
 * settings. newInstance puts the room id in the arguments Bundle but sets dataBus only on the
 * instance field. initViews reads both, gives them to a pager adapter that caches the two page
 * fragments, and links a custom tab strip whose tab colours blend while the user swipes.
 * onDialogStart sizes the window once, using the screen height.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.android.platform.view.IndicatorTabLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.fragment.ApplyMicListFragment
import cn.syvefen.cpnt_welnelor.fragment.SeatApplySettingFragment
import java.lang.ref.WeakReference
import app.util2.DisplayUtils

class SeatApplyFragment : BaseBottomDialogFragment(){
    private var pager: ViewPager? = null
    private var tabLayout: IndicatorTabLayout? = null
    /**
     * Set only by newInstance and passed to the adapter, which gives it to the application list
     * page.
     */
    private var dataBus: DataBus? = null
    /**
     * The number and order of these titles define the pages: index 0 is the application list and
     * index 1 is the settings page, matching the adapter's getItem.
     */
    val titles: Array<String> = arrayOf("申请上麦", "连麦设置")
    private var roomId = ""
    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_seat_apply
    }

    /**
     * 初始化视图
     */
    override fun initViews(view: View?) {
        // If the argument is missing, roomId falls back to an empty string.
        roomId = arguments?.getString("roomId") ?: ""
        // If the fragment is not attached, the method returns before any view is wired.
        val context = context ?: return
        pager = view?.findViewById(R.id.view_pager)
        (pager?.parent as TouchSlideLinearLayout).setDialogFragment(this)
        tabLayout = view?.findViewById(R.id.tab_layout)
        // childFragmentManager makes this dialog the owner of the page fragments.
        val bannerAdapter = SeatApplyPagerAdapter(dataBus,titles, roomId,childFragmentManager)
        pager?.adapter = bannerAdapter
        val normalColor = ContextCompat.getColor(context, R.color.color_ffffff)
        val selectedColor = Color.parseColor("#271B47")
        tabLayout?.setIndicatorVisible(false)
        tabLayout?.setTabAdapter(object : IndicatorTabLayout.SimpleTabAdapter() {
            private val ARGB_EVALUATOR = ArgbEvaluator()
            override fun createTabView(inflater: LayoutInflater, container: ViewGroup, position: Int): View? {
                // A detached fragment gets no tab view.
                if (this@SeatApplyFragment.context == null) {
                    return null
                }
                val textView = inflater.inflate(R.layout.c_vp_item_text_tab, container, false) as TextView
                textView.setTextColor(normalColor)
                textView.textSize = 15f
                textView.text = titles[position]
                textView.typeface = Typeface.DEFAULT
                textView.setPadding(0, 0, 0, 0)
                return textView
            }

            // The fraction moves the colours between the two tabs. At 0 the current tab is
            // selectedColor and the next one normalColor, at 1 the colours are swapped, and at 0.5
            // both tabs show the midpoint. The bold weight goes to the current tab whatever the
            // fraction is.
            override fun onViewTabStateChanged(currentTab: View, nextTab: View, fraction: Float) {
                super.onViewTabStateChanged(currentTab, nextTab, fraction)
                if (currentTab is TextView && nextTab is TextView) {
                    val currentTitle = currentTab
                    currentTitle.setTextColor(ARGB_EVALUATOR.evaluate(fraction, selectedColor, normalColor) as Int)
                    currentTitle.typeface = Typeface.DEFAULT_BOLD
                    val nextTitle = nextTab
                    nextTitle.setTextColor(ARGB_EVALUATOR.evaluate(fraction, normalColor, selectedColor) as Int)
                    nextTitle.typeface = Typeface.DEFAULT
                }
            }
        })
        // This must run after pager.adapter is set, so the tab layout sees both pages.
        tabLayout?.setupWithViewPager(pager)

        // With only two pages, a limit of 2 keeps both page fragments alive.
        pager?.offscreenPageLimit = 2
        // The post runs after the current layout pass, so page 0 is selected once the pager is
        // laid out.
        pager?.post { resetPage(this@SeatApplyFragment) }
    }

    private fun resetPage(fragment: SeatApplyFragment) {
        fragment.pager?.currentItem = 0
    }

    /**
     * 设置Dialog 伸展高
     * 宽，默认够宽不用设置
     */
    override fun onDialogStart() {
        val dialog = dialog
        // mAlreadySetLayout makes the window size apply only once per dialog.
        if (mAlreadySetLayout || dialog == null || dialog.window == null) {
            return
        }
        val context = context ?: return
        if (view == null) {
            return
        }
        // Integer division runs first. For a screen 2400 high, 2400 / 4 * 3 gives 1800 plus the
        // supplement. For a screen 1920 high, 1920 / 5 * 4 gives 1536, so shorter screens get four
        // fifths instead of three quarters.
        var dialogHeight= DisplayUtils.getScreenHeight() / 4 * 3 + getMiSupplementHeight(context)
        if(DisplayUtils.getScreenHeight() <= 1920){
            dialogHeight = DisplayUtils.getScreenHeight() / 5 * 4 + getMiSupplementHeight(context)
        }
        // Set layout of dialog
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,dialogHeight);

        mAlreadySetLayout = true
    }

    private class SeatApplyPagerAdapter(
        private val dataBus: DataBus?,
        private val titles: Array<String>,
        private val roomId: String,
        private val fragmentManager: FragmentManager
    ) : FragmentStatePagerAdapter(fragmentManager) {
        /**
         * Weak references let a cached page fragment be reused while it is still reachable,
         * without this adapter keeping it alive.
         */
        private var applyMicListRef: WeakReference<ApplyMicListFragment>? = null
        private var settingRef: WeakReference<SeatApplySettingFragment>? = null

        override fun getCount(): Int {
            return titles.size
        }

        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> {
                    // A new fragment is created when none was made yet or the previous one was
                    // collected.
                    if (applyMicListRef == null || applyMicListRef!!.get() == null) {
                        applyMicListRef = WeakReference(ApplyMicListFragment.newInstance(dataBus))
                    }
                    // This fallback covers the referent being collected between the check and this
                    // get.
                    return applyMicListRef!!.get() ?: ApplyMicListFragment.newInstance(dataBus)
                }
                1 -> {
                    if (settingRef == null || settingRef!!.get() == null) {
                        settingRef = WeakReference(SeatApplySettingFragment.newInstance(roomId))
                    }
                    return settingRef!!.get() ?: SeatApplySettingFragment.newInstance(roomId)
                }
                else -> return ApplyMicListFragment.newInstance(dataBus)
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }

    companion object {
        /**
         * The room id goes into the arguments, and dataBus is set on the new instance's field.
         */
        fun newInstance(dataBus: DataBus?,roomId: String): SeatApplyFragment{
            val fragment = SeatApplyFragment()
            val args = Bundle()
            args.putString("roomId", roomId)
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }
}
