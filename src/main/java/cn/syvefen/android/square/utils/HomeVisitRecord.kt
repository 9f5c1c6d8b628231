package cn.syvefen.android.square.utils

import cn.syvefen.android.lib.common.utils.mmkv.SKV

/**
 * 首访记录工具：用于标记某个用户是否已被访问过。
 */
object HomeVisitRecord {

    /**
     * 判断是否首次访问给定用户主页。
     *
     * @param userIdEcpt 用户 ECPT ID
     * @return 首次访问返回 true，已访问过返回 false；userIdEcpt 为空时也返回 false
     */
    fun isFirstVisit(userIdEcpt: String?): Boolean {
        // An empty id gives false, so callers never treat an unknown user as a first visit.
        if (userIdEcpt == null || userIdEcpt.isEmpty()) return false
        // One key per user, e.g. "home_page_first_visit_abc"; defaults to true until marked.
        return SKV.single().getBoolean("home_page_first_visit_$userIdEcpt", true)
    }

    /**
     * 标记指定用户为已访问状态。
     *
     * @param userIdEcpt 用户 ECPT ID
     */
    fun markFirstVisitDone(userIdEcpt: String?) {
        if (userIdEcpt == null || userIdEcpt.isEmpty()) return
        SKV.single().putBoolean("home_page_first_visit_$userIdEcpt", false)
    }
}
