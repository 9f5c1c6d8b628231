package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The room auction ("pai pai"): the auctioned user and the applicant, the auctioned item
 * ([auctionedName], [auctionedImage]), the values reached, the status (0 none), the progress levels
 * ([relationMappingModelList]), the blind box and the colours and animations of the auction area.
 */
data class RoomAuctionModel(
    var auctionStatus: Int = 0,
    var auctionedUserId: String? = null,
    var applicantUserId: String? = null,
    var signature: String? = null,
    var avatarName: String? = null,
    /** The auctioned user's avatar background colour. */
    var background: String? = null,
    var commodityUrl: String? = null,
    var consumeLevel: Int = 0,
    var levelMedalId: Int? = null,
    var auctionedName: String? = null,
    var auctionedImage: String? = null,
    var auctionedValue: String? = null,
    var roomAuctionValue: String = "",
    var amountTotal: Long? = null,
    var topRankContent: String? = null,
    var relationMappingModelList: MutableList<AuctionPaiModel>? = null,
    var showProgressBar: Boolean? = null,
    var hasBox: Boolean? = null,
    var boxImageUrl: String? = null,
    var boxAnimationUrl: String? = null,
    var boxTransitionUrl: String? = null,
    var bgColorStart: String? = null,
    var bgColorEnd: String? = null,
    var bgFrameColorStart: String? = null,
    var bgFrameColorEnd: String? = null,
    var bgAnimationUrl: String? = null,
    var auctionFrameUrlV2: String? = null,
) : Serializable

/** A level of the auction progress bar: the value that reaches it and its badge image. */
data class AuctionPaiModel(
    var levelNum: Long = 0,
    var levelUrl: String? = null,
) : Serializable

/** The room's auction state: the auction and the users bidding for the auctioned user. */
data class RoomAuctionInfo(
    var groupRoomAuctionModel: RoomAuctionModel? = null,
    var groupAuctionApplyUserModels: MutableList<AuctionBidderModel>? = null,
) : Serializable

/** A bidder of the room auction: the user, the amount bid and the decorations of the bidder seat. */
data class AuctionBidderModel(
    var applicantUserId: String? = null,
    var signature: String? = null,
    var avatarName: String? = null,
    /** The bidder's avatar background colour. */
    var background: String? = null,
    var commodityUrl: String? = null,
    var consumeLevel: Int = 0,
    var levelMedalId: Int? = null,
    var auctionTotal: Int = 0,
    var auctionUserBackgroundUrl: String? = null,
    var auctionUserFrameUrl: String? = null,
) : Serializable
