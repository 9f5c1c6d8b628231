package com.quarolor.component.componentlib.service.user.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A configurable pop-up window of the own homepage: its id (for tracking), its image and the page
 * a tap on the image opens.
 */
@Parcelize
data class WindowConfig(
    val id: String? = null,
    val url: String? = null,
    val refreshToUrl: String? = null
) : Parcelable
