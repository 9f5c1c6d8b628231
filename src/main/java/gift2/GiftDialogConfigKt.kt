/*
 * Extension functions map a nullable GiftDialogConfig's source number to string codes. A null
 * config or null source falls back to a default, and the variants differ in the sources they
 * recognize and the code set they return.
 */
package gift2

import com.syvefen.ringgift.bean.GiftDialogConfig

fun GiftDialogConfig?.getGiftCode(): String {
    if (this?.source == null) {
        return "1001"
    }
    val code = when (this.source) {
        94 -> "1003"
        99 -> "1004"
        95 -> "1005"
        98 -> "1002"
        else -> "1001"
    }
    return code
}

fun GiftDialogConfig?.getRingCode(): String {
    if (this?.source == null) {
        return "RC00300"
    }
    // Unlike getGiftCode, source 50 gives "4003" and 270 gives "RC00300", while any other unknown
    // source still gives "1001" rather than the null default.
    val code = when (this.source) {
        94 -> "1003"
        99 -> "1004"
        95 -> "1005"
        98 -> "1002"
        50 -> "4003"
        270 -> "RC00300"
        else -> "1001"
    }
    return code
}

/**
 * Ignores the receiver and builds a new list of the three tab titles on every call.
 */
fun GiftDialogConfig?.getGiftTabNames(): List<String> {
    val data = ArrayList<String>()
    data.add("礼物")
    data.add("守护")
    data.add("背包")
    return data
}

fun GiftDialogConfig?.getGiftCodeLegacy(): String {
    if (this?.source == null) {
        return "0501"
    }
    val code = when (this.source) {
        94 -> "0503"
        99 -> "0504"
        95 -> "0505"
        98 -> "0502"
        else -> "0501"
    }
    return code
}

fun GiftDialogConfig?.getGiftCodeWithSource50(): String {
    if (this?.source == null) {
        return "1001"
    }
    val code = when (this.source) {
        94 -> "1003"
        99 -> "1004"
        95 -> "1005"
        98 -> "1002"
        50 -> "4003"
        else -> "1001"
    }
    return code
}
