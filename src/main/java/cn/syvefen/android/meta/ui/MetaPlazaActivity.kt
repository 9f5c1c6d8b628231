/*
 * Shows one user's 3D avatar plaza page, with a loading screen, a status bubble, a like button and
 * a message board, for the intent's userId or else the current user. initView wires the view
 * models, the AvatarScene, the like overlay and the message board, then starts the plaza user
 * load, the greeting and the loading video. Loaded user data goes to a resource check, then the
 * scene model, then loadScene and updateUserInfo, which focuses the camera. The camera-finished
 * callback then places the bubble and the bottom bars. sceneType, loadingProgress, userId and
 * showLeaveMsgPanel are shared across these steps, and userId must be set before the view models
 * load anything.
 */
package cn.syvefen.android.meta.ui

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.selvavex.AiModelPaths
import app.context.AppHolder
import app.profile.UserSession
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.ui.MetaGuestViewModel
import cn.quarolor.android.nawa.ui.MetaMessageBoardBlock
import cn.quarolor.android.nawa.ui.MetaPlazaCoolOverlay
import cn.quarolor.android.nawa.ui.MetaPlazaLoadingViewModel
import cn.quarolor.android.nawa.ui.listener.IMessageBoardListener
import cn.quarolor.android.nawa.ui.viewmodel.MetaPlazaSocialViewModel
import cn.quarolor.android.nawa.util.NawaUtils
import cn.syvefen.android.camera.cpnt.R
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.FastClickUtil
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.databinding.CtCmMetaPlazaActivityBinding
import cn.syvefen.lib.sensetime.ui.SceneType
import cn.syvefen.lib.sensetime.ui.avatar.AvatarScene
import cn.syvefen.lib.sensetime.ui.avatar.OnEventListener
import cn.syvefen.lib.sensetime.ui.avatar.RenderEventResponse
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.setVisibleOrGone
import cn.cynevel.android.component.annotation.Router
import app.util2.DisplayUtils
import density.DensityUtils
import java.util.HashMap

/**
 * 元宇宙广场Activity
 *
 * 主要功能：
 * - 3D人物场景渲染
 * - 用户信息展示（头像、昵称、状态、地理位置）
 * - 留言板显示与交互
 * - 点赞功能（浮层动画）
 */
@Router(path = "/meta/metaPage")
@StatusBar(show = false)
class MetaPlazaActivity : BaseKotlinActivity(), IPageParams {

    companion object {
    }

    // ==================== ViewBinding ====================
    private lateinit var viewBinding: CtCmMetaPlazaActivityBinding

    // ==================== 场景管理器 ====================

    /**
     * 场景控制器 - 管理3D场景的渲染、动画
     */
    private var sceneController: AvatarScene? = null

    // ==================== ViewModel 管理器 ====================

    /**
     * 加载 ViewModel - 处理资源检查、加载进度管理
     */
    private var loadingViewModel: MetaPlazaLoadingViewModel? = null

    /**
     * 游客访问 ViewModel - 处理用户信息加载、场景模型加载
     */
    private var guestViewModel: MetaGuestViewModel? = null

    /**
     * 社交功能 ViewModel - 处理打招呼、点赞等社交操作
     */
    private var socialViewModel: MetaPlazaSocialViewModel? = null

    // ==================== UI 状态管理 ====================

    /**
     * 场景类型
     */
    private var sceneType: SceneType? = null

    /**
     * 留言板模块 - 处理留言板显示/隐藏和交互
     */
    private var messageBoardBlock: MetaMessageBoardBlock? = null

    /**
     * 点赞动画浮层 - 显示点赞动画效果
     */
    private var snackBar: MetaPlazaCoolOverlay? = null

    /**
     * Highest percentage shown so far. The progress observer only moves the bar forward and never
     * past 99, so 100 is written only by showLoadingComplete.
     */
    private var loadingProgress = 0

