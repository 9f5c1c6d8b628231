/*
 * Reads remote configuration values by key and converts them to booleans, ints, strings, arrays,
 * maps, objects or lists. Every typed getter goes through getRawConfig. It prefers the A/B-test
 * global config map and otherwise asks SConfiger for a string. It then narrows the raw value by
 * its runtime type or parses it as JSON with Gson. Parse failures never reach the caller: they
 * give null or the caller's default.
 */
package app.config

import cn.mate.android.config.SConfiger
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils
import cn.syvefen.android.client.component.middle.platform.utils.config.IRingConfigCenter
import com.google.gson.Gson
import java.util.ArrayList
import org.json.JSONArray

@Deprecated("后期不再维护，请使用mate-config库", ReplaceWith("cn.mate.android.config.SConfiger"))
object ConfigCenter : IRingConfigCenter {
    override fun getInt(key: String): Int? {
        return getInt(key, 0)
    }

    override fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }


    /**
     * A key that is missing from the A/B-test map, or mapped to null there, falls through to
     * SConfiger.
     */
    private fun getRawConfig(key: String): Any? {
        return LoginABTestUtils.configResult?.globalConfig?.get(key) ?: SConfiger.getString(key)
    }

    override fun getStringArray(key: String): Array<String>? {
        val raw = getRawConfig(key)
        // A null or non-string raw value makes the cast throw, so it lands in the catch and
        // returns null, the same as malformed JSON.
        return try {
            Gson().fromJson(
                raw as String,
                Array<String>::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getString(key: String): String? {
        return getString(key, null)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // Only the text "true", in any case, gives true; any other string, such as "yes" or "1",
        // gives false rather than the default.
        return when (val result = getRawConfig(key)) {
            is String -> result.toBoolean()
            is Boolean -> result
            else -> defaultValue
        }
    }

    override fun getInt(key: String, defaultValue: Int?): Int? {
        // "42" gives 42 and "4x" gives the default; a raw value of any type other than String or
        // Int, such as Long or Double, also gives the default.
        return when (val result = getRawConfig(key)) {
            is String -> result.toIntOrNull() ?: defaultValue
            is Int -> result
            else -> defaultValue
        }
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return when (val result = getRawConfig(key)) {
            is String -> result
            else -> defaultValue
        }
    }


    override fun getMapByPer(key: String): Map<*, *>? {
        val raw = getRawConfig(key)
        var result: Map<*, *>? = null
        return try {
            val original =
                Gson().fromJson(raw as String, MutableMap::class.java)
            // Gson reads untyped JSON numbers as Double, so {"per": 30} yields 30.0, truncated to
            // 30, and the map comes back only on devices inside the 30 percent sample. A missing
            // or non-numeric per throws and returns null without a stack trace.
            val acted: Boolean = RateControl.sampleByDevice((original["per"] as Double).toInt())
            if (!acted) {
                result = null
            } else {
                result = original
            }
            result
        } catch (e: Exception) {
            null
        }
    }

    override fun <T : Any?> getObj(cls: Class<T>, key: String): T? {
        val raw = getRawConfig(key)
        return try {
            Gson().fromJson(raw as String, cls)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun <T : Any?> getList(key: String, cls: Class<T>): ArrayList<T>? {
        try {
            val s = getString(key)
            val list: ArrayList<T> = ArrayList()
            // Each array element is turned back into JSON text and parsed on its own, so a single
            // bad element makes the whole call return null.
            val array = JSONArray(s)
            var i = 0
            val length = array.length()
            while (i < length) {
                list.add(Gson().fromJson<T>(array[i].toString(), cls))
                i++
            }
            return list
        } catch (e: Exception) {
            return null
        }
    }
}
