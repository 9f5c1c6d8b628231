package jsonutils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Reads a JSON object string into a map (numbers come back as Double, nested objects as maps).
 * Null for null, empty or unreadable text.
 */
fun String?.toHashMap(): HashMap<String, Any?>? {
    if (this.isNullOrEmpty()) return null
    return try {
        Gson().fromJson<HashMap<String, Any?>>(this, object : TypeToken<HashMap<String, Any?>>() {}.type)
    } catch (e: Exception) {
        null
    }
}