    /**
     * Handler on the main looper, used to push view updates from callbacks onto the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var isFirstLoad = true

    private var isSceneReady = true

    /** 当前用户ID */
    private var userId = ""

    /**
     * 是否显示留言入口
     */
    private var showLeaveMsgPanel = true

    // ==================== 初始化方法 ====================

    /**
     * 初始化ViewModel-- 创建所有的 ViewModel 实例
     */
    private fun initViewModels() {
        // 加载ViewModel - 处理资源检查和加载
        loadingViewModel = ViewModelProvider(this).get(MetaPlazaLoadingViewModel::class.java)
        // 游客访问ViewModel - 处理用户数据加载
        guestViewModel = ViewModelProvider(this).get(MetaGuestViewModel::class.java)
        // Gives the launching intent to the guest view model before any load starts, so values
        // such as enterMsgBoard and boardMsgId can be read later in updateUserInfo.
        guestViewModel?.readIntent(intent)
        // 社交功能ViewModel - 处理打招呼、点赞等操作
        socialViewModel = ViewModelProvider(this).get(MetaPlazaSocialViewModel::class.java)
    }


    // ==================== LiveData观察 ====================

    /** 观察ViewModel的LiveData变化 */
    private fun observeViewModels() {
        // 观察加载结果
        loadingViewModel?.loadResult?.observe(this) { ok ->
            if (ok == true) {
                // Reads the user cached in guestViewModel, not the observed value. If that user is
                // null, showGuestUser returns at once and the loading layout stays visible.
                showGuestUser(guestViewModel?.plazaUser)
            } else {
                // Any result that is not true, null included, resets the loading UI to the
                // progress state and starts the check again.
                showLoadingState()
            }
        }
        // 观察用户信息加载结果
        guestViewModel?.userLiveData?.observe(this) { user ->
            loadUserInfo(user)
            // The avatar and nickname are posted to the main thread. The nickname size uses unit
            // 1, which is TypedValue.COMPLEX_UNIT_DIP.
            user?.let {
                mainHandler.post {
                    HeadHelper.loadAvatarWithFlag(viewBinding.avatarView, it.avatarName, it.avatarColor)
                    viewBinding.nickNameText.setTextSize(1, 14f)
                    // On the user's own page the label is the fixed "我". Otherwise the display
                    // name comes from NawaUtils.
                    viewBinding.nickNameText.text = isSelfPage.select("我", NawaUtils.getPlazaUserDisplayName(it))
                }
            }
        }
        // 观察进入元宇宙成功
        guestViewModel?.enterMetaLiveData?.observe(this) { success ->
            if (success == true) {
                // Only a true result ends loading; false or null leaves the loading layout as it
                // is.
                showLoadingComplete()
            }
        }

        // 观察社交功能结果
        socialViewModel?.coolResultData?.observe(this) { result ->
            // 更新点赞数量 ,显示点赞动画浮层
            result?.takeIf { it.addStatus != 0 }?.let {
                // Results with addStatus 0 are ignored. Otherwise the label is updated, and the
                // cached plaza user's coolCountStr is set to the same value so both agree.
                viewBinding.otherActionBinding.coolCountText.setText(it.coolCount)
                (guestViewModel?.plazaUser)?.coolCountStr = it.coolCount
                // The second argument passes limitStatus == 0 to the overlay as a flag.
                snackBar?.bindSnackbar(viewBinding.snackBarViewBinding, it.limitStatus == 0, true, userId, false)
            }
        }
        // 观察进度更新
        loadingViewModel?.progress?.observe(this) { progress ->
            if (loadingProgress < progress && progress <= 99) {
                viewBinding.percentProgressBar.progress = progress
                viewBinding.percentText.text = "$progress%"
                loadingProgress = progress
            }
        }
        // 观察场景数据加载
        guestViewModel?.sceneLiveData?.observe(this) { scene ->
            sceneController?.setResourcePath(AiModelPaths.getWholeBodyDir())
            sceneController?.loadScene(scene)
            // Every scene emission calls refreshUserInfo. Only the first call changes anything,
            // because updateUserInfo returns once sceneType is SELF_SCENE.
            refreshUserInfo(false)
        }
    }

