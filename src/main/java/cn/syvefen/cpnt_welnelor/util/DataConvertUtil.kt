/*
 * Turns chat-room level configuration and server models into the objects the room UI uses. Level
 * config is read from a file, with a bundled asset as fallback. buildLevelRealModel clamps a level
 * and, through applySpecialEffect, resolves each privilege effect into a LevelRealModel. The
 * effect-parameter JSON parsed there is kept in nine shared maps that fill on first use and are
 * emptied only by clearCaches. fillRoomMountInfo rewrites customizations, which
 * buildLevelRealModel then prefers over a level's own values, so its result depends on whether
 * fillRoomMountInfo ran first. The remaining mappers are stateless, apart from the room-close
 * record kept in key-value storage and the ChallengeInput they update in place.
 */
package cn.syvefen.cpnt_welnelor.util

import android.text.TextUtils

import app.chatroom.link.JsonUtils

import app.context.AppHolder


import app.profile.UserSession

import app.util2.GsonUtils2

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_welnelor.WelneLorConfig
import cn.syvefen.cpnt_welnelor.bean.AuctionBidderModel
import cn.syvefen.cpnt_welnelor.bean.AuctionPaiModel
import cn.syvefen.cpnt_welnelor.bean.BottomMoreFunction
import cn.syvefen.cpnt_welnelor.bean.ChallengeInput
import cn.syvefen.cpnt_welnelor.bean.ConfigLabelModel
import cn.syvefen.cpnt_welnelor.bean.FieldLevelConfigs
import cn.syvefen.cpnt_welnelor.bean.GameInfo
import cn.syvefen.cpnt_welnelor.bean.LabelModel
import cn.syvefen.cpnt_welnelor.bean.LevelRealModel
import cn.syvefen.cpnt_welnelor.bean.MedalModel
import cn.syvefen.cpnt_welnelor.bean.RoomAuctionModel
import cn.syvefen.cpnt_welnelor.bean.RoomCloseInfo
import cn.syvefen.cpnt_welnelor.bean.RoomModeInfo
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.fieldLevelConfigs
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.roomManager
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.alletor.buildMicUserList
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import cn.syvefen.immid.bean.RoomMountInfo
import cn.syvefen.lib.utils.ext.stringToInt
import cn.cynevel.insight.log.core.SLogHolder

import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.SendInfo

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader

import kotlin.jvm.JvmStatic

/**
 * 转换公共方法
 */
object DataConvertUtil {
    //场景缓存：入场动画、升级公告、发言勋章、用户卡片勋章、用户列表勋章、卡片、坐骑、动效、气泡
    private val enterPopAnimationMap: MutableMap<String?, Any?> by lazy {
        // Each cache holds the whole map parsed from one key's specialEffectParams JSON, keyed by
        // effect value. A non-empty cache counts as fully loaded, so applySpecialEffect does not
        // parse again until clearCaches empties it.
        mutableMapOf()
    }
    private val levelUpNoticeMap: MutableMap<String?, Any?> by lazy {
        mutableMapOf()
    }
    private val sendMessageMedalMap: MutableMap<String?, Any?> by lazy {
        mutableMapOf()
    }
    private val userCardMedalMap: MutableMap<String?, Any?> by lazy {
        mutableMapOf()
    }
    private val userListMedalMap: MutableMap<String?, Any?> by lazy {
        mutableMapOf()
    }

    /**
     * Unlike the medal and notice caches above, the card, mount, animation and bubble caches are
     * copied whole into each model rather than looked up by a single key.
     */
    private val cardMap: MutableMap<String?, Any?> by lazy {
        mutableMapOf()
    }
    private val mountMap: MutableMap<String?, Any?> by lazy {
        mutableMapOf()
    }
    private val animationMap: MutableMap<String?, Any?> by lazy {
        mutableMapOf()
    }
    private val chatBubbleMap: MutableMap<String?, Any?> by lazy {
        mutableMapOf()
    }

    //清除场景缓存
    @JvmStatic
    fun clearCaches() {
        // Each of the nine maps is emptied, and touching a lazy map here creates it if it was
        // never used. Call this when level configs change; otherwise buildLevelRealModel keeps
        // serving parameters parsed from the old privilegeConfigs.
        logInfo(this, "level", "clearLevelConfigCache")
        enterPopAnimationMap.clear()
        levelUpNoticeMap.clear()
        sendMessageMedalMap.clear()
        userCardMedalMap.clear()
        userListMedalMap.clear()
        cardMap.clear()
        mountMap.clear()
        animationMap.clear()
        chatBubbleMap.clear()
    }

