/*
 * Callback with a single method, invoked for a click event.
 */
package com.syvefen.ringgift

interface GiftKeepHitCallBack {
    fun onEventClick()
}
