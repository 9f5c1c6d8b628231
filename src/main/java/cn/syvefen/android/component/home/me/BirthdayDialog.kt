/*
 * Asks for a yes/no choice through the two buttons bound in initView. Each choice is sent with
 * updateUserPrivate, as value 1 or 0 under the same first argument. Only after a successful reply
 * does the dialog tell its owner through callback and close. If callback was never set, the server
 * is still updated and the dialog still dismisses.
 */
package cn.syvefen.android.component.home.me

import android.view.View
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.ixderia.api.IIxdeRiaUserApi
import cn.syvefen.android.net.HttpResult
import app.http.ApiClient2
import app.http.ResponseCallback

open class BirthdayDialog : BaseKotlinDialogFragment(){
    /**
     * Receives true for confirm and false for refuse, once per successful reply, just before
     * dismiss.
     */
    var callback: ((Boolean) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.c_usr_dialog_birthday;
    }


    override fun initView() {
        val tvConfirm = mRootView.findViewById<View>(R.id.tv_confirm_use_birthday_hat)
        val tvRefuse = mRootView.findViewById<View>(R.id.tv_refuse_use_birthday_hat)

        tvConfirm.setOnClickListener { view: View -> onConfirmClick(this, view) }
        tvRefuse.setOnClickListener { view: View -> onRefuseClick(this, view) }

    }


    companion object {
        /**
         * The handlers live in the companion and take the dialog as a parameter, so each response
         * object holds that dialog until its request completes.
         */
        private fun onConfirmClick(dialog: BirthdayDialog, view: View){
            ApiClient2.subscribe(ApiClient2.create(IIxdeRiaUserApi::class.java).updateUserPrivate("17",1),
                object : ResponseCallback<HttpResult<Boolean?>?>() {
                    override fun onNext(data: HttpResult<Boolean?>?) {
                        // Any reply without code 10001, including null, leaves the dialog open
                        // with no callback, so the user can tap again; each tap sends another
                        // request.
                        if (data != null && data.code == 10001) {
                            dialog.callback?.let {
                                it(true);
                            }
                            dialog.dismiss();
                        }
                    }
                })
        }

        private fun onRefuseClick(dialog: BirthdayDialog, view: View){
            // Same as onConfirmClick except for the value 0 and the false passed to callback.
            ApiClient2.subscribe(ApiClient2.create(IIxdeRiaUserApi::class.java).updateUserPrivate("17",0),
                object : ResponseCallback<HttpResult<Boolean?>?>() {
                    override fun onNext(data: HttpResult<Boolean?>?) {
                        if (data != null && data.code == 10001) {
                            dialog.callback?.let {
                                it(false);
                            }
                            dialog.dismiss();
                        }
                    }
                })
        }
    }
}
