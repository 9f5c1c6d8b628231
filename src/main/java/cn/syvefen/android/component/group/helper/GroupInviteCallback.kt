/*
 * Opens the add-member page of a group once the invite tab config arrives. It falls back to the
 * default config (interactive tab hidden, tab 0) when the reply or its groupInviteJoin part is
 * null, or when the request fails, so the page opens on every outcome.
 */
package cn.syvefen.android.component.group.helper

import cn.syvefen.android.component.group.bean.UnFriendlyTabParentConfig

import com.walid.rxretrofit.interfaces.SimpleHttpCallback

class GroupInviteCallback(private val groupId: String?, private val currentUserSize: Int?) :
    SimpleHttpCallback<UnFriendlyTabParentConfig?>() {
    override fun onNext(data: UnFriendlyTabParentConfig?) {
        val config = (data?.groupInviteJoin
            ?: GroupUtil.createDefaultUnFriendlyTab())
        GroupUtil.openGroupAddUser(groupId, currentUserSize, config)
    }

    override fun onError(code: Int, reason: String?) {
        // 转发路由
        GroupUtil.openGroupAddUser(groupId, currentUserSize, GroupUtil.createDefaultUnFriendlyTab())
    }
}
