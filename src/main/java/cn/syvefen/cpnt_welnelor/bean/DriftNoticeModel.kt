/*
 * Parcelable barrage notice model that sorts by numeric priority, with higher priority first and
 * null priorities counted as 1.
 */
package cn.syvefen.cpnt_welnelor.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 子弹屏
 */
@Parcelize
data class DriftNoticeModel(
    var barrageInfos: MutableList<BarrageInfo>? = null,
    var completeBarrage: String? = "",
    var bgType: String? = "1",
    var bgUrl: String? = "",
    var priority: String? = "1",
    var productUrl: String? = "",
    var productUrlWidth: Int? = 0,
    var productUrlHeight: Int? = 0,
    var appearanceStyle: Int? = 1, // 1-优化 4:5版样式、2-RingCard版本样式、3-RingCard && 4:5样式
    var buttonInfo: ActionButtonInfo? = null, // 按钮信息
    var msgType : Int? =0, //0 普通消息，1招募，2掉落，3跳转
): Comparable<DriftNoticeModel> , Parcelable {

    override fun compareTo(other: DriftNoticeModel): Int {
        // Descending order: a null priority on either side counts as "1", and a non-numeric
        // priority string makes toInt throw NumberFormatException.
        return when {
            (priority ?: "1").toInt() > (other.priority ?: "1").toInt() -> {
                -1
            }
            (priority ?: "1").toInt() == (other.priority ?: "1").toInt() -> {
                0
            }
            else -> {
                // Reached when this priority is lower, e.g. 1 against 3, so this model sorts after
                // the other.
                1
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
