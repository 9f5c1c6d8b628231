/*
 * A bottom-sheet dialog for inviting people to a group, with two pages in a ViewPager under a tab
 * strip: InviteOffSiteFragment and InviteInSiteFragment. newInstance stores the InviteUserInfo and
 * GroupShareModel as serialized arguments, and initParams reads them back into fields. initViews
 * then uses those fields to build the pages, so it depends on initParams having run first.
 * initViews also wires the tabs, opens on the second page and registers this dialog with EventBus.
 * Any ShareRefreshEvent, such as the one InviteInSiteFragment posts after a publish click,
 * dismisses the dialog until onDestroyView unregisters it.
 */
package cn.syvefen.android.chatroom.fragment

import android.animation.ArgbEvaluator
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.GroupInviteAdapter
import cn.syvefen.android.chatroom.bean.GroupShareModel
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.android.platform.view.IndicatorTabLayout
import cn.syvefen.android.square.R.drawable
import cn.syvefen.android.square.R.string
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util2.DensityUtils2
import app.util2.SharedPrefs
import app.eventbus.EventBusHelper
import app.message.ShareRefreshEvent

class GroupShareDialogFragment : BaseBottomDialogFragment() {
    private var inviteUserInfo: InviteUserInfo? = null
    private var shareModel: GroupShareModel? = null
    private var viewPager: ViewPager? = null
    private var tabLayout: IndicatorTabLayout? = null
    /**
     * Indexed by tab position in createTabView, so this order must match the fragment list built
     * in initViews: 0 is the off-site page, 1 the in-site page.
     */
    private val tabTitles = arrayOf("站外", "我的瞬间")
    /**
     * Lazy, so childFragmentManager is first read inside initViews rather than while the fragment
     * is being constructed.
     */
    private val pagerAdapterLazy =
        lazy { GroupInviteAdapter(childFragmentManager) }

    override fun getLayoutId(): Int = R.layout.layout_group_share_dialog_fragment

    /**
     * Delivered on the main thread, and only between register in initViews and unregister in
     * onDestroyView; the event's content is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleShareClose(event: ShareRefreshEvent?) {
        dismiss()
    }

    override fun initParams(bundle: Bundle?) {
        super.initParams(bundle)
        // The safe cast turns a missing or mistyped argument into null instead of throwing, and
        // the page factories accept that null.
        inviteUserInfo =
            arguments?.getSerializable("invite_user_info") as? InviteUserInfo
        shareModel =
            arguments?.getSerializable("share_group_info") as? GroupShareModel
    }

    override fun initViews(view: View?) {
        val title = view?.findViewById<TextView>(R.id.tv_title)
        viewPager = view?.findViewById(R.id.view_pager)
        // List order fixes the page indices that tabTitles and the currentItem = 1 below rely on.
        getPagerAdapter().setFragments(
            mutableListOf<androidx.fragment.app.Fragment>(
                InviteOffSiteFragment.newInstance(inviteUserInfo, shareModel),
                InviteInSiteFragment.newInstance(shareModel)
            )
        )
        viewPager?.adapter = getPagerAdapter()

        tabLayout = view?.findViewById<IndicatorTabLayout>(R.id.tab_layout)?.apply {
            setTabAdapter(GroupShareTabAdapter(this, this@GroupShareDialogFragment))
            setupWithViewPager(viewPager)
            // Starts on the in-site page, index 1.
            viewPager?.currentItem = 1
            // Move the indicator once the tab layout has laid out its tabs
            Handler().postDelayed({
                // This reads the field, not the apply receiver; the field is assigned once apply
                // returns, which is before the delayed callback runs on the main looper.
                tabLayout?.setIndicatorIndex(1)
            }, 50L)
        }
        // TextUtils.isEmpty is true for both null and "", so a missing caption falls back to the
        // fixed default title.
        title?.text = if (TextUtils.isEmpty(inviteUserInfo?.caption)) {
            "邀请加入群组"
        } else {
            inviteUserInfo?.caption
        }
        (viewPager?.parent as TouchSlideLinearLayout).setDialogFragment(this)

        // The slide bar drawable follows the night-mode flag stored in SharedPrefs.
        view?.findViewById<View>(R.id.slide_bar)?.apply {
            setBackgroundResource(
                if (SharedPrefs.getBooleanById(string.sp_night_mode)) {
                    drawable.shape_share_slide_bar_night
                } else {
                    drawable.shape_share_slide_bar
                }
            )
        }
        EventBusHelper.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    override fun onDialogStart() {
        val dialog = dialog
        // mAlreadySetLayout limits resizing to the first qualifying start, and the null checks
        // skip resizing while the window, context or view is absent.
        if (dialog != null && !mAlreadySetLayout && dialog.window != null && context != null && view != null) {
            // Full width, with a fixed height of 525 passed through DensityUtils2.dp.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp(525f))
            mAlreadySetLayout = true
        }
    }

    private fun getPagerAdapter() = pagerAdapterLazy.value

    /**
     * Colors the tab labels and blends them as the pager moves between pages.
     */
    private class GroupShareTabAdapter(
        layout: IndicatorTabLayout, private val fragment: GroupShareDialogFragment
    ) :
        IndicatorTabLayout.SimpleTabAdapter() {
        private val selectedColor = layout.resources.getColor(R.color.color_s_06)
        private val unselectedColor = layout.resources.getColor(R.color.color_s_02)
        private val argbEvaluator = ArgbEvaluator()

        /**
         * Every tab is created in selectedColor; onViewTabStateChanged then sets the actual colors
         * as the selection moves.
         */
        override fun createTabView(inflater: LayoutInflater, parent: ViewGroup?, position: Int) =
            (inflater.inflate(R.layout.c_vp_item_text_tab_share, parent, false) as TextView).apply {
                setTextColor(selectedColor)
                textSize = 14f
                text = fragment.tabTitles[position]
                typeface = Typeface.DEFAULT_BOLD
                setPadding(0, 0, 0, 0)
            }

        /**
         * ArgbEvaluator blends each channel linearly: at arrivedRatio 0, view is unselected and
         * otherView selected; at 1 they swap; at 0.5 both get the midpoint color.
         */
        override fun onViewTabStateChanged(view: View?, otherView: View?, arrivedRatio: Float) {
            if (view is TextView && otherView is TextView) {
                view.setTextColor(
                    argbEvaluator.evaluate(
                        arrivedRatio,
                        unselectedColor,
                        selectedColor
                    ) as Int
                )
                otherView.setTextColor(
                    argbEvaluator.evaluate(
                        arrivedRatio,
                        selectedColor,
                        unselectedColor
                    ) as Int
                )
            }
        }
    }

    companion object {
        /**
         * invite is required but shareModel may be null; the keys must match those read in
         * initParams.
         */
        fun newInstance(
            invite: InviteUserInfo, shareModel: GroupShareModel?
        ) = GroupShareDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("invite_user_info", invite)
                putSerializable("share_group_info", shareModel)
            }
        }
    }
}
