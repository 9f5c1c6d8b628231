/*
 * Exposes room state held in the block data bus as typed values on both Container and
 * AlleTorDriver, each read going through getX with a RoomBlocks key and falling back to a new
 * default object when the block holds nothing. Most helpers appear twice, once per receiver, with
 * the same steps, so a change to one form usually belongs in its twin. getAlleTorDriver turns a
 * DataBus into the driver, and the Block, Container and slice-service helpers route through it.
 * The rest are pure helpers: the mic-order comparator in sortRoomUsers, gift-info readers over the
 * gift's ext map, challenge step selection and logging wrappers.
 */
package cn.syvefen.cpnt_welnelor.alletor

import cn.syvefen.cpnt_welnelor.bean.HeartBeatModel
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.profile.UserSession
import chatroom.manager.RoomDataManager
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.ChatRoomModel
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.chatroom.bean.RoomLimitConfig
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_welnelor.bean.ChallengeInput
import cn.syvefen.cpnt_welnelor.bean.FieldLevelConfigs
import cn.syvefen.cpnt_welnelor.bean.LevelRealModel
import cn.syvefen.cpnt_welnelor.bean.MyInfoInRoom
import cn.syvefen.cpnt_welnelor.bean.RoomMoodConfig
import cn.syvefen.cpnt_welnelor.alletor.widget.AlleTorHotChallengeLayout
import cn.syvefen.cpnt_welnelor.ui.chatroom.MicState
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomManagers
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomOwner
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomUsers
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.lib.utils.ext.stringToInt
import cn.cynevel.insight.log.core.SLogHolder
import com.quarolor.component.componentlib.service.welnelor.GroupMedalListModel
import com.syvefen.ringgift.bean.GiftShowInfo
import playmode.view.PlayModeManager
import alletor.slice.RingSlice
import alletor.slice.SliceRegistry

/**
 * 房间相关扩展
 */

/**
 * 构建麦上用户列表
 *
 */
fun Container.buildMicUserList(): ArrayList<RoomUser> {
    // The seated users come from onSeatUsersBlock; a missing block or list gives a new empty list.
    // The cast does not copy, so the additions below go into whatever list users returned.
    val onSeatUsers = getX(RoomBlocks.onSeatUsersBlock)
    val onSeatUserList: ArrayList<RoomUser> = onSeatUsers?.users as ArrayList<RoomUser>? ?: ArrayList()
    // The owner is inserted at index 0 only when absent; an owner already present keeps its
    // position. Example: seated [A, B] without the owner gives [owner, A, B], and a self not yet
    // present is then appended, giving [owner, A, B, self].
    if (onSeatUserList.isEmpty() || !onSeatUserList.contains(roomOwner.owner)) {
        onSeatUserList.add(0, roomOwner.owner) // 添加房主到首位
    }
    val selfInfo = getX(RoomBlocks.roomUserBlock)
    if (selfInfo != null) {
        if (!onSeatUserList.contains(selfInfo)) {
            onSeatUserList.add(selfInfo)
        }
    }
    return onSeatUserList
}

/**
 * 构建麦上用户列表
 *
 */
fun AlleTorDriver.buildMicUserList(): ArrayList<RoomUser> {
    // Same steps and ordering as the Container version above, read through the driver.
    val onSeatUsers = getX(RoomBlocks.onSeatUsersBlock)
    val onSeatUserList: ArrayList<RoomUser> = onSeatUsers?.users as ArrayList<RoomUser>? ?: ArrayList()
    if (onSeatUserList.isEmpty() || !onSeatUserList.contains(roomOwner.owner)) {
        onSeatUserList.add(0, roomOwner.owner) // 添加房主到首位
    }
    val selfInfo = getX(RoomBlocks.roomUserBlock)
    if (selfInfo != null) {
        if (!onSeatUserList.contains(selfInfo)) {
            onSeatUserList.add(selfInfo)
        }
    }
    return onSeatUserList
}

/** 房主（标记为 1 麦）加上在线用户列表 */
fun AlleTorDriver?.buildOnlineUserList(): ArrayList<RoomUser> {
    // A null receiver gives an empty list. Otherwise the owner comes first, then the online list
    // as is, with no check for the owner appearing again.
    val list = ArrayList<RoomUser>()
    this?.roomOwner?.owner?.let {
        // This changes the label on the owner object taken from the owner block, not on a copy.
        it.setMicSort("1\u9ea6")
        list.add(it)
    }
    this?.getX(RoomBlocks.onlineUserBlock)?.roomerModelList?.let {
        list.addAll(it)
    }
    return list
}

