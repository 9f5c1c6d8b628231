/*
 * This screen hosts a ReceptionistHomeFragment for the encrypted id passed in the userIdEcpt
 * extra. If initView finds the extra missing, it logs, toasts and finishes. Otherwise it binds the
 * layout and places the fragment into the container. onCreate and finish add slide-from-right and
 * slide-to-right transitions, and swipe-back is turned off.
 */
package cn.syvefen.android.component.home.anthorworld

import android.os.Bundle
import androidx.activity.viewModels
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.databinding.CUsrActivityReceptionistHomeBinding
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.widget.toast.ToastPresenter
import android.view.ViewGroup
import cn.cynevel.android.component.annotation.Router
import cn.cynevel.insight.log.core.SLogHolder

@StatusBar(show = false)
@Router(path = "/account/userHomepage/anotherUser")
class ReceptionistHomeActivity : BaseKotlinActivity() {
    companion object {
        const val TAG = "ReceptionistHomeActivity"
    }

    private val viewModel by viewModels<ReceptionistHomeActyViewModel>()

    lateinit var binding: CUsrActivityReceptionistHomeBinding
    lateinit var mHomeFragment: ReceptionistHomeFragment

    lateinit var ridEcpt: String
    override fun getLayoutId(): Int {
        return R.layout.c_usr_activity_receptionist_home
    }

    override fun initView() {
        // Assigned first so ridEcpt is initialized even when initView returns early.
        ridEcpt = ""
        val rIdecpt = intent?.getStringExtra("userIdEcpt")
        if (rIdecpt == null) {
            SLogHolder.logger.e(TAG, "oncreate return becase ridecpt is null!")
            ToastPresenter.showString("服务异常，请稍后再试！")
            finish()
            return
        } else {
            ridEcpt = rIdecpt
        }
        // Binds to the first child of the content frame instead of inflating, so the layout must
        // already be set as the content view.
        binding = CUsrActivityReceptionistHomeBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        mHomeFragment = ReceptionistHomeFragment.newInstance(ridEcpt)
        // commitNow applies the replacement synchronously, so mHomeFragment is attached before
        // initView returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, mHomeFragment)
            .commitNow()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_from_right,R.anim.anim_no)
        setSwipeBackEnable(false)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0,R.anim.slide_out_to_right)
    }

}
