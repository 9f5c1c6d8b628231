/*
 * Serializable audit request whose bizCode defaults to NAWA_NEW_YEAR_ACT.
 */
package cn.syvefen.lib.sensetime.ui.newyear.model

import java.io.Serializable

data class NewYearTextReview (var auditText:String? = null,var bizCode:String = "NAWA_NEW_YEAR_ACT"):Serializable
