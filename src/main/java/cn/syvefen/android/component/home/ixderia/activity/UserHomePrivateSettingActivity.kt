/*
 * Loads and edits one privacy setting, id "6", shown as a switch, and links to the block list
 * screen. loadPrivacy sets the switch from the server value when the screen opens. A tap flips the
 * switch at once, and savePrivacy sends the new state. Its callbacks then confirm or undo the
 * flip. When the switch is turned off, the close message toast appears right away, before the
 * server replies.
 */
package cn.syvefen.android.component.home.ixderia.activity

import android.view.ViewGroup
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.databinding.CSgFgmtUserPrivateSettingBinding
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.walid.rxretrofit.interfaces.IHttpCallback
import app.ixderia.IxdeRiaUserRequests
import density.DensityUtils
import app.image2.loadImage
@StatusBar(show = false)
@Router(path = "/user/privateSettingActivity")
class UserHomePrivateSettingActivity : BaseKotlinActivity() {
    private lateinit var mBinding: CSgFgmtUserPrivateSettingBinding

    override fun getLayoutId(): Int =
        R.layout.c_sg_fgmt_user_private_setting

    override fun initView() {
        // Binds to the first child of the content frame, which must be the root of the layout
        // returned by getLayoutId.
        mBinding = CSgFgmtUserPrivateSettingBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

        mBinding.bg.loadImage("https://img.cdn.example/app-source-prod/app-26/149/bg_normal.png")
        (mBinding.backTv.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.topMargin = DensityUtils.getStatusBarHeight() + DpUtils.dpToPx(7f)
            mBinding.backTv.layoutParams = it
        }

        loadPrivacy("6")

        mBinding.switchTv.setOnClickListener {
            // The switch flips before the request. A Boolean reply then overwrites it, while a
            // null reply or an error puts back the previous value, the error also showing a toast.
            mBinding.switchTv.isSelected = !mBinding.switchTv.isSelected
            savePrivacy("6", if (mBinding.switchTv.isSelected) 1 else 0)
            if (!mBinding.switchTv.isSelected)
                ToastPresenter.showStringRes(R.string.c_sg_user_push_service_close_string)
        }

        mBinding.blackListItem.setOnClickListener {
            // Opens UserHomeBlockListActivity by its router path.
            SoulRouter.instance().build("/user/blockListActivity").navigate()
        }

        mBinding.backTv.setOnClickListener {
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    private fun loadPrivacy(id: String) {
        IxdeRiaUserRequests.fetchUserPrivate(id, object : IHttpCallback<Int?> {
            override fun onError(code: Int, errorMessage: String?) {
                ToastPresenter.showString(errorMessage)
            }

            override fun onNext(t: Int?) {
                // Only a reply of exactly 1 selects the switch; null, 0 or any other value leaves
                // it off. An error leaves the switch as it was and shows the message.
                mBinding.switchTv.isSelected = t != null && t == 1
            }
        })
    }


    private fun savePrivacy(id: String, state: Int) {
        IxdeRiaUserRequests.updatePrivacy(id, state, object : IHttpCallback<Boolean?> {
            override fun onError(code: Int, errorMessage: String?) {
                // state != 1 is the value the switch had before the tap. For example, sending 1
                // means it was off, so it goes back to false.
                mBinding.switchTv.isSelected = state != 1
                ToastPresenter.showString(errorMessage)
            }

            override fun onNext(t: Boolean?) {
                t?.let {
                    // The server's Boolean is used even if it differs from the state that was
                    // sent.
                    mBinding.switchTv.isSelected = it
                } ?: run { mBinding.switchTv.isSelected = state != 1 }
            }
        })
    }
}
