package cn.syvefen.android.component.chat.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A topic question with the user's answer, passed to the answer dialogs in a bundle.
 */
@Parcelize
data class TopicAnswerQuestionBean(
    var question: String? = null,
    var answer: String? = null,
    var questionContent: String? = null,
    var answerContent: String? = null
) : Parcelable
