/*
 * Hosts a user home page that must be opened with a userIdEcpt extra. It slides in from the right
 * on open and out to the right on finish, with swipe-back turned off. Without the extra, initView
 * logs, shows an error toast and finishes before binding is set.
 */
package cn.syvefen.android.component.home.ixderia.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.databinding.CUsrActivityReceptionistHomeBinding
import cn.syvefen.android.component.home.ixderia.viewmodle.UserHomeActyViewModel
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.annotation.Router
import cn.cynevel.insight.log.core.SLog

@StatusBar(show = false)
@Router(path = "/account/userHomepage/gameUser")
class UserHomeActivity : BaseKotlinActivity() {
    /**
     * This is bound in initView to the first child of the content frame, which is the root of the
     * content view. It stays uninitialized when the extra is missing, so reading it in that case
     * throws.
     */
    lateinit var binding: CUsrActivityReceptionistHomeBinding

    lateinit var userIdEcpt: String
    private val viewModel: UserHomeActyViewModel by lazy { ViewModelProvider(this)[UserHomeActyViewModel::class.java] }

    companion object {
    }

    override fun getLayoutId(): Int {
        return R.layout.c_usr_activity_receptionist_home
    }

    override fun initView() {
        userIdEcpt = ""
        // When the extra is null, the run block logs, toasts, finishes and returns from initView,
        // which skips the binding step.
        userIdEcpt = intent?.getStringExtra("userIdEcpt") ?: run {
            SLog.e("UserHomeActivity", "oncreate return becase ridecpt is null!")
            ToastPresenter.showString("服务异常，请稍后再试！")
            finish()
            return
        }
        binding = CUsrActivityReceptionistHomeBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The entering animation is set right after super.onCreate. The matching exit animation is
        // set in finish, after super.finish.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_no)
        setSwipeBackEnable(false)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_to_right)
    }

}
