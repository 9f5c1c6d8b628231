package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * A page of KTV matches (the match list and the match history): the room's own match, the
 * running matches, the past matches, and the cursor and flag for the next page.
 */
class MatchListJsonBean : Serializable {
    var roomMatch: MatchListBean? = null
    var matchList: List<MatchListBean>? = null
    var historyMatchList: List<MatchListBean>? = null
    var pageCursor: String? = null
    var hasNextPage: Boolean? = null

    /**
     * One KTV match: where it runs, its title and text, rewards, how many play, its state
     * ([status] 1 running, 2 ended), the host shown on the card, and the card's colours. In the
     * match list [itemType] picks the row (1 the room's match, 2 the title, 3 a match).
     */
    class MatchListBean : Serializable {
        var itemType: Int = 0
        var matchId: Int = 0
        var roomId: Long? = null
        var roomName: String? = null
        var matchTitle: String? = null
        var matchIntroduce: String? = null
        var rewardList: List<RewardBean>? = null
        var status: Int = 0
        var matchPlayerNum: Int = 0
        var signature: String? = null
        var avatarName: String? = null
        var avatarColor: String? = null
        var voiceTubeUrl: String? = null
        var colourStart: String? = null
        var colourEnd: String? = null
    }

    /** A reward of a match: its image on its background. */
    class RewardBean : Serializable {
        var rewardUrl: String? = null
        var bgUrl: String? = null
    }
}
