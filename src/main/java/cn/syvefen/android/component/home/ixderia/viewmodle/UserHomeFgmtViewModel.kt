/*
 * Loads the signed-in user's profile and coin balance into LiveData and runs a
 * confirm-before-logout dialog. Both loads publish with postValue, so their callbacks may arrive
 * on any thread. A failed profile load only shows a toast and keeps the last published value.
 * Logout runs only from the dialog's cancel action.
 */
package cn.syvefen.android.component.home.ixderia.viewmodle

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.profile.UserSession
import app.ixderia.IxdeRiaUserRequests
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.home.ixderia.api.bean.UserInfoBean
import cn.syvefen.android.middle.coin.CoinManager
import cn.syvefen.android.square.AccountApiHelper
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.IHttpCallback

class UserHomeFgmtViewModel(app: Application) : BaseViewModel(app) {

    private val userInfoLiveData = MutableLiveData<UserInfoBean?>()
    /**
     * Holds no value until the first loadCoinBalance result arrives.
     */
    private val balanceLiveData = MutableLiveData<Int>()

    /**
     * postValue lets the callback run on any thread; posts made in quick succession can merge, so
     * observers may see only the latest amount.
     */
    fun loadCoinBalance(){
        CoinManager.fetchBalance(object : CoinManager.CoinCallback{
            override fun balance(amount: Int) {
               balanceLiveData.postValue(amount)
            }
        })
    }

    fun getBalanceLiveData():MutableLiveData<Int>{
        return  balanceLiveData
    }

    fun getUserInfoLiveData():MutableLiveData<UserInfoBean?>{
        return  userInfoLiveData
    }

    /**
     * A null bean on success is still posted, which clears the profile for observers.
     */
    fun loadUserInfo(){
        IxdeRiaUserRequests.fetchUserInfo()
            .subscribe(object : HttpSubscriber<UserInfoBean?>(){
                override fun success(bean: UserInfoBean?) {
                    userInfoLiveData.postValue(bean)
                }

                override fun error(code: Int, msg: String?) {
                    ToastPresenter.showString(msg)
                }
            })
    }

    fun logout(){
        // The top activity is cast to FragmentActivity, so a different kind of activity on top
        // makes this throw ClassCastException.
        RingDialog.newInstance(RingDialog.AttributeConfig().apply {
            type = RingDialogType.P12
            content = "确定要退出登录吗？"
            title = "梦核乐园"
            confirmText = "再想想"
            // The cancel action, labelled by cancelText, sends the logout request, while the
            // confirm button has no listener here. On success the steps run in order: the login
            // service's launchNewTask, a toast, then UserSession.requireLogin.
            cancelListener = {
                AccountApiHelper.logout(object : IHttpCallback<Any?>{
                    override fun onError(code: Int, errorMessage: String?) {
                        ToastPresenter.showString("退出失败")
                    }

                    override fun onNext(t: Any?) {
                        SoulRouter.instance().service(ILoginService::class.java)?.launchNewTask()
                        ToastPresenter.showString("退出成功")
                        UserSession.requireLogin()
                    }

                })
            }
            cancelText = "退出登录"
        }).showDialog((AppListenerHelper.getTopActivity() as FragmentActivity).supportFragmentManager)

    }

}
