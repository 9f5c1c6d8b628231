/*
 * Maps listed page IDs to short page type and source names. Any ID not listed gives an empty
 * string.
 */
package cn.syvefen.android.square.utils

/**
 * 页面ID到简单pageName的映射工具类
 */
object PageNameMapper {
    /**
     * 获取页面类型名称
     */
    fun getPageTypeName(pageId: String): String {
        return when (pageId) {
            "HomePage_TAMain" -> "USER_HOME"
            "HomePage_Main" -> "MINE_PAGE"
            else -> ""
        }
    }

    /**
     * 获取页面来源名称
     */
    fun getPageSourceName(pageId: String): String {
        return when (pageId) {
            "HomePage_Main" -> "homePageSelf"
            else -> ""
        }
    }
}
