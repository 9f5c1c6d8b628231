/*
 * Runs the voice-changer part of a party room's bottom bar. It decides when the voice-changer icon
 * and the gift sound group are shown, based on role and seat messages. It loads the effect list
 * from the server and shows it in a tip popup, and it plays list items or the gift sound through
 * RoomChatEngineManager. The callback and listener classes read and reset mEffectStatus,
 * currentPosition and mHandler. An item click marks the item as playing and posts an 8-second
 * timeout; either EffectPlayCallback or that timeout sets it back to idle.
 */
package cn.syvefen.cpnt_welnelor.alletor.bottom

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ChatRoomAnalytics
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.profile.UserSession
import app.util2.DisplayUtils
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.SoundEffectAdapter
import cn.syvefen.cpnt_welnelor.bean.AudioEffectModel
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.mySeatState
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.SeatState
import cn.syvefen.cpnt_welnelor.util.runInBg
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.zenravik.viewer.BaseFullFollowZenraVik
import cn.syvefen.lib.widget.zenravik.viewer.TipFollowFloatWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.walid.rxretrofit.HttpSubscriber

/**
 * 派对房-变声-逻辑板块
 */
class SoundEffectBlock(internal val blockContainer: Container) : AlleTorBlock(blockContainer) {

    /**
     * Lazy single instance, so onDestroy removes the same observer that initView added.
     */
    private val seatStateObserver by lazy { SeatStateObserver() }
    private var mRvEffect: RecyclerView? = null
    private var mTipPopupWindow: BaseFullFollowZenraVik? = null
    /**
     * Effect list from the last server response, null until fetched. The adapter gets a copy, so
     * item status changes live in the adapter's data, not here.
     */
    internal var mModelList: ArrayList<AudioEffectModel>? = null
    /**
     * Position of the item started last; EffectPlayCallback uses it to cancel the timeout and
     * clear that item.
     */
    internal var currentPosition = 0
    /**
     * Posts the 8-second fallback whose what is an item position; null before initView and after
     * onDestroy.
     */
    internal var mHandler: Handler? = null
    /**
     * 1 while an item or gift sound plays, 0 otherwise; both click paths refuse to start a new
     * sound while it is 1.
     */
    internal var mEffectStatus = 0
    /**
     * Gift icon spin; replaced on each gift play and cancelled by GiftEffectPlayCallback.
     */
    var rotation: ObjectAnimator? = null
    internal var mNeedToShow = false//首次点变声按钮 需要展示变声框

