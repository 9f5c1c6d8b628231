/*
 * Reads feature switches, numeric settings and SDK credentials from remote config (SConfiger,
 * ConfigCenter) and local storage (SKV, ChatMKVUtil). Many switches are read once and kept in a
 * nullable field or in switchCache for the life of the process, so a later config change is not
 * seen until restart. Others read their source on each call. setRandomHotTopic stores the flag
 * that isRandomHotTopicOff reports inverted.
 */
package cn.syvefen.cpnt_welnelor.util

import app.config.ConfigCenter
import cn.mate.android.config.SConfiger
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.cpnt_welnelor.bean.KTVVolumeRatioConfig
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import sign.AppSignConfig

object SwitchUtil {
    /**
     * Picks the key from the caller's isPro flag, while getAppId and getAppSign consult ApiEnv.
     */
    @JvmStatic
    fun getSecretKey(isPro: Boolean): String {
        return if (isPro) "PROD_SECRET_KEY_PLACEHOLDER" else "TEST_SECRET_KEY_PLACEHOLDER"
    }

    /**
     * Stays null until the first isOptimizeClearForExit call; the config default is true.
     */
    private var optimizeClearForExit: Boolean? = null

    @JvmStatic
    fun isOptimizeClearForExit(): Boolean{
        if (optimizeClearForExit == null){
            optimizeClearForExit = SConfiger.getBoolean("optimize_clear_for_exit",true)
        }
        return optimizeClearForExit?:true
    }

    fun  isRandomHotTopicOff(): Boolean {
        return !SKV.single().getBoolean("random_hot_topic", false)
    }

    private val switchCache = mutableMapOf<String,Any?>()
    /**
     * Only non-null results are kept. False is cached, but a null result is stored and then
     * treated as missing, so block runs again on the next call.
     */
    private fun  getCachedSwitch(key:String,block:(key:String)->Any?):Any?{
        val cache = switchCache[key]
        return cache ?: block.invoke(key).also {
            switchCache[key] = it
        }
    }
    /**
     * Anything other than Boolean true, including null, counts as off.
     */
    fun isContainerDefaultMsgThreadEnabled(): Boolean {
        return getCachedSwitch("enable_container_default_msg_thread") {
            SConfiger.getBoolean(it,false)
        }.let {
            it is Boolean && it
        }
    }

    /**
     * The config value is in seconds: 120 gives 120,000 ms, and a missing value gives 300,000 ms.
     * Zero or negative values also fall back to 300,000 ms.
     */
    fun getRecommendChatroomRefreshTime(): Long {
        return ((ConfigCenter.getInt("recommend_chatroom_refresh_time")?:300) * 1000L).let {
            if (it <= 0) 300 * 1000L else it
        }
    }

    fun getCpFastMatchRankingUrl(): String? {
        val regexString = "cp_fast_match_ranking_url"
        return SConfiger.getString(regexString, null)
    }

    fun getSdkAppKey():String{ return  "SDK_APP_KEY_PLACEHOLDER" }

    fun getAppId(): String = if (ApiEnv.isProd()) "PROD_APP_ID_PLACEHOLDER" else "TEST_APP_ID_PLACEHOLDER"

    fun getAppSign(): ByteArray = if (ApiEnv.isProd()) AppSignConfig.APP_SIGN else AppSignConfig.APP_SIGN_TEST

    /**
     * im优化开关
     * @param type 配置中的类型
     */
    fun isImOptimizeEnabled(type: Int): Boolean {
        // IM_optimize is a map keyed by the type as a string, so type 3 reads key "3". A missing
        // map or key, or a non-Boolean value, gives false.
        val config = ConfigCenter.getObj(HashMap::class.java ,"IM_optimize") as HashMap<*,*>?
        return config?.get(type.toString()) as? Boolean ?: false
    }
    //ktv播放音量
    fun getKtvPlaybackSignalVolume(): Int {
        return ConfigCenter.getInt( "cp_ktv_playback_signal_volume",30)?:30
    }

    private var ktvPitchEnabled :Boolean?=null
    fun isKtvPitchEnabled(): Boolean {
        //只要服务器配置true,就关闭音调
        if (ktvPitchEnabled ==null) ktvPitchEnabled = !ConfigCenter.getBoolean("club_party_ktv_pitch_disable")
        return ktvPitchEnabled?:true
    }
    private var ktvPitchV8Enabled:Boolean?=null
    fun isKtvPitchV8Enabled(): Boolean {
        //只要服务器配置true,就关闭音调
        if (ktvPitchV8Enabled ==null) ktvPitchV8Enabled = !ConfigCenter.getBoolean("club_party_ktv_pitch_v8_new_disable")
        return ktvPitchV8Enabled?:true
    }

    private var ktvVolumeRatioConfig: KTVVolumeRatioConfig?=null
    /**
     * A missing config leaves the field null, so each call retries ConfigCenter and returns a new
     * default KTVVolumeRatioConfig until a config is found.
     */
    fun getKtvVolumeRatioConfig(): KTVVolumeRatioConfig {
        if (ktvVolumeRatioConfig ==null) ktvVolumeRatioConfig =  ConfigCenter.getObj(KTVVolumeRatioConfig::class.java,"ktv_volume_ratio_map")
        return ktvVolumeRatioConfig?:KTVVolumeRatioConfig()
    }

    /**
     * The local flag is checked first; when it is true, CommonUtil.isHFuncModeOpen is not called.
     */
    fun shouldMergeEnterMessage(soulHouseDriver: AlleTorDriver?): Boolean {
        return ChatMKVUtil.getBoolean("switch_merge_enter_message",false)||CommonUtil.isHFuncModeOpen(soulHouseDriver)
    }

    /**
     * 数字编号的功能开关（如 83、228）：配置项 "switch_<id>"，未配置时关闭；首次读取后缓存
     */
    fun isOpen(switchId: Int): Boolean {
        return getCachedSwitch("switch_$switchId") {
            SConfiger.getBoolean(it, false)
        }.let {
            it is Boolean && it
        }
    }

    /**
     * @return 麦位状态变化时是否同步房间用户列表（roomUsersStateBlock）
     */
    fun isSyncRoomUsersEnabled(): Boolean {
        return getCachedSwitch("enable_sync_room_users") {
            SConfiger.getBoolean(it, false)
        }.let {
            it is Boolean && it
        }
    }

    private var roomUserListLocalSort: Boolean? = null
    /**
     * @return 是否在本地排序房间用户列表
     */
    fun isRoomUserListLocalSort(): Boolean {
        if (roomUserListLocalSort == null){
            val regexString = "room_user_list_local_sort"
            roomUserListLocalSort =  SConfiger.getBoolean(regexString, true)
        }
        return roomUserListLocalSort?:true
    }

    private var activityCenterEntrance : Boolean ?= null
    /**
     * @return 是否开启活动中心入口
     */
    fun isActivityCenterEntranceEnabled():Boolean{
        if (activityCenterEntrance == null){
            activityCenterEntrance = ConfigCenter.getBoolean("activity_center_entrance")
        }
        return activityCenterEntrance as Boolean
    }

    /**
     * Stored locally. After setRandomHotTopic(true), isRandomHotTopicOff returns false; if this
     * was never called, it returns true.
     */
    fun setRandomHotTopic(isOn: Boolean) {
        SKV.single().putBoolean("random_hot_topic", isOn)
    }

}
