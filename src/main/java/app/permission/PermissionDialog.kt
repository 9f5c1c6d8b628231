/*
 * Shows an explanation dialog before runtime permissions are requested, and skips it when
 * everything is already granted. A Builder collects the title, content, FragmentManager, activity
 * and PermissionCallback objects, checks the required ones in build() and copies them into a
 * PermissionDialog. show() checks each callback's prepared permissions and uses stored flags and
 * the system rationale to decide whether the dialog is needed. When the user agrees, it asks
 * Permissions to request each callback's set. The companion holds a search/replacement pair that
 * setContent applies to the dialog text.
 */
package app.permission

import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.compat.PermissionStore
import app.permission.request.DelegatingPermissionCallback
import app.permission.request.PermissionCallback
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.utils.ext.ApiResult
import cn.syvefen.lib.utils.ext.Interceptor2
import kotlin.ReplaceWith

class PermissionDialog {
    private var permCallbacks = mutableListOf<PermissionCallback?>()
    private var interceptors = mutableListOf<Interceptor2>()
    private var content = ""
    private var title = ""
    private var confirmText: String? = ""
    private var cancelable = false
    private var fragmentManager: FragmentManager? = null
    private var activity: FragmentActivity? = null
    private var resultCallback: ((ApiResult) -> Unit)? = null
    private var permissions: Array<out String>? = null
    private var cancelCallback: (() -> Unit)? = null

