/*
 * Stores and reads dynamic-resource configuration strings in MMKV. Current entries use the store
 * from RingResourcesInitialization.options.mmkv, while the deprecated "Legacy" methods read and
 * clear a separate multi-process store opened here. The static group map is saved as JSON under a
 * key that depends on the debug flag. readFilteredJson loads a stored config and drops sources
 * whose app-version range excludes the running app, using a version name cached after its first
 * lookup. ABI detection, a main-thread check and MD5 hashing are also provided here.
 */
package app.http2

import android.os.Build
import android.os.Looper
import android.text.TextUtils
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization
import cn.quarolor.android.lib.dynamic.resources.util.IResourcesLog
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.tencent.mmkv.MMKV
import java.math.BigInteger
import java.security.MessageDigest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ResourceConfigCache {

    /**
     * This store is opened when the object is first touched. Only the legacy methods and
     * trimLegacyResources use it.
     */
    private val mmkv: MMKV = MMKV.mmkvWithID("1314", MMKV.MULTI_PROCESS_MODE)
    /**
     * Read once at object initialization, so RingResourcesInitialization.options must already be
     * set before any member of this object is used.
     */
    val log: IResourcesLog = RingResourcesInitialization.options.log

    /**
     * An empty value means the version name has not been looked up yet; getAppVersionName fills it
     * on first use.
     */
    private var cachedVersionName = ""

    /**
     * For example, groupId 3 with dataVersion 7 gives "Group-3-7".
     */
    fun buildGroupKey(groupId: Int, dataVersion: Int): String {
        return StringBuilder()
                .append("Group-")
                .append(groupId)
                .append("-")
                .append(dataVersion)
                .toString()
    }

    fun removeStaticGroupRef() {
        // The debug flag picks the QA key, so debug and release group maps are stored apart.
        // Saving, reading and removing all make the same choice.
        val key: String = if (RingResourcesInitialization.options.debug) {
            "KEY_STATIC_GROUP_QA_REF"
        } else {
            "KEY_STATIC_GROUP_REF"
        }
        removeResourceKey(key)
    }

    @Deprecated("临时方法，清理老MMKV的数据")
    fun removeLegacyStaticGroupRef() {
        val key: String = if (RingResourcesInitialization.options.debug) {
            "KEY_STATIC_GROUP_QA_REF"
        } else {
            "KEY_STATIC_GROUP_REF"
        }
        removeLegacyKey(key)
    }

    fun removeResourceKey(key: String) {
        RingResourcesInitialization.options.mmkv.removeValueForKey(key)
    }

    @Deprecated("临时方法，清理老MMKV的数据")
    fun removeLegacyKey(key: String) {
        mmkv.removeValueForKey(key)
    }

    fun saveStaticGroups(map: Map<Int, String>) {
        val key: String = if (RingResourcesInitialization.options.debug) {
            "KEY_STATIC_GROUP_QA_REF"
        } else {
            "KEY_STATIC_GROUP_REF"
        }
        // fastjson writes the Int keys as JSON object keys; getStaticGroups parses them back
        // through a TypeReference.
        val data = JSON.toJSONString(map)
        putResourceValue(key, data)
    }

    fun putResourceValue(key: String, data: String) {
        RingResourcesInitialization.options.mmkv.encode(key, data)
    }

    /**
     * Any failure gives "", not defaultValue. This includes a missing key with the default "",
     * which is not valid JSON, and an unparsable version name.
     */
    fun readFilteredJson(key: String, defaultValue: String = ""): String {
        return try {
            val data = getStringOrDefault(key, defaultValue)
            val json = filterSourcesByVersion(data)
            json.toString()
        } catch (e: Exception) {
            ""
        }
    }

    @Throws(JSONException::class)
    fun filterSourcesByVersion(data: String): JSONObject {
        // The version name needs at least three dot-separated integers, or toInt or indexing
        // throws. Parts after the third are ignored.
        val tokens = ResourceConfigCache.getAppVersionName().split(".")
        // For example, "5.12.3" gives 5*1000000 + 12*1000 + 3 = 5012003.
        val appVersionNumber: Int = tokens[0].toInt() * 1000000 + tokens[1].toInt() * 1000 + tokens[2].toInt()
        val resultJson = JSONObject(data)
        val subTypes: JSONArray? = resultJson.optJSONArray("subTypes")
        if (subTypes != null) {
            val subtypeCount = subTypes.length()
            if (subtypeCount > 0) {
                for (i in 0 until subtypeCount) {
                    // subTypes
                    val curSubType: JSONObject? = subTypes.getJSONObject(i)
                    if (curSubType != null) {
                        // sources
                        val curSources = curSubType.optJSONArray("sources")
                        if (curSources != null) {
                            val filterSources = JSONArray()
                            val sourceCount = curSources.length()
                            // 过滤sources
                            for (j in 0 until sourceCount) {
                                val curSource = curSources.optJSONObject(j)
                                if (curSource != null) {
                                    val minNumber = curSource.optInt("appMinVersionNumber")
                                    val maxNumber = curSource.optInt("appMaxVersionNumber")
                                    // A source is kept when both bounds are missing or 0, or when
                                    // minimum <= app number <= maximum, bounds included. With min
                                    // 5000000 and max 5012003, app 5012003 is kept. A source that
                                    // sets only the minimum reads its maximum as 0, so it fails
                                    // the range test.
                                    if (maxNumber == 0 && minNumber == 0 || minNumber <= appVersionNumber && appVersionNumber <= maxNumber) {
                                        filterSources.put(curSource)
                                    }
                                }
                            }
                            // The filtered array replaces sources in place. A subtype with no
                            // sources array is left unchanged.
                            curSubType.put("sources", filterSources)
                        }
                    }
                }
            }
        }
        return resultJson
    }

    fun getAppVersionName(): String {
        if (cachedVersionName.isNotEmpty()) {
            return cachedVersionName
        }
        // The lookup runs only while the cache is empty, so a later version change is not seen
        // during the process lifetime.
        val packageManager = RingResourcesInitialization.context.getPackageManager()
        val applicationContext = RingResourcesInitialization.context.getPackageName()
        val versionName = packageManager.getPackageInfo(applicationContext, 0).versionName
        cachedVersionName = versionName
        return versionName
    }


    fun saveOldKeys(oldKeys: List<String>) {
        val data = com.alibaba.fastjson.JSON.toJSONString(oldKeys)
        putResourceValue("key_res_old_keys", data)
    }

    /**
     * When the key is missing, "[]" is parsed and an empty list is returned.
     */
    fun getOldKeys(): MutableList<String> {
        return JSON.parseArray(getStringOrDefault("key_res_old_keys", "[]"), String::class.java)
    }

    @Deprecated("临时方法，清理老MMKV的数据")
    fun hasResourceKey(key: String): Boolean {
        return RingResourcesInitialization.options.mmkv.containsKey(key)
    }

    @Deprecated("临时方法，清理老MMKV的数据")
    fun hasLegacyKey(key: String): Boolean {
        return mmkv.containsKey(key)
    }

    fun getStringOrDefault(key: String, defaultValue: String): String {
        val data = RingResourcesInitialization.options.mmkv.decodeString(key)
        return data ?: defaultValue
    }

    @Deprecated("临时方法，清理老MMKV的数据")
    fun getLegacyStringOrDefault(key: String, defaultValue: String): String {
        val data = mmkv.decodeString(key)
        return data ?: defaultValue
    }

    fun getStaticGroups(): MutableMap<Int, String> {
        val key: String = if (RingResourcesInitialization.options.debug) {
            "KEY_STATIC_GROUP_QA_REF"
        } else {
            "KEY_STATIC_GROUP_REF"
        }
        // When the key is missing, "{}" is parsed, which gives an empty map.
        val data = getStringOrDefault(key, "{}")
        return JSON.parseObject(data, object : TypeReference<MutableMap<Int, String>>() {})
    }

    @Deprecated("临时方法，清理老MMKV的数据")
    fun getLegacyStaticGroups(): MutableMap<Int, String> {
        val key: String = if (RingResourcesInitialization.options.debug) {
            "KEY_STATIC_GROUP_QA_REF"
        } else {
            "KEY_STATIC_GROUP_REF"
        }
        val data = getLegacyStringOrDefault(key, "{}")
        return JSON.parseObject(data, object : TypeReference<MutableMap<Int, String>>() {})
    }

    /**
     * An ABI containing "arm64-v8a" gives arm64. Any other device, including x86, or an exception
     * while reading the list gives "armeabi-v7a".
     */
    private fun detectAbi(): String {
        try {
            for (abi in Build.SUPPORTED_ABIS) {
                if (abi != null && abi.contains("arm64-v8a")) {
                    return "arm64-v8a"
                }
            }
        } catch (e: Exception) {
            //ignore
        }
        return "armeabi-v7a"
    }

    fun isArm64Device(): Boolean {
        return "arm64-v8a" == detectAbi()
    }

    fun isMainThread(): Boolean {
        val mainLooper: Looper = Looper.getMainLooper()
        val currentLooper = Looper.myLooper()
        // A thread without a looper gets null here, so it compares unequal and reports false.
        return currentLooper === mainLooper
    }

    fun md5(plainText: String): String? {
        // Empty input returns "" rather than a hash, and any exception below returns the input
        // unchanged.
        if (TextUtils.isEmpty(plainText)) {
            return ""
        }
        val hash: ByteArray
        return try {
            val digest: MessageDigest = MessageDigest.getInstance("MD5")
            digest.update(plainText.toByteArray(Charsets.UTF_8))
            hash = digest.digest()
            // BigInteger drops leading zeros, so the loop pads on the left to 32 hex digits. A
            // 30-digit result gets two zeros.
            val hex: String = BigInteger(1, hash).toString(16)
            var totalLength: Int = 32
            var length: Int = hex.length

            val correctOut = java.lang.StringBuilder()
            while (totalLength - length > 0) {
                correctOut.append("0")
                totalLength -= 1
            }
            correctOut.toString() + hex
        } catch (e: Exception) {
            plainText
        }
    }

    /**
     * Trimming happens only on arm64 devices; on other devices the call does nothing.
     */
    fun trimResources() {
        if (isArm64Device()) {
            RingResourcesInitialization.options.mmkv.trim()
        }
    }

    /**
     * Same arm64 condition, applied to the legacy store instead.
     */
    fun trimLegacyResources() {
        if (isArm64Device()) {
            mmkv.trim()
        }
    }
}