    /**
     *  组合数据
     */
    fun fillRoomMountInfo(soulHouseDriver: AlleTorDriver) {
        // Without level configs there is no level default to merge, so customizations are left as
        // they are.
        if (soulHouseDriver?.fieldLevelConfigs == null) return
        val chatRoomMountInfo = RoomMountInfo()
        // With no room info for the current user the level falls back to 0, and that value is the
        // key into levelConfigs.
        val consumeLevel = soulHouseDriver?.myInfoInRoom?.consumeLevel ?: 0
        val specialEffectMap = soulHouseDriver?.fieldLevelConfigs?.customizations
        // With no customizations, only mount and animation are taken from the level's privilege
        // map. The chat bubble keeps the RoomMountInfo default and is normalized to an empty
        // string further down if it is null.
        if (specialEffectMap == null) {
            val levelRealModel =
                soulHouseDriver?.fieldLevelConfigs?.levelConfigs?.get(consumeLevel)?.privilegeSpecialEffectMap
            if (levelRealModel != null) {
                chatRoomMountInfo.chatroom_mount = levelRealModel["chatroom_mount"]
                chatRoomMountInfo.chatroom_animation = levelRealModel["chatroom_animation"]
            } else {
                chatRoomMountInfo.chatroom_mount = ""
                chatRoomMountInfo.chatroom_animation = ""
            }
        } else {
            // For each field a non-empty customization wins, then the level default, then an empty
            // string. For example, a customized mount of "" and a level map holding "a" for
            // chatroom_mount gives "a".
            if (soulHouseDriver?.fieldLevelConfigs?.customizations?.chatroom_mount.isNullOrEmpty()) {
                chatRoomMountInfo.chatroom_mount =
                    soulHouseDriver?.fieldLevelConfigs?.levelConfigs?.get(
                        consumeLevel
                    )?.privilegeSpecialEffectMap?.get("chatroom_mount") ?: ""
            } else {
                chatRoomMountInfo.chatroom_mount =
                    soulHouseDriver?.fieldLevelConfigs?.customizations?.chatroom_mount ?: ""
            }
            if (soulHouseDriver?.fieldLevelConfigs?.customizations?.chatroom_animation.isNullOrEmpty()) {
                chatRoomMountInfo.chatroom_animation =
                    soulHouseDriver?.fieldLevelConfigs?.levelConfigs?.get(
                        consumeLevel
                    )?.privilegeSpecialEffectMap?.get("chatroom_animation") ?: ""
            } else {
                chatRoomMountInfo.chatroom_animation =
                    soulHouseDriver?.fieldLevelConfigs?.customizations?.chatroom_animation ?: ""
            }
            if (soulHouseDriver?.fieldLevelConfigs?.customizations?.chatroom_chat_bubble.isNullOrEmpty()) {
                chatRoomMountInfo.chatroom_chat_bubble =
                    soulHouseDriver?.fieldLevelConfigs?.levelConfigs?.get(
                        consumeLevel
                    )?.privilegeSpecialEffectMap?.get("chatroom_chat_bubble") ?: ""
            } else {
                chatRoomMountInfo.chatroom_chat_bubble =
                    soulHouseDriver?.fieldLevelConfigs?.customizations?.chatroom_chat_bubble ?: ""
            }
        }
        // Nulls become empty strings, so later isNullOrEmpty checks and string handling see ""
        // rather than null.
        if (chatRoomMountInfo.chatroom_mount == null) {
            chatRoomMountInfo.chatroom_mount = ""
        }
        if (chatRoomMountInfo.chatroom_animation == null) {
            chatRoomMountInfo.chatroom_animation = ""
        }
        if (chatRoomMountInfo.chatroom_chat_bubble == null) {
            chatRoomMountInfo.chatroom_chat_bubble = ""
        }
        // The merged result replaces customizations. A later call therefore keeps any non-empty
        // value written here instead of reading the level map again.
        soulHouseDriver?.fieldLevelConfigs?.customizations = chatRoomMountInfo
    }

    //解析等级配置老版本--等级配置为空时新增默认配置解析
    fun loadFieldLevelConfigs(): FieldLevelConfigs {
        // The whole config file is read line by line into one string. Line breaks are dropped,
        // which leaves JSON content intact.
        try {
            val sb = StringBuilder()
            val reader =
                InputStreamReader(FileInputStream(File(WelneLorConfig.getConfigFilePath())))
            val br = BufferedReader(reader)
            var line: String? = null
            while (br.readLine().also { line = it } != null) {
                sb.append(line)
            }
            br.close()
            reader.close()
            logInfo(this, "level", "resolver field level configs success")
            // If the file parses to null, the bundled default_level_config.json is tried, and if
            // that is null too an empty FieldLevelConfigs is returned.
            var config = app.im3.JsonUtils.fromJson2(sb.toString(), FieldLevelConfigs::class.java)
            if (config == null) {
                config = app.im3.JsonUtils.fromJson2(
                    readAssetText("default_level_config.json"),
                    FieldLevelConfigs::class.java
                )
                return config ?: FieldLevelConfigs()
            }
            return config
        } catch (e: Throwable) {
            // Any throwable, such as a missing file, an I/O error or a parse error, is logged and
            // falls through to an empty FieldLevelConfigs. The bundled default is not tried on
            // this path.
            logError(this, "level", "resolver field level configs exception : " + e.message)
            e.printStackTrace()
        }
        logError(this, "level", "resolver field level configs failed")
        return FieldLevelConfigs()
    }

    /**
     * 读取assets下的文件内容
     *
     * @param jsonDir
     * @return
     */
    private fun readAssetText(jsonDir: String): String {
        // The asset's lines are concatenated without separators. If opening or reading fails, the
        // exception is swallowed and whatever was read so far, possibly nothing, is returned.
        val sb = StringBuilder()
        try {
            var `is`: InputStream
            var isr: InputStreamReader
            var br: BufferedReader
            `is` =
                AppHolder.getApplication().getResources().getAssets().open(jsonDir)
            isr = InputStreamReader(`is`)
            br = BufferedReader(isr)
            var line: String?
            while (br.readLine().also { line = it } != null) {
                sb.append(line)
            }
            br.close()
            isr.close()
            `is`.close()
        } catch (ignored: Exception) {
        }
        return sb.toString()
    }

