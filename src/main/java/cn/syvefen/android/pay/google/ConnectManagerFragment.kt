/*
 * Calls PayClient.release when this fragment is destroyed and empties its view map when its view
 * is torn down.
 */
package cn.syvefen.android.pay.google

import android.app.Fragment
import android.view.View

@Suppress("DEPRECATION")
class ConnectManagerFragment : Fragment() {
    val viewCache = mutableMapOf<Int, View>()

    override fun onDestroy() {
        super.onDestroy()
        PayClient.release()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
