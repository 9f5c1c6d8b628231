package cn.melvono.lib.ring_interface.account

import cn.cynevel.android.component.IComponentService
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Account actions: switching to another logged-in user, blocking and unblocking.
 */
interface IAccountService : IComponentService {
    fun switchUser(userId: String?, callback: ((Int) -> Unit)?)
    fun addBlock(blockPostId: String, objectSimpleHttpCallback: SimpleHttpCallback<Any?>)
    fun deleteBlock(userIdEcpt: String, objectSimpleHttpCallback: SimpleHttpCallback<Any?>)
}
