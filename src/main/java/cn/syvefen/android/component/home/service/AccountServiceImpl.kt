/*
 * Implements the account service routed at /service/accountService, which switches to a stored
 * account and adds or removes blocks. switchUser first makes sure the ObjectBox account database
 * is initialized. Then, on the main thread after 30 ms, it looks up the user by id, hands the
 * result to AccountSwitchHelper and forwards the helper's integer result to the caller's callback.
 */
package cn.syvefen.android.component.home.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.context.AppHolder
import cn.melvono.lib.ring_interface.account.IAccountService
import cn.syvefen.android.client.component.middle.platform.bean.BlockPost
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDb
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.ObjectBoxAccountDb
import cn.syvefen.android.component.home.user.account.AccountSwitchHelper
import cn.cynevel.android.component.annotation.Router
import app.user.api.UserApiHelper
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

@Router(path = "/service/accountService")
class AccountServiceImpl : IAccountService {

    override fun init(context: Context?) {
    }

    override fun switchUser(userId: String?, callback: ((Int) -> Unit)?) {

        // A null or empty id returns at once, and the callback is never invoked.
        if (userId.isNullOrEmpty()) {
            return
        }

        // The account database has to be ready before the stored user can be read
        if (!ObjectBoxAccountDb.isInitialized()) {
            ObjectBoxAccountDb.init(AppHolder.getContext())
        }

        // The switch runs on the main looper 30 ms later, so switchUser returns before the lookup
        // or the callback happens.
        Handler(Looper.getMainLooper()).postDelayed(
            { switchAccount(userId, callback)
            }, 30L)
    }




    private fun switchAccount(userId: String, callback: ((Int) -> Unit)?) {
        // The lookup can return null, and that null is passed to AccountSwitchHelper unchanged. A
        // null callback is tolerated because of the safe call.
        val userByIdEcpt: Mine? = AccountDb.getUserById(userId)
        AccountSwitchHelper().switchUser(userByIdEcpt, { callback?.invoke(it) }, null)
    }


    override fun addBlock(blockPostId: String, objectSimpleHttpCallback: SimpleHttpCallback<Any?>) {
        UserApiHelper.addBlock2(BlockPost(blockPostId), objectSimpleHttpCallback)
    }

    override fun deleteBlock(userIdEcpt: String, objectSimpleHttpCallback: SimpleHttpCallback<Any?>) {
        UserApiHelper.deleteBlock2(userIdEcpt, objectSimpleHttpCallback)
    }

}
