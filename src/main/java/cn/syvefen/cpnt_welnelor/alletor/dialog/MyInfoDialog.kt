/*
 * Shows the signed-in user's own card as a dialog anchored to the bottom of a chat room. On view
 * setup it draws the name and avatar from the held room user, attaches click handlers and asks the
 * user view model to fetch card data. Each card model the view model emits goes through one
 * observer, which fills in any missing avatar parts and then redraws gift totals, the paired
 * avatar, level and progress, music-fair roles and the painted-screen list, in that order. A
 * second LiveData supplies a drawable that plays once as an animated background. Clicks are passed
 * on through ActionCallback or the room driver found through dataBus, and dismissal notifies the
 * callback and stops the gift player.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import app.device.UserKeys
import app.profile.UserSession
import android.content.DialogInterface
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.mate.android.config.SConfiger
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.MeCardModel
import cn.syvefen.android.chatroom.bean.PaintedScreenModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.TimeUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.AvatarLoader
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.PicScreenAdapter
import cn.syvefen.cpnt_welnelor.bean.LevelRealModel
import cn.syvefen.cpnt_welnelor.mvvm.UserViewModel
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.fieldLevelConfigs
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.mySeatState
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.ui.usercard.UserCardHelpDialog
import cn.syvefen.cpnt_welnelor.util.MedalHelper
import cn.syvefen.cpnt_welnelor.widget.MedalContainerView
import cn.syvefen.cpnt_welnelor.widget.StripeProgressBar
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGAImageView
import com.quarolor.slplayer.slgift.SLNGiftPlayer
import com.quarolor.slplayer.slgift.SLNGiftView
import app.util2.DisplayUtils
import svga.SvgaCallbackAdapter

/**
 * roomUser, meCardModel and dataBus are mutable fields that every update method reads. roomUser
 * fills the header at once, while meCardModel is replaced on each view-model emission.
 */
class MyInfoDialog : BaseKotlinDialogFragment() {
    /**
     * When this is null, initView skips the header, and the observer's signature and avatar writes
     * do nothing because they go through safe calls.
     */
    private var roomUser: RoomUser? = null
    private var meCardModel: MeCardModel? = null
    /**
     * Guards playSvgaBackground so the background animation starts at most once per dialog
     * instance, even if drawableLiveData emits again.
     */
    private var svgaPlayed = false
    /**
     * These are key prefixes for persisted values. UserKeys.getUserKey() is appended to each, so
     * every account gets its own stored time and flag.
     */
    private val levelGuardTimeKey = "level_guard_time"
    private val levelGuardTimeShowKey = "level_guard_time_show"
    private val giftWallEnterKey = "giftWallEnter"

    /**
     * One adapter is reused across emissions. Being lazy, it is created on the first initPicScreen
     * call that gets past the early returns.
     */
    private val picScreenAdapter: PicScreenAdapter by lazy { PicScreenAdapter() }
    /**
     * The provider is scoped to this fragment, so the view model belongs to the dialog and its
     * LiveData is observed with the dialog as owner.
     */
    private val _userViewModel: UserViewModel by lazy {
        ViewModelProvider(this).get(UserViewModel::class.java)
    }
    /**
     * Passed to getAlleTorDriver in every room lookup. When that yields null, safe calls skip
     * level config, seat state, the music-market block and song-list messaging.
     */
    private var dataBus : DataBus? = null

    /**
     * A lazily built player for the painted-screen animation. Its callback methods have empty
     * bodies, so start, completion and errors cause no UI change.
     */
    private val giftPlayer : SLNGiftPlayer by lazy {
        SLNGiftPlayer(object : SLNGiftPlayer.IGiftNPlayerSupply{
            override fun startCallBack() {
            }

            override fun handleComplete() {
            }

            override fun handleError(code: Int) {
            }
        })
    }

