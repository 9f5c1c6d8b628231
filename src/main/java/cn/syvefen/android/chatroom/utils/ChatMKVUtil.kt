package cn.syvefen.android.chatroom.utils

import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import com.tencent.mmkv.MMKV

object ChatMKVUtil {

    /**
     * SKV.single() is first called on first access to mmkv, not when this object loads.
     */
    private val mmkvLazy = lazy { SKV.single() }

    val mmkv: MMKV
        get() {
            return mmkvLazy.value
        }

    /**
     * 获取String类型数据
     *
     * @param key  键
     * @param defaultValue  默认值
     * @return     获取的值
     */
    @JvmOverloads
    @JvmStatic
    fun getString(key: String?, defaultValue: String = ""): String {
        // A null or empty key returns "" and ignores defaultValue.
        if (key.isNullOrEmpty()) {
            return ""
        }
        // A null decode result is turned into "", so callers never see null.
        return mmkv.decodeString(key, defaultValue) ?: ""
    }

    /**
     * 获取Long类型数据
     *
     * @param key  键
     * @param defaultValue  默认值
     * @return     获取的值
     */
    @JvmOverloads
    @JvmStatic
    fun getLong(key : String, defaultValue: Long = 0L): Long {
        return mmkv.decodeLong(key, defaultValue)
    }

    /**
     * 保存String类型数据
     *
     * @param key  键
     * @param value  保存的值
     */
    @JvmStatic
    fun putString(key: String?, value: String?) {
        // A null key makes this a no-op, as in the other put and remove methods that take a
        // nullable key.
        if (key == null) return
        mmkv.encode(key, value)
    }

    /**
     * 保存Long类型数据
     *
     * @param key  键
     * @param value  保存的值
     */
    @JvmStatic
    fun putLong(key: String?, value: Long) {
        if (key == null) return
        mmkv.encode(key, value)
    }

    /**
     * 删除数据
     *
     * @param key  键
     */
    @JvmStatic
    fun remove(key: String?) {
        if (key == null) return
        mmkv.remove(key)
    }

    /**
     * 获取boolean类型数据
     *
     * @param key  键
     * @param defaultValue  默认值
     * @return     获取的值
     */
    @JvmOverloads
    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return mmkv.decodeBool(key, defaultValue)
    }

    /**
     * 保存boolean类型数据
     *
     * @param key  键
     * @param value  保存的值
     */
    @JvmStatic
    fun putBoolean(key: String?, value: Boolean) {
        if (key == null) return
        mmkv.encode(key, value)
    }

    /**
     * 获取int类型数据
     *
     * @param key  键
     * @param defaultValue  默认值
     * @return     获取的值
     */
    @JvmOverloads
    @JvmStatic
    fun getInt(key: String, defaultValue: Int = 0): Int {
        return mmkv.decodeInt(key, defaultValue)
    }

    /**
     * 保存int类型数据
     *
     * @param key  键
     * @param value  保存的值
     */
    @JvmStatic
    fun putInt(key: String?, value: Int) {
        if (key == null) return
        mmkv.encode(key, value)
    }

    /**
     * 保存对象类数据
     *
     * @param key  键
     * @param modelObject  保存的值
     */
    @JvmStatic
    fun <T> putObject(key: String, modelObject: T?) {
        // A null object writes nothing, so any value already stored under the key stays.
        if (modelObject == null) return
        // Stored as a JSON string, so it is read back with getString and parsed by the caller.
        mmkv.putString(key, GsonTool.entityToJson(modelObject))
    }

    /**
     * 保存对象数组类数据
     *
     * @param key  键
     * @param list  保存的值
     */
    @JvmStatic
    fun <T> putList(key: String, list: List<T>?) {
        // A null list is skipped, but an empty list is still written.
        if (list == null) return
        mmkv.putString(key, GsonTool.entityArrayToJson(list))
    }

    @JvmOverloads
    @JvmStatic
    fun getStringSet(key: String, defaultValue: MutableSet<String>?): MutableSet<String>? {
        return mmkv.decodeStringSet(key, defaultValue)
    }

    /**
     * 保存StringSet类型数据
     *
     * @param key  键
     * @param value  保存的值
     */
    @JvmStatic
    fun putStringSet(key: String?, value: MutableSet<String>?) {
        if (key == null) return
        mmkv.encode(key, value)
    }
}
