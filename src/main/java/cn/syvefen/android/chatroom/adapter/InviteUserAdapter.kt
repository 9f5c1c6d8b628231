/*
 * Builds one invite-share page per ShareTab and picks the fragment class from the tab's type (1 to
 * 5). Each fragment is given the invite info, the room profile or the group-chat flag it needs.
 * For each type, the fragment is held through a WeakReference, so repeated getItem calls return
 * the same instance while it is still reachable and create a new one once it has been collected.
 * Type 5 chooses its fragment from inviteUserInfo.shareSource, and page titles come from the tab
 * names.
 */
package cn.syvefen.android.chatroom.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.share2.InviteShareMapper
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.melvono.lib.ring_entity.square.PostRoomProfileModel
import cn.syvefen.android.chatroom.bean.ShareTab
import cn.syvefen.android.chatroom.fragment.BaseSharePublishFragment
import cn.syvefen.android.chatroom.fragment.CloseFriendFragment
import cn.syvefen.android.chatroom.fragment.GameSharePublishFragment
import cn.syvefen.android.chatroom.fragment.GroupChatFragment
import cn.syvefen.android.chatroom.fragment.InviteOffSiteFragment
import cn.syvefen.android.chatroom.fragment.PublishChatRoomFragment
import cn.syvefen.android.chatroom.fragment.RecentChatFragment
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import java.lang.ref.WeakReference

/**
 * The order of shareTabs sets the page order, and a null list gives no pages.
 */
class InviteUserAdapter(fm: FragmentManager, private val shareTabs: MutableList<ShareTab>?,
                        private val inviteUserInfo: InviteUserInfo?, private val postRoomProfile:PostRoomProfileModel?, private val showGroupChat:Boolean) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var inviteOffSiteRef: WeakReference<InviteOffSiteFragment>? = null
    private var closeFriendRef: WeakReference<CloseFriendFragment>? = null
    private var recentChatRef: WeakReference<RecentChatFragment>? = null
    private var groupChatRef: WeakReference<GroupChatFragment>? = null
    private var sharePublishRef: WeakReference<BaseSharePublishFragment<out CommonView>>? = null

    override fun getCount(): Int {
        return shareTabs?.size ?: 0
    }

    /**
     * Maps shareSource 1 to a chat-room publish page using postRoomProfile, and 8 to a game-share
     * page built from inviteUserInfo. Any other value gives null, including 0 when inviteUserInfo
     * is null.
     */
    private fun createFragment(shareSource: Int): BaseSharePublishFragment<out CommonView>? {
        val fragment = when (shareSource) {
            1 -> {
                PublishChatRoomFragment.newInstance(postRoomProfile)
            }
            8 -> {
                GameSharePublishFragment.createWithModel(InviteShareMapper.toGameShareModel(inviteUserInfo))
            }
            else -> {
                null
            }
        }
        return fragment
    }

    override fun getItem(position: Int): Fragment {
        when (shareTabs?.get(position)?.type) {
            1 -> {
                // The reference can be cleared between this check and the get() below, so the
                // elvis fallback returns a new, uncached fragment instead of null. Types 2 to 5
                // follow the same pattern.
                if (inviteOffSiteRef?.get() == null) {
                    inviteOffSiteRef = WeakReference(InviteOffSiteFragment.newInstance(inviteUserInfo))
                }
                return inviteOffSiteRef?.get()
                    ?: InviteOffSiteFragment.newInstance(inviteUserInfo)
            }
            2 -> {
                if (closeFriendRef?.get() == null) {
                    closeFriendRef = WeakReference(CloseFriendFragment.createFromInvite(inviteUserInfo))
                }
                return closeFriendRef?.get()
                    ?: CloseFriendFragment.createFromInvite(inviteUserInfo)
            }
            3 -> {
                if (recentChatRef?.get() == null) {
                    recentChatRef = WeakReference(RecentChatFragment.newInstanceForInvite(inviteUserInfo,showGroupChat))
                }
                return recentChatRef?.get()
                    ?: RecentChatFragment.newInstanceForInvite(inviteUserInfo,showGroupChat)
            }
            4 -> {
                if (groupChatRef?.get() == null) {
                    groupChatRef = WeakReference(GroupChatFragment.newInviteInstance(inviteUserInfo))
                }
                return groupChatRef?.get()
                    ?: GroupChatFragment.newInviteInstance(inviteUserInfo)
            }
            5 -> {
                if (sharePublishRef?.get() == null) {
                    // When createFragment returns null, a WeakReference to null is stored. Every
                    // call then retries createFragment and falls through to
                    // PublishChatRoomFragment; for example, shareSource 13 yields a chat-room
                    // publish page built from postRoomProfile.
                    sharePublishRef = WeakReference(createFragment(inviteUserInfo?.shareSource ?: 0))
                }
                return sharePublishRef?.get()
                    ?: PublishChatRoomFragment.newInstance(postRoomProfile)
            }
            else -> throw Exception("类型错误 ${shareTabs?.get(position)?.type}")
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A tab with a null name gets an empty title.
        return shareTabs?.get(position)?.name ?: ""
    }


}