/** 房间信息 */
val Container.roomInfo: RoomInfo get() = getX(RoomBlocks.roomInfoBlock) ?: RoomInfo()

/** 房间用户列表 */
val Container.roomUsers: RoomUsers get() = getX(RoomBlocks.roomUsersStateBlock) ?: RoomUsers(mutableListOf())
val AlleTorDriver.roomUsers: RoomUsers get() = getX(RoomBlocks.roomUsersStateBlock) ?: RoomUsers(mutableListOf())

/** 房主 */
val Container.roomOwner: RoomOwner get() = getX(RoomBlocks.roomOwnerBlock) ?: RoomOwner(RoomUser())
val AlleTorDriver.roomOwner: RoomOwner get() = getX(RoomBlocks.roomOwnerBlock) ?: RoomOwner(RoomUser())

/** 房间管理 */
val Container.roomManager: RoomManagers get() = getX(RoomBlocks.roomManagersBlock) ?: RoomManagers(mutableListOf())
val AlleTorDriver.roomManager: RoomManagers get() = getX(RoomBlocks.roomManagersBlock) ?: RoomManagers(mutableListOf())

/** 房间限制配置 */
val Container.roomLimitConfig: RoomLimitConfig get() = getX(RoomBlocks.roomLimitConfigBlock) ?: RoomLimitConfig()
val AlleTorDriver.roomLimitConfig: RoomLimitConfig get() = getX(RoomBlocks.roomLimitConfigBlock) ?: RoomLimitConfig()

/** 我在房间的信息 */
val Container.myInfoInRoom: MyInfoInRoom get() = getX(RoomBlocks.myInfoInRoomBlock) ?: MyInfoInRoom()
val AlleTorDriver.myInfoInRoom: MyInfoInRoom get() = getX(RoomBlocks.myInfoInRoomBlock) ?: MyInfoInRoom()

/** 房间心情配置 */
val Container.roomMoodConfig: RoomMoodConfig get() = getX(RoomBlocks.roomMoodConfigBlock) ?: RoomMoodConfig()
val AlleTorDriver.roomMoodConfig: RoomMoodConfig get() = getX(RoomBlocks.roomMoodConfigBlock) ?: RoomMoodConfig()

/** 我的麦位状态 */
val Container.mySeatState: Int
  get() {
    // A missing seat-state block reads as 0.
    return getX(RoomBlocks.seatStateBlock)?.state ?: 0
  }

val AlleTorDriver.mySeatState: Int
  get() {
    return getX(RoomBlocks.seatStateBlock)?.state ?: 0
  }


val Container.myMicState: MicState
  get() {
    return getX(RoomBlocks.micStateBlock) ?: MicState(true, false)
  }

val AlleTorDriver.myMicState: MicState
  get() {
    return getX(RoomBlocks.micStateBlock) ?: MicState(true, false)
  }

/** 等级配置 */

val Container.fieldLevelConfigs: FieldLevelConfigs
  get() {
    return getX(RoomBlocks.fieldLevelConfigsBlock) ?: FieldLevelConfigs()
  }
val AlleTorDriver.fieldLevelConfigs: FieldLevelConfigs
  get() {
    return getX(RoomBlocks.fieldLevelConfigsBlock) ?: FieldLevelConfigs()
  }

fun Container.getLevelRealModel(level: Int): LevelRealModel {
  // Builds the level model from the given level and the current level configs, which fall back to
  // a default FieldLevelConfigs.
  return DataConvertUtil.buildLevelRealModel(level, fieldLevelConfigs)
}

fun AlleTorDriver.getLevelRealModel(level: Int): LevelRealModel {
  return DataConvertUtil.buildLevelRealModel(level, fieldLevelConfigs)
}

val Container.chatRoomModel: ChatRoomModel? get() = joinRoomBean.chatRoomModel
val AlleTorDriver.chatRoomModel: ChatRoomModel? get() = joinRoomBean.chatRoomModel

/** 获取 AlleTorContainer 的 PlayModeManager */
fun Container?.getAlleTorRtc(): PlayModeManager? {
    // Returns null for any container that is not a AlleTorContainer.
    return (this as? AlleTorContainer)?.playModeManager
}

