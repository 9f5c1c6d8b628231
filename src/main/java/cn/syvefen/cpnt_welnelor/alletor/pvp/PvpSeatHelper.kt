/*
 * Stateless helpers for PVP seats: finding the current user's seat and analytics role, looking up
 * seats by number or user, copying live RoomUser mic state onto SeatInfo, checking whether a round
 * is ready, and formatting durations. Self-seat lookups compare seatInfo.userIdEcpt with the
 * session's encrypted id. resolveRole instead asks the pvp slice with the plain current user id.
 * Seat-to-user matching compares seatUserId with RoomUser.userId, and the sync methods change the
 * passed SeatInfo objects in place.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.bean.PvpInfo
import cn.syvefen.cpnt_welnelor.bean.SeatInfo
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getService
import app.profile.UserSession
import alletor.slice.SliceRegistry

/**
 * PVP 座位/身份通用工具
 *
 * <p>方法按业务语义分组：
 * <ul>
 *     <li>身份判定：{@link #hasSelfSeat}/{@link #resolveRole}</li>
 *     <li>座位查找：{@link #findSelfSeat}/{@link #findSeatByNo}/{@link #findRoomUser}</li>
 *     <li>座位同步：{@link #refreshSeatState}/{@link #syncSeatWithUser}/{@link #copySeatState}</li>
 *     <li>轮次判定：{@link #allSeatsHaveCard}/{@link #isRoundReady}</li>
 *     <li>格式：{@link #formatDuration}</li>
 * </ul>
 */
object PvpSeatHelper {

    // ─────────── 身份判定 ───────────

    /** 判断本人是否在座（通过 seatInfo.userIdEcpt 匹配） */
    fun hasSelfSeat(pvpInfo: PvpInfo?): Boolean {
        // Returns false for a null pvpInfo, a null list and an empty list alike.
        return pvpInfo?.seatInfoList?.any {
            it.userIdEcpt == UserSession.getCurrentUserIdEcpt()
        } ?: false
    }

    /**
     * 根据房主/管理员身份及本人是否在座，计算埋点用的角色名称
     */
    fun resolveRole(dataBus: DataBus?): String {
        // Without a data bus no driver can be reached, so the role falls back to spectator.
        if (dataBus == null) return "spectator"
        val myInfo = getAlleTorDriver(dataBus)?.let { it.myInfoInRoom }
        val pvpSlice = getAlleTorDriver(dataBus)?.getService(SliceRegistry.pvpKey)
        val isSeated = pvpSlice?.isUserSeated(UserSession.getCurrentUserId()) ?: false
        val isOwner = myInfo?.isOwner ?: false
        val isManager = myInfo?.isManager ?: false
        // Owner takes precedence over manager, and manager over plain seating. For example, a
        // seated manager gives controller_prophet, an unseated manager gives controller, and a
        // seated ordinary user gives prophet.
        return when {
            isOwner -> if (isSeated) "ower_prophet" else "ower"
            isManager -> if (isSeated) "controller_prophet" else "controller"
            isSeated -> "prophet"
            else -> "spectator"
        }
    }

    // ─────────── 座位查找 ───────────

    /** 查找本人座位信息（通过 seatInfo.userIdEcpt 匹配，未坐为 null） */
    fun findSelfSeat(pvpInfo: PvpInfo?): SeatInfo? {
        return pvpInfo?.seatInfoList?.firstOrNull {
            it.userIdEcpt == UserSession.getCurrentUserIdEcpt()
        }
    }

    /** 根据下标查找座位（seatNo = index + 1），未找到返回 null */
    fun findSeatByNo(seatInfoList: List<SeatInfo>?, index: Int): SeatInfo? {
        if (seatInfoList == null) return null
        // index is zero-based and seatNo one-based, so index 0 finds seatNo 1; if seat numbers
        // repeat, the first match in list order wins.
        return seatInfoList.firstOrNull { it.seatNo == index + 1 }
    }

    /** 根据座位找到对应的 RoomUser（麦上用户的实时状态），未找到返回 null */
    fun findRoomUser(users: List<RoomUser>, seatInfo: SeatInfo?): RoomUser? {
        if (seatInfo == null) return null
        return users.firstOrNull { it.userId == seatInfo.seatUserId }
    }

