/*
 * Centralizes the square module's switches, read from A/B test values and remote config. Most
 * flags are getters that query ABTestManager or ConfigCenter on every access, so their values can
 * change during a run. The private fields and loopDurationSeconds are computed once, when the
 * object initialises. The page check combines one of those cached values with a fixed list of
 * allowed page IDs.
 */
package cn.syvefen.android.square.utils

import app.abtest.ABTestManager
import cn.mate.android.config.SConfiger
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.lib.widget.toast.ToastPresenter
import app.config.ConfigCenter
import app.abtest.ABTestRegistry

/**
 * Square 模块配置中心
 * 用于集中管理模块的配置逻辑和开关
 */
object SquareConfig {
    /**
     * Computed once at initialisation, defaulting to false.
     */
    private val switchFlag: Boolean = ABTestManager.getValue("210941", Boolean::class, false, false)

    /**
     * Captured once, true when experiment 210938 is 'a' or 'f'. isCharFlagF is a getter, so
     * reading it here works although it is declared further down.
     */
    private val featureEnabled: Boolean = (ABTestManager.getValue("210938", Char::class, ABTestRegistry.defaultValue(Char::class), false) == 'a') || isCharFlagF

    private var initialized: Boolean = true

    /**
     * Captured once from two lookups of the same experiment, true for variants 'a' or 'b'.
     * isPostSquareRecommendPage depends on this value.
     */
    private val altFeatureEnabled: Boolean = (ABTestManager.getValue("210938", Char::class, ABTestRegistry.defaultValue(Char::class), false) == 'a')
        || ABTestManager.getValue("210938", Char::class, ABTestRegistry.defaultValue(Char::class), false) == 'b'

    /**
     * 视频循环时长（秒）
     */
    @JvmField
    val loopDurationSeconds: Int = if (SConfiger.getBoolean("ugc_video_loop_30", true)) 30 else 15

    @JvmStatic
    val isAlwaysEnabled: Boolean
        get() = true

    /**
     * 允许的页面 ID 列表
     */
    private var recommendPageIds: List<String> = listOf("PostSquare_Recommend")

    /**
     * 获取匿名用户头像 URL
     */
    @JvmStatic
    val anonymousUserAvatar: String?
        get() = ConfigCenter.getString("key_anonymous_user_avatar", "")

    @JvmStatic
    val isCharFlagA: Boolean
        get() = ABTestManager.getValue("210937", Char::class, ABTestRegistry.defaultValue(Char::class), false) == 'a'

    /**
     * Only the exact string "1" enables this. The default "0" or any other value disables it.
     */
    @JvmStatic
    val isUgcCommentReportH5Enabled: Boolean
        get() = "1" == ConfigCenter.getString("ugc_comment_report_h5_switch", "0")

    @JvmStatic
    val isBooleanFlagEnabled: Boolean
        get() = ABTestManager.getValue("210685", Boolean::class, ABTestRegistry.defaultValue(Boolean::class), false)

    @JvmStatic
    val isCharFlagC: Boolean
        get() = (ABTestManager.getValue("211399", Char::class, ABTestRegistry.defaultValue(Char::class), false) == 'a')

    @JvmStatic
    val isPostImagePreviewCrop: Boolean
        get() = ConfigCenter.getBoolean("post_image_preview_crop", true)

    /**
     * 判断页面参数对应的页面是否在允许列表中，未设置页面参数时给出提示
     *
     * @param pageParams 页面参数对象
     */
    @JvmStatic
    fun checkPageParams(pageParams: IPageParams?): Boolean {
        // A null pageParams shows a debug toast and returns false. Otherwise
        // isPostSquareRecommendPage decides.
        var isAllowed = false
        pageParams?.let {
            isAllowed = isPostSquareRecommendPage(it.id())
        } ?: run {
            ToastPresenter.showDebug("Debug 请设置页面参数")
        }
        return isAllowed
    }

    /**
     * 判断页面 ID 是否在允许列表中
     *
     * @param pageId 页面 ID
     */
    @JvmStatic
    fun isPostSquareRecommendPage(pageId: String?): Boolean {
        // A null or blank ID only shows the debug toast. Execution continues, and the lookup below
        // returns false for it.
        if (pageId.isNullOrBlank()) {
            ToastPresenter.showDebug("Debug 请设置页面参数")
        }
        // Needs both the cached altFeatureEnabled and membership in recommendPageIds. For example,
        // "PostSquare_Recommend" under variant 'c' gives false.
        return altFeatureEnabled && pageId?.let { recommendPageIds.contains(it) } ?: false
    }

    @JvmStatic
    val isCharFlagF: Boolean
        get() = (ABTestManager.getValue("210938", Char::class, ABTestRegistry.defaultValue(Char::class), false) == 'f')

    @JvmStatic
    val isCharFlagB: Boolean
        get() = (ABTestManager.getValue("210747", Char::class, ABTestRegistry.defaultValue(Char::class), false) == 'b')

    @JvmStatic
    fun isHomePage(pageParams: IPageParams?): Boolean {
        // Because of the ?. calls, a null pageParams matches none of the IDs and returns false.
        return "HomePage_Main" == pageParams?.id() || "HomePage_TAMain" == pageParams?.id() || "SoulmateSpace_Main" == pageParams?.id()
    }

    @JvmStatic
    val isStringFlagB: Boolean
        get() = ABTestManager.getValue("211067", String::class, ABTestRegistry.defaultValue(String::class), false) == "b"

    val isStringFlagAInstance: Boolean
        get() = ABTestManager.getValue("211286", String::class, ABTestRegistry.defaultValue(String::class), false) == "a"

    @JvmStatic
    val isStringFlagAOrB: Boolean
        get() {
            // Any other value, including the registry default, counts as off.
            val result = ABTestManager.getValue("211427", String::class, ABTestRegistry.defaultValue(String::class), false)
            return result == "a" || result == "b"
        }

    @JvmStatic
    val isStringFlagA: Boolean
        get() = ABTestManager.getValue("210882", String::class, ABTestRegistry.defaultValue(String::class), false) == "a"

    /**
     * Falls back to "b" when the experiment has no value. AppLeaveTracker compares this value
     * against f, g and x.
     */
    @JvmStatic
    val stringFlag: String
        get() = ABTestManager.getValue("210690", String::class, "b", false)

    /**
     * Whether a post's author may pin a comment (the make-top menu item and the pinned tag on the
     * comment rows). Read from the remote config each time; on unless the server turns it off.
     */
    @JvmStatic
    fun isMakeTopEnabled(): Boolean = ConfigCenter.getBoolean("comment_make_top_switch", true)

    /**
     * Whether the rows show the "author liked" tag on comments the post's author liked. Read from the
     * remote config each time; on unless the server turns it off.
     */
    @JvmStatic
    fun isAuthorLikeEnabled(): Boolean = ConfigCenter.getBoolean("comment_author_like_switch", true)
}
