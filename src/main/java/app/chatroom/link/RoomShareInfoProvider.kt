/*
 * Gathers the current chat room's details from the provider returned by getAlleTorDriver and packs
 * them into share payloads. There is one shared instance, and it keeps no state of its own, so
 * each property read asks the provider again and reflects the room at that moment. buildProfile
 * combines the private room properties into a PostRoomProfileModel. buildInviteInfo reads the
 * driver directly and reuses onlineCount, ownerId and getGameType. The readers fall back to 0, an
 * empty string or an empty object when the provider or a block is missing.
 */
package app.chatroom.link

import android.text.TextUtils
import app.context.AppHolder
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.melvono.lib.ring_entity.square.PostRoomProfileModel
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomMoodConfig
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.alletor.roomUsers
import cn.syvefen.lib.utils.ext.stringToLong

class RoomShareInfoProvider private constructor() {

    val provider: IProvider?
        get() = getAlleTorDriver()

    /**
     * 获取房间在线人数
     */
    val onlineCount: Int
        get() {
            // AlleTorDriver reports the total online count. Other providers count the loaded
            // user list. The result is 0 when the block or the provider is missing.
            return provider?.run {
                when (this) {
                    is AlleTorDriver -> getX(RoomBlocks.onlineUserBlock)?.totalNum ?: 0
                    else -> getX(RoomBlocks.roomUsersStateBlock)?.users?.size ?: 0
                }
            } ?: 0
        }

    /**
     * 根据 @see JoinRoomBean 中的 playType 返回对应的游戏类型
     */
    private fun getGameType(alleTorDriver: AlleTorDriver?): Int {
        val renderEngineType: Int
        val gameType = alleTorDriver?.joinRoomBean?.chatRoomModel?.playType
        // Maps playType to the returned value: 400001 gives 2, 400002 gives 3 and 400003 gives 4.
        // Any other value gives 0, and so does a null driver or model.
        renderEngineType = when (gameType) {
            400001 -> {
                2
            }
            400002 -> {
                3
            }
            400003 -> {
                4
            }
            else -> {
                0
            }
        }
        return renderEngineType
    }

    private val ownerId: String
        get() {
            // Tries three owner sources in order: the userId of roomOwner's owner, then the userId
            // of joinRoomBean's ownerModel, then chatRoomModel's owner. The first non-empty one
            // wins. A provider that is not an AlleTorDriver, or any exception while reading, gives
            // an empty string.
            provider?.run {
                try {
                    if (this is AlleTorDriver) {
                        var userId = this.roomOwner.owner.userId
                        if (TextUtils.isEmpty(userId)) {
                            userId = this.joinRoomBean.ownerModel?.userId ?: ""
                        }
                        return if (TextUtils.isEmpty(userId)) {
                            this.joinRoomBean.chatRoomModel?.owner ?: ""
                        } else {
                            userId
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
            return ""
        }

    /**
     * 获取房间氛围背景
     */
    private val background: PostRoomProfileModel.BackgroundModel
        get() {
            val background = PostRoomProfileModel.BackgroundModel()
            provider?.run {
                // The URL comes from bgUrl in the mood config block. Without that block it is
                // empty, and a null provider leaves the new model untouched.
                background.backgroundUrl = if (getX(RoomBlocks.roomMoodConfigBlock) != null) {
                    getX(RoomBlocks.roomMoodConfigBlock)?.let { roomMoodConfig -> roomMoodConfig.bgUrl } ?: ""
                } else {
                    ""
                }
            }
            return background
        }

    /**
     * 获取房间号
     */
    private val roomId: Long
        get() {
            return getAlleTorDriver()?.roomId.stringToLong()
        }

    /**
     * 获取房间用户，最多获得3个
     */
    private val roomerAvatars: List<PostRoomProfileModel.RoomerAvatar>
        get() {
            provider?.run {
                if (this is AlleTorDriver) {
                    // Copies only avatarColor and avatarName of the online roomers and stops after
                    // three, so five roomers give three avatars and two give two. A missing block
                    // or a provider that is not an AlleTorDriver falls through to an empty list.
                    getX(RoomBlocks.onlineUserBlock)?.roomerModelList?.run {
                        val avatars = ArrayList<PostRoomProfileModel.RoomerAvatar>()
                        for (roomer in this) {
                            val roomerAvatar = PostRoomProfileModel.RoomerAvatar()
                            roomerAvatar.avatarColor = roomer.avatarColor
                            roomerAvatar.avatarName = roomer.avatarName
                            avatars.add(roomerAvatar)
                            if (avatars.size == 3) break
                        }
                        return avatars
                    }
                }

            }
            return ArrayList()
        }

    /**
     * Unlike the invite fields, roomName and classifyName read the join room block from any
     * provider type, and give an empty string when it is absent.
     */
    private val roomName: String
        get() {
            provider?.run {
                return getX(RoomBlocks.joinRoomBlock)?.chatRoomModel?.roomName ?: ""
            }
            return ""
        }

    private val classifyName: String
        get() {
            provider?.run {
                return getX(RoomBlocks.joinRoomBlock)?.chatRoomModel?.classifyName ?: ""
            }
            return ""
        }

    fun buildProfile(): PostRoomProfileModel {
        // The arguments are positional, so their order must follow the PostRoomProfileModel
        // constructor.
        return PostRoomProfileModel(
            roomId,
            roomName,
            classifyName,
            0,
            onlineCount,
            background,
            roomerAvatars,
        )
    }

    fun buildInviteInfo(): InviteUserInfo {
        // Only a AlleTorDriver fills the fields. Otherwise a blank InviteUserInfo is returned.
        return provider?.run {
            if (this is AlleTorDriver) {
                // Inside apply the receiver is InviteUserInfo, whose fields share names such as
                // roomId and ownerId. So this@run reads from the driver and
                // this@RoomShareInfoProvider reads this class's properties. An unqualified name
                // would resolve to the InviteUserInfo field.
                InviteUserInfo().apply {
                    shareSource = 1
                    isSoulHouse = true
                    roomId = this@run.roomId
                    roomName = this@run.joinRoomBean.chatRoomModel?.roomName
                    shareEngine = this@run.roomTitle
                    shareBg = this@run.roomMoodConfig.bgUrl
                    // Copies only the user ids of the loaded room users into a new list.
                    userList = ArrayList(this@run.roomUsers.users.map { roomUser -> roomUser.userId })
                    // 统一使用智慧房获得的 JoinRoomBean
                    joinRoomBean = this@run.joinRoomBean
                    atmosId = this@run.joinRoomBean.chatRoomModel?.classifyName
                    ucode = this@run.joinRoomBean.chatRoomModel?.roomUCode
                    roomNum = this@RoomShareInfoProvider.onlineCount
                    ownerId = this@RoomShareInfoProvider.ownerId
                    userAvatar = HeadHelper.getAvatarUrl(this@run.joinRoomBean.ownerModel?.avatarName ?: "")
                    shareContent = AppHolder.getContext().getString(R.string.c_vp_chat_room_share_content)
                    gameType = getGameType(this@run)
                }
            } else {
                InviteUserInfo()
            }
        } ?: InviteUserInfo()
    }

    companion object {
        /**
         * The private constructor leaves InstanceHolder as the only place an instance is created,
         * so every caller shares it.
         */
        val instance: RoomShareInfoProvider = InstanceHolder.getInstance()
    }

    private object InstanceHolder {
        private val instance: RoomShareInfoProvider = RoomShareInfoProvider()

        fun getInstance(): RoomShareInfoProvider {
            return instance
        }
    }
}
