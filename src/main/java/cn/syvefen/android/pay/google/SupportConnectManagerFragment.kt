/*
 * A fragment whose onDestroy releases the shared PayClient instance.
 */
package cn.syvefen.android.pay.google

import androidx.fragment.app.Fragment

class SupportConnectManagerFragment: Fragment() {

    override fun onDestroy() {
        super.onDestroy()
        PayClient.release()
    }
}
