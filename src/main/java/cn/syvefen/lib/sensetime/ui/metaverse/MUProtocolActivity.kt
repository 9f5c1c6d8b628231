/*
 * Shows the consent screen registered at /avatar/protocol. It has an agreement checkbox, an
 * agreement line that toggles a longer protocol description, a scan button and a select-avatar
 * button. initView binds views from the flRoot layout, reads the "scene" extra, and wires the
 * listeners. Scanning requires the checkbox to be selected and records that the description need
 * not be expanded next time. onCreate and onDestroy share a counter in MetaState that pauses and
 * hides the music overlay while any of these screens exists. A DoAvatarFinish event or a back
 * press closes the screen, with scene "3" opening a Flutter page first.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.square.compoentservice.OriMusicService
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.databinding.LCmMetaUniverseProtocolActivityBinding
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import app.meta.MetaState
import app.meta.NightModeSpan
import org.greenrobot.eventbus.Subscribe
import app.util2.DisplayUtils

@Router(path = "/avatar/protocol")
@StatusBar(show = false)
@RegisterEventBus
class MUProtocolActivity : BaseKotlinActivity(), IPageParams {

    /**
     * Assigned in initView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: LCmMetaUniverseProtocolActivityBinding
    /**
     * Taken from the "scene" extra and forwarded to the scan and select routes; the value "3"
     * changes what onBackPressed does.
     */
    private var sceneName: String? = null

    private fun onBackClick(view: View?) {
        onBackPressed()
    }

    private fun onCheckboxClick(view: View?) {
        // The selected state is what onStartScanClick reads as acceptance of the agreement.
        binding.ivAgreement.setSelected(!binding.ivAgreement.isSelected())
    }

    private fun onToggleProtocolText(view: View?) {
        // Collapses the description if it is visible and expands it otherwise.
        val visible = binding.tvProtocolDesc.visibility == View.VISIBLE
        updateProtocolText(!visible)
    }

    private fun onStartScanClick(view: View?) {
        // The click is logged on every tap, even when the checkbox is unselected and scanning is
        // refused.
        val map: MutableMap<String, Any> = java.util.LinkedHashMap()
                RingAnalyticsV2.getInstance().onEvent(
                    "clk",
                    "Avatar_Ai_click",
                    map
                )
        // When unselected, only a toast is shown; the stored flag is not cleared and no navigation
        // happens.
        if (!binding.ivAgreement.isSelected()) {
            ToastPresenter.showStringRes(R.string.l_cm_mu_protocol_toast)
            return
        }
        // 记录以后不展示
        SKV.single().putBoolean("key_first_protocol", false)
        SoulRouter.instance().build("/avatar/scan").withString("scene", sceneName).navigate()
    }

    private fun onSelectAvatarClick(view: View?) {
        val map: MutableMap<String, Any> = java.util.LinkedHashMap()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "Avatar_select_click",
            map
        )
        SoulRouter.instance().build("/avatar/select").withString("scene", sceneName).withString("from", "Ai").navigate()
    }

    private fun finishLater() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Incremented once per instance and decremented in onDestroy; for example, opening A (1)
        // then B (2) and destroying B (1) leaves the overlay hidden until A is destroyed (0).
        MetaState.setCachedFlag(MetaState.getCachedFlag() + 1)
        val omapService: OriMusicService? = SoulRouter.instance()?.service(OriMusicService::class.java)
        // The overlay is paused and hidden only if it is currently showing.
        if (omapService != null && omapService.isShow()) {
            omapService.pause()
            omapService.hideWithStatus()
        }
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        MetaState.setCachedFlag(MetaState.getCachedFlag() - 1)
        // Restores visibility only when the last instance goes away and the overlay is not already
        // shown; it calls showWithStatus and nothing else.
        if (MetaState.getCachedFlag() == 0) {
            val omapService: OriMusicService? = SoulRouter.instance()?.service(OriMusicService::class.java)
            if (omapService != null) {
                if (!omapService.isShow()) {
                    omapService.showWithStatus()
                }
            }
        }
    }

    @Subscribe
    fun handleEvent(event: DoAvatarFinish?) {
        finish()
    }

    /**
     * Styles the description by text search. The link colour and PrivacySpan cover the first match
     * of the link text. Bold is applied to the first and last match of the image text and to the
     * last match of the info, camera and fourth texts. If the image text occurs once, both of its
     * bold spans cover the same range.
     */
    private fun updateProtocolText(show: Boolean) {
        if (show) {
            val fullText = getString(R.string.l_cm_mu_protocol_desc)
            val linkText = getString(R.string.l_cm_mu_protocol_desc_link)
            val start = fullText.indexOf(linkText)
            val end = start + linkText.length
            val span = SpannableStringBuilder(fullText)
            span.setSpan(ForegroundColorSpan(2479312), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            span.setSpan(PrivacySpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val imageText = getString(R.string.l_cm_mu_protocol_image_bold)
            val imageStart = fullText.indexOf(imageText)
            val imageEnd = imageStart + imageText.length
            span.setSpan(StyleSpan(Typeface.BOLD), imageStart, imageEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val imageStart1 = fullText.lastIndexOf(imageText)
            val imageEnd1 = imageStart1 + imageText.length
            span.setSpan(StyleSpan(Typeface.BOLD), imageStart1, imageEnd1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val infoText = getString(R.string.l_cm_mu_protocol_info_bold)
            val infoStart = fullText.lastIndexOf(infoText)
            val infoEnd = infoStart + infoText.length
            span.setSpan(StyleSpan(Typeface.BOLD), infoStart, infoEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val cameraText = getString(R.string.l_cm_mu_protocol_camera_bold)
            val cameraStart = fullText.lastIndexOf(cameraText)
            val cameraEnd = cameraStart + cameraText.length
            span.setSpan(StyleSpan(Typeface.BOLD), cameraStart, cameraEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val authText = getString(R.string.l_cm_mu_protocol_4th_bold)
            val authStart = fullText.lastIndexOf(authText)
            val authEnd = authStart + authText.length
            span.setSpan(StyleSpan(Typeface.BOLD), authStart, authEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod makes PrivacySpan receive taps, and the transparent highlight
            // suppresses the tap background.
            binding.tvProtocolDesc.movementMethod = LinkMovementMethod.getInstance()
            binding.tvProtocolDesc.highlightColor = ContextCompat.getColor(this, android.R.color.transparent)
            binding.tvProtocolDesc.text = span
            binding.tvProtocolDesc.visibility = View.VISIBLE
        } else {
            binding.tvProtocolDesc.visibility = View.GONE
        }
    }

    class PrivacySpan : NightModeSpan() {
        override fun onClick(widget: View) {
            SoulRouter.instance().build("https://app.example/webview/#/privacy").navigate()
        }
    }

    /**
     * onClick does nothing, so tapping the agreement link opens nothing through this span.
     */
    class AgreementSpan : NightModeSpan() {
        override fun onClick(widget: View) {
        }
    }

    override fun onBackPressed() {
        // For scene "3", the Flutter home page is opened first and finish is deferred 200 ms
        // through finishLater, instead of the default back handling.
        if ("3" == sceneName) {
            SAFlutterKit.openFlutterPage(
                "page_soul_meta_home_page",
                null
            )
            LightExecutor.runOnMainDelayed(
                200L,
                Runnable { this.finishLater() }
            )
        } else {
            super.onBackPressed()
        }
    }

    /**
     * No extra page parameters are reported for analytics.
     */
    override fun params(): MutableMap<String, Any> {
        return mutableMapOf()
    }

    override fun getLayoutId(): Int {
        return R.layout.l_cm_meta_universe_protocol_activity
    }

    override fun initView() {
        binding = LCmMetaUniverseProtocolActivityBinding.bind(findViewById(R.id.flRoot))

        sceneName = intent.getStringExtra("scene")

        val params = binding.cnbTitle.layoutParams
        // Moves the title bar down by the status bar height; the cast assumes a FrameLayout parent
        // and would throw ClassCastException for any other type.
        if (params != null) {
            val p = params as FrameLayout.LayoutParams
            p.topMargin = DisplayUtils.loadStatusBarHeight()
            binding.cnbTitle.layoutParams = p
        }

        binding.cnbTitle.getBackView().setOnClickListener { view -> onBackClick(view) }

        // 加载背景图
        binding.mivBg.loadUrl("https://img.example/app-source-prod/app-1/19/img_nawa_aihome_bg%403x.png")

        // 默认选中
        binding.ivAgreement.setSelected(true)
        binding.ivAgreement.setOnClickListener { view -> onCheckboxClick(view) }

        val agreementFullText = getString(R.string.l_cm_mu_protocol_agreement)
        val agreementLinkText = getString(R.string.l_cm_mu_protocol_agreement_link)
        val linkStart = agreementFullText.indexOf(agreementLinkText)
        val linkEnd = linkStart + agreementLinkText.length
        val agreementSpan = SpannableStringBuilder(agreementFullText)
        agreementSpan.setSpan(ForegroundColorSpan(2479312), linkStart, linkEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // tvAgreement gets no movement method here, so a tap anywhere on it, the link included,
        // reaches the click listener set below and toggles the description.
        agreementSpan.setSpan(AgreementSpan(), linkStart, linkEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvAgreement.text = agreementSpan
        binding.tvAgreement.setOnClickListener { view -> onToggleProtocolText(view) }

        // 开始扫描
        binding.llAiCamera.setOnClickListener { view -> onStartScanClick(view) }

        // 选择形象
        binding.tvSelect.setOnClickListener { view -> onSelectAvatarClick(view) }

        // The default true expands the description on a first visit; once a scan has started with
        // the box selected, later visits open collapsed.
        val firstProtocol = SKV.single().getBoolean("key_first_protocol", true)
        updateProtocolText(firstProtocol)
    }

    /**
     * This is the page id used by onPageStart in onResume to identify the screen.
     */
    override fun id(): String {
        return "Avatar_Ai_show"
    }

    companion object
}
