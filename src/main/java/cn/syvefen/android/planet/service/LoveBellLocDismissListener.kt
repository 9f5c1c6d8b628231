/*
 * Callback passed to IPlanetService for the love bell location dialog's dismissal.
 */
package cn.syvefen.android.planet.service

interface LoveBellLocDismissListener {
    fun onDismiss()
}
