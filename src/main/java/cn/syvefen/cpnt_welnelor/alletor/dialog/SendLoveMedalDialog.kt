/*
 * Shows a bottom sheet with two tabs, "current party" and "sent", each backed by a page in a
 * ViewPager2. Selecting a tab moves the pager, and scrolling or settling the pager moves and
 * selects the tab. Both page fragments are kept in a SparseArray keyed by position and get this
 * dialog as their MedalActionListener. A pick event refreshes page 0 and a send event reloads page
 * 1. The selected tab is bolded by reading TabLayout's internal text view through reflection.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.util.SparseArray
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import cn.syvefen.android.chatroom.bean.ReceiveMedalUserBean
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetDialogFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.LoveMedalPagerAdapter
import cn.syvefen.cpnt_welnelor.fragment.MedalCurrentFragment
import cn.syvefen.cpnt_welnelor.fragment.MedalSentFragment
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.JvmStatic

/**
 * Both values arrive only through the constructor, and newInstance forwards them unchanged.
 */
class SendLoveMedalDialog(
    private var roomId: String? = null,
    private var petMedalUserBean: ReceiveMedalUserBean? = null
) :
    BaseBottomSheetDialogFragment(), MedalActionListener {

    /**
     * The keys are the page positions 0 and 1, the same values stored as tab tags.
     */
    private val fragments = SparseArray<Fragment>()

    companion object {
        @JvmStatic
        fun newInstance(
            roomId: String?,
            petMedalUserIdBean: ReceiveMedalUserBean?
        ): SendLoveMedalDialog {
            return SendLoveMedalDialog(roomId, petMedalUserIdBean)
        }
    }

    override val layoutId: Int = R.layout.c_vp_dialog_send_love_medal

    override val dialogHeight: Int get() = dp(556)

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
     */
    override val dialogWidth: Int get() = -1

    override fun initView() {
        requireView().findViewById<TabLayout>(R.id.tbClassify).apply {
            addTab(newTab().apply {
                setText("当前派对")
                // The tag holds the page index that onTabSelected reads back.
                setTag(0)
            })
            addTab(
                newTab().apply {
                    setText("已赠送")
                    setTag(1)
                }
            )
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    applyTabBold(tab, true)
                    // The tab is bolded first. If the tag is missing or not an Int, the pager is
                    // left unchanged.
                    val pos = tab?.tag as? Int ?: return
                    view?.findViewById<ViewPager2>(R.id.vpLoveMedal)?.currentItem = pos
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    applyTabBold(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }
        fragments.put(
            0, MedalCurrentFragment.newInstance(roomId, petMedalUserBean).apply {
            actionListener = this@SendLoveMedalDialog
        })
        fragments.put(
            1, MedalSentFragment.newInstance(roomId).apply {
            setActionListener(this@SendLoveMedalDialog)
        })
        val adapter = LoveMedalPagerAdapter(childFragmentManager, lifecycle, fragments)
        requireView().findViewById<ViewPager2>(R.id.vpLoveMedal).adapter = adapter
        // With two pages, a limit of 1 keeps the other page alive.
        requireView().findViewById<ViewPager2>(R.id.vpLoveMedal).offscreenPageLimit=1
        requireView().findViewById<ViewPager2>(R.id.vpLoveMedal)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    view?.findViewById<TabLayout>(R.id.tbClassify)?.apply {
                        // While the user drags, this keeps the tab indicator aligned with the
                        // pager offset.
                        setScrollPosition(position, positionOffset, true, true)
                    }
                }

                override fun onPageSelected(position: Int) {
                    view?.findViewById<TabLayout>(R.id.tbClassify)?.apply {
                        // When a page settles, the matching tab is selected, which also runs
                        // onTabSelected and its bolding.
                        selectTab(
                            view?.findViewById<TabLayout>(R.id.tbClassify)
                                ?.getTabAt(position)
                        )
                    }
                }
            })
    }

    private fun applyTabBold(tab: TabLayout.Tab?, bold: Boolean) {
        // runCatching swallows any reflection failure, such as a missing field, so the tab just
        // keeps its weight. The inline return exits applyTabBold when the tab has no view.
        runCatching {
            val tabView = tab?.view ?: return
            // This reads TabView's private field named textView.
            val textViewField = TabLayout.TabView::class.java.getDeclaredField("textView")
            textViewField.isAccessible = true
            (textViewField.get(tabView) as? TextView)?.paint?.isFakeBoldText = bold
        }
    }

    override fun onActionPick() {
        // A pick reported by a page refreshes the current-party page.
        val frag = fragments[0] as? MedalCurrentFragment
        frag?.refresh()
    }

    override fun onActionSend() {
        // A send reported by a page reloads the sent page.
        val frag = fragments[1] as? MedalSentFragment
        frag?.reload()
    }
}
