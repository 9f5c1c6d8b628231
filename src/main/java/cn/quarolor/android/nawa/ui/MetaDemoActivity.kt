/*
 * A demo screen whose buttons switch the plaza guide block between its start and retry states and
 * open related meta screens: the prefab route, the plaza and guest demo activities, and two
 * Flutter pages. The guide block is created in initView, bound to its view and added as a
 * lifecycle observer, so it follows this activity's lifecycle. Two EventBus handlers close the
 * screen, one for DoAvatarFinish and one for RefreshMetaPlazaEvent.
 */
package cn.quarolor.android.nawa.ui

import android.content.Intent

import cn.quarolor.android.nawa.ui.event.RefreshMetaPlazaEvent
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.databinding.LCmMetaDemoActivityBinding
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router

import java.io.File

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Router(path = "/meta/demo")
@StatusBar(show = false, dark = false)
@RegisterEventBus
class MetaDemoActivity : BaseKotlinActivity() {
    /**
     * Assigned in initView, so nothing may touch it before initView has run.
     */
    private lateinit var metaPlazaGuideBlock: MetaPlazaGuideBlock

    /**
     * The event parameter is nullable and never read, so any DoAvatarFinish closes the screen. No
     * thread mode is given, so EventBus delivers it on the posting thread.
     */
    @Subscribe
    fun handleEvent(finish: DoAvatarFinish?) {
        finish()
    }

    override fun getLayoutId(): Int = R.layout.l_cm_meta_demo_activity

    override fun initView() {
        // The binding covers only the llContent subtree, which is why the guide view is looked up
        // separately on the activity.
        val viewBinding = LCmMetaDemoActivityBinding.bind(findViewById(R.id.llContent))
        metaPlazaGuideBlock = MetaPlazaGuideBlock(this)
        metaPlazaGuideBlock.bindView(findViewById(R.id.metaPlazaGuideView))
        // The block is bound before it is registered, because addObserver immediately replays the
        // lifecycle events the activity has already reached.
        lifecycle.addObserver(metaPlazaGuideBlock)
        viewBinding.btnShowStart.setOnClickListener {
            metaPlazaGuideBlock.showStartState()
        }
        viewBinding.btnShowRetry.setOnClickListener {
            metaPlazaGuideBlock.showRetryState()
        }

        viewBinding.btnPrefab.setOnClickListener { openMetaPrefab() }

        viewBinding.btnPlazaDemo.setOnClickListener {
            startActivity(Intent(this, MetaPlazaDemoActivity::class.java))
        }
        viewBinding.btnGuestDemo.setOnClickListener {
            startActivity(Intent(this, MetaPlazaGuestDemoActivity::class.java))
        }
        viewBinding.btnFlutterLoading.setOnClickListener { openFlutterLoading() }
        viewBinding.btnFlutterHome.setOnClickListener { openFlutterHome() }
    }

    /**
     * flutter loading
     */
    private fun openFlutterLoading() {
        // The preset video path is passed as "resPath" only when the file exists. Otherwise params
        // is null and the Flutter page opens without it.
        val activePresetVideoPath = NawaCacheManager.getActivePresetVideoPath()
        val file = File(activePresetVideoPath)
        val params = if (file.exists()) {
            HashMap<String, String>().apply { put("resPath", activePresetVideoPath) }
        } else {
            null
        }
        SAFlutterKit.openFlutterPage("page_soul_meta_startprocess_loading", params)
    }

    /**
     * flutter home
     */
    private fun openFlutterHome() {
        SAFlutterKit.openFlutterPage("page_soul_meta_home_page", null)
    }

    private fun openMetaPrefab() {
        SoulRouter.instance().build("/meta/prefab").navigate()
    }

    /**
     * Runs on the main thread, unlike the DoAvatarFinish handler above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(refreshEvent: RefreshMetaPlazaEvent) {
        finish()
    }
}
