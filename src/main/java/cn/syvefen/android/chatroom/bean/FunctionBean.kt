/*
 * Holds one function entry's display and type fields, and identifies the entry by its name alone.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

data class FunctionBean(var name: String? = null,
                        var iconUrl: String? = null,
                        var desc : String? = null,
                        var type : Int?= null,
                        var techType : Int?= null,
                        var bizType : Int?= null,
                        var isOpened: Boolean = false
): Serializable{
    override fun equals(other: Any?) = name == (other as? FunctionBean)?.name

    /**
     * Matches equals by hashing only the name, so beans that differ only in other fields land in
     * the same hash bucket.
     */
    override fun hashCode(): Int {
        return this.name.hashCode()
    }
    /**
     * True only when techType is 1; a null techType gives false.
     */
    fun isNativeGame() = techType != null && techType == 1
}
