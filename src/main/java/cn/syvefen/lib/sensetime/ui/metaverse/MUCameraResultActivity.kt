/*
 * Shows a generated avatar with a randomly chosen bs animation, then lets the user use it or
 * reshoot. initView reads the intent through MUCameraResultViewModel, observes its resultLiveData
 * and starts loadResult. When the result arrives, it goes to the AvatarBsRenderer, or the page
 * closes if a part is missing. "Use" passes avatarData to one of two bundle view models depending
 * on scene. A later DoAvatarFinish event either closes the page or opens MUPreviewActivity.
 * onCreate and onDestroy keep a MetaState page counter, so the music float is hidden while these
 * pages are open and shown again when the last one closes.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.nawa.ui.MetaHumanBundleViewModel
import cn.quarolor.android.nawa.ui.NawaAvatarBundleViewModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.square.compoentservice.OriMusicService
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.databinding.LCmMetaUniverseCameraResultActivityBinding
import cn.syvefen.lib.sensetime.ui.view.AvatarBsRenderer
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import app.meta.MetaState
import com.soulface.pta.entity.AvatarPTA
import org.greenrobot.eventbus.Subscribe
import app.util2.DisplayUtils

@RegisterEventBus
@StatusBar(show = false)
@Router(path = "/avatar/result")
class MUCameraResultActivity : BaseKotlinActivity(), IPageParams {
    /**
     * Bound in initView; touching it earlier throws because it is lateinit.
     */
    private lateinit var viewBinding: LCmMetaUniverseCameraResultActivityBinding
    private var viewModel: MUCameraResultViewModel? = null
    private var avatarRenderer: AvatarBsRenderer? = null
    private  var  nawaViewModel: NawaAvatarBundleViewModel? = null
    private var metaHumanViewModel: MetaHumanBundleViewModel? = null
    /**
     * Read from the "scene" extra; "1", "2" and "3" change both the use action and how
     * DoAvatarFinish is handled.
     */
    private var scene :String?=null//场景

    /**
     * Either half being null closes the page; for example an empty bsAnimation list in the view
     * model yields a null path, so the activity finishes instead of rendering.
     */
    private fun onResultReceived(result: Pair<AvatarPTA?, String?>?) {
        val avatar = result?.first
        val bsAnimation = result?.second
        if (null == avatar || null == bsAnimation) {
            finish()
            return
        }
        avatarRenderer?.setAvatarAndBs(avatar, bsAnimation)
    }
    override fun getLayoutId() = R.layout.l_cm_meta_universe_camera_result_activity
    /**
     * EventBus delivers DoAvatarFinish here once the chosen bundle view model has finished with
     * the avatar.
     */
    @Subscribe
    fun handleEvent(eventBean: DoAvatarFinish?) {
        // For scenes 1–3 the page only closes and opens no preview, even when eventBean is null.
        if(scene =="1" || scene =="2" || scene =="3"){
                finish()
            return
        }

        if (eventBean != null) {
            val avatarId= eventBean.avatarId
            val intent = Intent(this, MUPreviewActivity::class.java)
            // Stored as a Long, so the receiver must read "avatarId" as a Long.
            intent.putExtra("avatarId", avatarId.toLong())
            // 在新任务中启动，若目标页面已在栈中则清除其上方的页面
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            // With a null event outside scenes 1–3 nothing happens and this page stays open.
            finish()
        }
    }
    override fun initView() {
        // Binds to the view already inflated from getLayoutId rather than inflating a second copy.
        viewBinding = LCmMetaUniverseCameraResultActivityBinding.bind(findViewById(R.id.flContentView))
        scene = intent.getStringExtra("scene")

        viewModel = ViewModelProvider(this)[MUCameraResultViewModel::class.java]
        // Must run before loadResult, because the emitted avatar is the value readIntent stored.
        viewModel?.readIntent(intent)
        // 顶部栏的上边距设为状态栏高度
        val params = viewBinding.cnbTitle.layoutParams as FrameLayout.LayoutParams?
        if (params != null) {
            params.topMargin = DisplayUtils.loadStatusBarHeight()
            viewBinding.cnbTitle.layoutParams = params
        }
        viewBinding.cnbTitle.getBackView().setOnClickListener { onBackClick(it) }
        viewBinding.ivBg.loadUrl("https://img.avatar-cdn.example/app-source-prod/app-1/19/img_nawa_aihome_bg%403x.png")
        metaHumanViewModel = ViewModelProvider(this)[MetaHumanBundleViewModel::class.java]
        // Set right after creation, so it is in place before any launchCustomAvatar call from
        // onUseClick.
        metaHumanViewModel?.metaSource = 2
        nawaViewModel = ViewModelProvider(this)[NawaAvatarBundleViewModel::class.java]
        viewBinding.tvUse.setOnClickListener { onUseClick(it) }
        viewBinding.tvReshoot.setOnClickListener { onReshootClick(it) }
        viewBinding.glvAvatar.isOpaque = false
        // Created before the observer is attached, so onResultReceived finds a renderer.
        avatarRenderer = AvatarBsRenderer(viewBinding.glvAvatar)
        // Observing before loadResult means the emitted pair reaches onResultReceived on the main
        // thread.
        viewModel?.resultLiveData?.observe(this) { onResultReceived(it) }
        viewModel?.loadResult()
    }
/**
 * avatarData may be null if the intent lacked it; it is passed on unchanged.
 */
private  fun onUseClick(view:View){
    if(scene =="1" || scene =="2" || scene =="3"){
        metaHumanViewModel?.launchCustomAvatar(this, viewModel?.avatarData)
    }else{
        nawaViewModel?.prepareAndSaveAvatar(this,viewModel?.avatarData)
    }
    // Logged after either branch, whichever view model handled the click.
    RingAnalyticsV2.getInstance().onEvent("clk", "Avatar_Ai_face_success_click_use",linkedMapOf<String, Any>())

}
    private  fun onReshootClick(view:View){
        RingAnalyticsV2.getInstance().onEvent("clk", "Avatar_Ai_face_success_click_reshoot",linkedMapOf<String, Any>())
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 记录打开的页面数
        MetaState.setCachedFlag(MetaState.getCachedFlag() + 1)
        val service = SoulRouter.instance().service(OriMusicService::class.java)
        // Music is paused and hidden only if the float is currently shown.
        if (service != null && service.isShow){
            service.pause()
            service.hideWithStatus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 所有页面关闭后恢复音乐浮窗
        MetaState.setCachedFlag(MetaState.getCachedFlag() - 1)
        // With two such pages open the counter goes 2 → 1 on the first close, so the float returns
        // only after the last page closes.
        if (MetaState.getCachedFlag() == 0) {
            val service =SoulRouter.instance().service(OriMusicService::class.java)
            if (service != null && !service.isShow){
                service.showWithStatus()
            }
        }
    }
    override fun onPause() {
        super.onPause()
        // The renderer's scene follows the activity lifecycle: paused here, resumed in onResume.
        avatarRenderer?.pauseScene()
    }

    override fun onResume() {
        super.onResume()
        avatarRenderer?.resumeScene()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun params(): Map<String, Any> {
        // This page sends no extra analytics parameters.
        return mutableMapOf()
    }

    override fun id(): String {
        // Page id reported through IPageParams for analytics.
        return "Avatar_Ai_face_success_show"
    }
    companion object {

    }
}