/** 根据 userId 构建 RoomUser */
fun Container.buildRoomUser(userId: String?): RoomUser? {
  // Null and empty ids both give null, so callers can pass raw ids.
  if (userId == null){
    return null
  }
  if (TextUtils.isEmpty(userId)) return null
  // 自己：使用当前登录用户的信息
  if (TextUtils.equals(userId, UserSession.getCurrentUserId())) {
    // For the logged-in user the fields are filled from the session. The commodity URL falls back
    // to the one in myInfoInRoom.me when the session's is null or empty.
    return RoomUser().apply {
      setUserId(UserSession.getCurrentUserId())
      setAvatarColor(UserSession.getCurrentUser().avatarBgColor)
      setAvatarName(UserSession.getCurrentUser().avatarName)
      signature = UserSession.getCurrentUser().signature
      if (UserSession.getCurrentUser().commodityUrl.isNullOrEmpty()) {
        commodityUrl = myInfoInRoom.me?.commodityUrl
      } else {
        commodityUrl = UserSession.getCurrentUser().commodityUrl
      }
    }
  }
  // 他人：只设置 userId
  return RoomUser().apply {
    // For any other user only the id is set; other fields keep RoomUser defaults.
    setUserId(userId)
  }
}

/** 根据 userId 构建 RoomUser */
fun AlleTorDriver.buildRoomUser(userId: String?, microState: String? = null): RoomUser? {
  // Same steps as the Container version.
  if (userId == null){
    return null
  }
  if (TextUtils.isEmpty(userId)) return null
  // 自己：使用当前登录用户的信息
  if (TextUtils.equals(userId, UserSession.getCurrentUserId())) {
    return RoomUser().apply {
      setUserId(UserSession.getCurrentUserId())
      setAvatarColor(UserSession.getCurrentUser().avatarBgColor)
      setAvatarName(UserSession.getCurrentUser().avatarName)
      signature = UserSession.getCurrentUser().signature
      if (UserSession.getCurrentUser().commodityUrl.isNullOrEmpty()) {
        commodityUrl = myInfoInRoom.me?.commodityUrl
      } else {
        commodityUrl = UserSession.getCurrentUser().commodityUrl
      }
    }
  }
  // 他人：只设置 userId
  return RoomUser().apply {
    setUserId(userId)
  }
}

/**---------------------------工具函数-------------------------*/

/** 列表中没有自己时，追加一份自己的信息 */
fun Container.ensureSelfInList(chatRoomUserList: ArrayList<RoomUser>): ArrayList<RoomUser> {
  // Matching is by userId against the session id. When found, the list is returned untouched.
  val myId = UserSession.getCurrentUserId()
  for (roomUser in chatRoomUserList) {
    if (roomUser.userId == myId) {
      return chatRoomUserList
    }
  }
  // With no me in myInfoInRoom nothing is appended, so the list may still lack the current user.
  val myRoomUser = myInfoInRoom.me
  myRoomUser?.let {
    val ru = RoomUser().apply {
      this.setAvatarColor(myRoomUser.avatarColor)
      this.setAvatarName(myRoomUser.avatarName)
      this.setUserId(myRoomUser.userId)
      this.setRole(myRoomUser.role)
      // The appended copy is flagged isGiftMe, which the entries already in the list do not get
      // from this method.
      this.isGiftMe = true
      this.signature = myRoomUser.signature
      this.commodityUrl = myRoomUser.commodityUrl
      this.consumeLevel = myRoomUser.consumeLevel
      this.levelMedalId = myRoomUser.levelMedalId
    }
    chatRoomUserList.add(ru)
  }
  return chatRoomUserList
}

/**
 * An empty string stands in for a missing room id, so callers never see null.
 */
val Container.roomId: String get() = joinRoomBean.roomId ?: ""
val AlleTorDriver.roomId: String get() = joinRoomBean.roomId ?: ""

val Container.joinRoomBean: JoinRoomBean get() = getX(RoomBlocks.joinRoomBlock) ?: JoinRoomBean()
val AlleTorDriver.joinRoomBean: JoinRoomBean get() = getX(RoomBlocks.joinRoomBlock) ?: JoinRoomBean()

