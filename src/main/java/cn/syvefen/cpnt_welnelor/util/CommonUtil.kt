/*
 * Groups stateless helpers that a chat-room component uses across its screens: room-mode checks,
 * gift-priority rules, persisted per-user flags, dialogs, navigation, text styling and file or
 * bitmap utilities. Most room checks first resolve an AlleTorDriver through AlleTorDriverRegistry,
 * then read a typed block from it by RoomBlocks key, and treat a missing driver or block as false.
 * Several pairs share storage keys and must agree on them: saveLastRoomId and isLastRoomDifferent
 * use "lastRoomId" plus the user id, and recordRoomCreateTime and isCreateRoomToday use
 * "create_room_time". The tag-highlighting functions all strip start and end tags from the text
 * and then place spans on the stripped text, so their index arithmetic must stay in step with the
 * removal.
 */
package cn.syvefen.cpnt_welnelor.util

import cn.syvefen.cpnt_welnelor.WelneLorResource

import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriverRegistry
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.PowerManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.Size
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.eventbus.EventBusHelper
import app.model2.UserIdHolder
import app.profile.UserSession
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.bean.FunctionBean
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.android.lib.common.utils.ZipUtils
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.WelneLorConfig
import cn.syvefen.cpnt_welnelor.bean.GetIconInfoModel
import cn.syvefen.cpnt_welnelor.bean.GiftSendTagInfo
import cn.syvefen.cpnt_welnelor.bean.MyKtvSongInfo
import cn.syvefen.cpnt_welnelor.bean.RoomAuctionModel
import cn.syvefen.cpnt_welnelor.bean.SimpleUserInfo
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.ZoomOutManager
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.getEnterConsumeLevel
import cn.syvefen.cpnt_welnelor.alletor.getGiftTotalValue
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.isAuctionFinishGift
import cn.syvefen.cpnt_welnelor.alletor.isEnterGift
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_welnelor.ui.ChatRoomListActivity
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomIntentData
import cn.syvefen.lib.utils.ext.stringToInt
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.syvefen.ringgift.bean.GiftShowInfo
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileFilter
import java.util.regex.Pattern
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import span.ColorClickableSpan
import storage.SkvPrefs
import app.im3.CollectionUtils
import app.util2.DisplayUtils

object CommonUtil {

    /**
     * Directory filter that accepts only entries whose names pass isCpuCoreDir.
     */
    private val CPU_DIR_FILTER = FileFilter { pathname ->
        isCpuCoreDir(pathname)
    }