    /**
     * Target for user actions. When it is null, the click handlers still debounce and dismiss but
     * pass nothing on.
     */
    private var actionCallback: ActionCallback? = null

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_card_info_for_me
    }

    /**
     * Observers are attached before the fetch starts. The header is drawn from roomUser so the
     * name and avatar appear before card data arrives.
     */
    override fun initView() {
        super.initView()

        observeViewModels()

        // 基础数据回显
        roomUser?.let { user ->
            mRootView.findViewById<TextView>(R.id.tvUserName).text = user.nickName

            // The flag avatar is built from name and color first. When commodityUrl is present, a
            // second load at 110 dp goes into the same view.
            val ivAvatar = mRootView.findViewById<RingAvatarView>(R.id.ivAvatar)
            HeadHelper.loadAvatarWithFlag(ivAvatar, user.avatarName, user.avatarColor)

            user.commodityUrl?.let { url ->
                AvatarLoader.loadAvatar(url, ivAvatar, DisplayUtils.dpToPx(110f).toInt())
            }
        }

        // 统一点击监听
        initClickListeners()
        // 请求接口
        _userViewModel.fetchMeCardInfo(dataBus)
    }

    /**
     * Both observers use the dialog as lifecycle owner, so updates stop once it is destroyed.
     */
    private fun observeViewModels(){
        // 卡片基本信息
        _userViewModel.meCardLiveData.observe(this@MyInfoDialog, Observer { model ->
            model?.let {
                // The roles are cached here, and updateMusicFairRoles reads the cached value.
                myMusicFairRoles = it.myMusicFairRoles

                // 个性签名处理
                if (!TextUtils.isEmpty(it.personalSignature)) {
                    // An empty signature from the server leaves the roomUser signature as it was.
                    roomUser?.signature = it.personalSignature
                }

                // 空头像（自定义头像）处理
                if (TextUtils.isEmpty(roomUser?.avatarColor) || TextUtils.isEmpty(roomUser?.avatarName)) {
                    roomUser?.avatarColor = model.roomerModel?.avatarColor
                    roomUser?.avatarName = model.roomerModel?.avatarName
                    val ivHead =  mRootView.findViewById<RingAvatarView>(R.id.ivAvatar)
                    HeadHelper.loadAvatarWithFlag(ivHead, roomUser?.avatarName, roomUser?.avatarColor)
                }
                // The server's decoration url is used only when roomUser had none, so a url
                // already loaded in initView is not reloaded.
                if(roomUser?.commodityUrl.isNullOrEmpty()
                    && mRootView.findViewById<RingAvatarView>(R.id.ivAvatar) != null){
                    AvatarLoader.loadAvatar(model.roomerModel?.commodityUrl, mRootView.findViewById<RingAvatarView>(
                        R.id.ivAvatar),DisplayUtils.dpToPx(110f).toInt())
                }

                // 刷新整体 UI
                meCardModel = it
                // meCardModel must be assigned before these calls, because updateGiftAndLevel and
                // updateCpAvatar read the field instead of taking a parameter.
                updateGiftAndLevel()
                updateCpAvatar()
                updateLevelInfo(meCardModel)
                updateMusicFairRoles(it)
                initPicScreen(it)
            }
        })

        // 背景 SVGA 播放
        _userViewModel.drawableLiveData.observe(this@MyInfoDialog, Observer { drawable ->
            drawable?.let { playSvgaBackground(it) }
        })
    }

    /**
     * The second avatar appears only when heartBeatUserCardModel exists: the flag avatar is drawn,
     * then its commodityUrl is loaded at 110 dp. Otherwise the view is set to GONE so it takes no
     * space.
     */
    private fun updateCpAvatar() {
        meCardModel?.heartBeatUserCardModel?.let { cpCard ->
            mRootView.findViewById<RingAvatarView>(R.id.cpAvatar).visibility = View.VISIBLE
            HeadHelper.loadAvatarWithFlag(mRootView.findViewById<RingAvatarView>(R.id.cpAvatar), cpCard.avatarName, cpCard.avatarColor)
            AvatarLoader.loadAvatar(cpCard.commodityUrl, mRootView.findViewById<RingAvatarView>(R.id.cpAvatar), DisplayUtils.dpToPx(110f).toInt())
        } ?: run {
            mRootView.findViewById<RingAvatarView>(R.id.cpAvatar).visibility = View.GONE
        }
    }

    /**
     * With a gift card model, the no-gift text is hidden and the total amount and row count are
     * shown. Without one, these views keep their layout defaults. The history-level icon falls
     * back to the locked drawable when levelInfo is null or its url is empty.
     */
    private fun updateGiftAndLevel() {
        meCardModel?.let {
            it.myRoomGiftCardModel?.let { gift ->
                mRootView.findViewById<TextView>(R.id.tvNoGift).visibleOrGone(false)
                mRootView.findViewById<ConstraintLayout>(R.id.ll_soul_power_view).visibleOrGone(true)
                mRootView.findViewById<TextView>(R.id.tvSoulPowerValue).text = gift.totalAmount.toString()
                mRootView.findViewById<TextView>(R.id.tvReceivedGiftValue).text = gift.rowCount.toString()
            }

            it.levelInfo?.let { levelInfo ->
                if (levelInfo.displayHighestLevelIconUrl.isNullOrEmpty()) {
                    mRootView.findViewById<ImageView>(R.id.ivHistoryLevel)?.setImageResource(R.drawable.c_vp_history_level_to_unlock)
                } else {
                    Glide.with(this).load(levelInfo.displayHighestLevelIconUrl)
                        .into(mRootView.findViewById(R.id.ivHistoryLevel))
                }
            } ?: run {
                mRootView.findViewById<ImageView>(R.id.ivHistoryLevel)?.setImageResource(R.drawable.c_vp_history_level_to_unlock)
            }
            resetLevelState()
        }
    }

    /**
     * Plays a single loop, and the view hides itself when the animation finishes.
     */
    private fun playSvgaBackground(drawable: Drawable) {
        if (svgaPlayed) return
        svgaPlayed = true

        mRootView.findViewById<SVGAImageView>(R.id.svgaCpBg).apply {
            loops = 1
            setImageDrawable(drawable)
            callback = object : SvgaCallbackAdapter() {
                // Setting the view to GONE on finish keeps the last frame from staying over the
                // card.
                override fun onFinished() { mRootView.findViewById<SVGAImageView>(R.id.svgaCpBg).ensureGone() }
            }
            mRootView.findViewById<SVGAImageView>(R.id.svgaCpBg).ensureVisible()
            startAnimation()
        }
    }

    private fun updateLevelInfo(model: MeCardModel?) {
        model?.let {
            // For example, consumeLevel 12 gives "Lv12".
            mRootView.findViewById<TextView>(R.id.tvLevel).text = String.format("Lv%d", it.consumeLevel)

            val levelModel = getAlleTorDriver(dataBus)?.getLevelRealModel(it.consumeLevel)
            // maxLevel becomes 0 when there is no driver or config, so any non-negative level then
            // takes the top-level branch. For example, maxLevel 30 with level 30 shows llStateTop
            // and hides groupStateOne.
            val maxLevel = getAlleTorDriver(dataBus)?.fieldLevelConfigs?.maxLevel ?: 0
            if (it.consumeLevel >= maxLevel) {
                mRootView.findViewById<Group>(R.id.groupStateOne).visibleOrGone(false)
                mRootView.findViewById<LinearLayout>(R.id.llStateTop).visibleOrGone(true)
            } else {
                mRootView.findViewById<Group>(R.id.groupStateOne).visibleOrGone(true)
                mRootView.findViewById<LinearLayout>(R.id.llStateTop).visibleOrGone(false)
            }
            // The progress bar and card backgrounds are updated only when a level model exists for
            // this level.
            levelModel?.let { lm ->
                updateLevelProgress(lm,it)
                // frameUrl takes priority: it shows ivCardTopBg and hides level_bg. Without it,
                // levels 6 and up take a background url from the roomChatCardMap entry under
                // roomCardKey, and levels below 6 hide level_bg.
                if (!meCardModel?.frameUrl.isNullOrEmpty()) {
                    mRootView.findViewById<ImageView>(R.id.ivCardTopBg).ensureVisible()
                    mRootView.findViewById<ImageView>(R.id.level_bg).ensureInvisible()
                    loadCardTopBg(meCardModel?.frameUrl)
                } else {
                    mRootView.findViewById<ImageView>(R.id.ivCardTopBg).ensureInvisible()
                    if (it.consumeLevel >= 6) {
                        // The entry must be a HashMap holding a String under "url". Any other
                        // shape makes the as? casts return null, and level_bg is left unchanged.
                        val cardUrl = (lm.roomChatCardMap[lm.roomCardKey] as? HashMap<*, *>)?.get("url") as? String
                        if (!cardUrl.isNullOrEmpty()) {
                            Glide.with(mRootView.findViewById<ImageView>(R.id.level_bg)).load(cardUrl)
                                .into(mRootView.findViewById(R.id.level_bg))
                            mRootView.findViewById<ImageView>(R.id.level_bg).visibility = View.VISIBLE
                        }
                    } else {
                        mRootView.findViewById<ImageView>(R.id.level_bg).visibility = View.INVISIBLE
                    }
                }
            }

            // Group medals and roomerModel icons are merged. The container gets a list only when
            // the result is non-empty, but the current user id is set every time.
            val medalList = MedalHelper.collectGroupMedalModels(it.groupMedalModels,it.roomerModel.iconList)

            if (medalList.isNotEmpty()) {
                mRootView.findViewById<MedalContainerView>(R.id.medalContainer)?.setMedalList(dataBus,medalList)
            }
            mRootView.findViewById<MedalContainerView>(R.id.medalContainer)?.setUserId(UserSession.getCurrentUserId())
        }
    }

    private var myMusicFairRoles: List<String>? = null
    /**
     * The roles are copied into a new list on the music-market block, if the driver returns one.
     * song_list is visible only while singerInOperation is true.
     */
    private fun updateMusicFairRoles(it: MeCardModel){
        it.myMusicFairRoles?.let { roles ->
            getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicMarketInfoBlock)?.let {musicMarketInfo ->
                musicMarketInfo.currentUserRoleList = ArrayList<String>().apply { addAll(roles) }
            }
        }
        myMusicFairRoles?.contains("2")
        if(it.singerInOperation){
            mRootView.findViewById<ImageView>(R.id.song_list)?.let { songList ->
                songList.visibility = View.VISIBLE
            }
        }else{
            mRootView.findViewById<ImageView>(R.id.song_list)?.let { songList ->
                songList.visibility = View.GONE
            }
        }
    }

    /**
     * The bar update is posted to the bar's message queue, so it runs on a later pass of the UI
     * thread. In mode 2 the max is consumeLevelUpScore, progress is 0 and the second progress is
     * full, for example label 120/500. Otherwise the max is maxScore and progress is consumeScore,
     * so 350/1000 fills 35%.
     */
    private fun updateLevelProgress(levelModel: LevelRealModel,cardModel: MeCardModel) {
        mRootView.findViewById<StripeProgressBar>(R.id.pb).post {
            if (cardModel.consumeLevelMode == 2) {
                mRootView.findViewById<TextView>(R.id.tvProgressInfo)?.apply { setTextColor(context.resources.getColor(R.color.c_vp_color_a66b25)) }
                mRootView.findViewById<StripeProgressBar>(R.id.pb).setMax(cardModel.consumeLevelUpScore)
                mRootView.findViewById<TextView>(R.id.tvProgressInfo).text = "${cardModel.consumeScore}/${cardModel.consumeLevelUpScore}"
                mRootView.findViewById<StripeProgressBar>(R.id.pb).setProgress(0)
                mRootView.findViewById<StripeProgressBar>(R.id.pb).setSecondProgress(cardModel.consumeLevelUpScore)
            } else {
                mRootView.findViewById<TextView>(R.id.tvProgressInfo)?.apply { setTextColor(context.resources.getColor(R.color.c_vp_color_20A6AF)) }
                mRootView.findViewById<StripeProgressBar>(R.id.pb).setMax(levelModel.maxScore)
                mRootView.findViewById<TextView>(R.id.tvProgressInfo).text = "${cardModel.consumeScore}/${levelModel.maxScore}"
                mRootView.findViewById<StripeProgressBar>(R.id.pb).setProgress(cardModel.consumeScore)
                mRootView.findViewById<StripeProgressBar>(R.id.pb).setSecondProgress(0)
            }
        }
        // The tip branch needs two things: no stored time, or a stored time on a different day
        // according to TimeUtils.isSameData; and a show flag that is still false. It then saves
        // the current time and sets the flag, so later calls skip the branch while the flag stays
        // true.
        val guardShow = SKV.single().getLong(levelGuardTimeKey + UserKeys.getUserKey(), 0)
        if (guardShow == 0L || !TimeUtils.isSameData(System.currentTimeMillis(), guardShow)) {
            if (!SKV.single().getBoolean(levelGuardTimeShowKey + UserKeys.getUserKey(), false)) {
                SKV.single().putLong(levelGuardTimeKey + UserKeys.getUserKey(), System.currentTimeMillis())
                SKV.single().putBoolean(levelGuardTimeShowKey + UserKeys.getUserKey(), true)
                if (cardModel.consumeLevelMode == 2) {
                    // In mode 2 the tip shows for 3000 ms, and then hideLevelGuardTip runs through
                    // the view's postDelayed.
                    mRootView.findViewById<ImageView>(R.id.ivLevelGuardTip)?.visibleOrGone(true)
                    mRootView.findViewById<ImageView>(R.id.ivLevelGuardTip)?.postDelayed({ hideLevelGuardTip() }, 3000)
                } else {
                    mRootView.findViewById<ImageView>(R.id.ivLevelGuardTip)?.visibleOrGone(false)
                }
            }
        }
    }

    private fun hideLevelGuardTip() {
        mRootView.findViewById<ImageView>(R.id.ivLevelGuardTip)?.visibleOrGone(false)
    }

    /**
     * Every listener debounces per view, using a last-click time stored on the target. The action
     * runs only if at least interval ms have passed, and the time is updated on every click,
     * including ignored ones. Example with 500 ms: taps at 0, 300 and 700 ms run only the first,
     * because 300 and 400 are both below 500.
     */
    private fun initClickListeners() {
        // Local classes capture the dialog for dismiss. The inner classes further down follow the
        // same debounce pattern.
        class DismissOnClick(
            private val target: View,
            private val interval: Long
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - target.getLastClickTime() >= interval) {
                    this@MyInfoDialog.dismiss()
                }
                target.setLastClickTime(now)
            }
        }
        class OpenGiftClick(
            private val target: View,
            private val interval: Long
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - target.getLastClickTime() >= interval) {
                    // The dialog is dismissed before the callback is asked to open the gift dialog
                    // for roomUser.
                    this@MyInfoDialog.dismiss()
                    actionCallback?.openGiftDialog(roomUser)
                }
                target.setLastClickTime(now)
            }
        }
        class CloseMicroClick(
            private val target: View,
            private val interval: Long
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - target.getLastClickTime() >= interval) {
                    // Closing the mic does not dismiss the dialog.
                    actionCallback?.closeMicro(roomUser)
                }
                target.setLastClickTime(now)
            }
        }

        // Tapping the header area dismisses the card.
        mRootView.findViewById<ConstraintLayout>(R.id.rl_head).apply {
            setOnClickListener(DismissOnClick(this, 500))
        }

        mRootView.findViewById<TextView>(R.id.tvNoGift).apply {
            setOnClickListener(GiftWallClick(this, 500))
        }
        mRootView.findViewById<FrameLayout>(R.id.flHelp).apply {
            setOnClickListener(HelpClick(this, 500))
        }

        mRootView.findViewById<ImageView>(R.id.song_list).apply {
            setOnClickListener(SongListClick(this, 500))
        }

        mRootView.findViewById<TextView>(R.id.btnSendGift).apply {
            setOnClickListener(FourLeafClick(this, 500))
        }

        // 关闭麦功能
        mRootView.findViewById<TextView>(R.id.btnCloseMicro).apply {
            // The button is visible only when the seat state equals 1, the remote switch is off
            // (default false) and isOwner is not true. A null driver makes the seat check false,
            // so the button is hidden.
            visibleOrGone(getAlleTorDriver(dataBus)?.mySeatState == 1 && !SConfiger.getBoolean("close_my_mic_func_disable",false)  && getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner != true)
            setOnClickListener(CloseMicroClick(this, 500))
        }

        mRootView.findViewById<ConstraintLayout>(R.id.ll_soul_power_view).apply {
            setOnClickListener(OpenGiftClick(this, 500))
        }
    }

    /**
     * When paintedScreen is null, or has neither a displayUrl nor tasks, the list is hidden and
     * the scroll view wraps its content. Otherwise the scroll view height is fixed at 303 dp.
     */
    private fun initPicScreen(model: MeCardModel) {
        // 没有绘卡数据 不显示礼品屏
        if(model.paintedScreen == null) {
            mRootView.findViewById<RecyclerView>(R.id.picScreen).ensureGone()
            mRootView.findViewById<NestedScrollView>(R.id.nestedScroll)?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            return
        }
        if (model.paintedScreen.displayUrl.isNullOrEmpty() &&
            model.paintedScreen.taskDTOList.isNullOrEmpty()){
            mRootView.findViewById<RecyclerView>(R.id.picScreen).ensureGone()
            mRootView.findViewById<NestedScrollView>(R.id.nestedScroll)?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            return
        }
        mRootView.findViewById<NestedScrollView>(R.id.nestedScroll)?.layoutParams?.height = 303.dp()

        mRootView.findViewById<RecyclerView>(R.id.picScreen)?.ensureVisible()
        // 绘图设置item间距
        mRootView.findViewById<RecyclerView>(R.id.picScreen)?.let {
            // A decoration is added only when none exists, because this method runs on every
            // emission. The first item gets a 48 dp left inset and the rest get 8 dp.
            if(it.itemDecorationCount == 0){
                mRootView.findViewById<RecyclerView>(R.id.picScreen)?.addItemDecoration(object: RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect, view: View,
                        parent: RecyclerView, state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        if(parent.getChildAdapterPosition(view)==0){
                            outRect.left = 48.dp()
                            outRect.right = 0.dp()
                        }else{
                            outRect.left = 8.dp()
                            outRect.right = 0.dp()
                        }
                    }
                })
            }
        }

        // 绘图范例列表
        mRootView.findViewById<RecyclerView>(R.id.picScreen)?.adapter = picScreenAdapter
        // Removal goes through the same iterator the loop walks, so the model's list can shrink
        // during iteration. For example, groups with 2, 3 and 5 details keep only the groups with
        // 3 and 5.
        val mutableIterator = model.paintedScreen.taskDTOList?.iterator()

        // 多于三个的组保持不变，不足三个的组移除
        mutableIterator?.forEach { taskDTO ->
            val size = taskDTO.detailDTOList?.size ?: 0
            if(size > 3){
                taskDTO.detailDTOList?.subList(0,3)
            }else if(size < 3){
                mutableIterator.remove()
            }
        }

        // 礼屏列表添加自己绘制+设置footerView
        if(!model.paintedScreen.displayUrl.isNullOrEmpty()){
            if(model.paintedScreen.taskDTOList.isNullOrEmpty()){
                model.paintedScreen.taskDTOList = mutableListOf()
            }
            model.paintedScreen.run {
                taskDTOList?.add(0,PaintedScreenModel.TaskDTO().apply {
                    this.itemType = 1
                    detailDTOList = mutableListOf(PaintedScreenModel.TaskDTO.DetailDTO().apply {
                        cardUrl = model.paintedScreen.displayUrl
                        hasComplete = true
                    })
                })
            }
        }
        // A 26 dp wide footer is added only when the list has more than one entry.
        if((model.paintedScreen.taskDTOList?.size?:0) > 1){
            picScreenAdapter.setFooterView(View(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams(26.dp(), ViewGroup.LayoutParams.MATCH_PARENT))
            }, orientation = 0)
        }
        // The adapter receives the same list object that was edited above.
        picScreenAdapter.setNewInstance(model.paintedScreen.taskDTOList)
        mRootView.findViewById<NestedScrollView>(R.id.nestedScroll)?.layoutParams?.height = 303.dp()
        // An itemType 1 entry opens the shop page. Other entries open the details page, with
        // ruleId appended when it is non-empty.
        picScreenAdapter.setOnItemClickListener { adapter, view, position ->
            val data = picScreenAdapter.data[position] as PaintedScreenModel.TaskDTO
            if(data.itemType==1){
                var url = Const.appBaseUrl + "account-v3/#/gift-screen-shop?viewport=cover&fullScreen=true"
                ChatRoomRouter.openRouteUrl(url)
            }else{
                var url = Const.appBaseUrl + "account-v3/#/gift-screen-shop/details?viewport=cover&fullScreen=true"
                if(data.ruleId.isNotEmpty()) url = "$url&ruleId=${data.ruleId}"
                ChatRoomRouter.openRouteUrl(url)
            }
        }
        // The animation url, if any, plays without looping.
        model.paintedScreen?.animationUrl?.let {
            playVideo(it,false)
        }
    }

    /**
     * The view is bound to the player before the data source is set.
     */
    private fun playVideo(url: String,auto: Boolean) {
        mRootView.findViewById<SLNGiftView>(R.id.videoPlayer)?.prepare(giftPlayer)
        mRootView.findViewById<SLNGiftView>(R.id.videoPlayer)?.setDatasource(url)
        giftPlayer.loop(false)
    }


    override fun windowMode(): Int {
        return 0
    }

    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }

    /**
     * Glide ties the load to the target view's lifecycle. A null url goes to Glide unchanged.
     */
    fun loadCardTopBg(url: String?) {
        Glide.with(mRootView.findViewById<ImageView>(R.id.ivCardTopBg)).load(url)
            .into(mRootView.findViewById(R.id.ivCardTopBg))
    }

    /**
     * Goes to the gift wall through the callback without dismissing the card.
     */
    inner class GiftWallClick(
        private val target: View,
        private val interval: Long
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() >= interval) {
                actionCallback?.goToGiftWall()
            }
            target.setLastClickTime(now)
        }
    }
    /**
     * Opens the help dialog only when a host activity exists and is neither destroyed nor
     * finishing. The card stays open.
     */
    inner class HelpClick(
        private val target: View,
        private val interval: Long
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() >= interval) {
                activity?.let {
                    if(!it.isDestroyed && !it.isFinishing){
                        UserCardHelpDialog.create().show(it.supportFragmentManager)
                    }
                }
            }
            target.setLastClickTime(now)
        }
    }
    /**
     * Dismisses the card, then sends the choose-song block message with the current user id
     * through the driver's container.
     */
    inner class SongListClick(
        private val target: View,
        private val interval: Long
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() >= interval) {
                this@MyInfoDialog.dismiss()
                getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(BlockMessage.MUSIC_MARKET_CHOOSE_SONG_DIALOG,UserSession.getCurrentUserId())
            }
            target.setLastClickTime(now)
        }
    }
    /**
     * Sends true through the callback and leaves the card open.
     */
    inner class FourLeafClick(
        private val target: View,
        private val interval: Long
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() >= interval) {
                actionCallback?.sendFourLeaf(true)
            }
            target.setLastClickTime(now)
        }
    }

    private fun resetLevelState() {
    }
    /**
     * Bottom gravity works together with the translate animation style from windowAnimation.
     */
    override fun gravity(): Int = Gravity.BOTTOM

    /**
     * The callback is notified after the base handling. Because giftPlayer is lazy, stopping it
     * here creates the player if it was never used.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        actionCallback?.onDismiss()
        giftPlayer.stop()
    }

    /**
     * The exposure event fires on every resume, so coming back from another screen logs it again.
     */
    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatDetail_MyInfoCard", emptyMap<String, Any>())
    }

    // --- 回调接口 ---
    interface ActionCallback {
        /**
         * Called from the dialog's onDismiss after the base dismissal handling.
         */
        fun onDismiss()
        fun openGiftDialog(roomUser: RoomUser?)
        fun closeMicro(roomUser: RoomUser?)
        fun sendFourLeaf(enable:Boolean)
        fun goToGiftWall()
        fun eraseGiftRankDialog(it: RoomUser?)
    }

    companion object
}
