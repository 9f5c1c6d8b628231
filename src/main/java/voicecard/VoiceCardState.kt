package voicecard

import app.util2.SharedPrefs

/**
 * Whether the signed-in user has recorded a voice card, kept so pages can show the record entry
 * without loading the user again.
 */
object VoiceCardState {
    private const val KEY = "voice_card_recorded"

    @JvmStatic
    fun update(recorded: Boolean) {
        SharedPrefs.putBoolean(KEY, recorded)
    }
}
