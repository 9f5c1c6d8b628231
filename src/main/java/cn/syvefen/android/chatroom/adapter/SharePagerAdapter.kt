/*
 * Backs a tabbed share panel with one page per ShareTabMo in titles. The tab's type selects a
 * RecentChatFragment, one of three CloseFriendFragment tabs or a GroupChatFragment, and its title
 * becomes the tab label. getItem creates each fragment from the same share source, share info,
 * invite info and scene, keeps it behind a weak reference for reuse, and attaches the current
 * item-selected listener. Only the visible page reaches the resumed state under
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
 */
package cn.syvefen.android.chatroom.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.syvefen.android.chatroom.bean.ShareTabMo
import cn.syvefen.android.chatroom.callback.OnItemSelectedListener
import cn.syvefen.android.chatroom.fragment.BaseShareFragment
import cn.syvefen.android.chatroom.fragment.CloseFriendFragment
import cn.syvefen.android.chatroom.fragment.GroupChatFragment
import cn.syvefen.android.chatroom.fragment.RecentChatFragment
import cn.syvefen.android.square.bean.ChatShareInfo
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * 分享 Pager Adapter
 */
class SharePagerAdapter(
    private val shareSource: Int,
    fm: FragmentManager,
    private val titles: ArrayList<ShareTabMo>,
    private var chatShareInfo: ChatShareInfo?,
    private val inviteUserInfo: InviteUserInfo?,
    private val scene: Int
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Weak caches keyed by page kind. A fragment still reachable elsewhere is reused, and one that
     * has been collected is rebuilt on demand.
     */
    private var recentChatFragment: WeakReference<RecentChatFragment>? = null
    private var closeFriendFragment1: WeakReference<CloseFriendFragment>? = null
    private var closeFriendFragment2: WeakReference<CloseFriendFragment>? = null
    private var closeFriendFragment3: WeakReference<CloseFriendFragment>? = null
    private var groupChatFragment: WeakReference<GroupChatFragment>? = null

    /**
     * Copied into a fragment only when getItem returns it, so it should be set before the pager
     * first asks for pages.
     */
    private var itemSelectedListener: OnItemSelectedListener? = null

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        itemSelectedListener = listener
    }

    override fun getCount(): Int = titles.size

    /**
     * The three close-friend cases differ only in the tab index passed to createWithShareInfo. For
     * example, a title of type 3 builds a fragment with index 3 and caches it in
     * closeFriendFragment3.
     */
    override fun getItem(position: Int): Fragment {
        val type = titles[position].type

        val fragment: BaseShareFragment = when (type) {
            0 -> {
                if (recentChatFragment?.get() == null) {
                    recentChatFragment = WeakReference(
                        RecentChatFragment.newInstance(shareSource, chatShareInfo, inviteUserInfo, scene, 0)
                    )
                }
                // If the weak referent is already gone at this read, a new fragment is built and
                // returned without being cached.
                recentChatFragment?.get()
                    ?: RecentChatFragment.newInstance(shareSource, chatShareInfo, inviteUserInfo, scene)
            }

            1 -> {
                if (closeFriendFragment1?.get() == null) {
                    closeFriendFragment1 = WeakReference(
                        CloseFriendFragment.createWithShareInfo(shareSource, chatShareInfo, inviteUserInfo, scene, 1)
                    )
                }
                closeFriendFragment1?.get()
                    ?: CloseFriendFragment.createWithShareInfo(shareSource, chatShareInfo, inviteUserInfo, scene, 1)
            }

            2 -> {
                if (closeFriendFragment2?.get() == null) {
                    closeFriendFragment2 = WeakReference(
                        CloseFriendFragment.createWithShareInfo(shareSource, chatShareInfo, inviteUserInfo, scene, 2)
                    )
                }
                closeFriendFragment2?.get()
                    ?: CloseFriendFragment.createWithShareInfo(shareSource, chatShareInfo, inviteUserInfo, scene, 2)
            }

            3 -> {
                if (closeFriendFragment3?.get() == null) {
                    closeFriendFragment3 = WeakReference(
                        CloseFriendFragment.createWithShareInfo(shareSource, chatShareInfo, inviteUserInfo, scene, 3)
                    )
                }
                closeFriendFragment3?.get()
                    ?: CloseFriendFragment.createWithShareInfo(shareSource, chatShareInfo, inviteUserInfo, scene, 3)
            }

            else -> {
                // Types outside 0 to 3 all reach this branch and share a single cached group-chat
                // reference.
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
     * Indexes the same list that getCount sizes, so a position past titles.size throws.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position].title
    }
}
