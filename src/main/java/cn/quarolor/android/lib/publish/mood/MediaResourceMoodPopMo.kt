package cn.quarolor.android.lib.publish.mood

import androidx.annotation.Keep
import java.io.Serializable

/** The mood pop's resources: the header animations (mrHeadMos) and the moods to pick (mrMoodMos). */
@Keep
data class MediaResourceMoodPopMo(
    var mrHeadMos: MediaResourceSourcesMo<HeadMo>? = null,
    var mrMoodMos: MediaResourceSourcesMo<MoodMo>? = null
) : Serializable {

    /** The mood at [position] of the carousel, or null outside the list. */
    fun getMoodSourceMo(position: Int): MediaResourceSourceMo<MoodMo>? =
        mrMoodMos?.sources?.getOrNull(position)

    /**
     * Where the carousel starts: the first mood marked isAlign == 1, else the middle one (0 for an
     * empty list).
     */
    fun defaultShowPosition(): Int {
        val sources = mrMoodMos?.sources ?: return 0
        val marked = sources.indexOfFirst { it.ext.isAlign == 1 }
        return if (marked >= 0) marked else sources.size / 2
    }
}