    // ==================== UI逻辑处理 ====================
    val isSelfPage: Boolean get() = userId == UserSession.getCurrentUserIdEcpt()

    /** 显示加载完成 */
    fun showLoadingComplete() {
        // Sets 100% directly, because the progress observer never writes values above 99.
        viewBinding.percentProgressBar.progress = 100
        viewBinding.percentText.text = "100%"
        viewBinding.loadingLayout.visibility = View.GONE
    }

    /**
     * 相机动画完成回调
     *
     * 自身场景下：
     * - 刷新自身气泡的显示
     * - 按留言板是否展开切换底部操作栏（自己: selfActionBinding，他人: otherActionBinding）
     * - 按人物头部位置摆放气泡
     */
    fun onSceneAnimationFinished() {
        // Does nothing until updateUserInfo has set sceneType, so camera callbacks that arrive
        // before the first user fill are ignored.
        if (sceneType == SceneType.SELF_SCENE) {
            mainHandler.post {
                // 1.操作气泡
                guestViewModel?.plazaUser?.let { user ->
                    if (user.userBubble?.effectiveFlag == true) {
                        // Bubble rules: if effectiveFlag is not true, the bubble is hidden. If it
                        // is true and there is content, the bubble is shown. If it is true with no
                        // content, the bubble is shown only when a status name exists. A null
                        // plaza user leaves the bubble as it is.
                        if (user.userBubble?.content.isNullOrEmpty()) {
                            viewBinding.selfBubbleViewBinding.root.visibility =
                                user.userBubble?.actionStatus?.statusName.isNotEmpty().select(View.VISIBLE, View.GONE)
                        } else {
                            viewBinding.selfBubbleViewBinding.root.visibility = View.VISIBLE
                        }
                    } else {
                        viewBinding.selfBubbleViewBinding.root.visibility = View.GONE
                    }
                }

                //2.操作底部按钮
                if (isSelfPage) {
                    // While the message board is open, the greeting entry and the action bar stay
                    // hidden. The own page uses selfActionBinding and other pages use
                    // otherActionBinding, matching the board listener in bindClickListeners.
                    if (viewBinding.messageBoardViewBinding.root.visibility == View.VISIBLE) {
                        // 留言板展开时隐藏底部操作栏
                        viewBinding.sayHelloViewBinding.root.ensureGone()
                        viewBinding.selfActionBinding.root.ensureGone()
                    } else {
                        viewBinding.sayHelloViewBinding.root.ensureVisible()
                        viewBinding.sayHelloViewBinding.helloAnimView.start()
                        viewBinding.selfActionBinding.root.ensureVisible()
                    }
                } else {

                    if (viewBinding.messageBoardViewBinding.root.visibility == View.VISIBLE) {
                        // 留言板展开时隐藏底部操作栏
                        viewBinding.sayHelloViewBinding.root.ensureGone()
                        viewBinding.otherActionBinding.root.ensureGone()
                    } else {
                        viewBinding.sayHelloViewBinding.root.ensureVisible()
                        viewBinding.sayHelloViewBinding.helloAnimView.start()
                        viewBinding.otherActionBinding.root.ensureVisible()
                    }
                }


            }

            //3. 操作气泡位置
            val anchorPosition = sceneController?.computeAnchorPosition("Default", "head")
            if (anchorPosition != null && anchorPosition.size > 1) {
                mainHandler.post {
                    val root = viewBinding.selfBubbleViewBinding.root
                    val params = root.layoutParams as? FrameLayout.LayoutParams
                    params?.let { lp ->
                        val screenHeight = DisplayUtils.getRealScreenHeight()
                        // Puts the bubble 40dp above the head point. For example, with a screen
                        // height of 2400, head y of 800 and 40dp equal to 120px, bottomMargin =
                        // 2400 - 800 + 120 = 1720.
                        lp.bottomMargin = screenHeight - anchorPosition[1].toInt() + DisplayUtils.dpToPx(40F).toInt()
                    }
                    // Assigning the params back makes the view request a layout with the new
                    // margin.
                    viewBinding.selfBubbleViewBinding.root.layoutParams = params
                }
            }
        }
    }