    /**
     *  查询模型结构
     */
    fun buildLevelRealModel(level: Int, fieldLevelConfigs: FieldLevelConfigs): LevelRealModel {
        val model: LevelRealModel
        // The level is clamped to the range 0 to maxLevel. With maxLevel 10, level 12 becomes 10,
        // level -1 becomes 0 and level 5 stays 5.
        val validLevel: Int = if (level >= fieldLevelConfigs.maxLevel) {
            fieldLevelConfigs.maxLevel
        } else if (level < 0) {
            0
        } else {
            level
        }
        model = LevelRealModel()
        // The model is filled only when levelConfigs holds the clamped level. Otherwise a blank
        // LevelRealModel is returned and the miss is logged.
        if (fieldLevelConfigs.levelConfigs != null && fieldLevelConfigs.levelConfigs!!
                .containsKey(validLevel)
        ) {
            model.minScore = fieldLevelConfigs.levelConfigs?.get(validLevel)?.minScore ?: 0
            model.maxScore = fieldLevelConfigs.levelConfigs?.get(validLevel)?.maxScore ?: 0
            val specialEffectMap =
                fieldLevelConfigs.levelConfigs?.get(validLevel)?.privilegeSpecialEffectMap
            if (specialEffectMap != null) {
                // Enter pop animation, chat bubble, card, mount and animation prefer a non-empty
                // value from customizations over the level's own value. The other keys use the
                // level's value only.
                if (specialEffectMap.containsKey("chatroom_enter_popanimation")) {
                    val specialEffectValue: String? =
                        (!fieldLevelConfigs.customizations?.chatroom_enter_popanimation.isNullOrEmpty()).select(
                            fieldLevelConfigs.customizations?.chatroom_enter_popanimation,
                            specialEffectMap["chatroom_enter_popanimation"]
                        )
                    applySpecialEffect(
                        specialEffectMap,
                        model,
                        specialEffectValue,
                        "chatroom_enter_popanimation",
                        fieldLevelConfigs
                    )
                }
                if (specialEffectMap.containsKey("chatroom_levelup_notice")) {
                    val specialEffectValue = specialEffectMap["chatroom_levelup_notice"]
                    applySpecialEffect(
                        specialEffectMap,
                        model,
                        specialEffectValue,
                        "chatroom_levelup_notice",
                        fieldLevelConfigs
                    )
                }
                if (specialEffectMap.containsKey("chatroom_chat_bubble")) {
                    val specialEffectValue: String? =
                        (!fieldLevelConfigs.customizations?.chatroom_chat_bubble.isNullOrEmpty()).select(
                            fieldLevelConfigs.customizations?.chatroom_chat_bubble,
                            specialEffectMap["chatroom_chat_bubble"]
                        )
                    applySpecialEffect(
                        specialEffectMap,
                        model,
                        specialEffectValue,
                        "chatroom_chat_bubble",
                        fieldLevelConfigs
                    )
                }
                if (specialEffectMap.containsKey("chatroom_sendmessage_medal")) {
                    val specialEffectValue = specialEffectMap["chatroom_sendmessage_medal"]
                    applySpecialEffect(
                        specialEffectMap,
                        model,
                        specialEffectValue,
                        "chatroom_sendmessage_medal",
                        fieldLevelConfigs
                    )
                }
                if (specialEffectMap.containsKey("chatroom_usercard_medal")) {
                    val specialEffectValue = specialEffectMap["chatroom_usercard_medal"]
                    applySpecialEffect(
                        specialEffectMap,
                        model,
                        specialEffectValue,
                        "chatroom_usercard_medal",
                        fieldLevelConfigs
                    )
                }
                if (specialEffectMap.containsKey("chatroom_userlist_medal")) {
                    val specialEffectValue = specialEffectMap["chatroom_userlist_medal"]
                    applySpecialEffect(
                        specialEffectMap,
                        model,
                        specialEffectValue,
                        "chatroom_userlist_medal",
                        fieldLevelConfigs
                    )
                }
                if (specialEffectMap.containsKey("chatroom_openmic_wave")) {
                    val specialEffectValue = specialEffectMap["chatroom_openmic_wave"]
                    applySpecialEffect(
                        specialEffectMap,
                        model,
                        specialEffectValue,
                        "chatroom_openmic_wave",
                        fieldLevelConfigs
                    )
                }
                if (specialEffectMap.containsKey("chatroom_card")) {
                    val specialEffectValue: String? =
                        (!fieldLevelConfigs.customizations?.chatroom_card.isNullOrEmpty()).select(
                            fieldLevelConfigs.customizations?.chatroom_card,
                            specialEffectMap["chatroom_card"]
                        )
                    applySpecialEffect(
                        specialEffectMap,
                        model,
                        specialEffectValue,
                        "chatroom_card",
                        fieldLevelConfigs
                    )
                }
                if (specialEffectMap.containsKey("chatroom_mount")) {
                    val specialEffectValue: String? =
                        (!fieldLevelConfigs.customizations?.chatroom_mount.isNullOrEmpty()).select(
                            fieldLevelConfigs.customizations?.chatroom_mount,
                            specialEffectMap["chatroom_mount"]
                        )
                    applySpecialEffect(
                        specialEffectMap,
                        model,
                        specialEffectValue,
                        "chatroom_mount",
                        fieldLevelConfigs
                    )
                }
                if (specialEffectMap.containsKey("chatroom_animation")) {
                    val specialEffectValue: String? =
                        (!fieldLevelConfigs.customizations?.chatroom_animation.isNullOrEmpty()).select(
                            fieldLevelConfigs.customizations?.chatroom_animation,
                            specialEffectMap["chatroom_animation"]
                        )
                    applySpecialEffect(
                        specialEffectMap,
                        model,
                        specialEffectValue,
                        "chatroom_animation",
                        fieldLevelConfigs
                    )
                }
            }
        } else {
            // The log records the requested level, the clamped level and whether levelConfigs was
            // null, so a missing entry can be told apart from missing configs.
            logError(
                this,
                "level",
                "getLevelRealModel exception,level = " + level + ", validLevel = " + validLevel + ',' +
                        if (fieldLevelConfigs.levelConfigs == null) "levelConfigs is null" else "levelConfigs is normal"
            )
        }
        return model
    }

