package app.store

import android.util.SparseArray

object AppStore{

    /**
     * Process-wide store keyed by int; values are untyped, so readers must cast.
     */
    val cache = SparseArray<Any>()

    val TYPE_PRIMARY = 1
    val TYPE_SECONDARY = 2

}
