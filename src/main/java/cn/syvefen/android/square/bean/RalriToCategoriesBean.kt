package cn.syvefen.android.square.bean

import cn.syvefen.android.square.ralrito.model.bean.RalritoCateInfo
import java.io.Serializable

/** The gift wall's categories for a scene (ralrito/scene/getCategories). */
class RalriToCategoriesBean : Serializable {
    var categories: ArrayList<RalritoCateInfo>? = null
}
