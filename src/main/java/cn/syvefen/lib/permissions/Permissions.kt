/*
 * Runs runtime permission requests for an Activity and reports the outcome through a
 * PermissionCallback. A request reads its permission list from the callback and checks that the
 * Activity is alive. It records each permission as asked, then gives the callback two chances to
 * stop the flow. If every permission is already granted it skips the system prompt. Otherwise it
 * asks through RxPermissions and sends each result to one of three callback methods. The Context
 * and Fragment entry points forward only when they reach an Activity. A Config stored by setConfig
 * is shared state that showToast needs.
 */
package cn.syvefen.lib.permissions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.os.Build
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.compat.PermissionStore
import app.permission.request.PermissionCallback
import app.permission.requestPermissions
import cn.syvefen.lib.utils.ext.Interceptor2
import cn.syvefen.lib.utils.ext.ApiResult
import cn.syvefen.lib.utils.ext.runInterceptorChain

import app.permission.result.PermissionResult

import app.util2.AppSettingsOpener

/**
 * 通用权限申请请求类
 * 该类用于处理Android应用程序中的权限请求。它包含了请求权限、处理授权回调和检查系统权限的方法。
 */
object Permissions {
    /**
     * This stays null until setConfig is called. Until then showToast silently does nothing.
     */
    private var config: Config? = null

    /**
     * Spreads the array into the vararg of runInterceptorChain and passes the callback through
     * unchanged.
     */
    @JvmStatic
    fun runInterceptors(interceptors: Array<Interceptor2>, callback: ((result: ApiResult) -> Unit)?) {
        runInterceptorChain(*interceptors, callback = callback)
    }

    /**
     * @param callback    权限的一些配置参数
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    fun requestPermissions(activity: Activity?, callback: PermissionCallback) {
        // The permissions are read before the Activity check, so preparePermissions runs even when
        // the request is then dropped.
        val permissions = callback.preparePermissions()
        // A null, destroyed or finishing Activity ends the request silently, and no callback
        // method is called.
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            //仅支持Activity、或者Activity、Fragment内部的申请
            return
        }
        // An empty list also returns without calling any callback method.
        if (permissions.isEmpty()) {
            return
        }
        //先记录一次问询状态
        for (permi in permissions) {
            // Each permission is saved as true under the key applyed_ plus its name before either
            // intercept hook, so it is recorded even if the callback then stops the flow.
            PermissionStore.setPermission(activity.applicationContext, "applyed_$permi", true)
        }
        // Returning true here skips the grant check, onAlreadyGranted and the system request.
        if (callback.isInterceptBeforeCheck()) {
            return
        }
        // When every permission is already granted, onAlreadyGranted is the only callback and no
        // system request is made.
        if (areAllGranted(activity, permissions)) {
            callback.onAlreadyGranted()
            return
        } else {
            // 如果要做一些系统弹框之前的弹窗，如一起申请蓝牙
            if (callback.isInterceptBeforeApply()) {
                // This second hook runs only when at least one permission is missing.
                return
            }
            // Each emitted PermissionResult goes to dispatchResult.
            app.permission.RxPermissions(activity).requestPermissions(*permissions)
                .subscribe { value ->
                    dispatchResult(callback, value)
                }
        }
    }

    /**
     *
     * @param context 用于判断上下文，如果是Activity，向下请求
     * @param callback    权限的一些配置参数
     */
    @JvmStatic
    fun requestPermissionsForContext(context: Context?, callback: PermissionCallback) {
        // Non-Activity contexts, null included, are ignored and no callback method is called.
        if (context is Activity) {
            requestPermissions(context, callback)
        }
    }

    /**
     *
     * @param fragment 用于判断上下文，如果是Activity，继续向下请求
     * @param callback    权限的一些配置参数
     */
    @JvmStatic
    fun requestPermissionsForFragment(fragment: Fragment?, callback: PermissionCallback) {
        // A fragment with no attached activity fails the is-check, so nothing is requested.
        if (fragment != null && fragment.activity is Activity) {
            requestPermissions(fragment.activity, callback)
        }
    }