val Block.roomDataManager: RoomDataManager?
  get() {
    // A null container reaches the null-dataBus path of getAlleTorDriver.
    return getAlleTorDriver(getContainer()?.dataBus)?.getRoomDataManager()
  }


/** 消耗消息配额 */
fun Container.consumeMessageQuota(): Boolean {
  val config = roomLimitConfig
  // One unit is spent per call while the limit is positive. Example: msgLimit 3 returns true and
  // leaves 2; at 0 it returns false and the limit is not changed.
  return if (config.msgLimit > 0) {
    config.msgLimit--
    true
  } else false
}

/** 麦序列表排序逻辑 */
fun sortRoomUsers(dataBus: DataBus?,elements: MutableList<RoomUser>){
  // An empty list returns before the comparator runs, so no driver lookup happens.
  if (elements.isEmpty()) return

  // Ranking steps are tried in order, and each step returns as soon as the two users differ on it.
  elements.sortWith(Comparator { o1, o2 ->

    // 1. 按角色（角色值大的优先）
    if (o1.role != o2.role) {
      // Higher role first: roles 2 and 1 give 1 - 2 = -1, so the role-2 user sorts ahead.
      return@Comparator  o2.role - o1.role
    }
    // Both lookups run on every comparison that reaches this step. A null dataBus goes through
    // getAlleTorDriver's null path each time.
    val heartBeat = getAlleTorDriver(dataBus)?.chatRoomModel?.playType
    val communityMicData = getAlleTorDriver(dataBus)?.getX(RoomBlocks.heartBeatBlock)
    // The seat branch applies only when the play type equals this value, heart-beat data exists
    // and at least one of the two users has a current sight other than 3.
    val seatPlayType = "4".stringToInt()
    // 该玩法下，如果有一个不在公共麦位，按麦位序号排序
    if (heartBeat != null && heartBeat ==seatPlayType && communityMicData != null &&
      (communityMicData.getCurrentSight(o1.userId) != 3 || communityMicData.getCurrentSight(o2.userId) != 3)) {

      // The higher seat id sorts first: seats 2 (o1) and 5 (o2) give 5 - 2 = 3, so o2 comes ahead.
      // Users with no seat read as 0 and go last.
      val seatId1 = communityMicData.seatIdOf(o1.userId)
      return@Comparator communityMicData.seatIdOf(o2.userId) - seatId1
    }
    // 2. 按会员type
    val leftType = o1.primeSeatType
    val rightType = o2.primeSeatType
    if (leftType != rightType){
      return@Comparator rightType - leftType
    }
    // 3. 按麦位状态
    if (leftType ==10 || rightType ==10 || o1.microState == o2.microState) {
      // 4. 按礼物排名（升序，0 排在最后）
      val giftRank1 = o1.giftRank
      val giftRank2 = o2.giftRank
      if (giftRank1 != giftRank2) {
        if (giftRank1 ==0 && giftRank2 >0) {
          return@Comparator 1
        } else if (giftRank1 >0 && giftRank2 ==0) {
          return@Comparator -1
        } else {
          return@Comparator giftRank1 - giftRank2
        }
      } else {
        // 5. 按等级（>=5 优先）
        if (o1.microState == "0") {
          val consumerLevelLeft = o1.consumeLevel
          val consumerLevelRight = o2.consumeLevel
          if (consumerLevelLeft != consumerLevelRight) {
            // Level 5 splits the users: a user at 5 or above beats one below it, two users at 5 or
            // above sort by higher level, and two below 5 or equal levels sort by earlier
            // createTime.
            if (consumerLevelLeft < 5 && consumerLevelRight >= 5) {
              return@Comparator 1
            } else if (consumerLevelLeft >= 5 && consumerLevelRight < 5) {
              return@Comparator -1
            } else if (consumerLevelLeft >= 5 && consumerLevelRight >= 5) {
              // 7. 按等级降序
              return@Comparator consumerLevelRight - consumerLevelLeft
            } else {
              // 6. 按时间（升序）
              return@Comparator (o1.createTime - o2.createTime).toInt()
            }
          } else {
            // 6. 按时间（升序）
            return@Comparator (o1.createTime - o2.createTime).toInt()
          }
        } else {
          // 6. 按时间（升序）
          return@Comparator (o1.createTime - o2.createTime).toInt()
        }
      }
    } else {
      // When the mic states differ and neither type is 10, the larger numeric state sorts first.
      // toInt throws NumberFormatException on non-numeric text, so microState must hold digits
      // here.
      return@Comparator o2.microState.toInt() - o1.microState.toInt()
    }

  })
}

