/*
 * Full-screen loading page for the avatar feature. It plays a raw video and shows a percentage
 * taken from MULoadingResViewModel's progress LiveData, then routes onward when loading completes.
 * initView binds the views and attaches the observers before it starts loading. A false completion
 * shows a download button that restarts loading. On success the completion observer picks the next
 * page from the scene extra, a saved avatar id and MetaState, then finishes. The lifecycle
 * callbacks pause, resume and release the player, onDestroy cancels the ViewModel's load, and
 * params() and id() feed page analytics.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaUniverseLoadingActivityBinding
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.quarolor.component.componentlib.service.user.cons.Gender
import app.meta.MetaState
import app.profile.UserSession
import app.util2.DisplayUtils

@StatusBar(show = false)
@Router(path = "/avatar/loading")
class MULoadingActivity : BaseKotlinActivity(), IPageParams {

    private lateinit var viewBinding: LCmMetaUniverseLoadingActivityBinding
    private var viewModel: MULoadingResViewModel? = null
    /**
     * Highest percentage shown so far; any update that does not exceed it is dropped, so the bar
     * never moves back.
     */
    private var progress = 0

    /**
     * Value of the "scene" intent extra, which is passed on to the next page; a value of "3"
     * always leads to the protocol page.
     */
    private var scene: String? = null

    override fun getLayoutId(): Int {
        return R.layout.l_cm_meta_universe_loading_activity
    }

    override fun id(): String {
        // The analytics page id depends on whether MetaState reports support.
        if (MetaState.isSupported()) {
            return "Avatar_Ai_loading"
        }
        return "3Davatar_loading";
    }

    override fun initView() {
        viewBinding =
            LCmMetaUniverseLoadingActivityBinding.bind(findViewById(R.id.flContentView))
        // Leaves at once on a mask chat conflict. viewBinding is already assigned, so lifecycle
        // callbacks that touch the player still find it initialized, while viewModel stays null,
        // hence its ?. calls.
        if (VoiceRtcEngine.getInstance().checkMaskChatConflict()) {
            finish()
            return
        }
        scene = intent.getStringExtra("scene")
        (viewBinding.titleBar.layoutParams as FrameLayout.LayoutParams?)?.let {
            it.topMargin = DisplayUtils.loadStatusBarHeight()
            viewBinding.titleBar.layoutParams = it
        }
        viewBinding.titleBar.getBackView().setOnClickListener { onBackPressed() }

        viewBinding.percent.typeface = Typeface.createFromAsset(assets, "font/Helvetica-BoldOblique.ttf")
        viewBinding.player.setAssetFileDescriptor(resources.openRawResourceFd(R.raw.meta_universe_loading))

        viewModel = ViewModelProvider(this).get(MULoadingResViewModel::class.java)
        viewModel?.getProgressLiveData()?.observe(this) {
            // Example: once 40 is shown, a later total of 35 is ignored and 52 is shown; values
            // above 100 are also ignored.
            if (progress < it && it <= 100) {
                viewBinding.progressBar.setProgress(it)
                viewBinding.percent.text = "$it%"
                progress = it
            }
        }
        // Retry path shown after a failure. It restores the progress UI and runs startLoading
        // again; progress is not reset, so the bar resumes from its highest value.
        viewBinding.download.setOnClickListener {
            viewBinding.download.visibility = View.GONE
            viewBinding.progressBar.visibility = View.VISIBLE
            viewBinding.percent.visibility = View.VISIBLE
            viewBinding.loadingDesc.text = getString(R.string.l_cm_mate_loading_tip)
            viewModel?.startLoading()
        }
        viewModel?.completeLiveData?.observe(this) {
            if (it == true) {
                viewBinding.progressBar.visibility = View.VISIBLE
                viewBinding.percent.visibility = View.VISIBLE
                viewBinding.download.visibility = View.GONE
                viewBinding.loadingDesc.text = getString(R.string.l_cm_mate_loading_tip)
                SKV.single().decodeLong("keyLastSelectId")
                // Routing order: scene "3" goes to the protocol page. Otherwise a saved avatar id
                // of 0 or more opens its preview. Otherwise MetaState support chooses between the
                // protocol page and the select page.
                if (scene == "3") {
                    SoulRouter.instance().build("/avatar/protocol")
                        .withString("scene", scene)
                        .navigate()
                } else {
                    val lastSelectId = SKV.single().getLong(
                        "keyLastSelectAvatarId",
                        -1
                    )
                    if (lastSelectId >= 0) {
                        SoulRouter.instance().build("/avatar/preview")
                            .withLong("avatarId", lastSelectId)
                            .navigate()
                    } else {
                        if (MetaState.isSupported()) {
                            SoulRouter.instance()
                                .build("/avatar/protocol")
                                .withString("scene", scene)
                                .navigate()
                        } else {
                            SoulRouter.instance().build("/avatar/select")
                                .withString("scene", scene)
                                .withString("from", "new")
                                .navigate()
                        }
                        // The first-entry flag is cleared only on the path where no saved avatar
                        // id was found.
                        MetaState.setFirstEnterMeta(false)
                    }
                }
                finish()
            } else if (it == false) {
                viewBinding.progressBar.visibility = View.GONE
                viewBinding.percent.visibility = View.GONE
                viewBinding.download.visibility = View.VISIBLE
                viewBinding.loadingDesc.text = getString(R.string.l_cm_mate_loading_error)
            }
        }
        // Loading starts only after both observers are attached.
        viewModel?.startLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MetaState.loadFirstEnterMeta()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinding.player.release()
        // cancelLoad also clears the loader listeners set in startLoading, so their callbacks stop
        // reaching the ViewModel.
        viewModel?.cancelLoad()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.player.pause()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.player.resume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun params(): MutableMap<String, Any> {
        val params = mutableMapOf<String, Any>()
        // Analytics params: sex comes from the current user's gender, and type is 1 on first entry
        // to the feature, else 2.
        params["sex"] = if (UserSession.getCurrentUser().gender == Gender.MALE) "boy" else "girl"
        params["type"] = if (MetaState.getFirstEnterMeta()) 1 else 2
        return params;
    }
}
