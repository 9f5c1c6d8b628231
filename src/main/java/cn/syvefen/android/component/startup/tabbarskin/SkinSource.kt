package cn.syvefen.android.component.startup.tabbarskin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 皮肤图 信息
 */
@Parcelize
data class SkinSource(
    public val key: String,
    val name: String,
) : Parcelable