/** 房间成员管理 */
fun Container.isOwnerOrManager(): Boolean = myInfoInRoom.isOwner() || myInfoInRoom.isManager()

fun AlleTorDriver.isOwnerOrManager(): Boolean = myInfoInRoom.isOwner() || myInfoInRoom.isManager()

fun GiftShowInfo?.isEnterGift(): Boolean {
  // A null gift, missing ext map or missing key all read as "", which is not "enter".
  val extValue = this?.xdGift?.extMap?.get("gift_anim_source") ?: ""
  return extValue == "enter"
}

fun GiftShowInfo?.isCommodityGift(): Boolean {
  // Both the gift's commodity name and the sender's signature must be non-empty.
  if (this == null) return false
  return !TextUtils.isEmpty(this.xdGift.commodityName)
    && !TextUtils.isEmpty(this.sendInfo?.signature)
}

fun GiftShowInfo?.getPurchaseTag(): String {
  // "0" is returned whenever the tag cannot be read.
  return this?.xdGift?.extMap?.get("PURCHASETAG") ?: "0"
}

/** A CP magic gift: its gift carries "CPMagic" among its ext values. */
fun isCpMagicGift(giftShowInfo: GiftShowInfo?): Boolean =
  giftShowInfo?.xdGift?.extMap?.values?.any { it == "CPMagic" } ?: false

/**
 * How the gift notice banner enters: 2 for a CP magic gift, 1 for a gift to several receivers or
 * sent as a combo, 0 (plain slide-in) otherwise.
 */
fun getNoticeAnimType(giftShowInfo: GiftShowInfo?): Int = when {
  // The CP magic check comes before the receiver and combo check, so a CP magic combo gives 2.
  // Example: one receiver with comboCount 3 gives 1.
  giftShowInfo == null -> 0
  isCpMagicGift(giftShowInfo) -> 2
  (giftShowInfo.roomUserList?.size ?: 0) > 1 || giftShowInfo.comboCount > 1 -> 1
  else -> 0
}

fun GiftShowInfo?.isAuctionFinishGift(): Boolean {
  return this?.xdGift?.extMap?.get("gift_anim_source") == "auction_finish"
}

/**
 * 日志输出
 */
fun logInfo(caller: Any?, tag: String?, message: String?) {
  // Nothing is logged when caller is null. The tag gets a "WelneLor_" prefix.
  if (caller != null) {
    SLogHolder.log.i("WelneLor_$tag", message)
  }
}

/**
 * 日志错误
 */
fun logError(caller: Any?, tag: String?, message: String?) {
  if (caller != null) {
    SLogHolder.log.e("WelneLor_$tag", message)
  }
}

/**
 * 日志警告
 */
fun logWarn(caller: Any?, tag: String?, message: String?) {
  if (caller != null) {
    SLogHolder.log.w("WelneLor_$tag", message)
  }
}

/** 按进场消费等级返回时长（毫秒） */
fun GiftShowInfo?.getGiftDurationMs(): Long {
  // A gift without an ext map lasts 0 ms; otherwise the duration depends only on the enter consume
  // level.
  val extMap = this?.xdGift?.extMap ?: return 0
  val level =getEnterConsumeLevel()
  return when (level) {
    // Levels below 5 or above 10 fall to the else branch and give 0. Example: level 9 gives 20000
    // ms.
    5,6,7 -> 1000L
    8 -> 10000L
    9 -> 20000L
    10 -> 30000L
    else -> 0L
  }
}

/**进房间礼物等级 */
fun GiftShowInfo?.getEnterConsumeLevel(): Int{
  // A missing ext map gives 0 before the key is read.
  this?.xdGift?.extMap ?: return 0
  return this?.xdGift?.extMap?.get("gift_enter_consume_level").stringToInt()
}

//获取礼物总值
fun GiftShowInfo?.getGiftTotalValue(): Long{
  this ?: return 0L
  // For enter gifts the total is the display duration in milliseconds from getGiftDurationMs, not
  // a price.
  if (isEnterGift()){
    return getGiftDurationMs()
  }else{
    // Price times combo count: price 10 with comboCount 3 gives 30.
    return (this.xdGift.price * comboCount).toLong()
  }
}

