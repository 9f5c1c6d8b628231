/*
 * Implements the home service routed at /service/homeService: it starts the follow screen, builds
 * that screen's intent and refreshes the logged-in user. refreshUserInfo fetches the user from the
 * server and routes the outcome through onUserInfoResult or onUserInfoError. A non-null user is
 * stored in UserSession and reported as true; every other outcome reports false.
 */
package cn.syvefen.android.component.home.service

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.context.AppHolder
import app.profile.UserSession
import app.user.api.UserApiHelper
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.service.home.HomeService
import cn.syvefen.android.component.home.HomeApp
import cn.syvefen.android.component.home.user.FollowActivity
import cn.syvefen.android.net.HttpResult
import cn.cynevel.android.component.annotation.Router
import com.walid.rxretrofit.obserable.RxSchedulers

@Router(path = "/service/homeService")
class HomeServiceImpl : HomeService {
    /**
     * The no-argument init starts HomeApp with the application, while the Context overload does
     * nothing.
     */
    override fun init() {
        HomeApp.INSTANCE.init(AppHolder.getApplication())
    }

    override fun init(context: Context?) {

    }

    override fun jumpToFollowActivity(context: Activity, bundle: Bundle?) {
        val intent = Intent(context, FollowActivity::class.java)
        // A null bundle starts the activity without extras.
        bundle?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }

    override fun removeToolBar(fragment: Fragment) {
    }

    /**
     * Returns a plain intent with no extras or flags, and the caller is responsible for starting
     * it.
     */
    override fun getUserFollowIntent(context: Context): Intent {
        return Intent(context, FollowActivity::class.java)
    }


    @SuppressLint("CheckResult")
    override fun refreshUserInfo(onResult: (Boolean) -> Unit) {
        // With no current user id, the method returns without calling onResult, so the caller gets
        // no answer in that case.
        val idEcpt = UserSession.getCurrentUserIdEcpt()
        if (idEcpt == null || idEcpt.isEmpty()) {
            return
        }
        // The stream is composed with RxSchedulers.observableToMain() before subscribing, and the
        // returned disposable is not kept.
        UserApiHelper.fetchLoginUser()
            .compose(RxSchedulers.observableToMain())
            .subscribe({ result ->
                onUserInfoResult(onResult, result)
            }, { e ->
                onUserInfoError(onResult, e)
            })
    }

    private fun onUserInfoResult(onResult: (Boolean) -> Unit, result: HttpResult<*>) {
        // The payload is cast to Mine?. A null payload reports false and leaves the session
        // untouched.
        val mine = result.data as Mine?
        if (mine == null) {
            onResult(false)
        } else {
            UserSession.updateUser(mine)
            onResult(true)
        }
    }

    private fun onUserInfoError(onResult: (Boolean) -> Unit, e: Throwable) {
        // Every error reports false, whatever its kind, and the throwable is not logged.
        onResult(false)
    }
}
