package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * The question list sent in a mask_question_select message.
 */
data class BistroData(
    var recBistroTopicList: ArrayList<MaskQuestionInfo>? = null
) : Serializable
