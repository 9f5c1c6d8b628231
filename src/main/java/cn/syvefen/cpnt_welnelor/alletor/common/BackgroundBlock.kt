/*
 * Shows the room background in ivRoomBg and a shared dress-up image in the ivLeftBg and ivRightBg
 * side views of the block's root view. On initView, and only when the join-room value exists, it
 * schedules the mood-config background (or a fixed fallback) and loads the dress image.
 * MSG_UPDATE_ROOM_BG sends a new URL through loadBackgroundDelayed, which waits 200 ms before
 * calling loadRoomBackground. CHECK_CHAT_ROOM_DRESS_UP_STATUS switches the side images on or off.
 * backgroundUrl is the only state kept between calls, and onDestroy empties all three views before
 * calling super.
 */
package cn.syvefen.cpnt_welnelor.alletor.common

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomMoodConfig
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import utils.ContextUtils

/**
 * 房间背景Block
 * 
 * 职责：
 * - 房间背景图片更新
 * - 背景显示/隐藏控制
 * - 房间装扮背景设置
 */
class BackgroundBlock(
    private val blockContainer: Container
) : AlleTorBlock(blockContainer) {

    /**
     * Last URL passed to Glide for ivRoomBg, after any KTV substitution; loadRoomBackground
     * compares against it. With KTV mode on, a request for URL A stores the KTV URL, so a later
     * request for A does not match and loads again.
     */
    private var backgroundUrl: String? = null

    /**
     * Only these two types reach onReceiveMessage.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType in arrayOf(
            BlockMessage.MSG_UPDATE_ROOM_BG,                        // 更新房间背景
            BlockMessage.CHECK_CHAT_ROOM_DRESS_UP_STATUS    // 是否关闭房间装扮
        )
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        
        // 初始化背景 - 从JoinRoomBean中获取装扮图片
        getContainer()?.getX(RoomBlocks.joinRoomBlock)?.let {
            // 加载默认背景 - 从MoodConfig中获取背景URL
            val moodConfig = getAlleTorDriver(blockContainer.dataBus)?.let { driver ->
                driver.roomMoodConfig
            }

            // The fallback is used when the driver, its mood config or bgUrl is null.
            val bgUrl = moodConfig?.bgUrl ?: "https://img.welnelor.example/chatroom/background/b-1-v1.gif"
            loadBackgroundDelayed(bgUrl)
            updateDressBackground()
        }
    }

    override fun onReceiveMessage(msgType: BlockMessage, message: Any?) {
        when (msgType) {
            BlockMessage.MSG_UPDATE_ROOM_BG -> {    // 更新房间背景
                // A null payload becomes "", which loadBackgroundDelayed rejects, so the current
                // image stays.
                val newBgUrl = message as String? ?: ""
                loadBackgroundDelayed(newBgUrl)
            }
            BlockMessage.CHECK_CHAT_ROOM_DRESS_UP_STATUS -> {   // 是否关闭房间装扮
                // Unchecked cast: a payload that is not a Map throws ClassCastException here, and
                // a null payload is logged and ignored.
                val msg = message as Map<String, Any>?

                logInfo(this,"BackGround","收到房间装扮消息 msg = $msg")

                if (msg != null) {
                    val type = msg["type"] as String?
                    logInfo(this,"BackGround","是否打开房间装扮 isOpen = $type")
                    // Posted through runOnUIThread because updateBgVisibility changes views.
                    runOnUIThread {
                        updateBgVisibility(type)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * 延迟加载房间背景
     * @param url 背景图片URL
     */
    private fun loadBackgroundDelayed(url: String?) {
        // Null or empty URLs return before anything is scheduled.
        if (TextUtils.isEmpty(url)) {
            return
        }
        if (cannotShowDialog()) {
            return
        }
        
        // canShowDialog is checked again when the delayed call runs, because state can change
        // during the 200 ms.
        runOnUIThread({
            loadRoomBackground(url)
        }, 200L)
    }

    /**
     * 加载房间背景（主要逻辑）
     * @param url 背景图片URL
     */
    private fun loadRoomBackground(url: String?) {
        if (!canShowDialog()) return
        // Skips repeat loads of the URL already shown.
        if (url == backgroundUrl) return
        
        // Stored before the load, so a load that fails still counts, and the same URL is not
        // retried.
        backgroundUrl = url
        
        // 处理KTV背景替换逻辑
        val alleTorDriver = getAlleTorDriver(blockContainer.dataBus)
        if (alleTorDriver != null) {
            val roomInfo = alleTorDriver.getX(RoomBlocks.roomInfoBlock)
            // The KTV image replaces the requested one only when curModeOpen is true and curGameId
            // is exactly "1".
            if (roomInfo != null && roomInfo.curModeOpen && roomInfo.curGameId == "1") {
                backgroundUrl = "https://china-img.welnelor.example/chatroom/test/ktv-background-big.png"
            }
        }
        
        // 加载背景图片
        try {
            // Any Throwable from the lookup or the Glide call is swallowed, which leaves the
            // previous image in place.
            rootView.findViewById<ImageView>(R.id.ivRoomBg)?.let { imageView ->
                Glide.with(imageView)
                    .load(backgroundUrl)
                    .skipMemoryCache(true)
                    .into(imageView)
            }
        } catch (e: Throwable) {
            // 加载失败时忽略异常
        }
    }

    /**
     * 更新装扮背景
     */
    private fun updateDressBackground() {
        val dressUrl = getContainer()?.getX(RoomBlocks.joinRoomBlock)?.roomDressModel?.dressImage
        logInfo(this,"BackGround","房间装扮dressUrl = $dressUrl")
        // Skipped when the dress URL is null or empty or the context is destroyed; both side views
        // then load the same image.
        if (!TextUtils.isEmpty(dressUrl) && !GlideUtils.isContextDestroyed(context)) {
            rootView.findViewById<ImageView>(R.id.ivLeftBg)?.let { imageView ->
                Glide.with(context)
                    .asDrawable()
                    .load(dressUrl)
                    .into(imageView)
            }
            rootView.findViewById<ImageView>(R.id.ivRightBg)?.let { imageView ->
                Glide.with(context)
                    .asDrawable()
                    .load(dressUrl)
                    .into(imageView)
            }
        }
    }

    /**
     * 更新装扮背景显示
     * @param isOpen 是否显示装扮背景
     */
    private fun updateBgVisibility(isOpen: String?) {
        rootView.findViewById<ImageView>(R.id.ivLeftBg)?.let { imageView ->
            imageView.visibleOrGone(isOpen == "open")
        }
        rootView.findViewById<ImageView>(R.id.ivRightBg)?.let { imageView ->
            imageView.visibleOrGone(isOpen == "open")
        }

        // The dress image is reloaded after every status message, whether it is shown or hidden.
        updateDressBackground()

    }

    override fun onDestroy() {
        // Glide.clear runs only on a live context; the side views only have their animation,
        // background and drawable cleared.
        rootView.findViewById<ImageView>(R.id.ivRoomBg)?.let { imageView ->
            if (!ContextUtils.isDestroyed(imageView.context))
                Glide.with(imageView.context).clear(imageView);
            imageView.clearAnimation();
            imageView.setBackground(null);
            imageView.setImageDrawable(null);
        }

        rootView.findViewById<ImageView>(R.id.ivLeftBg)?.let { imageView ->
            imageView.clearAnimation();
            imageView.setBackground(null);
            imageView.setImageDrawable(null);
        }

        rootView.findViewById<ImageView>(R.id.ivRightBg)?.let { imageView ->
            imageView.clearAnimation();
            imageView.setBackground(null);
            imageView.setImageDrawable(null);
        }

        super.onDestroy()
    }
}
