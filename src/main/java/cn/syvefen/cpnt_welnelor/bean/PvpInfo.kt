package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * State of a room PvP (seat PK) round: the round ([pkRoundInfo]), the seats with their cards and
 * support values, the host's configuration, the cards to choose from, the settlement and the texts
 * the server configures by key (e.g. "UP_SEAT_APPLY").
 */
data class PvpInfo(
    var pkRoundInfo: PkRoundInfo? = null,
    var seatInfoList: MutableList<SeatInfo>? = null,
    var pkConfig: PvpConfigurationModel? = null,
    var cardInfoList: MutableList<PkCardInfo>? = null,
    var settleInfo: SettleInfo? = null,
    var contentConfigMap: Map<String, String>? = null,
) : Serializable

/**
 * A PvP round: [stage] 10 configuring, 20 choosing cards, 30 fighting, 40 settled; [supportMode] how
 * the audience supports the seats; [zoomOutTime] when the panel shrinks (ms); [remainTime] the
 * countdown left at that moment (ms); [numType] people per side; [feeGear] the
 * fee gear picked for the round.
 */
data class PkRoundInfo(
    var roundId: String? = null,
    var stage: Int? = null,
    var supportMode: Int? = null,
    var panelTitle: String? = null,
    var chooseCardContent: String? = null,
    var zoomOutTime: Long? = null,
    var remainTime: Long? = null,
    var numType: Int? = null,
    var feeGear: Int? = null,
) : Serializable

/** A PK card: [status] 1 chosen; [seatNo] the seat that holds it. */
data class PkCardInfo(
    var cardId: Int = -1,
    var cardUrl: String? = null,
    var status: Int? = null,
    var seatNo: Int? = null,
) : Serializable

/** The host's PvP setup choices: people per side, fee gear and support mode. */
data class PvpConfigurationModel(
    var numTypeConfigList: MutableList<NumTypeModel>? = null,
    var feeGearConfigList: MutableList<FeeGearModel>? = null,
    var supportModeConfigList: MutableList<SupportModel>? = null,
) : Serializable

data class NumTypeModel(var numType: Int? = null, var defaultPick: Boolean? = null) : Serializable

data class FeeGearModel(var feeGear: Int? = null, var defaultPick: Boolean? = null) : Serializable

data class SupportModel(var supportMode: Int? = null, var defaultPick: Boolean? = null) : Serializable

/** The winner of a PvP round ([status] 2 won), its rewards and top supporters. */
data class SettleInfo(
    var userIdEcpt: String? = null,
    var avatarName: String? = null,
    var avatarColor: String? = null,
    var signature: String? = null,
    var commodityUrl: String? = null,
    var consumeLevel: Int? = null,
    var seatNo: Int? = null,
    var status: Int? = null,
    var cardUrl: String? = null,
    var rewardInfoList: MutableList<RewardInfo>? = null,
    var rewardTopList: MutableList<RewardTopUser>? = null,
) : Serializable

data class RewardInfo(var rewardDesc: String? = null, var rewardValue: String? = null) : Serializable

data class RewardTopUser(
    var avatarName: String? = null,
    var avatarColor: String? = null,
    var signature: String? = null,
    var rank: Int? = null,
) : Serializable

/** The support panel for one PvP side: whom it supports, the fragment balance and the support gears. */
data class PvpAssistancePanelConfigurationModel(
    var targetUserIdEcpt: String? = null,
    var targetUserSignature: String? = null,
    var debrisBalance: Int = 0,
    var supportGearConfigList: MutableList<String>? = null,
) : Serializable