    /**
     * 特殊效果映射
     * @param specialEffectMap
     * @param levelRealModel
     * @param specialEffectValue
     * @param keyString
     */
    private fun applySpecialEffect(
        specialEffectMap: Map<String, String>,
        levelRealModel: LevelRealModel,
        specialEffectValue: String?,
        keyString: String,
        fieldLevelConfigs: FieldLevelConfigs
    ) {
        if (!specialEffectMap.containsKey(keyString)) return
        // Effect parameters are a JSON string in privilegeConfigs under the same key. If it is
        // empty or absent, the method returns before the when block, so none of this key's flags
        // or URLs are set on the model.
        val effectParams =
            fieldLevelConfigs.privilegeConfigs?.get(keyString)?.specialEffectParams
        if (TextUtils.isEmpty(effectParams)) {
            //配置为空不执行解析逻辑
            return
        }
        // Two patterns follow. Enter pop animation, level-up notice and the three medals look up
        // the entry for specialEffectValue and copy named URLs. Bubble, card, mount and animation
        // copy the whole parsed map and store the key, so the consumer picks the entry.
        when (keyString) {
            // 入场动画
            "chatroom_enter_popanimation" -> {

                levelRealModel.roomEnterPopAnimation = true
                levelRealModel.roomEnterPopAnimationKey = specialEffectValue
                // On the first call the JSON is parsed and cached. After that the cache is used,
                // so a call with value "a" followed by a call with value "b" parses only once. A
                // value that is missing from the map leaves the URLs null while the flag is still
                // true.
                if(!enterPopAnimationMap.isEmpty()){
                    // The entry is cast with as? to HashMap, so an entry of another shape yields
                    // null params and null URLs rather than an exception.
                    val params = enterPopAnimationMap[specialEffectValue] as? HashMap<String?, String?>

                    levelRealModel.roomEnterPopAnimationMedalUrl =
                        params?.get("roomEnterPopAnimationMedalUrl")
                    levelRealModel.roomEnterPopAnimationBgUrl =
                        params?.get("roomEnterPopAnimationBgUrl")
                    levelRealModel.buffRoomEnterPopAnimationBgUrl =
                        params?.get("buffRoomEnterPopAnimationBgUrl")
                }else{
                    // The cache is empty here, so this parse result supplies this call and,
                    // through putAll, all later calls until clearCaches.
                    val effectMap = JsonUtils.parseJsonToMap(effectParams)
                    val params = effectMap[specialEffectValue] as? HashMap<String?, String?>

                    levelRealModel.roomEnterPopAnimationMedalUrl =
                        params?.get("roomEnterPopAnimationMedalUrl")
                    levelRealModel.roomEnterPopAnimationBgUrl =
                        params?.get("roomEnterPopAnimationBgUrl")
                    levelRealModel.buffRoomEnterPopAnimationBgUrl =
                        params?.get("buffRoomEnterPopAnimationBgUrl")
                    //缓存数据
                    enterPopAnimationMap.putAll(effectMap)
                }
            }
            //升级公告
            "chatroom_levelup_notice" -> {
                // The level-up notice always sets its flag, then takes the background and icon
                // URLs for this value, from the cache when it is filled.
                levelRealModel.levelUpAnimation = true
                if(!levelUpNoticeMap.isEmpty()){
                    val params = levelUpNoticeMap[specialEffectValue] as? HashMap<String?, String?>
                    levelRealModel.roomLevelUpBgUrl = params?.get("levelUpBgUrl")
                    levelRealModel.roomLevelUpIconUrl =
                        params?.get("levelUpIconUrl")
                    // The message logged on a cache hit reads "level-up site-wide notice, taken
                    // from cache" followed by the background URL.
                    logInfo(this,"level","升级全站公告，取缓存 "+levelRealModel.roomLevelUpBgUrl)
                }else{
                    val effectMap = JsonUtils.parseJsonToMap(effectParams)
                    val params = effectMap[specialEffectValue] as? HashMap<String?, String?>
                    levelRealModel.roomLevelUpBgUrl = params?.get("levelUpBgUrl")
                    levelRealModel.roomLevelUpIconUrl =
                        params?.get("levelUpIconUrl")
                    //缓存数据
                    levelUpNoticeMap.putAll(effectMap)
                }
            }
            //发言气泡
            "chatroom_chat_bubble" -> {
                levelRealModel.roomChatBubble = true
                levelRealModel.roomBubbleKey = specialEffectValue
                if(!chatBubbleMap.isEmpty()){
                    // The model's map is cleared before the cached entries are copied in, so it
                    // holds exactly the cached entries and nothing left from before.
                    levelRealModel.roomChatBubbleMap.clear()
                    levelRealModel.roomChatBubbleMap.putAll(chatBubbleMap)
                }else{
                    val effectMap = JsonUtils.parseJsonToMap(effectParams)
                    levelRealModel.roomChatBubbleMap.clear()
                    levelRealModel.roomChatBubbleMap.putAll(effectMap)
                    //缓存数据
                    chatBubbleMap.putAll(effectMap)
                }
            }
            //发言勋章
            "chatroom_sendmessage_medal" -> {
                // The three medal branches differ only in the cache and URL key they use. Note
                // that the user-list medal reads "roomUserListCenterMedalUrl".
                levelRealModel.roomSendMessageMedal = true
                if(!sendMessageMedalMap.isEmpty()){
                    val params = sendMessageMedalMap[specialEffectValue] as? HashMap<String?, String?>
                    levelRealModel.roomSendMessageMedalUrl =
                        params?.get("roomSendMessageMedalUrl")
                }else{
                    val effectMap = JsonUtils.parseJsonToMap(effectParams)
                    val params = effectMap[specialEffectValue] as? HashMap<String?, String?>
                    levelRealModel.roomSendMessageMedalUrl =
                        params?.get("roomSendMessageMedalUrl")
                    //缓存数据
                    sendMessageMedalMap.putAll(effectMap)
                }
            }
            //用户卡片勋章
            "chatroom_usercard_medal" -> {
                levelRealModel.roomUserCardMedal = true
                if(!userCardMedalMap.isEmpty()){
                    val params = userCardMedalMap[specialEffectValue] as? HashMap<String?, String?>
                    levelRealModel.roomUserCardMedalUrl = params?.get("roomUserCardMedalUrl")
                }else{
                    val effectMap = JsonUtils.parseJsonToMap(effectParams)
                    val params = effectMap[specialEffectValue] as? HashMap<String?, String?>
                    levelRealModel.roomUserCardMedalUrl = params?.get("roomUserCardMedalUrl")
                    //缓存数据
                    userCardMedalMap.putAll(effectMap)
                }
            }
            //用户列表勋章
            "chatroom_userlist_medal" -> {
                levelRealModel.roomUserListMedal = true
                if(!userListMedalMap.isEmpty()){
                    val params = userListMedalMap[specialEffectValue] as? HashMap<String?, String?>
                    levelRealModel.roomUserListMedalUrl = params?.get("roomUserListCenterMedalUrl")
                }else{
                    val effectMap = JsonUtils.parseJsonToMap(effectParams)
                    val params = effectMap[specialEffectValue] as? HashMap<String?, String?>
                    levelRealModel.roomUserListMedalUrl =
                        params?.get("roomUserListCenterMedalUrl")
                    //缓存数据
                    userListMedalMap.putAll(effectMap)
                }
            }
            //用户卡片
            "chatroom_card" -> {
                levelRealModel.chatRoomCard = true
                // The key is stored beside the full card map, so the consumer reads the entry for
                // roomCardKey from roomChatCardMap.
                levelRealModel.roomCardKey = specialEffectValue
                if(!cardMap.isEmpty()){
                    levelRealModel.roomChatCardMap.clear()
                    levelRealModel.roomChatCardMap.putAll(cardMap)
                }else{
                    val effectMap = JsonUtils.parseJsonToMap(effectParams)
                    levelRealModel.roomChatCardMap.clear()
                    levelRealModel.roomChatCardMap.putAll(effectMap)
                    //缓存数据
                    cardMap.putAll(effectMap)
                }
            }
            //用户坐骑
            "chatroom_mount" -> {
                levelRealModel.roomMount = true
                // roomMountKey is what createRoomUserForMe copies into chatroom_mount, while
                // roomMountUrlMap carries every mount's parameters.
                levelRealModel.roomMountKey = specialEffectValue
                if(!mountMap.isEmpty()){
                    levelRealModel.roomMountUrlMap.clear()
                    levelRealModel.roomMountUrlMap.putAll(mountMap)
                }else{
                    val effectMap = JsonUtils.parseJsonToMap(effectParams)
                    levelRealModel.roomMountUrlMap.clear()
                    levelRealModel.roomMountUrlMap.putAll(effectMap)
                    //缓存数据
                    mountMap.putAll(effectMap)
                }
            }
            //用户动效
            "chatroom_animation" -> {
                levelRealModel.roomAnimation = true
                // roomAnimationKey feeds chatroom_animation in createRoomUserForMe, and
                // roomMountAnimationMap receives the whole animation cache.
                levelRealModel.roomAnimationKey = specialEffectValue
                if(!animationMap.isEmpty()){
                    levelRealModel.roomMountAnimationMap.clear()
                    levelRealModel.roomMountAnimationMap.putAll(animationMap)
                }else{
                    val effectMap = JsonUtils.parseJsonToMap(effectParams)
                    levelRealModel.roomMountAnimationMap.clear()
                    levelRealModel.roomMountAnimationMap.putAll(effectMap)
                    //缓存数据
                    animationMap.putAll(effectMap)
                }
            }
        }
    }

