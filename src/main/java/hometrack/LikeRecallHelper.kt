package hometrack

import app.util2.SharedPrefs

/**
 * The state of the "likes recall" bubble of the me page: which state it reached (1 shown, 2
 * clicked) and whether it is still pending, kept so it shows once.
 */
object LikeRecallHelper {
    private const val KEY_STATE = "like_recall_state"
    private const val KEY_PENDING = "like_recall_pending"

    @JvmStatic
    fun setState(state: Int, pending: Boolean) {
        SharedPrefs.putInt(KEY_STATE, state)
        SharedPrefs.putBoolean(KEY_PENDING, pending)
    }

    @JvmStatic
    fun getState(): Int = SharedPrefs.getInt(KEY_STATE)
}
