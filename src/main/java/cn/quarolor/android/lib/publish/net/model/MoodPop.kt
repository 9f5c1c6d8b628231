package cn.quarolor.android.lib.publish.net.model

import androidx.annotation.Keep

/** What GET /v1/moods answers for the mood pop: the header animations and the moods to pick from. */
@Keep
data class MoodPop(
    var moodHeads: List<MoodHead>? = null,
    var moods: List<Mood>? = null
)