    fun loadRoomCloseInfo(): RoomCloseInfo {
        // The close info is stored as JSON under "room_close_info". A missing value is read as "",
        // and any null parse result falls back to a default RoomCloseInfo.
        val json = SKV.single().getString("room_close_info", "")
        return GsonUtils2.fromJson(json ?: "", RoomCloseInfo::class.java) ?: RoomCloseInfo()
    }

    fun saveRoomCloseInfo(info: RoomCloseInfo) {
        // The stored JSON is overwritten with this info, and loadRoomCloseInfo reads it back.
        val json = GsonUtils2.toJson(info)
        SKV.single().putString("room_close_info", json)
    }

    fun applyMultiKnockAnimation(comboCount: Int, xdGift: GiftInfo): GiftInfo {
        // The first multi_knock_animation entry whose amount equals comboCount has its animation,
        // GIF, full-screen and part-show fields copied onto the gift's ext. With amounts 10 and
        // 66, a combo of 66 takes the second entry's fields and a combo of 20 changes nothing.
        xdGift.ext?.multi_knock_animation?.let {
            for (multiKnockAnimation in it) {
                if (comboCount == multiKnockAnimation.amount) {
                    xdGift.ext?.animation = multiKnockAnimation.animation
                    xdGift.ext?.animationGif = multiKnockAnimation.animationGif
                    xdGift.ext?.fullScreen = multiKnockAnimation.fullScreen
                    xdGift.ext?.partShow = multiKnockAnimation.partShow
                    // The same gift object is mutated and returned. Later entries with the same
                    // amount are never reached.
                    return xdGift
                }
            }
        }
        return xdGift
    }



