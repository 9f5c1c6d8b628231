/*
 * Receives each item a list reports as exposed; the item may be null.
 */
package cn.syvefen.android.square

interface ItemExposureCallback {
    fun onExposure(item: Any?)
}
