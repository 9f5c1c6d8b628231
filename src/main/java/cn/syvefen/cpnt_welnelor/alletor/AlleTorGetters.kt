package cn.syvefen.cpnt_welnelor.alletor

import androidx.fragment.app.FragmentManager
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chatroom.bean.ChatRoomModel
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.cpnt_welnelor.bean.LevelRealModel
import cn.syvefen.cpnt_welnelor.bean.MyInfoInRoom
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomOwner

/**
 * Call forms of the room properties of AlleTorExt.kt (roomId, myInfoInRoom, chatRoomModel,
 * joinRoomBean, roomOwner, fragmentManager, getLevelRealModel) for the callers that read them as
 * getX() on a container or driver, or as getX(containerOrDriver).
 */
fun AlleTorDriver.getRoomId(): String = roomId
fun Container.getRoomId(): String = roomId
@JvmName("roomIdOfDriver")
fun getRoomId(driver: AlleTorDriver?): String = driver?.roomId ?: ""
@JvmName("roomIdOfContainer")
fun getRoomId(container: Container?): String = container?.roomId ?: ""

fun AlleTorDriver.getMyInfoInRoom(): MyInfoInRoom = myInfoInRoom
fun Container.getMyInfoInRoom(): MyInfoInRoom = myInfoInRoom
@JvmName("myInfoOfDriver")
fun getMyInfoInRoom(driver: AlleTorDriver): MyInfoInRoom = driver.myInfoInRoom
@JvmName("myInfoOfContainer")
fun getMyInfoInRoom(container: Container): MyInfoInRoom = container.myInfoInRoom

fun AlleTorDriver.getChatRoomModel(): ChatRoomModel? = chatRoomModel
fun Container.getChatRoomModel(): ChatRoomModel? = chatRoomModel
@JvmName("chatRoomModelOfDriver")
fun getChatRoomModel(driver: AlleTorDriver?): ChatRoomModel? = driver?.chatRoomModel
@JvmName("chatRoomModelOfContainer")
fun getChatRoomModel(container: Container?): ChatRoomModel? = container?.chatRoomModel

fun AlleTorDriver.getJoinRoomBean(): JoinRoomBean = joinRoomBean
fun Container.getJoinRoomBean(): JoinRoomBean = joinRoomBean
@JvmName("joinRoomBeanOfDriver")
fun getJoinRoomBean(driver: AlleTorDriver): JoinRoomBean = driver.joinRoomBean
@JvmName("joinRoomBeanOfContainer")
fun getJoinRoomBean(container: Container): JoinRoomBean = container.joinRoomBean

fun AlleTorDriver.getRoomOwner(): RoomOwner = roomOwner
fun Container.getRoomOwner(): RoomOwner = roomOwner
@JvmName("roomOwnerOfDriver")
fun getRoomOwner(driver: AlleTorDriver): RoomOwner = driver.roomOwner
@JvmName("roomOwnerOfContainer")
fun getRoomOwner(container: Container): RoomOwner = container.roomOwner

fun Block.getFragmentManager(): FragmentManager = fragmentManager
@JvmName("fragmentManagerOf")
fun getFragmentManager(block: Block): FragmentManager = block.fragmentManager

fun AlleTorDriver.toLevelModel(level: Int): LevelRealModel = getLevelRealModel(level)
fun Container.toLevelModel(level: Int): LevelRealModel = getLevelRealModel(level)
@JvmName("levelModelOf")
fun toLevelModel(driver: AlleTorDriver, level: Int): LevelRealModel = driver.getLevelRealModel(level)
