/*
 * Parcelable with an empty primary constructor; its three private fields start at 0, 0 and "".
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class CommonViewModelAdapter() : Parcelable {
    private var bizId: Int? = 0
    private var bizNewType: Int? = 0
    private var bizJson: String? = ""
}
