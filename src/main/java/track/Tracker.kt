package track

import android.util.Log

/** Reports a library event as type/id and key-value pairs (to the log here). */
object Tracker {
    @JvmStatic
    fun onEvent(type: String, id: String, vararg keyValues: String) {
        Log.i("Tracker", "$type $id ${keyValues.joinToString(",")}")
    }
}