    fun show() {
        // Without an activity there is nothing to check grants against, so show() returns
        // silently. It does the same for a null FragmentManager or an empty callback list.
        if (activity == null) return
        fragmentManager?.let { fragmentManager ->
            if (permCallbacks.isEmpty()) return@let
            // Everything counts as granted only when each callback's prepared permissions pass
            // Permissions.areAllGranted. A null callback reached during this check throws.
            val allGranted = permCallbacks.all { permCallback ->
                permCallback ?: throw RuntimeException("permCallback is null,but permCallback can not be null")
                Permissions.areAllGranted(activity, permCallback.preparePermissions())
            }
            if (!allGranted) {
                // Flattens the permissions of all callbacks into one list and drops null
                // callbacks. A permission named by two callbacks appears twice.
                val plist =
                    permCallbacks.mapNotNull { it?.preparePermissions() }.flatMap { it.asIterable() }
                // The dialog is kept if any ungranted permission has no stored shouldShowRequest_
                // flag or still needs a rationale. It is dropped only when every ungranted
                // permission has the flag and no rationale. Example: with CAMERA granted and
                // RECORD_AUDIO flagged with no rationale, the loop ends false, so show() neither
                // opens the dialog nor notifies any callback.
                var showDialog = true
                for (permission in plist) {
                    // 已授予的权限直接跳过
                    if (Permissions.areAllGranted(activity, arrayOf(permission))) {
                        continue
                    }
                    val no_remind = "shouldShowRequest_$permission"
                    if (!PermissionStore.hasPermission(activity!!.applicationContext, no_remind)) {
                        showDialog = true
                        break
                    }
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permission)) {
                        showDialog = true
                        break
                    }
                    showDialog = false
                }
                if (showDialog) {
                    // If Permissions has no config, no dialog appears. Cancel goes to
                    // cancelCallback, and only agree() starts requests.
                    Permissions.getConfig()?.let { config ->
                        config.showDialog(fragmentManager, title, content, object : Permissions.DialogCallback {
                            override fun agree() {
                                // Makes one Permissions.requestPermissions call per callback, each
                                // wrapped in DelegatingPermissionCallback with null as the second
                                // argument.
                                permCallbacks.forEach { permissionCallback ->
                                    activity?.let {
                                        Permissions.requestPermissions(it, DelegatingPermissionCallback(permissionCallback!!, null))
                                    }
                                }
                            }
                        }, cancelCallback, confirmText, cancelable)
                    }
                }
            } else {
                // When everything is granted, no dialog is shown and each callback gets
                // onAlreadyGranted in list order.
                permCallbacks.forEach {
                    it!!.onAlreadyGranted()
                }
            }
        }
    }

    @Deprecated(
        "紧急修改的临时方法，已废弃",
        ReplaceWith("show()", "cn.syvefen.lib.permissions.PermissionDialog.show()")
    )
    /**
     * Shows the dialog directly with the caller's callback and skips every grant check. It does
     * not pass confirmText or cancelable.
     */
    fun showWithCallback(callback: Permissions.DialogCallback?) {
        fragmentManager?.let {
            Permissions.getConfig()?.showDialog(it, title, content, callback, cancelCallback)
        }
    }

    /**
     * Holds the same settings as PermissionDialog until build() validates them and copies them
     * across.
     */
    class Builder {
        private var permCallbacks = mutableListOf<PermissionCallback?>()
        private var interceptors = mutableListOf<Interceptor2>()
        private var content = ""
        private var title = ""
        private var confirmText: String? = ""
        private var cancelable = false
        private var fragmentManager: FragmentManager? = null
        private var activity: FragmentActivity? = null
        private var resultCallback: ((ApiResult) -> Unit)? = null
        private var permissions: Array<out String>? = null
        private var cancelCallback: (() -> Unit)? = null

        companion object {
            fun createBuilder(): Builder {
                return Builder()
            }
        }

        fun setActivity(activity: FragmentActivity?): Builder {
            this.activity = activity
            return this
        }

        /**
         * Callbacks and interceptors cannot be mixed, so adding a callback once an interceptor is
         * present throws. A null callback is accepted here but makes show() throw when it is
         * checked.
         */
        fun addPermCallback(permCallback: PermissionCallback?): Builder {
            if (interceptors.isNotEmpty()) {
                throw RuntimeException("BasePermCallback and Interceptor can not use together")
            }
            permCallbacks.add(permCallback)
            return this
        }


        /**
         * Title, content, FragmentManager and activity are required, and the first one missing
         * throws. addAll copies the list elements, so changes to the builder after build() do not
         * reach the dialog.
         */
        fun build(): PermissionDialog {
            if (TextUtils.isEmpty(title)) {
                throw RuntimeException("title is empty,please set title")
            }
            if (TextUtils.isEmpty(content)) {
                throw RuntimeException("content is empty,please set content")
            }

            if (fragmentManager == null) {
                throw RuntimeException("FragmentManager is null,please set FragmentManager")
            }
            if (activity == null) {
                throw RuntimeException("activity is null,please set activity")
            }
            return PermissionDialog().apply {

                this.permCallbacks.addAll(this@Builder.permCallbacks)
                this.interceptors.addAll(this@Builder.interceptors)

                this.fragmentManager = this@Builder.fragmentManager
                this.activity = this@Builder.activity
                this.content = this@Builder.content
                this.title = this@Builder.title
                this.confirmText = this@Builder.confirmText
                this.cancelable = this@Builder.cancelable
                this.resultCallback = this@Builder.resultCallback
                this.permissions = this@Builder.permissions
                this.cancelCallback = this@Builder.cancelCallback
            }
        }

        /**
         * 设置弹窗文本，将搜索字符串替换为替换值
         */
        fun setContent(content: String): Builder {
            // The search/replacement pair is read once, when content is set, so later changes to
            // it leave existing content unchanged. Example: search "{app}" and replacement "Demo"
            // turn "{app} needs camera" into "Demo needs camera".
            if (!TextUtils.equals(getSearchText(), getReplacementText())) {
                this.content = content.replace(getSearchText(), getReplacementText())
            } else {
                this.content = content
            }
            return this
        }

        fun setCancelCallback(dialogCancelCallback: (() -> Unit)?): Builder {
            this.cancelCallback = dialogCancelCallback
            return this
        }

        fun setFragmentManager(fragmentManager: FragmentManager?): Builder {
            this.fragmentManager = fragmentManager
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

    }

    /**
     * Holds the text substitution pair shared by every builder in the process; it is exposed only
     * through getters.
     */
    companion object {
        /**
         * 替换搜索字符串
         */
        private var searchText: String = ""

        /**
         * 替换值
         */
        private var replacementText: String = ""


        fun getSearchText(): String = PermissionDialog.searchText
        fun getReplacementText(): String = PermissionDialog.replacementText
    }
}