    /**
     * Accepts names made of "cpu" followed only by digits: "cpu0" and "cpu12" pass, "cpufreq"
     * fails. A bare "cpu" also passes, because the loop over the empty suffix never finds a
     * non-digit.
     */
    private fun isCpuCoreDir(pathname: File): Boolean {
        val path = pathname.name
        if (path.startsWith("cpu")) {
            for (c in path.substring(3)) {
                if (!Character.isDigit(c)) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Maps tab types 1 to 4 to their tab labels; any other value, including 0 or negatives, gets
     * the default gift label.
     */
    @JvmStatic
    fun getGiftTabName(tabType: Int): String {
        return when (tabType) {
            1 -> {
                "福利"
            }
            2 -> {
                "背包"
            }
            3 -> {
                "守护"
            }
            4 -> {
                "会员"
            }
            else -> {
                "礼物"
            }
        }
    }

    /**
     * Builds the path without checking that the file exists or that level is in range; level 3
     * gives "<luck bag dir>/get_bag_level3.zip".
     */
    fun getBagLevelFile(@Size(max = 20, min = 0) level: Int): File {
        return File(WelneLorResource.getLuckBagIconPath() + "/get_bag_level" + level + ".zip")

    }

    /**
     * Level 7 resolves to "<level up dir>/level_up_v5/level7_up.zip"; the level is not validated
     * at runtime.
     */
    fun getLevelUpZipFile(@Size(max = 20, min = 0) level: Int): File {
        return File(
            WelneLorResource.getLevelUpIconPath() + File.separator + "level_up_v5/level" + level + "_up.zip"
        )

    }
    /**
     * Same folder and numbering as getLevelUpZipFile, with the "_up_other.zip" suffix.
     */
    fun getLevelUpOtherZipFile(@Size(max = 20, min = 5) level: Int): File {
        return File(
            WelneLorResource.getLevelUpIconPath() + File.separator + "level_up_v5/level" + level + "_up_other.zip"
        )

    }

    /**
     * Counterpart of getBagLevelFile for the opening animation; level 3 gives
     * "open_bag_level3.zip".
     */
    fun getOpenBagLevelFile(@Size(max = 20, min = 0) level: Int): File {
        return File(WelneLorResource.getLuckBagIconPath() + "/open_bag_level" + level + ".zip")
    }

    /**
     * Keeps maxLength - 1 characters and appends "...": "abcdef" with 4 gives "abc...". Null,
     * empty or short-enough strings come back unchanged.
     */
    @JvmStatic
    fun truncateWithEllipsis(str: String?, maxLength: Int): String? {
        if (str.isNullOrEmpty()) {
            return str
        }
        if (str.length <= maxLength) {
            return str
        }
        // With maxLength 0 or below, substring gets a negative end and throws, so the catch
        // returns the whole string.
        return try {
            str.substring(0, maxLength - 1) + "..."
        } catch (e: Exception) {
            str
        }
    }

    /**
     * Compares the room id stored by saveLastRoomId for the current user with the resolved
     * driver's room id. Nothing stored gives false; a stored id with no resolvable driver compares
     * against null and gives true.
     */
    fun isLastRoomDifferent(roomDriver: AlleTorDriver?):Boolean{
        val lastRoomId = ChatMKVUtil.getString("lastRoomId" + UserSession.getCurrentUserId())
        if (TextUtils.isEmpty(lastRoomId)) return false
        return lastRoomId != AlleTorDriverRegistry.resolveDriver(driver = roomDriver)?.roomId
    }

    /**
     * 是否今天创建房间
     */
    fun isCreateRoomToday():Boolean{
        // Reads the timestamp written by recordRoomCreateTime; a missing value defaults to 0,
        // which is not today.
        val isToday = DateUtil.isToday(SkvPrefs.getLong("create_room_time", 0))
        return isToday
    }

    /**
     * True only when the icon-info block exists and says so; a missing driver or block gives
     * false.
     */
    fun shouldShowEggGift(roomDriver: AlleTorDriver?): Boolean {
        val iconInfoModel = AlleTorDriverRegistry.resolveDriver(driver = roomDriver)?.getX<GetIconInfoModel>(RoomBlocks.iconInfoBlock)
        return iconInfoModel?.needShowEggGift() == true
    }

    fun isOtherGameModeOpen(roomDriver: AlleTorDriver?): Boolean {
        val roomInfo = AlleTorDriverRegistry.resolveDriver(driver = roomDriver)?.getX<RoomInfo>(RoomBlocks.roomInfoBlock)
        // Requires an open HFunc mode whose game id is neither "4" nor "1", the ids that
        // isHeartbeatModeOpen and isKtvModeOpen detect.
        return roomInfo?.isHFuncMode() == true && roomInfo.curModeOpen && roomInfo.curGameId != "4"&& roomInfo.curGameId != "1"
    }

    fun isH5GameModeOpen(roomDriver: AlleTorDriver?): Boolean {
        val roomInfo = AlleTorDriverRegistry.resolveDriver(driver = roomDriver)?.getX<RoomInfo>(RoomBlocks.roomInfoBlock)
        return roomInfo?.isH5GameMode() == true && roomInfo.curModeOpen
    }

    fun isHFuncModeOpen(roomDriver: AlleTorDriver?): Boolean {
        val roomInfo = AlleTorDriverRegistry.resolveDriver(driver = roomDriver)?.getX<RoomInfo>(RoomBlocks.roomInfoBlock)
        return roomInfo?.isHFuncMode() == true && roomInfo.curModeOpen
    }

    fun isHeartbeatModeOpen(roomDriver: AlleTorDriver?):Boolean{
        val roomInfo = AlleTorDriverRegistry.resolveDriver(driver = roomDriver)?.getX<RoomInfo>(RoomBlocks.roomInfoBlock)
        // Game id "4" is checked together with curModeOpen; the mode type itself is not inspected
        // here.
        return roomInfo?.curModeOpen == true && roomInfo.curGameId == "4"
    }

    fun isKtvModeOpen(roomDriver: AlleTorDriver?):Boolean {
        val roomInfo = AlleTorDriverRegistry.resolveDriver(driver = roomDriver)?.getX<RoomInfo>(RoomBlocks.roomInfoBlock)
        return roomInfo?.curModeOpen == true && roomInfo.curGameId == "1"
    }

    /**
     * 唱片机是否开启
     */
    fun isSongMachineOpen(roomDriver: AlleTorDriver?):Boolean {
        val musicMachineInfo = AlleTorDriverRegistry.resolveDriver(driver = roomDriver)?.getX<MusicMachineInfo>(RoomBlocks.musicMachineInfoBlock)
        // Presence of the music-machine block is the whole test; its contents are not read.
        return musicMachineInfo != null
    }

    /**
     * A null or empty id is never the current user, even if the session id is also empty.
     */
    fun isSelf(userId: String?) = !userId.isNullOrEmpty() && TextUtils.equals(UserSession.getCurrentUserId(), userId)
    /**
     * 是否为房主且新房主标记开启
     */
    fun isNewOwnerFlagSet(driver: AlleTorDriver?): Boolean {
        val isOwner = driver?.myInfoInRoom?.isOwner == true
        // The stored flag defaults to true when absent, so an owner counts as new until the key is
        // written false.
        return isOwner && SkvPrefs.getBoolean("isNewOwner", true)
    }

    /**
     * All four conditions must hold: the top activity is ChatRoomListActivity, the current driver
     * is a slide room, the levitate window is not shown, and slideMode is 1.
     */
    @Deprecated("使用 isRecommendRealInRoomNoLevitate ")
    fun isInRoomFromChatList(): Boolean =
        AppListenerHelper.getTopActivity() is ChatRoomListActivity && getAlleTorDriver()?.isSlideRoom == true && !ZoomOutManager.isLevitateShown() && getAlleTorDriver()?.slideMode ==1

    /**
     * Same slide-room conditions as isInRoomFromChatList, but visibility comes from
     * AlleTorDriver.isRoomPageVisible instead of the top activity's type.
     */
    fun isRoomActiveInForeground(): Boolean =
        AlleTorDriver.isRoomPageVisible() && getAlleTorDriver()?.isSlideRoom == true && !ZoomOutManager.isLevitateShown() && getAlleTorDriver()?.slideMode ==1

    /**
     * A missing PowerManager service counts as not interactive.
     */
    fun isScreenInteractive(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        return powerManager?.isInteractive == true
    }

    fun isSpeedModeOpen(roomDriver: AlleTorDriver?): Boolean {
        val roomInfo = AlleTorDriverRegistry.resolveDriver(driver = roomDriver)?.getX<RoomInfo>(RoomBlocks.roomInfoBlock)
        // Game id "5" with curModeOpen is the speed-mode test used by the canUse checks below.
        return roomInfo?.curModeOpen == true && roomInfo.curGameId == "5"
    }

    /**
     * Decides whether an incoming gift should pre-empt the one playing now. The checks run in
     * order and stop at the first match: no current gift, strategy 2 on either gift, a current
     * gift sent by this user, or an incoming gift without xdGift all give false.
     */
    fun isHigherPriorityGift(giftInfo: GiftShowInfo, curPlayedGiftInfo: GiftShowInfo?): Boolean {
        if (curPlayedGiftInfo == null) return false
        if (giftInfo.playStrategy == 2 || curPlayedGiftInfo.playStrategy == 2) return false
        if (curPlayedGiftInfo.msgFrom == UserSession.getCurrentUserId()) return false
        giftInfo.xdGift ?: return false
        // Two entrance gifts are ranked by entrance consume level; any other pair is ranked by
        // total value. Both comparisons are strict, so a tie never pre-empts: values 500 and 500
        // give false.
        return if (giftInfo.isEnterGift() && curPlayedGiftInfo.isEnterGift()) {
            giftInfo.getEnterConsumeLevel() > curPlayedGiftInfo.getEnterConsumeLevel()
        } else {
            giftInfo.getGiftTotalValue() > curPlayedGiftInfo.getGiftTotalValue()
        }
    }

    fun shouldHideSmallGift(roomDriver: AlleTorDriver?, giftShowInfo: GiftShowInfo?): Boolean {
        // Entrance and auction-finish gifts are never hidden, whatever the room setting.
        giftShowInfo ?: return false
        if (giftShowInfo.isEnterGift() || giftShowInfo.isAuctionFinishGift()) return false
       val driver = AlleTorDriverRegistry.resolveDriver(driver = roomDriver)
       // The room's customConfig stores the switch as a string; only a value converting to 1 turns
       // hiding on.
       val closeGiftEffect = driver?.joinRoomBean?.customConfig?.closeGiftEffect.stringToInt()
       val isValidGiftEffectSetting  = closeGiftEffect == 1
        // Gifts priced under 1000 are hidden, and a gift without xdGift counts as price 0.0, so it
        // is hidden too; gifts sent by the current user always stay visible.
        return isValidGiftEffectSetting && (giftShowInfo.xdGift?.price ?: 0.0) < 1000.0 && UserSession.getCurrentUserId() != giftShowInfo.sendInfo?.userId
    }

    /**
     * True only for the room owner or the auction winner, and only once there is a winner id plus
     * either a positive auctioned value or a box.
     */
    fun isAuctionWinnerOrOwner(roomDriver: AlleTorDriver?): Boolean {
        val driver = AlleTorDriverRegistry.resolveDriver(driver = roomDriver) ?: return false
        val auctionInfo =
            driver.getX<RoomAuctionModel>(RoomBlocks.roomAuctionBlock)
        if (auctionInfo == null) {
            return false
        }
        if (TextUtils.isEmpty(auctionInfo.auctionedUserId)) {
            return false
        }
        // stringToInt is applied to auctionedValue, so "0" or non-numeric text needs hasBox ==
        // true to pass.
        if( auctionInfo.auctionedValue.stringToInt()>0 || auctionInfo.hasBox==true){
            return  driver.myInfoInRoom.isOwner ||
                    UserSession.getCurrentUserId() == auctionInfo.auctionedUserId
        }else{
            return false
        }
    }

    /**
     * A missing block and an empty or null matchId both give false.
     */
    fun hasKtvMatchId(roomDriver: AlleTorDriver?): Boolean {
        val driver = AlleTorDriverRegistry.resolveDriver(driver = roomDriver) ?: return false
        val myKtvSongInfo = driver.getX<MyKtvSongInfo>(RoomBlocks.myKtvSongBlock)
        if (myKtvSongInfo == null) {
            return false
        } else if (!myKtvSongInfo.matchId.isNullOrEmpty()) {
            return true
        }
        return false
    }

    /**
     * Reads a stored counter and bumps it on each call while it is below 3. If the counter starts
     * at 0, the first three calls return true and every later call returns false.
     */
    fun shouldShowAuctionExplainTip(): Boolean {
        val count = ChatMKVUtil.getInt("openAuctionExplainCount")
        if(count<3){
            ChatMKVUtil.putInt("openAuctionExplainCount", count+1)
        }
        return  count<3
    }

    /**
     * Falls back in two steps: colorString, then defaultColor, then Color.BLACK. runCatching
     * catches any exception parseColor raises, so null or malformed strings never escape.
     */
    fun parseColorSafely(
        @Size(min = 1L) colorString: String?,
        @Size(min = 1L) defaultColor: String? = "#000000",

        ): Int = runCatching {
        Color.parseColor(colorString)
    }.recoverCatching { Color.parseColor(defaultColor) }
        .getOrElse { Color.BLACK }

    /**
     * Returns false and shows a toast when the H5 game mode is open; callers use the boolean to
     * stop the ambient background action.
     */
    fun checkNotInGameMode(roomDriver: AlleTorDriver?): Boolean {
        val isH5GameModeOpen = isH5GameModeOpen(roomDriver)
        if (isH5GameModeOpen) {
            toast("正在使用「游戏模式」，关闭后才能使用氛围背景")
        }
        return !isH5GameModeOpen
    }

    /*** 保存当前时间，用于判断是否今天有创建房间* */
    fun recordRoomCreateTime(driver: AlleTorDriver?) {
        val myInfoInRoom = driver?.myInfoInRoom
        // Skips the write only when room info exists and shows a non-owner; a null driver or
        // missing room info still records the time.
        if (myInfoInRoom != null && !myInfoInRoom.isOwner) {return}
        // Current time in milliseconds under the key that isCreateRoomToday reads.
        SkvPrefs.putLong("create_room_time", System.currentTimeMillis())

    }

    /**
     * The checks run in order and the first open mode shows its toast and returns false, so the
     * user sees at most one toast per call.
     */
    fun canUseMusicStation(roomDriver: AlleTorDriver?): Boolean {
        if (CommonUtil.isKtvModeOpen(roomDriver)) {
            toast("正在使用「KTV」，关闭后才能使用音乐电台")
            return false
        }
        if (CommonUtil.isSongMachineOpen(roomDriver)) {
            toast("正在使用「唱片机」，关闭后才能使用音乐电台")
            return false
        }
        if (CommonUtil.isHeartbeatModeOpen(roomDriver)) {
            toast("正在使用「心动模式」，关闭后才能使用音乐电台")
            return false
        }
        if(CommonUtil.isSpeedModeOpen(roomDriver)){
            toast("正在使用「速配模式」，关闭后才能使用音乐电台")
            return false
        }
        return true
    }

    /**
     * 环境氛围的使用判断
     */
    fun canUseAmbientAtmosphere(roomDriver: AlleTorDriver?): Boolean {
        // Same four blocking modes as canUseMusicStation, checked in a different order, which only
        // changes which toast appears when several modes are open.
        if (CommonUtil.isKtvModeOpen(roomDriver)) {
            toast("正在使用「KTV」，关闭后才能使用环境氛围")
            return false
        }
        if (CommonUtil.isHeartbeatModeOpen(roomDriver)) {
            toast("正在使用「心动模式」，关闭后才能使用环境氛围")
            return false
        }
        if(CommonUtil.isSpeedModeOpen(roomDriver)){
            toast("正在使用「速配模式」，关闭后才能使用环境氛围")
            return false
        }
        if (CommonUtil.isSongMachineOpen(roomDriver)) {
            toast("正在使用「唱片机」，关闭后才能使用环境氛围")
            return false
        }
        return true
    }

    /**
     * Assigns systemUiVisibility outright, so flags set earlier on the decor view are replaced
     * rather than combined.
     */
    fun setImmersiveMode(activity: Activity,lightStatusBar:Boolean){
        activity?.let {
            val decorView = it.window.decorView
            if (lightStatusBar) {
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            } else {
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            }
        }
    }

    /**
     * 设置消费等级颜色
     */
    fun applyConsumeLevelColor(lottieView: LottieAnimationView?, consumeLevel: Int?) {
         // Tints the whole animation with one color taken from getConsumeLevelColor; a null view
         // makes this a no-op.
         getConsumeLevelColor(consumeLevel).let {
           val colorFilter = SimpleColorFilter(it)
             // KeyPath("**") matches every layer in the composition, so the color filter applies
             // to all of them.
             lottieView?.addValueCallback(KeyPath("**"),
                 LottieProperty.COLOR_FILTER,
                 LottieValueCallback<android.graphics.ColorFilter>(colorFilter)
             )
        }
    }

    /**
     * 获取消费等级颜色
     */
    fun getConsumeLevelColor(consumeLevel:Int?):Int{
        // Levels 1 to 10 have their own colors; null and any other value fall through to the else
        // color.
        return  when(consumeLevel){
            1-> { "#2FA5FF" }
            2-> { "#FF76D3" }
            3-> { "#FFB112" }
            4-> { "#B064FF" }
            5-> { "#82E5FF" }
            6-> { "#FFA3DA" }
            7-> { "#FF9431" }
            8-> { "#CBA2FF" }
            9-> { "#FD5D6E" }
            10-> { "#FFDC5F" }
            else->{"#25D4D0"}
        }.let { Color.parseColor(it) }
    }

    /*** 判断是否可以选择背景图*/
    fun canSelectBackground(roomDriver: AlleTorDriver?) :Boolean{
        // Only the KTV mode blocks background selection here; when it is open a toast explains why
        // and false is returned.
        if (isKtvModeOpen(roomDriver)) {
            toast("正在使用「KTV」，关闭后才能选择背景图")
            return false
        }
        return true
    }

    /*** 展示流拍警告弹窗*/
    fun showAuctionWarningDialog(
        driver: AlleTorDriver?,
        mashupStart: Boolean,
        manager: FragmentManager,
        block: (() -> Unit)? = null,
        cancelCloseBlock: (() -> Unit)? = null
    ) {
        // The owner's tip wins over mashupStart; mashupStart only picks between the two non-owner
        // tips.
        val isOwner = AlleTorDriverRegistry.resolveDriver(driver = driver)?.myInfoInRoom?.isOwner == true
        val tip = when {
            isOwner -> {"关闭模式将会导致流拍，请确认操作"}
            mashupStart -> {"退出房间将会导致流拍，流拍后不会发放奖励且无补偿，请确认操作"}
            else -> {"进入新的派对将会导致流拍，流拍后不会发放奖励且无补偿，请确认操作"}
        }
        // The button in the cancel slot carries the "confirm operation" text and runs block, while
        // the confirm slot reads "back" and runs cancelCloseBlock.
        RingDialog.newInstance(RingDialog.AttributeConfig().apply {
            type = RingDialogType.P12
            title = "流拍提醒"
            content = tip
            cancelText = "确认操作"
            confirmText = "返回"
            cancelListener = {
                block?.invoke()
            }
            confirmListener = {
               cancelCloseBlock?.invoke()
            }
        }).showDialog(manager)
    }

    /**
     * Silent variant of the mode checks: no toast, false when the H5 game, KTV or song-machine
     * mode is active.
     */
    fun canStartMusicPlayback(roomDriver: AlleTorDriver?) :Boolean{
        if (isH5GameModeOpen(roomDriver))  return false
        if (isKtvModeOpen(roomDriver)) return false
        if (isSongMachineOpen(roomDriver)) return false
        return true
    }

    /**
     * 遍历玩法列表后执行回调
     * @param bus DataBus
     * @param openFuncName 要开启的玩法名
     * @param block 回调
     */
    fun handleFunctionBeans(bus: DataBus?, functionBeans: ArrayList<FunctionBean>?, openFuncName: String, block: (() -> Unit)?) {
        // block is invoked once whether or not the list is empty.
        if(functionBeans.isNullOrEmpty() ) {
            block?.invoke()
            return
        }
        for (bean in functionBeans) {
            bean.bizType
        }
        block?.invoke()
    }

    /**
     * 弹出KTV匹配结束提示弹窗
     */
    fun showKtvMatchWarningDialog(tipContent:String, manager: FragmentManager, block: (() -> Unit)?) {
        // Only the confirm button runs block; both buttons dismiss the dialog.
        RingThemeDialog.create(RingThemeDialog.AttributeConfig().apply {
            setTitle(tipContent)
            setTitleOnly(true)
            setCancelText("取消")
            setConfirmText("结束")
            setDismissOnCancel(true)
            setDismissOnConfirm(true)
            setConfirmListener {
                block?.invoke()
            }
        }).showDialog(manager)
    }

    fun openChatRoomList(bus: DataBus?) {
        // A missing intent-data block counts as join type 0.
        val joinRoomType = getAlleTorDriver(bus)?.getX<RoomIntentData>(RoomBlocks.roomIntentDataBlock)?.joinType ?: 0
        //没有上一个页面 则打开
        if (shouldOpenRoomList(joinRoomType)) {
            // Rooms with createFrom 4 never open the list. The list is started with
            // FLAG_ACTIVITY_CLEAR_TASK and the room's classify code, which defaults to 0.
            if (getAlleTorDriver(bus)?.chatRoomModel?.createFrom != 4) {
                SoulRouter.instance()
                    .build("/chat/chatRoomList")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .withInt("room_classify_code", getAlleTorDriver(bus)?.chatRoomModel?.classifyCode ?: 0)
                    .navigate()
            }
        }
    }

    /**
     * 根据栈中上一个页面和进房方式判断是否需要打开房间列表
     */
    private fun shouldOpenRoomList(joinRoomType: Int): Boolean {
        // Fewer than two activities known means there is no page at index 1 to return to, so the
        // list is opened.
        val activities = AppListenerHelper.getActivities()
        if (activities == null || activities.size < 2) {
            return true
        }
        val activity: Activity = activities[1] ?: return true
        // An activity without a Router annotation has a null path, matches none of the checks
        // below, and leads to true unless the join type is 26.
        val path = activity.javaClass.getAnnotation(Router::class.java)?.path
        // The list is already at index 1 of the stack, so it is not opened again.
        if (path == "/chat/chatRoomList") {
            return false
        }
        // Each path listed here makes the function return false.
        if (path != "/post/tagSquare" && path != "/common/homepage" && path != "/square/PostSearchActivity"
            && path != "/chat/chatRoomSearch" && path != "/H5/H5Activity" && path != "/chat/chatGroup"
            && path != "/chat/conversationActivity"
        ) {
            // Join type 26 suppresses the list for every other path.
            if (joinRoomType == 26) {
                return false
            }
            // Because && binds tighter than ||, only "/web/web" combined with join type 5 or 25
            // reaches false; "/web/web" with type 3 returns true.
            if (path != "/web/web" || joinRoomType != 5 && joinRoomType != 25) {
                return true
            }
        }
        return false
    }


    /**
     * 是否需要弹出发送礼物购买标签消息
     * @param purchaseTag String?
     */
    fun isPaidPurchaseTag(purchaseTag: String?): Boolean {
        // Only "1" counts as paid; "0", any other text and null give false.
        if (purchaseTag == null) {
            return false //不发送
        }
        return when (purchaseTag) {
            "0" -> false
            "1" -> true
            else -> false
        }
    }

    /**
     * 获取购买标签并发送消息
     * @param driver AlleTorDriver?
     * @param bean GiftShowInfo?
     */
    fun sendGiftTagMessage(driver: AlleTorDriver?, bean: GiftShowInfo?) {
        // A gift without an extMap entry for "PURCHASETAG" defaults to "0", so no message is sent.
        val tag = bean?.xdGift?.extMap?.get("PURCHASETAG") ?: "0"
        val b = isPaidPurchaseTag(tag)
        if (b) {
            // comboCount defaults to 1 when missing; userName is taken from the sender's signature
            // field.
            GiftSendTagInfo().apply {
                giftCount = bean?.comboCount ?: 1
                avatarName = bean?.sendInfo?.avatarName
                avatarColor = bean?.sendInfo?.avatarColor
                giftUrl = bean?.xdGift?.commodityUrl
                userName = bean?.sendInfo?.signature
                giftName = bean?.xdGift?.commodityName
                // Delivered through the resolved driver's container as MSG_GIFT_BUY_TAG; without a
                // resolvable driver the built object is dropped.
                AlleTorDriverRegistry.resolveDriver(driver = driver)?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_GIFT_BUY_TAG, this)
            }
        }
    }

    /**
     * 将 RoomUser 转换为 SimpleUserInfo
     */
    fun toSimpleUserInfo(userInfo: RoomUser?): SimpleUserInfo? {
        userInfo ?: return null
        // followState 1 maps to true and any other value to false; the encrypted id is derived
        // from the same userId.
        return SimpleUserInfo(
            userInfo.avatarName,
            userInfo.userId,
            userInfo.avatarColor,
            UserSession.encryptUserIdValue(userInfo.userId),
            userInfo.signature,
            userInfo.followState == 1,
            userInfo.commodityUrl,
            userInfo.role
        )
    }

    fun isCurrentRouterPath(targetRouterPath: String):Boolean{
        // False when there is no top activity, the activity has no Router annotation, or
        // targetRouterPath is empty.
        val topActivity = AppListenerHelper.getTopActivity() ?:return false
        val routerAnnotation = topActivity.javaClass.getAnnotation(Router::class.java)?:return false
        return !TextUtils.isEmpty(targetRouterPath) && routerAnnotation.path == targetRouterPath

    }

    /**
     * Exceptions from the unzip are only printed, so callers cannot tell success from failure.
     */
    fun unzipFile(file: File, folderPath: String) {
        try {
            ZipUtils.upZipFileForce(file, folderPath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * targetSize is in kilobytes, compared after integer division: 61,439 bytes is 59 KB and
     * already meets 60. JPEG output drops any alpha channel.
     */
    fun compressBitmap(bitmap: Bitmap?, targetSize: Long = 60): Bitmap? {
        bitmap ?: return null
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos) // JPEG可以回避alpha
        var quality = 100
        // The first pass repeats quality 100, then quality drops by 10 per pass down to 0. The
        // loop ends at the first result within targetSize or after the quality-0 pass; for
        // example, 200 KB at 100, 150 at 90 and 58 at 80 stops at 80.
        while (baos.toByteArray().size / 1024 > targetSize && quality >= 0) { // 循环判断如果大于当前值
            //清空baos
            baos.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            quality -= 10 // 每次质量减少10
        }
        // Returns a newly decoded bitmap built from the compressed bytes, not the input bitmap.
        return BitmapFactory.decodeStream(ByteArrayInputStream(baos.toByteArray()), null, null)
    }


    /**
     * The zip is deleted whether extraction succeeds or fails, so a failed archive has to be
     * downloaded again.
     */
    fun unzipFileAndDelete(file: File, folderPath: String) {
        try {
            ZipUtils.upZipFileForce(file, folderPath)
            file.delete()
        } catch (e: Exception) {
            file.delete()
            logError(this, "CommonUtil", "unzip file = $file fail, exception = ${e.message}")
            e.printStackTrace()
        }

    }

    /**
     * Stored per user under the encrypted user id, so each account keeps its own flag.
     */
    fun setGeneratorDone(isDone: Boolean) {
        SKV.single().putBoolean("isGeneratorDone" + UserSession.getCurrentUserIdEcpt(), isDone)
    }


    /**
     * 关闭半屏webview
     */
    fun finishHalfWebActivity() {
        // Closes the top activity only when its Router path is "/web/halfWeb"; other screens are
        // left alone.
        val topActivity = AppListenerHelper.getTopActivity() ?: return
        val router = topActivity.javaClass.getAnnotation(Router::class.java)
        if(router?.path == "/web/halfWeb"){
            topActivity.finish()
        }
    }

    //保存上一次加入房间
    fun saveLastRoomId(roomId:String?){
        // Writes the key that isLastRoomDifferent reads; the key includes the current user id.
        ChatMKVUtil.putString("lastRoomId" + UserSession.getCurrentUserId(),roomId)
    }
    /**
     * 分钟和秒钟
     * @param millis Long
     * @return String
     */
    fun formatMinutesSeconds(millis: Long): String {
        // Integer division drops sub-second parts: 125,900 ms gives 125 s, which is "02:05".
        val seconds = millis / 1000
        val minutes = seconds / 60
        val second = seconds % 60
        // Minutes are not capped at 59, so 6,000,000 ms prints as "100:00".
        val mstr = if (minutes in 0..9) {
            "0$minutes"
        } else {
            "$minutes"
        }

        val sstr = if (second in 0..9) {
            "0$second"
        } else {
            "$second"
        }
        return "$mstr:$sstr"
    }

    /**
     * 将秒格式化成小时、分钟、秒的格式
     * @param scound Long
     * @return String
     */
    fun formatHoursMinutesSeconds(scound: Long): String {
        // Zero or negative input returns an empty string rather than "00:00".
        if (scound <= 0) return ""
        // 3725 gives 1 hour, 2 minutes and 5 seconds, which is "01:02:05"; 125 gives "02:05"
        // because the hour part is dropped when hours is 0.
        val hours = scound / 3600
        val yushu = scound % 3600
        var minutes = yushu / 60
        val second = scound % 60
        val hstr = if (hours.toString().length == 1) {
            "0$hours" // 只有一位的数字前面补 0
        } else {
            hours.toString()
        }

        val mstr = if (minutes.toString().length == 1) {
            "0$minutes" // 只有一位的数字前面补 0
        } else {
            minutes.toString()
        }

        val sstr = if (second.toString().length == 1) {
            "0$second" // 只有一位的数字前面补 0
        } else {
            second.toString()
        }
        return if (hours > 0) {
            "$hstr:$mstr:$sstr"
        } else {
            "$mstr:$sstr"
        }
    }

    /**
     * In full-screen mode the width is derived from the real screen height at 9:16, so a height of
     * 2400 gives a width of 1350.
     */
    fun createFullScreenLayoutParams(fullScreen: Boolean): ConstraintLayout.LayoutParams {
        val params = if (fullScreen) {
            ConstraintLayout.LayoutParams(
                DisplayUtils.getRealScreenHeight() * 9 / 16,
                DisplayUtils.getRealScreenHeight()
            )
        } else {
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // Constraining all four edges to the parent centers the view in both directions.
        params.apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }

        return params
    }

    /**
     * 将 startTag 与 endTag 之间的文字标色，并去掉标签
     */
    fun highlightTagText(content: String?, color: String?, startTag: String, endTag: String): SpannableStringBuilder {
        // Spans are placed on the tag-free text; if parsing or parseColor fails, the catch returns
        // whatever has been built so far.
        var ssb = SpannableStringBuilder(content)
        try {
            // Position of the first start tag, which is also where the first highlighted run
            // begins once tags are removed.
            var length = ssb.toString().indexOf(startTag)
            val splits = ssb.toString().split(startTag)
            // Removes every start and end tag, so offsets are computed against text with all tags
            // gone.
            val newText = ssb.toString().replace(startTag, "").replace(endTag, "")
            ssb = SpannableStringBuilder(newText)
            for (i in 1 until splits.size) {
                val start = length
                // Each split after the first begins right after a start tag, so the end-tag index
                // inside it is the length of the highlighted run. For "a<u>bob</u> c<u>x</u>", the
                // run 1..4 covers "bob".
                val end = splits[i].indexOf(endTag) + start
                if (start < 0 || end < 0) {
                    break
                }
                val parseColor = Color.parseColor(color)
                ssb.setSpan(ForegroundColorSpan(parseColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Advances past this split minus its removed end tag; in that example, 1 + 9 - 4
                // gives 6, where "x" starts.
                length += splits[i].length - endTag.length
            }
        } catch (e: Exception) {
        }
        return ssb
    }

    /**
     * 将 <userName></userName> 之间的用户名标色，并去掉标签
     */
    fun highlightUserName(content: String?, color: String?): SpannableStringBuilder {
        // Same algorithm as highlightTagText with the tags fixed to "<userName>" and
        // "</userName>".
        var ssb = SpannableStringBuilder(content)
        try {
            var length = ssb.toString().indexOf("<userName>")
            val splits = ssb.toString().split("<userName>")
            val newText = ssb.toString().replace("<userName>", "").replace("</userName>", "")
            ssb = SpannableStringBuilder(newText)
            for (i in 1 until splits.size) {
                val start = length
                val end = splits[i].indexOf("</userName>") + start
                if (start < 0 || end < 0) {
                    break
                }
                val parseColor = Color.parseColor(color)
                ssb.setSpan(ForegroundColorSpan(parseColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                length += splits[i].length - "</userName>".length
            }
        } catch (e: Exception) {
        }
        return ssb
    }

    /**
     * 处理聊天名字和内容
     * @param content String
     */
    fun buildNameContent(userIdList: List<String>?, content: String, customColor: String?):
            SpannableStringBuilder {
        // Without both at-tags or without user ids, the tags stay in the text and only the size
        // and bold spans below are applied.
        var ssb: SpannableStringBuilder = SpannableStringBuilder(content)
        if (content.contains("<chatRoomAt>") && content.contains("</chatRoomAt>")
            && !CollectionUtils.isEmpty(userIdList)
        ) {
            ssb = highlightAtUsers(content, userIdList ?: arrayListOf(), customColor)
        }

        // The size span covers the name up to and including the first colon, and bold covers the
        // rest. With no colon the first span would have zero length, which setSpan rejects for
        // exclusive-exclusive spans, so the catch leaves the text without either span.
        try {
            ssb.setSpan(
                AbsoluteSizeSpan(DisplayUtils.dpToPx(13f).toInt()),
                0,
                ssb.toString().indexOf(":") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                StyleSpan(Typeface.BOLD),
                ssb.toString().indexOf(":") + 1, ssb.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
        }
        return ssb
    }

    /**
     * 高亮显示@用户
     * @param text 原始文本
     * @param userIdList 用户ID列表
     * @param customColor 自定义颜色   @某个人时进行高亮
     * @return 处理后的SpannableStringBuilder
     */
    private fun highlightAtUsers(text: String, userIdList: List<String>, customColor: String?): SpannableStringBuilder {
        // On any failure the catch returns the text as it stood at that moment, which can still
        // contain tags if the failure came before they were stripped.
        var ssb = SpannableStringBuilder(text)
        try {
            // Index of the current user in userIdList; the i-th at-tag is assumed to belong to the
            // i-th id.
            var needHighlight = -1
            // 首先检查是否有@自己
            for ((index, userId) in userIdList.withIndex()) {
                if (UserSession.getCurrentUserId() == userId) {
                    needHighlight = index
                    break
                }
            }

            // 特殊处理@自己的情况
            if (needHighlight != -1) {
                // If fewer tags exist than the needed position, indexOfNthMatch throws and the
                // catch returns the original text.
                val start = indexOfNthMatch(ssb.toString(), "<chatRoomAt>", needHighlight + 1)
                val end = indexOfNthMatch(ssb.toString(), "</chatRoomAt>", needHighlight + 1)
                // 12 is the length of "<chatRoomAt>", so this takes the text between the current
                // user's tags.
                val myAt = ssb.toString().substring(start + 12, end)
                // replace swaps every occurrence of that inner text, not only the one inside the
                // current user's tags.
                val newText = ssb.toString().replace(myAt, "@我 ")
                ssb = SpannableStringBuilder(newText)
            }

            // 通用处理其他@用户
            var length = ssb.toString().indexOf("<chatRoomAt>")
            val fristSplits = ssb.toString().split("<chatRoomAt>")
            val newText = ssb.toString().replace("<chatRoomAt>", "").replace("</chatRoomAt>", "")
            // From here on, the same strip-and-offset approach as highlightTagText is applied.
            ssb = SpannableStringBuilder(newText)
            for (i in 1 until fristSplits.size) {
                val start = length
                val end = fristSplits[i].indexOf("</chatRoomAt>") + start

                if (start < 0 || end < 0) {
                    break
                }
                // 添加颜色和点击效果
                val parseColor = Color.parseColor(customColor)
                ssb.setSpan(ForegroundColorSpan(parseColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // i is the 1-based occurrence number, which UserNameClickSpan turns back into a
                // list index.
                ssb.setSpan(UserNameClickSpan(userIdList, i), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Moves the offset past this run and its removed end tag, ready for the next
                // occurrence.
                length += fristSplits[i].length - "</chatRoomAt>".length
            }
        } catch (e: Exception) {
            // 解析失败时返回当前结果
        }

        return ssb
    }

    /**
     * tag is compiled as a regular expression; the tags used here contain no regex metacharacters.
     */
    private fun indexOfNthMatch(text: String, tag: String, nth: Int): Int {
        val pattern = Pattern.compile(tag)
        val matcher = pattern.matcher(text)
        var count = 0
        while (matcher.find()) {
            count++
            if (count == nth) break
        }
        // After a full loop with fewer than nth matches, the last find failed, so start throws
        // IllegalStateException.
        return matcher.start()
    }
    //点击@xx 用户名事件
    class UserNameClickSpan(private val userIdList: List<String>, private val index: Int) :
        ColorClickableSpan() {
        /**
         * Posts the user id at index - 1 for the event bus listeners to handle; occurrence 1 maps
         * to userIdList[0].
         */
        override fun onClick(widget: View) {
            if(userIdList.isNullOrEmpty()) return
            if(index-1 >= 0){
                EventBusHelper.post(UserIdHolder(userIdList[index -1]))
            }
        }
    }
    /**
     * 将 View 转换为 Bitmap
     * @return 转换后的 Bitmap 对象，可能为 null
     */
    fun captureViewBitmap(targetView: View?): Bitmap? {
        // A view that has not been measured has zero size, so createBitmap throws, the catch logs,
        // and null is returned.
        if (targetView == null) {
            return null
        }
         // Declared outside the try so that a bitmap created before draw fails is still returned,
         // even if only partly drawn.
         var bitmap : Bitmap ? = null
        try {
            // 创建一个指定宽度和高度的 Bitmap
            bitmap = Bitmap.createBitmap(
                targetView.measuredWidth,
                targetView.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            // 创建一个以该 Bitmap 为目标的画布
            val canvas = Canvas(bitmap)
            // 填充背景色为白色
            canvas.drawColor(Color.WHITE)
            // 将 view 绘制到画布上
            targetView.draw(canvas)
        } catch (e: Exception) {
            // Errors are logged and swallowed, so callers only see null or a possibly incomplete
            // bitmap.
            logError(this, "CommonUtil","getBitmapFromView error : ${e.message}")
        }
        return bitmap
    }

    /**
     * 超过 limitCount 个字符时截断并加省略号
     */
    fun limitText(content: String?, limitCount: Int): String {
        // Returns an empty string, never null, for null or empty input.
        if (content == null || TextUtils.isEmpty(content)) {
            return ""
        }
        // Keeps limitCount characters and then adds "...": "abcdef" with 4 gives "abcd...", one
        // more character than truncateWithEllipsis keeps.
        if (content.length > limitCount) {
            return content.substring(0, limitCount) + "..."
        }
        return content
    }

    /**
     * 获取礼物排行图标
     */
    fun getGiftRankIcon(giftRank:Int): Int {
        // Ranks 1 to 3 map to drawables; any other rank returns -1, which callers must check
        // before use as a resource id.
        return when(giftRank){
            1 -> R.drawable.c_vp_grchat_icon_gift_top1
            2 -> R.drawable.c_vp_grchat_icon_gift_top2
            3 -> R.drawable.c_vp_grchat_icon_gift_top3
            else -> -1
        }
    }
}
