/*
 * Shows a bottom-sheet dialog with three tabbed pages of user lists. Each page is a
 * SpeedMatchUserListFragment built from a page type in pageTypes, plus the seat type, seat tag and
 * DataBus held by the dialog. newInstance puts the seat type and tag into the arguments, and
 * initViews reads them back to pick the title. onViewCreated builds the pager, styles the tabs and
 * attaches listeners. When selection moves, the tab listener calls updateTabView for both the tab
 * gaining it and the tab losing it, which keeps text style and underline in step.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.Checkable
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

import com.google.android.material.tabs.TabLayout

import app.util2.DisplayUtils

class SpeedMatchUsersDialog : BaseBottomDialogFragment() {
    private var selectSeatType = 0;
    private var seatTag: String? = null

    companion object {
        private val titles = arrayListOf("默认", "按等级", "我关注的")
        /**
         * These line up by index with titles: position 0 gets type 2, position 1 gets type 3 and
         * position 2 gets type 4. getCount uses titles.size while getItem indexes this list, so
         * both lists must stay the same length.
         */
        private val pageTypes = arrayListOf(2, 3, 4)

        /**
         * @param selectSeatType 挑选类型
         */
        @JvmStatic
        fun newInstance(dataBus: DataBus?, selectSeatType: Int? = 0, seatTag: String? = null): SpeedMatchUsersDialog {
            val args = Bundle()
            // A null seat type becomes 0 and a null tag becomes "normal", so a dialog built here
            // always carries a non-null tag.
            args.putInt("selectSeatType", selectSeatType ?: 0)
            args.putString("seatTag", seatTag ?: "normal")
            val fragment = SpeedMatchUsersDialog()
            fragment.arguments = args
            // dataBus is set on the instance rather than in the bundle. getItem later passes it to
            // every page fragment.
            fragment.dataBus = dataBus
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_speed_match_users
    }

    override fun initViews(view: View?) {
        val args = arguments
        // getInt gives 0 for a missing key, and the elvis covers null arguments.
        selectSeatType = args?.getInt("selectSeatType") ?: 0
        seatTag = arguments?.getString("seatTag")

        // Only types 4 and 3 replace the layout's title. For example, type 3 with seatTag equal to
        // IfYouSeatTagEnum.VIP.type gets the VIP guest title, and any other tag gets the plain
        // guest title.
        when (selectSeatType) {
            4 -> {
                view?.findViewById<TextView>(R.id.title)?.text = "邀请上冲人位"
            }
            3 -> {
                if (seatTag == IfYouSeatTagEnum.VIP.type) {
                    view?.findViewById<TextView>(R.id.title)?.text = "邀请上VIP嘉宾位"
                } else {
                    view?.findViewById<TextView>(R.id.title)?.text = "邀请上嘉宾位"
                }
            }
        }


        view?.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)?.setDialogFragment(this)
    }

    override fun onDialogStart() {
        // Sets the panel to 70% of screen height each time the dialog starts; a 2000 px screen
        // gives 1400. The window layout itself is applied only once, guarded by mAlreadySetLayout.
        getView()?.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)?.layoutParams?.height = (DisplayUtils.getScreenHeight() * 0.7).toInt()
        val window = dialog?.window
        if (window != null && !mAlreadySetLayout) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            mAlreadySetLayout = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupViewPager must run first, because setupWithViewPager creates the tabs that
        // initTabViews fetches with getTabAt.
        setupViewPager()
        initTabViews()
        bindListeners()
    }

    private var dataBus: DataBus? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindListeners() {
        requireView().findViewById<TabLayout>(R.id.online_tab)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    updateTabView(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    updateTabView(tab, false)
                }

                // Reselecting a tab leaves its style unchanged.
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })

        val space: View = requireView().findViewById(R.id.space)
        //防重复点击
        space.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val curTime = System.currentTimeMillis()
                // A tap counts only if more than 800 ms have passed since the last recorded one.
                // Taps at 1000 and 1500 ms dismiss once. If space were Checkable, every tap would
                // pass.
                if (curTime - space.getLastClickTime() > 800 || space is Checkable) {
                    space.setLastClickTime(curTime)
                    dismiss()
                }
            }
        })
    }

    private fun setupViewPager() {
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
        // With three pages, a limit of 3 keeps both other pages attached from any position.
        viewPager?.offscreenPageLimit = 3
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED; the
        // others stay STARTED.
        requireView().findViewById<ViewPager>(R.id.viewPager)
            ?.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = titles.size

            override fun getItem(position: Int): Fragment {
                // The adapter calls this only when no fragment for the position exists in
                // childFragmentManager yet.
                return SpeedMatchUserListFragment.create(
                    dataBus,
                    pageTypes[position],
                    selectSeatType,
                    seatTag
                )
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }
        }
        // This rebuilds the tabs from the adapter, using getPageTitle for the labels.
        requireView().findViewById<TabLayout>(R.id.online_tab)
            .setupWithViewPager(requireView().findViewById(R.id.viewPager))
    }

    private fun initTabViews() {
        // The first tab is styled as selected to match the pager's initial page 0, with color_s_02
        // for selected and color_s_06 otherwise.
        titles.forEachIndexed { index, title ->
            val newTab = requireView().findViewById<TabLayout>(R.id.online_tab).getTabAt(index)
            newTab?.setCustomView(R.layout.view_tab_textview)
            val tabView = newTab?.customView
            val tvTabTitle = tabView?.findViewById<TextView>(R.id.tv_tab)
            tvTabTitle?.isSelected = index == 0
            //默认第一个tab选中
            tvTabTitle?.run {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                paint.isFakeBoldText = index == 0
                if (index == 0) {
                    this.setTextColor(resources.getColor(R.color.color_s_02))
                } else {
                    this.setTextColor(resources.getColor(R.color.color_s_06))
                }
                text = title
            }

            updateTabLine(newTab, index == 0)
        }
    }

    /**
     * 更新tabView
     */
    private fun updateTabView(tab: TabLayout.Tab?, isSelect: Boolean) {
        val view = tab?.customView
        val deviceTv =
            view?.findViewById<TextView>(R.id.tv_tab)
        deviceTv?.isSelected = isSelect
        deviceTv?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        deviceTv?.paint?.isFakeBoldText = isSelect

        // The text is reset from titles by position; a null tab falls back to index 0.
        deviceTv?.text = titles[tab?.position ?: 0]
        if (isSelect) {
            deviceTv?.setTextColor(resources.getColor(R.color.color_s_02))
        } else {
            deviceTv?.setTextColor(resources.getColor(R.color.color_s_06))
        }
        updateTabLine(tab, isSelect)

    }

    private fun updateTabLine(tab: TabLayout.Tab?, isSelect: Boolean) {
        val view = tab?.customView
        val lineView = view?.findViewById<View>(R.id.viewLine)
        // INVISIBLE rather than GONE keeps the line's space, so the tab does not change size when
        // selection moves.
        lineView?.visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
    }
}
