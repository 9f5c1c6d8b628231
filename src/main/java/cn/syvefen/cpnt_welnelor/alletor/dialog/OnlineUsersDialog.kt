/*
 * Shows a bottom-sheet list of the room's users on two tabs, each page an AlleTorUserListFragment
 * built from the shared dataBus and the page type at the same index. The tabs use a custom text
 * view: initTabs sets its first state, and the tab listener then restyles each tab as it gains or
 * loses selection. Separately, when the current user owns the room and createFrom is not 4, it
 * asks for task details and, if showTask is true, reveals a task panel with three counts. Build it
 * through create, because dataBus lives only in a field and is never put in the arguments.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.data.FirstChargeTaskModel
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.lib.utils.ext.ensureVisible
import com.google.android.material.tabs.TabLayout
import com.walid.rxretrofit.HttpSubscriber
import app.party.api.AlleTorRequests
import app.profile.UserSession
import app.util2.DisplayUtils

class OnlineUsersDialog : BaseBottomDialogFragment() {

    /**
     * Set only by create and not written to the Bundle, so a dialog built another way passes null
     * to every page and to the request.
     */
    private var dataBus: DataBus? = null
    var userClickListener: ((RoomUser) -> Unit)? = null
    
    companion object {
        @JvmStatic
        fun create(dataBus: DataBus?): OnlineUsersDialog {
            val bundle = Bundle()
            return OnlineUsersDialog().apply {
                arguments = bundle
                this.dataBus = dataBus
            }
        }
        
        /**
         * titles and pageType are parallel lists: index 0 pairs "默认" with type 2, and index 1
         * pairs "我关注的" with type 4. getCount reads titles.size while getItem indexes pageType, so
         * both lists must stay the same length.
         */
        private val titles = arrayListOf("默认", "我关注的")
        private val pageType = arrayListOf(2, 4)
    }

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_online_users

    override fun initViews(view: View?) {
        requestData()
        view?.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)?.setDialogFragment(this)
    }

    override fun onDialogStart() {
        val touchSlideLayout = view?.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)
        // Fixes the sheet at 70% of screen height, so a 2000 px screen gives 1400. The window
        // layout is set only once, guarded by the inherited mAlreadySetLayout flag.
        touchSlideLayout?.layoutParams?.height = (DisplayUtils.getScreenHeight() * 0.7).toInt()
        dialog?.window?.let {
            if (!mAlreadySetLayout) {
                it.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                mAlreadySetLayout = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here. setupWithViewPager rebuilds the tabs from the adapter, so initTabs
        // must run after it to find them through getTabAt, and the listener is added last.
        initViewPager()
        initTabs()
        initTabListener()
    }
    
    private fun initTabListener() {
        requireView().findViewById<TabLayout>(R.id.online_tab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }
    
    private fun initViewPager() {
        // A limit of 3 is larger than the two pages, so both pages are kept once created. Only the
        // current one is resumed, because of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
        requireView().findViewById<ViewPager>(R.id.viewPager)?.offscreenPageLimit = 3
        requireView().findViewById<ViewPager>(R.id.viewPager)?.adapter = object : FragmentPagerAdapter(
            childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getItem(position: Int): Fragment {
                return AlleTorUserListFragment.newInstance(
                    dataBus, pageType[position]
                )
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
        }
        requireView().findViewById<TabLayout>(R.id.online_tab).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
    }

    private fun initTabs() {
        // Only index 0 starts selected with dark text and all others start white. These colours
        // and the 15sp size must match updateTabView, or a tab would change style on its first
        // switch.
        titles.forEachIndexed { index, title ->
            val tabAt = requireView().findViewById<TabLayout>(R.id.online_tab).getTabAt(index)
            tabAt?.setCustomView(R.layout.view_tab_textview)
            val tabView = tabAt?.customView
            val tabTextView = tabView?.findViewById<TextView>(R.id.tv_tab)
            tabTextView?.isSelected = index == 0
            tabTextView?.setTextSize(2, 15f)
            if (index == 0) {
                tabTextView?.setTextColor(Color.parseColor("#271B47"))
            } else {
                tabTextView?.setTextColor(resources.getColor(R.color.color_ffffff))
            }

            tabTextView?.text = title
        }
    }

    private fun updateTabView(tab: TabLayout.Tab?, selected: Boolean) {
        val tabView = tab?.customView
        val tabTextView = tabView?.findViewById<TextView>(R.id.tv_tab)
        tabTextView?.isSelected = selected
        tabTextView?.setTextSize(2, 15f)
        // Text is reset from titles by position, and a null tab falls back to index 0.
        tabTextView?.text = titles[tab?.position ?: 0]
        tabTextView?.setTextColor(
            if (selected) Color.parseColor("#271B47") else resources.getColor(
                R.color.color_ffffff
            )
        )
    }

    @SuppressLint("AutoDispose")
    private fun requestData() {
        val myInfoInRoom = getAlleTorDriver(dataBus)?.let { it.myInfoInRoom }
        val isOwner = myInfoInRoom != null && myInfoInRoom.isOwner()
        if (isOwner) {
            // createFrom 4 skips the request entirely. A non-owner, or a missing driver or room
            // info, also sends nothing.
            val fromDinnerRoom = getAlleTorDriver(dataBus)?.let { it.chatRoomModel }?.createFrom == 4
            if (!fromDinnerRoom) {
                AlleTorRequests.getTaskDetail(
                    getAlleTorDriver(dataBus)?.let { it.roomId },
                    UserSession.getCurrentUserIdEcpt()
                ).subscribe(object : HttpSubscriber<RequestResult<FirstChargeTaskModel>>() {

                    override fun success(result: RequestResult<FirstChargeTaskModel>?) {
                        result?.let {
                            if (it.result) {
                                val data = it.data
                                // The panel is shown only when the request succeeds, data is
                                // present and showTask is exactly true. Errors are ignored, so the
                                // view stays as it was. A null count sets its text to null.
                                if (data != null && data.showTask == true) {
                                    // view? is null once the view is gone, so a late response
                                    // updates nothing.
                                    view?.findViewById<ConstraintLayout>(R.id.clTaskContainer)?.ensureVisible()
                                    view?.findViewById<TextView>(R.id.tvNoChargeData)?.text = data.noChargeCount?.toString()
                                    view?.findViewById<TextView>(R.id.tvTodayChargeData)?.text = data.todayChargeCount?.toString()
                                    view?.findViewById<TextView>(R.id.tvWeekChargeData)?.text = data.weekChargeCount?.toString()
                                }
                            }
                        }
                    }

                    override fun error(code: Int, message: String?) {
                    }
                })
            }
        }
    }
}
