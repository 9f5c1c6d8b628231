/*
 * Settings screen with one switch that mutes audio on entering the recommend page. The switch
 * starts from the stored "switch_rec_enter_silence" value. A user click stores the new value, logs
 * it, subscribes to or stops remote audio to match, and sends a click analytics event.
 */
package cn.syvefen.cpnt_welnelor.ui

import android.content.Context
import android.content.Intent
import cn.melvono.lib.ring_view.SwitchView
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingActivity
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.media.rtc.RingRtcEngine
import cn.syvefen.cpnt_welnelor.databinding.CVpActivityRecommendSettingBinding
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.util.setOnClickSafeListener

class RecommendSettingActivity : BaseBindingActivity<CVpActivityRecommendSettingBinding>() {

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun initView() {
        var isMute = SKV.single().getBoolean("switch_rec_enter_silence", false)
        binding.switchView.setSwitch(isMute)
        binding.switchView.switchListener = object : SwitchView.SwitchListener {
            override fun switchChanged(isSwitch: Boolean, isByClick: Boolean) {

                // Changes reported with isByClick false are ignored, so they do not write prefs,
                // touch the RTC engine or report analytics.
                if (isByClick) {
                    SKV.single().putBoolean("switch_rec_enter_silence", isSwitch)
                    logInfo(
                        this,
                        "soulHouse",
                        "设置 进入推荐页静音 : $isSwitch ,操作订阅远端音频流"
                    )
                    // Muted means not subscribing: switching on passes false.
                    RingRtcEngine.getInstance().subscribeRemoteStream(!isSwitch)
                    if (isSwitch) {
                        // Turning mute on clears the cancel flag; turning it off leaves that flag
                        // as it is.
                        SKV.single().putBoolean("key_cancel_enter_silence", false)
                    }
                    val properties = mutableMapOf<String, Any>()
                    properties["mute_open"] = isSwitch
                    RingAnalyticsV2.getInstance().onEvent("clk", "mute_open", properties)
                }
            }
        }
        binding.imgBack.setOnClickSafeListener {
            finish()
        }
    }

    companion object Launcher {
        fun launch(context: Context?, intent: Intent) {
            // Does nothing when context is null; the caller builds the intent.
            context?.startActivity(intent)
        }
    }
}
