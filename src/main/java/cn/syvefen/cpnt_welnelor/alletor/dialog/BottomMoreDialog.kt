/*
 * Shows a bottom-anchored dialog whose tab bar drives a view pager of function pages. initView
 * always adds a management page, and adds a games page only when the user's room info reports
 * owner, with a titles list of matching length. Selecting page 1 sends a click event whose page id
 * and room parameters come from this dialog's own IPageParams overrides.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogNoLeakFragment
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import com.google.android.material.tabs.TabLayout

class BottomMoreDialog : BaseKotlinDialogNoLeakFragment(), IPageParams {

    companion object

    private var dataBus: DataBus? = null
    /**
     * List order sets page positions: index 0 is management, and index 1 exists only for owners.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()

    /**
     * 游戏埋点
     */
    private fun trackGamesEnterEvent(model: IPageParams) {
        // Reads id() and params() at call time, so the room values reflect the driver's state when
        // the tab is selected.
        RingAnalyticsV2.getInstance()
            .onEvent(
                "clk", "GroupChatDetail_GamesEnter", model.id(), model.params(), null
            )
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_bottom_more
    }

    override fun initView() {
        fragments.add(ManageFuncFragment.newInstance(dataBus))

        var titles: List<String>
        val myInfo = getAlleTorDriver(dataBus)?.myInfoInRoom
        // A missing driver or room info counts as non-owner, leaving a single page.
        val owner = myInfo?.isOwner() ?: false
        if (owner) {
            fragments.add(GameFuncFragment.newInstance(dataBus))
            // getPageTitle indexes titles by position, so titles must match fragments in length:
            // an owner gets 2 pages and 2 titles, anyone else 1 and 1.
            titles = listOf("\u7ba1\u7406", "\u6e38\u620f")
        } else {
            titles = listOf("\u7ba1\u7406")
        }
        // With at most two pages, a limit of 1 keeps both pages created while either is shown.
        mRootView.findViewById<ViewPager>(R.id.viewPager)?.offscreenPageLimit = 1
        mRootView.findViewById<ViewPager>(R.id.viewPager)?.adapter =
            object : FragmentPagerAdapter(
                childFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
                override fun getCount(): Int = fragments.size

                override fun getPageTitle(position: Int): CharSequence? {
                    return titles[position]
                }

                override fun getItem(position: Int): Fragment = fragments.get(position)
            }
        // Tabs are built from the adapter's page titles, so this runs after the adapter is set.
        mRootView.findViewById<TabLayout>(R.id.tabLayout)
            ?.setupWithViewPager(mRootView.findViewById(R.id.viewPager))

        mRootView.findViewById<ViewPager>(R.id.viewPager)
            .addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Position 1 exists only for owners, so only an owner opening the games tab
                    // fires the event.
                    if (position == 1) {
                        trackGamesEnterEvent(this@BottomMoreDialog)
                    }
                }
            })
    }

    override fun params(): MutableMap<String, Any?> {

        // Either value is null when the driver or room data is missing; the null entry stays in
        // the map.
        return mutableMapOf<String, Any?>(
            "room_id" to getAlleTorDriver(dataBus)?.roomId,
            "room_type" to getAlleTorDriver(dataBus)?.joinRoomBean?.chatRoomModel?.classifyCode
        )
    }

    override fun windowMode(): Int {
        return 1
    }

    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun id(): String {
        return "GroupChat_RoomDetail"
    }

    override fun dimAmount(): Float {
        // Zero keeps the content behind the dialog undimmed.
        return 0f
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
