/*
 * Supplies the pages of a tabbed party share panel. Each ShareTabMo in titles gives one page: its
 * type picks a recent-chat, close-friend or group-chat fragment, and its title labels the tab.
 * getItem builds each fragment from the shared constructor arguments, keeps it behind a weak
 * reference for reuse, and hands it the item-selected listener, so setOnItemSelectedListener
 * should be called before the pager first asks for pages. Under
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed.
 */
package cn.syvefen.android.chatroom.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.syvefen.android.chatroom.bean.ShareTabMo
import cn.syvefen.android.chatroom.callback.OnItemSelectedListener
import cn.syvefen.android.chatroom.fragment.BaseShareFragment
import cn.syvefen.android.chatroom.fragment.GroupChatFragment
import cn.syvefen.android.chatroom.fragment.PartyCloseFriendFragment
import cn.syvefen.android.chatroom.fragment.PartyRecentChatFragment
import cn.syvefen.android.square.bean.ChatShareInfo
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * 语音派对分享 Pager Adapter
 */
class PartySharePagerAdapter(
    private val shareSource: Int,
    fm: FragmentManager,
    private val titles: ArrayList<ShareTabMo>,
    private var chatShareInfo: ChatShareInfo?,
    private val inviteUserInfo: InviteUserInfo?,
    private val scene: Int
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Weak caches, one per page kind. A fragment that is still alive is handed back instead of
     * rebuilt, while the garbage collector may still reclaim one the fragment manager has dropped.
     */
    private var recentChatFragment: WeakReference<PartyRecentChatFragment>? = null
    private var closeFriendFragment1: WeakReference<PartyCloseFriendFragment>? = null
    private var closeFriendFragment2: WeakReference<PartyCloseFriendFragment>? = null
    private var closeFriendFragment3: WeakReference<PartyCloseFriendFragment>? = null
    private var groupChatFragment: WeakReference<GroupChatFragment>? = null

    /**
     * Passed to a fragment only at the moment getItem returns it, so changing it later reaches
     * only fragments returned by later getItem calls.
     */
    private var itemSelectedListener: OnItemSelectedListener? = null

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        itemSelectedListener = listener
    }

    override fun getCount(): Int = titles.size

    /**
     * Called by FragmentStatePagerAdapter when a position has no live fragment. For example, a tab
     * of type 2 reuses closeFriendFragment2 if its referent is still alive; otherwise it creates
     * one with tab index 2 and caches it.
     */
    override fun getItem(position: Int): Fragment {
        val type = titles[position].type

        val fragment: BaseShareFragment = when (type) {
            0 -> {
                if (recentChatFragment?.get() == null) {
                    recentChatFragment = WeakReference(
                        PartyRecentChatFragment.newInstance(shareSource, chatShareInfo, inviteUserInfo, scene, 0)
                    )
                }
                // The elvis branch covers a referent cleared between the store above and this
                // read. The result is then a fresh fragment that is not cached.
                recentChatFragment?.get()
                    ?: PartyRecentChatFragment.newInstance(shareSource, chatShareInfo, inviteUserInfo, scene)
            }

            1 -> {
                if (closeFriendFragment1?.get() == null) {
                    closeFriendFragment1 = WeakReference(
                        PartyCloseFriendFragment.create(shareSource, chatShareInfo, inviteUserInfo, scene, 1)
                    )
                }
                closeFriendFragment1?.get()
                    ?: PartyCloseFriendFragment.create(shareSource, chatShareInfo, inviteUserInfo, scene, 1)
            }

            2 -> {
                if (closeFriendFragment2?.get() == null) {
                    closeFriendFragment2 = WeakReference(
                        PartyCloseFriendFragment.create(shareSource, chatShareInfo, inviteUserInfo, scene, 2)
                    )
                }
                closeFriendFragment2?.get()
                    ?: PartyCloseFriendFragment.create(shareSource, chatShareInfo, inviteUserInfo, scene, 2)
            }

            3 -> {
                if (closeFriendFragment3?.get() == null) {
                    closeFriendFragment3 = WeakReference(
                        PartyCloseFriendFragment.create(shareSource, chatShareInfo, inviteUserInfo, scene, 3)
                    )
                }
                closeFriendFragment3?.get()
                    ?: PartyCloseFriendFragment.create(shareSource, chatShareInfo, inviteUserInfo, scene, 3)
            }

            else -> {
                // Every type other than 0 to 3 lands here, so all such tabs share the one cached
                // group-chat reference.
                if (groupChatFragment?.get() == null) {
                    groupChatFragment = WeakReference(
                        GroupChatFragment.newInstance(shareSource, chatShareInfo, inviteUserInfo, scene)
                    )
                }
                groupChatFragment?.get()
                    ?: GroupChatFragment.newInstance(shareSource, chatShareInfo, inviteUserInfo, scene)
            }
        }

        fragment.setItemSelectedListener(itemSelectedListener)
        return fragment
    }

    /**
     * Titles come from the same list that getCount sizes, so position must lie within titles.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position].title
    }
}
