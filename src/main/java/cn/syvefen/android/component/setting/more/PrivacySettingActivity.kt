package cn.syvefen.android.component.setting.more

import android.view.View
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.setting.R
import cn.syvefen.android.component.setting.contacts.ContactActivity
import cn.syvefen.android.component.setting.dialog.WatchListSettingDialog

/**
 * The privacy settings (the own user page's hide-record tip and the follow lists' settings link open it): the
 * blacklist, the contacts white list and who sees the watch list.
 */
@Router(path = "/setting/privacySetting")
class PrivacySettingActivity : BaseKotlinActivity() {

    override fun getLayoutId(): Int = R.layout.c_st_act_privacy_setting

    override fun initView() {
        findViewById<View>(R.id.privacy_back).setOnClickListener { finish() }
        findViewById<View>(R.id.privacy_blacklist).setOnClickListener {
            SoulRouter.instance().build("/setting/SettingBlacklistActivity").navigate(this)
        }
        findViewById<View>(R.id.privacy_white_list).setOnClickListener { ContactActivity.start(this, 0) }
        findViewById<View>(R.id.privacy_watch_list).setOnClickListener { WatchListSettingDialog.showWatchListSetting(this) }
    }
}