    /**
     * Checks isGranted first, then isDenied, so a result matching both goes to onGranted, and one
     * matching neither goes to onAlreadyDenied.
     */
    private fun dispatchResult(callback: PermissionCallback, value: PermissionResult) {
        if (value.isGranted()) {
            //同意
            callback.onGranted(value)
        } else if (value.isDenied()) {
            //不再问
            callback.onDenied(value)
        } else {
            // 普通拒绝
            callback.onAlreadyDenied(value)
        }
    }

    /**
     * 判断该权限是否属于系统权限
     * @param permi         权限
     * @param context       上下文
     * @return              true:系统权限
     *                      false:非系统权限或者该权限不存在
     */
    @JvmStatic
    fun isSystemPermission(permi: String, context: Context): Boolean {
        try {
            val pm = context.packageManager
            // An unknown permission name throws and is caught below, so it also yields false.
            val info = pm.getPermissionInfo(permi, 0) ?: return false
            val appInfo = pm.getApplicationInfo(info.packageName, 0)
            return if (appInfo != null) {
                // The mask removes extra flag bits so only the base level is compared, and true
                // needs a dangerous base level declared by a package flagged as a system app.
                val ps = info.protectionLevel and PermissionInfo.PROTECTION_MASK_BASE
                ps == PermissionInfo.PROTECTION_DANGEROUS && appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
            } else false
        } catch (e: Exception) {
            // Any exception is printed and falls through to the false return.
            e.printStackTrace()
        }
        return false
    }

    /**
     * 该方法用于设置权限申请的配置。它接受一个Config对象作为参数，并将其赋值给config变量，以便在其他地方可以使用。
     * @param config Config对象，用于处理Toast、对话框等配置。
     */
    @JvmStatic
    fun setConfig(config: Config) {
        // A later call replaces the earlier Config for every user of this singleton.
        this.config = config
    }

    /**
     * This one lacks JvmStatic, so Java callers reach it through INSTANCE.
     */
    fun getConfig(): Config? {
        return config
    }

    /**
     * 判断是否全部权限都已经授权
     */
    @JvmStatic
    fun areAllGranted(context: Context?, permissions: Array<String>): Boolean {
        // A null context counts as not granted.
        if (context == null) {
            return false
        }
        // Below API 23, permissions are granted at install, so the check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        // The loop stops at the first denied permission, and an empty array returns true.
        for (permi in permissions) {
            val result = ContextCompat.checkSelfPermission(context, permi)
            if (result == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    /**
     * 初始化，忽略初始化过程中的异常。
     *
     * @param context 上下文。
     */
    @JvmStatic
    fun init(context: Context) {
        try {
            // Any Exception from opening is swallowed, so init does not throw it.
            AppSettingsOpener.open(context)
        } catch (ignored: Exception) {
        }
    }

    fun showToast(msg: String?) {
        // Null or empty messages are dropped before they reach Config.
        if (TextUtils.isEmpty(msg)) {
            return
        }
        config?.showToast(msg)
    }


    /**
     * 通用权限申请，对外接口，用于外部调用。要外部调用，则要外部实现该接口，处理权限申请的对外接口。
     * Toast、Dialog的通用接口，对外提供
     */
    interface Config{
        /**
         * Toast提示
         */
        fun showToast(msg: String?)

        /**
         * 弹框展示
         */
        fun showDialog(fragmentManager: FragmentManager, title: String, content: String, callBack: DialogCallback?, dialogCancelCallback: (() -> Unit)?, imageUrl: String? = "", singleButton: Boolean = false): DialogFragment
    }

    /**
     * It has only a positive action, and showDialog takes cancellation as a separate lambda.
     */
    interface DialogCallback {
        fun agree()
    }
}
