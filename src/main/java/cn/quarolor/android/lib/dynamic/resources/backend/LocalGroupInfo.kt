/*
 * Immutable pair of a data version and that group's raw data string.
 */
package cn.quarolor.android.lib.dynamic.resources.backend

import androidx.annotation.Keep

@Keep
class LocalGroupInfo(
    val dataVersion: Int,
    /**
     * group 实际数据
     */
    val realGroupData: String
)
