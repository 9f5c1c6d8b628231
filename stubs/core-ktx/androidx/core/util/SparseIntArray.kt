// Stand-in for the SparseIntArray extensions of androidx.core:core-ktx (file SparseIntArray.kt),
// which the registry here does not serve: iterators over the keys and over the values, in key order.
@file:JvmName("SparseIntArrayKt")

package androidx.core.util

import android.util.SparseIntArray

/** Iterates the keys in ascending order. */
fun SparseIntArray.keyIterator(): IntIterator = object : IntIterator() {
    var index = 0
    override fun hasNext() = index < size()
    override fun nextInt() = keyAt(index++)
}

/** Iterates the values in the order of their keys. */
fun SparseIntArray.valueIterator(): IntIterator = object : IntIterator() {
    var index = 0
    override fun hasNext() = index < size()
    override fun nextInt() = valueAt(index++)
}
