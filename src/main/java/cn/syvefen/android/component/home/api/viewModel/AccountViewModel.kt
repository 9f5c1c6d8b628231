/*
 * Logs a user out through the account service and reports the outcome through LiveData. logout2
 * looks up the stored token for the user's encrypted id and sends the logout request. It composes
 * the request with RxSchedulers.observableToMain so the callbacks can set LiveData.value, which
 * must be called on the main thread. Observers of resultLiveData receive a "true" or "false"
 * string paired with the same Mine that was passed in.
 */
package cn.syvefen.android.component.home.api.viewModel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.component.home.user.account.api.IAccountApi
import cn.syvefen.android.component.home.user.account.api.bean.CommonBean
import cn.syvefen.android.component.home.user.account.handler.TokenHandler
import cn.syvefen.android.lib.common.api.ApiConstants
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.obserable.RxSchedulers

class AccountViewModel : ViewModel() {
    /**
     * The first value is "true" when the logout counts as done and "false" otherwise. The second
     * echoes the input, so observers know which account the result is for.
     */
    val resultLiveData = MutableLiveData<Pair<String, Mine?>>()
    @SuppressLint("CheckResult")
    fun logout2(mine:Mine?){
        mine?.let {
            // A null mine, or a null or empty userIdEcpt, returns without any request, and
            // resultLiveData is not updated.
            if (it.userIdEcpt !=null && it.userIdEcpt.isNotEmpty()) {
                var token: String? = UserSession.getTokenForUser(it.userIdEcpt)
                var obs = ApiConstants.ACCOUNT.service(IAccountApi::class.java).logout(token)
                obs.compose(RxSchedulers.observableToMain())
                    .subscribe(object: HttpSubscriber<CommonBean>(){
                        override fun error(code: Int, msg: String?) {
                            // An invalid-token error is reported as "true", just like a success.
                            // Any other error code gives "false".
                            if (code == TokenHandler.tokenInvalidCode){
                                resultLiveData.value = Pair("true",mine)
                            }else{
                                resultLiveData.value = Pair("false",mine)
                            }
                        }

                        override fun success(bean: CommonBean?) {
                            resultLiveData.value = Pair("true",mine)
                        }

                    })
            }
        }
    }
}
