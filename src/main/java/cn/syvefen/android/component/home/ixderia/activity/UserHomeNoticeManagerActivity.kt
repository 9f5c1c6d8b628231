/*
 * Shows whether the app may post notifications and opens the system notification settings when
 * asked. The switch is read from NotificationManagerCompat in initView and again in each onResume,
 * so it reflects changes made in system settings when the user comes back. The back button and the
 * system back key both finish the screen and navigate to "/user/UserHomeFragment".
 */
package cn.syvefen.android.component.home.ixderia.activity

import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierUtils
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.databinding.CSgActivityUserNoticeManegerBinding
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import density.DensityUtils
import app.image2.loadImage
@StatusBar(show = false)
@Router(path = "/user/noticeManagerActivity")
class UserHomeNoticeManagerActivity : BaseKotlinActivity() {
    private lateinit var mBinding: CSgActivityUserNoticeManegerBinding

    override fun getLayoutId(): Int =
        R.layout.c_sg_activity_user_notice_maneger

    override fun initView() {
        // Binds to the first child of the content frame, which must be the root of the layout
        // returned by getLayoutId.
        mBinding = CSgActivityUserNoticeManegerBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

        mBinding.bg.loadImage("https://img.cdn.example/app-source-prod/app-26/149/bg_normal.png")

        (mBinding.backTv.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.topMargin = DensityUtils.getStatusBarHeight() + DpUtils.dpToPx(7f)
            mBinding.backTv.layoutParams = it
        }
        refreshNoticeSwitch()
        mBinding.setting.setOnClickListener {
            NotifierUtils.openNotificationSettings(this)
        }
        mBinding.backTv.setOnClickListener {
            onBack()
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default handling, onBack also finishes and routes to "/user/UserHomeFragment",
        // so system back leads to the same screen as the back button.
        onBack()
    }

    private fun refreshNoticeSwitch() {
        // Selected means notifications are enabled for this app; the switch is only displayed here
        // and never changed by a tap.
        mBinding.switchTv.isSelected = NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    override fun onResume() {
        super.onResume()
        refreshNoticeSwitch()
    }

    private fun onBack() {
        finish()
        SoulRouter.instance().build("/user/UserHomeFragment").navigate()
    }
}