    // ─────────── 座位同步 ───────────

    /**
     * 将 RoomUser 的麦上状态（microState / consumeLevel / microSwitchState / commodityUrl）
     * 同步到 SeatInfo 实体上
     */
    fun copySeatState(user: RoomUser?, info: SeatInfo?) {
        // Copies the four fields without checking for changes; refreshSeatState does the same copy
        // but also reports whether anything differed.
        if (user == null || info == null) return
        info.microState = user.microState
        info.consumeLevel = user.consumeLevel
        info.setMicroSwitchState(user.microSwitchState)
        info.commodityUrl = user.commodityUrl
    }

    /**
     * 同步单个用户的麦上状态，更新对应卡片的 SeatInfo 字段；
     * 无对应用户时将 microState 置为 "0"。
     *
     * @return 是否有数据变化
     */
    fun refreshSeatState(roomUser: RoomUser?, seatInfo: SeatInfo?): Boolean {
        if (seatInfo == null) return false
        var hasChanged = false
        roomUser?.let {
            // Copies only when at least one of the four fields differs, so a true result means a
            // field actually changed.
            if (seatInfo.microState != it.microState ||
                seatInfo.microSwitchState != it.microSwitchState ||
                seatInfo.consumeLevel != it.consumeLevel ||
                seatInfo.commodityUrl != it.commodityUrl
            ) {
                seatInfo.microState = it.microState
                seatInfo.setMicroSwitchState(it.microSwitchState)
                seatInfo.consumeLevel = it.consumeLevel
                seatInfo.commodityUrl = it.commodityUrl
                hasChanged = true
            }
        } ?: run {
            // With no matching user, the seat is set to microState "0"; a seat that is already "0"
            // reports no change.
            if (seatInfo.microState != "0") {
                seatInfo.microState = "0"
                hasChanged = true
            }
        }
        return hasChanged
    }

    /**
     * 将座位对应的第一个 roomUser 的麦上状态同步到该 SeatInfo 上。
     *
     * @return 传入的 seatInfo；为 null 时返回 null
     */
    fun syncSeatWithUser(users: List<RoomUser>, seatInfo: SeatInfo?): SeatInfo? {
        if (seatInfo == null) return null
        // Stops at the first user whose userId equals seatUserId; if no user matches, the seat is
        // left unchanged but is still returned.
        for (user in users) {
            if (user.userId == seatInfo.seatUserId) {
                copySeatState(user, seatInfo)
                break
            }
        }
        return seatInfo
    }

    /**
     * 所有座位是否已分配扑克牌
     */
    fun allSeatsHaveCard(seatInfoList: List<SeatInfo>?): Boolean {
        // A null or empty list counts as false rather than vacuously true.
        if (seatInfoList.isNullOrEmpty()) return false
        return seatInfoList.all { it.cardId != null }
    }

    /** 轮次是否已就绪（座位数与 numType 一致，且所有座位已分配扑克牌） */
    fun isRoundReady(pvpInfo: PvpInfo?): Boolean {
        val round = pvpInfo?.pkRoundInfo ?: return false
        // Example: numType 4 with four seats that all hold a cardId is ready; three seats, or one
        // seat whose cardId is null, is not ready.
        return round.numType == pvpInfo.seatInfoList?.size && allSeatsHaveCard(pvpInfo.seatInfoList)
    }

    // ─────────── 格式化 ───────────

    /**
     * 游戏时长格式化，输出 "05:08" 形式。
     */
    fun formatDuration(millisecond: Long): String {
        // Integer division drops the sub-second remainder: 308999 ms gives 308 s, minute 5, second
        // 8, and the result "05:08". Minutes are not capped at 59, so 6000000 ms gives "100:00".
        val totalSecond = millisecond / 1000
        val minute = (totalSecond / 60).toInt()
        val second = (totalSecond % 60).toInt()
        val min = if (minute < 10) "0$minute" else "$minute"
        val sec = if (second < 10) "0$second" else "$second"
        return "$min:$sec"
    }
}
