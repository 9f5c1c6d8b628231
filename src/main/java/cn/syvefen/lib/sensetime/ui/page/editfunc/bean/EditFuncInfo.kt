/*
 * Holds an optional resId and funcName with a required editType, parcelable through @Parcelize.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EditFuncInfo(val resId: Int?, val funcName: String?, val editType: Int) : Parcelable
