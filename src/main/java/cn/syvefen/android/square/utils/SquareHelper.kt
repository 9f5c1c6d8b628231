/*
 * Keeps an in-memory copy of the square tab list stored as JSON under the SKV key
 * "post_square_tabs", and decides whether commenting is allowed. refreshSquareTabs reads and
 * parses the list inside an Rx chain, then updateSquareTabs replaces cachedSquareTabs after
 * observableToMain. checkCommentPermission calls checkPermission with code 2 before looking at the
 * post, so a denied permission wins over the post's own flag.
 */
package cn.syvefen.android.square.utils

import android.text.TextUtils
import cn.melvono.lib.ring_entity.square.SquareTab
import cn.mate.android.config.SConfiger
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.square.R
import cn.syvefen.android.square.post.bean.Post
import app.square.permission.PermissionState
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.walid.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable

/**
 * 广场帮助类：管理评论权限、广场 Tab 缓存、权限检查等。
 */
object SquareHelper {

    /** 广场 Tab 列表的本地缓存 */
    private var cachedSquareTabs: List<SquareTab?>? = null

    /** 初始值为 -1 */
    @JvmField
    var lastRefreshTime: Long = -1

    /** 是否允许 Me 页发布本地视频；从配置读取 */
    private var localVideoEnabled: Boolean = SConfiger.getBoolean("ugc_me_post_local_video", true)

    /**
     * 加载广场 Tab 列表；从 SKV 缓存中读取，失败时降级为默认列表
     */
    private fun loadSquareTabs(it: Int): ArrayList<SquareTab?> {
        val tabsJson = SKV.single().getString("post_square_tabs", null)
        var arrayList = ArrayList<SquareTab?>()
        // The default tab is the result only when the stored JSON is empty or parsing throws; a
        // successful parse replaces the whole list.
        arrayList.add(SquareTab.createDefault())
        if (!TextUtils.isEmpty(tabsJson)) {
            try {
                arrayList = Gson().fromJson(tabsJson, object : TypeToken<ArrayList<SquareTab?>?>() {}.type)
            } catch (ignore: Throwable) {
            }
        }
        return arrayList
    }

    /**
     * 更新广场 Tab 列表缓存；空列表时回退到默认列表
     */
    private fun updateSquareTabs(tabs: ArrayList<SquareTab?>?) {
        // After this runs, cachedSquareTabs holds at least one entry, because a null or empty list
        // is swapped for a single default tab.
        if (tabs == null || tabs.isEmpty()) {
            val list = ArrayList<SquareTab?>()
            list.add(SquareTab.createDefault())
            cachedSquareTabs = list
        } else {
            cachedSquareTabs = tabs
        }
    }

    /**
     * 检查评论权限；先校验通用权限，再按帖子 commentFlag 判定。
     *
     * @param post 帖子（可为空）。
     * @param showPermissionToast 权限被拒时是否弹 Toast。
     * @param showPostAllowToast 帖子不允许评论时是否弹 Toast。
     * @return true 表示允许评论；false 表示无权限或帖子不允许评论。
     */
    @JvmStatic
    fun checkCommentPermission(
        post: Post?,
        showPermissionToast: Boolean,
        showPostAllowToast: Boolean
    ): Boolean {
        // checkPermission returns true on denial, so true here means commenting is refused.
        if (checkPermission(2, showPermissionToast)) {
            return false
        }
        // A null post counts as allowed; only a post whose commentFlag is false is blocked, and
        // the tip toast shows only when showPostAllowToast is set.
        if (post == null || post.commentFlag) {
            return true
        }
        if (showPostAllowToast) {
            ToastPresenter.showStringRes(R.string.c_sq_comment_access_tip)
        }
        return false
    }

    /**
     * 刷新广场 Tab 列表（异步加载 + 回到主线程更新缓存）
     */
    fun refreshSquareTabs() {
        // The emitted 0 only starts the chain, so the SKV read and the JSON parse run inside the
        // stream before observableToMain.
        Observable.just(0)
            .map { loadSquareTabs(it) }
            .compose(RxSchedulers.observableToMain())
            .subscribe { updateSquareTabs(it) }
    }

    /**
     * 检查指定权限是否满足；权限被拒且 showToast 为 true 时弹出 Toast。
     *
     * @param permissionCode 权限码
     * @param showToast 拒绝权限时是否弹 Toast
     * @return true 表示权限被拒；false 表示允许继续执行
     */
    fun checkPermission(permissionCode: Int?, showToast: Boolean): Boolean {
        var denied = false
        // A null code, or a null model for that code, leaves denied false. Only a model whose
        // isAllowed() is exactly false denies. For example, code 2 with such a model returns true
        // and, if showToast is set, shows that model's tip.
        if (permissionCode != null) {
            val intValue = permissionCode.toInt()
            val model = PermissionState.getPermissionModels()[intValue]
            if (model != null && false == model.isAllowed()) {
                denied = true
                if (showToast) {
                    ToastPresenter.showString(model.getTip())
                }
            }
        }
        return denied
    }
}