    /**
     * Only these three messages reach onReceiveMessage.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean = when (msgType) {
        BlockMessage.MSG_UPDATE_USER_ROLE,
        BlockMessage.MSG_SHOW_SOUND_EFFECT_MENU,
        BlockMessage.MSG_HIDE_SOUND_EFFECT_MENU -> true

        else -> false
    }

    @SuppressLint("ResourceType")
    override fun initView(root: ViewGroup) {
        super.initView(root)
        // Every delayed message goes to handleEffectMessage, which clears the item whose position
        // is in what.
        mHandler = Handler { msg -> handleEffectMessage(msg) }
        rootView.findViewById<ImageView>(R.id.ivSoundEffect)?.let {
            it.setOnClickListener(ThrottledClickListener(it, 500L, this))// 防抖 500 毫秒
        }
        observeX(RoomBlocks.seatStateBlock)?.addObserver(seatStateObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        kotlin.runCatching {
            RoomChatEngineManager.getInstance()?.playEffect("", 0, 1, true, null)
        }
        // Unhooks the click listeners and the seat observer, then drops pending timeouts so none
        // of them touches the adapter after teardown.
        rootView.findViewById<ImageView>(R.id.ivSoundEffect)?.setOnClickListener(null)
        rootView.findViewById<ImageView>(R.id.ivGiftSoundEffect)?.setOnClickListener(null)
        (mRvEffect?.adapter as? SoundEffectAdapter)?.setOnItemChildClickListener(null)
        observeX(RoomBlocks.seatStateBlock)?.removeObserver(seatStateObserver)
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        mModelList?.clear()
        mModelList = null
        mTipPopupWindow?.destroy()
        mTipPopupWindow = null
        mRvEffect = null
        rotation = null
    }

    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            BlockMessage.MSG_UPDATE_USER_ROLE -> {
                data?.let {
                    val roomUser = it as? RoomUser
                    // Only role changes for the current user count: a manager shows the icon, a
                    // guest hides it, and any other role leaves it as it is.
                    if (roomUser != null && UserSession.getCurrentUserId() == roomUser.userId) {
                        when (roomUser.role) {
                            RoomUser.ROLE_MANAGER -> postMenuVisibility(true)
                            RoomUser.ROLE_GUEST -> postMenuVisibility(false)
                        }
                    }
                }
            }

            BlockMessage.MSG_SHOW_SOUND_EFFECT_MENU -> runOnUIThread { showSoundEffectMenu() }
            BlockMessage.MSG_HIDE_SOUND_EFFECT_MENU -> runOnUIThread { hideSoundEffectMenu() }
            else -> Unit
        }
    }

    /**
     * 拉取音效效果数据
     */
    internal fun fetchEffectList() {
        val observer = AlleTorRequests.getAudioEffectInfo(blockContainer.roomId)
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<List<AudioEffectModel>>() {
                override fun onNext(list: List<AudioEffectModel>?) {
                    // The cast requires the parsed list to be an ArrayList or null.
                    mModelList = list as ArrayList<AudioEffectModel>?
                    if (mNeedToShow) {
                        // Only a click that found no list sets mNeedToShow. An empty result then
                        // shows a failure toast, otherwise the popup opens, and the flag is
                        // cleared in both cases.
                        if (mModelList.isNullOrEmpty()) {
                            val failedPrompt = blockContainer.context.getString(R.string.c_vp_sound_effect_failed_prompt)
                            failedPrompt.toast()
                        } else {
                            rootView.findViewById<ImageView>(R.id.ivSoundEffect)?.apply {
                                toggleTipPopup(this)
                            }
                        }
                        mNeedToShow = false
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                }
            }))
        register(observer)
    }

    private fun initRecyclerView(parent: View?) {
        if (parent == null) return
        mRvEffect = parent.findViewById(R.id.rvEffect)
        mRvEffect?.let { rv ->
            rv.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
            rv.setHasFixedSize(true)
            mModelList?.let {
                // The adapter holds a copy, so the popup shows the data present when it was first
                // built; later fetches do not reach this adapter.
                val adapter = SoundEffectAdapter(ArrayList(it))
                // 点击音效进行播放
                adapter.addChildClickViewIds(R.id.itemEffectRoot)
                adapter.setOnItemChildClickListener { quickAdapter, view, position ->
                    onEffectItemClick(quickAdapter, view, position)
                }
                rv.adapter = adapter
            }
        }
    }

    private fun onEffectItemClick(
        quickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val model = quickAdapter.getItem(position) as? AudioEffectModel
        model?.let {
            // Ignored while any sound plays. Example: tapping item 2 sets currentPosition to 2,
            // marks the item 1 and posts what 2 for 8000 ms. If playback ends at 3 s,
            // EffectPlayCallback removes that message and clears item 2; otherwise the message
            // clears it at 8 s.
            if (mEffectStatus != 1) {
                currentPosition = position
                updateEffectItemStatus(position, 1)
                mHandler?.sendEmptyMessageDelayed(currentPosition, 8000) // 8s后清除播放状态
                runInBg {
                    // The list position is passed as the effect id argument.
                    RoomChatEngineManager.getInstance().playEffect(it.mp3, position, 1, true,
                        EffectPlayCallback(this)
                    )
                }
            }
        }
    }

    private fun handleEffectMessage(msg: Message): Boolean {
        updateEffectItemStatus(msg.what, 0)
        // Returning false lets the Handler's own handleMessage run after this one.
        return false
    }

    private fun showSoundEffectMenu() {
        // A manager who is not on a seat (mySeatState other than 1) does not get the gift sound
        // group.
        if (blockContainer.myInfoInRoom.isManager() && blockContainer.mySeatState != 1) return
        setGiftEffectVisible(true)
    }

    private fun hideSoundEffectMenu() {
        setGiftEffectVisible(false)
    }

    internal fun playGiftSoundEffect(soundUrl: String) {
        runInBg {
            // Set before the play call so taps during start-up are already refused;
            // GiftEffectPlayCallback sets it back to 0.
            mEffectStatus = 1
            RoomChatEngineManager.getInstance().playEffect(soundUrl, 0, 1, true,
                GiftEffectPlayCallback(this)
            )
        }
    }

    private fun postMenuVisibility(isVisible: Boolean) {
        runOnUIThread { applyMenuVisibility(isVisible) }
    }

    private fun applyMenuVisibility(isVisible: Boolean) {
        updateSoundEffectIcon(isVisible)
    }

    @SuppressLint("Recycle")
    private fun setGiftEffectVisible(isVisible: Boolean) {
        rootView.findViewById<Group>(R.id.groupGiftSoundEffect)?.let {
            it.visibleOrGone(isVisible)
        }
        rootView.findViewById<ImageView>(R.id.ivGiftSoundEffect)?.let {
            // A new listener is installed on every call, when showing or hiding, and replaces the
            // previous one.
            it.setOnClickListener(GiftSoundClickListener(it, 800L, this))//防抖800毫秒
        }
    }

    // 切换/显示/隐藏音效浮层
    internal fun toggleTipPopup(ivSoundEffect: View?) {
        if (ivSoundEffect == null) return
        // Without a loaded list nothing happens; ThrottledClickListener fetches the list first in
        // that case.
        if (mModelList != null) {
            // The first call builds the popup with its list and binds it to rootView. Later calls
            // switch between unbind and bind, and only the rebind is tracked.
            if (mTipPopupWindow == null) {
                val customView = LayoutInflater.from(ivSoundEffect.context).inflate(R.layout.c_vp_window_tip_sound_effect, rootView, false)
                initRecyclerView(customView)
                val builder = TipFollowFloatWindow.FloatWindowBuilder(ivSoundEffect, "effect")
                    .setTrackLayoutChanges()
                    .setCustomView(customView)
                    .setAnchor(8)
                    .setShowOnce()
                    .setColorHex("#CC000000")
                    .setCornerRadius(DisplayUtils.dpToPx(8f))
                    .setClipOutline(false)
                mTipPopupWindow = builder.build()
                mTipPopupWindow?.bindAtGroup(rootView)
            } else {
                mTipPopupWindow?.apply {
                    if (isBinding) {
                        unbind()
                    } else {
                        ChatRoomAnalytics.trackVoiceClick()
                        bind()
                    }
                }
            }
        }
    }

    // 在RecyclerView的对应position中更新音效item状态
    internal fun updateEffectItemStatus(position: Int, status: Int) {
        // Does nothing, and leaves mEffectStatus unchanged, until the popup's adapter exists;
        // position must lie within the adapter data.
        val adapter = mRvEffect?.adapter as? SoundEffectAdapter ?: return
        mEffectStatus = status
        val model = adapter.data[position]
        model.setStatus(status)
        // Writes the model back through setData so the adapter refreshes that row.
        adapter.setData(position, model)
    }

    /**
     * 更新变声图标显隐状态;
     * 房管未上麦时不展示⌈变声⌋
     */
    private fun updateSoundEffectIcon(isShow: Boolean) {
        if (isShow) {
            // A manager who is off a seat stays hidden even when asked to show.
            if (blockContainer.myInfoInRoom.isManager() && blockContainer.mySeatState != 1) return
            rootView.findViewById<ImageView>(R.id.ivSoundEffect)?.let {
                it.ensureVisible()
            }
        } else {
            rootView.findViewById<ImageView>(R.id.ivSoundEffect)?.let {
                it.ensureGone()
            }
            // Hiding the icon also closes an open popup.
            mTipPopupWindow?.apply {
                if (isBinding) unbind()
            }
        }
    }

    // 房管麦位状态变化时更新变声图标
    private inner class SeatStateObserver : IObserver<SeatState> {
        override fun onChanged(value: SeatState?) {
            // A null value counts as state 0, so it hides the icon for a manager; non-managers are
            // not affected here.
            val state = value?.state ?: 0
            if (blockContainer.myInfoInRoom.isManager()) {
                postMenuVisibility(state == 1)
            }
        }
    }

}
