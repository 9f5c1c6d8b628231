/*
 * Shows a live front-camera preview with an avatar effect, a horizontal avatar list, and buttons
 * to edit, add or delete avatars and to open video match or video party. initView binds the
 * layout, gets the activity-scoped MUPreviewViewModel and wires click listeners and LiveData
 * observers. It then builds the camera and loads the avatar list only once camera permission is
 * granted, either at start or after requestCameraPermission. EventBus events for a finished or
 * deleted avatar reload the list, and onPause/onResume pass lifecycle changes on to the camera.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigCenter
import app.meta.MetaState
import app.permission.request.PermissionCallback
import app.permission.result.PermissionResult
import app.util2.DisplayUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.databinding.LCmMetaUniversePreviewActivityBinding
import cn.syvefen.lib.sensetime.event.DeleteAvatarEvent
import cn.syvefen.lib.sensetime.ui.metaverse.adapter.MUPreviewAvatarAdapter
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.syvefen.sl_cv_core.config.CVExternalLibraryLoader
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarolor.slmediasdkandroid.capture.EffectCamera
import com.quarolor.slmediasdkandroid.capture.config.Config
import com.quarolor.slmediasdkandroid.capture.config.Size
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.AudioParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.VideoParams
import com.sinping.iosdialog.dialog.utils.DialogUtils
import org.greenrobot.eventbus.Subscribe

@Router(path = "/avatar/preview")
@RegisterEventBus
@StatusBar(show = false, dark = false)
class MUPreviewActivity : BaseKotlinActivity(), IPageParams {

    /**
     * Assigned first thing in initView; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LCmMetaUniversePreviewActivityBinding

    /**
     * Assigned in initView and always reached through ?., so calls made before then do nothing.
     */
    private var viewModel: MUPreviewViewModel? = null
    /**
     * Stays null until initCamera runs at the end of initView, so onPause, onResume and the avatar
     * observer skip the camera until then.
     */
    private var effectCamera: EffectCamera? = null
    /**
     * Holds the avatar items shown in avatarList. The delete, selection and delete-result logic
     * read positions and counts from it.
     */
    private var avatarAdapter: MUPreviewAvatarAdapter? = null

    override fun getLayoutId(): Int = R.layout.l_cm_meta_universe_preview_activity


    /**
     * Reloads the list after an avatar is finished, passing that avatar's id (converted to Long),
     * or -1 when the event is null.
     */
    @Subscribe
    fun handleEvent(avatar: DoAvatarFinish?) {
        viewModel?.loadAvatarList(if (avatar != null) avatar.avatarId.toLong() else -1L)
    }

    /**
     * Reloads with -1, the same value handleEvent uses when it has no avatar id.
     */
    @Subscribe
    fun handleEvent(event: DeleteAvatarEvent?) {
        viewModel?.loadAvatarList(-1L)
    }

    /**
     * Page id for analytics switches on MetaState.isSupported().
     */
    override fun id(): String {
        return if (MetaState.isSupported()) {
            "Avatar_Ai_preview"
        } else {
            "3Davatar_preview"
        }
    }

    override fun initView() {
        // Binds to the view already inflated from getLayoutId rather than inflating a new one.
        binding = LCmMetaUniversePreviewActivityBinding.bind(findViewById(R.id.flContentView))
        // Scoped to this activity, so the same view model instance survives configuration changes.
        viewModel = ViewModelProvider(this)[MUPreviewViewModel::class.java]
        viewModel?.readAvatarIdFromIntent(intent)


        // Pushes the title bar below the status bar. The cast requires the title bar's parent to
        // be a CoordinatorLayout.
        binding.titleBar.layoutParams?.let { lp ->
            (lp as CoordinatorLayout.LayoutParams).let {
                it.topMargin = DisplayUtils.loadStatusBarHeight()
                binding.titleBar.layoutParams = it
            }
        }
        binding.titleBar.getBackView().setOnClickListener {
            onBackPressed()
        }
        // Deletion is refused while the adapter holds one item or fewer, so at least one avatar
        // stays. Otherwise the user confirms, and the outcome returns through deleteResultLive.
        binding.delete.setOnClickListener {
            avatarAdapter?.let {
                //删除
                if (it.itemCount <= 1) {
                    //最后一个
                    ToastPresenter.showStringRes(R.string.l_cm_mu_preview_limit_toast)
                } else {
                    //弹窗确认
                    DialogUtils.showConfirmDialog(
                        this@MUPreviewActivity,
                        this@MUPreviewActivity.getString(R.string.l_cm_mu_preview_delete_pop_title),
                        this@MUPreviewActivity.getString(R.string.l_cm_mu_preview_delete_pop_desc),
                        object : DialogUtils.OnBtnClick {
                            override fun sure() {
                                viewModel?.deleteAvatar(this@MUPreviewActivity)
                            }

                            override fun cancel() {
                            }
                        }
                    )
                }
            }
        }
        // 视频派对名称
        binding.videoParty.text =
            ConfigCenter.getString("video_party_name", "视频派对")


        // Reloads the current avatar for editing, then logs the click.
        binding.edit.setOnClickListener { view: View? ->
            //编辑
            viewModel?.reloadCurrentAvatar(this@MUPreviewActivity)
            RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "preview_3Davatar_Ai_continue_editing_enter_click",
                LinkedHashMap<String, Any>()
            )
        }
        // The AI mode opens the protocol page and logs the click. The other mode opens the item
        // selection list with no event.
        binding.add.setOnClickListener { view: View? ->
            //如果是Ai模式 进狸灵协议
            if (MetaState.isSupported()) {
                RingAnalyticsV2.getInstance().onEvent(
                    "clk",
                    "preview_3Davatar_Ai_edit_enter_click",
                    LinkedHashMap<String, Any>()
                )
                SoulRouter.instance().build("/avatar/protocol")
                    .withString("from", "preview")
                    .navigate()
            } else {
                //否则进狸灵Item列表
                SoulRouter.instance().build("/avatar/select")
                    .withString("from", "preview")
                    .navigate()
            }
        }
        // 注册
        BottomSheetBehavior.from(binding.avatarPanelContainer)
            .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                // Fades the cover as the sheet opens: offset 0.25 gives alpha 0.75, and a fully
                // expanded sheet (offset 1) gives 0.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    binding.panelCover.setAlpha(1 - slideOffset)
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // NOOP
                }
            })

        // Both match panels start the same match. The V2 panel is hidden a few lines below.
        binding.videoMatchPanel.setOnClickListener {
            viewModel?.startVideoMatch()
        }
        binding.videoMatchPanelV2.setOnClickListener {
            viewModel?.startVideoMatch()
        }

        binding.videoPartyPanel.setOnClickListener {
            viewModel?.openVideoParty()
        }


        // 一键视频默认隐藏
        binding.videoMatchPanelV2.visibility = View.GONE
        binding.entryView.visibility = View.VISIBLE


        // The "open" button sits on the permission overlay and starts the camera permission
        // request.
        binding.open.setOnClickListener { requestCameraPermission() }

        binding.avatarList.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Routes taps by item view type: 0 opens the selection list, 1 selects the item, and any
        // other type switches the camera to that avatar.
        avatarAdapter = MUPreviewAvatarAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                when (getItemViewType(position)) {
                    0 -> {
                        SoulRouter.instance().build("/avatar/select")
                            .withString("from", "preview")
                            .navigate()
                    }

                    1 -> {
                        viewModel?.selectAvatar(getItem(position))
                    }

                    else -> {
                        viewModel?.switchAvatar(this@MUPreviewActivity, getItem(position))
                    }
                }
            }
        }
        binding.avatarList.adapter = avatarAdapter

        // Redraws the whole list when the selected avatar is present in the adapter, so the
        // selection highlight follows it.
        viewModel?.selectedAvatarLive?.observe(this) {
            it?.let { mo ->
                avatarAdapter?.let { adapter ->
                    if (adapter.getItemPosition(mo) >= 0) {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // Applies the avatar data to the camera effects. If the camera has not been created, the
        // value is dropped.
        viewModel?.avatarPtaLive?.observe(this) {
            it?.let {
                effectCamera?.getEffectManager()?.setAvatar(it)
            }
        }
        // A null or empty list hides the row and leaves the old adapter data in place. Otherwise
        // the data is replaced and the row is shown.
        viewModel?.avatarListLive?.observe(this) {
            if (it.isNullOrEmpty()) {
                binding.avatarList.visibility = View.GONE
            } else {
                avatarAdapter?.setList(it)
                binding.avatarList.visibility = View.VISIBLE
            }
        }
        // Removes the deleted item and selects a neighbour. With 4 items, deleting index 1 leaves
        // 3, and index 1 < 3 selects the item that moved into slot 1. Deleting index 3 leaves 3,
        // so the second branch selects the last item, at index 2. Deleting index 0 of one item
        // selects nothing.
        viewModel?.deleteResultLive?.observe(this) {
            it?.let { item ->
                val index = avatarAdapter?.getItemPosition(item)
                if (index != null && index >= 0) {
                    avatarAdapter?.removeAt(index)
                    avatarAdapter?.let { adapter ->
                        if (index < adapter.itemCount) {
                            viewModel?.selectAvatar(adapter.getItem(index))
                        } else if (adapter.itemCount > index - 1 && index - 1 >= 0) {
                            viewModel?.selectAvatar(adapter.getItem(adapter.itemCount - 1))
                        }
                    }
                }
            }
        }
        // A pending avatar from the view model is selected the same way as a tapped one.
        viewModel?.pendingAvatarLive?.observe(this) {
            viewModel?.selectAvatar(it)
        }

        // 初始化base相机
        initCamera()
        // Loads avatars only with camera permission. Without it the permission overlay stays
        // visible until the user grants access.
        if (Permissions.areAllGranted(this, arrayOf("android.permission.CAMERA"))) {
            binding.permission.visibility = View.GONE
            viewModel?.let { it.loadAvatarList(it.avatarId) }
        } else {
            binding.permission.visibility = View.VISIBLE
        }
    }

    /**
     * The camera follows the activity lifecycle so the preview is released while the activity is
     * paused.
     */
    override fun onPause() {
        super.onPause()
        effectCamera?.onPause()
    }

    override fun onResume() {
        super.onResume()
        effectCamera?.onResume()
        // Starts page analytics using id() and params().
        RingAnalyticsV2.getInstance().onPageStart(this)
    }


    /**
     * Reports type 1 in AI mode and type 2 otherwise, matching the branch used in id().
     */
    override fun params(): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["type"] =
            if (MetaState.isSupported()) 1 else 2
        return map
    }

    /**
     * 初始化预览
     */
    fun initCamera() {
        // Renders into cameraPreview and initialises the CV effect SDK from the
        // architecture-specific cveffectsdk library directory.
        effectCamera = EffectCamera(this, true, binding.cameraPreview)
        effectCamera?.cvInit(
            CVExternalLibraryLoader()
                .checkCVSoFile(StableSolibUtils.getArchSoDir("cveffectsdk"))
        )
        // The GOP, bitrate and resolution values are passed to the SDK as given. The capture uses
        // the front camera with touch and auto focus, and face points are hidden.
        val recordParams = RecordParams()
        val videoParams = VideoParams()
        videoParams.setGop(10)
        val audioParams = AudioParams()
        audioParams.setBitrate(64)
        recordParams.setAudioParams(audioParams)
        recordParams.setVideoParams(videoParams)
        recordParams.setVideoResolution(2)
        recordParams.setFrontCamera(true)
        recordParams.setTouchFocus(true)
        recordParams.setAutoFocus(true)
        recordParams.setShowFacePoints(false)

        // Requests a capture size equal to the full real screen, so the preview can fill the
        // display.
        val config = Config.Builder()
            .setCameraFacing(1)
            .setFlashMode(0)
            .setExceptSize(
                Size(
                    DisplayUtils.getScreenWidth(),
                    DisplayUtils.getRealScreenHeight()
                )
            )
            .setRecordParams(recordParams)
            .build()
        // The config is applied before beauty is switched on.
        effectCamera?.initCameraConfig(config)
        effectCamera?.setIsBeautyOn(1)
    }

    /**
     * Re-checks the grant inside onGranted, and only hides the overlay and loads the list when
     * every requested permission is granted.
     */
    private fun requestCameraPermission() {
        Permissions.requestPermissions(this, object : PermissionCallback() {
            override fun preparePermissions(): Array<String> {
                return arrayOf("android.permission.CAMERA")
            }

            override fun onGranted(result: PermissionResult) {
                if (Permissions.areAllGranted(
                        this@MUPreviewActivity,
                        preparePermissions()
                    )
                ) {
                    binding.permission.visibility = View.GONE
                    viewModel?.let { it.loadAvatarList(it.avatarId) }
                } else {
                    binding.permission.visibility = View.VISIBLE
                }
            }

            // A denial keeps the overlay visible so the user can try again.
            override fun onDenied(result: PermissionResult) {
                binding.permission.visibility = View.VISIBLE
            }
        })
    }
}
