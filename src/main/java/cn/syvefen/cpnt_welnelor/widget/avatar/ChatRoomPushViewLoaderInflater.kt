/*
 * Returns a LayoutInflater built from the context held by AppHolder on each invocation.
 */
package cn.syvefen.cpnt_welnelor.widget.avatar

import android.view.LayoutInflater
import app.context.AppHolder

internal object ChatRoomPushViewLoaderInflater : () -> LayoutInflater {
  override fun invoke(): LayoutInflater {
    return LayoutInflater.from(AppHolder.getContext())
  }
}
