package cn.syvefen.lib.sensetime.ui.page.handcard.model

import cn.melvono.lib.ring_entity.publish.CardQuestionList
import cn.melvono.lib.ring_entity.publish.PublishRichVideoBean

/** What the hand-written card page shows: its backgrounds and music, and the questions (null: none). */
data class HandCardViewMo(
    val publishRichVideoBean: PublishRichVideoBean,
    val questionList: CardQuestionList?
)
