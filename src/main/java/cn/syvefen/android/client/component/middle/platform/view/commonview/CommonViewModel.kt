/*
 * Parcelable record pairing a business id and type with its JSON payload.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CommonViewModel(
    val bizId: Int, val bizType: Int, val bizJson: String
) : Parcelable
