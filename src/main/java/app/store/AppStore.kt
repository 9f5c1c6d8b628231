package app.store

import android.util.SparseArray

object AppStore{

    /**
     * Process-wide store keyed by int; values are untyped, so readers must cast.
     */
    val cache = SparseArray<Any>()

    /** Tab type (TYPE_PRIMARY / TYPE_SECONDARY) chosen per room classify code; cleared when the room list closes. */
    val classifyTabTypes = HashMap<Int, Int>()

    val TYPE_PRIMARY = 1
    val TYPE_SECONDARY = 2

}