    fun toAuctionRoomUser(soulHouseDriver: AlleTorDriver?, lotModel: RoomAuctionModel?): RoomUser? {
        // A null model or an empty auctioned user id yields null, so the caller shows no auctioned
        // user.
        if (lotModel == null) return null
        if (TextUtils.isEmpty(lotModel.auctionedUserId)) {
            return null
        }
        val user = RoomUser()
        user.userId = lotModel.auctionedUserId
        user.nickName = lotModel.signature
        user.avatarColor = lotModel.background
        user.avatarName = lotModel.avatarName
        user.commodityUrl = lotModel.commodityUrl
        user.consumeLevel = lotModel.consumeLevel
        // The auctioned user is always marked as on mic, whatever the real mic list says.
        user.microState = "1"
        user.levelMedalId = lotModel.levelMedalId
        // Ownership is decided by comparing user ids. Manager status uses the list's contains, so
        // it depends on how RoomUser defines equality. The owner check comes first, so an owner
        // who is also a manager gets role 1.
        val isOwner =
            lotModel.auctionedUserId == soulHouseDriver?.let { it.roomOwner }?.owner?.userId
        // 角色：1 房主，3 管理员，2 普通成员
        user.role = if (isOwner) {
            1
        } else if (soulHouseDriver?.let { it.roomManager }?.managers?.contains(user) == true) {
            3
        } else {
            2
        }
        return user
    }

    /**
     * Builds the bidder the same way as the auctioned user, except that the mic state comes from
     * the driver's mic list instead of being fixed.
     */
    fun toBidderRoomUser(soulHouseDriver: AlleTorDriver?, lotModel: AuctionBidderModel?): RoomUser? {
        if (lotModel == null) return null
        if (TextUtils.isEmpty(lotModel.applicantUserId)) {
            return null
        }
        val user = RoomUser()
        user.userId = lotModel.applicantUserId
        user.nickName = lotModel.signature
        user.avatarColor = lotModel.background
        user.avatarName = lotModel.avatarName
        user.commodityUrl = lotModel.commodityUrl
        user.consumeLevel = lotModel.consumeLevel
        user.levelMedalId = lotModel.levelMedalId
        val isOwner = lotModel.applicantUserId == soulHouseDriver?.let { it.roomOwner }?.owner?.userId
        val isManager = soulHouseDriver?.let { it.roomManager }?.managers?.contains(user) == true
        val isOnMic = soulHouseDriver?.let { it.buildMicUserList() }?.contains(user) == true
        // The state is "1" when the bidder is in the current mic user list and "0" otherwise,
        // including when the driver is null.
        user.microState = isOnMic.select("1", "0")
        user.role = if (isOwner) {
            1
        } else if (isManager) {
            3
        } else {
            2
        }
        return user
    }



    /**
     * Returns the group whose range holds the value. Above the last group's top it returns the
     * last index; otherwise it returns the first group whose first levelNum is below the value and
     * whose last is at or above it. An empty list or group throws, the exception is caught and 0
     * is returned.
     */
    fun findGroupIndex(currentValue: Long, groupList: List<List<AuctionPaiModel>>): Int {
        try {
            val lastGroup = groupList[groupList.size - 1]
            if (lastGroup.isNotEmpty() && currentValue > lastGroup[lastGroup.size - 1].levelNum) {
                return groupList.size - 1
            }
            for (i in groupList.indices) {
                var temp = groupList[i]
                // Groups from splitIntoGroups share boundary items, so the strict lower bound
                // gives a boundary value to the earlier group. With [[0,10,20],[20,30,40]], 20
                // gives 0, 25 gives 1, 50 gives 1, and 0 matches nothing and gives 0.
                if (currentValue > temp[0].levelNum &&
                    currentValue <= temp[temp.size - 1].levelNum
                ) {
                    return i
                }
            }
        } catch (ignored: Exception) {
        }
        return 0
    }