    /**
     * 显示加载状态
     * 显示进度和百分比，资源检查失败时显示下载按钮
     */
    private fun showLoadingState() {
        // 设置特殊字体
        viewBinding.percentText.typeface = Typeface.createFromAsset(
            AppHolder.getContext().assets, "font/Helvetica-BoldOblique.ttf"
        )
        // 初始状态: 显示进度和百分比，隐藏下载按钮
        viewBinding.percentProgressBar.visibility = View.VISIBLE
        // Each call starts by showing the progress bar and percentage and hiding the download
        // button.
        viewBinding.percentText.visibility = View.VISIBLE
        viewBinding.downloadText.visibility = View.GONE
        // 点击下载按钮：显示百分比，开始加载资源
        viewBinding.downloadText.setOnClickListener {
            // The download button swaps back to the progress display and retries by loading the
            // plaza user for userId again.
            viewBinding.percentProgressBar.visibility = View.VISIBLE
            viewBinding.percentText.visibility = View.VISIBLE
            viewBinding.downloadText.visibility = View.GONE
            // 重新尝试加载用户数据
            guestViewModel?.loadPlazaUser(userId)
        }
        // 监听检查结果
        loadingViewModel?.finished?.observe(this) { ok ->
            if (ok != true) {
                //显示下载
                viewBinding.percentProgressBar.visibility = View.GONE
                // A check that does not finish with true replaces the progress display with the
                // download button.
                viewBinding.percentText.visibility = View.GONE
                viewBinding.downloadText.visibility = View.VISIBLE
            }
        }
        // 启动检查
        guestViewModel?.let {
            // The check starts only if a plaza user is already cached. Otherwise nothing is
            // started here.
            it.plazaUser?.let { it1 ->
                loadingViewModel?.startLoading(it1)
            }
        }
    }

    /**
     * 启动播放加载动画
     * 首次需要设置资源后播放，后续直接继续播放
     */
    fun startLoadingAnimation() {
        viewBinding.playerView.visibility = View.VISIBLE
        // A null descriptor means the video has never been set up, so the raw resource is attached
        // and played with true. Later calls, such as from onResume, only resume playback.
        if (viewBinding.playerView.fileDescriptor == null) {
            viewBinding.playerView.assetFileDescriptor = AppHolder.getContext().resources.openRawResourceFd(R.raw.l_cm_meta_plaza_loading)
            viewBinding.playerView.play(true)
        } else {
            viewBinding.playerView.resume()
        }
    }


    /**
     * 显示访客用户
     */
    fun showGuestUser(user: MetaPlazaUserMo?) {
        // A null user is ignored and the loading layout stays visible.
        user ?: return
        viewBinding.loadingLayout.visibility = View.GONE
        // Hides loading and requests the scene model. Its result reaches sceneLiveData, and that
        // observer loads the scene.
        guestViewModel?.loadSceneModel(user)
    }

