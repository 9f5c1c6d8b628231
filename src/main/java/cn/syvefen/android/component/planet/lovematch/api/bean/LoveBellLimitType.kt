/*
 * Maps the server values "0" and "1" to limit kinds during Gson deserialization.
 */
package cn.syvefen.android.component.planet.lovematch.api.bean

import com.google.gson.annotations.SerializedName

enum class LoveBellLimitType{
    @SerializedName("0")//不受限
    UNRESTRICTED,
    @SerializedName("1")//受限-礼仪分
    ETIQUETTE_SCORE,
}