    /**
     * Progress is a 0 to 100 integer where each level step below the current one adds 31 and the
     * partial step adds its fraction of 31. A value of 0 returns 0 at once.
     */
    fun calcLevelProgress(curValue: Long, list: List<AuctionPaiModel>): Int {
        var progress = 0
        if (curValue == 0L) {
            return  0
        }
        try {
            var curLevelIndex = 0
            for (i in list.indices) {
                // curLevelIndex becomes the first level whose levelNum is at or above the value.
                // If no level qualifies, it stays 0.
                if (curValue <= list[i].levelNum) {
                    curLevelIndex = i
                    break
                }
            }
            // With levels [0,100,200,300], a value of 350 matches no level and is at or above 300,
            // so it returns 100.
            if (curLevelIndex == 0 && curValue >= list[list.size - 1].levelNum) {
                return 100
            }
            if (curLevelIndex > 1) {
                // With levels [0,100,200,300], a value of 150 gives index 2: 31 +
                // (150-100)/(200-100)×31 = 46.5, so 46. A value of 300 gives index 3: 62 + 31 =
                // 93.
                progress =
                    (31 * (curLevelIndex - 1) + (curValue - list[curLevelIndex - 1].levelNum) / (list[curLevelIndex].levelNum - list[curLevelIndex - 1].levelNum).toDouble() * 0.31 * 100).toInt()
            } else {
                // Index 1 with value 50 gives (50-0)/(100-0)×31 = 15.5, so 15. At or below the
                // first level the index is 0, so list[-1] throws and the catch leaves 0.
                progress =
                    ((curValue - list[0].levelNum) / (list[curLevelIndex].levelNum - list[curLevelIndex - 1].levelNum).toDouble() * 0.31 * 100).toInt()
            }
        } catch (e: Exception) {
        }
        return progress
    }

    /**
     * 等级为0时进度回退7，结果不小于0
     */
    fun adjustProgress(curProgress: Int, currentLevel: Int, maxLevel: Int): Int {
        // With level 0 and progress 20 the result is 13; with level 0 and progress 5 it is 0; any
        // other level returns the progress unchanged.
        return maxOf(0, if (currentLevel == 0) curProgress - 7 else curProgress)

    }

    /**
     * Each label becomes a MedalModel holding only its icon URL and the value 1 in the seventh
     * argument. A null or empty input gives a new empty list.
     */
    fun toMedalModels(labelModels: List<LabelModel>?): List<MedalModel> {
        val medalModelList: MutableList<MedalModel> = ArrayList<MedalModel>()
        if (labelModels == null || labelModels.isEmpty()) return medalModelList
        for (labelModel in labelModels) {
            val medalModel =
                MedalModel(null, labelModel.iconUrl, null, null, null, null, 1, null, null, null)
            medalModelList.add(medalModel)
        }
        return medalModelList
    }

    /**
     * Does the same as toMedalModels for config labels, taking only the icon URL from each.
     */
    fun toMedalModelsFromConfig(labelModels: List<ConfigLabelModel>?): List<MedalModel> {
        val medalModelList: MutableList<MedalModel> = ArrayList<MedalModel>()
        if (labelModels.isNullOrEmpty()) return medalModelList
        for (labelModel in labelModels) {
            val medalModel =
                MedalModel(null, labelModel.iconUrl, null, null, null, null, 1, null, null, null)
            medalModelList.add(medalModel)
        }
        return medalModelList
    }

    /**
     * Game fields are copied across. open is true only when the driver exists, its room info block
     * is present and curModeOpen is true, so a null driver gives false.
     */
    fun toBottomMoreFunction(soulHouseDriver: AlleTorDriver?, gameInfo: GameInfo): BottomMoreFunction {
        val function = BottomMoreFunction()
        val roomInfo = soulHouseDriver?.getX(RoomBlocks.roomInfoBlock)
        function.id = gameInfo.id.toString()
        function.name = gameInfo.name
        function.url = gameInfo.url
        function.closeIconUrl = gameInfo.closeIconUrl
        function.makeSource = gameInfo.makeSource
        function.open = roomInfo?.curModeOpen == true
        return function
    }

    fun toRoomModeInfo(extMap: MutableMap<String, String>?): RoomModeInfo {
        val roomModeInfo = RoomModeInfo()
        // A missing playType is parsed as "0". groupType is passed to stringToInt as found, which
        // may be null, while gameId and gameInfo stay raw strings.
        val playType = extMap?.get("playType") ?: "0"
        roomModeInfo.playType = playType.stringToInt()
        val groupType = extMap?.get("groupType")
        roomModeInfo.groupType = groupType.stringToInt()
        roomModeInfo.gameId = extMap?.get("gameId")
        roomModeInfo.gameInfo = extMap?.get("gameInfo")
        return roomModeInfo
    }

    /**
     * Missing counters and flags default to "0", and missing ladder values default to "1". All of
     * them are kept as strings.
     */
    fun buildHotChallengeModel(soulHouseDriver: AlleTorDriver, roomMap: Map<String, String>?): ChallengeInput {
        val completeOnce = roomMap?.get("completeOnce") ?: "0"
        val hotChallengeMax = roomMap?.get("hotChallengeMax") ?: "0"
        val hotChallengeCurrent = roomMap?.get("hotChallengeCurrent") ?: "0"
        val nextLadder = roomMap?.get("nextLadder") ?: "1"
        val ladder = roomMap?.get("ladder") ?: "1"
        val coldingTime = roomMap?.get("coldingTime") ?: "0"
        val recFlag = roomMap?.get("recFlag") ?: "0"
        val currLadder = roomMap?.get("currLadder") ?: "1"

        // The driver's existing ChallengeInput is updated in place when there is one, so anything
        // already holding that object sees the new values. A new object is created only when there
        // is none.
        val hotChallengeModel = soulHouseDriver?.getX(RoomBlocks.challengeInputBlock) ?: ChallengeInput()
        hotChallengeModel.completeOnce = completeOnce
        hotChallengeModel.hotChallengeMax = hotChallengeMax
        hotChallengeModel.hotChallengeCurrent = hotChallengeCurrent
        hotChallengeModel.nextLadder = nextLadder
        hotChallengeModel.ladder = ladder
        hotChallengeModel.coldingTime = coldingTime
        hotChallengeModel.recFlag = recFlag
        hotChallengeModel.currLadder = currLadder
        return hotChallengeModel
    }