    /**
     * 更新用户信息到UI
     */
    fun updateUserInfo(user: MetaPlazaUserMo?, isRefreshOnly: Boolean) {
        // One-shot guard: after the first call sets SELF_SCENE, later calls return here. That
        // means isRefreshOnly only reaches focusEntityCamera on the first call.
        if (sceneType == SceneType.SELF_SCENE) return
        sceneType = SceneType.SELF_SCENE

        viewBinding.titleLayout.visibility = View.VISIBLE

        user?.let {
            // 留言入口及点赞数
            viewBinding.sayHelloViewBinding.helloAnimView.start()
            // The greeting entry follows the showLeaveMsgPanel intent extra, which is true by
            // default.
            viewBinding.sayHelloViewBinding.root.visibleOrGone(showLeaveMsgPanel)
            if (isSelfPage) {
                viewBinding.selfActionBinding.coolCountText.setText(it.coolCountStr)
            } else {
                viewBinding.otherActionBinding.coolCountText.setText(it.coolCountStr)
            }

            // 实况气泡
            it.userBubble?.let { bubble ->
                val cityName = NawaUtils.truncateCityName(bubble.geoPosition?.cityName)
                // With text content, the bubble shows the emoji-rendered text at the view's
                // current text size. The status line shows "name·city", or only the name when the
                // city is empty. For example, status S with city C gives "S·C".
                if (bubble.content.isNotEmpty()) {
                    viewBinding.selfBubbleViewBinding.statusIcon.ensureGone()
                    viewBinding.selfBubbleViewBinding.contentText.text = ReflectEmojiManager.instance.buildEmojiSpannable(
                        bubble.content, viewBinding.selfBubbleViewBinding.contentText.textSize.toInt(), true
                    )
                    bubble.actionStatus?.let { status ->
                        viewBinding.selfBubbleViewBinding.llSelfStatus.ensureVisible()
                        viewBinding.selfBubbleViewBinding.statusImage.ensureVisible()
                        viewBinding.selfBubbleViewBinding.statusImage.loadUrl(status.statusPicture)
                        viewBinding.selfBubbleViewBinding.statusText.text = cityName.isNotEmpty().select(
                            status.statusName + "·" + cityName,
                            status.statusName.toString()
                        )
                    }
                } else {
                    // With no text, the status icon and "正在" plus the status name fill the bubble,
                    // and the status line shows only the city.
                    bubble.actionStatus?.let { status ->
                        viewBinding.selfBubbleViewBinding.statusIcon.ensureVisible()
                        viewBinding.selfBubbleViewBinding.statusIcon.loadUrl(status.statusPicture)
                        viewBinding.selfBubbleViewBinding.contentText.text = "正在${status.statusName}"
                        viewBinding.selfBubbleViewBinding.statusText.text = cityName.isNotEmpty().select(cityName.toString(), "")
                    }
                    // In the no-text case, the status row is shown only when a city name exists.
                    viewBinding.selfBubbleViewBinding.llSelfStatus.setVisibleOrGone(cityName.isNotEmpty())
                }
            }
        }

        // 聚焦场景可编辑焦点位置
        sceneController?.focusEntityCamera("Default", isRefreshOnly)

        // 自动显示留言板
        if (guestViewModel?.enterMsgBoard == true) {
            // Opening the board and jumping to a message both depend on values the guest view
            // model read from the intent.
            messageBoardBlock?.show()
        }
        // 定位到指定留言
        guestViewModel?.boardMsgId?.let { msgId ->
            messageBoardBlock?.locateMessage(msgId)
        }
    }

    /**
     * 刷新用户信息
     */
    fun refreshUserInfo(isRefreshOnly: Boolean) {
        // Always uses the plaza user cached in guestViewModel, not a value passed in.
        updateUserInfo(guestViewModel?.plazaUser, isRefreshOnly)
    }

    // ==================== Activity 生命周期 ====================

    override fun getLayoutId(): Int = R.layout.ct_cm_meta_plaza_activity