//挑战类型
fun ChallengeInput.getChallengeType(): Int {
  // The checks run in order, so type "1" wins even when count is positive, and count only matters
  // when type is not "1".
  return if (this.type == "1") {
    AlleTorHotChallengeLayout.stepSix
  } else if (this.count.stringToInt() > 0) {
    // With no positive count, current against target chooses between stepTwo and stepOne through
    // select.
    AlleTorHotChallengeLayout.stepSeven
  } else {
    (this.currentValue.stringToInt() >= this.targetValue.stringToInt())
      .select(AlleTorHotChallengeLayout.stepTwo, AlleTorHotChallengeLayout.stepOne)
  }
}

/**
 * The cast throws ClassCastException when the block's context is not a FragmentActivity.
 */
val Block.fragmentManager: FragmentManager
  get() = (context as FragmentActivity).supportFragmentManager

val AlleTorDriver.groupMedalListModel: GroupMedalListModel?
  get() {
    return getX(RoomBlocks.groupMedalListBlock)
  }

/** 是否是自己 */
fun RoomUser?.isCurrentUser(): Boolean {
  // False when the receiver is null or when the deprecated global lookup resolves no driver, even
  // if the id would match.
  if (this != null && getAlleTorDriver() != null) {
    return this.userId == UserSession.getCurrentUserId()
  }
  return false
}

/**
 * Returns its argument unchanged.
 */
@Deprecated("新增方法不要使用这个")
fun asDriver(driver: AlleTorDriver?): AlleTorDriver? = driver

fun <T : RingSlice> Container?.getService(key: SliceRegistry.SliceKey<T>): T?{
    // A null container passes a null dataBus into getAlleTorDriver, with the logging and possible
    // throw that follow.
    return getAlleTorDriver(this?.dataBus)?.getService(key)
}

@Deprecated("有dataBus场景，使用getAlleTorDriver(dataBus: DataBus?)")
fun getAlleTorDriver(): AlleTorDriver? = AlleTorDriverRegistry.resolveDriver()

fun getAlleTorDriver(dataBus: DataBus?): AlleTorDriver? {
    // A null dataBus is logged at error level with a stack trace for the caller. It throws only
    // when ApiEnv.isSuper() holds; otherwise resolution still runs with null.
    if (dataBus == null){
        SLogHolder.log.e("HouseDriverManager", "getAlleTorDriver dataBus==null "+ Log.getStackTraceString(Exception("getAlleTorDriver dataBus==null")))
        if (ApiEnv.isSuper()) {
            throw RuntimeException("getAlleTorDriver dataBus==null")
        }
    }
    return AlleTorDriverRegistry.resolveDriver(dataBus)
}

fun <T : RingSlice> AlleTorDriver?.getService(key: SliceRegistry.SliceKey<T>): T?{
    // A null receiver or a null lifecycleNotifier gives null rather than an error.
    return this?.lifecycleNotifier?.getSlice(key)
}

/**
 * 检测指定用户是否为当前房间的房主
 * @param currentAlleTorDriver 当前房间的 Driver
 * @return 如果为房主则返回 true，否则返回 false
 */
fun RoomUser?.isRoomOwner(currentAlleTorDriver: AlleTorDriver?): Boolean {
  // The receiver's userId is compared with the owner's id from the driver's owner block; a null
  // receiver or a null driver gives false.
  if (this != null && asDriver(currentAlleTorDriver) != null) {
    // 检查当前用户的 userId 是否匹配房主
    return userId == asDriver(currentAlleTorDriver)?.getX(RoomBlocks.roomOwnerBlock)?.owner?.userId
  }
  return false
}

/**
 * Gift sound effects (and their menu) are offered to the room owner and to anyone on a seat; a
 * listener below the seats gets none.
 */
fun supportSoundEffect(container: Container): Boolean =
    container.myInfoInRoom.isOwner() || container.mySeatState == 1

/** The seat id of [userId] in heart-beat mode (any seat), or 0 when the user has no seat there. */
private fun HeartBeatModel.seatIdOf(userId: String?): Int =
    (listOfNotNull(masterModel, presenterModel, guestModel) + commonUserModelList.orEmpty())
        .firstOrNull { it.userId == userId }?.seatId ?: 0