    /**
     * The sender's signature fills both signature and nickName. A null sendInfo gives a RoomUser
     * with all of these fields null.
     */
    fun toRoomUser(sendInfo: SendInfo?): RoomUser {
        val user = RoomUser()
        user.avatarName = sendInfo?.avatarName
        user.avatarColor = sendInfo?.avatarBgColor
        user.signature = sendInfo?.signature
        user.nickName = sendInfo?.signature
        user.userId = sendInfo?.userId
        return user
    }

    fun parseIntSafely(data: String?): Int {
        if (data == null) return 0
        // Because runCatching is inline, the return inside it leaves the function directly. For
        // example, "12" gives 12, while "1.5" or "" print a stack trace and give 0.
        runCatching {
            return data.toInt()
        }.onFailure {
            it.printStackTrace()
        }
        return 0
    }

    fun createRoomUserForMe(soulHouseDriver: AlleTorDriver?): RoomUser {
        // Without a logged-in user, the error is logged and a blank RoomUser is returned, with no
        // id, name or level.
        val me = UserSession.getCurrentUser()
        if (me == null) {
            SLogHolder.api
                .e("WelneLor_enter", "createRoomUserForMe,DataCenter.getUser() is null")
            return RoomUser()
        }
        val user = RoomUser()
        user.userId = UserSession.getCurrentUserId()
        user.avatarName = me.avatarName
        user.avatarColor = me.avatarBgColor
        user.nickName = me.signature
        // The creation time is the current wall-clock time in milliseconds.
        user.createTime = System.currentTimeMillis()
        // The level falls back to 0 when the driver or my room info is missing, and the same value
        // drives the level lookup below.
        val level = soulHouseDriver?.myInfoInRoom?.consumeLevel ?: 0
        user.setConsumeLevel(level)

        //添加坐骑
        val levelRealModel = soulHouseDriver?.getLevelRealModel(level)
        if (levelRealModel != null) {
            user.chatroom_mount = levelRealModel.roomMountKey
            user.chatroom_animation = levelRealModel.roomAnimationKey
            SLogHolder.api.i(
                "WelneLor_enter","createRoomUserForMe,level = "+level+" ," +
                        "roomMountKey = "+levelRealModel.roomMountKey+",roomAnimationKey = "+levelRealModel.roomAnimationKey+" ," +
                        "customizations = ${soulHouseDriver?.fieldLevelConfigs?.customizations}")

        }else{
            SLogHolder.api
                .e("WelneLor_enter", "createRoomUserForMe getLevelRealModel is null,level =$level")
        }
        return user
    }

    fun toSendInfo(roomUser: RoomUser): SendInfo {
        // The sender fields always come from the logged-in session user and the receiver fields
        // from roomUser.
        val info = SendInfo()
        info.avatarName = UserSession.getCurrentUser().avatarName
        info.avatarBgColor = UserSession.getCurrentUser().avatarBgColor
        info.signature = UserSession.getCurrentUser().signature
        info.userId = UserSession.getCurrentUserId()
        info.receiverUserId = roomUser.userId
        info.receiverName = roomUser.nickName
        info.receiverBgColor = roomUser.avatarColor
        info.receiverAvatarName = roomUser.avatarName
        return info
    }

    fun joinUserIds(userIdList: ArrayList<RoomUser>?): String {
        // A null or empty list gives "".
        if (userIdList.isNullOrEmpty()) {
            return ""
        }
        val sb = StringBuilder()
        for ((index, roomUser) in userIdList.withIndex()) {
            // Each id goes through encryptUserIdValue, and commas separate the results with none
            // at the end. Three users give "e1,e2,e3".
            sb.append(UserSession.encryptUserIdValue(roomUser.userId))
            if (index < userIdList.size - 1) {
                sb.append(",")
            }
        }
        return sb.toString()
    }

    /**
     * Splits the list into windows of limit items, where neighbouring windows share one boundary
     * item because the index advances by limit - 1. findGroupIndex relies on this overlap.
     */
    fun splitIntoGroups(auctionPaiModels: List<AuctionPaiModel>, limit: Int): List<List<AuctionPaiModel>> {
        val total = auctionPaiModels.size
        val pageSize=limit
        val groups = mutableListOf<List<AuctionPaiModel>>()

        var index = 0
        var size=pageSize
        while (index < total) {
            // With 7 items and limit 3 the groups are [0-2], [2-4] and [4-6], then index 6 leaves
            // a window of 1 and the loop stops. With 6 items they are [0-2], [2-4] and [4-5].
            if (index + pageSize > total) {
                size = total - index
            }
            // A window of one item or fewer ends the loop. A trailing single item is therefore
            // dropped, and a limit of 1 or less returns an empty list.
            if (size <= 1) {
                break
            } else {
                try {
                    // subList is a view over the input rather than a copy, so changes to
                    // auctionPaiModels show through in the groups.
                    val subList = auctionPaiModels.subList(index, index + size)
                    groups.add(subList)
                    index = index + pageSize - 1
                } catch (e: Exception) {
                    break
                }
            }

        }

        return groups
    }

}