    /**
     * Setup order matters: userId first, then binding and view models, then the scene and the
     * views that depend on it, then listeners and observers, and only after that the loads.
     */
    override fun initView() {
        // 0. 互斥检查：通话中禁止进入元宇宙
        if (NawaUtils.isInAudioCall()) {
            // During an audio call the page shows a toast and closes before any other setup runs.
            NawaUtils.showAudioBusyToast()
            finish()
            return
        }


        // A missing or empty userId extra falls back to the current user, which also makes
        // isSelfPage true.
        userId = intent.getStringExtra("userId") ?: ""
        showLeaveMsgPanel = intent.getBooleanExtra("showLeaveMsgPanel", true)
        if (userId.isEmpty()) {
            userId = UserSession.getCurrentUserIdEcpt()
        }

        // 1. ViewBinding初始化
        viewBinding = CtCmMetaPlazaActivityBinding.bind(findViewById(R.id.root))
        // 2. 初始化各Manager
        initViewModels()

        // The scene renders into the texture view. It must exist before the overlay, the scene
        // listeners and the scene observer use sceneController.
        sceneController = AvatarScene(viewBinding.glTextureView, false).also {
            it.setRenderMode(1)
        }
        // 3. 刘海屏状态栏适配
        viewBinding.titleLayout.setPadding(
            0, DensityUtils.getStatusBarHeight(this), 0, 0
        )
        //4. 拍照按钮
        viewBinding.selfBubbleViewBinding.photoButton.ensureGone()

        //5. 点赞浮层
        snackBar = MetaPlazaCoolOverlay(this, viewBinding.root, sceneController, null)
        // The overlay is tagged with the page's userId.
        snackBar?.setSource(userId)

        //6. 留言板
        messageBoardBlock = MetaMessageBoardBlock(
            activity = this,
            fragment = null,
            sayHelloBinding = viewBinding.sayHelloViewBinding,
            userIdEcpt = userId
        ).also {
            it.bindView(viewBinding.messageBoardViewBinding.root)
        }

        // Listeners and observers are registered before the data loads below are started.
        bindClickListeners()
        bindSceneEvents()
        observeViewModels()

        messageBoardBlock?.bindListeners()
        messageBoardBlock?.observeViewModels()
        // The message board gets its listeners and observers, then refreshes only if it has no
        // content yet.
        messageBoardBlock?.refreshIfEmpty()

        // 7. 加载用户数据
        guestViewModel?.loadPlazaUser(userId)
        // 8. 打招呼
        socialViewModel?.sayHi(userId)
        // 9. 启动加载动画
        startLoadingAnimation()
    }

    /**
     * Page id reported through IPageParams, with no extra parameters.
     */
    override fun id(): String = "MetaPlazaActivity"

