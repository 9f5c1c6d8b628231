/*
 * Attaches a headless lifecycle fragment to an Activity's platform FragmentManager at most once.
 * The fragment is added under a fixed tag and also held in a map for one main-loop turn, so a
 * second call before the transaction runs still finds it. A message posted to the main-thread
 * handler then drops the map entry.
 */
package cn.syvefen.android.pay.google

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.fragment.app.FragmentManager

internal object ConnectFragmentHelper : Handler.Callback {
    private val supportFragments = HashMap<FragmentManager, SupportConnectManagerFragment>()
    private val fragments = HashMap<android.app.FragmentManager, ConnectManagerFragment>()
    /**
     * Bound to the main looper, so the removal messages are handled on the main thread after the
     * currently queued work, including the fragment transaction.
     */
    private val handler = Handler(Looper.getMainLooper(), this)

    fun installFragment(activity: Activity) {
        val fm = activity.fragmentManager
        val current = fm.findFragmentByTag("com.cynevel.android.pay.internal.google.LifecycleRegistry")

        // A fragment already committed under the tag means it is installed, so nothing more is
        // done.
        if (current is ConnectManagerFragment) return
        // The commit below runs later, so findFragmentByTag cannot see it yet; this map entry
        // stops a second add in the meantime.
        var mConnectManagerFragment = fragments[fm]
        if (mConnectManagerFragment == null) {
            mConnectManagerFragment = ConnectManagerFragment()
            fragments[fm] = mConnectManagerFragment
            fm.beginTransaction().add(
                mConnectManagerFragment, "com.cynevel.android.pay.internal.google.LifecycleRegistry"
            ).commitAllowingStateLoss()
            // Removal is queued after the commit, so the map only bridges the window until the
            // transaction executes.
            handler.obtainMessage(ID_REMOVE_CONNECT_MANAGER_FRAGMENT, fm)
                .sendToTarget()
        }
    }

    /**
     * Other message ids return false so the Handler's own handleMessage still gets them.
     */
    override fun handleMessage(msg: Message): Boolean {
        var removed: Any? = null
        val key: Any
        when (msg.what) {
            ID_REMOVE_CONNECT_MANAGER_FRAGMENT -> {
                key = msg.obj as android.app.FragmentManager
                removed = fragments.remove(key)
            }
            ID_REMOVE_SUPPORT_CONNECT_MANAGER_FRAGMENT -> {
                key = msg.obj as FragmentManager
                removed = supportFragments.remove(key)
            }
            else -> return false
        }
        // A null result means no entry existed for that manager; this only logs a warning.
        if (removed == null && Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, "Failed to remove expected request manager fragment, manager: $key")
        }
        return true
    }

    private const val TAG = "LifecycleRegistry"

    /**
     * The id for the message to remove the temporary ConnectManagerFragment.
     */
    private const val ID_REMOVE_CONNECT_MANAGER_FRAGMENT = 1

    /**
     * The id for the message to remove the temporary SupportConnectManagerFragment.
     */
    private const val ID_REMOVE_SUPPORT_CONNECT_MANAGER_FRAGMENT = 2
}
