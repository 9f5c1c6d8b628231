package cn.syvefen.cpnt_welnelor.alletor.pvp

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getService
import alletor.slice.SliceRegistry

/**
 * PVP 房间埋点统一管理入口
 *
 * - 公共参数：role_pvp / supportMode / numTyp / feeGear
 * - 点击埋点：PvpAnalytics.trackClick(bus, "开始游戏")
 *           PvpAnalytics.trackNewClick(bus, "不参与")  // 对应 _xinzeng 后缀
 * - 曝光埋点：PvpAnalytics.trackPageExposure(bus, "pvp_待揭晓")
 *
 *   event-id：hlyy_clk_2（新增按钮） / hlyy_clk（原有点击按钮） / hlyy_exp（曝光）
 */
object PvpAnalytics {

    // ── 内部：组装公共参数 map ────────────────────────────────────────────
    /**
     * 构建公共参数 map
     * role_pvp / supportMode / numTyp / feeGear
     */
    private fun buildCommonParams(dataBus: DataBus?): MutableMap<String, Any> {
        // If there is no driver or PVP slice, the round fields fall back to "0" instead of being
        // left out.
        val driver = getAlleTorDriver(dataBus)
        val pvpSlice = if (driver != null) driver.getService(SliceRegistry.pvpKey) else null
        val pvpInfo = pvpSlice?.pvpInfo
        val pkRound = pvpInfo?.pkRoundInfo

        val role: String = PvpSeatHelper.resolveRole(dataBus)

        // A new map is built on each call, so each event adds its own key without affecting
        // others.
        val common = HashMap<String, Any>()
        common["role_pvp"] = role
        // Every value is sent as a string, including numbers.
        common["supportMode"] = pkRound?.supportMode?.toString() ?: "0"
        common["numTyp"] = pkRound?.numType?.toString() ?: "0"
        common["feeGear"] = pkRound?.feeGear?.toString() ?: "0"
        return common
    }

    /**
     * 曝光事件（event-id="hlyy_exp"）
     *
     * @param dataBus  数据总线
     * @param yemian   页面标识，如 "pvp_待揭晓"
     */
    fun trackPageExposure(dataBus: DataBus?, yemian: String) {
        val params = buildCommonParams(dataBus)
        // The exposure page goes under "yemian_exp", the click name under "anniu".
        params["yemian_exp"] = yemian
        RingAnalyticsV2.getInstance().onEvent("exp", "hlyy_exp", params)
    }

    /**
     * 点击事件（event-id="hlyy_clk"）
     * 含 anniu + 公共参数
     *
     * @param dataBus 数据总线
     * @param anniu   按钮名称，如 "开始游戏"
     */
    fun trackClick(dataBus: DataBus?, anniu: String) {
        val params = buildCommonParams(dataBus)
        params["anniu"] = anniu
        RingAnalyticsV2.getInstance().onEvent("clk", "hlyy_clk", params)
    }

    /**
     * 对某个用户的操作（event-id="hlyy_clk"），如房主邀请上麦
     * 含 anniu + 被操作用户 tUid + 公共参数
     *
     * @param dataBus          数据总线
     * @param anniu            操作名称，如 "inviteshangmai"
     * @param targetUserIdEcpt 被操作用户（加密 id），没有时不带
     */
    fun trackUserAction(dataBus: DataBus?, anniu: String, targetUserIdEcpt: String?) {
        val params = buildCommonParams(dataBus)
        params["anniu"] = anniu
        targetUserIdEcpt?.let { params["tUid"] = it }
        RingAnalyticsV2.getInstance().onEvent("clk", "hlyy_clk", params)
    }

    /**
     * 新增按钮点击事件（event-id="hlyy_clk_2"）
     * 与 trackClick 完全相同，唯一区别：字段名加 _xinzeng 后缀，event-id 换为 hlyy_clk_2
     *
     * @param dataBus 数据总线
     * @param anniu   按钮名称，如 "不参与"
     */
    fun trackNewClick(dataBus: DataBus?, anniu: String) {
        val params = buildCommonParams(dataBus)
        // The same common params are used as in trackClick. Only the key and the event id differ.
        params["anniu_xinzeng"] = anniu
        RingAnalyticsV2.getInstance().onEvent("clk", "hlyy_clk_2", params)
    }
}
