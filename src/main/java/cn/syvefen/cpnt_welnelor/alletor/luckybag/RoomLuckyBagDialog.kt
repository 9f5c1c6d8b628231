/*
 * Shows a bottom-sheet dialog for a chat room with a tab strip over a pager of lucky-bag pages,
 * choosing the pages by whether the current user owns the room. newInstance works out ownership
 * from the room driver found on the DataBus, fills the shared titles list and stores the bus.
 * initViews then binds the layout and builds the callback that child pages receive, and
 * onViewCreated wires the pager, the tab views and the tab listener in that order. Child pages use
 * the callback to close the dialog or to push a title into the first tab, and selecting a tab
 * restyles the custom tab views.
 */
package cn.syvefen.cpnt_welnelor.alletor.luckybag

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.callback.ILuckyBagCallback
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogLuckyBagBinding
import cn.syvefen.cpnt_welnelor.fragment.RoomFlowCardFragment
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.android.component.SoulRouter
import com.google.android.material.tabs.TabLayout
import app.util2.DisplayUtils
import app.util2.SharedPrefs

class RoomLuckyBagDialog : BaseBottomDialogFragment() {
    /**
     * Built in initViews and passed to every child page from getItem, so initViews must run before
     * the adapter creates any page.
     */
    private var callback: ILuckyBagCallback? = null
    /**
     * Suffix drawn after the fixed label in tab 0, set through the callback's
     * setGiftLuckyBagTitle.
     */
    var title: String = ""
    private var binding: CVpDialogLuckyBagBinding? = null
    /**
     * Index read from the "selectPage" argument, defaulting to 0. It decides which tab is selected
     * after the delayed scroll, and whether a title update draws tab 0 as selected.
     */
    private var selectedPage = 0
    /**
     * Read once in initViews and used only to pick the span colours in updateTabTitle.
     */
    private var isNightMode = false


    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_lucky_bag
    }

    fun setDebounceInterval(interval: Long) {}

    override fun initViews(v: View?) {
        // A missing argument bundle falls back to the first page.
        selectedPage = arguments?.getInt("selectPage") ?: 0
        if (v != null) {
            binding = CVpDialogLuckyBagBinding.bind(v)
            binding?.tslLayout?.setDialogFragment(this)
            this.setupOverlay()
            // Child pages can only close this dialog or set the first tab's title through this
            // object.
            callback = object : ILuckyBagCallback {
                override fun onDismiss() {
                    dismiss()
                }

                override fun setGiftLuckyBagTitle(text: String) {
                    this@RoomLuckyBagDialog.title = text
                    // The tab is drawn as selected only when the dialog opened on page 0,
                    // whichever tab is showing now.
                    updateTabTitle(text, selectedPage == 0)
                }
            }

            isNightMode = SharedPrefs.getBooleanById(R.string.sp_night_mode)
        }
    }

    override fun onDialogStart() {
        if (dialog != null && dialog!!.window != null) {
            // mAlreadySetLayout limits the full-screen window layout to the first start, so later
            // starts leave the window size alone.
            if (!mAlreadySetLayout) {
                dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                mAlreadySetLayout = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager must be bound first, because setupWithViewPager creates the tabs that
        // setupTabs and the listener then look up by index.
        this.bindViewPager()
        this.setupTabs()
        this.addTabListener()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun addTabListener() {
        binding?.onlineTab?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun bindViewPager() {
        // With titles holding a single entry, this limit keeps every page alive anyway.
        binding?.viewPager?.offscreenPageLimit = 3
        val driver = getAlleTorDriver(dataBus)
        val myInfoInRoom = driver?.let { it.myInfoInRoom }
        // A missing driver or missing room info counts as not the owner, matching the check in
        // newInstance.
        val isRoomOwner = driver != null && myInfoInRoom?.isOwner == true


        // Page count and titles come from the companion titles list, so newInstance must have
        // filled it before this adapter is used.
        binding?.viewPager?.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getCount(): Int {
                return titles.size
            }

            override fun getItem(position: Int): Fragment {

                // Non-owners get a flow-card page at every position, and creating that page also
                // shows the record button above the pager.
                if (!isRoomOwner) {
                    //不是房主，只显示流量卡
                    return RoomFlowCardFragment.newInstance(dataBus).apply {
                        setCallback(this@RoomLuckyBagDialog.callback)
                        this@RoomLuckyBagDialog.setupHelpButton()
                    }
                }
                //房主
                binding?.tvUserRecord.ensureGone()
                // For owners the gift lucky bag is position 0 and any other position is a
                // flow-card page. The record button is hidden before either is returned.
                if (position == 0) {
                    //礼物福袋
                    return RoomGiftLuckyBagFragment.newInstance(dataBus).apply {
                        setLuckyBagCallback(this@RoomLuckyBagDialog.callback)
                    }
                } else {
                    //流量卡
                    return RoomFlowCardFragment.newInstance(dataBus).apply {
                        setCallback(this@RoomLuckyBagDialog.callback)
                    }
                }
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }

        }

        binding?.onlineTab?.setupWithViewPager(binding?.viewPager)

        // The 200 ms delay lets the tab strip finish laying out before the stored page is selected
        // and the pager jumps to it without animation.
        binding?.onlineTab?.postDelayed(Runnable { this.scrollToSelectedTab() }, 200)
    }

    private fun scrollToSelectedTab() {
        binding?.onlineTab?.getTabAt(selectedPage)?.select()
        binding?.viewPager?.setCurrentItem(selectedPage, false)
    }

    private fun setupOverlay() {
        val space = binding?.space ?: return
        //蒙层
        space.visibility = View.VISIBLE
        // The tap-to-close band takes 30% of the usable height. For example, a 2400 px screen with
        // a 100 px status bar gives (2400 − 100) × 0.3 = 690 px.
        space.layoutParams.height = ((DisplayUtils.getScreenHeightCompat() - DisplayUtils.loadStatusBarHeight()) * 0.3).toInt()
        space.setOnClickListener { v -> this.dismissOnClick(v) }
    }

    private fun dismissOnClick(view: View) {
        this.dismiss()
    }

    private fun setupTabs() {

        // With either list that newInstance assigns, titles has exactly one entry, so this flag is
        // true and each tab gets c_vp_customer_tab_layout.
        val isRoomOwner = titles.size == 1

        titles.forEachIndexed { index, title ->

            val tabAt = binding?.onlineTab?.getTabAt(index)
            if (isRoomOwner) {
                tabAt?.setCustomView(R.layout.c_vp_customer_tab_layout)
            } else {
                if (index == 0) {
                    tabAt?.setCustomView(R.layout.view_tab_textview_2)
                } else {
                    tabAt?.setCustomView(R.layout.c_vp_customer_tab_layout)
                }
            }
            // 设置 TabView
            val tabView = tabAt?.customView?.findViewById<TextView>(R.id.tv_tab)
            val tvRight = tabAt?.customView?.findViewById<ImageView>(R.id.iv_tab_right_icon)
            //右上角图标点击事件
            tvRight?.apply {
                // The top-right icon is shown when the flag is true or on the second tab, and
                // hidden otherwise.
                this.visibleOrGone(isRoomOwner || index == 1)
                setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Clicks less than 500 ms after the last recorded click are ignored.
                    if (currentTimeMillis - getLastClickTime() >= 500) {
                        SoulRouter.instance()
                            .build("https://app.welnelor.example/feeling/#/?disableShare=true&activityIdEcpt=SXlNWUxmZmMxa2c9&pageIdEcpt=VmVQb1RyclErOXM9&pageType=1")
                            .navigate()
                    }
                    // The time is recorded even for ignored clicks, so taps at 0, 300 and 600 ms
                    // navigate only on the first one: the gap at 600 is 600 − 300 = 300 ms.
                    setLastClickTime(currentTimeMillis)
                }
            }
            // The first tab starts selected, with bold text and the selected colour, before the
            // delayed scrollToSelectedTab may move the selection.
            tabView?.isSelected = index == 0
            tabView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            if (index == 0) {
                tabView?.paint?.isFakeBoldText = true
                tabView?.setTextColor(resources.getColor(R.color.color_s_02))
            } else {
                tabView?.paint?.isFakeBoldText = false
                tabView?.setTextColor(resources.getColor(R.color.color_s_06))
            }
            tabView?.text = title
            // The underline starts visible only on tab 0, and only when the flag above is false.
            setTabLineVisible(tabAt, index == 0 && !isRoomOwner)
        }
    }

    /**
     * Supplied by newInstance and used to find the room driver and to create each child page.
     */
    private var dataBus: DataBus? = null
    private fun updateTabView(tab: TabLayout.Tab?, isSelected: Boolean) {

        // Skips restyling once the fragment has lost its context or activity, or while an existing
        // dialog is not showing. A null dialog does not stop it.
        if (context == null || isDetached || dialog?.isShowing == false || activity == null) {
            return
        }
        val tabView = tab?.customView?.findViewById<TextView>(R.id.tv_tab)
        tabView?.isSelected = isSelected
        tabView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        tabView?.paint?.isFakeBoldText = isSelected
        // Tab 0 is drawn as a span through updateTabTitle. The other tabs get plain text from
        // titles and switch colour by selection.
        if (tab?.position == 0) {
            updateTabTitle(title, isSelected)
        } else {
            // A tab with no position falls back to the first title.
            tabView?.text = titles[tab?.position ?: 0]
            if (isSelected) {
                tabView?.setTextColor(resources.getColor(R.color.color_s_02))
            } else {
                tabView?.setTextColor(resources.getColor(R.color.color_s_06))
            }
        }
        setTabLineVisible(tab, isSelected)
    }

    /**
     * Only owners get the two-part span: a 16 sp fixed label followed by the title at 12 sp. For
     * non-owners it returns before touching the view.
     */
    private fun updateTabTitle(title: String, isSelected: Boolean) {
        val tabView = binding?.onlineTab?.getTabAt(0)?.customView?.findViewById<TextView>(R.id.tv_tab)
        val driver = getAlleTorDriver(dataBus)
        val myInfoInRoom = driver?.let { it.myInfoInRoom }
        val isRoomOwner = myInfoInRoom != null && myInfoInRoom.isOwner == true

        val subTitle = if (isRoomOwner) {
            "礼物福袋"
        } else {
            "流量卡"
        }
        if (!isRoomOwner) {
            return
        }
        // The label colour depends on selection and night mode, while the title colour depends
        // only on night mode.
        SpanUtils.with(tabView)
            .append(subTitle)
            .setForegroundColor(if (isSelected) Color.parseColor(isNightMode.select("#686881", "#282828")) else Color.parseColor(isNightMode.select("#686881", "#BABABA")))
            .setFontSize(16, true)
            .append(title)
            .setForegroundColor(Color.parseColor(isNightMode.select("#686881", "#888888")))
            .setFontSize(12, true)
            .create()

    }

    /**
     * INVISIBLE rather than GONE keeps the underline's space, so tab height does not change when
     * selection moves.
     */
    private fun setTabLineVisible(tab: TabLayout.Tab?, isSelected: Boolean) {
        val lineView = tab?.customView?.findViewById<View>(R.id.viewLine)
        lineView?.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }


    /**
     * Called from getItem each time a non-owner page is created. It shows the record button and
     * sets its click listener again.
     */
    private fun setupHelpButton() {
        binding?.tvUserRecord.ensureVisible()
        binding?.tvUserRecord?.let { tvUserRecord ->
            tvUserRecord.setOnClickListener {
                val lastClickTime = System.currentTimeMillis()
                // The same 500 ms rule as the tab icon, recorded through the button's own
                // getLastClickTime and setLastClickTime.
                if (lastClickTime - tvUserRecord.getLastClickTime() >= 500) {//500毫秒内容只获取第一次点击
                    SoulRouter.instance().build("/web/halfWeb")
                        .withString("url", Const.H5URL.flowCard)
                        .withString("hideClose", "true")
                        .withFloat("height_ratio", 0.7f)
                        .navigate()
                }
                tvUserRecord.setLastClickTime(lastClickTime)
            }
        }
    }


    companion object {
        /**
         * Shared by every instance of the dialog and replaced on each newInstance call, so the
         * last dialog created decides the titles for all of them.
         */
        private var titles: ArrayList<String> = ArrayList()

        @JvmStatic
        fun newInstance(dataBus: DataBus?, selectPage: Int = 0): RoomLuckyBagDialog {
            val args = Bundle()
            //默认为流量卡
            val driver = getAlleTorDriver(dataBus)
            val myRoomInfo = driver?.let { it.myInfoInRoom }
            // The user counts as owner only when the driver and the room info are both present and
            // isOwner is set.
            val isRoomOwner = driver != null && myRoomInfo != null && myRoomInfo.isOwner //是否是房主
            // A single title is chosen for each role, which matches the one page getCount reports.
            titles = if (!isRoomOwner) arrayListOf("流量卡") else arrayListOf("礼物福袋")

            args.putInt("selectPage", selectPage)
            // dataBus is assigned directly on the new instance rather than through arguments,
            // while the page index travels in the bundle.
            val fragment = RoomLuckyBagDialog().apply {
                arguments = args
                this.dataBus = dataBus
            }
            return fragment
        }
    }
}