    override fun params(): Map<String, Any?> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        // Leaving the page hides the loading video and exits the 3D scene. onResume plays the
        // video and starts the scene again.
        super.onPause()
        // 停止加载动画
        pauseScene()
        sceneController?.exitScene()
    }

    override fun onResume() {
        // Runs after initView as well, so the first resume resumes the video that initView already
        // started.
        super.onResume()

        // 加载动画继续播放
        startLoadingAnimation()
        // 继续场景渲染
        sceneController?.startScene()
    }

    /**
     * 根据用户信息发起资源检查
     */
    fun loadUserInfo(user: MetaPlazaUserMo?) {
        // A null user is skipped. Otherwise the resource check is requested, and its loadResult
        // decides between showing the user and showing the loading state.
        user ?: return
        loadingViewModel?.requestCheck(user)
    }

    // ==================== 暂停与恢复逻辑 ====================

    /**
     * 停止并隐藏加载动画
     */
    fun pauseScene() {
        // 停止视频播放
        viewBinding.playerView.pause()
        // Hides the player as well as pausing it, so the loading video does not stay on screen.
        viewBinding.playerView.visibility = View.GONE
    }

    /**
     * 绑定场景事件监听器
     * 使用 AvatarScene 的 eventListener 回调处理
     */
    private fun bindSceneEvents() {
        // 相机动画完成 → onSceneAnimationFinished()
        sceneController?.setEventListener(object : OnEventListener {
            // Only camera-finished, single-click and double-click events are forwarded. Scroll
            // events are ignored.
            override fun cameraAnimationFinished() {
                onSceneAnimationFinished()
            }

            override fun doubleClick(response: RenderEventResponse?) {
                onDoubleClick(response)
            }

            override fun scrollToLeft() {}
            override fun scrollToRight() {}
            override fun singleClick(response: RenderEventResponse?) {
                // Only the clicked entity's name is passed on, or null if there is no response.
                onSingleClick(response?.name)
            }
        })

    }

    fun onSingleClick(name: String?) {
    }

    fun onDoubleClick(response: RenderEventResponse?) {}

    // ==================== 按钮和交互绑定 ====================
    private fun bindClickListeners() {
        // 场景回调：停止加载动画并标记进入元宇宙
        sceneController?.setSceneListener {
            // When the scene reports through this listener, the loading video stops and the visit
            // is marked. The enterMetaLiveData observer finishes the loading UI once that reports
            // true.
            pauseScene()
            guestViewModel?.markEnterMeta()
        }
        viewBinding.playerView.setOnClickListener {

        }
        // 关闭按钮
        viewBinding.closeButton.setOnClickListener {
            if (!FastClickUtil.canClick()) return@setOnClickListener
            // FastClickUtil throttles repeated taps before the page goes back.
            onBackPressed()
        }
        // 点赞按钮
        if (isSelfPage) {
            // isSelfPage is checked once, when listeners are bound, so only one of the two like
            // buttons gets a handler.
            viewBinding.selfActionBinding.coolButton.setOnClickListener {

            }
        } else {
            viewBinding.otherActionBinding.coolButton.setOnClickListener {
                if (!FastClickUtil.canClick()) return@setOnClickListener

                guestViewModel?.let {
                    // The like request and the overlay animation need a cached plaza user. Without
                    // one, only the button animation below plays.
                    it.plazaUser?.let { user ->
                        // 执行点赞
                        socialViewModel?.coolUser(user.userIdEcpt)
                        // 显示点赞动画
                        snackBar?.showCoolAnimation(user, false)
                    }
                }

                viewBinding.otherActionBinding.coolAnimView.playAnimation()
            }
        }


        // 留言按钮
        viewBinding.sayHelloViewBinding.leaveMessageButton.setOnClickListener {
            messageBoardBlock?.show()

            val map: MutableMap<String, Any> = HashMap()
            // Analytics type is "0" if the greeting animation is running and "1" otherwise. main
            // is always "1".
            map["type"] = if (viewBinding.sayHelloViewBinding.helloAnimView.isAnimating()) "0" else "1"
            map["main"] = "1"
            RingAnalyticsV2.getInstance().onEvent("clk", "Meta_Board_open", map)
        }

        // 留言板显示状态变化时切换底部操作栏
        messageBoardBlock?.setListener(object : IMessageBoardListener {
            override fun onShow(showing: Boolean) {
                // Opening the board hides the greeting entry and stops its animation, and hides
                // the action bar for the page type.
                if (showing) {
                    viewBinding.sayHelloViewBinding.root.ensureGone()
                    viewBinding.sayHelloViewBinding.helloAnimView.stop()
                    if (isSelfPage) {
                        viewBinding.selfActionBinding.root.ensureGone()
                    } else {
                        viewBinding.otherActionBinding.root.ensureGone()
                    }
                } else {
                    viewBinding.sayHelloViewBinding.helloAnimView.start()
                    // Closing the board restarts the greeting animation and shows the entry only
                    // if showLeaveMsgPanel allows it, then shows the matching action bar.
                    viewBinding.sayHelloViewBinding.root.visibleOrGone(showLeaveMsgPanel)
                    if (isSelfPage) {
                        viewBinding.selfActionBinding.root.ensureVisible()
                    } else {
                        viewBinding.otherActionBinding.root.ensureVisible()
                    }
                }
            }
        })
    }

}
